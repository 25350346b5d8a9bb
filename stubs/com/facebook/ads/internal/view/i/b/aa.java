// Stand-in for the Facebook Audience Network SDK: the events of a rewarded video.
package com.facebook.ads.internal.view.i.b;

public enum aa {
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_COMPLETE,
    REWARDED_VIDEO_END_ACTIVITY,
    REWARDED_VIDEO_ERROR,
    REWARD_SERVER_FAILED,
    REWARD_SERVER_SUCCESS;

    /** The event's name. */
    public String a() {
        return name();
    }
}
