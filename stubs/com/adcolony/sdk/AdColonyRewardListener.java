// Stand-in for the AdColony SDK: hears the rewards of shown ads.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
