/*
 * Puts a Flurry fullscreen interstitial behind InterstitialAdapter. load creates the
 * FlurryAdInterstitial on the stored activity and fetches it. Fetch and error results go through
 * FlurryAdCallbacks, and display, click and close events go directly to the listener. display
 * shows the ad and registers application-wide activity lifecycle callbacks, so a Flurry takeover
 * activity that finishes also counts as a close. The closed flag limits each display to one close
 * report. destroy unregisters those callbacks when they were registered and frees the
 * interstitial.
 */
package com.bribetra.sdk.mediation.flurry;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class FlurryInterstitialAdapter implements InterstitialAdapter {

    private FlurryNetwork network = null;
    /**
     * Set by setActivity or by FlurryNetwork.createInterstitialAdapter. It must be present before
     * load, display and destroy, which all use it.
     */
    Activity activity = null;
    private FlurryAdInterstitial interstitial = null;
    private FlurryAdapterConfig settings = null;
    /**
     * Becomes true in display; destroy checks it so the lifecycle callbacks are unregistered only
     * after they were registered.
     */
    private boolean lifecycleRegistered = false;
    /**
     * Set when the close is reported, by Flurry's onClose or the lifecycle fallback below, whichever
     * comes first, so the other does not report it a second time. Each display clears it.
     */
    boolean closed = false;
    FlurryAdCallbacks callbacks = null;
    InterstitialListener adListener = null;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // The close is reported only when Flurry's takeover activity stops because it is
            // finishing and not just going to the background, and only if no close was reported
            // yet and a listener exists.
            if (activity instanceof FlurryFullscreenTakeoverActivity) {
                if (activity.isFinishing()) {
                    if (!closed && adListener != null) {
                        // closed is set before calling out, so Flurry's own onClose arriving
                        // afterwards returns early.
                        closed = true;
                        adListener.onAdClosed(FlurryInterstitialAdapter.this);
                    }
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    };
    private FlurryAdInterstitialListener interstitialListener = new FlurryAdInterstitialListener() {
        @Override
        public final void onAppExit(FlurryAdInterstitial adInterstitial) {

        }

        @Override
        public final void onClicked(FlurryAdInterstitial adInterstitial) {
            if (adListener != null) {
                adListener.onAdClicked(FlurryInterstitialAdapter.this);
            }
        }

        @Override
        public final void onClose(FlurryAdInterstitial adInterstitial) {
            // The same guard as the lifecycle fallback, so one display yields one onAdClosed.
            if (closed) {
                return;
            }
            // closed is set even when no listener exists, which also suppresses the fallback for
            // this display.
            closed = true;

            if (adListener != null) {
                adListener.onAdClosed(FlurryInterstitialAdapter.this);
            }
        }

        @Override
        public final void onDisplay(FlurryAdInterstitial adInterstitial) {
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public final void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType errorType, int errorCode) {
            // Errors and fetch results go through the shared callbacks, while display, click and
            // close events bypass them.
            callbacks.onError(errorType, errorCode);
        }

        @Override
        public final void onFetched(FlurryAdInterstitial adInterstitial) {
            callbacks.onFetched();
        }

        @Override
        public final void onRendered(FlurryAdInterstitial adInterstitial) {

        }

        @Override
        public final void onVideoCompleted(FlurryAdInterstitial adInterstitial) {

        }
    };

    public FlurryInterstitialAdapter(
        FlurryNetwork network
    ) {
        this.network = network;
        this.callbacks = new FlurryAdCallbacks(this);
    }

    @Override
    public final void setDelegate(AdapterDelegate delegate) {
        this.callbacks.delegate = delegate;
    }

    @Override
    public final void setParameters(AdapterParameters parameters) {

    }

    @Override
    public final void setInterstitialListener(InterstitialListener listener) {
        this.callbacks.interstitialListener = listener;
        // The listener is kept twice: the callbacks use it for fetch and error reporting, and
        // adListener is used for display, click and close events.
        this.adListener = listener;
    }

    @Override
    public final void initialize(JSONObject jsonConfig) throws InvalidAdapterConfigException {
        this.settings = new FlurryAdapterConfig(jsonConfig);
    }

    @Override
    public final boolean supportsAutoRefresh(int refreshIntervalInSeconds) {
        return false;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final void load() {
        // Reads both activity and settings.adSpace, so setActivity (or the factory) and initialize
        // must run first.
        this.interstitial = new FlurryAdInterstitial(this.activity, this.settings.adSpace);
        this.interstitial.setListener(this.interstitialListener);
        this.interstitial.fetchAd();
    }

    @Override
    public final boolean isReady() {
        // Returns false before load and after destroy, because interstitial is null then.
        return (this.interstitial != null && this.interstitial.isReady());
    }

    @Override
    public final void destroy() {
        // Unregistering happens before the interstitial is destroyed; the matching registration is
        // made in display.
        if (lifecycleRegistered) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }
        // Resetting the flag stops a second destroy from unregistering again; nulling interstitial
        // makes isReady false.
        this.lifecycleRegistered = false;
        this.interstitial = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() {
        // The show step is handed to FlurryShowTask together with this adapter and the current
        // activity.
        new FlurryShowTask(this, activity).execute();
    }

    @Override
    public final void display() {
        lifecycleRegistered = true;
        // closed is cleared for the new display, so its close can be reported once; shown is set
        // before displayAd runs.
        closed = false;
        callbacks.shown = true;
        this.interstitial.displayAd();
        // Registration happens after displayAd, on the activity's Application, so it sees the
        // takeover activity Flurry starts.
        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }
}
