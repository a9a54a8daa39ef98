package com.lanlevio.me.io;

import android.content.Context;

/**
 * Preferences of the document viewer.
 */
public class PrefUtils {
    private static final String PREF_NAME = "PREF_READER";
    private static final String PREF_SHOW_DIALOG_SET_AS_DEFAULT = "PREF_SHOW_DIALOG_SET_AS_DEFAULT";

    /** True until the user has acted on the set-as-default sheet. */
    public static boolean getPrefShowDialogSetAsDefault(Context context) {
        return context.getSharedPreferences(PREF_NAME, 0).getBoolean(PREF_SHOW_DIALOG_SET_AS_DEFAULT, true);
    }

    public static void putPrefShowDialogSetAsDefault(Context context, boolean show) {
        context.getSharedPreferences(PREF_NAME, 0).edit().putBoolean(PREF_SHOW_DIALOG_SET_AS_DEFAULT, show).apply();
    }
}
