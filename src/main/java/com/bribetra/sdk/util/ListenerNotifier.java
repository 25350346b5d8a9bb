package com.bribetra.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bribetra.sdk.util.callback.ListenerCallback;

/**
 * Calls a listener on the main thread, if there is one; a listener that throws is logged under
 * the given tag.
 */
public final class ListenerNotifier {

    private ListenerNotifier() {
    }

    public static void dispatch(final String tag, final Object listener, final ListenerCallback callback) {
        // Without a listener the callback is never run.
        if (listener == null) {
            return;
        }
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    callback.call(listener);
                } catch (RuntimeException e) {
                    Log.e(tag, "The listener failed", e);
                }
            }
        };
        // On the main thread the call runs before dispatch returns; elsewhere it is posted and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
