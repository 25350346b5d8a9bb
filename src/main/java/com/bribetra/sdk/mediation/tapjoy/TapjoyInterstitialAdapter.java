/*
 * Wraps a Tapjoy placement as an interstitial ad for the mediation layer. load connects through
 * the network's shared helper, builds a placement for the configured name and asks the helper to
 * request content; the SDK then answers through the two listener objects below. Load outcomes go
 * through the callback handler, which holds the load listener, while show, close and video errors
 * go straight to the ad listener. loadAdapterConfig, the network config and an activity must be in
 * place before load, and show needs the placement that load creates; destroy releases it and
 * clears the activity.
 */
package com.bribetra.sdk.mediation.tapjoy;

import android.app.Activity;

import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.core.exception.MissingConfigException;
import com.bribetra.sdk.mediation.AdListener;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyInterstitialAdapter implements InterstitialAdapter {

    /**
     * Shared network object: load reads its helper and its parsed config, so the network must have
     * loaded its config first.
     */
    private TapjoyNetwork network = null;
    Activity activity = null;
    private TapjoyAdapterConfig config = null;
    private TJPlacement placement = null;
    /**
     * Built with this adapter so every MediationError it creates names this adapter as its source;
     * setLoadListener fills in its listener.
     */
    TapjoyCallbackHandler handler = new TapjoyCallbackHandler(this);
    InterstitialAdListener adListener = null;

    /**
     * Kept in a final field so the same listener instance is passed to each placement that load
     * builds.
     */
    private final TJPlacementListener placementListener = new TJPlacementListener() {

        @Override
        public final void onContentDismiss(TJPlacement placement) {
            // Read into a local once, so the null check and the call use the same listener.
            AdListener listener = TapjoyInterstitialAdapter.this.adListener;

            if (listener != null) {
                listener.onAdClosed(TapjoyInterstitialAdapter.this);
            }
        }

        @Override
        public final void onContentReady(TJPlacement placement) {
            TapjoyInterstitialAdapter.this.handler.notifyAdReady();
        }

        @Override
        public final void onContentShow(TJPlacement placement) {
            InterstitialAdListener listener = TapjoyInterstitialAdapter.this.adListener;

            if (listener != null) {
                listener.onInterstitialShown();
            }
        }

        @Override
        public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

        }

        @Override
        public final void onRequestFailure(TJPlacement placement, TJError error) {
            // Request failures become an UNKNOWN MediationError carrying the SDK's code and
            // message.
            TapjoyInterstitialAdapter.this.handler.notifyAdFailed(error);
        }

        @Override
        public final void onRequestSuccess(TJPlacement placement) {
            // A successful request counts as a failure only when the placement has no content
            // available; otherwise nothing is sent until onContentReady.
            TapjoyInterstitialAdapter.this.handler.notifyNoInventory(placement);
        }

        @Override
        public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

        }

    };
    private final TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        @Override
        public final void onVideoComplete(TJPlacement placement) {

        }

        @Override
        public final void onVideoError(TJPlacement placement, String message) {
            // Video errors go to the ad listener's onAdError, not to the load listener, so they
            // are outside the load flow.
            if (TapjoyInterstitialAdapter.this.adListener != null) {
                MediationError ex = new MediationError(TapjoyInterstitialAdapter.this, MediationError.ErrorType.UNKNOWN, message);
                TapjoyInterstitialAdapter.this.adListener.onAdError(TapjoyInterstitialAdapter.this, ex);
            }
        }

        @Override
        public final void onVideoStart(TJPlacement placement) {

        }
    };

    public TapjoyInterstitialAdapter(TapjoyNetwork network) {
        this.network = network;
    }

    @Override
    public final void checkIntegration() {
        (new TapjoyIntegrationChecker(this, this.activity)).check();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdLoadListener listener) {
        // The load listener is stored in the handler because that is where every load result is
        // dispatched.
        this.handler.listener = listener;
    }

    @Override
    public final void setMediationConfig(MediationConfig mediationConfig) {

    }

    @Override
    public final void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void loadAdapterConfig(JSONObject cfg) throws InvalidAdapterConfigException {
        // A null config is rejected up front, so after a successful call config is non-null when
        // load reads the placement name.
        if (cfg == null) {
            throw new MissingConfigException("Tapjoy");
        }

        this.config = new TapjoyAdapterConfig(cfg);
    }

    @Override
    public final boolean isFormatSupported(int formatId) {
        // Returns false for any format id.
        return false;
    }

    @Override
    public final AdapterConfig getAdapterConfig() {
        return this.config;
    }

    @Override
    public final void load() {
        // Uses the activity's application context and the network config's sdk key; a null
        // activity or unloaded network config makes this throw NullPointerException.
        this.network.helper.connect(this.activity.getApplicationContext(), this.network.config.sdkKey);

        // Each load builds a fresh placement for the configured name and replaces whatever the
        // field held before.
        this.placement = Tapjoy.getPlacement(this.config.placementName, this.placementListener);
        this.placement.setMediationName("BribeTra");
        this.placement.setAdapterVersion("2.7.5");
        // Attached before the request is sent, so it is already in place when this placement's
        // content plays.
        this.placement.setVideoListener(this.videoListener);

        this.network.helper.requestContent(this.placement);
    }

    @Override
    public final boolean isReady() {
        // True only once load has created a placement and the SDK reports its content ready; false
        // after destroy.
        return this.placement != null && this.placement.isContentReady();
    }

    @Override
    public final void destroy() {
        // The video listener is detached before the helper releases the placement; both fields are
        // cleared even when no placement existed, so calling destroy twice is harmless.
        if (this.placement != null) {
            this.placement.setVideoListener(null);
            this.network.helper.release(this.placement);
        }

        this.placement = null;
        this.activity = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() {
        // Throws NullPointerException if called before load or after destroy, since placement is
        // null then.
        this.placement.showContent();
    }

}
