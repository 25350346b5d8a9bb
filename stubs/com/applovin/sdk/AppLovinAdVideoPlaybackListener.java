// Stand-in for the AppLovin SDK: hears the video playback of a shown ad.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
