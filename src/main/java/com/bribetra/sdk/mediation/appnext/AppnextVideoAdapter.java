/*
 * Wraps an Appnext `RewardedVideo` as a rewarded mediation adapter. `loadAd` needs the activity
 * and settings already set. It builds the video, attaches the five callback objects held in
 * fields, and starts loading. Load results go through `loadHelper`. Completion, click and close
 * events go to the rewarded listener. `setRewardedListener` hands that listener to both this
 * adapter and the helper, and `showAd` works only after a load has created `video`.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationListener;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

import org.json.JSONObject;

/**
 * Appnext Video adapter
 */
public final class AppnextVideoAdapter implements RewardedMediationAdapter {

    //region Fields

    private AppnextMediationProvider provider = null;
    Activity activity = null;
    private AppnextSettings settings = null;
    private RewardedVideo video = null;
    /**
     * Converts Appnext load success and failure into calls on the framework load listener.
     */
    AppnextLoadHelper loadHelper = new AppnextLoadHelper(this);
    RewardedMediationListener listener = null;
    /**
     * The Appnext placement id passed to this callback is not used.
     */
    private OnAdLoaded loadedCallback = new OnAdLoaded() {
        @Override
        public final void adLoaded(String placementId) {
            AppnextVideoAdapter.this.loadHelper.onLoaded();
        }
    };
    private OnAdError errorCallback = new OnAdError() {
        @Override
        public final void adError(String error) {
            AppnextVideoAdapter.this.loadHelper.onFailed(error);
        }
    };
    /**
     * Video completion is forwarded as `onVideoCompleted`; this is the only callback tied to the
     * end of playback.
     */
    OnVideoEnded videoEndedCallback = new OnVideoEnded() {
        @Override
        public final void videoEnded() {
            if (AppnextVideoAdapter.this.listener != null) {
                AppnextVideoAdapter.this.listener.onVideoCompleted();
            }
        }
    };
    private OnAdClicked clickedCallback = new OnAdClicked() {
        @Override
        public final void adClicked() {
            if (AppnextVideoAdapter.this.listener != null) {
                AppnextVideoAdapter.this.listener.onAdClicked(AppnextVideoAdapter.this);
            }
        }
    };
    private OnAdClosed closedCallback = new OnAdClosed() {
        @Override
        public final void onAdClosed() {
            if (AppnextVideoAdapter.this.listener != null) {
                AppnextVideoAdapter.this.listener.onAdClosed(AppnextVideoAdapter.this);
            }
        }
    };


    //endregion

    //region Constructor

    public AppnextVideoAdapter(AppnextMediationProvider provider) {
        this.provider = provider;
    }

    //endregion

    //region Public - "RewardedMediationAdapter" interface implementation

    /*
     * Common interface
     */

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final boolean isAdLoaded() {
        // False both before the first `loadAd` and after `destroy`, since `video` is null then.
        return this.video != null && this.video.isAdLoaded();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject config) throws InvalidConfigException {
        // A null config is rejected here with the provider's name, before `AppnextSettings` can
        // parse it.
        if (config == null) {
            throw new MissingConfigException(this.provider.getName());
        }
        this.settings = new AppnextSettings(config);
    }

    @Override
    public final void setMediationOptions(MediationOptions options) {

    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.loadHelper.listener = loadListener;
    }

    @Override
    public final boolean isFeatureSupported(int feature) {
        return false;
    }

    @Override
    public final void checkIntegration() {
        // Runs the integration check against the current activity, which may still be null if
        // `setActivity` has not been called.
        new AppnextIntegrationChecker(this, this.activity).check();
    }

    @Override
    public final void loadAd() {
        // Uses `activity` and `settings.placementId`, so `setActivity` and `setConfig` must come
        // first; each load replaces any earlier video object.
        this.video = new RewardedVideo(this.activity, this.settings.placementId);
        this.video.setOnAdLoadedCallback(this.loadedCallback);
        this.video.setOnAdErrorCallback(this.errorCallback);
        this.video.setOnVideoEndedCallback(this.videoEndedCallback);
        this.video.setOnAdClickedCallback(this.clickedCallback);
        this.video.setOnAdClosedCallback(this.closedCallback);
        // Callbacks are attached before loading starts, so no load, error or playback event is
        // missed.
        this.video.loadAd();
    }

    @Override
    public final void destroy() {
        if (this.video != null) {
            // The Appnext object is destroyed before the reference is cleared, which makes a
            // second `destroy` call harmless.
            this.video.destroy();
        }
        this.video = null;
    }

    /*
     * Video specific interface
     */

    @Override
    public final void showAd() {
        // Needs a prior `loadAd`, since `video` is null until then. `onAdShown` fires right after
        // the show request, not from an Appnext callback.
        this.video.showAd();
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public final void setRewardedListener(RewardedMediationListener rewardedListener) {
        this.listener = rewardedListener;
        // The helper gets the same listener, so load-related callbacks can reach the rewarded
        // listener as well.
        this.loadHelper.rewardedListener = rewardedListener;
    }

    //endregion

}
