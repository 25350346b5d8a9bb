package com.bribetra.sdk.core.task;

/**
 * A piece of the SDK's work that runs on a worker thread. It marks itself finished once its
 * result is known, before it tells anyone, and at the latest when execute returns.
 */
public abstract class BackgroundTask implements Runnable {

    /**
     * Volatile, so other threads see the flag once it is set.
     */
    private volatile boolean finished;

    @Override
    public final void run() {
        try {
            this.execute();
        } finally {
            this.markFinished();
        }
    }

    protected abstract void execute();

    protected final void markFinished() {
        this.finished = true;
    }
}
