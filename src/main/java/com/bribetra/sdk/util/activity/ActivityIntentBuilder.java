package com.bribetra.sdk.util.activity;

import android.app.Activity;
import android.content.Intent;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.model.rtb.RtbAd;
import com.bribetra.sdk.model.ad.AdType;

/**
 * Builds the intent that starts BribeTraActivity for an ad; the activity finds the ad by its key in
 * the BidCache.
 */
public final class ActivityIntentBuilder {

    public static final String EXTRA_AD_KEY = "com.bribetra.sdk.AD_KEY";
    public static final String EXTRA_AD_TYPE = "com.bribetra.sdk.AD_TYPE";

    private final Activity activity;
    /**
     * Both ad and adType must be set before build, as it reads them without checks.
     */
    public RtbAd ad = null;
    public AdType adType = null;

    public ActivityIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public Intent build() {
        // Only the key and the enum name travel in the intent, never the ad itself.
        return new Intent(this.activity, BribeTraActivity.class)
                .putExtra(EXTRA_AD_KEY, this.ad.key)
                .putExtra(EXTRA_AD_TYPE, this.adType.name());
    }
}
