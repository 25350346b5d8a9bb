package com.bribetra.sdk.util.manifest;

import android.app.Activity;

import java.util.Map;

/**
 * The manifest check under the names that a network's adapters call.
 */
public final class ManifestValidator extends ManifestChecker {

    public ManifestValidator(String network, Activity activity) {
        super(network, activity);
    }

    public void requirePermission(String permission) {
        addPermission(permission);
    }

    public void requireActivity(String name, Map<String, String> attributes) {
        addActivity(name, attributes);
    }

    /**
     * @throws com.bribetra.sdk.exception.integration.IntegrationException listing what the
     *                                                                     manifest lacks
     */
    public void validate() {
        check();
    }
}
