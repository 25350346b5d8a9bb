package com.facebook.ads.internal.view.component;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.facebook.ads.internal.a.b;

import java.util.Map;

class a_2$1 implements View.OnClickListener {
    final String val$a;

    final a_2.a_3 val$e;

    final Map val$b;

    final a_2 this$0;

    final boolean val$d;

    final String val$c;

    a_2$1(a_2 pOwner, String pAction, Map pParams, String pUrl, boolean pBrowser, a_2.a_3 pCallback) {
        this$0 = pOwner;
        val$a = pAction;
        val$b = pParams;
        val$c = pUrl;
        val$d = pBrowser;
        val$e = pCallback;
    }

    /**
     * Opens the destination; a given callback replaces the action instead of running alongside it.
     */
    final void a() {
        // The check that must pass here can veto the click outright, before anything is signed or
        // logged.
        if (com.facebook.ads.internal.r.a_2.k(this$0.getContext()) && !this$0.d.b()) {
            return;
        }

        String localUrl = val$c;
        try {
            Uri destinationUri = Uri.parse(localUrl);
            this$0.c_4.a(val$b);
            // Written into the shared params map, so every click overwrites the previous touch
            // value.
            val$b.put("touch", com.facebook.ads.internal.w.b.k.a(this$0.d.e()));
            b localAction = a_2.access$19000(this$0, destinationUri, val$a, val$b, val$d);
            if (localAction != null && val$e == null) {
                localAction.a();
            } else if (val$e != null) {
                val$e.a();
            }

            // The view listener hears the placement id after either path, unless an exception was
            // thrown first.
            if (this$0.f != null) {
                this$0.f.a(this$0.b_4);
            }
            return;
        } catch (ActivityNotFoundException e) {
            Log.e(a_2.class.toString(), "Error while opening " + localUrl, e);
        } catch (Exception e2) {
            Log.e(a_2.class.toString(), "Error executing action", e2);
        }
    }

    @Override
    public void onClick(View pView) {
        // The first check only reports to the click handler; the action is never run on this path.
        if (this$0.d.a(this$0.getContext())) {
            if (this$0.e != null) {
                this$0.e.i(val$a, val$b);
            }

        } else if (com.facebook.ads.internal.r.a_2.e(this$0.getContext())) {
            if (this$0.e != null) {
                this$0.e.j(val$a, val$b);
            }
            // The action is deferred to a dialog; the second listener handles the other choice.
            com.facebook.ads.internal.w.b.g.a(new a_2$1$1(this), new a_2$1$2(this), com.facebook.ads.internal.w.a.b.a());
            return;
        } else {
            a();
        }
    }
}
