// Stand-in for the ad library's preference helper (io.sad.monster): keeps the purchase flag that
// AppPurchase writes. Local storage only, no network.
package io.sad.monster.util;

import android.content.Context;

public class SharePreferenceUtils {
    private static final String PREF_NAME = "io_sad_monster_prefs";
    private static final String KEY_IS_PURCHASE = "KEY_IS_PURCHASE";

    private SharePreferenceUtils() {
    }

    public static boolean getIsPurchase(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_PURCHASE, false);
    }

    /** Written by AppPurchase.setPurchased. */
    public static void setIsPurchase(Context context, boolean isPurchase) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_IS_PURCHASE, isPurchase).apply();
    }
}
