/*
 * Checks the language picker reached from Home's LanguageFragment, from LanguageActivity after the
 * splash, and the stored language seen by a viewer started alone. The list rows must match NAMES
 * and FLAGS by position, and the stored code decides which row is marked. Confirming stores the
 * marked row's code. When the language changed, it restarts MainActivity in that language with a
 * cleared task; otherwise it only goes back. The tall h2000dp qualifier fits all 11 rows on
 * screen, so getChildAt(i) matches list position i.
 */
package com.torvaren.ecxelreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.LanguageActivity;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.HomeFragment;
import com.torvaren.ecxelreader.ui.fragment.LanguageFragment;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Locale;

/** Job 1: the language screen opened from Home, and from the splash on the first launch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LanguageTest extends ScreenTestBase {
    /**
     * The names are in list order; index i here is row i.
     */
    private static final String[] NAMES = {"English", "German", "Spanish", "French", "Hindi", "Japanese",
            "Portuguese", "Vietnamese", "Italian", "Korean", "Polish"};
    /**
     * Each flag resource matches the name at the same index.
     */
    private static final int[] FLAGS = {R.drawable.ic_flag_english, R.drawable.ic_flag_germany,
            R.drawable.ic_flag_esp, R.drawable.ic_flag_france, R.drawable.ic_flag_india, R.drawable.ic_flag_japan,
            R.drawable.ic_flag_portugal, R.drawable.ic_flag_vi, R.drawable.ic_flag_it, R.drawable.ic_flag_ko,
            R.drawable.ic_flag_pl};

    /**
     * The top fragment's name goes into the failure message when it is not the language screen.
     */
    private static LanguageFragment openLanguage(MainActivity main) {
        click(main, R.id.btn_language);
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        assertTrue(String.valueOf(top), top instanceof LanguageFragment);
        return (LanguageFragment) top;
    }

    private static RecyclerView rows(Fragment screen) {
        return screen.requireView().findViewById(R.id.recyclerview);
    }

    /**
     * A row is marked when its container background was created from bg_language_press; the check
     * compares resource ids through the shadow.
     */
    private static boolean marked(RecyclerView list, int row) {
        View container = list.getChildAt(row).findViewById(R.id.layoutContainer);
        return shadowOf(container.getBackground()).getCreatedFromResId() == R.drawable.bg_language_press;
    }

    /** The text that Home's language button shows. */
    private static String homeLanguageButton(MainActivity main) {
        // This reads the first child of the language button, which the test treats as a TextView.
        return ((TextView) ((ViewGroup) main.findViewById(R.id.btn_language)).getChildAt(0)).getText().toString();
    }

    private static Locale localeOf(MainActivity main) {
        return main.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void choosingALanguageStoresItAndRestartsMainInIt() {
        MainActivity main = startMain();
        RecyclerView list = rows(openLanguage(main));
        // All 11 rows are attached children, which the per-row checks below rely on.
        assertEquals(11, list.getChildCount());
        for (int i = 0; i < NAMES.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(NAMES[i], ((TextView) row.findViewById(R.id.tvLanguage)).getText().toString());
            assertEquals(FLAGS[i], shadowOf(((ImageView) row.findViewById(R.id.imgFlag)).getDrawable()).getCreatedFromResId());
            // With no stored language, only row 0 (English) is marked.
            assertEquals("row " + i, i == 0, marked(list, i));
        }

        // Clicking row 1 moves the mark from row 0 to row 1.
        click(list.getChildAt(1));
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
        // Confirming stores row 1's code "de" and starts a fresh MainActivity.
        click(main, R.id.btn_check);

        assertEquals("de", SharePrefUtils.getPrefLanguage(main));
        Intent restart = started(main, MainActivity.class);
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(main.isFinishing());

        // The restarted Home must come up in German, with its button text in German and
        // HomeFragment on top.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("de", localeOf(restarted).getLanguage());
        assertEquals("Sprache", homeLanguageButton(restarted));
        assertTrue(restarted.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
    }

    @Test
    public void storedLanguageIsReadBackMarkedAndApplied() {
        // The code is stored before Home starts, so the locale is applied during setup.
        SharePrefUtils.putPrefLanguage(RuntimeEnvironment.getApplication(), "ko");
        MainActivity main = startMain();
        assertEquals("ko", localeOf(main).getLanguage());
        RecyclerView list = rows(openLanguage(main));
        for (int i = 0; i < NAMES.length; i++) {
            // Row 9 is Korean, the stored "ko", and it must be the only marked row.
            assertEquals("row " + i, i == 9, marked(list, i));
        }
    }

    /** The viewer restored on its own, after the process was killed, still shows the chosen language. */
    @Test
    public void viewerStartedAloneAppliesStoredLanguage() {
        // The viewer is started directly with a file uri, without passing through Home.
        SharePrefUtils.putPrefLanguage(RuntimeEnvironment.getApplication(), "vi");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewFileActivity.class)
                .setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "sheet.xlsx")));
        ViewFileActivity viewer = Robolectric.buildActivity(ViewFileActivity.class, open).setup().get();
        // The viewer itself must apply the stored "vi" locale.
        assertEquals("vi", viewer.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void confirmingWithoutChoosingGoesBackWithoutRestart() {
        // Nothing is clicked, so the default row 0 stays marked.
        MainActivity main = startMain();
        openLanguage(main);
        click(main, R.id.btn_check);
        // The marked row is stored, as on every confirm.
        assertEquals("en", SharePrefUtils.getPrefLanguage(main));
        // The language did not change, so no restart is started and the activity keeps running.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
    }

    @Test
    public void fromSplashBackIsIgnoredAndConfirmOpensMain() {
        // The extras mark this launch as coming from the splash.
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)
                .putExtra("EXTRA_FROM_SPLASH", true).putExtra("EXTRA_TYPE_INTER", "INTER_SPLASH");
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, fromSplash).setup().get();
        // In this mode the back button is hidden.
        assertEquals(View.GONE, language.findViewById(R.id.btn_back).getVisibility());
        // Back is ignored: the activity keeps running and the picker stays in my_fragment.
        pressBack(language);
        assertFalse(language.isFinishing());
        assertTrue(language.getSupportFragmentManager().findFragmentById(R.id.my_fragment) instanceof LanguageFragment);

        // Row 3 is French.
        click(rows(language.getSupportFragmentManager().findFragmentById(R.id.my_fragment)).getChildAt(3));
        click(language, R.id.btn_check);
        assertEquals("fr", SharePrefUtils.getPrefLanguage(language));
        // Confirming here also clears the first-launch flag.
        assertFalse(SharePrefUtils.getPrefIsFirstTimeLaunch(language));
        // The started Home is built from the intent LanguageActivity sent. It must show the French
        // button text, and the picker finishes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(language, MainActivity.class)).setup().get();
        assertEquals("Langue", homeLanguageButton(main));
        assertTrue(language.isFinishing());
    }
}
