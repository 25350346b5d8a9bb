// Stand-in for the InMobi SDK: a banner view that loads by the plain fill rule (a placement id that
// is not empty fills, an empty one gets no fill) and, when clicked, reports that the user left the
// app; answers are posted to the main looper.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public final class InMobiBanner extends FrameLayout {
    private final String placementId;
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);

        void onUserLeftApplication(InMobiBanner banner);
    }

    /**
     * Takes a String placement id; InMobi's banner takes a long.
     */
    public InMobiBanner(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        // A click here reports only leaving the app; InMobi also reports the interaction.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InMobiBanner.this.listener != null) {
                    InMobiBanner.this.listener.onUserLeftApplication(InMobiBanner.this);
                }
            }
        });
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (InMobiBanner.this.listener == null) {
                    return;
                }
                if (InMobiBanner.this.placementId == null || InMobiBanner.this.placementId.isEmpty()) {
                    InMobiBanner.this.listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                } else {
                    InMobiBanner.this.listener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }
}
