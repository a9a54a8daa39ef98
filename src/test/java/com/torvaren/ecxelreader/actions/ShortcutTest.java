/*
 * Follows a document from the create-shortcut action to its viewer. The pinned shortcut must carry
 * the document's title as label and an intent to the splash screen whose Uri ends with the
 * document's id. Launching it must lead from the splash to the main screen with
 * ACTION_OPEN_WITH_FILE, and from there to the file viewer on the same Uri.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.StartApp;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** Job 4: the create-shortcut action of a document row, and the shortcut's launch. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest extends ActionFlow {

    @Test
    public void pinnedShortcutOpensDocumentThroughSplash() throws Exception {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        // Pin requests are made supported on the shadow ShortcutManager, so the action can pin the
        // shortcut.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        choose(homeRow(main, "report"), R.id.btn_create_shortcuts);

        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("report", pinned.get(0).getShortLabel().toString());
        Intent launch = pinned.get(0).getIntent();
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Uri document = launch.getData();
        // The Uri's last segment must parse to the id that ExcelUtils.getFileID finds for the
        // file's path.
        assertEquals(ExcelUtils.getFileID(main, file.getPath()), Long.parseLong(document.getLastPathSegment()));

        // The launcher starts the shortcut's intent; the splash offers the file, "read now" opens it.
        SharePrefUtils.putPrefIsFirstTimeLaunch(main, false);
        // Intents main has started are dropped first, so that started(splash) below does not
        // return one of them.
        shadowOf(main).clearNextStartedActivities();
        Activity splash = StartApp.start(launch);
        assertNull(StartApp.await(splash));
        click(splash.findViewById(R.id.tv_home));
        Intent toMain = started(splash);
        assertEquals("ACTION_OPEN_WITH_FILE", toMain.getAction());
        // The main screen is built from the splash's intent, and the next screen it starts must be
        // the viewer on the shortcut's own Uri.
        Intent toViewer = started(start(toMain));
        assertEquals(ViewFileActivity.class.getName(), toViewer.getComponent().getClassName());
        assertEquals(document, toViewer.getData());
    }
}
