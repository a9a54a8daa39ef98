// Stand-in for the ad library's AdsUtil (io.sad.monster). No ad is ever loaded or shown and
// nothing touches the network: banner and native slots stay empty, the ad cache stays empty (its
// getters return null), and the splash interstitial load reports failure.
package io.sad.monster.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.callback.AdCallback;

public class AdsUtil {

    private AdsUtil() {
    }

    /**
     * Ad unit id for a key: the library string named "ads_admob_" + the key in lower case, e.g.
     * BANNER_HOME gives ads_admob_banner_home. "" when there is no such string.
     */
    public static String getKeyBannerAd(Context context, String key) {
        return adUnitId(context, "ads_admob_" + key.toLowerCase(java.util.Locale.ROOT));
    }

    public static String getKeyOpenAd(Context context, String key) {
        return adUnitId(context, "ads_admob_" + key.toLowerCase(java.util.Locale.ROOT));
    }

    public static String getKeyCollapsibleBannerHome(Context context) {
        return adUnitId(context, "banner_collapsible_home");
    }

    public static String getKeyCollapsibleBannerReadFile(Context context) {
        return adUnitId(context, "banner_collapsible_read_file");
    }

    /** The screens below have no collapsible id of their own: their plain banner id is used. */
    public static String getKeyCollapsibleBannerTemplate(Context context) {
        return getKeyBannerAd(context, "BANNER_TEMPLATE");
    }

    public static String getKeyCollapsibleBannerFolder(Context context) {
        return getKeyBannerAd(context, "BANNER_FOLDER");
    }

    public static String getKeyCollapsibleBannerLanguage(Context context) {
        return getKeyBannerAd(context, "BANNER_LANGUAGE");
    }

    public static String getKeyCollapsibleBannerWelcome(Context context) {
        return getKeyBannerAd(context, "BANNER_WELCOME");
    }

    private static String adUnitId(Context context, String stringName) {
        int id = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** Banner and native slots stay empty: no ad is requested. */
    public static void addAdmobBanner(Context context, FrameLayout container, String adUnitId) {
    }

    public static void addAdmobBannerCustom(Context context, FrameLayout container, String adUnitId,
                                            AdmobBanner.SIZE size) {
    }

    public static void addCollapsibleBanner(Context context, FrameLayout container, String adUnitId) {
    }

    public static void showNativeAds(Context context, String key, FrameLayout container,
                                     int adLayout, int shimmerLayout) {
    }

    public static void showNativeAds(Context context, String key, FrameLayout container, int style) {
    }

    public static void showCustomNativeAds(Activity activity, String key, FrameLayout container,
                                           int adLayout, int shimmerLayout) {
    }

    public static void populateUnifiedNativeAdView(Context context, NativeAd nativeAd,
                                                   NativeAdView adView, boolean isBig) {
    }

    /** Nothing is loaded, so the cache below stays empty. */
    public static void loadAdInterstitial(Context context, String key) {
    }

    public static void loadAdNative(Context context, String key) {
    }

    /** Reports the failed load on the main looper, as a load result arrives after the call. */
    public static void loadAdInterstitialSplash(Activity activity, String key, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No ad in this build")));
    }

    public static Object getInterstitialAds(String key) {
        return null;
    }

    public static void setInterstitialAds(String key, Object interstitialAd) {
    }

    public static NativeAd getNativeListFile() {
        return null;
    }

    public static NativeAd getNativeAds(String key) {
        return null;
    }

    public static void clearAllNative() {
    }

    public static void clearNativeLanguage() {
    }
}
