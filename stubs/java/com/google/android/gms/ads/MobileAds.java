/* Stand-in for Google Mobile Ads, which no registry here serves (see README): every request is
 * filled at once with a plain placeholder ad, and the callbacks come on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
