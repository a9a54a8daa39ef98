/*
 * Drives the app in Robolectric to check that a stored document reaches the viewer from four
 * places: a Home list row, a recent row on Welcome, an open-with intent, and a folder browser row.
 * Each test seeds one file with TestStorage and starts screens through HomeFlow's start, which
 * idles the main looper so posted work has run. It then reads the launched intent with nextStarted
 * and checks its target and Uri with assertViewer. Opening also fills MyApplication.mListRecent, a
 * static list shared by every activity, and several tests read it back.
 */
package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.ui.fragment.WelcomeFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/**
 * Job 4: a document opens in the viewer from a list, from Welcome's quick access or from an
 * "open with" intent; opening it records it in Recent, and the viewer's edit button reopens it
 * in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentTest extends HomeFlow {

    @Test
    public void rowOpensTheViewerAndRecordsRecentThenEditReopensInTheEditor() {
        // The file is seeded before Main starts, so the lists Main loads at start hold it as row 0
        // of the Excel tab.
        File file = TestStorage.addDocument("Documents/budget.xlsx", XLSX, DAY);
        MainActivity main = startMain(null);

        // The click goes to parent_view inside the row, not to the row's itemView; idle then runs
        // what the click posted before the started intent is read.
        row(list(tab(main, TAB_EXCEL)), 0).findViewById(R.id.parent_view).performClick();
        idle();

        // Beyond target and data, the viewer intent must carry these three extras; only their
        // presence is checked, not their values.
        Intent view = assertViewer(nextStarted(main), ViewFileActivity.class, file);
        assertTrue(view.hasExtra("style_ads_read_file") && view.hasExtra("is_use_banner_read_file_new")
                && view.hasExtra("is_use_inter_read_file_new"));
        assertEquals(file.getAbsolutePath(), MyApplication.mListRecent.get(0).getPath());
        // The Recent tab shows the name without its extension, so "budget.xlsx" is listed as
        // "budget".
        assertEquals(Collections.singletonList("budget"), titles(tab(main, TAB_RECENT)));

        // The viewer is started with the very intent Main sent, so the editor intent its edit
        // button sends must point at the same file.
        ViewFileActivity viewer = start(ViewFileActivity.class, view);
        viewer.findViewById(com.lanlevio.me.io.R.id.edit_active).performClick();
        ViewEditorActivity editor = start(ViewEditorActivity.class, assertViewer(nextStarted(viewer), ViewEditorActivity.class, file));
        // Both ids come from the viewer library's R, the same edit_active the viewer's button used
        // above.
        assertEquals(View.GONE, editor.findViewById(com.lanlevio.me.io.R.id.edit_active).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(com.lanlevio.me.io.R.id.tv_save).getVisibility());
    }

    @Test
    public void welcomeQuickAccessOpensARecentDocument() throws InterruptedException {
        File file = TestStorage.addDocument("Documents/budget.xlsx", XLSX, DAY);
        Context context = RuntimeEnvironment.getApplication();
        // The Recent entry is built the way the app builds it: a scan with getAllDocument, then
        // the first Excel item passed to addToRecent.
        ExcelUtils.getAllDocument(context);
        ExcelUtils.addToRecent(context, MyApplication.mListExcel.get(0));
        // Emptying the in-memory lists here means the splash must read Recent back from storage to
        // show it on Welcome.
        freshApp();
        SharePrefUtils.putPrefIsFirstTimeLaunch(context, false);

        SplashScreenActivity splash = start(SplashScreenActivity.class, null);
        // The splash is driven by real time and drawn frames here rather than by a single idle;
        // see awaitWelcome.
        Fragment welcome = awaitWelcome(splash);
        row(list(welcome.getView()), 0).performClick();
        // Welcome does not open the viewer itself: it hands Main an ACTION_OPEN_WITH_FILE intent,
        // and Main, once started with it, launches the viewer.
        Intent toMain = nextStarted(splash);
        assertEquals("ACTION_OPEN_WITH_FILE", toMain.getAction());
        MainActivity main = startMain(toMain);

        assertViewer(nextStarted(main), ViewFileActivity.class, file);
        // A size of 1 expects that reopening a document already in Recent adds no second entry.
        assertEquals(1, MyApplication.mListRecent.size());
        assertEquals(file.getAbsolutePath(), MyApplication.mListRecent.get(0).getPath());
    }

    @Test
    public void openWithIntentOpensTheViewerOnItsUri() {
        File file = TestStorage.addDocument("Download/letter.docx", DOCX, DAY);
        // The extra is a file Uri, the same form assertViewer compares against getData.
        Intent openWith = new Intent("ACTION_OPEN_WITH_FILE").putExtra("EXTRA_URI_OPEN_WITH_FILE", Uri.fromFile(file));

        MainActivity main = startMain(openWith);

        Intent view = assertViewer(nextStarted(main), ViewFileActivity.class, file);
        // FROM_SPLASH is set to true on the viewer intent for this open-with path.
        assertTrue(view.getBooleanExtra("FROM_SPLASH", false));
    }

    @Test
    public void folderBrowserRowOpensTheViewerAndKeepsDatesInSeconds() {
        // The row is later found by its title, not by position; setLastModified takes
        // milliseconds, hence DAY * 1000.
        File file = TestStorage.addDocument("plan.xlsx", XLSX, DAY);
        file.setLastModified(DAY * 1000);

        UnzipActivity browser = start(UnzipActivity.class, null);
        RecyclerView files = laidOut(browser.findViewById(R.id.rv_file));
        View row = null;
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            if (text(row(files, i), R.id.tv_title).equals("plan")) {
                row = row(files, i);
            }
        }
        assertNotNull(row);
        // The shown date must equal shown(DAY), so the browser turns the file's millisecond time
        // into seconds before formatting it.
        assertEquals(shown(DAY), text(row, R.id.tv_date));
        row.findViewById(R.id.parent_view).performClick();

        assertViewer(nextStarted(browser), ViewFileActivity.class, file);
        // The Recent entry keeps the date in seconds, DAY itself, not the DAY * 1000 the file
        // reports.
        assertEquals(DAY, MyApplication.mListRecent.get(0).getDateModified());
    }

    /**
     * Returns the intent so a caller can check it and start the next screen with it, as the
     * row-click test does for the editor.
     */
    private static Intent assertViewer(Intent intent, Class<?> screen, File file) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), intent.getData());
        return intent;
    }

    /** Runs the splash as a device does, frame by frame in real time, until it shows Welcome. */
    private static Fragment awaitWelcome(SplashScreenActivity splash) throws InterruptedException {
        // Each pass advances the looper clock by 16 ms, checks for Welcome, draws the window into
        // an off-screen bitmap and sleeps 16 ms of wall time, so both clock-driven and
        // thread-driven work can progress; 500 frames allow about 8 s of each.
        View decor = splash.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 500; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Fragment fragment = splash.getSupportFragmentManager().findFragmentById(R.id.splash_fragment);
            if (fragment instanceof WelcomeFragment && fragment.getView() != null) {
                return fragment;
            }
            decor.draw(canvas);
            Thread.sleep(16);
        }
        throw new AssertionError("the splash never showed Welcome");
    }
}
