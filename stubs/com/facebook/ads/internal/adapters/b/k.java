// Stand-in for the Facebook Audience Network SDK: the reward of an ad, the URL of its reward server.
package com.facebook.ads.internal.adapters.b;

public class k {
    private final String url;

    public k(String url) {
        this.url = url;
    }

    public String a() {
        return this.url;
    }
}
