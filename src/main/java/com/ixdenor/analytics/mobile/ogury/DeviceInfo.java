package com.ixdenor.analytics.mobile.ogury;

import android.content.Context;

/**
 * The app's context and what the bridge tells the page about the device and its network, kept
 * here by the analytics' start (not in this repository).
 */
final class DeviceInfo {
    /**
     * Static and null until the start assigns it, so getContext can return null before then.
     */
    static Context context;
    /**
     * The info objects exist from class load, but their fields stay null, false or 0 until filled.
     */
    static IdentityInfo identityInfo = new IdentityInfo();
    static NetworkInfo networkInfo = new NetworkInfo();
    static String extraId;

    private DeviceInfo() {
    }

    static Context getContext() {
        return context;
    }

    static IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    static NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    static String getExtraId() {
        return extraId;
    }

    /**
     * The device's advertising, device and vendor ids.
     */
    static final class IdentityInfo {
        String advertisingId;
        String deviceId;
        String vendorId;

        String getAdvertisingId() {
            return advertisingId;
        }

        String getDeviceId() {
            return deviceId;
        }

        String getVendorId() {
            return vendorId;
        }
    }

    /**
     * The network's state.
     */
    static final class NetworkInfo {
        boolean available;
        boolean limitAdTracking;
        String carrier;
        String networkType;
        /**
         * No unit is given here; the value is 0 until set.
         */
        int connectionSpeed;
    }
}
