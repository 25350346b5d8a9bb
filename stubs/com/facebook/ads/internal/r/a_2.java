// Stand-in for the Facebook Audience Network SDK: the settings that its server sends. No server
// sends any here, so every switch is off.
package com.facebook.ads.internal.r;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** Whether a click asks for confirmation in a dialog. */
    public static boolean e(Context context) {
        return false;
    }

    /** Whether a click without a recorded touch is dropped. */
    public static boolean k(Context context) {
        return false;
    }
}
