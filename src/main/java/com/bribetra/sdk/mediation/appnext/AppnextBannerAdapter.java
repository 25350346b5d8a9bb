/*
 * Shows Appnext banners for the mediation layer. The requested BannerFormat is fixed at
 * construction, and configure supplies the placement id. loadAd combines these with network-wide
 * AppnextSettings held by the provider (mute, autoplay, creative type, video length) to build a
 * BannerAdRequest and a fresh BannerView. Load results flow from the banner listener into the
 * AppnextAdState object, whose loaded flag together with a live view makes isAdReady true; clicks
 * go to the BannerAdapterListener. loadAd and getSize map formats the same way, so both accept
 * only auto, 320x50 and 300x250.
 */
package com.bribetra.sdk.mediation.appnext;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.exceptions.mediation.AdapterConfigurationException;
import com.bribetra.sdk.exceptions.mediation.MissingConfigurationException;
import com.bribetra.sdk.exceptions.mediation.UnsupportedBannerFormatException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapterListener;
import com.bribetra.sdk.model.PixelSize;
import com.bribetra.sdk.model.ad.BannerFormat;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

import org.json.JSONObject;

public final class AppnextBannerAdapter implements BannerAdapter {

    private AppnextMediationProvider provider = null;
    private Context context = null;
    private BannerFormat bannerSize = null;
    private AppnextConfig config = null;
    private BannerView bannerView = null;
    BannerAdapterListener listener = null;
    /**
     * Holds the load callback and the loaded flag; the banner listener feeds load success and
     * errors into it.
     */
    AppnextAdState state = new AppnextAdState(this);
    /**
     * Only forwarded with click notifications; the request's mute setting comes from the
     * provider's settings instead.
     */
    boolean muted;

    public AppnextBannerAdapter(AppnextMediationProvider provider,
                                Context context,
                                BannerFormat bannerSize, boolean muted) {
        this.provider = provider;
        this.context = context;
        this.bannerSize = bannerSize;
        this.muted = muted;
    }

    @Override
    public void prepare() {
        // nothing to do
    }

    @Override
    public void setAudienceTargeting(AudienceTargeting audienceTargeting) {
        // nothing to do
    }

    @Override
    public void configure(JSONObject jsonObject) throws AdapterConfigurationException {
        if (null == jsonObject) {
            // A null configuration is rejected with the network's name, so config is only ever
            // replaced by a parsed AppnextConfig.
            throw new MissingConfigurationException(this.provider.getName());
        }
        this.config = new AppnextConfig(jsonObject);
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public void setBannerAdapterListener(BannerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoadCallback(AdapterLoadCallback callback) {
        this.state.callback = callback;
    }

    @Override
    public boolean isAdReady() {
        // Both a view and a reported load are required, so this is false before loadAd, after
        // destroy, and while a load is still pending.
        return (
                null != this.bannerView &&
                        this.state.loaded
        );
    }

    @Override
    public View getView() {
        return this.bannerView;
    }

    @Override
    public void loadAd() throws UnsupportedBannerFormatException {
        // The provider's settings are null until the provider's configure runs, so that must
        // happen before any banner load.
        AppnextSettings appnextSettings = this.provider.settings;
        BannerAdRequest bannerRequest = new BannerAdRequest();
        bannerRequest.setMute(appnextSettings.mute);
        bannerRequest.setAutoPlay(appnextSettings.autoPlay);
        bannerRequest.setCreativeType(appnextSettings.creativeType.bannerType);
        bannerRequest.setVideoLength(appnextSettings.videoLength.value);
        this.bannerView = new BannerView(this.context);
        BannerSize appnextBannerSize = null;
        // Auto and 320x50 both become Appnext's standard banner and 300x250 becomes a medium
        // rectangle; any other format throws.
        switch (this.bannerSize) {
            case BANNER_AUTO:
            case BANNER_320x50:
                appnextBannerSize = BannerSize.BANNER;
                break;
            case BANNER_300x250:
                appnextBannerSize = BannerSize.MEDIUM_RECTANGLE;
                break;
            default:
                throw new UnsupportedBannerFormatException(this, this.bannerSize);
        }
        this.bannerView.setBannerSize(appnextBannerSize);
        this.bannerView.setPlacementId(this.config.placementId);
        // The listener is attached before loading starts so the load result is delivered here.
        this.bannerView.setBannerListener(this.bannerListener);
        this.bannerView.loadAd(bannerRequest);
    }

    private final BannerListener bannerListener = new BannerListener() {
        // The placement id reported by Appnext is ignored; only the fact that a load succeeded is
        // recorded.
        public void onAdLoaded(String placementId) {
            state.onAdLoaded();
        }

        @Override
        public void adImpression() {
            // nothing
        }

        @Override
        public void onAdClicked() {
            if (null != listener) {
                // The muted flag given at construction travels with every click notification.
                listener.onBannerClicked(AppnextBannerAdapter.this, muted);
            }
        }

        @Override
        public void onError(AppnextError error) {
            // Only the error's message text reaches the load state.
            state.onAdLoadFailed(error.getErrorMessage());
        }
    };

    @Override
    public void destroy() {
        if (null != this.bannerView) {
            // The view is destroyed before the reference is dropped, so getView returns null and
            // isAdReady is false afterwards.
            this.bannerView.destroy();
        }
        this.bannerView = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.provider;
    }

    @Override
    public PixelSize getSize() throws UnsupportedBannerFormatException {
        // Mirrors loadAd's mapping: BANNER_AUTO resolves to BANNER_320x50 and 300x250 stays as is,
        // then the chosen format is turned into pixels using the context.
        BannerFormat resolvedFormat = null;
        switch (this.bannerSize) {
            case BANNER_AUTO:
            case BANNER_320x50:
                resolvedFormat = BannerFormat.BANNER_320x50;
                break;
            case BANNER_300x250:
                resolvedFormat = this.bannerSize;
                break;
            default:
                throw new UnsupportedBannerFormatException(this, this.bannerSize);
        }
        return resolvedFormat.toPixelSize(this.context);
    }

}
