// Stand-in for the Google Mobile Ads SDK: a DoubleClick banner view that loads by the plain fill rule
// in the first of its sizes.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * Keeps only the first size; the SDK may serve any of them.
     */
    public void setAdSizes(AdSize... adSizes) {
        setAdSize(adSizes[0]);
    }
}
