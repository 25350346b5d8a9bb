/*
 * Shows DoubleClick banners through the SDK's banner adapter interface. loadConfig must supply a
 * config before load; each load destroys any previous PublisherAdView, builds a new one sized from
 * bannerSize and sends a request built by the provider with its targeting. adListener sets loaded
 * and forwards load results to loadCallbacks, whose listener comes from setLoadListener, and
 * reports leaving the application as a click to the banner listener along with the enabled flag.
 * getView returns the current view, and destroy releases both the view and the context.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.exception.mediation.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.json.JSONObject;

/**
 * Double click banner adapter implementation.
 */
public final class DoubleClickBannerAdapter implements com.bribetra.sdk.mediation.banner.BannerAdapter {

    private DoubleClickProvider provider = null;
    private Context context = null;
    // informations of the ad
    private com.bribetra.sdk.model.ad.BannerSize bannerSize = null;
    /**
     * Passed in at construction and only handed on with each click report.
     */
    boolean enabled;
    // settings
    private DoubleClickConfig config = null;
    // the ad
    private PublisherAdView adView = null;
    /**
     * Set by onAdLoaded and cleared by each new load, which isReady also checks.
     */
    boolean loaded = false;
    // Loading callbacks
    LoadCallbacks loadCallbacks = new LoadCallbacks(this);
    // Callback
    com.bribetra.sdk.mediation.banner.BannerListener callback = null;
    // Ad listener
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            DoubleClickBannerAdapter.this.loaded = true;
            DoubleClickBannerAdapter.this.loadCallbacks.onLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            DoubleClickBannerAdapter.this.loadCallbacks.onLoadFailed(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            if (DoubleClickBannerAdapter.this.callback != null) {
                // Leaving the application is the only event this adapter reports as a click.
                DoubleClickBannerAdapter.this.callback.onAdClicked(DoubleClickBannerAdapter.this, DoubleClickBannerAdapter.this.enabled);
            }
        }
    };

    public DoubleClickBannerAdapter(DoubleClickProvider mediationProvider, Context applicationContext, com.bribetra.sdk.model.ad.BannerSize bannerSize, boolean enabled) {
        super();
        this.provider = mediationProvider;
        this.context = applicationContext;
        this.bannerSize = bannerSize;
        this.enabled = enabled;
    }

    /**
     * Maps the SDK size to an AdSize, for example BANNER_300x250 to MEDIUM_RECTANGLE and
     * BANNER_AUTO to SMART_BANNER; any other value throws, so both load and getSize fail for it.
     */
    private AdSize buildAdSize() throws UnsupportedBannerSizeException {
        switch (this.bannerSize) {
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            case BANNER_AUTO:
                return AdSize.SMART_BANNER;
            default:
                throw new UnsupportedBannerSizeException(this, this.bannerSize);
        }
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadConfig(JSONObject settingsToInit) throws InvalidConfigException {
        // A null config is rejected with the provider's name; checking its content is left to
        // DoubleClickConfig.
        if (settingsToInit == null) {
            throw new com.bribetra.sdk.exception.mediation.MissingConfigException(this.provider.getName());
        }
        this.config = new DoubleClickConfig(settingsToInit);
    }

    @Override
    public void checkIntegration() {

    }

    @Override
    public void load() throws UnsupportedBannerSizeException {
        // Each load creates a new view, and the old one is destroyed.
        this.loaded = false;
        if (this.adView != null) {
            this.adView.destroy();
        }
        // If buildAdSize throws below, this new view is kept without sizes and loadAd is never
        // reached, so loaded stays false and isReady returns false.
        this.adView = new PublisherAdView(this.context);
        this.adView.setAdUnitId(this.config.adUnitId);
        this.adView.setAdSizes(this.buildAdSize());
        this.adView.setAdListener(this.adListener);
        // The request carries the provider's targeting plus its families and child-directed
        // settings.
        this.adView.loadAd(this.provider.createRequestBuilder().buildRequest());
    }

    @Override
    public boolean isReady() {
        return ((this.adView != null) && (this.loaded));
    }

    /**
     * Releases the view and the context; a later load creates a view from a null context.
     */
    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.adView = null;
        // getSize reads the context, so it has to be called before destroy.
        this.context = null;
    }

    @Override
    public View getView() {
        // Null before the first load and after destroy; each load replaces the view, so callers
        // fetch it again after loading.
        return this.adView;
    }

    @Override
    public com.bribetra.sdk.model.Size getSize() throws UnsupportedBannerSizeException {
        AdSize adSize = this.buildAdSize();
        // Converts the dp size to pixels for this context: AdSize.BANNER is 320x50 dp, so a screen
        // of density 2.0 gives 640x100 pixels.
        return new com.bribetra.sdk.model.Size(adSize.getWidthInPixels(this.context), adSize.getHeightInPixels(this.context));
    }

    @Override
    public void setLoadListener(com.bribetra.sdk.mediation.AdapterLoadListener listener) {
        this.loadCallbacks.loadListener = listener;
    }

    @Override
    public void setListener(com.bribetra.sdk.mediation.banner.BannerListener callback) {
        this.callback = callback;
    }

    @Override
    public void setOptions(AdapterOptions options) {
        // no operation required
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

}
