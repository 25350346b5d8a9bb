package com.bribetra.sdk.util.reporting;

import android.util.Log;

import com.bribetra.sdk.model.ad.AdType;

import org.json.JSONObject;

/**
 * Reports the ads' events. The SDK's backend is not part of this code, so the report goes to the
 * Android log only.
 */
public final class EventReporter {

    private static final String TAG = "BribetraSdk";
    /**
     * Created when the class loads, so every caller shares one instance without locking.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void reportImpression(String adSource, AdType adType, JSONObject extras) {
        // extras may be null and is then left out; adType must not be null, as its key is read.
        Log.i(TAG, "Impression of a " + adType.key + " ad from " + adSource + (extras == null ? "" : ": " + extras));
    }
}
