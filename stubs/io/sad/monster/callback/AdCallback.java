// Stand-in for the ad library's AdCallback (io.sad.monster). No ads exist here and nothing
// touches the network: the stand-in Ads/AdsUtil call these hooks so that each screen goes on.
package io.sad.monster.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad lifecycle hooks. Every method does nothing; callers override the ones they need and call
 * super first.
 */
public class AdCallback {

    public void onAdClosed() {
    }

    public void onResetAds() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
