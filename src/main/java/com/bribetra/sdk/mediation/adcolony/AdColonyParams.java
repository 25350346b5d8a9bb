/*
 * Reads an AdColony adapter's JSON into placementId, which serves as the zone; a missing key
 * becomes an AdapterConfigException carrying only the JSONException's message, not the exception.
 */
package com.bribetra.sdk.mediation.adcolony;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.mediation.AdapterParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of an AdColony interstitial or rewarded adapter: its zone.
 */
final class AdColonyParams implements AdapterParams {
    final String placementId;

    AdColonyParams(JSONObject json) throws AdapterConfigException {
        try {
            this.placementId = json.getString("placementId");
        } catch (JSONException e) {
            throw new AdapterConfigException(e.getMessage());
        }
    }
}
