package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.model.Dimension;

import org.json.JSONObject;

/**
 * Loads and shows a network's banner ads.
 */
public interface BannerAdapter {

    void prepare();

    void setLoadListener(AdLoadListener loadListener);

    void setOptions(AdapterOptions options);

    void setListener(BannerListener listener);

    void configure(JSONObject config) throws AdapterConfigException;

    boolean supportsFeature(int feature);

    AdapterParams getParams();

    void load() throws UnsupportedBannerSizeException;

    boolean isLoaded();

    void destroy();

    MediationNetwork getNetwork();

    Dimension getSize() throws UnsupportedBannerSizeException;

    View getView();
}
