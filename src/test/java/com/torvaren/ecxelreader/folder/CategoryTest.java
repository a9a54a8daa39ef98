/*
 * Drives MainActivity's folder screens through Robolectric to check categories. It checks that the
 * six default categories appear once, and that a new category refuses blank and taken names before
 * it opens the add-files screen. That screen searches, selects and saves documents into a
 * category, and the detail screen and row menu open, remove, rename and delete. Each test starts
 * from FolderFlow's Home with report, budget and notes scanned and reaches the screens through
 * openFolders. It calls settle after taps that start fragment changes or loads. What a category
 * holds is checked on screen and, through pathsIn, in the database.
 */
package com.torvaren.ecxelreader.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.task.LoadSplashTask;
import com.torvaren.ecxelreader.ui.fragment.AddFileFragment;
import com.torvaren.ecxelreader.ui.fragment.CategoryDetailFragment;
import com.torvaren.ecxelreader.ui.fragment.CategoryFragment;
import com.torvaren.ecxelreader.ui.fragment.CategoryNewFragment;
import com.torvaren.ecxelreader.ui.fragment.TabCategoryFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Job 1: categories, their documents and their menu, on both folder screens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends FolderFlow {

    /** Puts report and budget into Travel, one of the default categories, as AddFileFragment saves them. */
    private void fileIntoTravel() {
        // document looks up the scanned DocumentItem of each file, so this only works after
        // FolderFlow's scan; the DAO is opened just for this one write and closed again.
        MyDAO dao = new MyDAO(main);
        dao.open();
        dao.addListDocumentToCategory(main, Arrays.asList(document(report), document(budget)), "Travel");
        dao.close();
    }

    /**
     * Reads the category from the database rather than from a screen, so a check shows what was
     * saved; a set makes the query's order irrelevant.
     */
    private Set<String> pathsIn(String category) {
        MyDAO dao = new MyDAO(main);
        dao.open();
        Set<String> paths = new HashSet<>();
        for (DocumentItem item : dao.getAllDocumentFromCategory(main, category)) {
            paths.add(item.getPath());
        }
        dao.close();
        return paths;
    }

    /**
     * Types the name into the dialog's edit field and taps its confirm view; the same dialog
     * object is typed into again after a refused name.
     */
    private static void enter(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edt_create)).setText(name);
        dialog.findViewById(R.id.tv_oke).performClick();
    }

    /**
     * Compares the resolved text with the newest toast only, so each check must directly follow
     * the tap that should show it.
     */
    private void assertToast(int text) {
        assertEquals(main.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the row's img_more, then calls the click listener of the newest popup with the item
     * looked up by id, as a tap on that entry would.
     */
    private static void menu(View row, int item) {
        row.findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Settles so the fragment change and the list load finish before it asserts that the add-files
     * screen is on top.
     */
    private View addFileScreen() {
        settle();
        assertTrue(top() instanceof AddFileFragment);
        return top().getView();
    }

    /**
     * Taps the row's parent_view, the part that toggles selection, not the row itself.
     */
    private static void select(View screen, String title) {
        row(screen, title).findViewById(R.id.parent_view).performClick();
    }

    /**
     * Background work runs at once from here on: the loads that the update events of the default
     * categories' creation start then run while it goes on, as they may on a device.
     */
    private static void runLoadsAtOnce() {
        // Every Schedulers.io() call now gets trampoline, which runs work on the calling thread,
        // so FolderFlow's one-thread executor stays empty and settle does not wait on it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Exact list equality: any default category created twice would lengthen the list and fail
     * here.
     */
    private static void assertDefaultCategoriesOnce(View screen) {
        assertEquals(Arrays.asList("My Report", "Travel", "Reading List", "Habit Tracker", "Learning", "Comic"),
                titles(screen));
    }

    @Test
    public void defaultCategoriesAreCreatedOnce() {
        // The folder screen is opened, left with back, and opened again; both visits must show
        // each default exactly once.
        runLoadsAtOnce();
        assertDefaultCategoriesOnce(openFolders().getView());
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertDefaultCategoriesOnce(openFolders().getView());
    }

    @Test
    public void createCategoryAndAddDocuments() {
        View screen = openFolders().getView();

        screen.findViewById(R.id.btn_add_category).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name gets name_cannot_blank; " Travel " is trimmed and then matches the default
        // Travel, so it is refused too.
        enter(dialog, "");
        assertToast(R.string.name_cannot_blank);
        enter(dialog, " Travel ");
        assertToast(R.string.category_already_exists);
        // Work is accepted and the add-files screen opens titled with the new name.
        enter(dialog, "Work");

        View add = addFileScreen();
        assertEquals("Work", text(add, R.id.tv_name));
        ((EditText) add.findViewById(R.id.edt_search)).setText("REP");
        assertEquals(1, count(add));
        select(add, "report");
        assertEquals(files(1, R.string.files_selected), text(add, R.id.tv_cnt));
        // Cancel brings back all three scanned documents.
        add.findViewById(R.id.btn_cancel).performClick();
        assertEquals(3, count(add));
        // img_select_all toggles: the first tap selects all three, the second clears the selection
        // to 0.
        add.findViewById(R.id.img_select_all).performClick();
        assertEquals(files(3, R.string.files_selected), text(add, R.id.tv_cnt));
        add.findViewById(R.id.img_select_all).performClick();
        assertEquals(files(0, R.string.files_selected), text(add, R.id.tv_cnt));
        select(add, "report");
        select(add, "budget");
        // Accepting saves exactly the two chosen documents; the folder screen's Work row then
        // counts 2 and the database holds their paths.
        add.findViewById(R.id.btn_accept).performClick();

        settle();
        assertTrue(top() instanceof CategoryNewFragment);
        assertEquals(files(2, R.string.files), text(row(screen, "Work"), R.id.tv_cnt));
        assertEquals(new HashSet<>(Arrays.asList(report.getPath(), budget.getPath())), pathsIn("Work"));
    }

    @Test
    public void detailListsOpensAndRemovesDocuments() {
        // Travel's detail screen shows its name, count and two rows, and tapping report's row
        // starts the reader on it.
        fileIntoTravel();
        View screen = openFolders().getView();
        row(screen, "Travel").performClick();
        settle();
        assertTrue(top() instanceof CategoryDetailFragment);
        View detail = top().getView();
        assertEquals("Travel", text(detail, R.id.tv_category_name));
        assertEquals(files(2, R.string.files), text(detail, R.id.tv_cnt));
        assertEquals(2, count(detail));
        row(detail, "report").findViewById(R.id.parent_view).performClick();
        assertOpened(report);

        // Deselecting report on the add screen and accepting removes it from Travel, on screen and
        // in the database, leaving budget alone.
        detail.findViewById(R.id.tv_add).performClick();
        View add = addFileScreen();
        assertEquals("the category's documents start selected", files(2, R.string.files_selected), text(add, R.id.tv_cnt));
        select(add, "report");
        add.findViewById(R.id.btn_accept).performClick();

        settle();
        assertTrue(top() instanceof CategoryDetailFragment);
        assertEquals(files(1, R.string.files), text(detail, R.id.tv_cnt));
        // The same detail view, kept from before the add screen, is updated in place.
        assertEquals("budget", text(row(detail, 0), R.id.tv_title));
        assertEquals(Collections.singleton(budget.getPath()), pathsIn("Travel"));
    }

    /** Travel's add screen, opened from its detail screen. */
    private void openAddFilesOfTravel() {
        // No settle after the last tap, so each caller decides whether the add screen's load runs
        // to the end.
        row(openFolders().getView(), "Travel").performClick();
        settle();
        top().getView().findViewById(R.id.tv_add).performClick();
    }

    @Test
    public void addFilesCountsOnlyTheListedDocuments() {
        // Travel still holds report in the database, but after report is removed from disk and
        // MediaStore and the storage is rescanned, only budget counts as selected; select all then
        // takes budget and notes, giving 2.
        fileIntoTravel();
        // The report is deleted outside the app and the next scan no longer finds it.
        assertTrue(report.delete());
        // Drops the MediaStore row whose DATA column is the file's path, so the rescan no longer
        // returns it.
        main.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{report.getAbsolutePath()});
        new LoadSplashTask(main).load();
        openAddFilesOfTravel();
        View add = addFileScreen();
        assertEquals(files(1, R.string.files_selected), text(add, R.id.tv_cnt));
        add.findViewById(R.id.img_select_all).performClick();
        assertEquals(files(2, R.string.files_selected), text(add, R.id.tv_cnt));
    }

    @Test
    public void leavingAddFilesWhileItsListLoads() {
        fileIntoTravel();
        openAddFilesOfTravel();
        // executePendingTransactions shows the add screen without running the main looper, so back
        // is tapped while its list may still be loading; after settle the detail screen must be on
        // top again.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof AddFileFragment);
        top().getView().findViewById(R.id.btn_back).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertTrue(top() instanceof CategoryDetailFragment);
    }

    @Test
    public void renameCarriesDocumentsAndDeleteRemovesThem() {
        fileIntoTravel();
        View screen = openFolders().getView();

        menu(row(screen, "Travel"), R.id.btn_rename);
        // Comic is a default category, so the rename is refused.
        enter(ShadowDialog.getLatestDialog(), "Comic");
        assertToast(R.string.category_already_exists);
        menu(row(screen, "Travel"), R.id.btn_rename);
        // The trimmed name Trips is accepted, and Travel's two documents move with it.
        enter(ShadowDialog.getLatestDialog(), " Trips ");
        settle();
        assertEquals(files(2, R.string.files), text(row(screen, "Trips"), R.id.tv_cnt));
        assertEquals(2, pathsIn("Trips").size());

        menu(row(screen, "Trips"), R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();
        settle();
        // Six defaults minus the deleted Trips leave 5 rows; its documents and the category itself
        // are gone from the database.
        assertEquals(5, count(screen));
        assertTrue(pathsIn("Trips").isEmpty());
        MyDAO dao = new MyDAO(main);
        dao.open();
        assertFalse(dao.checkCategoryAvailable("Trips"));
        dao.close();
    }

    @Test
    public void tabbedScreenCreatesCategoryWhenFlagIsOff() {
        // With the flag off, the folder button opens CategoryFragment, whose first child is the
        // category tab.
        useNewFolderScreen(false);
        runLoadsAtOnce();
        Fragment folders = openFolders();
        assertTrue(folders instanceof CategoryFragment);
        Fragment tab = folders.getChildFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof TabCategoryFragment);
        View screen = tab.getView();
        assertDefaultCategoriesOnce(screen);

        screen.findViewById(R.id.btn_add_category).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A name of spaces only counts as blank.
        enter(dialog, "   ");
        assertToast(R.string.name_cannot_blank);
        enter(dialog, "Work");
        assertEquals("Work", text(addFileScreen(), R.id.tv_name));
        // The tab's list already has a Work row counting 0 files while the add screen is still
        // open.
        assertEquals(files(0, R.string.files), text(row(screen, "Work"), R.id.tv_cnt));
    }
}
