// Stand-in for the Google Mobile Ads RewardedAd. No ads SDK and no network: every load reports
// failure to its callback, so no instance is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    /** Reports the failed load on the main looper, as a load result arrives after the call. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No ad in this build")));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
