// Stand-in for the Facebook Audience Network SDK: the look of an ad.
package com.facebook.ads.internal.adapters.b;

public class b {
    private final h style;

    public b(h style) {
        this.style = style;
    }

    public h a() {
        return this.style;
    }
}
