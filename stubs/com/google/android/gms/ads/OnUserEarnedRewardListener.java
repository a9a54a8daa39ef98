// Stand-in for the Google Mobile Ads reward listener. No rewarded ad ever loads here, so it is
// never called. No ads SDK, no network.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
