package com.bribetra.sdk.mediation.admob;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what the AdMob SDK needs: the network permissions, the Play
 * services version meta-data and the AdActivity.
 */
final class AdMobIntegrationChecker {
    private final Object adapter;
    private final Activity activity;

    AdMobIntegrationChecker(Object adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * @throws IntegrationException listing what the manifest lacks
     */
    @SneakyThrows
    void check() {
        PackageManager packageManager = this.activity.getPackageManager();
        String packageName = this.activity.getPackageName();
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                missing.add("- Add the permission " + permission + " to your manifest.");
            }
        }
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        if (info.metaData == null || !info.metaData.containsKey("com.google.android.gms.version")) {
            missing.add("- Add the meta-data com.google.android.gms.version to your manifest.");
        }
        try {
            packageManager.getActivityInfo(new ComponentName(packageName, "com.google.android.gms.ads.AdActivity"), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("- Declare the activity com.google.android.gms.ads.AdActivity in your manifest.");
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.adapter.getClass().getSimpleName() + " is not integrated. To solve this issue:", missing);
        }
    }
}
