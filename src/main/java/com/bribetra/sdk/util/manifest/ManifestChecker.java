package com.bribetra.sdk.util.manifest;

import android.content.Context;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.Map;

/**
 * The manifest check of IntegrationChecker under the names that a network's adapters call.
 */
public class ManifestChecker extends IntegrationChecker {

    public ManifestChecker(String network, Context context) {
        // Renames IntegrationChecker's methods for network adapters and adds no checks of its own.
        super(network, context);
    }

    public void addPermission(String permission) {
        requirePermission(permission);
    }

    /**
     * The attributes are passed on unchanged.
     */
    public void addActivity(String name, Map<String, String> attributes) {
        requireActivity(name, attributes);
    }
}
