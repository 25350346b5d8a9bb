// Stand-in for the Flurry SDK: one named asset of a native ad.
package com.flurry.android.ads;

public final class FlurryAdNativeAsset {
    private final String value;

    FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
