// Stand-in for the Mobvista SDK: hears an interstitial's load and show.
package com.mobvista.msdk.out;

public interface InterstitialListener {
    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onInterstitialLoadFail(String error);

    void onInterstitialLoadSuccess();

    void onInterstitialShowFail(String error);

    void onInterstitialShowSuccess();
}
