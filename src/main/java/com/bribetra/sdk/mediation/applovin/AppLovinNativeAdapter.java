/*
 * Wraps AppLovin's native ad service in the mediation NativeAdapter contract. loadAd asks the
 * provider's shared AppLovin SDK for adCount ads. The load listener copies each returned ad's
 * texts, star rating and image URLs into MediationNativeAd wrappers, appends them to the ads list,
 * and reports the result through the AppLovinCallbacks object that holds the load callback. Later
 * calls such as registerAdView, performClick, trackImpression and destroy receive those wrappers
 * back and reach the AppLovin ad through them. Many optional hooks in this adapter return null or
 * do nothing.
 */
package com.bribetra.sdk.mediation.applovin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapterListener;
import com.bribetra.sdk.model.ad.NativeAdCallback;
import com.bribetra.sdk.model.view.NativeViewSize;
import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AppLovinNativeAdapter implements NativeAdapter {

    private AppLovinMediationProvider provider = null;
    private Context context = null;
    /**
     * Filled by the load listener and read by isAdReady, getAds and destroy; loads only append to
     * it, and only destroy empties it.
     */
    List<MediationNativeAd> ads = new ArrayList<>();
    /**
     * Stays 0 until setAdCount runs, and a count of 0 makes the load listener wrap no ads.
     */
    int adCount;
    /**
     * The mediation load callback is stored inside this object, and load success or failure is
     * forwarded through it rather than called directly.
     */
    AppLovinCallbacks callbacks = new AppLovinCallbacks(this);
    private NativeAdapterListener listener = null;

    public AppLovinNativeAdapter(AppLovinMediationProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    /**
     * A null or empty URL yields null, so the ad's icon or cover stays unset instead of holding an
     * image with no address; any other string becomes an image of the given type carrying that
     * URL.
     */
    static MediationNativeAd.MediationImage createImage(NativeAd.Image.Type type, String urlInput) {
        if (null == urlInput || 0 == urlInput.length()) {
            return null;
        }
        MediationNativeAd.MediationImage result = new MediationNativeAd.MediationImage(type);
        result.url = urlInput;
        return result;
    }

    @Override
    public boolean supportsMultipleAds() {
        // One loadAd call requests adCount ads and keeps a wrapper for each one returned, so
        // several ads come from a single load.
        return true;
    }

    @Override
    public void setNativeAdOptions(NativeAdOptions nativeAdOptions) {
        // ignore
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void setLoadCallback(AdapterLoadCallback callback) {
        this.callbacks.callback = callback;
    }

    @Override
    public void setNativeListener(NativeAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public AdapterConfig getConfig() {
        // This network has no per-adapter settings, which is also why configure ignores its JSON.
        return null;
    }

    @Override
    public void setAudienceTargeting(AudienceTargeting audienceTargeting) {
        // nothing to do
    }

    @Override
    public void configure(JSONObject jsonObject) {
        // nothing for Applovin
    }

    @Override
    public void loadAd() {
        // Field initializers run when the object is constructed, so loadListener is already set by
        // the time this is called.
        this.provider.sdk.getNativeAdService().loadNativeAds(
                this.adCount,
                this.loadListener
        );
    }

    private com.applovin.nativeAds.AppLovinNativeAdLoadListener loadListener =
            new com.applovin.nativeAds.AppLovinNativeAdLoadListener() {
                @Override
                public void onNativeAdsFailedToLoad(int errorCode) {
                    callbacks.onAdLoadFailed(errorCode);
                }

                @Override
                public void onNativeAdsLoaded(List list) {

                    List<AppLovinNativeAd> adList = list;

                    // At most adCount ads are wrapped: with adCount 3 and 5 ads returned, the
                    // first 3 are kept; with 2 returned, both are kept.
                    for (int i = 0; i < Math.min(adCount, adList.size()); i++) {

                        AppLovinNativeAd ad = adList.get(i);

                        // The wrapper keeps the AppLovin ad as its network ad, and performClick
                        // and trackImpression later read the click and impression URLs from it.
                        MediationNativeAd nativeAd = new MediationNativeAd(AppLovinNativeAdapter.this, ad);
                        nativeAd.setTitle(ad.getTitle());
                        nativeAd.setDescription(ad.getDescriptionText());
                        nativeAd.setCallToAction(ad.getCtaText());
                        nativeAd.rating = ad.getStarRating();
                        nativeAd.icon = createImage(NativeAd.Image.Type.ICON, ad.getIconUrl());
                        nativeAd.cover = createImage(NativeAd.Image.Type.COVER, ad.getImageUrl());

                        AppLovinNativeAdapter.this.ads.add(nativeAd);

                    }

                    // Success is reported even when no ad was wrapped, for example an empty result
                    // or adCount 0; isAdReady then stays false.
                    callbacks.onAdLoaded();

                }
            };

    @Override
    public Drawable getAdChoicesIcon(Context context) {
        return null;
    }

    @Override
    public View createAdChoicesView(Context context) {
        return null;
    }

    @Override
    public boolean isAdReady() {
        // Ready as soon as at least one wrapper is held, however many were requested.
        return (this.ads.size() > 0);
    }

    @Override
    public List<MediationNativeAd> getAds() {
        // Hands out the adapter's own list, so callers see later additions and the clearing done
        // by destroy.
        return this.ads;
    }

    /**
     * The ad must be a MediationNativeAd, and any other NativeAd fails the cast with a
     * ClassCastException; linking is done by the wrapper itself.
     */
    @Override
    public void registerAdView(NativeAd ad, ViewGroup parent) {
        ((MediationNativeAd<AppLovinNativeAd>) ad).link(parent, true);
    }

    @Override
    public void setNativeAdCallback(NativeAd ad, NativeAdCallback callback) {
        // nothing to do
    }

    @Override
    public void destroy() {
        for (MediationNativeAd ad : this.ads) {
            // Each wrapper's click handler is released before the list is cleared, so no handler
            // is left behind without its ad.
            ad.clickHandler.release();
        }
        // After this, isAdReady is false and getAds is empty until the next load adds wrappers.
        this.ads.clear();
    }

    @Override
    public void preloadAssets(Context context, NativeAd ad) {
        // ignore
    }

    @Override
    public View createSizedMediaView(Context context, NativeAd ad, NativeViewSize size, android.view.ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    @Override
    public View createMediaView(Context context, NativeAd ad) {
        return null;
    }

    @Override
    public void performClick(Context context, NativeAd ad) {
        MediationNativeAd<AppLovinNativeAd> adWrapper = (MediationNativeAd<AppLovinNativeAd>) ad;
        // The click is carried out by opening the AppLovin ad's click URL through the wrapper's
        // handler, and only afterwards is the optional listener told.
        adWrapper.clickHandler.openUrl(context, adWrapper.networkAd.getClickUrl());
        if (this.listener != null) {
            this.listener.onAdClicked(ad);
        }
    }

    @Override
    public void trackImpression(NativeAd ad) {
        MediationNativeAd<AppLovinNativeAd> adWrapper = (MediationNativeAd<AppLovinNativeAd>) ad;
        // The impression is counted by firing the ad's impression tracking URL through AppLovin's
        // postback service on a background path; no postback listener is passed, so the result
        // isn't observed here.
        this.provider.sdk.getPostbackService().dispatchPostbackAsync(
                adWrapper.networkAd.getImpressionTrackingUrl(),
                null
        );
    }

    /**
     * The wrapper undoes its own link to the view passed to registerAdView.
     */
    @Override
    public void unregisterAdView(NativeAd ad) {
        ((MediationNativeAd) ad).unlink();
    }

    @Override
    public MediationNetwork getNetwork() {
        // The provider object doubles as this adapter's MediationNetwork.
        return this.provider;
    }

    @Override
    public void prepare() {
        // nothing
    }

    @Override
    public JSONObject getExtras() {
        return null;
    }

}
