/*
 * Reads feature flags, ad style numbers and ad interval values from Firebase Remote Config through
 * static getters. Each getter falls back to a hard-coded value if the lookup throws. The class
 * keeps no state of its own; every getter reads the FirebaseRemoteConfig singleton that init sets
 * up. init initializes the Firebase app, sets a 60-second minimum fetch interval, loads XML
 * defaults, then fetches and activates remote values and logs the outcome. Until activation
 * finishes, getters see the XML defaults, so a value read early in startup can differ from one
 * read after the fetch.
 */
package com.torvaren.ecxelreader.util;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torvaren.ecxelreader.R;

public class RemoteConfigUtil {
    /**
     * Log tag, used only by the fetch outcome messages in init.
     */
    private static final String TAG = "RemoteConfig";
    /**
     * Parameter keys. Each key must match a key in R.xml.remote_config_defaults, or in the
     * console, to get a value; for a key found in neither, the library's static default is used
     * (false for booleans, 0 for longs), not the fallback in the getter.
     */
    private static final String STYLE_ADS_READ_FILE = "style_ads_read_file";
    private static final String STYLE_ADS_FOLDER = "style_ads_folder";
    private static final String STYLE_ADS_LANGUAGE = "style_ads_language";
    private static final String STYLE_ADS_HOME = "style_ads_home";
    private static final String STYLE_ADS_EXIT = "style_ads_exit";
    private static final String STYLE_ADS_WELCOME = "style_ads_welcome";
    private static final String STYLE_ADS_TEMPLATE = "style_ads_template";
    private static final String IS_SHOW_BANNER_SPLASH = "is_show_banner_splash";
    private static final String IS_USE_NATIVE_LANGUAGE_NEW = "is_use_native_language_new";
    private static final String IS_USE_INTER_SPLASH_NEW = "is_use_inter_splash_new";
    private static final String IS_USE_BANNER_READ_FILE_NEW = "is_use_banner_read_file_new";
    private static final String IS_USE_INTER_READ_FILE_NEW = "is_use_inter_read_file_new";
    private static final String IS_SHOW_PREMIUM_IF_SELECTED_MANAGE_OPTIONS =
            "is_show_premium_if_selected_manage_options";
    private static final String IS_SHOW_POP_UP_CONSENT = "is_show_pop_up_consent";
    private static final String AD_INTERVAL_TIME_SHOW_INTER = "ad_interval_time_show_inter";
    private static final String AD_INTERVAL_TIME_SHOW_OPEN = "ad_interval_time_show_open";
    private static final String AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN =
            "ad_interval_time_between_inter_and_open";
    private static final String IS_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH =
            "is_reset_interval_time_after_show_inter_splash";
    private static final String IS_USE_SCREEN_FOLDER_NEW = "is_use_screen_folder_new";
    private static final String IS_USE_VERSION_NATIVE_LIST_AND_BANNER =
            "is_use_version_native_list_and_banner";
    private static final String IS_USE_NATIVE_STYLE_BUTTON_ABOVE_LANGUAGE =
            "is_use_native_style_button_above_language";
    private static final String IS_USE_NATIVE_STYLE_BUTTON_ABOVE_TEMPLATE =
            "is_use_native_style_button_above_template";
    private static final String IS_USE_NATIVE_STYLE_BUTTON_ABOVE_FOLDER =
            "is_use_native_style_button_above_folder";
    private static final String IS_USE_NATIVE_LANGUAGE_AT_HOME = "is_use_native_language_at_home";
    private static final String IS_USE_NATIVE_LANGUAGE_AT_FOLDER =
            "is_use_native_language_at_folder";
    private static final String IS_USE_NATIVE_LANGUAGE_AT_TEMPLATE =
            "is_use_native_language_at_template";
    private static final String IS_USE_BANNER_WELCOME = "is_use_banner_welcome";
    private static final String IS_USE_VERSION_SHOW_INTER_SPLASH = "is_use_version_show_inter_splash";
    private static final String IS_ONLY_SHOW_AD_OPEN_SPLASH_OPEN_WITH_FILE =
            "is_only_show_ad_open_splash_open_with_file";
    private static final String IS_ONLY_SHOW_AD_OPEN_SPLASH_OPEN_WITH_NOTIFY =
            "is_only_show_ad_open_splash_open_with_notify";
    private static final String IS_USE_BANNER_READ_FILE = "is_use_banner_read_file";
    private static final String IS_USE_COLLAPSIBLE_BANNER_HOME = "is_use_collapsible_banner_home";
    private static final String IS_USE_COLLAPSIBLE_BANNER_READ_FILE =
            "is_use_collapsible_banner_read_file";
    private static final String IS_USE_ANIM_SPLASH = "is_use_anim_splash";
    /**
     * Shares its name with the method below it; Java keeps fields and methods in separate
     * namespaces, so the method's body reads this constant.
     */
    private static final String XLSXViewer_Native_language = "XLSXViewer_Native_language";
    private static final String IS_USE_THEME_CHRISTMAS = "is_use_theme_christmas";

