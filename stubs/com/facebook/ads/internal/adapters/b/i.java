// Stand-in for the Facebook Audience Network SDK: an ad's call to action, its destination and title.
package com.facebook.ads.internal.adapters.b;

public class i {
    private final String url;
    private final String title;

    public i(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String a() {
        return this.url;
    }

    public String b() {
        return this.title;
    }
}
