/*
 * Adapts the Mobvista interstitial handler to the mediation layer's InterstitialAdapter contract.
 * loadConfig must run before load, because load reads the unit id from the parsed AdConfig. load
 * then builds a fresh MVInterstitialHandler on the activity's application context and starts a
 * preload. The SDK answers through one shared InterstitialListener: it sets the loaded flag and
 * forwards load results to the load listener, and click, close and show results to the show
 * listener. isLoaded needs both a live handler and a successful load, and reset drops the handler
 * so the next load starts clean.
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
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialEventListener;
import com.bribetra.sdk.util.manifest.ManifestEditor;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InterstitialAd2 implements InterstitialAdapter {

    /**
     * Set by the provider right after construction; load and requireManifestEntries both
     * dereference it, so it must be set before either runs.
     */
    Activity activity;
    /**
     * Set only by onInterstitialLoadSuccess and cleared by load() and reset().
     */
    boolean loaded = false;
    /**
     * The owning provider; its name is used in config errors and passed to the manifest editor.
     */
    private MobvistaProvider provider = null;
    /**
     * Parsed per-ad configuration; null until loadConfig succeeds, and load reads its unitId.
     */
    private AdConfig adConfig = null;
    /**
     * Each callback copies a listener into a local before the null check, so a listener cleared
     * between the check and the call is never dereferenced as null.
     */
    ProviderAdListener loadListener = null;
    InterstitialEventListener showListener = null;
    /**
     * Replaced on every load; null before the first load and after reset.
     */
    private MVInterstitialHandler handler;

    public InterstitialAd2(MobvistaProvider provider) {
        this.provider = provider;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public boolean isLoaded() {
        // A handler alone is not enough, because load creates it before the preload finishes; only
        // onInterstitialLoadSuccess sets loaded.
        return this.handler != null && this.loaded;
    }

    @Override
    public boolean isFormatSupported(int adFormat) {
        return false;
    }

    @Override
    public void show() {
        // Relies on load having run; the SDK reports the outcome through onInterstitialShowSuccess
        // or onInterstitialShowFail.
        this.handler.show();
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
    public void setShowListener(InterstitialEventListener listener) {
        this.showListener = listener;
    }

    @Override
    public void loadConfig(JSONObject jsonConfiguration) throws ConfigException {
        if (jsonConfiguration == null) {
            // The exception carries the provider name, here "Mobvista".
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
        // Entries are only staged on the editor; nothing is written until apply runs at the end.
        ManifestEditor manifestEditor = new ManifestEditor(this.provider.getName(), this.activity);

        // <activity name="com.mobvista.msdk.interstitial.view.MVInterstitialActivity">
        Map<String, String> attributes = new HashMap<>();
        // The SDK's interstitial activity is declared as locked to portrait.
        attributes.put("android:screenOrientation", "portrait");
        manifestEditor.addActivity("com.mobvista.msdk.interstitial.view.MVInterstitialActivity", attributes);

        // <uses-permission android:name="android.permission.INTERNET"/>
        manifestEditor.addPermission("android.permission.INTERNET");

        // <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>
        manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");

        manifestEditor.apply();
    }

    @Override
    public void load() {
        // Cleared first so that isLoaded reports false while the new preload is pending, even if
        // an earlier load had succeeded.
        this.loaded = false;
        // The SDK takes its request properties as a map; only the unit id key is set.
        Map map = new HashMap<>();
        map.put("unit_id", this.adConfig.unitId);

        this.handler = new MVInterstitialHandler(this.activity.getApplicationContext(),
                map
        );
        // The listener is attached before preload so that no callback from this request arrives
        // unheard.
        this.handler.setInterstitialListener(this.interstitialListener);
        this.handler.preload();
    }

    @Override
    public void reset() {
        // The listener is taken off the dropped handler, so a late callback from it cannot set
        // loaded.
        if (this.handler != null) {
            this.handler.setInterstitialListener(null);
        }
        this.handler = null;
        this.loaded = false;
    }

    private final InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdClick() {
            InterstitialEventListener listener = InterstitialAd2.this.showListener;
            if (listener != null) {
                listener.onClick(InterstitialAd2.this);
            }
        }

        @Override
        public void onInterstitialClosed() {
            AdCloseListener acl = InterstitialAd2.this.showListener;
            if (acl != null) {
                acl.onClosed(InterstitialAd2.this);
            }
        }

        @Override
        public void onInterstitialLoadFail(String errorMsg) {
            // Load failures map to UNKNOWN, because the SDK supplies only a message string.
            AdError ae = new AdError(InterstitialAd2.this, AdError.ErrorType.UNKNOWN, errorMsg);

            ProviderAdListener pal = InterstitialAd2.this.loadListener;
            if (pal != null) {
                pal.onLoadFailed(ae);
            }
        }

        @Override
        public void onInterstitialLoadSuccess() {
            // The flag is set before notifying, so a listener that calls isLoaded from onLoaded
            // sees true.
            InterstitialAd2.this.loaded = true;

            ProviderAdListener pal = InterstitialAd2.this.loadListener;
            if (pal != null) {
                pal.onLoaded();
            }
        }

        @Override
        public void onInterstitialShowFail(String errorMsg) {
            AdError ae = new AdError(InterstitialAd2.this, AdError.ErrorType.UNKNOWN, errorMsg);

            InterstitialEventListener eel = InterstitialAd2.this.showListener;
            if (eel != null) {
                eel.onShowFailed(InterstitialAd2.this, ae);
            }
        }

        @Override
        public void onInterstitialShowSuccess() {
            InterstitialEventListener eel = InterstitialAd2.this.showListener;
            if (eel != null) {
                eel.onShown();
            }
        }
    };

    @Override
    public void setSettings(ProviderSettings providerSettings) {
        // ignore
    }

}
