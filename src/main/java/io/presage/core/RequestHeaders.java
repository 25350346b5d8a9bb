package io.presage.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP headers of a request: the app's key, the SDK version and the app's package.
 */
final class RequestHeaders {
    /**
     * Insertion order is kept, so headers reach the connection in the order they are put below.
     */
    final Map<String, String> values = new LinkedHashMap<>();

    RequestHeaders(Context context, String apiKey, String sdkVersion, String packageName) {
        values.put("Content-Type", "application/json");
        values.put("X-Api-Key", apiKey);
        values.put("X-Sdk-Version", sdkVersion);
        values.put("X-Package-Name", packageName);
    }
}
