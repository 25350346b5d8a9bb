/*
 * Extends NativeAdapter with the calls a provider's core makes on an adapter. These cover format
 * and bidding checks, load and show listeners, config in and out, and creating, binding and
 * tracking the display of views. Every member here is abstract, so each implementation must supply
 * all of them. Several share a name with NativeAdapter members but take other parameter types, so
 * they are separate overloads.
 */
package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.config.ConfigException;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.ProviderSettings;
import com.bribetra.sdk.model.ad.AdSizing;
import com.bribetra.sdk.model.view.ViewConfig;

import org.json.JSONObject;

/**
 * A native adapter as a provider's core drives it: load and show listeners, N ads at once, the
 * views that the adapter creates, binds and registers.
 */
public interface NativeAdProvider extends NativeAdapter {

    boolean isBidding();

    void requireManifestEntries();

    boolean isSupported(int adFormat);

    boolean hasAds();

    void release();

    void onAdDisplayed(NativeAd ad);

    void onAdHidden(Context context, NativeAd ad);

    void bindView(NativeAd ad, AdSizing adSizing);

    View createView(Context context, NativeAd ad);

    View createView(Context context, NativeAd ad, ViewConfig viewConfig, ViewGroup.LayoutParams layoutParams);

    void setOptions(NativeAdOptions options);

    /**
     * An overload beside NativeAdapter's setLoadListener(AdapterLoadListener); the argument's
     * static type picks which one runs.
     */
    void setLoadListener(ProviderAdListener listener);

    void setShowListener(NativeAdEventListener listener);

    void loadConfig(JSONObject config) throws ConfigException;

    /**
     * Declared again without a body, so NativeAdapter's null default no longer applies and every
     * implementation must return its own JSON.
     */
    JSONObject getJson();

    void setSettings(ProviderSettings settings);
}
