package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationProvider;

import org.json.JSONObject;

/**
 * An interstitial adapter of a provider: its load result goes to an adapter listener, and it takes
 * the core's bidding hooks (the load listener, the response, the ad info).
 */
public interface InterstitialMediationAdapter extends InterstitialAdapter {

    void verifyIntegration();

    void setAdapterListener(AdapterListener listener);

    void setAdLoadListener(AdLoadListener listener);

    void parseResponse(JSONObject response);

    boolean isSupported(int sdkVersion);

    AdInfo getAdInfo();

    boolean isAdLoaded();

    MediationProvider getProvider();
}
