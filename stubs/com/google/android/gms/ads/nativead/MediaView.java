// Stand-in for the Google Mobile Ads MediaView: a plain FrameLayout so that the app's native-ad
// layouts inflate. It shows no media. No ads SDK, no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
