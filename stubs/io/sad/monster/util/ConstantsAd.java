// Stand-in for the ad library's ad-key names (io.sad.monster). Each key is the ad-unit string
// name without its "ads_admob_" prefix, upper case (see AdsUtil). No ads, no network.
package io.sad.monster.util;

public class ConstantsAd {

    private ConstantsAd() {
    }

    public static String getTypeInterReadFile(boolean isNew) {
        return isNew ? "INTER_READ_FILE_NEW" : "INTER_READ_FILE";
    }

    public static String getTypeInterSplash(boolean isNew) {
        return isNew ? "INTER_SPLASH_NEW" : "INTER_SPLASH";
    }

    public static String getTypeNativeLanguage(boolean isNew) {
        return isNew ? "NATIVE_LANGUAGE_NEW" : "NATIVE_LANGUAGE";
    }

    /** Used as a banner key by its caller; the matching strings are the read-file banners. */
    public static String getTypeNativeReadFile(boolean isNew) {
        return isNew ? "BANNER_READ_FILE_NEW" : "BANNER_READ_FILE";
    }
}
