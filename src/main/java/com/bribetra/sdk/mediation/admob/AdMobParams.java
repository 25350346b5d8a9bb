/*
 * Reads an AdMob ad unit's placementId from its JSON config, and turns a missing or unreadable
 * value into an AdapterConfigException.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.mediation.AdapterParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of an AdMob banner or interstitial: its ad unit.
 */
final class AdMobParams implements AdapterParams {
    final String placementId;

    AdMobParams(JSONObject json) throws AdapterConfigException {
        try {
            this.placementId = json.getString("placementId");
        } catch (JSONException e) {
            // Only the JSON error's message is passed on; the JSONException is not attached as the
            // cause.
            throw new AdapterConfigException(e.getMessage());
        }
    }
}
