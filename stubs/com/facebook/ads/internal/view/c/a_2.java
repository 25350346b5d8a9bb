// Stand-in for the Facebook Audience Network SDK: the web view of a rewarded video, with its
// viewability checker and touch recorder.
package com.facebook.ads.internal.view.c;

import com.facebook.ads.internal.w.b.w;

public class a_2 {
    private final com.facebook.ads.internal.x.a_2 viewabilityChecker = new com.facebook.ads.internal.x.a_2();
    private final w touchDataRecorder = new w();

    public com.facebook.ads.internal.x.a_2 getViewabilityChecker() {
        return this.viewabilityChecker;
    }

    public w getTouchDataRecorder() {
        return this.touchDataRecorder;
    }
}
