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

    void setUserInfo(MediationUserInfo userInfo);

    void onAdShown(Context context, NativeAd ad);

    void onAdClicked(Context context, NativeAd ad);

    View createNetworkBadgeView(Context context);

    Drawable getNetworkBadgeDrawable(Context context);

    View createAdChoicesView(Context context, NativeAd ad);

    View createMediaView(Context context, NativeAd ad, MediaRenderingOptions options, ViewGroup.LayoutParams layoutParams);

    void unlink(NativeAd ad);

    void load();

    void prepare(NativeAd ad);

    void link(NativeAd ad, ViewGroup container);

    void setNativeAdCallback(NativeAd ad, NativeAdCallback callback);

    void setAdCount(int adCount);

    void setCallback(MediationCallback callback);

    boolean supportsParam(int param);

    void setConfig(JSONObject config) throws ConfigException;

    AdapterConfig getConfig();

    MediationProvider getProvider();

    boolean handlesRendering();

    JSONObject getConfigJson();

    void setViewLinker(ViewLinker viewLinker);

    void setNativeAdOptions(NativeAdOptions options);

    List<MediationNativeAd> getAds();

    void checkIntegration();

    boolean isLoaded();

    void destroy();
}
