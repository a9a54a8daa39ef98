/*
 * Robolectric tests of calls the app makes available: the consent manager's gather and
 * privacy-options callbacks, FileCheckTask's report of whether a document exists, the fullscreen
 * ad helper's choice between loading a bid response and reporting a failure, and whether
 * ReadingActivity is declared and inflates its binding's layout. The helpers check and load each
 * run one call and return what its callbacks reported, so each test only compares results.
 */
package com.torvaren.ecxelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.mediation.moloco.FullscreenAdHelperKt;
import com.moloco.sdk.adapter.mediation.MediationType;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.consent.GoogleMobileAdsConsentManager;
import com.torvaren.ecxelreader.databinding.ActivityReadingBinding;
import com.torvaren.ecxelreader.task.FileCheckTask;
import com.torvaren.ecxelreader.ui.activity.ReadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 5 of issue 13: the calls the app offers to its callers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void consentIsGatheredAndPrivacyOptionsShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleMobileAdsConsentManager manager = GoogleMobileAdsConsentManager.getInstance(activity);
        List<Object> results = new ArrayList<>();
        manager.gatherConsent(activity, error -> results.add(String.valueOf(error)));
        // "[null]" means the callback ran exactly once, with a null error, before gatherConsent
        // returned.
        assertEquals("[null]", results.toString());
        assertTrue(manager.canRequestAds());
        manager.showPrivacyOptionsForm(activity, error -> results.add(String.valueOf(error)));
        // The privacy-options callback also gives a null error, appended after the first.
        assertEquals("[null, null]", results.toString());
    }

    /**
     * Returns a Boolean rather than a boolean, so a callback that never ran shows as null instead
     * of false.
     */
    private static Boolean check(String path) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals but
        // may still write into an array element.
        Boolean[] reported = {null};
        DocumentItem item = new DocumentItem(1, "a.xlsx", "Documents", "", path, "a", "1 B", 0);
        // get() waits for the task to finish; the main looper is then idled so that a result
        // delivered through it has arrived before it is read.
        new FileCheckTask(isExists -> reported[0] = isExists).execute(item).get();
        shadowOf(Looper.getMainLooper()).idle();
        return reported[0];
    }

    @Test
    public void fileCheckReportsWhetherTheDocumentExists() throws Exception {
        File file = TestStorage.addDocument("Documents/there.xlsx", "application/vnd.ms-excel", 1);
        assertEquals(Boolean.TRUE, check(file.getPath()));
        // A path that does not exist and a null path both report FALSE rather than null, so the
        // callback does run for them.
        assertEquals(Boolean.FALSE, check(file.getPath() + ".gone"));
        assertEquals(Boolean.FALSE, check(null));
    }

    /** A Moloco ad that records bid-response loads. */
    private static class Ad implements FullscreenAd<RewardedInterstitialAdShowListener> {
        /**
         * Each bid response passed to load, in order.
         */
        final List<String> bidLoads = new ArrayList<>();

        @Override
        public void load(String bidResponse, AdLoad.Listener listener) {
            // Only records the call and never answers the listener.
            bidLoads.add(bidResponse);
        }
    }

    private static List<String> load(Ad ad, String bidResponse) {
        List<String> failures = new ArrayList<>();
        // failures::add collects each failure message the helper reports for this load.
        FullscreenAdHelperKt.loadFullscreenAd(ad, "unit-7", null, "app", "1.0", AdFormatType.REWARDED,
                RuntimeEnvironment.getApplication(), failures::add, bidResponse, "token",
                MediationType.CUSTOM);
        return failures;
    }

    @Test
    public void fullscreenAdLoadsByBidResponseOrWaterfall() {
        Ad ad = new Ad();
        // A non-blank bid response goes to the ad's load with no failure.
        assertEquals("[]", load(ad, "{\"bid\":1}").toString());
        assertEquals("[{\"bid\":1}]", ad.bidLoads.toString());

        // A bid response of only spaces never reaches the ad, since the count stays 1, and instead
        // gives one failure whose message names the ad unit "unit-7".
        List<String> failures = load(ad, "  ");
        assertEquals(1, ad.bidLoads.size());
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).contains("unit-7"));
    }

    @Test
    public void readingActivityIsRegisteredAndShowsItsLayout() throws Exception {
        Activity reading = Robolectric.buildActivity(ReadingActivity.class).setup().get();
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, which is why the test declares throws Exception.
        ActivityInfo info = reading.getPackageManager().getActivityInfo(new ComponentName(reading, ReadingActivity.class), 0);
        assertEquals(ReadingActivity.class.getName(), info.name);
        ViewGroup content = reading.findViewById(android.R.id.content);
        // Binding the content's first child with the generated binding gives back that same view,
        // which shows the activity set the reading layout as its root.
        assertEquals(content.getChildAt(0), ActivityReadingBinding.bind(content.getChildAt(0)).getRoot());
    }
}
