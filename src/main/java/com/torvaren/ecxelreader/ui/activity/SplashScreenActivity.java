/*
 * Android splash screen that plays an intro animation, then walks through ad consent, ad SDK
 * setup, billing and a splash ad, and finally routes the user onward. Once the MotionLayout
 * transition completes, control runs initConsent, then initializeMobileAdsSdk (guarded to run
 * once), then initPurchase, then initView. initView starts a splash ad load and a 10-second
 * fallback on one shared Handler, and whichever finishes first leads to openWelcome. openWelcome
 * opens LanguageActivity, PremiumActivity or a WelcomeFragment, and that fragment calls back into
 * onWelcomeClicked to start MainActivity. The fields isTimeOut, isStop, typeInter and mUriOpenWith
 * carry state between these asynchronous callbacks.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anymind.anysdk.AnyManagerAPSUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.consent.GoogleMobileAdsConsentManager;
import com.torvaren.ecxelreader.consent.GuideConsentDialog;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.task.LoadSplashTask;
import com.torvaren.ecxelreader.ui.fragment.WelcomeFragment;
import com.torvaren.ecxelreader.util.LanguageUtil;
import com.torvaren.ecxelreader.util.PermissionUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.Ads;
import io.sad.monster.ads.AppOpenManager;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.dialog.AppPurchase;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;
import io.sad.monster.util.FirebaseAnalyticsUtil;
import io.sad.monster.util.SharePreferenceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreenActivity extends AppCompatActivity implements WelcomeFragment.OnWelcomeBackListener {
    /**
     * Interstitial slot key; initView replaces it when remote config enables the splash
     * interstitial, and it is also used to fetch and clear the cached ad and is forwarded as
     * EXTRA_TYPE_INTER.
     */
    private String typeInter = "INTER_WELCOME";
    /**
     * True from onStop until the next onResume; ad callbacks read it to skip showing a full-screen
     * ad while the activity is in the background and navigate directly instead.
     */
    private boolean isStop = false;
    /**
     * Several consent paths can each reach initializeMobileAdsSdk (for example both the form-error
     * and canRequestAds checks in showMessage); this flag lets only the first call go on to
     * initPurchase.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private final static int REQ_PERMISSION = 123;
    private final static int REQ_SETTING = 999;
    /**
     * Set by the 10-second fallback or by the first app-open ad callback; the ad callbacks check
     * it so a late load result does nothing once the fallback has fired.
     */
    private boolean isTimeOut;
    /**
     * Read from EXTRA_NOTIFY; passed to WelcomeFragment and decides whether the launch intent's
     * action is copied to MainActivity.
     */
    private boolean isNotify = false;
    /**
     * Data URI of the launch intent, read in initView; when non-null it skips the premium prompt
     * and is handed to MainActivity as the file to open.
     */
    private Uri mUriOpenWith = null;
    private MotionLayout motionLayout;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            isNotify = getIntent().getBooleanExtra("EXTRA_NOTIFY", false);
            String action = getIntent().getAction();
            if (isNotify) {
                if (MyApplication.isMainRunning) {
                    FirebaseAnalyticsUtil.onLogEvent(this, "on_clicked_notify_when_app_running");
                } else {
                    FirebaseAnalyticsUtil.onLogEvent(this, "on_clicked_notify_when_killed_app");
                }
            }
            // A notification tap while MainActivity is already running skips the splash entirely:
            // the action is forwarded and the activity finishes before setContentView, so none of
            // the consent, billing or ad setup below runs.
            if (isNotify && MyApplication.isMainRunning) {
                Intent intent = new Intent(this, MainActivity.class);
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                }
                startActivity(intent);
                finish();
                return;
            }
        }
        AppOpenManager.getInstance().disableAppResume();

        LanguageUtil.setLanguage(this);

        setContentView(R.layout.activity_splash_screen);
        // init
        RemoteConfigUtil.init(this);
        // Each branch sets all three views, so the splash look depends only on the remote flag and
        // not on the layout's defaults.
        if (RemoteConfigUtil.isUseAnimSplash()) {
            findViewById(R.id.lottie_view).setVisibility(View.VISIBLE);
            findViewById(R.id.img_thumb).setVisibility(View.GONE);
            findViewById(R.id.motion_layout_splash).setBackgroundResource(R.drawable.bg_splash_2);
        } else {
            findViewById(R.id.lottie_view).setVisibility(View.GONE);
            findViewById(R.id.img_thumb).setVisibility(View.VISIBLE);
            findViewById(R.id.motion_layout_splash).setBackgroundResource(R.drawable.bg_splash);
        }
        if (RemoteConfigUtil.isUseThemeChristmas()) {
            findViewById(R.id.bg_screen).setVisibility(View.VISIBLE);
            findViewById(R.id.img_splash).setBackgroundResource(R.drawable.ic_splash_noel);
        } else {
            findViewById(R.id.bg_screen).setVisibility(View.GONE);
            findViewById(R.id.img_splash).setBackgroundResource(R.drawable.ic_splash);
        }
        // init purchase
        AppPurchase.getInstance(this).initBilling(getApplication());
        // motion
        motionLayout = findViewById(R.id.motion_layout_splash);
        motionLayout.setTransition(R.id.startVisible, R.id.endVisible);
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                initConsent();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
        // Posting the transition defers it until the view is attached; its onTransitionCompleted
        // callback starts initConsent, so all consent and ad work waits for the intro animation to
        // finish.
        motionLayout.post(() -> motionLayout.transitionToEnd());
    }

    private void initConsent() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // If consent already permits ad requests, go straight on; otherwise load the consent form
        // first.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        } else {
            googleMobileAdsConsentManager.loadConsentForm(this, new GoogleMobileAdsConsentManager.OnRequestConsentListener() {
                @Override
                public void showMessageForm() {
                    // After the form loads, canRequestAds is checked again, since the consent
                    // state may already allow ads without showing anything.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    } else {
                        // 1 second later
                        new Handler().postDelayed(() -> {
                            if (RemoteConfigUtil.isShowPopUpConsent() && SharePrefUtils.getPrefShowGuideConsent(SplashScreenActivity.this)) {
                                new GuideConsentDialog(SplashScreenActivity.this,
                                        () -> showMessage()).show();
                            } else {
                                showMessage();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onError(FormError formError) {
                    // A form load error still continues to SDK setup so the splash moves on; the
                    // error code is appended to the event name, e.g. code 2 logs
                    // "on_consent_request_error_code_2".
                    initializeMobileAdsSdk();
                    FirebaseAnalyticsUtil.onLogEvent(SplashScreenActivity.this,
                            "on_consent_request_error_code_" + formError.getErrorCode());
                }
            });
        }
    }

    private void showMessage() {
        // Clearing the preference before showing the form means the guide dialog check in
        // initConsent fails on later launches, so the guide is shown at most once.
        SharePrefUtils.putPrefShowGuideConsent(this, false);
        googleMobileAdsConsentManager.showForm(this, formError -> {
            if (formError != null) {
                initializeMobileAdsSdk();
                FirebaseAnalyticsUtil.onLogEvent(this,
                        "on_consent_show_form_error_code_" + formError.getErrorCode());
            }
            // This can run right after the error branch above; the one-time guard in
            // initializeMobileAdsSdk turns the second call into a no-op.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }
            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                // Regenerate the options menu to include a privacy setting.
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Reads then sets the flag, so only the first caller proceeds; every later call returns
     * immediately.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return;
        }
        isMobileAdsInitializeCalled.set(true);
        initPurchase();
    }

    private void initPurchase() {
        // The purchased state is restored from saved preferences right away; the billing listener
        // is attached only after a one-second delay, and initView runs without waiting for it.
        AppPurchase.getInstance(this).setPurchased(SharePreferenceUtils.getIsPurchase(this));
        new Handler().postDelayed(() -> AppPurchase.getInstance(this)
                .setBillingListener(result -> {
                }, 5000), 1000);
        initView();
    }

    private void initView() {
        if (RemoteConfigUtil.isShowBannerSplash()) {
            showAd();
        }
        getTokenFirebase();
        // Initialized with the app key string resource from the ad library's resources.
        AnyManagerAPSUtil.initialize(this, getString(io.sad.monster.R.string.any_app_key));

        // The file-loading tasks start only if storage permission is already granted; no
        // permission is requested here.
        if (PermissionUtil.hasStoragePermission(getApplicationContext())) {
            new LoadSplashTask(this).load();
            new CopyFileTask(this).load("", CopyFileTask.TYPE.ALL);
        }

        // One Handler holds the 10-second fallback, and the ad callbacks call
        // removeCallbacksAndMessages(null) on it to cancel that fallback when they win the race.
        Handler handler = new Handler();
        // Remote config picks the splash ad format: an interstitial whose key comes from
        // ConstantsAd, or an app-open ad.
        if (RemoteConfigUtil.isUseVersionInterSplash()) {
            typeInter = ConstantsAd.getTypeInterSplash(RemoteConfigUtil.isUseInterSplashNew());
            loadInterSplash(handler);
        } else {
            String id = AdsUtil.getKeyOpenAd(this, "OPEN_SPLASH");
            loadOpenAd(id, handler);
        }
        if (getIntent() != null) {
            mUriOpenWith = getIntent().getData();
        }
        // Fallback if no ad result arrives within 10 seconds: marking the timeout makes every
        // later ad load callback skip its navigation.
        handler.postDelayed(() -> {
            isTimeOut = true;
            openWelcome();
        }, 10000);
    }

    private void showAd() {
        FrameLayout frameLayout = findViewById(R.id.banner_splash_bottom);
        String id = AdsUtil.getKeyBannerAd(this, "BANNER_SPLASH");
        AdsUtil.addAdmobBanner(this, frameLayout, id);
    }

    private void getTokenFirebase() {
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
            @Override
            public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    Log.d("Installations", "Installation auth token retrieved");
                } else {
                    Log.e("Installations", "Unable to get Installation auth token");
                }
            }
        });
    }

    private void loadOpenAd(String id, Handler handler) {
        AppOpenManager.getInstance().fetchSplashAds(id, new AppOpenManager.SplashAdsLoadCallback() {
            @Override
            public void onLoadAdsSuccess() {
                // Only the first of load success, load failure and the timeout proceeds; setting
                // isTimeOut here blocks the fallback and any repeat callback.
                if (!isTimeOut) {
                    isTimeOut = true;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // The ad is shown only while the activity is in the foreground, and
                    // openWelcome runs when it is dismissed; when stopped, navigation happens
                    // without the ad.
                    if (!isStop) {
                        AppOpenManager.getInstance().showSplashAds(() -> openWelcome());
                    } else {
                        openWelcome();
                    }
                }
            }

            @Override
            public void onLoadAdsFail() {
                if (!isTimeOut) {
                    isTimeOut = true;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    openWelcome();
                }
            }
        });
    }

    private void loadInterSplash(Handler handler) {
        AdsUtil.loadAdInterstitialSplash(this, typeInter, new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // This path does not set isTimeOut; removing the pending callbacks is what stops
                // the 10-second fallback from also calling openWelcome.
                if (!isTimeOut) {
                    handler.removeCallbacksAndMessages(null);
                    if (isStop) {
                        openWelcome();
                    } else {
                        showInterSplash();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (!isTimeOut) {
                    handler.removeCallbacksAndMessages(null);
                    openWelcome();
                }
            }
        });
    }

    private void showInterSplash() {
        // Navigation happens when the ad closes or fails to show; the cached ad for typeInter is
        // cleared after it shows or fails so it cannot be shown again.
        Ads.getInstance().forceShowInterstitial(this, AdsUtil.getInterstitialAds(typeInter), new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openWelcome();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                openWelcome();
                AdsUtil.setInterstitialAds(typeInter, null);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdsUtil.setInterstitialAds(typeInter, null);
            }
        });
    }

    /**
     * Hides the splash banner, preloads the native ad for the file list and applies the
     * remote-config ad intervals before choosing where to go.
     */
    private void openWelcome() {
        findViewById(R.id.banner_splash_bottom).setVisibility(View.GONE);
        AdsUtil.loadAdNative(this, "NATIVE_LIST_FILE");
        Ads.getInstance().setAdIntervalTimeShowInter(RemoteConfigUtil.getIntervalTimeShowInter());
        Ads.getInstance().setAdIntervalTimeShowOpen(RemoteConfigUtil.getIntervalTimeShowOpen());
        Ads.getInstance().setAdIntervalTimeBetweenInterAndOpen(RemoteConfigUtil.getIntervalTimeBetweenInterAndOpen());
        if (RemoteConfigUtil.isResetIntervalTimeAfterShowInterSplash()) {
            Ads.getInstance().resetTimeShowInter();
        }
        // Stored open count, used below to decide when the premium screen appears.
        int count = SharePrefUtils.getPrefCntOpenApp(this);
        // First launch goes to language selection, passing the interstitial key on; the splash
        // finishes so back does not return here.
        if (SharePrefUtils.getPrefIsFirstTimeLaunch(this)) {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("EXTRA_FROM_SPLASH", true);
            intent.putExtra("EXTRA_TYPE_INTER", typeInter);
            startActivity(intent);
            finish();
        } else {
            // Launches that carry a file URI skip the premium check and go straight to the welcome
            // fragment.
            if (mUriOpenWith != null) {
                replaceFragment(WelcomeFragment.newInstance(isNotify, mUriOpenWith).setListener(this));
                return;
            }
            // Premium is shown when the count is 3 or 5 whatever the purchase state, or 7 only
            // when not purchased; e.g. count 7 with a purchase falls through to the welcome
            // fragment.
            if (count == 3 || count == 5 || (count == 7 && !AppPurchase.getInstance(this).isPurchased())) {
                // open PremiumActivity
                Intent intent = new Intent(this, PremiumActivity.class);
                intent.putExtra("EXTRA_FROM_SPLASH", true);
                intent.putExtra("EXTRA_TYPE_INTER", typeInter);
                startActivity(intent);
                finish();
                return;
            }
            replaceFragment(WelcomeFragment.newInstance(isNotify, mUriOpenWith).setListener(this));
        }
    }

    @Override
    public void onWelcomeClicked(DocumentItem item) {
        startAndFinish(item);
    }

    /**
     * The launch intent's action is copied only for notification launches; a quick-access item, or
     * else the open-with URI, then replaces that action with ACTION_OPEN_WITH_FILE, and the item
     * wins when both exist.
     */
    private void startAndFinish(DocumentItem item) {
        Intent intent = new Intent(this, MainActivity.class);
        if (isNotify && getIntent() != null) {
            String action = getIntent().getAction();
            intent.setAction(action);
        }
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putParcelable("EXTRA_OPEN_QUICK_ACCESS", item);
            intent.putExtras(bundle);
            intent.setAction("ACTION_OPEN_WITH_FILE");
        } else {
            if (mUriOpenWith != null) {
                bundle.putParcelable("EXTRA_URI_OPEN_WITH_FILE", mUriOpenWith);
                intent.putExtras(bundle);
                intent.setAction("ACTION_OPEN_WITH_FILE");
            }
        }
        // The flag is set and not added, so any flags set earlier on this intent are replaced.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each fragment goes on the back stack under its class name; commitAllowingStateLoss is used
     * because openWelcome can run from ad callbacks or the timeout after onStop, when a plain
     * commit would throw IllegalStateException.
     */
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.splash_fragment, fragment);
        ft.addToBackStack(backStateName);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume so ad callbacks may again show full-screen ads.
        isStop = false;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop so callbacks that arrive during or after stopping see the
        // activity as backgrounded.
        isStop = true;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on the splash screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.splash_fragment);
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
    }
}
