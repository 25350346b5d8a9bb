package com.bribetra.sdk.mediation.check;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what a network needs: permissions, meta-data, and activities
 * with their android:theme and android:configChanges. A missing optional permission is only logged.
 */
public class IntegrationChecker {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private final List<String> metaData = new ArrayList<>();
    private final Map<String, HashMap<String, String>> activities = new LinkedHashMap<>();
    /** Permissions that the network can do without. */
    public List<String> optionalRequirements;

    public IntegrationChecker(Context context) {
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

    public void requireActivity(String className, HashMap<String, String> attributes) {
        this.activities.put(className, attributes);
    }

    /**
     * @throws IntegrationException listing what the manifest lacks
     */
    @SneakyThrows
    public void check() {
        PackageManager packageManager = this.context.getPackageManager();
        String packageName = this.context.getPackageName();
        List<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                missing.add("- Add the permission " + permission + " to your manifest.");
            }
        }
        if (this.optionalRequirements != null) {
            for (String permission : this.optionalRequirements) {
                if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                    Log.w("IntegrationChecker", "The optional permission " + permission + " is not in your manifest.");
                }
            }
        }
        Bundle declared = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        for (String name : this.metaData) {
            if (declared == null || !declared.containsKey(name)) {
                missing.add("- Add the meta-data " + name + " to your manifest.");
            }
        }
        for (Map.Entry<String, HashMap<String, String>> activity : this.activities.entrySet()) {
            try {
                ActivityInfo info = packageManager.getActivityInfo(new ComponentName(packageName, activity.getKey()), 0);
                for (Map.Entry<String, String> attribute : activity.getValue().entrySet()) {
                    if (!matches(info, attribute.getKey(), attribute.getValue())) {
                        missing.add("- Set " + attribute.getKey() + "=\"" + attribute.getValue() + "\" on the activity " + activity.getKey() + ".");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                missing.add("- Declare the activity " + activity.getKey() + " in your manifest.");
            }
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException("The app is not integrated for this network. To solve this issue:", missing);
        }
    }

    private boolean matches(ActivityInfo info, String attribute, String value) throws ReflectiveOperationException {
        if (attribute.equals("android:theme")) {
            return info.theme == this.context.getResources().getIdentifier(value.substring(1), null, null);
        }
        // android:configChanges: each name, as keyboardHidden, is the flag ActivityInfo.CONFIG_KEYBOARD_HIDDEN.
        int flags = 0;
        for (String name : value.split("\\|")) {
            flags |= ActivityInfo.class.getField("CONFIG_" + name.replaceAll("([A-Z])", "_$1").toUpperCase(Locale.ROOT)).getInt(null);
        }
        return (info.configChanges & flags) == flags;
    }
}
