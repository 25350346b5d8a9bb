package com.bribetra.sdk.util.manifest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against the permissions and activities (with their attributes) that a
 * network needs.
 */
public final class ManifestValidator {
    private static final Map<String, Integer> CONFIG_CHANGES = new HashMap<>();

    static {
        CONFIG_CHANGES.put("keyboard", ActivityInfo.CONFIG_KEYBOARD);
        CONFIG_CHANGES.put("keyboardHidden", ActivityInfo.CONFIG_KEYBOARD_HIDDEN);
        CONFIG_CHANGES.put("orientation", ActivityInfo.CONFIG_ORIENTATION);
        CONFIG_CHANGES.put("screenSize", ActivityInfo.CONFIG_SCREEN_SIZE);
        CONFIG_CHANGES.put("smallestScreenSize", ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE);
    }

    private final String network;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private final Map<String, Map<String, String>> activities = new HashMap<>();

    public ManifestValidator(String network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    public void requirePermission(String permission) {
        this.permissions.add(permission);
    }

    public void requireActivity(String name, Map<String, String> attributes) {
        this.activities.put(name, attributes);
    }

    /**
     * @throws IntegrationException listing what the manifest lacks
     */
    @SneakyThrows
    public void validate() {
        PackageManager packageManager = this.activity.getPackageManager();
        String packageName = this.activity.getPackageName();
        List<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                missing.add("- Add the permission " + permission + " to your manifest.");
            }
        }
        for (Map.Entry<String, Map<String, String>> required : this.activities.entrySet()) {
            try {
                ActivityInfo info = packageManager.getActivityInfo(new ComponentName(packageName, required.getKey()), 0);
                for (Map.Entry<String, String> attribute : required.getValue().entrySet()) {
                    if (!hasAttribute(info, attribute.getKey(), attribute.getValue())) {
                        missing.add("- Set " + attribute.getKey() + "=\"" + attribute.getValue() + "\" on the activity " + required.getKey() + ".");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                missing.add("- Declare the activity " + required.getKey() + " in your manifest.");
            }
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.network + " is not integrated. To solve this issue:", missing);
        }
    }

    private boolean hasAttribute(ActivityInfo info, String attribute, String value) {
        switch (attribute) {
            case "android:configChanges":
                int changes = 0;
                for (String change : value.split("\\|")) {
                    changes |= CONFIG_CHANGES.get(change);
                }
                return (info.configChanges & changes) == changes;
            case "android:theme":
                return info.getThemeResource() == this.activity.getResources().getIdentifier(value.substring(1), null, null);
            case "android:hardwareAccelerated":
                return ((info.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0) == Boolean.parseBoolean(value);
            default:
                return true;
        }
    }
}
