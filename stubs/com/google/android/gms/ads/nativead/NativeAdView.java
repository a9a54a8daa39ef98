// Stand-in for the Google Mobile Ads NativeAdView: a plain FrameLayout so that the app's native-ad
// layouts inflate. It shows no ad. No ads SDK, no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
