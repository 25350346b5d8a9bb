package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.internal.a.b;
import com.facebook.ads.internal.adapters.b.h;
import com.facebook.ads.internal.w.b.w;

import java.util.Map;

/**
 * Ad call-to-action view that builds and runs an action for a destination URL when clicked.
 */
public class a_2 extends c {
    final com.facebook.ads.internal.s.c tracker;
    final String clickEventName;
    final com.facebook.ads.internal.x.a_2 viewabilityChecker;
    final com.facebook.ads.internal.view.a_2.a_3 viewListener;
    final w touchDataRecorder;

    public a_2(Context context, boolean useNativeClick, boolean disableHardwareAccel, String clickEventName, h style, com.facebook.ads.internal.s.c tracker,
                           com.facebook.ads.internal.view.a_2.a_3 viewListener, com.facebook.ads.internal.x.a_2 viewabilityChecker, w touchDataRecorder) {
        super(context, useNativeClick, disableHardwareAccel, style);
        this.tracker = tracker;
        this.viewListener = viewListener;
        this.clickEventName = clickEventName;
        this.viewabilityChecker = viewabilityChecker;
        this.touchDataRecorder = touchDataRecorder;
    }

    /**
     * The final argument to the action factory is always false here.
     */
    private b a(Uri uri, String token, Map<String, String> extraParams, boolean completeRedirectChain) {
        return com.facebook.ads.internal.a.c.a(getContext(), this.tracker, token, uri, extraParams, completeRedirectChain, false);
    }

    // Lets the click listener reach the private action factory.
    static b access$19000(a_2 view, Uri uri, String token, Map extraParams, boolean completeRedirectChain) {
        return view.a(uri, token, extraParams, completeRedirectChain);
    }

    private void a(String title, String destinationUrl, String token, Map<String, String> extraParams, boolean completeRedirectChain, a_3 callback) {
        // A missing title, destination URL or tracker hides the view entirely, so no
        // listener is ever attached and a click cannot reach a null tracker from here.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(destinationUrl) || tracker == null) {
            setVisibility(GONE);
            return;
        }

        setText(title);
        setOnClickListener(new a_2$1(this, token, extraParams, destinationUrl, completeRedirectChain, callback));
    }

    public void a(com.facebook.ads.internal.adapters.b.i callToAction, String token, Map<String, String> extraParams) {
        a(callToAction.b(), callToAction.a(), token, extraParams, false, null);
    }

    public void a(com.facebook.ads.internal.adapters.b.i callToAction, String token, Map<String, String> extraParams, a_3 callback) {
        a(callToAction.b(), callToAction.a(), token, extraParams, false, callback);
    }

    public void a(com.facebook.ads.internal.adapters.b.i callToAction, String token, Map<String, String> extraParams, boolean completeRedirectChain) {
        a(callToAction.b(), callToAction.a(), token, extraParams, completeRedirectChain, null);
    }

    /**
     * Runs the action at once, without a click or callback, and never completes the redirect
     * chain.
     */
    public void b(com.facebook.ads.internal.adapters.b.i callToAction, String token, Map<String, String> params) {
        Uri destinationUri = Uri.parse(callToAction.a());
        // The params map gets viewability data and then a "touch" entry, so the caller's map is changed
        // in place.
        viewabilityChecker.a(params);
        // The touch entry is added after the viewability data, so the checker does not see it.
        params.put("touch", com.facebook.ads.internal.w.b.k.a(touchDataRecorder.e()));
        b localAction = a(destinationUri, token, params, false);
        if (localAction != null) {
            localAction.b();
        }
    }

    public interface a_3 {
        void a();
    }
}
