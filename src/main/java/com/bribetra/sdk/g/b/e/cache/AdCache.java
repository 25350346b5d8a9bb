package com.bribetra.sdk.g.b.e.cache;

import com.bribetra.sdk.model.ad.AdRequestConfig;
import com.bribetra.sdk.model.ad.MediationAdResponse;

/**
 * Keeps the last mediation response per request: load gives it back or null, storing null clears it.
 */
public interface AdCache {

    MediationAdResponse load(AdRequestConfig config);

    void store(AdRequestConfig config, MediationAdResponse response);
}
