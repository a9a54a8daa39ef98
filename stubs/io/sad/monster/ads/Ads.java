// Stand-in for the ad library's interstitial manager (io.sad.monster). No ad is ever loaded or
// shown and nothing touches the network: each "show" reports its end to the callback at once, so
// the calling screen goes on to where it goes after an ad.
package io.sad.monster.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;

import io.sad.monster.callback.AdCallback;

public class Ads {
    private static final String TAG = "Ads";
    private static Ads instance;

    private Ads() {
    }

    public static synchronized Ads getInstance() {
        if (instance == null) {
            instance = new Ads();
        }
        return instance;
    }

    /**
     * No interstitial exists, so the ad "ends" at once: the dismissed and closed hooks run in the
     * order they would after a shown ad.
     */
    public void showInterstitialFunction(Context context, String key, AdCallback callback) {
        Log.d(TAG, "showInterstitialFunction(" + key + "): no ad in this build");
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
            callback.onAdClosed();
        }
    }

    /** The ad passed is always null here (AdsUtil caches none), so the show fails at once. */
    public void forceShowInterstitial(Context context, Object interstitialAd, AdCallback callback) {
        if (callback != null) {
            callback.onAdFailedToShow(new AdError(0, "No ad to show"));
        }
    }

    /** Intervals only pace real ads; with none there is nothing to pace. */
    public void setAdIntervalTimeShowInter(long time) {
    }

    public void setAdIntervalTimeShowOpen(long time) {
    }

    public void setAdIntervalTimeBetweenInterAndOpen(long time) {
    }

    public void resetTimeShowInter() {
    }
}
