// Stand-in for the ad library's app-open ad manager (io.sad.monster). No app-open ad is ever
// loaded or shown, no network: splash loads report failure, shows report completion.
package io.sad.monster.ads;

import android.os.Handler;
import android.os.Looper;

import io.sad.monster.callback.OnShowAdCompleteListener2;

public class AppOpenManager {
    private static AppOpenManager instance;

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Resume ads never show here, so switching them off or on changes nothing. */
    public void disableAppResume() {
    }

    public void enableAppResume() {
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }

    /** Reports the failed load on the main looper, as a load result arrives after the call. */
    public void fetchSplashAds(String adUnitId, SplashAdsLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onLoadAdsFail);
    }

    public void showSplashAds(OnShowAdCompleteListener2 listener) {
        if (listener != null) {
            listener.onShowAdComplete();
        }
    }

    public interface SplashAdsLoadCallback {
        void onLoadAdsSuccess();

        void onLoadAdsFail();
    }
}
