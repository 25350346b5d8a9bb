// Stand-in for the Facebook Audience Network SDK: shows a dialog that asks to confirm a click.
package com.facebook.ads.internal.w.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class g {
    private g() {
    }

    public static void a(DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener decline, Activity activity) {
        if (activity != null) {
            new AlertDialog.Builder(activity).setMessage("Open the ad?")
                    .setPositiveButton(android.R.string.ok, confirm)
                    .setNegativeButton(android.R.string.cancel, decline).show();
        }
    }
}
