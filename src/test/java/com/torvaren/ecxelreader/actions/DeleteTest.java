/*
 * Drives the delete action end to end through the shared ActionFlow steps: a test puts documents
 * on storage, starts Home, opens a row's more menu and answers the confirm dialog. The assertions
 * then check the file on disk, the toast, the visible rows and the app's static lists. After a
 * restart they also check the favourite preference, the folder map, the recent table and the
 * category table. A cancel must leave everything as it was, a failed removal must keep the row and
 * its list entry, and deleting one document must not touch another.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;
import android.view.View;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Job 2: the delete action of a document row and its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTest extends ActionFlow {

    /**
     * Takes the latest dialog, which is the confirm dialog that choose has just shown, clicks one
     * of its buttons and requires the dialog to close whichever answer is given.
     */
    private static void confirm(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(buttonId));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDeletesFileAndRow() {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        choose(homeRow(main, "report"), R.id.btn_delete);
        // The cancel answer must leave the file on disk, so the same row can then be deleted for
        // real from the same Home screen.
        confirm(R.id.tv_cancel);
        assertTrue(file.exists());

        choose(homeRow(main, "report"), R.id.btn_delete);
        // tv_oke is the confirming button: after it the file is gone, the success toast is the
        // latest one, the row is gone and the single mListExcel entry is gone.
        confirm(R.id.tv_oke);
        assertFalse(file.exists());
        assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // row lays the list out again first, so null here means the adapter holds no row with that
        // title, not that the row is off screen.
        assertNull(row(homeList(main), "report"));
        assertTrue(MyApplication.mListExcel.isEmpty());
    }

    /**
     * The lists hold their own copies of the document (the favourites and recents reloaded at a
     * restart): each is cleaned by its path, with the recent and category tables and the folder;
     * another document stays everywhere.
     */
    @Test
    public void deleteCleansEveryListAndTableByPath() {
        // The two documents sit in different folders, so the test can check that report's folder
        // leaves the folder map while kept's folder stays.
        File file = TestStorage.addDocument("Reports/report.xlsx", XLSX, 1_700_000_000L);
        File kept = TestStorage.addDocument("Documents/kept.xlsx", XLSX, 1_700_000_100L);
        MainActivity main = startHome();
        // For each document the row is favourited and its body tapped; the assertion after the
        // restart expects both documents in the recents list.
        for (String title : new String[]{"report", "kept"}) {
            View row = homeRow(main, title);
            click(row.findViewById(R.id.btn_favorite));
            click(row.findViewById(R.id.parent_view));
        }
        MyDAO dao = new MyDAO(main);
        dao.open();
        dao.addCategoryDB(main, "Work");
        // mListExcel is passed whole, so Work receives every listed Excel document, here report
        // and kept.
        dao.addListDocumentToCategory(main, MyApplication.mListExcel, "Work");
        dao.close();

        // restart clears the static lists, so favourites and recents are loaded again from storage
        // as objects separate from mListExcel's; the deletion has to find them by path.
        main = restart();
        assertEquals(2, MyApplication.mListRecent.size());
        choose(homeRow(main, "report"), R.id.btn_delete);
        confirm(R.id.tv_oke);

        // Each of the four lists must end with exactly one entry, and that entry must be kept,
        // matched by path.
        for (List<DocumentItem> list : Arrays.asList(MyApplication.mListAllDocument,
                MyApplication.mListExcel, MyApplication.mListFavorite, MyApplication.mListRecent)) {
            assertEquals(1, list.size());
            assertEquals(kept.getPath(), list.get(0).getPath());
        }
        assertFalse(SharePrefUtils.getPrefFavoriteList(main).contains(file.getName()));
        // report was the only document in Reports, so its folder must leave both the map and the
        // key list.
        assertFalse(MyApplication.mMapFolder.containsKey(file.getParent()));
        assertFalse(MyApplication.mFolderPathKeys.contains(file.getParent()));
        assertNotNull(MyApplication.mMapFolder.get(kept.getParent()));
        // The recent table is read straight from the excel_db file, opened read-only, so this
        // check does not go through MyDAO.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("excel_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "TABLE_RECENT", "PATH=?", new String[]{file.getPath()}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "TABLE_RECENT", "PATH=?", new String[]{kept.getPath()}));
        db.close();
        // dao was closed before the restart and is opened again only for the category read.
        dao.open();
        List<DocumentItem> category = dao.getAllDocumentFromCategory(main, "Work");
        dao.close();
        // Of the two documents added to Work, only kept remains.
        assertEquals(1, category.size());
        assertEquals(kept.getPath(), category.get(0).getPath());
    }

    /** A document the app may not remove (here on a read-only file system) stays, with a message. */
    @Test
    public void failedDeleteKeepsDocument() {
        // The MediaStore row is inserted by hand, not with TestStorage.addDocument, so that it can
        // point at /proc/version, a file that exists but cannot be removed; its TITLE is the title
        // the Home row is found by.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, "/proc/version");
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, XLSX);
        values.put(MediaStore.Files.FileColumns.TITLE, "version");
        values.put(MediaStore.Files.FileColumns.DATE_ADDED, 1_700_000_000L);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Files.getContentUri("external"), values);
        MainActivity main = startHome();
        choose(homeRow(main, "version"), R.id.btn_delete);
        confirm(R.id.tv_oke);
        // On failure the delete_failed toast shows, and the file, the row and the single
        // mListExcel entry all remain.
        assertEquals(main.getString(R.string.delete_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File("/proc/version").exists());
        assertNotNull(row(homeList(main), "version"));
        assertEquals(1, MyApplication.mListExcel.size());
    }
}
