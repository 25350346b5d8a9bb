/*
 * Puts an InMobi interstitial behind the mediation interface. The activity comes from setActivity
 * or from InMobiAdapter when it creates the adapter, and the placement comes from setConfig. load
 * then builds an InMobiInterstitial with this adapter's listener and starts loading it. Load
 * outcomes go to InMobiLoadHandler. Display, dismissal and leaving the app go to the interstitial
 * listener as shown, closed and clicked. validateManifest checks the app manifest for the
 * permissions and the InMobi ad activity declaration.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.app.Activity;

import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.exceptions.config.MissingAdConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.util.manifest.ManifestValidator;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InMobiInterstitialAdapter implements InterstitialAdapter {

    private InMobiAdapter adapter = null;
    /**
     * Package-private so that InMobiAdapter can set it directly when it creates this adapter.
     */
    Activity activity = null;

    private InMobiInterstitial interstitial = null;

    private InMobiAdConfig adConfig = null;
    /**
     * Built with this adapter when the object is created. setLoadListener fills in its delegate.
     */
    InMobiLoadHandler loadHandler = new InMobiLoadHandler(this);

    /**
     * May be null, so each forwarding callback below checks it first.
     */
    InterstitialAdapterListener callback = null;

    public InMobiInterstitialAdapter(InMobiAdapter adapter) {
        this.adapter = adapter;
    }

    // ###########################################################
    // ### OPERATION

    @Override
    public AdConfig getConfig() {
        return this.adConfig;
    }

    @Override
    public void load() {
        // Needs setConfig and an activity first. The listener is passed to the constructor, so
        // load results come back to this adapter. Each load replaces the previous interstitial
        // reference.
        this.interstitial = new InMobiInterstitial(this.activity, this.adConfig.placementId, this.adListener);
        this.interstitial.load();
    }

    @Override
    public boolean isReady() {
        // False before load and after destroy. Otherwise InMobi's own readiness decides.
        return this.interstitial != null && this.interstitial.isReady();
    }

    @Override
    public void destroy() {
        // Only drops the reference, so isReady returns false afterwards. Nothing is called on the
        // InMobi object itself.
        this.interstitial = null;
    }

    @Override
    public void show() {
        // Throws if called before load or after destroy, because interstitial is null then.
        this.interstitial.show();
    }

    @Override
    public void setConfig(JSONObject parameters) throws InvalidAdConfigException {
        if (parameters == null) {
            // A null config is rejected, and the exception is named after the network.
            throw new MissingAdConfigException(this.adapter.getName());
        }
        this.adConfig = new InMobiAdConfig(parameters);
    }

    @Override
    public NetworkAdapter getNetwork() {
        return this.adapter;
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // NOP
        return false;
    }

    @Override
    public void setLoadListener(LoadListener delegate) {
        this.loadHandler.delegate = delegate;
    }

    @Override
    public void setAdInfo(AdInfo info) {
        // NOP
    }

    @Override
    public void validateManifest() {
        // The "InMobi" label identifies this network to the validator.
        ManifestValidator manifest = new ManifestValidator("InMobi", this.activity);
        // Internet access and network-state access are both required permissions.
        manifest.requirePermission("android.permission.INTERNET");
        manifest.requirePermission("android.permission.ACCESS_NETWORK_STATE");

        Map<String, String> attributes = new HashMap<>();
        // The attribute values the InMobi activity declaration must carry, keyed by attribute
        // name.
        attributes.put("android:configChanges", "keyboardHidden|orientation|keyboard|smallestScreenSize|screenSize");
        attributes.put("android:theme", "@android:style/Theme.Translucent.NoTitleBar");
        attributes.put("android:hardwareAccelerated", "true");
        // The ad activity class that the manifest must declare with the attributes above.
        manifest.requireActivity("com.inmobi.rendering.InMobiAdActivity", attributes);

        // Runs once all of the requirements above have been registered.
        manifest.validate();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setListener(InterstitialAdapterListener callback) {
        this.callback = callback;
    }

    // ###########################################################
    // ### INMOBI CALLBACK

    private InMobiInterstitial.InterstitialAdListener adListener = new InMobiInterstitial.InterstitialAdListener() {

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            // No loaded flag is kept here, because isReady asks the InMobi interstitial directly.
            InMobiInterstitialAdapter.this.loadHandler.onLoadSucceeded();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            InMobiInterstitialAdapter.this.loadHandler.onLoadFailed(inMobiAdRequestStatus);
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            // NOP
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            if (InMobiInterstitialAdapter.this.callback != null) {
                // The shown callback takes no adapter argument.
                InMobiInterstitialAdapter.this.callback.onAdShown();
            }
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            if (InMobiInterstitialAdapter.this.callback != null) {
                // The dismissal is reported as the close of this adapter.
                InMobiInterstitialAdapter.this.callback.onAdClosed(InMobiInterstitialAdapter.this);
            }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            // NOP
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            if (InMobiInterstitialAdapter.this.callback != null) {
                // Leaving the app is reported as a click. onAdInteraction events are ignored.
                InMobiInterstitialAdapter.this.callback.onAdClicked(InMobiInterstitialAdapter.this);
            }
        }
    };
}
