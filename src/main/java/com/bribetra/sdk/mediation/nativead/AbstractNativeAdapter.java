package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterError;

import java.util.ArrayList;
import java.util.List;

/**
 * A native adapter that requests its network's ads: it keeps the ads that arrive, reports the
 * load to its delegate, and destroys the network's ads with itself.
 */
public abstract class AbstractNativeAdapter implements NativeAdapter {
    /**
     * getAds() hands out this live list, so callers see later additions and the clear in
     * destroy().
     */
    private final List<MediationNativeAd> ads = new ArrayList<>();
    private AdapterDelegate delegate = null;

    @Override
    public void setDelegate(AdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public List<MediationNativeAd> getAds() {
        return this.ads;
    }

    @Override
    public boolean isLoaded() {
        // A failure alone leaves this false; one arrived ad makes it true until destroy().
        return !this.ads.isEmpty();
    }

    @Override
    public void destroy() {
        for (MediationNativeAd ad : this.ads) {
            destroyOriginalAd(ad.networkAd);
        }
        // Cleared after every network ad is destroyed, so neither getAds() nor findAd() returns a
        // destroyed ad.
        this.ads.clear();
    }

    protected void onAdLoaded(MediationNativeAd ad) {
        this.ads.add(ad);
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
    }

    protected void onAdFailed(AdapterError error) {
        if (this.delegate != null) {
            this.delegate.onLoadError(error);
        }
    }

    /**
     * @return the loaded ad that holds the network's ad, or null
     */
    @SuppressWarnings("unchecked")
    protected <T> MediationNativeAd<T> findAd(T networkAd) {
        for (MediationNativeAd ad : this.ads) {
            // Identity, not equals: only the very object the network gave matches.
            if (ad.networkAd == networkAd) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Asks the network for an ad; it arrives through onAdLoaded or onAdFailed.
     */
    protected abstract void requestAd();

    protected abstract void destroyOriginalAd(Object ad);
}
