// Stand-in for the Facebook Audience Network SDK: the executor of its background tasks.
package com.facebook.ads.internal.w.b;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class p {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;

    private p() {
    }
}
