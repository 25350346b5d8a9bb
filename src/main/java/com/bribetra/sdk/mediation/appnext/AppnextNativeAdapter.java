/*
 * Adapts the Appnext native-ad API to the mediation framework's native-ad contract. `setConfig`
 * must run before `loadAd`, because `loadAd` reads the placement id from the parsed settings and
 * creates a fresh `AppnextAPI`. That API instance is kept in `api` and used by the impression,
 * click, privacy and video methods. Ads delivered by the Appnext listener are converted by
 * `buildAd` and appended to `ads`; `loadHelper` then reports success or failure to the load
 * listener. `destroy` drops the API and empties the list.
 */
package com.bribetra.sdk.mediation.appnext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeMediationAdapter;
import com.bribetra.sdk.mediation.nativead.NativeMediationListener;
import com.bribetra.sdk.model.ad.VideoEvent;
import com.bribetra.sdk.model.view.MediaViewOptions;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The Native adapter for Appnext
 */
public final class AppnextNativeAdapter implements NativeMediationAdapter {

    //region Fields

    private AppnextMediationProvider provider = null;
    private Context context = null;
    private AppnextSettings settings = null;
    private JSONObject configJson = null;
    private AppnextAPI api = null;
    private int count;
    /**
     * Loaded ads accumulate here and are exposed directly through `getAds`; `isAdLoaded` is true
     * whenever the list is non-empty, and only `destroy` empties it.
     */
    List<MediationNativeAd> ads = new ArrayList<>();
    /**
     * Relays load results to the framework; its listener is filled in by `setLoadListener`.
     */
    AppnextLoadHelper loadHelper = new AppnextLoadHelper(this);
    private NativeMediationListener clickListener = null;
    /**
     * Receives Appnext's load results for the API created in `loadAd`, so it is the only place
     * `ads` is filled.
     */
    private AppnextAPI.AppnextAdListener adListener = new AppnextAPI.AppnextAdListener() {
        @Override
        public final void onAdsLoaded(ArrayList<AppnextAd> loadedAds) {
            for (AppnextAd appnextAd : loadedAds) {
                AppnextNativeAdapter.this.ads.add(AppnextNativeAdapter.this.buildAd(appnextAd));
            }
            // Called after the loop, so the load listener can already read every converted ad
            // through `getAds` when it is notified.
            AppnextNativeAdapter.this.loadHelper.onLoaded();
        }

        @Override
        public final void onError(String error) {
            // The raw Appnext error string is handed to the helper unchanged.
            AppnextNativeAdapter.this.loadHelper.onFailed(error);
        }
    };

    //endregion

    //region Constructor

    public AppnextNativeAdapter(AppnextMediationProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    //endregion

    //region Public methods

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final boolean isAdLoaded() {
        return this.ads.size() > 0;
    }

    @Override
    public final List<MediationNativeAd> getAds() {
        // Returns the live list, so callers see later additions and the clearing done by
        // `destroy`.
        return this.ads;
    }

    @Override
    public final void setNativeListener(NativeMediationListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final View createMediaView(Context context, NativeAd nativeAd, MediaViewOptions options, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    @Override
    public final View createAdChoicesView(Context context, NativeAd nativeAd) {
        return null;
    }

    @Override
    public final View createCustomView(Context context) {
        return null;
    }

    @Override
    public final void registerView(NativeAd nativeAd, ViewGroup viewGroup) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // The view group is handed to the shared ad object; Appnext itself is not told about the
        // view here.
        ad.link(viewGroup, true);
    }

    @Override
    public final void onVideoEvent(NativeAd nativeAd, VideoEvent event) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // The two checks are independent; any event type other than STARTED or COMPLETED is
        // ignored.
        if (event.type == VideoEvent.Type.STARTED) {
            // Relies on `api` from `loadAd`, and on `networkAd` holding the `AppnextAd` that
            // `buildAd` wrapped.
            this.api.videoStarted((AppnextAd) ad.networkAd);
        }
        if (event.type == VideoEvent.Type.COMPLETED) {
            this.api.videoEnded((AppnextAd) ad.networkAd);
        }
    }

    @Override
    public final void performAdChoicesClick(Context context, NativeAd nativeAd) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        this.api.privacyClicked((AppnextAd) ad.networkAd);
    }

