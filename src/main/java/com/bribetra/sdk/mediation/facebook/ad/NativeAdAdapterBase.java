package com.bribetra.sdk.mediation.facebook.ad;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.NativeAdIconView;
import com.bribetra.sdk.NativeAdMediaView;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.facebook.FacebookAdapterConfig;
import com.bribetra.sdk.mediation.facebook.FacebookNativeAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.List;

/**
 * Loads one Facebook native ad and registers its views. Subclasses create the ad of their kind,
 * mark how it renders and register the views that it has.
 */
public abstract class NativeAdAdapterBase {

    protected final Context context;
    protected final FacebookNativeAdapter adapter;
    protected final FacebookAdapterConfig settings;
    protected final NativeAdOptions adOptions;
    /** Hears how the load ended. */
    protected final FacebookNativeAdapter delegate;

    /**
     * targetAdViewType is accepted by the constructor but not stored.
     */
    protected NativeAdAdapterBase(Context context, FacebookNativeAdapter adapter, FacebookAdapterConfig settings, int targetAdViewType, NativeAdOptions adOptions) {
        this.context = context;
        this.adapter = adapter;
        this.settings = settings;
        this.adOptions = adOptions;
        // delegate and adapter are the same object: the adapter that owns the produced ads also
        // hears how each load ended.
        this.delegate = adapter;
    }

    /**
     * Creates the ad and loads it; the delegate gets the configured ad or the error.
     */
    public void load() {
        // Each call creates a fresh Facebook ad. The listener captures that ad, so a result always
        // configures the ad it belongs to.
        final NativeAdBase ad = createAd(this.context, this.settings);
        ad.loadAd(new NativeAdBase.LoadListener() {
            @Override
            public void onLoaded() {
                delegate.onLoaded(configureAd(ad));
            }

            @Override
            public void onError(int errorCode) {
                // Only NO_FILL maps to no more inventory. Every other code is UNKNOWN, with the
                // code kept in the message.
                delegate.onLoadError(new AdapterError(adapter, errorCode == NativeAdBase.NO_FILL
                        ? AdapterError.ErrorType.NO_MORE_INVENTORY : AdapterError.ErrorType.UNKNOWN, "Facebook error " + errorCode));
            }
        });
    }

    /**
     * @return the SDK's ad for the loaded Facebook ad, with its texts
     */
    protected <T extends NativeAdBase> MediationNativeAd<T> configureAd(T ad) {
        // Wraps the Facebook ad, which link and unlink later cast back to NativeAdBase through
        // networkAd.
        MediationNativeAd<T> result = new MediationNativeAd<>(this.adapter, ad);
        result.setTitle(ad.getAdHeadline());
        result.setDescription(ad.getAdBodyText());
        result.setCallToAction(ad.getAdCallToAction());
        return result;
    }

    /**
     * Registers the views of a loaded ad with Facebook, which then tracks its impressions and clicks.
     */
    public void link(MediationNativeAd<?> ad, View adView, NativeAdIconView adIconView, NativeAdMediaView adMediaView, List<View> clickableViews) {
        registerView((NativeAdBase) ad.networkAd, adView, adIconView, adMediaView, clickableViews);
    }

    /**
     * Called once per load, and returns an ad of the subclass's kind that has not been loaded yet.
     */
    protected abstract NativeAdBase createAd(Context context, FacebookAdapterConfig settings);

    protected abstract void registerView(NativeAdBase ad, View adView, NativeAdIconView adIconView, NativeAdMediaView adMediaView, List<View> clickableViews);
}
