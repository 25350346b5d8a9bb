package com.bribetra.sdk.util.manifest;

import android.app.Activity;

/**
 * The manifest check under the names that a network's adapters call.
 */
public final class ManifestValidator extends ManifestChecker {

    public ManifestValidator(String network, Activity activity) {
        super(network, activity);
    }

    /**
     * @throws com.bribetra.sdk.exception.integration.IntegrationException listing what the
     *                                                                     manifest lacks
     */
    public void validate() {
        // Same as ManifestEditor.apply(): both only run check() under another name.
        check();
    }
}
