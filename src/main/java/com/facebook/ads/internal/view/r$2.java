/*
 * Answers the callback a() by handing the held r to r.access$20000.
 */
package com.facebook.ads.internal.view;

class r$2 implements com.facebook.ads.internal.adapters.b_2.a {
    final r rewardedView;

    r$2(r rewardedView) {
        this.rewardedView = rewardedView;
    }

    @Override
    public void a() {
        r.access$20000(rewardedView);
    }
}
