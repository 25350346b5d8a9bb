// Stand-in for the Facebook Audience Network SDK: the data of a video event, two positions.
package com.facebook.ads.internal.view.i.b;

public class c {
    public final int a;
    public final int b;

    public c(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
