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
    final com.facebook.ads.internal.s.c e;
    final String b_4;
    final com.facebook.ads.internal.x.a_2 c_4;
    final com.facebook.ads.internal.view.a_2.a_3 f;
    final w d;

    public a_2(Context context, boolean useNativeClick, boolean disableHardwareAccel, String placementId, h adSession, com.facebook.ads.internal.s.c clickHandler,
                           com.facebook.ads.internal.view.a_2.a_3 viewListener, com.facebook.ads.internal.x.a_2 requestSigner, w touchHelper) {
        super(context, useNativeClick, disableHardwareAccel, adSession);
        this.e = clickHandler;
        this.f = viewListener;
        this.b_4 = placementId;
        this.c_4 = requestSigner;
        this.d = touchHelper;
    }

    /**
     * The final argument to the action factory is always false here.
     */
    private b a(Uri uri, String action, Map<String, String> extraParams, boolean completeRedirectChain) {
        return com.facebook.ads.internal.a.c.a(getContext(), this.e, action, uri, extraParams, completeRedirectChain, false);
    }

    // Lets the click listener reach the private action factory.
    static b access$19000(a_2 view, Uri uri, String action, Map extraParams, boolean completeRedirectChain) {
        return view.a(uri, action, extraParams, completeRedirectChain);
    }

    private void a(String title, String destinationUrl, String action, Map<String, String> extraParams, boolean completeRedirectChain, a_3 callback) {
        // A missing title, destination URL or click handler hides the view entirely, so no
        // listener is ever attached and a click cannot reach a null handler from here.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(destinationUrl) || e == null) {
            setVisibility(GONE);
            return;
        }

        setText(title);
        setOnClickListener(new a_2$1(this, action, extraParams, destinationUrl, completeRedirectChain, callback));
    }

    public void a(com.facebook.ads.internal.adapters.b.i adPlacementData, String action, Map<String, String> extraParams) {
        a(adPlacementData.b(), adPlacementData.a(), action, extraParams, false, null);
    }

    public void a(com.facebook.ads.internal.adapters.b.i adPlacementData, String action, Map<String, String> extraParams, a_3 callback) {
        a(adPlacementData.b(), adPlacementData.a(), action, extraParams, false, callback);
    }

    public void a(com.facebook.ads.internal.adapters.b.i adPlacementData, String action, Map<String, String> extraParams, boolean completeRedirectChain) {
        a(adPlacementData.b(), adPlacementData.a(), action, extraParams, completeRedirectChain, null);
    }

    /**
     * Runs the action at once, without a click or callback, and never completes the redirect
     * chain.
     */
    public void b(com.facebook.ads.internal.adapters.b.i adPlacementData, String action, Map<String, String> params) {
        Uri destinationUri = Uri.parse(adPlacementData.a());
        // The params map is signed and then gets a "touch" entry, so the caller's map is changed
        // in place.
        c_4.a(params);
        // The touch entry is added after signing, so it is not part of what the signer saw.
        params.put("touch", com.facebook.ads.internal.w.b.k.a(d.e()));
        b localAction = a(destinationUri, action, params, false);
        if (localAction != null) {
            localAction.b();
        }
    }

    public interface a_3 {
        void a();
    }
}
