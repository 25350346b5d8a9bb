package com.bribetra.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;

/**
 * The SDK's storage: its preferences, and the directory of downloaded resources.
 */
public final class StorageHelper {

    private static final String PREFERENCES = "bribetra_sdk";

    private StorageHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Null when the key is absent.
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background; reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static File getResourceDir(Context context) {
        File dir = new File(context.getFilesDir(), "resources");
        // The result of mkdirs is not checked; it is also false when the directory already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * A new empty file in the resource directory, so that a download can be renamed into place.
     */
    public static File createTempFile(Context context) throws IOException {
        // Made in the resource directory itself, so renaming it into place stays on one file
        // system.
        return File.createTempFile("download", ".tmp", getResourceDir(context));
    }
}
