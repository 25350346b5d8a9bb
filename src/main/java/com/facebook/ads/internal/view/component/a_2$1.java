/*
 * Click listener that a_2 attaches to its call-to-action view, choosing one of three paths for
 * each click. If touchDataRecorder.a accepts the context, the click is only reported through
 * tracker.i. Otherwise, if r.a_2.e holds, it is reported through tracker.j and a dialog is shown
 * with a_2$1$1 and a_2$1$2 as its handlers. In every other case a() runs, which fills params,
 * builds an action through the button and then notifies the view listener.
 */
package com.facebook.ads.internal.view.component;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.facebook.ads.internal.a.b;

import java.util.Map;

class a_2$1 implements View.OnClickListener {
    final String token;

    final a_2.a_3 callback;

    /**
     * The same map instance goes to every tracker call and is changed in place by a().
     */
    final Map params;

    final a_2 button;

    final boolean completeRedirectChain;

    final String url;

    a_2$1(a_2 button, String token, Map params, String url, boolean completeRedirectChain, a_2.a_3 callback) {
        this.button = button;
        this.token = token;
        this.params = params;
        this.url = url;
        this.completeRedirectChain = completeRedirectChain;
        this.callback = callback;
    }

    final void a() {
        // The check that must pass here can veto the click outright, before anything is added or
        // logged.
        if (com.facebook.ads.internal.r.a_2.k(button.getContext()) && !button.touchDataRecorder.b()) {
            return;
        }

        String localUrl = url;
        try {
            Uri destinationUri = Uri.parse(localUrl);
            button.viewabilityChecker.a(params);
            params.put("touch", com.facebook.ads.internal.w.b.k.a(button.touchDataRecorder.e()));
            b localAction = a_2.access$19000(button, destinationUri, token, params, completeRedirectChain);
            // A callback, when set, replaces the action. The action runs only without a callback,
            // and a null action with no callback does nothing.
            if (localAction != null && callback == null) {
                localAction.a();
            } else if (callback != null) {
                callback.a();
            }

            // The view listener hears the click event name after either path, unless an exception was
            // thrown first.
            if (button.viewListener != null) {
                button.viewListener.a(button.clickEventName);
            }
            return;
        } catch (ActivityNotFoundException e) {
            // A missing activity is logged with the URL, and any other failure gets a generic
            // message. Either way the view listener is skipped.
            Log.e(a_2.class.toString(), "Error while opening " + localUrl, e);
        } catch (Exception e2) {
            Log.e(a_2.class.toString(), "Error executing action", e2);
        }
    }

    @Override
    public void onClick(View view) {
        // On this path only the tracker hears of the click, and a() is not run.
        if (button.touchDataRecorder.a(button.getContext())) {
            if (button.tracker != null) {
                button.tracker.i(token, params);
            }

        } else if (com.facebook.ads.internal.r.a_2.e(button.getContext())) {
            if (button.tracker != null) {
                button.tracker.j(token, params);
            }
            // a() is not called here. The a_2$1$2 handler only reports through tracker.k.
            com.facebook.ads.internal.w.b.g.a(new a_2$1$1(this), new a_2$1$2(this), com.facebook.ads.internal.w.a.b.a());
            return;
        } else {
            a();
        }
    }
}
