/*
 * Runs Avocarrot video ads behind the SDK's rewarded adapter interface. setActivity and loadConfig
 * must come before load, which asks VideoAdPool for an ad with the configured unit id and stores
 * it in videoAd. Load outcomes go through errorMapper to the load listener set by setLoadListener,
 * while display events (opened, clicked, completed, closed) go to the rewarded listener. isReady
 * needs both a stored ad and that ad reporting ready; destroy tells the ad its activity is gone
 * and drops it.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.video.VideoAd;
import com.avocarrot.sdk.video.VideoAdPool;
import com.avocarrot.sdk.video.listeners.VideoAdCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Avocarrot video adapter implementation.
 */
public final class AvocarrotVideoAdapter implements com.bribetra.sdk.mediation.rewarded.RewardedAdapter {

    private AvocarrotProvider provider = null;
    // activity used to load and display the ad
    Activity activity = null;
    private VideoAd videoAd = null;
    // mediation settings
    private AvocarrotSettings settings = null;
    // Error mapper
    ErrorMapper errorMapper = new ErrorMapper(this);
    // Listener
    com.bribetra.sdk.mediation.rewarded.RewardedListener listener = null;

    /**
     * Load results go to errorMapper and display events to listener; each display event is skipped
     * while no listener is set.
     */
    private final VideoAdCallback adCallback = new VideoAdCallback() {
        @Override
        public void onAdLoaded(VideoAd videoAd) {
            errorMapper.onLoaded();
        }

        @Override
        public void onAdOpened(VideoAd videoAd) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdClosed(VideoAd videoAd) {
            if (listener != null) {
                listener.onAdClosed(AvocarrotVideoAdapter.this);
            }
        }

        @Override
        public void onAdClicked(VideoAd videoAd) {
            if (listener != null) {
                listener.onAdClicked(AvocarrotVideoAdapter.this);
            }
        }

        @Override
        public void onAdCompleted(VideoAd videoAd) {
            if (listener != null) {
                listener.onAdCompleted();
            }
        }

        @Override
        public void onAdFailed(VideoAd videoAd, ResponseStatus errorResponse) {
            errorMapper.onFailed(errorResponse);
        }
    };

    public AvocarrotVideoAdapter(AvocarrotProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public void loadConfig(JSONObject settingsToInit) throws InvalidConfigException {
        this.settings = new AvocarrotSettings(settingsToInit);
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public void checkIntegration() {
        // Uses the activity passed to setActivity, so that call must come first; the required
        // activity here is Avocarrot's VAST player with fullscreen theme.
        ActivityRegistrar registrar = new ActivityRegistrar(this, this.activity);
        registrar.registerDefaults();

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("android:configChanges", "orientation|screenSize");
        attributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        registrar.checker.requireActivity("com.avocarrot.sdk.video.vast.VastActivity", attributes);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void load() {
        // The ad object is stored at once, before any callback, so isReady can poll it; success or
        // failure arrives through adCallback.
        this.videoAd = VideoAdPool.load(this.activity, this.settings.adUnitId, false, this.adCallback);
    }

    @Override
    public boolean isReady() {
        // False both before any load and after destroy, and while the stored ad is still loading.
        return (this.videoAd != null && this.videoAd.isReady());
    }

    @Override
    public void destroy() {
        if (this.videoAd != null) {
            // onActivityDestroyed is called only on an existing ad; a second destroy just clears
            // the already null field.
            this.videoAd.onActivityDestroyed();
        }
        this.videoAd = null;
    }

    @Override
    public void show() {
        // Expects load to have produced an ad; callers check isReady first.
        this.videoAd.showAd();
    }

    @Override
    public void setListener(com.bribetra.sdk.mediation.rewarded.RewardedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoadListener(com.bribetra.sdk.mediation.AdapterLoadListener listener) {
        // The load listener lives on errorMapper, which is what onAdLoaded and onAdFailed report
        // to.
        this.errorMapper.listener = listener;
    }

    @Override
    public void setOptions(AdapterOptions options) {
        // no operation required
    }

}
