// Stand-in for the Facebook Audience Network SDK: makes the action of an ad's click; a destination
// without a scheme has none.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public final class c {
    private c() {
    }

    public static b a(Context context, com.facebook.ads.internal.s.c tracker, String token, Uri destination,
            Map<String, String> params, boolean completeRedirectChain, boolean second) {
        return destination.getScheme() == null ? null : new b(context, destination);
    }
}