    @Override
    public final void performClick(Context context, NativeAd nativeAd) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // Appnext is told about the click before the framework listener, and the listener is
        // optional.
        this.api.adClicked((AppnextAd) ad.networkAd);
        if (this.clickListener != null) {
            this.clickListener.onAdClicked(nativeAd);
        }
    }

    @Override
    public final void unregisterView(NativeAd nativeAd) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        ad.unlink();
    }

    @Override
    public final boolean supportsMultipleAds() {
        return true;
    }

    @Override
    public final void setNativeAdOptions(NativeAdOptions nativeAdOptions) {

    }

    @Override
    public final void setAdCount(int count) {
        this.count = count;
    }

    @Override
    public final boolean isFeatureSupported(int feature) {
        return false;
    }

    @Override
    public final void setConfig(JSONObject config) throws InvalidConfigException {
        // If `AppnextSettings` throws, the assignment never happens, so neither `settings` nor
        // `configJson` is changed.
        this.settings = new AppnextSettings(config);
        this.configJson = config;
    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.loadHelper.listener = loadListener;
    }

    @Override
    public final void checkIntegration() {

    }

    @Override
    public final void loadAd() {
        // Each load creates a new API bound to the configured placement, replacing any previous
        // instance.
        this.api = new AppnextAPI(this.context, this.settings.placementId);
        this.api.setAdListener(this.adListener);
        this.api.setCreativeType("managed");
        // Requests `count` ads as set by `setAdCount`; if that was never called, the int default
        // of 0 is sent.
        this.api.loadAds(new AppnextAdRequest().setCount(this.count));
    }

    @Override
    public final JSONObject getConfigJson() {
        return this.configJson;
    }

    @Override
    public final Drawable getAdChoicesIcon(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getApplicationInfo().packageName;
        // Looks the icon up by name among the host app's mipmap resources; `getIdentifier` returns
        // 0 when no such resource exists.
        int identifier = context.getResources().getIdentifier("appnext_adchoices_icon", "mipmap", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getDrawable(identifier);
    }

    @Override
    public final void recordImpression(NativeAd nativeAd) {
        MediationNativeAd ad = (MediationNativeAd) nativeAd;
        // Reports the impression for the specific `AppnextAd` wrapped by this native ad.
        this.api.adImpression((AppnextAd) ad.networkAd);
    }

    @Override
    public final void setMediationOptions(MediationOptions options) {

    }

    @Override
    public final void destroy() {
        this.api = null;
        this.ads.clear();
    }

    //endregion

    //region Utils methods

    final MediationNativeAd<AppnextAd> buildAd(AppnextAd appnextAd) {
        MediationNativeAd<AppnextAd> nativeAd = new MediationNativeAd<>(this, appnextAd);
        nativeAd.setTitle(appnextAd.getAdTitle());
        nativeAd.setDescription(appnextAd.getAdDescription());
        // The call-to-action text is fixed rather than taken from the Appnext ad.
        nativeAd.setCallToAction("Open");
        try {
            // `parseFloat` throws on null or non-numeric text; the catch below lets the ad still
            // be built.
            nativeAd.rating = Float.parseFloat(appnextAd.getStoreRating());
        } catch (Throwable ignored) {
            // The rating is left unset when it cannot be parsed.
        }
        // Icon and cover come from `buildImage`, so either may be null when Appnext gives no URL.
        nativeAd.icon = AppnextNativeAdapter.buildImage(NativeAd.Image.Type.ICON, appnextAd.getImageURL());
        nativeAd.cover = AppnextNativeAdapter.buildImage(NativeAd.Image.Type.COVER, appnextAd.getWideImageURL());
        // Video is attached only when the provider-wide settings enable it; otherwise `video`
        // keeps its default.
        if (this.provider.settings.videoEnabled) {
            String videoUrl = appnextAd.getVideoUrl();
            boolean hasVideo = videoUrl != null && appnextAd.getVideoUrl().length() > 0;
            boolean hasShortVideo = appnextAd.getVideoUrl30Sec() != null && appnextAd.getVideoUrl30Sec().length() > 0;
            MediationNativeAd.Video video = new MediationNativeAd.Video();
            String url = null;
            // The full video URL wins over the 30-second one; for example, an empty full URL with
            // a non-empty short URL yields the short URL.
            if (hasVideo) {
                url = appnextAd.getVideoUrl();
            } else if (hasShortVideo) {
                url = appnextAd.getVideoUrl30Sec();
            }
            video.url = url;
            // With neither URL present, `url` stays null and the ad gets no video object at all.
            nativeAd.video = video.url == null ? null : video;
        }
        // Every built ad gets an AdChoices object, whether or not the icon resource exists.
        nativeAd.adChoices = new MediationNativeAd.AdChoices();
        return nativeAd;
    }

    private static MediationNativeAd.MediationImage buildImage(NativeAd.Image.Type type, String url) {
        // Empty and null URLs are treated alike and produce no image.
        if (url == null || url.length() == 0) {
            return null;
        }
        MediationNativeAd.MediationImage image = new MediationNativeAd.MediationImage(type);
        image.url = url;
        return image;
    }

    //endregion

}
