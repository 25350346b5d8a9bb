package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationOptions;

/**
 * A rewarded adapter as the newer core drives it: a load listener, mediation options and its own
 * listener for the shown ad.
 */
public interface RewardedMediationAdapter extends RewardedAdapter {

    void setMediationOptions(MediationOptions options);

    void setLoadListener(AdLoadListener loadListener);

    void setRewardedListener(RewardedMediationListener listener);

    boolean isFeatureSupported(int feature);

    void loadAd();

    boolean isAdLoaded();

    void showAd();
}
