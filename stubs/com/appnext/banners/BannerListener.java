// Stand-in for the Appnext SDK: hears a banner's load, impression, clicks and errors.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public interface BannerListener {
    void onAdLoaded(String placementId);

    void adImpression();

    void onAdClicked();

    void onError(AppnextError error);
}
