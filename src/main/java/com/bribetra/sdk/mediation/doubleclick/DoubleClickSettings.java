/*
 * Reads the DoubleClick provider settings from JSON and never fails. An absent flag becomes false,
 * and an absent permission list becomes an empty list, so no field is ever null.
 */
package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.mediation.ProviderConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The DoubleClick provider config: the request flags, and the permissions that the app must hold
 * (requirements) or may hold (optionalRequirements).
 */
final class DoubleClickSettings implements ProviderConfig {
    final boolean designedForFamilies;
    final boolean childDirected;
    final List<String> requirements;
    final List<String> optionalRequirements;

    DoubleClickSettings(JSONObject json) {
        // optBoolean gives false when the key is missing, so a bare config leaves both flags off.
        this.designedForFamilies = json.optBoolean("designedForFamilies");
        this.childDirected = json.optBoolean("childDirected");
        // optJSONArray gives null for a missing key or a non-array value, and strings turns that
        // null into an empty list.
        this.requirements = strings(json.optJSONArray("requirements"));
        this.optionalRequirements = strings(json.optJSONArray("optionalRequirements"));
    }

    private static List<String> strings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        // The null check sits in the loop condition, so a null array runs zero passes. Order and
        // duplicates are kept as they are in the JSON.
        for (int i = 0; array != null && i < array.length(); i++) {
            strings.add(array.optString(i));
        }
        return strings;
    }
}
