package com.bribetra.sdk.mediation.avocarrot;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what an Avocarrot adapter needs: the network permissions and
 * the SDK's activities with their attributes. Each requirement is checked as it is registered and
 * throws an {@link IntegrationException} saying how to mend the manifest when it is not met.
 */
final class ActivityRegistrar {
    final Requirements manifest = new Requirements();
    final Requirements checker = this.manifest;
    private final Object owner;
    private final Context context;

    ActivityRegistrar(Object owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Requires the permissions INTERNET and ACCESS_NETWORK_STATE.
     */
    void register() {
        PackageManager packageManager = this.context.getPackageManager();
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (packageManager.checkPermission(permission, this.context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                fail("Add the permission " + permission + " to your manifest.");
            }
        }
    }

    void registerDefaults() {
        register();
    }

    @SneakyThrows
    private void fail(String solution) {
        throw new IntegrationException(this.owner.getClass().getSimpleName() + " is not integrated. To solve this issue:", Collections.singletonList("- " + solution));
    }

    /**
     * The activities that the manifest must declare.
     */
    final class Requirements {

        /**
         * Requires the activity, declared with the given android:configChanges and android:theme.
         */
        @SneakyThrows
        void registerActivity(String name, Map<String, String> attributes) {
            Context context = ActivityRegistrar.this.context;
            ActivityInfo info;
            try {
                info = context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                fail("Declare the activity " + name + " in your manifest.");
                return;
            }
            int configChanges = 0;
            for (String change : attributes.get("android:configChanges").split("\\|")) {
                String flag = "CONFIG_" + change.replaceAll("([A-Z])", "_$1").toUpperCase(Locale.ROOT);
                configChanges |= ActivityInfo.class.getField(flag).getInt(null);
            }
            int theme = context.getResources().getIdentifier(attributes.get("android:theme").substring(1), null, null);
            if (info.configChanges != configChanges || info.theme != theme) {
                fail("Declare the activity " + name + " with " + attributes + " in your manifest.");
            }
        }

        void requireActivity(String name, Map<String, String> attributes) {
            registerActivity(name, attributes);
        }
    }
}
