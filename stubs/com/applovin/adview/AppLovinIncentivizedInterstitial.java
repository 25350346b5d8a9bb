// Stand-in for the AppLovin SDK: a rewarded ad of a zone, or of the default zone, that fills when
// the zone and the SDK key are not empty and, when shown, reports displayed, the reward, hidden.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public final class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(null, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinSdk.post(new Runnable() {
            @Override
            public void run() {
                String zone = AppLovinIncentivizedInterstitial.this.zoneId;
                // This stub fills from the SDK key and zone alone, without any network request;
                // the real SDK loads the ad from AppLovin's servers.
                if (AppLovinIncentivizedInterstitial.this.sdk.fills() && (zone == null || !zone.isEmpty())) {
                    AppLovinIncentivizedInterstitial.this.ad = new AppLovinAd();
                    listener.adReceived(AppLovinIncentivizedInterstitial.this.ad);
                } else {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return this.ad != null;
    }

    /**
     * This stub ignores the activity and the playback and click listeners and verifies the reward
     * at once; the real SDK presents the ad from the activity and reports playback and clicks to
     * those listeners.
     */
    public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoPlaybackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = this.ad;
        if (shown == null) {
            return;
        }
        this.ad = null;
        AppLovinSdk.post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(shown);
                rewardListener.userRewardVerified(shown, new HashMap<String, String>());
                displayListener.adHidden(shown);
            }
        });
    }

    public void dismiss() {
        this.ad = null;
    }
}
