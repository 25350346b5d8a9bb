// Stand-in for the Facebook Audience Network SDK: the layout of a video ad, its orientation.
package com.facebook.ads.internal.adapters.b;

public class n {
    private final a orientation;

    public n(a orientation) {
        this.orientation = orientation;
    }

    public a f() {
        return this.orientation;
    }

    public enum a {
        PORTRAIT,
        LANDSCAPE,
        UNSPECIFIED
    }
}
