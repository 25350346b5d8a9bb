// Stand-in for the Flurry SDK: what an ad's error came from.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
