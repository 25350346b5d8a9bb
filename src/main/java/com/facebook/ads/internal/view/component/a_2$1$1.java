/*
 * Passes a press of any dialog button on to the enclosing listener's a(), whatever the button.
 */
package com.facebook.ads.internal.view.component;

import android.content.DialogInterface;

class a_2$1$1 implements DialogInterface.OnClickListener {
    final a_2$1 clickListener;

    a_2$1$1(a_2$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.a();
    }
}
