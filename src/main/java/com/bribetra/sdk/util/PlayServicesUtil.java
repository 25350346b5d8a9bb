package com.bribetra.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the Google Play services version that the app declares in its manifest.
 */
public final class PlayServicesUtil {

    private PlayServicesUtil() {
    }

    /**
     * @return the value of the com.google.android.gms.version meta-data, or null without one
     */
    public static String getVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the value may be stored as an
            // Integer, so it is turned into text.
            Object version = info.metaData == null ? null : info.metaData.get("com.google.android.gms.version");
            return version == null ? null : String.valueOf(version);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
