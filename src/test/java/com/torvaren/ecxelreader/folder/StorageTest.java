/*
 * Checks the storage side of the folder screens. FolderFragment lists the two folders holding the
 * scanned documents, each with its file count, and DetailFolderFragment lists and opens a folder's
 * documents. The tabbed screen's second tab reaches the same folders. Without storage access the
 * list is empty and its empty state shows.
 */
package com.torvaren.ecxelreader.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.fragment.CategoryFragment;
import com.torvaren.ecxelreader.ui.fragment.DetailFolderFragment;
import com.torvaren.ecxelreader.ui.fragment.FolderFragment;
import com.torvaren.ecxelreader.ui.fragment.TabFolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the folders that hold documents, and a folder's documents. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest extends FolderFlow {

    /**
     * Opens the folder screen, checks its folder count and taps internal storage.
     */
    private View internalStorage() {
        View folders = openFolders().getView();
        // Two folders, Documents and Download, hold FolderFlow's three documents; this still reads
        // 2 after access is revoked, since that happens only after Home's scan.
        assertEquals("2 " + main.getString(R.string.folders), text(folders, R.id.tv_cnt_folder));
        folders.findViewById(R.id.btn_internal).performClick();
        settle();
        assertTrue(top() instanceof FolderFragment);
        return top().getView();
    }

    /** Opens a folder of the list and returns its screen. */
    private View openFolder(View list, String name) {
        // The whole row is tapped to open a folder, and the new screen's title must be the
        // folder's name.
        row(list, name).performClick();
        settle();
        assertTrue(top() instanceof DetailFolderFragment);
        View screen = top().getView();
        assertEquals(name, text(screen, R.id.tv_title));
        return screen;
    }

    @Test
    public void listsFoldersWithCountsAndOpensTheirDocuments() {
        View screen = internalStorage();
        assertEquals(2, count(screen));
        // A folder row's tv_path shows its file count: Documents holds report and budget, Download
        // holds notes.
        assertEquals(files(2, R.string.files), text(row(screen, "Documents"), R.id.tv_path));
        assertEquals(files(1, R.string.files), text(row(screen, "Download"), R.id.tv_path));

        View folder = openFolder(screen, "Documents");
        assertEquals(2, count(folder));
        row(folder, "budget").findViewById(R.id.parent_view).performClick();
        assertOpened(budget);
    }

    @Test
    public void storageTabOfTheTabbedScreen() {
        useNewFolderScreen(false);
        Fragment folders = openFolders();
        assertTrue(folders instanceof CategoryFragment);
        // With the flag off, the second child of CategoryFragment is the storage tab.
        Fragment tab = folders.getChildFragmentManager().getFragments().get(1);
        assertTrue(tab instanceof TabFolderFragment);
        View folder = openFolder(tab.getView(), "Download");
        assertEquals(1, count(folder));
        row(folder, 0).findViewById(R.id.parent_view).performClick();
        assertOpened(notes);
    }

    @Test
    public void withoutStorageAccessNoFolderIsListed() {
        // Access is revoked after startHome; internal storage then lists nothing and shows
        // layout_no_file.
        TestStorage.setStorageAccess(false);
        View screen = internalStorage();
        assertEquals(0, count(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_file).getVisibility());
    }
}
