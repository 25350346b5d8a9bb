// Stand-in for the Avocarrot SDK: loads one native ad per call.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;

import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

public final class NativeAssetsAdPool {
    private static int loads;

    private NativeAssetsAdPool() {
    }

    public static NativeAssetsAd load(Context context, String adUnitId, NativeAssetsConfig.Builder config, NativeAssetsAdCallback callback) {
        return new NativeAssetsAd(adUnitId, loads++, callback);
    }
}
