package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.exception.adapter.UnsupportedSizeException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.model.BannerDimensions;

import org.json.JSONObject;

/**
 * A banner adapter of a provider: its load result goes to an adapter listener, and it takes the
 * core's bidding hooks (the load listener, the response, the ad info).
 */
public interface BannerMediationAdapter extends MediationAdapter {

    void verifyIntegration();

    void setAdLoadListener(AdLoadListener listener);

    void setAdapterListener(AdapterListener listener);

    void setBannerAdapterListener(BannerAdapterListener listener);

    void parseResponse(JSONObject response);

    boolean isSupported(int sdkVersion);

    AdInfo getAdInfo();

    void loadAd() throws UnsupportedSizeException;

    boolean isAdLoaded();

    void destroy();

    MediationProvider getProvider();

    BannerDimensions getSize() throws UnsupportedSizeException;

    View getView();
}
