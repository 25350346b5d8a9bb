// Stand-in for the AppLovin SDK: the SDK's settings, kept as given.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
