// Stand-in for the ad library's analytics helper (io.sad.monster): events are only written to the
// log. No analytics backend, no network.
package io.sad.monster.util;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalyticsUtil {
    private static final String TAG = "FirebaseAnalyticsUtil";

    private FirebaseAnalyticsUtil() {
    }

    public static void onLogEvent(Context context, String event) {
        Log.d(TAG, "event: " + event);
    }
}
