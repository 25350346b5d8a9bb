package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.model.callback.NativeAdCallback;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads a network's native ads and ties them to the views that the app renders.
 */
public interface NativeAdapter {

    default void setUserInfo(MediationUserInfo userInfo) {
    }

    default void onAdShown(Context context, NativeAd ad) {
    }

    default void onAdClicked(Context context, NativeAd ad) {
    }

    default View createNetworkBadgeView(Context context) {
        return null;
    }

    default Drawable getNetworkBadgeDrawable(Context context) {
        return null;
    }

    View createAdChoicesView(Context context, NativeAd ad);

    default View createMediaView(Context context, NativeAd ad, MediaRenderingOptions options, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    default void unlink(NativeAd ad) {
    }

    default void load() {
    }

    default void prepare(NativeAd ad) {
    }

    default void link(NativeAd ad, ViewGroup container) {
    }

    default void setNativeAdCallback(NativeAd ad, NativeAdCallback callback) {
    }

    void setAdCount(int adCount);

    default void setCallback(MediationCallback callback) {
    }

    default boolean supportsParam(int param) {
        return false;
    }

    void setConfig(JSONObject config) throws ConfigException;

    AdapterConfig getConfig();

    MediationProvider getProvider();

    default boolean handlesRendering() {
        return false;
    }

    JSONObject getConfigJson();

    default void setViewLinker(ViewLinker viewLinker) {
    }

    void setNativeAdOptions(NativeAdOptions options);

    List<MediationNativeAd> getAds();

    void checkIntegration();

    default boolean isLoaded() {
        return false;
    }

    void destroy();
}
