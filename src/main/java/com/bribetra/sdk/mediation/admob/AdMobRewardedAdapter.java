/*
 * Adapts AdMob's rewarded video ad to the SDK's RewardedAdapter contract. load gets the rewarded
 * video instance for the activity, sets the provider's shared utils object as the ad's listener
 * and registers rewardedListener with it, then requests an ad for the configured ad unit id. Load
 * results go through the callback helper, while open, close, left-application and reward events go
 * to the optional RewardedAdapterListener. setActivity and setConfig must be called before load,
 * and destroy undoes the registration and drops the ad instance.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONObject;

public final class AdMobRewardedAdapter implements RewardedAdapter {

    // Attributes //

    private AdMobProvider provider;
    /**
     * Null until setActivity is called. load and checkIntegration both use it.
     */
    Activity activity = null;
    private AdMobAdapterConfig settings = null;
    private RewardedVideoAd rewardedVideoAd = null;
    private AdRequest adRequest = null;
    // Callbacks
    AdMobCallbackHelper callback = new AdMobCallbackHelper(this);
    /**
     * Optional. Each event meant for it is skipped while it is null.
     */
    RewardedAdapterListener listener = null;

    // Constructors //

    public AdMobRewardedAdapter(AdMobProvider pProvider) {
        this.provider = pProvider;
    }

    // RewardedAdapter //

    @Override
    public void setActivity(Activity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void setCallback(MediationCallback pCallback) {
        this.callback.mediationCallback = pCallback;
    }

    @Override
    public boolean supportsParam(int pParamId) {
        return false;
    }

    @Override
    public void setConfig(JSONObject pConfigJson) throws ConfigException {
        // Replaces any earlier settings. load reads the ad unit id from them.
        this.settings = new AdMobAdapterConfig(pConfigJson);
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public void setUserInfo(MediationUserInfo pUserInfo) {

    }

    @Override
    public void setListener(RewardedAdapterListener pListener) {
        this.listener = pListener;
    }

    @Override
    public void load() {

        // Uses the activity passed to setActivity, so setActivity must be called before load.
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.activity);
        // The ad reports to the provider's utils object, and rewardedListener is registered with
        // that same object; destroy removes the registration.
        this.rewardedVideoAd.setRewardedVideoAdListener(this.provider.utils);
        this.provider.utils.registerListener(this.rewardedListener);

        AdRequest request = this.provider.buildRequest().build();
        this.adRequest = request;

        this.rewardedVideoAd.loadAd(this.settings.adUnitId, request);
    }

    @Override
    public boolean isLoaded() {
        // False before the first load, after destroy, and while AdMob has no ad ready.
        return !(this.rewardedVideoAd == null || !this.rewardedVideoAd.isLoaded());
    }

    @Override
    public void destroy() {
        // After this, rewardedListener is no longer registered with the provider's utils object,
        // and isLoaded returns false.
        this.provider.utils.unregisterListener(this.rewardedListener);
        this.rewardedVideoAd = null;
    }

    @Override
    public void show() {
        // Needs a completed load, because the ad instance is null before load and after destroy.
        this.rewardedVideoAd.show();
    }

    @Override
    public void checkIntegration() {
        // Runs the checker with this adapter and the activity set through setActivity.
        new AdMobIntegrationChecker(this, this.activity).check();
    }

    // Private //

    private final RewardedVideoAdListener rewardedListener = new RewardedVideoAdListener() {
        @Override
        public void onRewarded(RewardItem pRewardItem) {
            if (AdMobRewardedAdapter.this.listener != null) {
                AdMobRewardedAdapter.this.listener.onRewarded();
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if (AdMobRewardedAdapter.this.listener != null) {
                AdMobRewardedAdapter.this.listener.onAdLeftApplication(AdMobRewardedAdapter.this);
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (AdMobRewardedAdapter.this.listener != null) {
                AdMobRewardedAdapter.this.listener.onAdClosed(AdMobRewardedAdapter.this);
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Load results go to the callback helper rather than to listener, so they are reported
            // even when no listener is set.
            AdMobRewardedAdapter.this.callback.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            AdMobRewardedAdapter.this.callback.onAdLoaded();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if (AdMobRewardedAdapter.this.listener != null) {
                AdMobRewardedAdapter.this.listener.onAdOpened();
            }
        }

        // Start and completion are ignored here; the reward arrives through onRewarded.
        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoCompleted() {
        }
    };
}
