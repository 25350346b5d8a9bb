// Stand-in for the Facebook Audience Network SDK: the tracker that an ad's events are logged to.
package com.facebook.ads.internal.s;

import java.util.Map;

public interface c {
    /** The ad's view was destroyed. */
    void l(String token, Map<String, String> data);

    /** A click was only logged. */
    void i(String token, Map<String, String> data);

    /** The click's confirm dialog was shown. */
    void j(String token, Map<String, String> data);

    /** The click's confirm dialog was declined. */
    void k(String token, Map<String, String> data);
}
