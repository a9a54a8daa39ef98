// Stand-in for the Google Mobile Ads NativeAd type. No native ad is ever loaded here (AdsUtil's
// getters return null), so no instance exists. No ads SDK, no network.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
