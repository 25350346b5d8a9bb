// Stand-in for the Flurry SDK: hears the agent's session start.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
