/*
 * Tests the file viewer opened as the file list opens it: FileUtility.openFile on a bare host
 * activity, then the viewer built from the intent the host started. One test covers the
 * set-as-default bottom sheet, the view intent it sends and that it is not shown again once used;
 * the other toggles the bookmark and checks the stored list and the icon. Calls of open within a
 * test build fresh viewers, so anything seen by the second one comes from what the app stored, not
 * from the first viewer's views.
 */
package com.torvaren.ecxelreader.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanlevio.me.io.R;
import com.lanlevio.me.io.helpers.utils.FileUtility;
import com.lanlevio.me.io.helpers.utils.StorageUtils;
import com.lanlevio.me.io.screens.activities.ViewFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 4 of issue 13: the viewer's set-as-default sheet, bookmark and back buttons. */
@RunWith(RobolectricTestRunner.class)
public class ViewerExtrasTest {
    /**
     * Only a path; nothing in these tests creates the file on disk.
     */
    private final File file = new File(Environment.getExternalStorageDirectory(), "Documents/book.xlsx");

    /** Opens the file in the viewer as the app's list does. */
    private ViewFileActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openFile starts the viewer instead of returning it, so the intent is taken from the
        // host's started queue.
        FileUtility.openFile(host, file, 0, 1L, true, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ViewFileActivity.class, intent).setup().get();
    }

    @Test
    public void setAsDefaultSheetShowsUntilUsed() {
        ViewFileActivity viewer = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_set_default).performClick();
        assertFalse(sheet.isShowing());
        // Set default sends a view intent for a content URI with the read grant, so the receiving
        // app can read the file.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chooser.getAction());
        assertEquals("content", chooser.getData().getScheme());
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        open();
        // A second open shows no new sheet: the latest dialog is still the one already used.
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bookmarkTogglesAndBackCloses() {
        ViewFileActivity viewer = open();
        ImageView bookmark = viewer.findViewById(R.id.imv_activity_editor_bookmark);
        bookmark.performClick();
        // Bookmarking stores the file's path as the first bookmark and sets RESULT_OK for the
        // caller.
        assertEquals(file.getPath(), new StorageUtils(viewer).getBookmark(viewer).get(0).getPath());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        ViewFileActivity again = open();
        // A new viewer, so its selected icon can only come from the stored bookmark.
        assertNotSame(viewer, again);
        ImageView marked = again.findViewById(R.id.imv_activity_editor_bookmark);
        assertEquals(R.drawable.ic_bookmark_file_selected, shadowOf(marked.getDrawable()).getCreatedFromResId());
        marked.performClick();
        // A second tap removes the bookmark, leaving the list empty and the icon back to normal.
        assertTrue(new StorageUtils(again).getBookmark(again).isEmpty());
        assertEquals(R.drawable.ic_bookmark_file_normal, shadowOf(marked.getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.imv_back).performClick();
        // The back button finishes the viewer.
        assertTrue(again.isFinishing());
    }
}
