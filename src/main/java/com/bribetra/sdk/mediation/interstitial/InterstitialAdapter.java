package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;

import org.json.JSONObject;

/**
 * Loads and shows a network's interstitial ads.
 */
public interface InterstitialAdapter {

    void prepare();

    void setActivity(Activity activity);

    void setLoadListener(AdLoadListener loadListener);

    void setOptions(AdapterOptions options);

    void setListener(InterstitialListener listener);

    void configure(JSONObject config) throws AdapterConfigException;

    boolean supportsFeature(int feature);

    AdapterParams getParams();

    void load();

    boolean isLoaded();

    void destroy();

    MediationNetwork getNetwork();

    void show();
}
