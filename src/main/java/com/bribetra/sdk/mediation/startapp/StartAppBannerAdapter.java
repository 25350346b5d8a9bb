/*
 * Wraps a StartApp Banner view as a banner mediation adapter. loadAd checks the size, releases any
 * earlier banner and builds a new Banner bound to the internal bannerListener; that listener sends
 * load results to the AdapterListener and clicks to the BannerAdapterListener. isAdLoaded turns
 * true only after the new banner reports receiving an ad, and getView then shows and returns that
 * banner, so loadAd must run first.
 */
package com.bribetra.sdk.mediation.startapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.adapter.UnsupportedSizeException;
import com.bribetra.sdk.model.BannerDimensions;
import com.bribetra.sdk.model.type.BannerSize;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.banner.BannerAdapterListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

import org.json.JSONObject;

public final class StartAppBannerAdapter implements BannerMediationAdapter {

    private StartAppProvider provider = null;
    private Context context = null;
    private BannerSize adSize = null;
    private Banner banner = null;
    /**
     * Set true only in onReceiveAd and reset to false by each loadAd; a failed load leaves it
     * false.
     */
    boolean loaded = false;
    AdapterListener listener = null;
    BannerAdapterListener clickListener = null;
    /**
     * One listener is shared by every Banner this adapter creates; destroy detaches it from the
     * old banner, so that banner's late events no longer reach this adapter.
     */
    private BannerListener bannerListener = new BannerListener() {
        @Override
        public void onReceiveAd(View view) {
            StartAppBannerAdapter.this.loaded = true;
            if (StartAppBannerAdapter.this.listener != null) {
                StartAppBannerAdapter.this.listener.onAdLoaded();
            }
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            if (StartAppBannerAdapter.this.listener != null) {
                // The failure callback gives no reason here, so every failure is reported as
                // NO_MORE_INVENTORY.
                MediationError error = new MediationError(StartAppBannerAdapter.this, MediationError.Reason.NO_MORE_INVENTORY);
                StartAppBannerAdapter.this.listener.onAdFailed(error);
            }
        }

        @Override
        public void onClick(View view) {
            if (StartAppBannerAdapter.this.clickListener != null) {
                // Passes along the enabled flag given at construction, which the provider fills
                // from shouldBeVisibleToUser.
                StartAppBannerAdapter.this.clickListener.onBannerClicked(StartAppBannerAdapter.this, StartAppBannerAdapter.this.enabled);
            }
        }
    };
    boolean enabled;

    public StartAppBannerAdapter(StartAppProvider provider, Context context, BannerSize adSize, boolean enabled) {
        this.provider = provider;
        this.context = context;
        this.adSize = adSize;
        this.enabled = enabled;
    }

    @Override
    public void verifyIntegration() {

    }

    @Override
    public void setAdLoadListener(AdLoadListener listener) {

    }

    @Override
    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {

    }

    @Override
    public boolean isSupported(int sdkVersion) {
        // Returns false for every sdkVersion.
        return false;
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public void loadAd() throws UnsupportedSizeException {
        //set the size of the ad
        BannerDimensions dimensions = this.getSize();
        // A previous banner is let go first.
        this.destroy();
        // getSize has already run, so an unsupported size throws before the old banner is
        // released. The flag is cleared after destroy so the new banner counts as loaded only once
        // its own onReceiveAd fires.
        this.loaded = false;

        this.banner = new Banner(this.context, this.bannerListener);
        // Width and height come from toDimensions(context), which is 320x50 for both accepted
        // sizes.
        this.banner.setLayoutParams(new ViewGroup.LayoutParams(dimensions.width, dimensions.height));
    }

    @Override
    public boolean isAdLoaded() {
        return (this.banner != null && this.loaded);
    }

    @Override
    public void destroy() {
        if (this.banner != null) {
            this.banner.setBannerListener(null);
        }
        this.banner = null;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public BannerDimensions getSize() throws UnsupportedSizeException {
        switch (this.adSize) {
            case BANNER_320x50:
                return BannerSize.BANNER_320x50.toDimensions(this.context);
            // BANNER_AUTO also maps to 320x50. Any other size throws UnsupportedSizeException,
            // which loadAd passes on, and a null adSize makes the switch throw
            // NullPointerException.
            case BANNER_AUTO:
                return BannerSize.BANNER_320x50.toDimensions(this.context);
            default:
                throw new UnsupportedSizeException(this, this.adSize);
        }
    }

    @Override
    public void setBannerAdapterListener(BannerAdapterListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getView() {
        // showBanner runs on every call; the banner exists only between loadAd and destroy.
        this.banner.showBanner();
        return this.banner;
    }
}
