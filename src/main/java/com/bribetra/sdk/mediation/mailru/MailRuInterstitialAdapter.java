/*
 * Wraps a myTarget InterstitialAd for the mediation interstitial contract. initialize only checks
 * that the app manifest declares the permissions and the myTarget activity listed there; loadAd
 * releases any previous ad, creates a new one for the configured slot and the activity, and starts
 * loading. The ad's listener sets the loaded flag and reports load results through
 * MyTargetLoadHandler, while display, dismiss and click go straight to the
 * InterstitialAdapterListener when one is set. isReady is true only between a successful load and
 * the next destroy or loadAd.
 */
package com.bribetra.sdk.mediation.mailru;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.ConfigException;
import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.my.target.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MailRuInterstitialAdapter
        implements InterstitialAdapter {

    Activity activity = null;
    private MailRuAdapter provider = null;
    private MailRuAdConfig config = null;
    private InterstitialAd interstitialAd = null;
    /**
     * Set only by onLoad and reset by loadAd; destroy leaves it alone, but isReady also needs an
     * ad object.
     */
    boolean loaded = false;
    /**
     * Receives the mediation event listener through setEventListener and handles load success and
     * no-ad reasons.
     */
    MyTargetLoadHandler loadHandler = new MyTargetLoadHandler(this);
    InterstitialAdapterListener listener = null;

    public MailRuInterstitialAdapter(MailRuAdapter provider) {
        this.provider = provider;
    }

    @Override
    public void initialize() {

        // The activity is handed to the checker, so setActivity should run before initialize.
        ManifestChecker manifestHelper = new ManifestChecker("MailRu", this.activity);
        manifestHelper.addPermission("android.permission.INTERNET");
        manifestHelper.addPermission("android.permission.ACCESS_NETWORK_STATE");
        Map<String, String> manifestActivityAttrs = new HashMap<>();
        // These are the attributes the checker expects on the myTarget activity entry.
        manifestActivityAttrs.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        manifestHelper.addActivity("com.my.target.ads.MyTargetActivity", manifestActivityAttrs);
        manifestHelper.check();

    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setEventListener(MediationEventListener eventListener) {
        this.loadHandler.eventListener = eventListener;
    }

    @Override
    public void setOptions(MediationOptions options) {
    }

    @Override
    public void setListener(InterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseConfig(JSONObject config) throws ConfigException {
        if (config != null) {
            this.config = new MailRuAdConfig(config);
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
    public void loadAd() {
        // Needs a parsed config and the activity. A previous ad is released first.
        this.destroy();
        // Reset after destroy so a flag from an earlier load cannot make the new ad look ready
        // before its own onLoad.
        this.loaded = false;
        // slotId is narrowed by an int cast; parseConfig must have run first or this throws
        // NullPointerException.
        this.interstitialAd = new InterstitialAd((int) this.config.slotId, this.activity);
        // The listener is attached before load so that the load result reaches this adapter.
        this.interstitialAd.setListener(this.adListener);

        this.interstitialAd.load();
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd != null && this.loaded;
    }

    @Override
    public void destroy() {
        if (this.interstitialAd != null) {
            // Detaching the listener first keeps late callbacks from the old ad away from the
            // loaded flag and the adapter listener.
            this.interstitialAd.setListener(null);
            this.interstitialAd.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public NetworkAdapter getProvider() {
        return this.provider;
    }

    @Override
    public void show() {
        // Requires an ad created by loadAd with no destroy since; otherwise this throws
        // NullPointerException.
        this.interstitialAd.show();
    }

    private InterstitialAd.InterstitialAdListener adListener = new InterstitialAd.InterstitialAdListener() {

        @Override
        public void onClick(InterstitialAd interstitialAd) {
            // Show-side events are skipped when no listener is set.
            if (MailRuInterstitialAdapter.this.listener != null)
                MailRuInterstitialAdapter.this.listener.onAdClicked(MailRuInterstitialAdapter.this);
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {
            if (MailRuInterstitialAdapter.this.listener != null)
                MailRuInterstitialAdapter.this.listener.onAdClosed(MailRuInterstitialAdapter.this);
        }

        @Override
        public void onDisplay(InterstitialAd interstitialAd) {
            if (MailRuInterstitialAdapter.this.listener != null)
                MailRuInterstitialAdapter.this.listener.onAdShown();
        }

        @Override
        public void onLoad(InterstitialAd interstitialAd) {
            MailRuInterstitialAdapter.this.loaded = true;
            MailRuInterstitialAdapter.this.loadHandler.onAdLoaded();
        }

        @Override
        public void onNoAd(String reason, InterstitialAd interstitialAd) {
            MailRuInterstitialAdapter.this.loadHandler.onNoAd(reason);
        }

        @Override
        public void onVideoCompleted(InterstitialAd interstitialAd) {

        }
    };


}
