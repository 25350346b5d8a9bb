// Stand-in for the Google Mobile Ads SDK: the reward of a rewarded video.
package com.google.android.gms.ads.reward;

/**
 * An interface with type and amount in the SDK; empty here.
 */
public class RewardItem {
}
