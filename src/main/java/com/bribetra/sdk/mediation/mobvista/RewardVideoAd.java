/*
 * Adapts the Mobvista rewarded-video handler to the mediation layer's RewardVideoAdapter contract.
 * After loadConfig parses the unit and placement ids, load creates an MVRewardVideoHandler for the
 * activity and unit, attaches the shared videoListener and starts loading. Readiness is then read
 * straight from the handler rather than kept in a flag. The listener forwards load success and
 * failure to the load listener, and click, show, show failure and close to the show listener.
 * reset drops the handler, so isLoaded reports false until the next load.
 */
package com.bribetra.sdk.mediation.mobvista;

import android.app.Activity;

import com.bribetra.sdk.exception.config.ConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.AdCloseListener;
import com.bribetra.sdk.mediation.AdConfigData;
import com.bribetra.sdk.mediation.AdError;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.ProviderSettings;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdListener;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdapter;
import com.bribetra.sdk.util.manifest.ManifestEditor;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RewardVideoAd implements RewardVideoAdapter {

    /**
     * Passed directly to the handler at load and to the manifest editor, so it must be set before
     * either runs.
     */
    Activity activity = null;
    ProviderAdListener loadListener = null;
    RewardVideoAdListener showListener = null;
    private MobvistaProvider provider = null;
    /**
     * load reads unitId from it and show reads placementId.
     */
    private AdConfig adConfig = null;
    private MVRewardVideoHandler handler;

    public RewardVideoAd(MobvistaProvider provider) {
        this.provider = provider;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK handler itself, so unlike the interstitial adapter no
        // loaded flag is kept.
        return this.handler != null && this.handler.isReady();
    }

    @Override
    public boolean isFormatSupported(int adFormat) {
        return false;
    }

    @Override
    public void show() {
        // Shows the ad under the placement id from the config.
        this.handler.show(this.adConfig.placementId, "");
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setLoadListener(ProviderAdListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setShowListener(RewardVideoAdListener listener) {
        this.showListener = listener;
    }

    @Override
    public void loadConfig(JSONObject jsonConfiguration) throws ConfigException {
        if (jsonConfiguration == null) {
            throw new MissingConfigException(this.provider.getName());
        }
        this.adConfig = new AdConfig(jsonConfiguration);
    }

    @Override
    public AdConfigData getConfig() {
        return this.adConfig;
    }

    @Override
    public void requireManifestEntries() {
        ManifestEditor manifestEditor = new ManifestEditor(this.provider.getName(), this.activity);

        // <activity name="com.mobvista.msdk.reward.player.MVRewardVideoActivity">
        Map<String, String> attributes = new HashMap<>();
        // The player activity declares that it handles orientation, keyboard and screen-size
        // changes itself, so Android does not recreate it on rotation, and its theme runs it full
        // screen without a title bar.
        attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
        attributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        manifestEditor.addActivity("com.mobvista.msdk.reward.player.MVRewardVideoActivity", attributes);

        // <uses-permission android:name="android.permission.INTERNET"/>
        manifestEditor.addPermission("android.permission.INTERNET");

        // <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>
        manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");

        manifestEditor.apply();
    }

    @Override
    public void load() {
        // A new handler is made on every load, bound to the activity and to the unit id from
        // loadConfig.
        this.handler = new MVRewardVideoHandler(activity, this.adConfig.unitId);
        this.handler.setRewardVideoListener(this.videoListener);
        this.handler.load();
    }

    @Override
    public void reset() {
        this.handler = null;
    }

    private final RewardVideoListener videoListener = new RewardVideoListener() {

        @Override
        public void onVideoAdClicked(String unitId) {
            RewardVideoAdListener rewardVAL = RewardVideoAd.this.showListener;
            if (rewardVAL != null) {
                rewardVAL.onClicked(RewardVideoAd.this);
            }
        }

        @Override
        public void onShowFail(String reason) {
            {
                // Show failures map to UNKNOWN and carry the SDK's reason text.
                AdError ae = new AdError(RewardVideoAd.this, AdError.ErrorType.UNKNOWN, reason);

                RewardVideoAdListener eel = RewardVideoAd.this.showListener;
                if (eel != null) {
                    eel.onShowFailed(RewardVideoAd.this, ae);
                }
            }
        }

        /**
         * Rewarded video ad show success
         */
        @Override
        public void onAdShow() {
            RewardVideoAd.this.showListener.onShown();
        }

        /**
         * Rewarded video ad closed
         */
        @Override
        public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
            // The show listener is used through its AdCloseListener type; the completion flag and
            // the reward name and amount are not passed on, so a close is reported the same way
            // whether or not the video was watched to the end.
            AdCloseListener acl = RewardVideoAd.this.showListener;
            if (acl != null) {
                acl.onClosed(RewardVideoAd.this);
            }
        }

        @Override
        public void onVideoLoadFail(String reason) {
            AdError ae = new AdError(RewardVideoAd.this, AdError.ErrorType.UNKNOWN, reason);

            ProviderAdListener pal = RewardVideoAd.this.loadListener;
            if (pal != null) {
                pal.onLoadFailed(ae);
            }
        }

        /**
         * The ad is ready to show.
         */
        @Override
        public void onVideoLoadSuccess(String unitId) {
            // The unitId argument is not checked, since each handler is created for a single unit.
            ProviderAdListener pal = RewardVideoAd.this.loadListener;
            if (pal != null) {
                pal.onLoaded();
            }
        }
    };

    @Override
    public void setSettings(ProviderSettings providerSettings) {
    }

}
