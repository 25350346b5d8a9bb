/*
 * Builds the JSON body of a config request from the session's package name and SDK version; under
 * org.json a null value leaves its key out.
 */
package io.presage.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a config request.
 */
final class ConfigPayload {

    private ConfigPayload() {
    }

    static String build(Context context, SessionSettings settings) throws ConfigException {
        try {
            return new JSONObject()
                    .put("package_name", settings.getPackageName())
                    .put("sdk_version", settings.getSdkVersion())
                    .toString();
        } catch (JSONException e) {
            // The JSON error is wrapped, with its cause kept, so callers handle only
            // ConfigException.
            throw new ConfigException(e);
        }
    }
}
