// Stand-in for the Facebook Audience Network SDK: the adapter of a rewarded video; showing it
// reports the impression, posted to the main looper.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.b.q;
import com.facebook.ads.internal.w.b.w;

public class r extends b_2 {
    private final b_2.a listener;
    private q adData;

    public r(Context context, com.facebook.ads.internal.s.c tracker, com.facebook.ads.internal.x.a_2 viewabilityChecker,
            w touchDataRecorder, b_2.a listener) {
        this.listener = listener;
    }

    public void a(q adData) {
        this.adData = adData;
    }

    @Override
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }
}
