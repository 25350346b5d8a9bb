/*
 * Acts as the AdMob mediation network. It creates banner, interstitial, rewarded and native
 * adapters that all point back to it, and holds the shared config, consent vendor and request
 * listener. configure parses the AdMobConfig and prepares an InitializationTask, which initialize
 * then starts, so configure has to run first. buildRequest is what the adapters call for each ad.
 * It combines the config, the request listener and the current consent status into an
 * AdMobRequestFactory.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.InitializationTask;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentVendor;
import com.bribetra.sdk.mediation.consent.DefaultConsentVendor;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.AdRequestListener;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.PlayServicesUtil;

import org.json.JSONObject;

/***
 * AdMob Ad Provider
 */

public final class AdMobProvider implements MediationNetwork {
    /**
     * Stays null until configure runs; initialize checks for this and does nothing before then.
     */
    private InitializationTask taskRunner;
    /**
     * isConfigured reports whether this is non-null, and the init task and buildRequest both read
     * it.
     */
    AdMobConfig config = null;
    private AdRequestListener listener = null;
    private DefaultConsentVendor vendor = new DefaultConsentVendor("google-llc");
    AdMobUtils utils = new AdMobUtils();

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSize bannerSize, boolean enabled) {
        return new AdMobBannerAdapter(this, context, bannerSize, enabled);
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(Activity activity) {
        AdMobInterstitialAdapter adMobInterstitialAdapter = new AdMobInterstitialAdapter(this);
        // The activity is written directly to the package-private field rather than through
        // setActivity.
        adMobInterstitialAdapter.activity = activity;
        return adMobInterstitialAdapter;
    }

    @Override
    public final void initialize(Context context) {
        // Calling initialize before configure is a no-op, because there is no task to start yet.
        if (this.taskRunner != null) {
            this.taskRunner.start();
        }
    }

    @Override
    public final void configure(final Context context, JSONObject json) throws NetworkConfigException {
        // The config is set before the task is created. If parsing throws, both config and task
        // keep their earlier values.
        this.config = new AdMobConfig(json);
        this.taskRunner = new InitializationTask(new Runnable() {
            @Override
            public final void run() {
                // The runnable reads AdMobProvider.this.config when it runs, not when it is
                // created, so a later configure changes what it uses.
                AdMobInitializer adMobInitializer = new AdMobInitializer(context)
                        .setAppId(AdMobProvider.this.config.appId)
                        .setChildDirected(AdMobProvider.this.config.childDirected);
                // The content rating is assigned as a field, unlike app id and child-directed,
                // which are set through the chained setters.
                adMobInitializer.contentRating = AdMobProvider.this.config.maxAdContentRating;
                adMobInitializer.initialize();
            }
        });
    }

    @Override
    public final void setRequestListener(AdRequestListener requestListener) {
        this.listener = requestListener;
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final InitializationTask getInitializationTask() {
        return this.taskRunner;
    }

    @Override
    public final RewardedAdapter createRewardedAdapter(Activity activity) {
        AdMobRewardedAdapter adMobRewardedAdapter = new AdMobRewardedAdapter(this);
        adMobRewardedAdapter.activity = activity;
        return adMobRewardedAdapter;
    }

    @Override
    public final String getVersion(Context context) {
        return PlayServicesUtil.getVersion(context);
    }

    @Override
    public final NetworkConfig getConfig() {
        return this.config;
    }

    @Override
    public final NativeAdapter createNativeAdapter(Context context) {
        return new AdMobNativeAdapter(this, context);
    }

    @Override
    public final boolean isEnabled() {
        // Both isEnabled and isAvailable always return true for this network.
        return true;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final String getName() {
        return "AdMob";
    }

    @Override
    public final ConsentVendor getConsentVendor() {
        return this.vendor;
    }

    public final AdMobRequestFactory buildRequest() {
        // A new factory is made for each request, so changes to the config or listener apply to
        // the next ad.
        AdMobRequestFactory adMobRequestBuilder = new AdMobRequestFactory(this.config);
        adMobRequestBuilder.listener = this.listener;
        // Consent is read from the vendor's status field at the moment each request is built.
        ConsentStatus consentStatus = this.vendor.status;
        // Without explicit consent, only non-personalized ads are requested
        if (consentStatus == ConsentStatus.ACCEPTED) {
            adMobRequestBuilder.setNonPersonalizedAds(false);
        } else if (consentStatus == ConsentStatus.DECLINED || consentStatus == ConsentStatus.UNKNOWN) {
            adMobRequestBuilder.setNonPersonalizedAds(true);
        }
        return adMobRequestBuilder;
    }
}
