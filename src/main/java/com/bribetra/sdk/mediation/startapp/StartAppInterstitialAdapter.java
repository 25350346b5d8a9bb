/*
 * Adapts StartApp's full-screen StartAppAd to the interstitial mediation adapter. loadAd creates a
 * fresh StartAppAd for the activity and loads it with adEventListener, which reports load success
 * or failure to the AdapterListener. show displays the ad with adDisplayListener, which sends
 * shown, clicked, closed and not-displayed events to the InterstitialAdapterListener. The activity
 * must be set, by the provider or setActivity, before loadAd or verifyIntegration, and loadAd must
 * come before show.
 */
package com.bribetra.sdk.mediation.startapp;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.util.manifest.ManifestBuilder;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adaptateur de médiation vers StartApp, pour les publicités de format interstitiel
 */
public final class StartAppInterstitialAdapter implements InterstitialMediationAdapter {

    /**
     * Set directly by StartAppProvider at creation and again by setActivity; both the StartAppAd
     * and the manifest check use it.
     */
    Activity activity = null;
    private StartAppProvider provider = null;
    private StartAppAd interstitialAd = null;
    /**
     * Receives the load outcome only; display events go to callback.
     */
    AdapterListener listener = null;
    InterstitialAdapterListener callback = null;
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            if (StartAppInterstitialAdapter.this.listener != null) {
                StartAppInterstitialAdapter.this.listener.onAdLoaded();
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (StartAppInterstitialAdapter.this.listener != null) {
                // The reason is always UNKNOWN here; the StartApp error message is carried as the
                // detail.
                MediationError error = new MediationError(StartAppInterstitialAdapter.this, MediationError.Reason.UNKNOWN, ad.getErrorMessage());
                StartAppInterstitialAdapter.this.listener.onAdFailed(error);
            }
        }
    };
    /**
     * Handed to showAd on each show call, so these events belong to the ad currently displayed.
     */
    private AdDisplayListener adDisplayListener = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            if (StartAppInterstitialAdapter.this.callback != null) {
                StartAppInterstitialAdapter.this.callback.onAdClosed(StartAppInterstitialAdapter.this);
            }
        }

        @Override
        public void adDisplayed(Ad ad) {
            if (StartAppInterstitialAdapter.this.callback != null) {
                StartAppInterstitialAdapter.this.callback.onAdShown();
            }
        }

        @Override
        public void adClicked(Ad ad) {
            if (StartAppInterstitialAdapter.this.callback != null) {
                StartAppInterstitialAdapter.this.callback.onAdClicked(StartAppInterstitialAdapter.this);
            }
        }

        @Override
        public void adNotDisplayed(Ad ad) {
            // These defaults stay when ad or its not-displayed reason is null, giving reason
            // UNKNOWN and detail "UNKNOWN".
            MediationError.Reason reason = MediationError.Reason.UNKNOWN;
            String detail = "UNKNOWN";

            if (ad != null) {
                if (ad.getNotDisplayedReason() != null) {
                    // Only NETWORK_PROBLEM maps to NETWORK and AD_NOT_READY to INTEGRATION; every
                    // other reason keeps UNKNOWN but still appears in the detail text.
                    switch (ad.getNotDisplayedReason()) {
                        case NETWORK_PROBLEM:
                            reason = MediationError.Reason.NETWORK;
                            break;
                        case AD_NOT_READY:
                            reason = MediationError.Reason.INTEGRATION;
                            break;
                        case AD_RULES:
                            break;
                        case AD_EXPIRED:
                            break;
                        case VIDEO_BACK:
                            break;
                        case VIDEO_ERROR:
                            break;
                        case INTERNAL_ERROR:
                            break;
                        default:
                            break;
                    }
                    // For example, a NETWORK_PROBLEM with message m gives the detail
                    // "NETWORK_PROBLEM - m".
                    detail = ad.getNotDisplayedReason().name() + " - " + ad.getErrorMessage();
                }
            }

            // Without a callback the failure is dropped.
            if (StartAppInterstitialAdapter.this.callback != null) {
                MediationError error = new MediationError(StartAppInterstitialAdapter.this, reason, detail);
                StartAppInterstitialAdapter.this.callback.onAdShowFailed(StartAppInterstitialAdapter.this, error);
            }
        }
    };

    public StartAppInterstitialAdapter(StartAppProvider provider) {
        this.provider = provider;
    }

    @Override
    public void verifyIntegration() {
        // Requirements are registered one by one and only checked together by check at the end.
        ManifestBuilder manifestBuilder = new ManifestBuilder(this.provider.getName(), this.activity);

        // permissions
        manifestBuilder.requirePermission("android.permission.INTERNET");
        manifestBuilder.requirePermission("android.permission.ACCESS_NETWORK_STATE");

        // activité List3DActivity
        HashMap<String, String> attributes = new HashMap<>();
        // Each activity gets a new map, so attributes from one activity are not carried into the
        // next.
        attributes.put("android:theme", "@android:style/Theme");

        manifestBuilder.requireActivity("com.startapp.android.publish.ads.list3d.List3DActivity", attributes);

        // activité OverlayActivity
        attributes = new HashMap<>();
        attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
        attributes.put("android:theme", "@android:style/Theme.Translucent");

        manifestBuilder.requireActivity("com.startapp.android.publish.adsCommon.activities.OverlayActivity", attributes);

        // activité FullScreenActivity
        attributes = new HashMap<>();
        attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
        attributes.put("android:theme", "@android:style/Theme");

        manifestBuilder.requireActivity("com.startapp.android.publish.adsCommon.activities.FullScreenActivity", attributes);

        // Must come after every requirePermission and requireActivity call, since only registered
        // requirements are checked.
        manifestBuilder.check();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdLoadListener(AdLoadListener listener) {
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
    }

    @Override
    public boolean isSupported(int sdkVersion) {
        // Returns false for every sdkVersion.
        return false;
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    /**
     * Each call replaces the previous StartAppAd with a new one; the result arrives later through
     * adEventListener, not as a return value.
     */
    @Override
    public void loadAd() {
        //crée l'instance de publicité
        this.interstitialAd = new StartAppAd(this.activity);
        //télécharge la publicité
        this.interstitialAd.loadAd(this.adEventListener);
    }

    @Override
    public boolean isAdLoaded() {
        // Ready only if a StartAppAd exists and StartApp reports it as ready.
        return (this.interstitialAd != null && this.interstitialAd.isReady());
    }

    @Override
    public void destroy() {
        // Only drops the reference; no listener is detached from the old StartAppAd.
        this.interstitialAd = null;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public void show() {
        // Needs loadAd to have run and destroy not to have run since, because interstitialAd is
        // null otherwise.
        this.interstitialAd.showAd(this.adDisplayListener);
    }

    @Override
    public void setInterstitialListener(InterstitialAdapterListener listener) {
        this.callback = listener;
    }

}
