package com.facebook.ads.internal.view;

class r$2 implements com.facebook.ads.internal.adapters.b_2.a {
    final r this$0;

    r$2(r pThis) {
        this$0 = pThis;
    }

    @Override
    public void a() {
        r.access$20000(this$0);
    }
}