    /**
     * The fallback true is returned only when getInstance or getBoolean throws, for example if the
     * default Firebase app was never initialized. A key that is merely missing yields false, so
     * this flag is on only when set so in the defaults or on the server.
     */
    public static boolean isUseBannerReadFile() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_BANNER_READ_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Falls back to false when the lookup throws, so the open-splash restriction stays off if
     * Remote Config cannot be read.
     */
    public static boolean isOnlyShowAdOpenSplashOpenWithFile() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_ONLY_SHOW_AD_OPEN_SPLASH_OPEN_WITH_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isOnlyShowAdOpenSplashOpenWithNotify() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_ONLY_SHOW_AD_OPEN_SPLASH_OPEN_WITH_NOTIFY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isUseBannerWelcome() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_BANNER_WELCOME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same pattern as the other boolean getters: the live activated value, or false on any
     * exception.
     */
    public static boolean isUseVersionInterSplash() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_VERSION_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static boolean isUseNativeLanguageAtTemplate() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_LANGUAGE_AT_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isUseNativeLanguageAtFolder() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_LANGUAGE_AT_FOLDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isUseNativeLanguageAtHome() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_LANGUAGE_AT_HOME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Unlike most boolean getters nearby, the exception fallback here is true, so the native style
     * is kept when Remote Config fails.
     */
    public static boolean isUseNativeStyleButtonAboveFolder() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_STYLE_BUTTON_ABOVE_FOLDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isUseNativeStyleButtonAboveTemplate() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_STYLE_BUTTON_ABOVE_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Falls back to false, unlike its folder and template siblings, which fall back to true.
     */
    public static boolean isUseNativeStyleButtonAboveLanguage() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_NATIVE_STYLE_BUTTON_ABOVE_LANGUAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Falls back to true when the lookup throws.
     */
    public static boolean isUseVersionNativeListAndBanner() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_VERSION_NATIVE_LIST_AND_BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isUseScreenFolderNew() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_SCREEN_FOLDER_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * From here through isUseThemeChristmas, the catch block is empty, so a failure leaves no
     * stack trace and the getter silently returns false.
     */
    public static boolean isUseCollapsibleBannerReadFile() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_COLLAPSIBLE_BANNER_READ_FILE);
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isUseCollapsibleBannerHome() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_COLLAPSIBLE_BANNER_HOME);
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isUseAnimSplash() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_ANIM_SPLASH);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Returns the boolean stored under the key of the same name, or false if the lookup throws.
     */
    public static boolean XLSXViewer_Native_language() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(XLSXViewer_Native_language);
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isUseThemeChristmas() {
        try {
            return FirebaseRemoteConfig.getInstance()
                    .getBoolean(IS_USE_THEME_CHRISTMAS);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * The style number comes straight from Remote Config with no range check; callers get whatever
     * long was configured, or 0 if the key is absent everywhere.
     */
    public static long getStyleAdsReadFile() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_READ_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned only on exception; a missing key gives 0 instead, so callers can see 0 as well
        // as the configured styles.
        return 1;
    }

    public static long getStyleAdsFolder() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_FOLDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    public static long getStyleAdsWelcome() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_WELCOME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    public static long getStyleAdsTemplate() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * The fallback true keeps the splash banner on when Remote Config cannot be read.
     */
    public static boolean isShowBannerSplash() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_SHOW_BANNER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static long getStyleAdsHome() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_HOME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Each of the four "new" flags below falls back to true on exception.
     */
    public static boolean isUseNativeLanguageNew() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_USE_NATIVE_LANGUAGE_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isUseInterSplashNew() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_USE_INTER_SPLASH_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isUseBannerReadFileNew() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_USE_BANNER_READ_FILE_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isUseInterReadFileNew() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_USE_INTER_READ_FILE_NEW);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Falls back to false, so this option stays off if the lookup fails.
     */
    public static boolean isShowPremiumIfSelectedManageOption() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_SHOW_PREMIUM_IF_SELECTED_MANAGE_OPTIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Falls back to false, so the pop-up is not forced on when Remote Config fails.
     */
    public static boolean isShowPopUpConsent() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_SHOW_POP_UP_CONSENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same lookup as the other style getters.
     */
    public static long getStyleAdsLanguage() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_LANGUAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The language screen's fallback is 2, whereas the other style getters fall back to 1.
        return 2;
    }

    /**
     * The interval is returned as configured; this class does not convert or limit its unit or
     * range.
     */
    public static long getIntervalTimeShowInter() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(AD_INTERVAL_TIME_SHOW_INTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Used only when the lookup throws; a key missing from both defaults and server yields 0,
        // which a caller would see as no interval.
        return 30;
    }

    /**
     * Same lookup and fallback as the inter interval, but read from its own key so the two can be
     * tuned separately.
     */
    public static long getIntervalTimeShowOpen() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(AD_INTERVAL_TIME_SHOW_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 30;
    }

    public static long getIntervalTimeBetweenInterAndOpen() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The gap between the two ad kinds falls back to 15, half the 30 used for each single-kind
        // interval above.
        return 15;
    }

    /**
     * Falls back to false, so the interval is not reset if the lookup fails.
     */
    public static boolean isResetIntervalTimeAfterShowInterSplash() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getBoolean(IS_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same pattern as the other style getters, with fallback 1.
     */
    public static long getStyleAdsExit() {
        try {
            return FirebaseRemoteConfig
                    .getInstance()
                    .getLong(STYLE_ADS_EXIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }


    /**
     * Should run before the getters are relied on, since they read the singleton this configures;
     * the activity also scopes the completion listener.
     */
    public static void init(Activity activity) {
        // The default Firebase app must exist before FirebaseRemoteConfig.getInstance can return
        // the singleton, so this call comes first.
        FirebaseApp.initializeApp(activity);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A 60-second minimum fetch interval: a fetch within 60 seconds of the last successful one
        // is served from the cached values instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60) // 1 minute
                .build();
        // Asynchronous and not awaited; the returned task is ignored, so a failure to apply the
        // settings is not reported here.
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Also asynchronous; these XML values answer getter calls until remote values are
        // activated, and they cover keys the server does not send.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is tied to the activity, so it is removed if the activity stops before the
        // fetch completes. The result is only logged; the getters pick up activated values on
        // their next call, with no callback to the rest of the app.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            // A successful task means the fetch and activation completed, even if no new values
            // were activated.
            if (task.isSuccessful()) {
                Log.d(TAG, "Fetch and activate succeeded");
            } else {
                // On failure the previously activated values, or the XML defaults, stay in effect,
                // so the getters keep returning those.
                Log.e(TAG, "Fetch failed");
            }
        });
    }

}
