/*
 * Puts an InMobi banner behind the mediation banner interface. setConfig parses the placement id.
 * load discards any earlier banner view and builds a new one sized 320x50 dp. The InMobi listener
 * then drives the state: a successful load sets loaded and informs InMobiLoadHandler, a failure
 * passes its status on, and leaving the application is reported to the banner listener as a click.
 * isReady needs both a live banner and a completed load.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.exceptions.config.MissingAdConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.model.Dimension;
import com.bribetra.sdk.model.banner.BannerSize;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

import org.json.JSONObject;

public final class InMobiBannerAdapter implements BannerAdapter {

    private InMobiAdapter adapter = null;

    private Context context = null;
    private BannerSize adSize = null;

    private InMobiBanner banner = null;
    /**
     * Set only by the success callback and cleared at the start of each load.
     */
    boolean loaded = false;

    private InMobiAdConfig adConfig = null;
    /**
     * Built with this adapter when the object is created. setLoadListener later fills in its
     * delegate.
     */
    InMobiLoadHandler loadHandler = new InMobiLoadHandler(this);
    /**
     * Taken from the constructor and passed unchanged with every click report.
     */
    boolean enabled = false;

    BannerListener listener = null;

    public InMobiBannerAdapter(InMobiAdapter adapter, Context context, BannerSize adSize, boolean enabled) {
        this.adapter = adapter;
        this.context = context;
        this.adSize = adSize;
        this.enabled = enabled;
    }

    // ###########################################################
    // ### INTERNAL OPERATION

    @Override
    public void validateManifest() {
        // NOP
    }

    @Override
    public AdConfig getConfig() {
        return this.adConfig;
    }

    @Override
    public void load() {
        // Needs setConfig() first, or adConfig is null. Each load builds a new banner view, after
        // letting go of the previous one.
        this.destroy();
        // Reset here so isReady stays false until the new banner reports success.
        this.loaded = false;
        this.banner = new InMobiBanner(this.context, this.adConfig.placementId);
        // The listener is attached before load so that no result is missed.
        this.banner.setListener(this.adListener);

        // 320x50 in density-independent pixels
        float density = this.context.getResources().getDisplayMetrics().density;
        // Both sizes are truncated to int. At density 2.0 the view is 640x100 px; at density 2.625
        // it is 840x131, because 50 x 2.625 = 131.25.
        this.banner.setLayoutParams(new ViewGroup.LayoutParams((int) (320.0F * density), (int) (density * 50.0F)));

        this.banner.load();
    }

    @Override
    public boolean isReady() {
        return this.banner != null && this.loaded;
    }

    @Override
    public void destroy() {
        if (this.banner != null) {
            // Detaches the listener, so the old banner no longer points at this adapter's
            // callbacks.
            this.banner.setListener(null);
        }
        // Cleared so that isReady returns false and getView returns null.
        this.banner = null;
    }

    @Override
    public void setConfig(JSONObject parameters) throws InvalidAdConfigException {
        if (parameters == null) {
            // A null config is rejected, and the exception carries the network name "InMobi".
            throw new MissingAdConfigException(this.adapter.getName());
        }
        this.adConfig = new InMobiAdConfig(parameters);
    }

    @Override
    public Dimension getAdSize() {
        // Always reports 320x50 converted for this context, matching the layout size set in load.
        return BannerSize.BANNER_320x50.toAdSize(this.context);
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
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    // ###########################################################
    // ### INMOBI CALLBACK

    private InMobiBanner.BannerAdListener adListener = new InMobiBanner.BannerAdListener() {

        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
            // loaded is set before the handler is told, so isReady is already true inside the
            // delegate's callback.
            InMobiBannerAdapter.this.loaded = true;
            InMobiBannerAdapter.this.loadHandler.onLoadSucceeded();
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // loaded is left false, as load set it.
            InMobiBannerAdapter.this.loadHandler.onLoadFailed(inMobiAdRequestStatus);
        }

        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            // NOP
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            // NOP
        }

        @Override
        public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            // NOP
        }

        @Override
        public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            // NOP
        }

        @Override
        public void onUserLeftApplication(InMobiBanner inMobiBanner) {
            if (InMobiBannerAdapter.this.listener != null) {
                // Leaving the app is the only signal treated as a click. The enabled flag is
                // passed on with it.
                InMobiBannerAdapter.this.listener.onAdClicked(InMobiBannerAdapter.this, InMobiBannerAdapter.this.enabled);
            }
        }
    };

    // ###########################################################
    // ### GETTERS

    @Override
    public View getView() {
        // Null before the first load and after destroy.
        return this.banner;
    }

    @Override
    public NetworkAdapter getNetwork() {
        return this.adapter;
    }
}
