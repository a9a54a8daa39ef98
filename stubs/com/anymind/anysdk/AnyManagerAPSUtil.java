// Stand-in for the AnyMind SDK's initializer. No AnyMind SDK and no network: initialising only
// logs, and no ad is ever loaded.
package com.anymind.anysdk;

import android.content.Context;
import android.util.Log;

public class AnyManagerAPSUtil {
    private static final String TAG = "AnyManagerAPSUtil";

    private AnyManagerAPSUtil() {
    }

    public static void initialize(Context context, String appKey) {
        Log.d(TAG, "initialize: no AnyMind SDK in this build");
    }
}
