/*
 * Adapts AdMob banner views to the mediation BannerAdapter contract. The constructor fixes the
 * provider, context, banner size and enabled flag, and configure supplies the placementId. Each
 * load destroys the previous AdView, builds a new one with the mapped AdSize and the provider's
 * request, and resets adLoaded. AdMob callbacks report load results through an AdMobAdLoader and
 * report clicks through the BannerListener. getSize and getView expose the mapped size in pixels
 * and the current view to the host.
 */
package com.bribetra.sdk.mediation.admob;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.model.Dimension;
import com.bribetra.sdk.model.banner.BannerSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

/***
 * AdMob Banner Ad Adapter
 */

public final class AdMobBannerAdapter implements BannerAdapter {
    private AdMobProvider provider = null;
    /**
     * Passed unchanged as the second argument of every onAdClicked call.
     */
    boolean enabled;
    private Context context = null;
    private BannerSize bannerSize = null;
    private AdMobParams config = null;
    private AdView adView = null;
    /**
     * Set only by onAdLoaded and cleared at the start of each load, so it always describes the
     * newest AdView.
     */
    boolean adLoaded = false;
    /**
     * Converts AdMob load results into calls on the loadListener set through setLoadListener.
     */
    AdMobAdLoader loader = new AdMobAdLoader(this);
    private AdListener adListener = new AdListener() {
        public final void onAdFailedToLoad(int errorCode) {
            AdMobBannerAdapter.this.loader.onFailedToLoad(errorCode);
        }

        // Leaving the application is reported as the banner click; there is no separate click
        // callback here.
        public final void onAdLeftApplication() {
            if (AdMobBannerAdapter.this.callback != null) {
                AdMobBannerAdapter.this.callback.onAdClicked(AdMobBannerAdapter.this, AdMobBannerAdapter.this.enabled);
            }
        }

        public final void onAdLoaded() {
            AdMobBannerAdapter.this.adLoaded = true;
            AdMobBannerAdapter.this.loader.onLoaded();
        }
    };
    BannerListener callback = null;

    public AdMobBannerAdapter(AdMobProvider adMobProvider, Context context, BannerSize bannerSize, boolean enabled) {
        this.provider = adMobProvider;
        this.context = context;
        this.bannerSize = bannerSize;
        this.enabled = enabled;
    }

    /**
     * For example, BANNER_300x250 maps to MEDIUM_RECTANGLE. Any size without a case, including one
     * added to BannerSize later, throws UnsupportedBannerSizeException, so load and getSize fail
     * as well.
     */
    private AdSize resolveAdSize() throws UnsupportedBannerSizeException {
        switch (this.bannerSize) {
            case BANNER_AUTO:
                return AdSize.SMART_BANNER;
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            default:
                throw new UnsupportedBannerSizeException(this, this.bannerSize);
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.loader.loadListener = loadListener;
    }

    @Override
    public final void setOptions(AdapterOptions options) {
    }

    @Override
    public final void setListener(BannerListener bannerListener) {
        this.callback = bannerListener;
    }

    @Override
    public final void configure(JSONObject json) throws AdapterConfigException {
        if (json == null) {
            // A null config fails before any params are built, leaving any earlier params in
            // place.
            throw new MissingAdapterConfigException(this.provider.getName());
        }
        this.config = new AdMobParams(json);
    }

    @Override
    public final boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public final AdapterParams getParams() {
        return this.config;
    }

    @Override
    public final void load() throws UnsupportedBannerSizeException {
        // Reset first so that isLoaded stays false until the new view reports onAdLoaded.
        this.adLoaded = false;
        if (this.adView != null) {
            // The old view is destroyed before it is replaced, so repeated loads never keep two
            // live AdViews.
            this.adView.destroy();
        }
        this.adView = new AdView(this.context);
        this.adView.setAdUnitId(this.config.placementId);
        // If the size is unsupported, the exception is thrown here, after the new view has been
        // created but before its request is sent.
        this.adView.setAdSize(resolveAdSize());
        this.adView.setAdListener(this.adListener);
        // The request comes from the provider, so consent and other request settings are applied
        // the same way for every AdMob format.
        this.adView.loadAd(this.provider.buildRequest().build());
    }

    @Override
    public final boolean isLoaded() {
        // Both a view and a successful load callback are needed; each load clears adLoaded.
        return this.adView != null && this.adLoaded;
    }

    @Override
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.adView = null;
        this.context = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.provider;
    }

    @Override
    public final Dimension getSize() throws UnsupportedBannerSizeException {
        AdSize adSize = resolveAdSize();
        // Converts the mapped size to pixels for this context's density. For example, BANNER is
        // 320x50 dp, which is 640x100 pixels on a 2.0 density screen.
        return new Dimension(adSize.getWidthInPixels(this.context), adSize.getHeightInPixels(this.context));
    }

    @Override
    public final View getView() {
        return this.adView;
    }
}
