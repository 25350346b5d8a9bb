package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.model.ad.VideoEvent;
import com.bribetra.sdk.model.view.MediaViewOptions;

/**
 * A native adapter as the newer core drives it: a load listener, views registered by the adapter,
 * and the ad's clicks, impression and video events handed on to the network.
 */
public interface NativeMediationAdapter extends NativeAdapter {

    void setMediationOptions(MediationOptions options);

    void setLoadListener(AdLoadListener loadListener);

    void setNativeListener(NativeMediationListener listener);

    boolean isFeatureSupported(int feature);

    /**
     * Redeclared abstract, so NativeAdapter's false default no longer applies.
     */
    boolean supportsMultipleAds();

    void loadAd();

    boolean isAdLoaded();

    View createMediaView(Context context, NativeAd ad, MediaViewOptions options, ViewGroup.LayoutParams layoutParams);

    View createCustomView(Context context);

    /**
     * Abstract here, unlike NativeAdapter's null default.
     */
    Drawable getAdChoicesIcon(Context context);

    void registerView(NativeAd ad, ViewGroup viewGroup);

    void unregisterView(NativeAd ad);

    /**
     * Abstract here; onAdClicked below forwards every click on a linked view to it.
     */
    void performClick(Context context, NativeAd ad);

    /**
     * A click on a linked view is this adapter's click.
     */
    @Override
    default void onAdClicked(Context context, NativeAd ad) {
        performClick(context, ad);
    }

    void performAdChoicesClick(Context context, NativeAd ad);

    /**
     * These adapters hand the impressions that the SDK sees on to the network.
     */
    @Override
    default boolean shouldRecordImpression() {
        return true;
    }

    /**
     * Abstract, unlike the no-op default, since shouldRecordImpression is true for these adapters.
     */
    void recordImpression(NativeAd ad);

    void onVideoEvent(NativeAd ad, VideoEvent event);
}
