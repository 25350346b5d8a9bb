// Stand-in for the AppLovin SDK: hears the clicks on an ad.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
