// Stand-in for the Google Mobile Ads AdRequest: an empty request object. No ads SDK, no network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
