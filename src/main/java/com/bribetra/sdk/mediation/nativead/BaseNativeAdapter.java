package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.model.ad.NativeViewOptions;
import com.bribetra.sdk.model.media.MediaContentSize;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A native adapter whose network answers one ad per {@link #requestAd()}: a load requests the ad
 * count and reports loaded once every request has answered and at least one ad came, else the last
 * failure. It keeps the loaded ads until {@link #destroy()} hands each to {@link #destroyAd(Object)}.
 */
public abstract class BaseNativeAdapter implements NativeAdapter {
    private final List<MediationNativeAd> ads = new ArrayList<>();
    private AdapterLoadListener loadListener;
    /**
     * One ad per load unless setAdCount says otherwise.
     */
    private int adCount = 1;
    private int pending;
    private MediationError lastError;

    @Override
    public void setLoadListener(AdapterLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setConfig(JSONObject config) throws ConfigException {
        loadConfig(config);
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void load() {
        // Set before any request goes out, because a network may answer inside requestAd() and the
        // count must already be in place. With adCount 0 nothing is requested and the listener
        // never hears.
        this.pending = this.adCount;
        // Clears the failure of the previous load.
        this.lastError = null;
        for (int i = 0; i < this.adCount; i++) {
            requestAd();
        }
    }

    @Override
    public boolean isLoaded() {
        return !this.ads.isEmpty();
    }

    @Override
    public List<MediationNativeAd> getAds() {
        return this.ads;
    }

    @Override
    public void destroy() {
        for (MediationNativeAd ad : this.ads) {
            destroyAd(ad.networkAd);
        }
        this.ads.clear();
    }

    protected void onNativeAdLoaded(NativeAdWrapper<?> ad) {
        this.ads.add(ad);
        // Each answer, ad or failure, counts once toward pending.
        answered();
    }

    protected void onNativeAdLoadFailed(MediationError error) {
        this.lastError = error;
        answered();
    }

    private void answered() {
        // Only the last answer reports. With adCount 3, the first two answers bring pending to 2
        // and then 1 and return, and the third brings it to 0. Without a listener the answers are
        // still counted, but nothing is reported.
        if (--this.pending > 0 || this.loadListener == null) {
            return;
        }
        // Any kept ad means success; otherwise the failure that came last goes out.
        if (this.ads.isEmpty()) {
            this.loadListener.onAdFailed(this.lastError);
        } else {
            this.loadListener.onAdLoaded();
        }
    }

    /**
     * @return the loaded ad that wraps the network's ad, or null
     */
    @SuppressWarnings("unchecked")
    protected <T> NativeAdWrapper<T> findNativeAd(T networkAd) {
        for (MediationNativeAd ad : this.ads) {
            if (ad.networkAd == networkAd) {
                // The cast holds because onNativeAdLoaded adds only NativeAdWrapper ads to this
                // private list.
                return (NativeAdWrapper<T>) ad;
            }
        }
        return null;
    }

    /**
     * Asks the network for one ad; its answer goes to onNativeAdLoaded or onNativeAdLoadFailed.
     */
    protected abstract void requestAd();

    protected abstract void destroyAd(Object networkAd);

    public abstract void loadConfig(JSONObject config) throws InvalidConfigException;

    public abstract boolean supportsMedia();

    public abstract View createView(Context context);

    public abstract Drawable createDrawable(Context context);

    public abstract void resume(Context context, NativeAd ad);

    public abstract void pause(Context context, NativeAd ad);

    public abstract void applyViewOptions(NativeAd ad, NativeViewOptions options);

    public abstract boolean supportsFeature(int feature);

    public abstract View createAdView(Context context, NativeAd ad);

    public abstract View createMediaView(Context context, NativeAd ad, MediaContentSize size, ViewGroup.LayoutParams layoutParams);

    public abstract void setOptions(AdapterOptions options);

    public abstract void setListener(NativeAdListener listener);

    /**
     * The adapter listener hears this adapter's clicks too.
     */
    @Override
    public void setListener(NativeAdapterListener listener) {
        // A null listener is passed on as null, since a method reference on null throws at once.
        // The cast picks the NativeAdListener overload; without it, both overloads would fit.
        setListener(listener == null ? null : (NativeAdListener) listener::onAdClicked);
    }
}
