package com.facebook.ads.internal.view.component;

import android.content.DialogInterface;

class a_2$1$2 implements DialogInterface.OnClickListener {
    final a_2$1 this$1;

    a_2$1$2(a_2$1 pThis) {
        this$1 = pThis;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pI) {
        if (this$1.this$0.e != null) {
            this$1.this$0.e.k(this$1.val$a, this$1.val$b);
        }
    }
}
