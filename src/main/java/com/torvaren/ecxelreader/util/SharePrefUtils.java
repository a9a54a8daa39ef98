/*
 * Keeps app settings and small bits of state in one SharedPreferences file, through static get/put
 * pairs that each read or write one key. Most pairs store a single boolean, int or String under a
 * constant key and fall back to a fixed default when the key is absent. The reward file names are
 * the exception: they are kept as one JSON-encoded set of strings, which addNamesFileReward
 * rewrites whole and isRewardTemplate parses to test membership. Per-file page numbers use the
 * caller's path as the key itself, so they share one namespace with the constant keys.
 */
package com.torvaren.ecxelreader.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvaren.ecxelreader.common.Constants;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Static accessors over one private preferences file, SHARE_PREFERENCES. Each getter's second
 * argument is what it returns for a key never written.
 * Writes use apply(), which updates the in-memory copy at once and saves to disk in the
 * background, so a read right after a put sees the new value.
 */
public class SharePrefUtils {
    /**
     * Every accessor opens the file by this name with MODE_PRIVATE, so they all read and write the
     * same map. Changing this value would make every stored setting read back as its default.
     */
    private static final String SHARE_PREFERENCES = "SHARE_PREFERENCES";
    private static final String IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH";
    private static final String PREF_SHOW_RATE_APP = "PREF_SHOW_RATE_APP";
    private static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    private static final String PREF_SORT_BY = "PREF_SORT_BY";
    private static final String PREF_RECENT_LIST = "PREF_RECENT_LIST";
    private static final String PREF_FAVORITE_LIST = "PREF_FAVORITE_LIST";
    /**
     * The stored key is "PREF_VIEW_MODE", not the constant's name. Saved data is found by this
     * string, so editing the value loses existing settings.
     */
    private static final String PREF_VIEW_MODE_HOR = "PREF_VIEW_MODE";
    private static final String PREF_NIGHT_MODE = "PREF_NIGHT_MODE";
    /**
     * The stored key string differs from the constant's name. getPrefSdCardUri looks up the value
     * by this string.
     */
    private static final String PREF_SD_CARD_URI_RESULT = "SHARE_SD_CARD_URI_RESULT";
    private static final String PREF_SHOW_SHOWCASE = "PREF_SHOW_SHOWCASE";
    private static final String PREF_COMPRESS_QUALITY = "PREF_COMPRESS_QUALITY";
    private static final String PREF_CNT_OPEN_APP = "PREF_CNT_OPEN_APP";
    private static final String IS_FIRST_CREATE_CATEGORY = "IS_FIRST_CREATE_CATEGORY";
    private static final String EXTRA_RATE_APP = "EXTRA_RATE_APP";
    private static final String EXTRA_RATE_APP_TEMPLATE = "EXTRA_RATE_APP_TEMPLATE";
    private static final String EXTRA_RATE_APP_EDIT = "EXTRA_RATE_APP_EDIT";
    private static final String EXTRA_SHOW_NOTIFY = "EXTRA_SHOW_NOTIFY";
    /**
     * The value under this key is a JSON array of file names, not a plain name, so it must only be
     * written through addNamesFileReward.
     */
    private static final String NAMES_FILE_REWARD = "NAMES_FILE_REWARD";

    private static final String IS_SHOW_GUIDE_CREATE = "IS_SHOW_GUIDE_CREATE";
    private static final String IS_SHOW_GUIDE_FOLDER = "IS_SHOW_GUIDE_FOLDER";
    private static final String IS_SELECTED_MANAGE_OPTION = "IS_SELECTED_MANAGE_OPTION";
    private static final String IS_SHOW_GUIDE_CONSENT = "IS_SHOW_GUIDE_CONSENT";



