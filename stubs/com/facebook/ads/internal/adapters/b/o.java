// Stand-in for the Facebook Audience Network SDK: turns an ad's data into what the video player
// plays; the stand-in's player takes the data as it is.
package com.facebook.ads.internal.adapters.b;

public final class o {
    private o() {
    }

    public static q a(q adData) {
        return adData;
    }
}
