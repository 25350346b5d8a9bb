/*
 * Wraps a Tapjoy placement as a rewarded ad for the mediation layer. load connects through the
 * network's shared helper, builds a placement for the configured name with this adapter's
 * placement and video listeners, and asks the helper to request content. Load results flow through
 * the callback handler to the load listener; show, close, reward completion and video errors go
 * straight to the rewarded ad listener. The adapter config, network config and an activity must be
 * set before load, and show needs the placement from load; destroy releases it.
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
import com.bribetra.sdk.mediation.rewarded.RewardedAdListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyRewardedAdapter implements RewardedAdapter {

    /**
     * Shared network object whose helper and parsed config load reads.
     */
    private TapjoyNetwork network = null;
    Activity activity = null;
    private TapjoyAdapterConfig config = null;
    private TJPlacement placement = null;
    /**
     * Built with this adapter so each MediationError it creates names this adapter;
     * setLoadListener sets its listener.
     */
    TapjoyCallbackHandler handler = new TapjoyCallbackHandler(this);
    RewardedAdListener adListener = null;

    /**
     * Kept final so the same listener instance is passed to each placement that load builds.
     */
    private final TJPlacementListener placementListener = new TJPlacementListener() {
        @Override
        public final void onContentDismiss(TJPlacement placement) {
            // Read into a local once, so the null check and the call see the same listener.
            AdListener listener = TapjoyRewardedAdapter.this.adListener;

            if (listener != null) {
                listener.onAdClosed(TapjoyRewardedAdapter.this);
            }
        }

        @Override
        public final void onContentReady(TJPlacement placement) {
            TapjoyRewardedAdapter.this.handler.notifyAdReady();
        }

        @Override
        public final void onContentShow(TJPlacement placement) {
            RewardedAdListener listener = TapjoyRewardedAdapter.this.adListener;

            if (listener != null) {
                listener.onRewardedShown();
            }
        }

        @Override
        public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

        }

        @Override
        public final void onRequestFailure(TJPlacement placement, TJError error) {
            // Request failures become an UNKNOWN MediationError built from the SDK's code and
            // message.
            TapjoyRewardedAdapter.this.handler.notifyAdFailed(error);
        }

        @Override
        public final void onRequestSuccess(TJPlacement placement) {
            // Reports NO_MORE_INVENTORY only if the request succeeded without content; a fill is
            // reported later from onContentReady.
            TapjoyRewardedAdapter.this.handler.notifyNoInventory(placement);
        }

        @Override
        public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            // Every reward request is marked completed at once, whatever the item or quantity; the
            // reward itself is reported to the ad listener from onVideoComplete.
            request.completed();
        }
    };
    private final TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        @Override
        public final void onVideoComplete(TJPlacement placement) {
            // A finished video is the only point where reward completion is signalled; a video
            // error goes to onVideoError instead and produces no reward callback here.
            RewardedAdListener listener = TapjoyRewardedAdapter.this.adListener;

            if (listener != null) {
                listener.onRewardCompleted();
            }
        }

        @Override
        public final void onVideoError(TJPlacement placement, String message) {
            // Playback errors go to onAdError on the rewarded listener, not to the load listener.
            if (TapjoyRewardedAdapter.this.adListener != null) {
                MediationError ex = new MediationError(TapjoyRewardedAdapter.this, MediationError.ErrorType.UNKNOWN, message);
                TapjoyRewardedAdapter.this.adListener.onAdError(TapjoyRewardedAdapter.this, ex);
            }
        }

        @Override
        public final void onVideoStart(TJPlacement placement) {

        }
    };

    public TapjoyRewardedAdapter(TapjoyNetwork network) {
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
        // Load results are dispatched by the handler, so the load listener is stored there.
        this.handler.listener = listener;
    }

    @Override
    public final void setMediationConfig(MediationConfig mediationConfig) { }

    @Override
    public final void setAdListener(RewardedAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void loadAdapterConfig(JSONObject cfg) throws InvalidAdapterConfigException {
        // Rejecting a null config here keeps config non-null for load once this call has
        // succeeded.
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
        // Needs both an activity and a loaded network config; either one being null makes this
        // throw NullPointerException.
        this.network.helper.connect(this.activity.getApplicationContext(), this.network.config.sdkKey);

        // Each load creates a new placement for the configured name and replaces the one held
        // before.
        this.placement = Tapjoy.getPlacement(this.config.placementName, this.placementListener);
        this.placement.setMediationName("BribeTra");
        this.placement.setAdapterVersion("2.7.5");
        // The video listener is attached before content is requested, so it is in place when the
        // video plays.
        this.placement.setVideoListener(this.videoListener);
        this.network.helper.requestContent(this.placement);
    }

    @Override
    public final boolean isReady() {
        // False before load and after destroy; otherwise the SDK decides whether content is ready.
        return this.placement != null && this.placement.isContentReady();
    }

    @Override
    public final void destroy() {
        // Detaches the video listener before the helper releases the placement; fields are cleared
        // either way, so a second destroy does nothing harmful.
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
        // Throws NullPointerException before load or after destroy, when placement is null.
        this.placement.showContent();
    }

}
