package com.bribetra.sdk.mediation.nativead;

import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;

/**
 * A native ad of a {@link BaseNativeAdapter}: a {@link MediationNativeAd} that the adapter fills
 * field by field and binds to the view group that shows it.
 *
 * @param <T> the network's ad
 */
public class NativeAdWrapper<T> extends MediationNativeAd<T> {

    /**
     * Holds the same reference as networkAd.
     */
    public final T ad;

    /**
     * Only a BaseNativeAdapter can own this ad.
     */
    public NativeAdWrapper(BaseNativeAdapter adapter, T ad) {
        super(adapter, ad);
        this.ad = ad;
    }

    /**
     * @param handleClicks true when the SDK, not the network, reports the clicks on the view group
     */
    public void bindView(ViewGroup view, boolean handleClicks) {
        link(view, handleClicks);
    }

    public void unbindView() {
        unlink();
    }

    /**
     * An image of the ad.
     */
    public static class ImageData extends MediationImage {
        public ImageData(NativeAd.Image.Type type) {
            super(type);
        }
    }

    /**
     * The AdChoices mark of the ad.
     */
    public static class AdChoicesData extends AdChoices {
    }
}
