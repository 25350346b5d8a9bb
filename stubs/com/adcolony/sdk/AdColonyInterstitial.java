// Stand-in for the AdColony SDK: a filled ad, shown once: a show reports opened, the reward to the
// reward listener set then, and closed; a shown ad has expired.
package com.adcolony.sdk;

public final class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public void show() {
        if (this.expired) {
            return;
        }
        this.expired = true;
        AdColony.post(new Runnable() {
            @Override
            public void run() {
                AdColonyInterstitial.this.listener.onOpened(AdColonyInterstitial.this);
                if (AdColony.getRewardListener() != null) {
                    AdColony.getRewardListener().onReward(new AdColonyReward());
                }
                AdColonyInterstitial.this.listener.onClosed(AdColonyInterstitial.this);
            }
        });
    }
}
