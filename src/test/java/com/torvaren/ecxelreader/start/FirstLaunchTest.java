/*
 * Follows a first launch end to end with the StartApp helper: the splash scans storage and goes to
 * the language screen, a language is chosen, and the language screen opens Main showing Home.
 * Storage access is granted before each test so the scan finds the seeded spreadsheet. Along the
 * way it checks the preference flags left behind, the locale applied to later screens and the open
 * counter Home raises.
 */
package com.torvaren.ecxelreader.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.StartApp;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.LanguageActivity;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.HomeFragment;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The first launch: splash, language screen, then Home. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void setUp() {
        TestStorage.setStorageAccess(true);
    }

    @Test
    public void firstLaunchChoosesLanguageThenReachesHome() throws Exception {
        // One document is seeded before launch so the splash's scan has an entry to put into
        // mListAllDocument.
        String excel = TestStorage.addDocument("Documents/budget.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 1_700_000_000L).getAbsolutePath();
        Activity splash = StartApp.launch();
        Intent toLanguage = StartApp.await(splash);
        // On a first launch the splash goes to the language screen and marks the trip with
        // EXTRA_FROM_SPLASH set to true, then finishes itself.
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());
        assertTrue(toLanguage.getBooleanExtra(LanguageActivity.EXTRA_FROM_SPLASH, false));
        assertTrue(splash.isFinishing());
        // The splash scanned the storage while access is held.
        assertEquals(excel, MyApplication.mListAllDocument.get(0).getPath());

        Activity language = StartApp.start(toLanguage);
        // Reached from the splash, the language screen hides its back button.
        assertEquals(View.GONE, language.findViewById(R.id.btn_back).getVisibility());
        RecyclerView rows = language.findViewById(R.id.recyclerview);
        // Row 1 of the language list is the one that stores "de" below; the choice is confirmed
        // with btn_check.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.findViewById(R.id.btn_check).performClick();
        assertEquals("de", SharePrefUtils.getPrefLanguage(language));
        // Confirming also clears the first-launch flag, the flag LaterLaunchTest clears by hand to
        // reach the later paths.
        assertFalse(SharePrefUtils.getPrefIsFirstTimeLaunch(language));

        Intent toMain = StartApp.await(language);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(language.isFinishing());
        MainActivity main = (MainActivity) StartApp.start(toMain);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
        // Home shows six tabs, the six positions HomeFlow names.
        assertEquals(6, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_create_new).getVisibility());
        // The chosen language is applied to the screens that follow.
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
        // Home counts the open.
        assertEquals(2, SharePrefUtils.getPrefCntOpenApp(main));
    }
}
