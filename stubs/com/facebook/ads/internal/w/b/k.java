// Stand-in for the Facebook Audience Network SDK: writes touch data as JSON.
package com.facebook.ads.internal.w.b;

import org.json.JSONObject;

import java.util.Map;

public final class k {
    private k() {
    }

    public static String a(Map<String, String> touchData) {
        return new JSONObject(touchData).toString();
    }
}
