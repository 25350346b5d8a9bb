// Stand-in for the AppLovin SDK: hears how a postback went.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
