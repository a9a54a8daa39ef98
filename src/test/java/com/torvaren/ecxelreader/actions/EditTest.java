/*
 * Checks that a row's edit button opens the editor on that file, either at once or after the
 * rating prompt. assertEditorOpened requires the started intent to name ViewEditorActivity with
 * the file's Uri, the file to be first in mListRecent, and the started editor to have set its
 * static isOnEditMode flag.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 6: the edit button of a document row. */
@RunWith(RobolectricTestRunner.class)
public class EditTest extends ActionFlow {

    private static void assertEditorOpened(MainActivity main, File file) {
        // started skips system requests such as a permission request, so the first screen intent
        // it finds must be the editor.
        Intent intent = started(main);
        assertEquals(ViewEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), intent.getData());
        assertEquals(file.getPath(), MyApplication.mListRecent.get(0).getPath());
        // TestMyApplication resets isOnEditMode to false for each test's app, so a true value here
        // comes from this start.
        start(intent);
        assertTrue(ViewEditorActivity.isOnEditMode);
    }

    @Test
    public void editButtonOpensEditor() {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        click(homeRow(main, "report").findViewById(R.id.btn_edit));
        assertEditorOpened(main, file);
    }

    /** The sixth document opened asks for a rating first; "later" goes on to the editor. */
    @Test
    public void ratingPromptThenEditor() {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        // The stored count is set after Home has started, so it is this edit that meets the rating
        // prompt.
        SharePrefUtils.putPrefRatedAppEdit(main, 5);
        View row = homeRow(main, "report");
        click(row.findViewById(R.id.btn_edit));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // tv_late dismisses the prompt and continues to the editor.
        click(rating.findViewById(R.id.tv_late));
        assertEditorOpened(main, file);
    }
}
