package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.exception.adapter.UnsupportedSizeException;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.UnsupportedBannerFormatException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.model.AdSize;
import com.bribetra.sdk.model.BannerDimensions;

import org.json.JSONObject;

/**
 * A banner adapter of a provider: its load result goes to an adapter listener or a load listener,
 * and it takes the core's bidding hooks (the load listener, the response, the ad info). The
 * members that only some adapters have do nothing, or answer false or null, unless the adapter has
 * them.
 */
public interface BannerMediationAdapter extends MediationAdapter {

    default void checkIntegration() {
    }

    default void setConfig(JSONObject config) throws InvalidConfigException {
    }

    default AdapterConfig getConfig() {
        return null;
    }

    default void setLoadListener(AdLoadListener listener) {
    }

    default void setBannerAdapterListener(BannerAdapterListener listener) {
    }

    default void setBannerListener(BannerMediationListener listener) {
    }

    /**
     * Ignores the response unless overridden, so an adapter that does not take it drops the
     * bidding data.
     */
    default void parseResponse(JSONObject response) {
    }

    default AdInfo getAdInfo() {
        return null;
    }

    /**
     * Loading, the loaded check, destroy, the provider and the view must be implemented by every
     * adapter; the rest have defaults.
     */
    void loadAd() throws UnsupportedSizeException;

    boolean isAdLoaded();

    void destroy();

    MediationProvider getProvider();

    /**
     * Null by default, like getAdSize, so callers must allow for no size.
     */
    default BannerDimensions getSize() throws UnsupportedSizeException {
        return null;
    }

    default AdSize getAdSize() throws UnsupportedBannerFormatException {
        return null;
    }

    View getView();
}
