package io.presage.core;

import java.util.concurrent.Executor;

/**
 * Where a request or a cache write does its work.
 */
public final class Header {
    /**
     * HTTP requests and stream writes both run their work on this executor.
     */
    final Executor executor;

    public Header(Executor executor) {
        this.executor = executor;
    }
}
