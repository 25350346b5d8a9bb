package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

/**
 * Gathers, in its checker, what an adapter needs in the manifest of the activity's app.
 */
final class ActivityRegistrar {
    final IntegrationChecker checker;

    ActivityRegistrar(Object adapter, Activity activity) {
        // Built with no network name, so its errors begin "The app".
        this.checker = new IntegrationChecker(activity);
    }
}
