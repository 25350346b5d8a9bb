package com.bribetra.sdk.mediation.flurry;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;
import com.flurry.android.FlurryFullscreenTakeoverActivity;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what Flurry's full-screen ads need: the internet permission
 * and Flurry's takeover activity.
 */
final class FlurryManifestRegistrar {
    private final Object adapter;
    private final Activity activity;

    FlurryManifestRegistrar(Object adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * @throws IntegrationException listing what the manifest lacks
     */
    @SneakyThrows
    void register() {
        PackageManager packageManager = this.activity.getPackageManager();
        String packageName = this.activity.getPackageName();
        List<String> missing = new ArrayList<>();
        if (packageManager.checkPermission(Manifest.permission.INTERNET, packageName) != PackageManager.PERMISSION_GRANTED) {
            missing.add("- Add the permission " + Manifest.permission.INTERNET + " to your manifest.");
        }
        String takeover = FlurryFullscreenTakeoverActivity.class.getName();
        try {
            packageManager.getActivityInfo(new ComponentName(packageName, takeover), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("- Declare the activity " + takeover + " in your manifest.");
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.adapter.getClass().getSimpleName() + " is not integrated. To solve this issue:", missing);
        }
    }
}
