/*
 * Checks an app's manifest against a network's needs. Callers gather required permissions,
 * meta-data names and activities with attributes through the adder methods, then call check once.
 * check asks the PackageManager about each item, collects one instruction line per problem, and
 * throws a single IntegrationException that lists them all, so every gap shows at once. Optional
 * permissions are only logged as warnings.
 */
package com.bribetra.sdk.mediation.check;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what a network needs: permissions, meta-data, and activities
 * with their attributes. A missing optional permission is only logged.
 */
public class IntegrationChecker {
    /**
     * Turns attribute words into ActivityInfo constants: the configChanges bit flags, plus
     * portrait for android:screenOrientation.
     */
    private static final Map<String, Integer> VALUES = Map.of(
            "keyboard", ActivityInfo.CONFIG_KEYBOARD,
            "keyboardHidden", ActivityInfo.CONFIG_KEYBOARD_HIDDEN,
            "orientation", ActivityInfo.CONFIG_ORIENTATION,
            "screenLayout", ActivityInfo.CONFIG_SCREEN_LAYOUT,
            "uiMode", ActivityInfo.CONFIG_UI_MODE,
            "screenSize", ActivityInfo.CONFIG_SCREEN_SIZE,
            "smallestScreenSize", ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE,
            "portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    private final String network;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private final List<String> metaData = new ArrayList<>();
    /**
     * Insertion order keeps the messages in the order the activities were required; requiring the
     * same class again replaces its attributes.
     */
    private final Map<String, Map<String, String>> activities = new LinkedHashMap<>();
    /** Permissions that the network can do without. */
    public List<String> optionalRequirements;

    public IntegrationChecker(Context context) {
        // Without a network name, the error message opens with "The app".
        this("The app", context);
    }

    /**
     * @param network the name that the error message gives
     */
    public IntegrationChecker(String network, Context context) {
        this.network = network;
        this.context = context;
    }

    /** Adds permissions that the app must hold. */
    public IntegrationChecker withRequirements(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void requirePermission(String permission) {
        this.permissions.add(permission);
    }

    public void requireMetaData(String name) {
        this.metaData.add(name);
    }

    public void requireActivity(String className, Map<String, String> attributes) {
        this.activities.put(className, attributes);
    }

    /**
     * @throws IntegrationException listing what the manifest lacks
     */
    @SneakyThrows
    public void check() {
        // SneakyThrows lets checked exceptions, such as NameNotFoundException from
        // getApplicationInfo, leave check without being declared.
        PackageManager packageManager = this.context.getPackageManager();
        String packageName = this.context.getPackageName();
        List<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                missing.add("- Add the permission " + permission + " to your manifest.");
            }
        }
        // A null list, which is the default, skips this step; each missing optional permission
        // only logs a warning and never fails the check.
        if (this.optionalRequirements != null) {
            for (String permission : this.optionalRequirements) {
                if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                    Log.w("IntegrationChecker", "The optional permission " + permission + " is not in your manifest.");
                }
            }
        }
        // The application info is read only when some meta-data is required; a null bundle means
        // none is declared, so every required name is reported.
        if (!this.metaData.isEmpty()) {
            Bundle declared = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            for (String name : this.metaData) {
                if (declared == null || !declared.containsKey(name)) {
                    missing.add("- Add the meta-data " + name + " to your manifest.");
                }
            }
        }
        for (Map.Entry<String, Map<String, String>> activity : this.activities.entrySet()) {
            try {
                // A class not declared under the app's package throws NameNotFoundException, which
                // becomes one Declare line while the loop moves on to the next activity.
                ActivityInfo info = packageManager.getActivityInfo(new ComponentName(packageName, activity.getKey()), 0);
                for (Map.Entry<String, String> attribute : activity.getValue().entrySet()) {
                    if (!has(info, attribute.getKey(), attribute.getValue())) {
                        missing.add("- Set " + attribute.getKey() + "=\"" + attribute.getValue() + "\" on the activity " + activity.getKey() + ".");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                missing.add("- Declare the activity " + activity.getKey() + " in your manifest.");
            }
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.network + " is not integrated. To solve this issue:", missing);
        }
    }

    /**
     * Checks one attribute against the declared activity; attributes other than the four handled
     * here are not checked and pass.
     */
    private boolean has(ActivityInfo info, String attribute, String value) {
        switch (attribute) {
            case "android:configChanges":
                int changes = 0;
                // Values are split on the pipe, which is escaped because split takes a regex, and
                // ORed into one mask; for example, orientation|screenSize needs both
                // CONFIG_ORIENTATION and CONFIG_SCREEN_SIZE set, and further declared flags do not
                // matter.
                for (String change : value.split("\\|")) {
                    changes |= VALUES.get(change);
                }
                return (info.configChanges & changes) == changes;
            case "android:screenOrientation":
                return info.screenOrientation == VALUES.get(value);
            case "android:theme":
                // substring(1) drops the first character, such as the @ of @style/Name, before the
                // name is resolved to a resource id and compared with the activity's theme.
                return info.getThemeResource() == this.context.getResources().getIdentifier(value.substring(1), null, null);
            case "android:hardwareAccelerated":
                // parseBoolean gives true only for "true" in any letter case, so any other value
                // requires the flag to be clear.
                return ((info.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0) == Boolean.parseBoolean(value);
            default:
                return true;
        }
    }
}
