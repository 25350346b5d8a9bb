package com.bribetra.sdk.mediation.appnext;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.List;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what the Appnext SDK needs: the internet permission.
 */
final class AppnextIntegrationChecker {
    private final Object adapter;
    private final Activity activity;

    AppnextIntegrationChecker(Object adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * @throws IntegrationException saying what the manifest lacks
     */
    @SneakyThrows
    void check() {
        if (this.activity.getPackageManager().checkPermission(Manifest.permission.INTERNET, this.activity.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            throw new IntegrationException(this.adapter.getClass().getSimpleName() + " is not integrated. To solve this issue:",
                    List.of("- Add the permission " + Manifest.permission.INTERNET + " to your manifest."));
        }
    }
}
