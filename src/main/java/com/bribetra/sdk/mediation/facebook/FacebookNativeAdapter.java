package com.bribetra.sdk.mediation.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdIconView;
import com.bribetra.sdk.NativeAdMediaView;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.facebook.ad.FacebookNativeAdAdapter;
import com.bribetra.sdk.mediation.facebook.ad.FacebookNativeBannerAdAdapter;
import com.bribetra.sdk.mediation.facebook.ad.NativeAdAdapterBase;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;
import com.bribetra.sdk.util.view.ViewUtils;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Facebook native adapter that the core holds. Each load creates the adapter of the kind that
 * targetAdViewType names, a full native ad or a native banner ad, and loads one ad through it; a
 * link registers the ad's views through it.
 */
public final class FacebookNativeAdapter implements NativeAdapter {

    /**
     * Values of targetAdViewType. Any value other than NATIVE_BANNER_AD loads a full native ad.
     */
    public static final int NATIVE_AD = 0;
    public static final int NATIVE_BANNER_AD = 1;

    private final Context context;
    private final int targetAdViewType;
    private JSONObject configJson;
    private FacebookAdapterConfig settings;
    private NativeAdOptions adOptions;
    private MediationCallback callback;
    private NativeAdAdapterBase adAdapter;
    private final List<MediationNativeAd> ads = new ArrayList<>();

    public FacebookNativeAdapter(Context context, int targetAdViewType) {
        this.context = context;
        this.targetAdViewType = targetAdViewType;
    }

    /** The ad adapter loaded its ad. */
    public void onLoaded(MediationNativeAd ad) {
        // Every loaded ad is kept until destroy, even while no callback is set.
        this.ads.add(ad);
        if (this.callback != null) {
            this.callback.onAdLoaded();
        }
    }

    /** The ad adapter could not load its ad. */
    public void onLoadError(AdapterError error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }

    @Override
    public void load() {
        // Built from the settings and options as they stand now, so setConfig must come first or
        // the ad adapter gets null settings. Each load replaces adAdapter, and link works through
        // the adapter of the latest load.
        this.adAdapter = this.targetAdViewType == NATIVE_BANNER_AD
                ? new FacebookNativeBannerAdAdapter(this.context, this, this.settings, this.targetAdViewType, this.adOptions)
                : new FacebookNativeAdAdapter(this.context, this, this.settings, this.targetAdViewType, this.adOptions);
        this.adAdapter.load();
    }

    /**
     * Registers the container, and the Facebook views inside its NativeAdIconView and
     * NativeAdMediaView, for the ad; the whole container takes the clicks.
     */
    @Override
    public void link(NativeAd ad, ViewGroup container) {
        MediationNativeAd nativeAd = (MediationNativeAd) ad;
        // The container is the only clickable view, so a tap anywhere in it counts as a click.
        this.adAdapter.link(nativeAd, container,
                ViewUtils.findFirstChildOfType(container, NativeAdIconView.class),
                ViewUtils.findFirstChildOfType(container, NativeAdMediaView.class),
                Collections.<View>singletonList(container));
        nativeAd.link(container, false);
    }

    @Override
    public void unlink(NativeAd ad) {
        MediationNativeAd nativeAd = (MediationNativeAd) ad;
        ((NativeAdBase) nativeAd.networkAd).unregisterView();
        nativeAd.unlink();
    }

    /**
     * @return a Facebook MediaView, which draws the cover or the icon inside the SDK's view
     */
    @Override
    public View createMediaView(Context context, NativeAd ad, MediaRenderingOptions options, ViewGroup.LayoutParams layoutParams) {
        // Neither the ad nor the rendering options are used; only the layout params are applied.
        MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(layoutParams);
        return mediaView;
    }

    @Override
    public void setConfig(JSONObject config) throws ConfigException {
        // configJson is stored before parsing. If parsing throws, it holds the new JSON while
        // settings keeps the previous value.
        this.configJson = config;
        this.settings = new FacebookAdapterConfig(config);
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public JSONObject getConfigJson() {
        return this.configJson;
    }

    @Override
    public void setNativeAdOptions(NativeAdOptions options) {
        this.adOptions = options;
    }

    @Override
    public void setCallback(MediationCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<MediationNativeAd> getAds() {
        // Returns the live list, not a copy; destroy empties it.
        return this.ads;
    }

    @Override
    public boolean isLoaded() {
        return !this.ads.isEmpty();
    }

    @Override
    public void destroy() {
        // Destroys every Facebook ad loaded so far, then forgets them, so isLoaded turns false.
        for (MediationNativeAd ad : this.ads) {
            ((NativeAdBase) ad.networkAd).destroy();
        }
        this.ads.clear();
    }
}
