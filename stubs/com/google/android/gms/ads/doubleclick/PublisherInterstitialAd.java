// Stand-in for the Google Mobile Ads SDK: a DoubleClick interstitial that loads by the plain fill rule
// and, when shown, reports opened then closed.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A subclass of InterstitialAd here, unlike in the SDK.
 */
public final class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
