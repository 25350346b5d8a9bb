// Stand-in for the Facebook Audience Network SDK: the data of a rewarded-video ad.
package com.facebook.ads.internal.adapters.b;

public class q {
    private final String token;
    private final i link;
    private final b style;
    private final j video;
    private final k reward;

    public q(String token, i link, b style, j video, k reward) {
        this.token = token;
        this.link = link;
        this.style = style;
        this.video = video;
        this.reward = reward;
    }

    /** The ad's token. */
    public String a() {
        return this.token;
    }

    /** The call to action. */
    public i h() {
        return this.link;
    }

    public b i() {
        return this.style;
    }

    public j j() {
        return this.video;
    }

    public k k() {
        return this.reward;
    }
}
