package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.exception.adapter.ParseException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterLoadListener;

import org.json.JSONObject;

/**
 * A rewarded adapter as the newer core drives it: a load listener, mediation options and its own
 * listener for the shown ad. The members that only some adapters have do nothing, or answer false
 * or null, unless the adapter overrides them.
 */
public interface RewardedMediationAdapter extends RewardedAdapter {

    /**
     * The load listener of the rewarded adapter's other form is heard as the plain one.
     */
    @Override
    default void setLoadListener(AdapterLoadListener loadListener) {
        // The listener must also implement AdLoadListener, or this cast throws ClassCastException.
        setLoadListener((AdLoadListener) loadListener);
    }

    default void setRewardedListener(RewardedMediationListener listener) {
    }

    default void parseResponse(JSONObject response) throws ParseException {
    }

    default AdInfo getAdInfo() {
        return null;
    }

    /**
     * Redeclared abstract without the checked AdLoadException, so implementers must load and may
     * not throw it.
     */
    void loadAd();

    /**
     * Required here, unlike isLoaded, which still defaults to false.
     */
    boolean isAdLoaded();

    default void showAd() {
    }
}
