package com.bribetra.sdk.mediation.avocarrot;

import android.Manifest;
import android.content.Context;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.Map;

/**
 * Holds the app's manifest against what an Avocarrot adapter needs: the network permissions and
 * the SDK's activities with their attributes. Each requirement is checked as it is registered and
 * throws an IntegrationException saying how to mend the manifest when it is not met.
 */
final class ActivityRegistrar {
    final Requirements manifest = new Requirements();
    /**
     * Both fields name the same Requirements instance.
     */
    final Requirements checker = this.manifest;
    private final Object owner;
    private final Context context;

    ActivityRegistrar(Object owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    private IntegrationChecker newChecker() {
        // Each check gets a fresh checker, so requirements from earlier calls are not checked
        // again.
        return new IntegrationChecker(this.owner.getClass().getSimpleName(), this.context);
    }

    /**
     * Requires the permissions INTERNET and ACCESS_NETWORK_STATE.
     */
    void register() {
        IntegrationChecker permissions = newChecker();
        permissions.requirePermission(Manifest.permission.INTERNET);
        permissions.requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);
        // Both permissions are checked together, so one exception lists each one that is missing.
        permissions.check();
    }

    void registerDefaults() {
        register();
    }

    /**
     * The activities that the manifest must declare.
     */
    final class Requirements {

        /**
         * Requires the activity, declared with the given attributes.
         */
        void registerActivity(String name, Map<String, String> attributes) {
            // Checked at once: an undeclared activity or a mismatched attribute throws before this
            // returns.
            IntegrationChecker activityChecker = newChecker();
            activityChecker.requireActivity(name, attributes);
            activityChecker.check();
        }

        void requireActivity(String name, Map<String, String> attributes) {
            registerActivity(name, attributes);
        }
    }
}
