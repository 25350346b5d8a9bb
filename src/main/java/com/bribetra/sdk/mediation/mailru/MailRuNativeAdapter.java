/*
 * Wraps a myTarget native ad for the mediation native contract and turns its promo banner into a
 * MediationNativeAd. parseConfig keeps both the raw JSON and a parsed config; loadAd then creates
 * a NativeAd for the configured slot with automatic image loading off and starts loading, and the
 * listener sets the loaded flag and reports results through MyTargetLoadHandler. buildAds creates
 * the single mediation ad lazily from the loaded banner and caches it in ads, which click reports
 * rely on. The view factory methods return null, so the caller supplies the ViewGroup passed to
 * registerView.
 */
package com.bribetra.sdk.mediation.mailru;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd.Image;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.error.adapter.ConfigException;
import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapterListener;
import com.bribetra.sdk.model.ad.NativeAdStyle;
import com.bribetra.sdk.model.layout.NativeAdLayout;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapteur pour la gestion des films natifs de la régie MailRu.
 * Cette classe permet de transformer les instances de films natifs de la régie en des instances de films natifs.
 */
public final class MailRuNativeAdapter implements NativeAdapter {

    private MailRuAdapter provider = null;
    private Context context = null;
    private NativeAd nativeAd = null;
    /**
     * Holds at most one ad, added by buildAds; destroy empties it, and onClick reads element 0.
     */
    List<MediationNativeAd> ads = new ArrayList<>();
    /**
     * Set by onLoad and reset by loadAd; isReady also needs the ad object and its banner.
     */
    boolean loaded = false;
    private MailRuAdConfig config = null;
    /**
     * Kept alongside the parsed config so getRawConfig returns the JSON exactly as received.
     */
    private JSONObject rawConfig = null;
    MyTargetLoadHandler loadHandler = new MyTargetLoadHandler(this);
    NativeAdapterListener listener = null;

    private int slotIndex;


    public MailRuNativeAdapter(MailRuAdapter provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void parseConfig(JSONObject config) throws ConfigException {
        if (config != null) {
            this.rawConfig = config;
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
    public JSONObject getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public AdConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadAd() {
        // Reset first so isReady stays false until the new ad's onLoad arrives.
        this.loaded = false;
        // parseConfig must have run first, since config supplies the slot id, which is narrowed by
        // an int cast.
        this.nativeAd = new NativeAd((int) this.config.slotId, this.context, null);
        // With automatic loading off, only the image URLs and sizes are carried into the mediation
        // ad by toImage.
        this.nativeAd.setAutoLoadImages(false);
        this.nativeAd.setListener(this.nativeAdListener);
        this.nativeAd.load();
    }

    @Override
    public boolean isReady() {
        // All three must hold: an ad object, a completed load, and a banner from that ad.
        return this.nativeAd != null && this.loaded && this.nativeAd.getBanner() != null;
    }

    @Override
    public void destroy() {
        // The network ad lets go of its view and listener, so a later click reaches nothing. After
        // clearing, the next buildAds rebuilds from whatever nativeAd is current.
        if (this.nativeAd != null) {
            this.nativeAd.setListener(null);
            this.nativeAd.unregisterView();
        }
        this.ads.clear();
        this.nativeAd = null;
    }

    @Override
    public NetworkAdapter getProvider() {
        return this.provider;
    }

    @Override
    public List<MediationNativeAd> buildAds() {
        // Builds only while the cache is empty, so repeated calls return the same list and ad
        // until destroy clears it.
        if (this.ads.size() == 0) {
            MediationNativeAd ad = new MediationNativeAd(this, this.nativeAd);
            // Needs a loaded ad: before loadAd or after destroy nativeAd is null and this throws
            // NullPointerException.
            NativePromoBanner promoBanner = this.nativeAd.getBanner();
            ad.setTitle(promoBanner.getTitle());
            ad.setDescription(promoBanner.getDescription());
            ad.setCallToAction(promoBanner.getCtaText());
            String navigationType = promoBanner.getNavigationType();
            // Rating is copied only when the navigation type equals store; any other value leaves
            // rating at its default.
            if (navigationType.equals("store")) {
                ad.rating = promoBanner.getRating();
            }
            // Either image may be missing; toImage turns a null ImageData into a null image.
            ad.icon = toImage(Image.Type.ICON, promoBanner.getIcon());
            ad.cover = toImage(Image.Type.COVER, promoBanner.getImage());
            this.ads.add(ad);
        }
        return this.ads;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public void setNativeAdOptions(NativeAdOptions options) {
    }

    @Override
    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public void setOptions(MediationOptions options) {
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View createViewFor(Context context, com.bribetra.sdk.NativeAd nativeAd) {
        return null;
    }

    @Override
    public View createStyledView(Context context, com.bribetra.sdk.NativeAd nativeAd, NativeAdLayout layout, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    @Override
    public void prepareView(Context context, com.bribetra.sdk.NativeAd nativeAd) {

    }

    @Override
    public void registerView(com.bribetra.sdk.NativeAd nativeAd, ViewGroup view) {
        // The cast relies on the ad having come from buildAds, which creates MediationNativeAd
        // instances wrapping the myTarget NativeAd.
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // Links the view on the mediation side, then the wrapped myTarget ad registers the same
        // view itself.
        ad.link(view, false);
        ((NativeAd) ad.networkAd).registerView(view);
    }

    @Override
    public void unregisterView(com.bribetra.sdk.NativeAd nativeAd) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // Undoes registerView on both the mediation ad and the wrapped myTarget ad.
        ad.unlink();
        ((NativeAd) ad.networkAd).unregisterView();
    }

    @Override
    public void applyStyle(com.bribetra.sdk.NativeAd nativeAd, NativeAdStyle style) {

    }

    @Override
    public void recycleView(Context context, com.bribetra.sdk.NativeAd nativeAd) {

    }

    @Override
    public void onAdShown(com.bribetra.sdk.NativeAd nativeAd) {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void setEventListener(MediationEventListener eventListener) {
        this.loadHandler.eventListener = eventListener;
    }

    @Override
    public void setListener(NativeAdapterListener listener) {
        this.listener = listener;
    }

    private NativeAd.NativeAdListener nativeAdListener = new NativeAd.NativeAdListener() {
        @Override
        public void onLoad(com.my.target.core.facades.b ad) {
            // The ad argument is not used; the adapter keeps working with its own nativeAd field.
            MailRuNativeAdapter.this.loaded = true;
            MailRuNativeAdapter.this.loadHandler.onAdLoaded();
        }

        @Override
        public void onNoAd(String reason, com.my.target.core.facades.b ad) {
            MailRuNativeAdapter.this.loadHandler.onNoAd(reason);
        }

        @Override
        public void onClick(com.my.target.core.facades.b ad) {
            // Clicks are reported against the first cached ad, so buildAds must have run; with an
            // empty list get(0) throws IndexOutOfBoundsException.
            if (MailRuNativeAdapter.this.listener != null)
                MailRuNativeAdapter.this.listener.onAdClicked(MailRuNativeAdapter.this.ads.get(0));
        }
    };

    /**
     * Copies the URL and size into a MediationImage of the given type, for example an image with width
     * 300 and height 250 gives width 300 and height 250. A null input gives null.
     */
    private static MediationNativeAd.MediationImage toImage(final Image.Type imageType, final ImageData imageData) {
        if (imageData == null) return null;
        final MediationNativeAd.MediationImage image = new MediationNativeAd.MediationImage(imageType);
        image.url = imageData.getUrl();
        image.width = imageData.getWidth();
        image.height = imageData.getHeight();
        return image;
    }
}
