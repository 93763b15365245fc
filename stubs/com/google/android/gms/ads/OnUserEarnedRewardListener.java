// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// hears that the user earned a rewarded ad's reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