    public static void putPrefIsShowGuideCreate(Context context, boolean isShow) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(IS_SHOW_GUIDE_CREATE, isShow).apply();
    }

    public static boolean getPrefIsShowGuideCreate(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_SHOW_GUIDE_CREATE, true);
    }

    public static void putPrefIsShowGuideFolder(Context context, boolean isShow) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(IS_SHOW_GUIDE_FOLDER, isShow).apply();
    }

    public static boolean getPrefIsShowGuideFolder(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_SHOW_GUIDE_FOLDER, true);
    }


    public static void putPrefIsFirstCreateCategory(Context context, boolean isFirst) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(IS_FIRST_CREATE_CATEGORY, isFirst).apply();
    }

    public static boolean getPrefIsFirstCreateCategory(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_FIRST_CREATE_CATEGORY, true);
    }

    public static void putPrefCntOpenApp(Context context, int cnt) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(PREF_CNT_OPEN_APP, cnt).apply();
    }

    public static int getPrefCntOpenApp(Context context) {
        // A count that was never written reads as 1, not 0.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(PREF_CNT_OPEN_APP, 1);
    }

    public static void putPrefQuality(Context context, int quality) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(PREF_COMPRESS_QUALITY, quality).apply();
    }

    public static int getPrefQuality(Context context) {
        // When no quality has been saved, the fallback value comes from Constants and is not fixed
        // here.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(PREF_COMPRESS_QUALITY, Constants.COMPRESS_QUALITY_MEDIUM);  // Set default 50%
    }

    public static void putPrefShowcase(Context context, int cnt) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(PREF_SHOW_SHOWCASE, cnt).apply();
    }

    public static int getPrefShowcase(Context context) {
        // Returns 0 until a count has been stored.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(PREF_SHOW_SHOWCASE, 0);
    }

    public static void putPrefRatedApp(Context context, boolean rated_app) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(EXTRA_RATE_APP, rated_app).apply();
    }

    public static boolean getPrefRatedApp(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(EXTRA_RATE_APP, false);
    }

    public static void putPrefRatedAppTemplate(Context context, int i) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(EXTRA_RATE_APP_TEMPLATE, i).apply();
    }

    public static int getPrefRatedAppTemplate(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(EXTRA_RATE_APP_TEMPLATE, 0);
    }

    public static void putPrefRatedAppEdit(Context context, int i) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(EXTRA_RATE_APP_EDIT, i).apply();
    }

    public static int getPrefRatedAppEdit(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(EXTRA_RATE_APP_EDIT, 0);
    }

    public static void putPrefShowNotify(Context context, boolean notify) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(EXTRA_SHOW_NOTIFY, notify).apply();
    }

    public static boolean getPrefShowNotify(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(EXTRA_SHOW_NOTIFY, true);
    }


    /**
     * The stored string is parsed back into a set on each call, and the result is whether fileName
     * is in it. Example: if ["a.xlsx","b.xlsx"] is stored, "a.xlsx" gives true and "c.xlsx" gives
     * false.
     */
    public static boolean isRewardTemplate(Context context, String fileName) {
        // The anonymous TypeToken subclass keeps the generic type HashSet<String> at runtime.
        // Without it, Gson could not tell what element type to build.
        Type type = new TypeToken<HashSet<String>>() {}.getType();
        Set<String> dataGet = new Gson().fromJson(getNamesFileReward(context), type);
        // If nothing has been stored, the getter returns "". Gson turns empty input into null, so
        // this branch reports no reward files instead of throwing a NullPointerException.
        if (dataGet == null) {
            return false;
        }

        return dataGet.contains(fileName);
    }



    public static boolean getPrefIsFirstTimeLaunch(Context context) {
        // The default is true, so a fresh install reads as a first launch until false is stored.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public static void putPrefIsFirstTimeLaunch(Context context, boolean isFirstTime) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public static void putPrefShowRateApp(Context context, boolean value) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREF_SHOW_RATE_APP, value).apply();
    }

    public static boolean getPrefShowRateApp(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREF_SHOW_RATE_APP, true);
    }

    public static void putPrefLanguage(Context context, String language) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putString(PREF_LANGUAGE, language).apply();
    }

    public static String getPrefLanguage(Context context) {
        // A null default lets callers tell "no language chosen" apart from any stored language
        // string.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getString(PREF_LANGUAGE, null);
    }

    public static void putPrefSortBy(Context context, int mode) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(PREF_SORT_BY, mode).apply();
    }

    public static int getPrefSortBy(Context context) {
        // If the user has never chosen a sort order, the order defaults to the Constants value.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(PREF_SORT_BY, Constants.SORT_BY_DATE_Z_A);
    }

    public static void putPrefRecentList(Context context, String list) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putString(PREF_RECENT_LIST, list).apply();
    }

    public static String getPrefRecentList(Context context) {
        // The list is kept as one opaque string encoded by the callers. An empty string, not null,
        // means there is no list yet.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getString(PREF_RECENT_LIST, "");
    }

    public static void putPrefFavoriteList(Context context, String list) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putString(PREF_FAVORITE_LIST, list).apply();
    }

    public static String getPrefFavoriteList(Context context) {
        // Like the recent list, the favorites list is a caller-encoded string whose default is "".
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getString(PREF_FAVORITE_LIST, "");
    }

    /**
     * The path itself is the preference key, so each file keeps its own page. Example: after
     * putPrefCurPage(ctx, "/docs/a.xlsx", 3), getPrefCurPage for that path returns 3, while a path
     * never stored returns 1. A path equal to one of the constant key strings would overwrite that
     * setting.
     */
    public static void putPrefCurPage(Context context, String path, int page) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(path, page).apply();
    }

    public static int getPrefCurPage(Context context, String path) {
        // Android's getInt throws ClassCastException if the key already holds a non-int value,
        // such as a boolean stored under the same string.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getInt(path, 1);
    }

    public static void putPrefHorMode(Context context, boolean mode) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREF_VIEW_MODE_HOR, mode).apply();
    }

    public static boolean getPrefHorMode(Context context) {
        // The default is false, so the non-horizontal view mode applies until true is stored.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREF_VIEW_MODE_HOR, false);
    }

    public static void putPrefNightMode(Context context, boolean isNightMode) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREF_NIGHT_MODE, isNightMode).apply();
    }

    public static boolean getPrefNightMode(Context context) {
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREF_NIGHT_MODE, false);
    }

    public static String getPrefSdCardUri(Context context) {
        // The getter returns null when nothing has been stored under this key.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getString(PREF_SD_CARD_URI_RESULT, null);
    }

    public static void putPrefShowGuideConsent(Context context, boolean isShow) {
        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(IS_SHOW_GUIDE_CONSENT, isShow).apply();
    }

    public static boolean getPrefShowGuideConsent(Context context) {
        // The default is true, so the consent guide counts as still to be shown until false is
        // stored.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(IS_SHOW_GUIDE_CONSENT, true);
    }

    /**
     * The method reads the whole stored set, adds one name, and writes the whole set back.
     * Example: if "" is stored, parsing gives null, a new set is made, and ["x"] is saved. A
     * second add of "x" leaves the set unchanged, because a set ignores duplicates.
     */
    public static void addNamesFileReward(Context context, String fileName) {
        String namesFile = getNamesFileReward(context);
        Type type = new TypeToken<HashSet<String>>() {}.getType();
        Set<String> dataGet = new Gson().fromJson(namesFile, type);
        // This branch handles the first write, when the stored "" parses to null. Without it, the
        // add below would throw on a null set.
        if (dataGet == null) {
            dataGet = new HashSet<>();
        }
        dataGet.add(fileName);
        // A HashSet serializes as a JSON array, and its element order is not fixed.
        // isRewardTemplate only tests membership, so order does not matter.
        String dataSave = new Gson().toJson(dataGet);

        context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).edit().putString(NAMES_FILE_REWARD, dataSave).apply();
    }

    public static String getNamesFileReward(Context context) {
        // The default is "", which both parsing callers treat as an empty set.
        return context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE).getString(NAMES_FILE_REWARD, "");
    }

}
