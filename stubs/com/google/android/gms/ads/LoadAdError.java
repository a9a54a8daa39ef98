// Stand-in for the Google Mobile Ads LoadAdError (a failed load). No ads SDK, no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
