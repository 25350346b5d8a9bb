package com.bribetra.sdk.mediation.adcolony;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Prepares an AdColony ad for the activity: the app's manifest must hold the network permissions
 * that AdColony needs to load ads.
 */
final class AdColonyAdLoader {
    private final Object adapter;
    private final Activity activity;

    AdColonyAdLoader(Object adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * @throws IntegrationException listing the permissions that the manifest lacks
     */
    @SneakyThrows
    void execute() {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (this.activity.getPackageManager().checkPermission(permission, this.activity.getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add("- Add the permission " + permission + " to your manifest.");
            }
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.adapter.getClass().getSimpleName() + " is not integrated. To solve this issue:", missing);
        }
    }
}
