/*
 * Registers Flurry as a mediation network. initialize parses the network config and wraps the
 * FlurryAgent startup in a NetworkInitializer. setUserInfo forwards age and gender to FlurryAgent.
 * The create methods build the banner, interstitial, rewarded and native adapters, each holding a
 * reference back to this instance for its config, shared helper and identity. isInitialized
 * reports only whether initialize parsed a config, not whether the agent has been built.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.NetworkInitializer;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentManager;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryGender;

import org.json.JSONObject;

public final class FlurryNetwork implements MediationNetwork {

    private NetworkInitializer initializer;
    FlurryNetworkConfig config = null;
    private UserInfo userInfo = null;
    /**
     * Created with this network; its flurryConsent value is read when the agent is built inside
     * the initializer's Runnable.
     */
    FlurryConsentManager consent = new FlurryConsentManager(this);
    /**
     * Shared by the banner, native and rewarded adapters, which acquire it on load and release it
     * on destroy.
     */
    FlurryAdapterHelper adapterHelper = new FlurryAdapterHelper();
    /**
     * Passed to the agent builder; session start needs no handling here.
     */
    final FlurryAgentListener sessionListener = new FlurryAgentListener() {

        @Override
        public final void onSessionStarted() {
        }
    };

    public FlurryNetwork() {
        // Referencing the Flurry classes makes a missing SDK fail here.
        Class<FlurryAgent> agentClass = FlurryAgent.class;
        Class<FlurryAdInterstitialListener> listenerClass = FlurryAdInterstitialListener.class;
    }

    @Override
    public final String getName() {
        return "Flurry";
    }

    @Override
    public final String getVersion(Context context) {
        return FlurryAgent.getReleaseVersion();
    }

    @Override
    public final void initialize(final Context context, JSONObject jsonConfig) throws InvalidNetworkConfigException {
        this.config = new FlurryNetworkConfig(jsonConfig);

        // The agent is not built here; the Runnable reads consent.flurryConsent and config.apiKey
        // only when it runs, so it uses the values current at that moment.
        this.initializer = new NetworkInitializer(
            new Runnable() {
                @Override
                public final void run() {
                    new FlurryAgent.Builder()
                        .withConsent(consent.flurryConsent)
                        .withLogEnabled(true)
                        .withListener(sessionListener)
                        .withCaptureUncaughtExceptions(false)
                        .build(context, config.apiKey);
                }
            }
        );
    }

    @Override
    public final void onStart(Context context) {

    }

    @Override
    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        // A null age or gender is skipped, and a gender other than MALE or FEMALE sets nothing.
        if (userInfo.age != null) {
            FlurryAgent.setAge(userInfo.age);
        }
        if (userInfo.gender != null) {
            switch (userInfo.gender) {
                case MALE:
                    // FlurryAgent.setGender takes a byte, so the FlurryGender code is cast down.
                    FlurryAgent.setGender((byte) FlurryGender.MALE.getCode());
                    break;
                case FEMALE:
                    FlurryAgent.setGender((byte) FlurryGender.FEMALE.getCode());
                    break;
            }
        }
    }

    @Override
    public final NetworkConfig getConfig() {
        return this.config;
    }

    @Override
    public final boolean isInitialized() {
        // True as soon as initialize has parsed a config, even before the initializer's Runnable
        // has run.
        return this.config != null;
    }

    @Override
    public final NetworkInitializer getInitializer() {
        return this.initializer;
    }

    @Override
    public final BannerAdapter createBannerAdapter(
        Context context,
        BannerSize adSize,
        boolean shouldReportEvents
    ) {
        return new FlurryBannerAdapter(this, context, adSize, shouldReportEvents);
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(Activity activity) {
        FlurryInterstitialAdapter result = new FlurryInterstitialAdapter(this);
        // The activity is set straight on the package-visible field; the rewarded factory below
        // does the same on a FlurryInterstitialAdapter2.
        result.activity = activity;
        return result;
    }

    @Override
    public final RewardedAdapter createRewardedAdapter(Activity activity) {
        FlurryInterstitialAdapter2 result = new FlurryInterstitialAdapter2(this);
        result.activity = activity;
        return result;
    }

    @Override
    public final boolean supportsBidding() {
        // Bidding is not supported, so Flurry takes part only through plain loads.
        return false;
    }

    @Override
    public final NativeAdapter createNativeAdapter(Context context) {
        return new FlurryNativeAdapter(this, context);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final ConsentManager getConsentManager() {
        return this.consent;
    }

}
