// Stand-in for the Appnext SDK: loads native ads by the plain fill rule, as many as asked, and keeps
// on each ad what the app reports about it.
package com.appnext.appnextsdk.API;

import android.content.Context;

import com.appnext.core.FakeAd;

import java.util.ArrayList;

/**
 * Decides fill on the main looper from the placement id alone and fetches nothing over the
 * network, unlike the real Appnext SDK, which requests its native ads from its server.
 */
public final class AppnextAPI {
    private final String placementId;
    private AppnextAdListener listener;
    private String creativeType;

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void loadAds(final AppnextAdRequest request) {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (AppnextAPI.this.listener == null) {
                    return;
                }
                if (!FakeAd.fills(AppnextAPI.this.placementId) || request.count <= 0) {
                    AppnextAPI.this.listener.onError(FakeAd.NO_ADS);
                    return;
                }
                ArrayList<AppnextAd> ads = new ArrayList<>();
                for (int i = 0; i < request.count; i++) {
                    ads.add(new AppnextAd(AppnextAPI.this.placementId, i));
                }
                AppnextAPI.this.listener.onAdsLoaded(ads);
            }
        });
    }

    public void adClicked(AppnextAd ad) {
        ad.reports.add("clicked");
    }

    public void privacyClicked(AppnextAd ad) {
        ad.reports.add("privacy clicked");
    }

    public void adImpression(AppnextAd ad) {
        ad.reports.add("impression");
    }

    public void videoStarted(AppnextAd ad) {
        ad.reports.add("video started");
    }

    public void videoEnded(AppnextAd ad) {
        ad.reports.add("video ended");
    }

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }
}
