package com.bribetra.sdk.util.manifest;

import android.app.Activity;

/**
 * The manifest check as a provider's adapters call it: the entries that they add are held against
 * the app's manifest when they apply them.
 */
public final class ManifestEditor extends ManifestChecker {

    public ManifestEditor(String network, Activity activity) {
        super(network, activity);
    }

    /**
     * @throws com.bribetra.sdk.exception.integration.IntegrationException listing what the
     *                                                                     manifest lacks
     */
    public void apply() {
        // Only entries added before this call are held against the manifest, so add them all
        // first.
        check();
    }
}
