// Stand-in for the Google Mobile Ads SDK: a legacy native ad format.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    /**
     * Does nothing here; the SDK frees the ad's resources.
     */
    public void destroy() {
    }
}
