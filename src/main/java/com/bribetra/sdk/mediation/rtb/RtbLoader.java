package com.bribetra.sdk.mediation.rtb;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.exception.integration.IntegrationException;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Holds the app's manifest against what RTB ads need: the internet permission to load their
 * content and BribeTraActivity to show them.
 */
final class RtbLoader {
    private final RtbRewardedAdapter adapter;
    private final Activity activity;

    RtbLoader(RtbRewardedAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * @throws IntegrationException saying what the manifest lacks
     */
    @SneakyThrows
    void verify() {
        PackageManager packageManager = this.activity.getPackageManager();
        List<String> missing = new ArrayList<>();
        if (packageManager.checkPermission(Manifest.permission.INTERNET, this.activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            missing.add("- Add the permission " + Manifest.permission.INTERNET + " to your manifest.");
        }
        try {
            packageManager.getActivityInfo(new ComponentName(this.activity, BribeTraActivity.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("- Declare the activity " + BribeTraActivity.class.getName() + " in your manifest.");
        }
        if (!missing.isEmpty()) {
            throw new IntegrationException(this.adapter.getClass().getSimpleName() + " is not integrated. To solve this issue:", missing);
        }
    }
}
