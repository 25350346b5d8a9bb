/*
 * Plays AppLovin rewarded (incentivized interstitial) ads for the mediation layer. configure must
 * run before loadAd, because loadAd reads the zone id from the parsed AppLovinConfig. loadAd then
 * builds a new incentivized interstitial on the provider's shared SDK and preloads it, and load
 * results pass through AppLovinCallbacks. show passes three listener objects to AppLovin, and they
 * turn reward, display, close and click events into calls on the RewardedAdapterListener. prepare
 * hands this adapter and its activity to AppLovinRewardedLoader.
 */
package com.bribetra.sdk.mediation.applovin;

import android.app.Activity;

import com.bribetra.sdk.exceptions.mediation.AdapterConfigurationException;
import com.bribetra.sdk.exceptions.mediation.MissingConfigurationException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.util.StringUtils;
import com.applovin.adview.AppLovinIncentivizedInterstitial;

import java.util.Map;

import org.json.JSONObject;

public final class AppLovinRewardedAdapter implements RewardedAdapter {

    private AppLovinMediationProvider provider = null;
    /**
     * Needed by show and prepare; set through setActivity.
     */
    Activity activity = null;
    private AppLovinConfig config = null;
    private AppLovinIncentivizedInterstitial interstitial = null;
    AppLovinCallbacks callbacks = new AppLovinCallbacks(this);
    /**
     * May be null; each event listener below checks it before forwarding.
     */
    RewardedAdapterListener adCallback = null;

    public AppLovinRewardedAdapter(AppLovinMediationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setRewardedListener(RewardedAdapterListener adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void setLoadCallback(AdapterLoadCallback callback) {
        this.callbacks.callback = callback;
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public void setAudienceTargeting(AudienceTargeting audienceTargeting) {
        // nothing to do
    }

    @Override
    public void configure(JSONObject jsonObject) throws AdapterConfigurationException {
        if (null == jsonObject) {
            // A null configuration is rejected with the network's name, so config is only ever
            // replaced by a parsed AppLovinConfig.
            throw new MissingConfigurationException(this.provider.getName());
        }
        this.config = new AppLovinConfig(jsonObject);
    }

    @Override
    public void loadAd() {
        // Sound is switched on in the SDK settings before every load; the SDK object belongs to
        // the provider, so the change reaches everything else using it.
        this.provider.sdk.getSettings().setMuted(false);
        // A null or empty zone id falls back to AppLovin's default incentivized interstitial; any
        // other value requests that zone.
        if (StringUtils.isNullOrEmpty(this.config.zoneId)) {
            this.interstitial = AppLovinIncentivizedInterstitial.create(this.provider.sdk);
        } else {
            this.interstitial = AppLovinIncentivizedInterstitial.create(
                    this.config.zoneId,
                    this.provider.sdk
            );
        }
        // Each call replaces the previous interstitial object before preloading the new one.
        this.interstitial.preload(this.loadListener);
    }

    private com.applovin.sdk.AppLovinAdLoadListener loadListener = new com.applovin.sdk.AppLovinAdLoadListener() {
        @Override
        public void adReceived(com.applovin.sdk.AppLovinAd ad) {
            // The loaded ad itself is not kept; readiness is later read from the interstitial.
            callbacks.onAdLoaded();
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            callbacks.onAdLoadFailed(errorCode);
        }
    };

    @Override
    public boolean isAdReady() {
        // False before the first load and after destroy, when no interstitial is held.
        return (null != this.interstitial && this.interstitial.isAdReadyToDisplay());
    }

    @Override
    public void show() {
        // Relies on a prior loadAd having created the interstitial; the null argument leaves that
        // listener slot empty.
        this.interstitial.show(
                this.activity,
                this.rewardListener,
                null,
                this.displayListener,
                this.clickListener
        );
    }

    private com.applovin.sdk.AppLovinAdRewardListener rewardListener = new com.applovin.sdk.AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(com.applovin.sdk.AppLovinAd ad, Map response) {
            if (null != adCallback) {
                adCallback.onRewarded();
            }
        }

        @Override
        public void userOverQuota(com.applovin.sdk.AppLovinAd ad, Map response) {
            // ignore
        }

        @Override
        public void userRewardRejected(com.applovin.sdk.AppLovinAd ad, Map response) {
            // ignore
        }

        @Override
        public void validationRequestFailed(com.applovin.sdk.AppLovinAd ad, int responseCode) {
            // ignore
        }

        @Override
        public void userDeclinedToViewAd(com.applovin.sdk.AppLovinAd ad) {
            // ignore
        }
    };

    private com.applovin.sdk.AppLovinAdDisplayListener displayListener =
            new com.applovin.sdk.AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(com.applovin.sdk.AppLovinAd ad) {
                    if (null != adCallback) {
                        adCallback.onAdDisplayed();
                    }
                }

                @Override
                public void adHidden(com.applovin.sdk.AppLovinAd ad) {
                    // Hiding the ad is reported as the rewarded ad closing.
                    if (null != adCallback) {
                        adCallback.onAdClosed(AppLovinRewardedAdapter.this);
                    }
                }
            };

    private com.applovin.sdk.AppLovinAdClickListener clickListener = new com.applovin.sdk.AppLovinAdClickListener() {
        @Override
        public void adClicked(com.applovin.sdk.AppLovinAd ad) {
            if (null != adCallback) {
                adCallback.onRewardedAdClicked(AppLovinRewardedAdapter.this);
            }
        }
    };

    @Override
    public void destroy() {
        if (null != this.interstitial) {
            // The ad is dismissed before the reference is dropped, and isAdReady reports false
            // from then on.
            this.interstitial.dismiss();
        }
        this.interstitial = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.provider;
    }

    @Override
    public void prepare() {
        // run is called directly, so the loader does its work on the calling thread with the
        // current activity.
        new AppLovinRewardedLoader(this, this.activity).run();
    }

}
