/*
 * Acts as the Mobvista network entry point: it reports which formats are supported and builds the
 * interstitial, rewarded-video and native adapters. It also owns the shared ProviderConfig that
 * those adapters read. initialize parses the configuration and wraps the SDK setup in an
 * SdkInitializer, but the SDK is not touched until start runs that initializer, and only then is
 * the sdk field filled. isInitialized tracks whether initialize has stored a configuration, not
 * whether the SDK setup has finished.
 */
package com.bribetra.sdk.mediation.mobvista;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.InitException;
import com.bribetra.sdk.model.AdSettings;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.mediation.ConfigHolder;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.SdkInitializer;
import com.bribetra.sdk.mediation.tracking.ProviderTracker;
import com.bribetra.sdk.mediation.loader.AdLoader;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdProvider;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdapter;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

import org.json.JSONObject;

public final class MobvistaProvider implements MediationProvider {

    /**
     * Package-visible so the adapters can read unit-independent settings such as videoSupport and
     * allowFullScreen; null until initialize.
     */
    ProviderConfig config = null;
    MobVistaSDK sdk;

    private SdkInitializer initializer;
    private ProviderInfo providerInfo;

    public MobvistaProvider() {
        this.providerInfo = new ProviderInfo(this);
        // Referencing the SDK class makes a missing Mobvista SDK fail here.
        Class<MobVistaSDK> sdkClass = MobVistaSDK.class;
    }

    @Override
    public String getName() {
        return "Mobvista";
    }

    @Override
    public ProviderTracker getTracker() {
        return this.providerInfo;
    }

    @Override
    public boolean isInterstitialSupported() {
        return true;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        // Each call builds a new adapter tied to this provider and the given activity; the caller
        // still has to call loadConfig before load.
        InterstitialAd2 interstitialAd = new InterstitialAd2(this);
        interstitialAd.setActivity(activity);
        return interstitialAd;
    }

    @Override
    public String getVersion(Context context) {
        return "8.11.2";
    }

    @Override
    public boolean isBannerSupported() {
        return false;
    }

    @Override
    public AdLoader createLoader(Context context, AdRequest adRequest, boolean history) {
        // Matches isBannerSupported returning false: no loader is built.
        return null;
    }

    @Override
    public NativeAdProvider createNativeAdapter(Context context) {
        return new NativeAdapter(this, context);
    }

    @Override
    public void initialize(final Context context, JSONObject jsonConfiguration) throws InitException {
        // Parsed before the initializer is built, because the deferred run reads appId and appKey
        // from it.
        this.config = new ProviderConfig(jsonConfiguration);

        this.initializer = new SdkInitializer(new Runnable() {
            @Override
            public void run() {
                // Runs only when start triggers the initializer: the SDK singleton comes from the
                // factory, builds a configuration map from the app id and key, and is initialised
                // with the context captured by initialize.
                MobvistaProvider.this.sdk = MobVistaSDKFactory.getMobVistaSDK();
                Map map = MobvistaProvider.this.sdk.getMVConfigurationMap(MobvistaProvider.this.config.appId, MobvistaProvider.this.config.appKey);
                MobvistaProvider.this.sdk.init(map, context);
            }
        });
    }

    @Override
    public ConfigHolder getConfigHolder() {
        return this.config;
    }

    @Override
    public boolean isInitialized() {
        // True once initialize has parsed a configuration, even before start has run the SDK
        // setup.
        return this.config != null;
    }

    @Override
    public SdkInitializer getInitializer() {
        return this.initializer;
    }

    @Override
    public void start(Context context) {
        // Calling start before initialize does nothing, because the initializer is still null.
        if (this.initializer != null) {
            this.initializer.start();
        }
    }

    @Override
    public void setSettings(AdSettings adSettings) {

    }

    @Override
    public RewardVideoAdapter createRewardVideoAdapter(Activity activity) {
        RewardVideoAd rewardVideo = new RewardVideoAd(this);
        rewardVideo.setActivity(activity);
        return rewardVideo;
    }

}
