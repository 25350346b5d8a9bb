/*
 * Bridges IronSource interstitials into the mediation interstitial contract. loadAd installs this
 * adapter's listener as the single IronSource interstitial listener, asks the provider's callbacks
 * to initialize with the activity, and starts a load. IronSource events then come back through the
 * anonymous listener: load results go to the listener helper, while show, close and click events
 * are dispatched to the InterstitialAdapterListener. Because the listener slot is global, the
 * static registeredListener records whose listener is installed so that destroy only detaches its
 * own. parseConfig must run before show, which reads the placement name from the parsed config.
 */
package com.bribetra.sdk.mediation.ironsource;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdLoadException;
import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.util.ListenerNotifier;
import com.bribetra.sdk.util.callback.ListenerCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONObject;

public final class IronSourceInterstitialAdapter implements InterstitialAdapter {

    /**
     * Passed to the load task and to the provider's callbacks; destroy sets it to null.
     */
    Activity activity = null;
    private IronSourceAdapter provider = null;
    private IronSourceAdConfig config = null;
    /**
     * Handles load outcomes and error conversion; setEventListener stores the mediation event
     * listener on it.
     */
    IronSourceListenerHelper listenerHelper = new IronSourceListenerHelper(this);
    InterstitialAdapterListener listener = null;
    /**
     * The listener that the last loadAd set on IronSource, whose interstitial listener is global.
     */
    private static InterstitialListener registeredListener = null;

    public IronSourceInterstitialAdapter(IronSourceAdapter provider) {
        this.provider = provider;
    }

    @Override
    public void initialize() {
        (new IronSourceLoadTask(this, this.activity)).execute();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setEventListener(MediationEventListener eventListener) {
        this.listenerHelper.eventListener = eventListener;
    }

    @Override
    public void setOptions(MediationOptions options) {
    }

    @Override
    public void setListener(InterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseConfig(JSONObject config) throws MissingConfigException {
        if (config != null) {
            this.config = new IronSourceAdConfig(config);
        } else {
            throw new MissingConfigException(this.provider.getNetworkName());
        }
    }

    @Override
    public boolean canShow(int width) {
        return false;
    }

    @Override
    public AdConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadAd() throws AdLoadException {
        // The assignment inside the call records this adapter's listener as the installed one,
        // replacing any other adapter's, so when a second adapter loads afterwards it receives all
        // IronSource interstitial events.
        IronSource.setInterstitialListener(registeredListener = this.ironSourceListener);
        // Throws NullPointerException if the provider's loadConfig has not run, since callbacks is
        // created there.
        this.provider.callbacks.initialize(this.activity);
        IronSource.loadInterstitial();
    }

    @Override
    public boolean isReady() {
        // Asks IronSource directly, so the answer reflects the global interstitial state rather
        // than a load made by this adapter.
        return IronSource.isInterstitialReady();
    }

    @Override
    public void destroy() {
        // Detaches the global listener, if it is still this adapter's, so later IronSource events
        // no longer reach this adapter.
        if (registeredListener == this.ironSourceListener) {
            IronSource.removeInterstitialListener();
            registeredListener = null;
        }
        // After this, a later initialize or loadAd passes a null activity on unless setActivity is
        // called again.
        this.activity = null;
    }

    @Override
    public NetworkAdapter getProvider() {
        return this.provider;
    }

    @Override
    public void show() {
        // Requires parseConfig to have succeeded; with no parsed config this throws
        // NullPointerException.
        IronSource.showInterstitial(this.config.placementName);
    }

    /**
     * Created per adapter instance, so the identity check in destroy can tell one adapter's
     * listener from another's.
     */
    private InterstitialListener ironSourceListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            // Load success and failure go through the helper, while show-time events below go to
            // the adapter listener through ListenerNotifier, tagged with the callback name.
            IronSourceInterstitialAdapter.this.listenerHelper.onAdLoaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(final IronSourceError error) {
            IronSourceInterstitialAdapter.this.listenerHelper.onLoadError(error);
        }

        @Override
        public void onInterstitialAdOpened() {
        }

        @Override
        public void onInterstitialAdClosed() {
            ListenerNotifier.dispatch("IronSourceInterstitialMediationAdapter.onInterstitialAdClosed", IronSourceInterstitialAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((InterstitialAdapterListener) param).onAdClosed(IronSourceInterstitialAdapter.this);
                }
            });
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            ListenerNotifier.dispatch("IronSourceInterstitialMediationAdapter.onInterstitialAdShowSucceeded", IronSourceInterstitialAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((InterstitialAdapterListener) param).onAdShown();
                }
            });
        }

        @Override
        public void onInterstitialAdShowFailed(final IronSourceError error) {
            ListenerNotifier.dispatch("IronSourceInterstitialMediationAdapter.onInterstitialAdShowFailed", IronSourceInterstitialAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((InterstitialAdapterListener) param).onAdShowFailed(IronSourceInterstitialAdapter.this, IronSourceInterstitialAdapter.this.listenerHelper.convertError(error));
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            ListenerNotifier.dispatch("IronSourceInterstitialMediationAdapter.onInterstitialAdClicked", IronSourceInterstitialAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((InterstitialAdapterListener) param).onAdClicked(IronSourceInterstitialAdapter.this);
                }
            });
        }
    };

}
