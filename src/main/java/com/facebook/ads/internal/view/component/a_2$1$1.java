package com.facebook.ads.internal.view.component;

import android.content.DialogInterface;

class a_2$1$1 implements DialogInterface.OnClickListener {
    final a_2$1 this$1;

    a_2$1$1(a_2$1 pThis) {
        this$1 = pThis;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pI) {
        this$1.a();
    }
}
