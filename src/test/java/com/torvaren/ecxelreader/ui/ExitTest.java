/*
 * Checks the back key in MainActivity. On Home, back adds an ExitDialog fragment that shows its
 * exit layout while the ad slot stays hidden. Its exit button finishes the activity, and its
 * cancel button leaves Home in place. On the language screen, back returns to Home with no dialog.
 * The remote value style_ads_exit picks the dialog's layout.
 */
package com.torvaren.ecxelreader.ui;

import static com.torvaren.ecxelreader.application.TestMyApplication.remoteValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.dialog.ExitDialog;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.HomeFragment;
import com.torvaren.ecxelreader.ui.fragment.LanguageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: back on Home asks to exit; back elsewhere goes back. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest extends ScreenTestBase {

    /**
     * This returns the attached ExitDialog, or null once it is dismissed or was never shown.
     */
    private static ExitDialog exitDialog(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExitDialog) {
                return (ExitDialog) fragment;
            }
        }
        return null;
    }

    /** Back on Home, then the dialog's plain exit part (the native ad slot stays empty). */
    private static View backOnHome(MainActivity main) {
        // Back must produce the dialog synchronously enough to be found right after pressBack.
        pressBack(main);
        DialogFragment dialog = exitDialog(main);
        assertNotNull(dialog);
        View view = dialog.requireView();
        // No native ad loads here, so the ad slot is gone and the plain exit part shows.
        assertEquals(View.GONE, view.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_exit).getVisibility());
        return view;
    }

    @Test
    public void backOnHomeShowsExitDialogWhoseExitFinishes() {
        MainActivity main = startMain();
        View dialog = backOnHome(main);
        // style_ads_exit is 1 in the defaults: the big native layout.
        assertNotNull(dialog.findViewById(R.id.layout_headline));

        // Exit both removes the dialog and finishes Home.
        click(dialog.findViewById(R.id.tv_exit));
        assertNull(exitDialog(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherExitStyleUsesNormalLayoutAndCancelStays() {
        // The style is set as the string "2" before Home starts, so the dialog reads it when
        // built.
        remoteValue("style_ads_exit", "2");
        MainActivity main = startMain();
        View dialog = backOnHome(main);
        // The normal layout lacks the headline that style 1 has.
        assertNull(dialog.findViewById(R.id.layout_headline));

        // Cancel removes the dialog and leaves Home showing, with the activity still running.
        click(dialog.findViewById(R.id.tv_cancel));
        assertNull(exitDialog(main));
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
    }

    @Test
    public void backOnAnotherScreenPopsIt() {
        MainActivity main = startMain();
        // The language button swaps LanguageFragment into main_layout.
        click(main, R.id.btn_language);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof LanguageFragment);

        // Back pops that fragment, so Home is on top again and no exit dialog is added.
        pressBack(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof HomeFragment);
        assertNull(exitDialog(main));
        assertFalse(main.isFinishing());
    }
}
