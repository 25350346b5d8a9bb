package com.bribetra.sdk.util;

import android.util.Log;

import com.bribetra.sdk.model.ad.AdType;
import com.bribetra.sdk.model.rtb.RtbAd;

/**
 * Reports an error that befell the SDK, with the place where it happened and, where known, the ad
 * (an RTB ad by its key) or the ad type. The SDK's backend is not part of this code, so the report
 * goes to the Android log only.
 */
public final class ErrorReportingHelper {

    private static final String TAG = "BribetraSdk";

    private ErrorReportingHelper() {
    }

    public static void report(String where, Throwable error) {
        Log.w(TAG, where + " failed", error);
    }

    public static void report(String where, RtbAd ad, Throwable error) {
        // A null ad is allowed and is logged as "null".
        Log.w(TAG, where + " failed for the ad " + (ad == null ? null : ad.key), error);
    }

    public static void report(String where, AdType adType, Throwable error) {
        // Unlike the RTB overload, a null adType is not handled here, since its key is read.
        Log.w(TAG, where + " failed for a " + adType.key + " ad", error);
    }
}
