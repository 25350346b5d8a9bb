package com.bribetra.sdk.util;

import android.util.Log;

import com.bribetra.sdk.model.rtb.RtbAd;

/**
 * Reports an error that befell an RTB ad, with the place and the ad's key, to the Android log.
 */
public final class ErrorReportingHelper {

    private static final String TAG = "BribetraSdk";

    private ErrorReportingHelper() {
    }

    public static void report(String where, RtbAd ad, Throwable error) {
        Log.w(TAG, where + " failed for the ad " + (ad == null ? null : ad.key), error);
    }
}
