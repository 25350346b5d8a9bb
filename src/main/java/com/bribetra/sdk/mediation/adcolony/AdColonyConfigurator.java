package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;

/**
 * Configures AdColony with the network's app id for the activity; run before each request, so
 * that AdColony has the app id that the network holds then.
 */
final class AdColonyConfigurator {

    void configure(Activity activity, AdColonyConfig config) {
        // The config must be non-null; a null config throws NullPointerException before AdColony
        // is called.
        AdColony.configure(activity, config.appId);
    }
}
