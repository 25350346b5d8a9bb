// Stand-in for the Facebook Audience Network SDK: the recorder of touches on an ad; the stand-in
// records none.
package com.facebook.ads.internal.w.b;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class w {
    private final Map<String, String> touches = new HashMap<>();

    /** The touch data. */
    public Map<String, String> e() {
        return this.touches;
    }

    /** Whether a touch was recorded. */
    public boolean b() {
        return !this.touches.isEmpty();
    }

    /** Whether the touches make a click look automated, so that it is only logged. */
    public boolean a(Context context) {
        return false;
    }
}
