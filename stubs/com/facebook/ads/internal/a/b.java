// Stand-in for the Facebook Audience Network SDK: the action of an ad's click, which opens its
// destination.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b {
    private final Context context;
    private final Uri destination;

    b(Context context, Uri destination) {
        this.context = context;
        this.destination = destination;
    }

    /** Runs the action for a click. */
    public void a() {
        b();
    }

    /** Runs the action: opens the destination. */
    public void b() {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, this.destination).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
