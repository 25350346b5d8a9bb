// Stand-in for the Mobvista SDK: the listeners of native ads.
package com.mobvista.msdk.out;

import java.util.List;

public final class NativeListener {
    private NativeListener() {
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int count);

        void onLoggingImpression(int type);

        void onAdLoadError(String error);

        void onAdFramesLoaded(List<Frame> frames);

        void onAdClick(Campaign campaign);
    }
}
