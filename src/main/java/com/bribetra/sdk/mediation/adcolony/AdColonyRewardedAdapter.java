/*
 * Adapts AdColony rewarded video, which AdColony serves as an interstitial, to the mediation
 * RewardedAdapter contract. Loading works the same way as in the interstitial adapter: config goes
 * into AdColonyParams, and a shared AdColonyAdListener collects the ad and the load and display
 * callbacks. Rewards come through AdColony's single, process-wide reward listener. show installs
 * this adapter's listener just before displaying, and destroy removes it only if it is still the
 * installed one. Each reward is forwarded to the RewardedListener given to setListener.
 */
package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;

import org.json.JSONObject;

/***
 * AdColony Rewarded Interstitial Ad Adapter
 */

public final class AdColonyRewardedAdapter implements RewardedAdapter {
    private AdColonyInterstitialHolder network = null;
    Activity activity = null;
    private AdColonyConfigurator configurator = new AdColonyConfigurator();
    private AdColonyAdListener listener = new AdColonyAdListener(this);
    /**
     * Kept apart from the listener's copy so the reward callback can reach it; it stays null until
     * setListener is called.
     */
    RewardedListener rewardCallback = null;
    private AdColonyParams settings = null;
    /**
     * Registered with AdColony only inside show, so rewards go to whichever adapter showed most
     * recently.
     */
    private final AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        public final void onReward(AdColonyReward reward) {
            // A reward that arrives before any listener is set is dropped silently.
            if (AdColonyRewardedAdapter.this.rewardCallback != null) {
                AdColonyRewardedAdapter.this.rewardCallback.onRewarded();
            }
        }
    };

    public AdColonyRewardedAdapter(AdColonyInterstitialHolder network) {
        this.network = network;
    }

    @Override
    public final void prepare() {
        new AdColonyAdLoader(this, this.activity).execute();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.listener.loadListener = loadListener;
    }

    @Override
    public final void setOptions(AdapterOptions options) {
    }

    @Override
    public final void setListener(RewardedListener rewardedListener) {
        // The same listener goes to two places: the reward callback for onRewarded, and the shared
        // ad listener for its other events.
        this.rewardCallback = rewardedListener;
        this.listener.rewardedListener = rewardedListener;
    }

    @Override
    public final void configure(JSONObject config) throws AdapterConfigException {
        // A null config fails before any settings are built, leaving any earlier settings in
        // place.
        if (config == null) {
            throw new MissingAdapterConfigException(this.network.getName());
        }
        this.settings = new AdColonyParams(config);
    }

    @Override
    public final boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public final AdapterParams getParams() {
        return this.settings;
    }

    @Override
    public final void load() {
        this.configurator.configure(this.activity, this.network.config);
        AdColonyAdOptions adColonyAdOptions = new AdColonyAdOptions();
        // Both AdColony dialogs, the pre-ad confirmation and the post-ad results, are turned off
        // for this request.
        adColonyAdOptions.enableConfirmationDialog(false);
        adColonyAdOptions.enableResultsDialog(false);
        AdColony.requestInterstitial(this.settings.placementId, this.listener, adColonyAdOptions);
    }

    @Override
    public final boolean isLoaded() {
        AdColonyInterstitial adColonyInterstitial = this.listener.interstitial;
        // An expired interstitial counts as not loaded, even though the listener still holds it.
        return adColonyInterstitial != null && !adColonyInterstitial.isExpired();
    }

    @Override
    public final void destroy() {
        // The global reward listener is cleared only if it is still ours, so destroying this
        // adapter leaves another adapter's registration intact.
        if (AdColony.getRewardListener() == this.rewardListener) {
            AdColony.setRewardListener(null);
        }
        this.listener.release();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() {
        // The reward listener is installed before show so that any reward from this display is
        // routed to this adapter.
        AdColony.setRewardListener(this.rewardListener);
        this.listener.interstitial.show();
    }
}
