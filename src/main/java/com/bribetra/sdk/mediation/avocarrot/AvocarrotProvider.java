/*
 * Entry point for the Avocarrot network. It parses the provider config, passes user birthday and
 * gender to the Avocarrot SDK, and creates the banner, interstitial, rewarded and native adapters,
 * each holding a reference back to this provider. No initialization step is needed: `initialize`
 * does nothing and `isInitializationRequired` returns false. The provider counts as configured
 * only after `setConfig` succeeds.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ProviderConfigException;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.ProviderConfig;
import com.bribetra.sdk.mediation.ProviderExtension;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.info.InfoProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.ad.BannerFormat;
import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.Gender;

import org.json.JSONObject;

/**
 * The Avocarrot Mediation Provider
 */
public final class AvocarrotProvider implements MediationProvider {

    /**
     * Stays null until `setConfig` succeeds, and `isConfigured` reads exactly that.
     */
    private AvocarrotConfig config = null;
    private AvocarrotInfoProvider infoProvider = new AvocarrotInfoProvider();

    /**
     * Referring to the class literal makes the SDK class load when this provider is built.
     */
    public AvocarrotProvider() {
        // Resolves the Avocarrot SDK class.
        Class<Avocarrot> sdkClass = Avocarrot.class;
    }

    @Override
    public final String getName() {
        return "Avocarrot";
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return Avocarrot.sdkVersion();
    }

    @Override
    public final ProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final ProviderExtension getExtension() {
        return null;
    }

    @Override
    public final void setConfig(Context context, JSONObject config) throws ProviderConfigException {
        // If parsing throws, `config` keeps its earlier value.
        this.config = new AvocarrotConfig(config);
    }

    @Override
    public final void initialize(Context context) {

    }

    @Override
    public final void setUserInfo(UserInfo userInfo) {
        // Each field is forwarded only when present, so missing values leave the SDK's earlier
        // values in place.
        if (userInfo.birthday != null) {
            Avocarrot.setUserBirthday(
                    userInfo.getBirthdayDate()
            );
        }
        if (userInfo.gender != null) {
            // Only FEMALE and MALE map to Avocarrot genders; any other value sends nothing.
            switch (userInfo.gender) {
                case FEMALE:
                    Avocarrot.setUserGender(Gender.FEMALE);
                    break;
                case MALE:
                    Avocarrot.setUserGender(Gender.MALE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final InfoProvider getInfoProvider() {
        return this.infoProvider;
    }

    @Override
    public final boolean isInitializationRequired() {
        return false;
    }

    @Override
    public final InterstitialMediationAdapter createInterstitialAdapter(Activity activity) {
        AvocarrotInterstitialAdapter avocarrotInterstitialAdapter = new AvocarrotInterstitialAdapter(this);
        // The activity is stored directly on the package-visible field, so the adapter has it
        // before any `setActivity` call.
        avocarrotInterstitialAdapter.activity = activity;
        return avocarrotInterstitialAdapter;
    }

    @Override
    public final BannerMediationAdapter createBannerAdapter(Context context, BannerFormat bannerFormat, boolean enabled) {
        // The context and the `enabled` flag are passed straight through; the banner adapter
        // checks later whether the context is an Activity.
        return new AvocarrotBannerAdapter(this, context, bannerFormat, enabled);
    }

    @Override
    public final RewardedAdapter createRewardedAdapter(Activity activity) {
        // Like the interstitial adapter, this one gets its activity through the field at creation
        // time.
        AvocarrotVideoAdapter avocarrotVideoAdapter = new AvocarrotVideoAdapter(this);
        avocarrotVideoAdapter.activity = activity;
        return avocarrotVideoAdapter;
    }

    @Override
    public final NativeAdapter createNativeAdapter(Context context) {
        return new AvocarrotNativeAdapter(this, context);
    }
}
