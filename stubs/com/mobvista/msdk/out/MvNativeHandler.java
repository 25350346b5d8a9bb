// Stand-in for the Mobvista SDK: loads as many native ads as "ad_num" asks by the plain fill rule,
// and reports a tap on a registered view as a click on its ad.
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.View;

import com.mobvista.msdk.FakeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MvNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (MvNativeHandler.this.listener == null) {
                    return;
                }
                Object unitId = MvNativeHandler.this.properties.get("unit_id");
                int count = (Integer) MvNativeHandler.this.properties.get("ad_num");
                if (!FakeAd.fills(unitId) || count <= 0) {
                    MvNativeHandler.this.listener.onAdLoadError(FakeAd.NO_AD);
                    return;
                }
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    campaigns.add(new Campaign(unitId, i));
                }
                MvNativeHandler.this.listener.onAdLoaded(campaigns, count);
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (MvNativeHandler.this.listener != null) {
                    MvNativeHandler.this.listener.onAdClick(campaign);
                }
            }
        });
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }

    public void release() {
        this.listener = null;
    }
}
