/*
 * Covers launches after the first-launch flag is cleared, using StartApp to start the splash and
 * await the activity it sends to. The open counter stored before launch picks the path. In these
 * tests counts 2 and 4 show Welcome inside the splash, where await returns null. Counts 3 and 7
 * lead to the premium screen, 7 only while no purchase is recorded. Welcome's home button opens
 * Main with no action; a recent row opens Main with ACTION_OPEN_WITH_FILE and the item as an
 * extra.
 */
package com.torvaren.ecxelreader.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.StartApp;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.PremiumActivity;
import com.torvaren.ecxelreader.ui.fragment.HomeFragment;
import com.torvaren.ecxelreader.ui.fragment.WelcomeFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.util.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

/** Launches after the first: the welcome screen, or on some opens the premium screen. */
@RunWith(RobolectricTestRunner.class)
public class LaterLaunchTest {
    /**
     * Shared by every test for preferences and storage; setUp clears the first-launch flag so no
     * test reaches the language screen.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestStorage.setStorageAccess(true);
        SharePrefUtils.putPrefIsFirstTimeLaunch(app, false);
    }

    /** Launches with the given count of earlier opens and returns the splash once it has settled. */
    private Activity launch(int opens) {
        // The count is written before launch, so it is the value the splash reads when it picks a
        // path.
        SharePrefUtils.putPrefCntOpenApp(app, opens);
        return StartApp.launch();
    }

    @Test
    public void laterLaunchShowsWelcomeThenHome() throws Exception {
        SharePrefUtils.putPrefLanguage(app, "fr");
        Activity splash = launch(2);
        // await yields null for this count, and Welcome is shown inside the splash's own container
        // instead of another activity.
        assertNull(StartApp.await(splash));
        // The stored language "fr" is applied to the default locale during the splash.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(welcomeOf(splash).isVisible());

        splash.findViewById(R.id.tv_home).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // A plain open of Main carries no action, unlike the recent-file path below.
        assertNull(toMain.getAction());
        MainActivity main = (MainActivity) StartApp.start(toMain);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
        // The stored count of 2 becomes 3 once Main has started.
        assertEquals(3, SharePrefUtils.getPrefCntOpenApp(main));
    }

    @Test
    public void recentFileOnWelcomeOpensMainWithIt() throws Exception {
        File file = TestStorage.addDocument("Documents/plan.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 1_700_000_000L);
        // addToRecent stores the entry where the splash can read it back, since the in-memory list
        // is cleared next.
        ExcelUtils.addToRecent(app, new DocumentItem(1, file.getName(), "Documents", file.getParent(),
                file.getAbsolutePath(), "plan", "13", file.lastModified()));
        // A new process starts with no lists in memory: the splash's scan reads the recent files.
        MyApplication.mListRecent.clear();
        Activity splash = launch(4);
        assertNull(StartApp.await(splash));

        RecyclerView recent = splash.findViewById(R.id.recyclerview);
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("ACTION_OPEN_WITH_FILE", toMain.getAction());
        // The item travels as a Parcelable extra; its path must be the file's absolute path.
        DocumentItem opened = toMain.getParcelableExtra("EXTRA_OPEN_QUICK_ACCESS");
        assertEquals(file.getAbsolutePath(), opened.getPath());
    }

    @Test
    public void thirdOpenShowsPremiumWhoseCloseOpensMain() throws Exception {
        // Count 3 sends the splash straight to PremiumActivity.
        Intent toPremium = StartApp.await(launch(3));
        assertEquals(PremiumActivity.class.getName(), toPremium.getComponent().getClassName());
        Activity premium = StartApp.start(toPremium);
        premium.findViewById(R.id.btn_close).performClick();
        // Closing premium starts Main and finishes premium.
        assertEquals(MainActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertTrue(premium.isFinishing());
    }

    @Test
    public void seventhOpenShowsPremiumOnlyWhenUnpaid() throws Exception {
        // With no purchase recorded, count 7 also leads to premium; after setIsPurchase the same
        // count shows Welcome.
        assertEquals(PremiumActivity.class.getName(), StartApp.await(launch(7)).getComponent().getClassName());

        SharePreferenceUtils.setIsPurchase(app, true);
        Activity splash = launch(7);
        assertNull(StartApp.await(splash));
        assertTrue(welcomeOf(splash).isVisible());
    }

    private static WelcomeFragment welcomeOf(Activity splash) {
        // Welcome sits in the splash's splash_fragment container; the cast fails if another
        // fragment is there.
        return (WelcomeFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentById(R.id.splash_fragment);
    }
}
