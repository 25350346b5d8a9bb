// Stand-in for the Facebook Audience Network SDK: the video settings of an ad.
package com.facebook.ads.internal.adapters.b;

public class j {
    private final n layout;

    public j(n layout) {
        this.layout = layout;
    }

    public n j() {
        return this.layout;
    }
}
