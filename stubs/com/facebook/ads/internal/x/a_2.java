// Stand-in for the Facebook Audience Network SDK: the viewability checker of an ad; the stand-in
// measures nothing, so it adds no data.
package com.facebook.ads.internal.x;

import java.util.Map;

public class a_2 {
    /** Adds the viewability data to the params. */
    public void a(Map<String, String> params) {
    }
}
