/*
 * Bridges IronSource rewarded video into the mediation rewarded contract. Rather than setting an
 * IronSource listener itself, loadAd stores this adapter's RewardedVideoListener in the provider's
 * shared state, which the provider's callbacks were built with, then initializes those callbacks
 * with the activity. loadAd requests no load directly; results arrive as availability changes,
 * which map to loaded or not available on the listener helper, while start, reward, click, close
 * and show-failure events are dispatched to the RewardedAdapterListener. A pendingAvailability
 * value left in state lets loadAd answer at once from IronSource's current availability, and show
 * clears it.
 */
package com.bribetra.sdk.mediation.ironsource;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdLoadException;
import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.util.ListenerNotifier;
import com.bribetra.sdk.util.callback.ListenerCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONObject;

public final class IronSourceRewardedAdapter implements RewardedAdapter {

    Activity activity = null;
    private IronSourceAdapter provider = null;
    private IronSourceAdConfig config = null;
    /**
     * Turns availability into load results and converts IronSource errors for show failures.
     */
    IronSourceListenerHelper listenerHelper = new IronSourceListenerHelper(this);
    RewardedAdapterListener listener = null;

    public IronSourceRewardedAdapter(IronSourceAdapter provider) {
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
    public void setListener(RewardedAdapterListener listener) {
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
        // Overwrites any listener another rewarded adapter stored, so the most recent loadAd
        // receives rewarded events; a later destroy of an older adapter then leaves this one in
        // place.
        this.provider.state.rewardedListener = this.ironSourceListener;
        // Throws NullPointerException if the provider's loadConfig has not run, since callbacks is
        // created there.
        this.provider.callbacks.initialize(this.activity);
        // When state already holds a pending availability, the outcome is reported now from
        // IronSource's current answer instead of waiting; otherwise the result only arrives
        // through onRewardedVideoAvailabilityChanged.
        if (this.provider.state.pendingAvailability != null) {
            if (IronSource.isRewardedVideoAvailable()) {
                this.listenerHelper.onAdLoaded();
            } else {
                this.listenerHelper.onAdNotAvailable();
            }
        }
    }

    @Override
    public boolean isReady() {
        // Reads global IronSource availability, not a flag kept by this adapter.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void destroy() {
        // Clears the shared listener, if it is still this adapter's, so later rewarded events stop
        // reaching this adapter.
        if (this.provider.state.rewardedListener == this.ironSourceListener) {
            this.provider.state.rewardedListener = null;
        }
        this.activity = null;
    }

    @Override
    public NetworkAdapter getProvider() {
        return this.provider;
    }

    @Override
    public void show() {
        // Cleared before showing, so a loadAd after this show waits for a fresh availability event
        // instead of reporting at once.
        this.provider.state.pendingAvailability = null;
        // Needs a parsed config, since placementName comes from parseConfig.
        IronSource.showRewardedVideo(this.config.placementName);
    }

    private RewardedVideoListener ironSourceListener = new RewardedVideoListener() {


        // Every change is reported, so true followed by false reports loaded and then not
        // available through the helper.
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {
            if (isAvailable) {
                IronSourceRewardedAdapter.this.listenerHelper.onAdLoaded();
            } else {
                IronSourceRewardedAdapter.this.listenerHelper.onAdNotAvailable();
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            ListenerNotifier.dispatch("IronSourceRewardedMediationAdapter.onRewardedVideoAdStarted", IronSourceRewardedAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((RewardedAdapterListener) param).onVideoStarted();
                }
            });
        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            // The placement argument is not passed on; the listener gets onRewarded with no reward
            // details.
            ListenerNotifier.dispatch("IronSourceRewardedMediationAdapter.onRewardedVideoAdRewarded", IronSourceRewardedAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((RewardedAdapterListener) param).onRewarded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdShowFailed(final IronSourceError error) {
            ListenerNotifier.dispatch("IronSourceRewardedMediationAdapter.onRewardedVideoAdShowFailed", IronSourceRewardedAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((RewardedAdapterListener) param).onAdShowFailed(IronSourceRewardedAdapter.this, IronSourceRewardedAdapter.this.listenerHelper.convertError(error));
                }
            });
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            ListenerNotifier.dispatch("IronSourceRewardedMediationAdapter.onRewardedVideoAdClicked", IronSourceRewardedAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((RewardedAdapterListener) param).onAdClicked(IronSourceRewardedAdapter.this);
                }
            });
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            ListenerNotifier.dispatch("IronSourceRewardedMediationAdapter.onRewardedVideoAdClosed", IronSourceRewardedAdapter.this.listener, new ListenerCallback() {
                @Override
                public void call(Object param) {
                    ((RewardedAdapterListener) param).onAdClosed(IronSourceRewardedAdapter.this);
                }
            });
        }


    };

}
