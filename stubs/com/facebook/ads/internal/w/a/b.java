// Stand-in for the Facebook Audience Network SDK: the activity that shows the current ad.
package com.facebook.ads.internal.w.a;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class b {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private b() {
    }

    public static Activity a() {
        return current.get();
    }

    public static void a(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
