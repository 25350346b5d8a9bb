// Stand-in for the Facebook Audience Network SDK: a reward server's answer.
package com.facebook.ads.internal.w.e;

public class f {
    private final boolean success;

    f(boolean success) {
        this.success = success;
    }

    public boolean a() {
        return this.success;
    }
}
