/*
 * Keeps one mediation ad response per ad type and request identifier in persistent string storage,
 * stored as the StringCodec-encoded text of its JSON form. store writes the entry, or removes it
 * when given a null response; load reads the entry back. If an entry cannot be decoded or parsed,
 * load deletes it and returns null, so later loads get a plain miss. Both methods are synchronized
 * on the instance.
 */
package com.bribetra.sdk.g.b.e.cache;

import android.content.Context;

import com.bribetra.sdk.model.ad.AdRequestConfig;
import com.bribetra.sdk.model.ad.AdType;
import com.bribetra.sdk.model.ad.MediationAdResponse;
import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.util.StorageHelper;
import com.bribetra.sdk.util.StringCodec;

import org.json.JSONObject;

public final class PersistentAdCache implements AdCache {

    /**
     * The prefix and the ad type together form the storage key, so instances built with equal
     * values read and write the same entries.
     */
    private String keyPrefix;
    private AdType adType;

    public PersistentAdCache(AdType adType) {
        this(adType, "no");
    }

    public PersistentAdCache(AdType adType, String keyPrefix) {
        this.adType = adType;
        this.keyPrefix = keyPrefix;
    }

    /**
     * E.g. prefix "no" gives "no-<type key>", or "no-<type key>_<identifier>" with a config. A
     * null config shares one entry per ad type.
     */
    private String cacheKey(AdRequestConfig config) {
        String key = this.keyPrefix + "-" + this.adType.key;
        if (config != null) {
            key += "_" + config.identifier;
        }
        return key;
    }

    @Override
    public final synchronized MediationAdResponse load(AdRequestConfig config) {
        Context context = AppContext.get();
        String scr = StorageHelper.getString(context, this.cacheKey(config));
        // A missing value is a cache miss, not an error.
        if (scr == null) {
            return null;
        }

        MediationAdResponse mediationAdResponse = null;
        try {
            // The value must be decoded before it is parsed, because store writes the StringCodec
            // form of the JSON text.
            String decodedScr = StringCodec.decode(scr);
            JSONObject scrJSON = new JSONObject(decodedScr);
            mediationAdResponse = MediationAdResponse.fromJson(scrJSON);
        } catch (Exception exc) {
            // Valeur stockée illisible : on la supprime.
            StorageHelper.remove(context, this.cacheKey(config));
        }

        return mediationAdResponse;
    }

    @Override
    public final synchronized void store(AdRequestConfig config, MediationAdResponse response) {
        // A noCache response returns early and leaves any earlier entry for this key in place.
        if (response != null && response.noCache) {
            // Cette réponse ne doit pas être mise en cache.
            return;
        }

        Context context = AppContext.get();

        if (response != null) {
            JSONObject responseJSON = response.toJson();
            String scr = responseJSON.toString();
            scr = StringCodec.encode(scr);
            StorageHelper.putString(context, this.cacheKey(config), scr);
        } else {
            // A null response clears the key, so a later load misses.
            StorageHelper.remove(context, this.cacheKey(config));
        }
    }

}
