/*
 * Checks the favourites screen. A favourite set through ExcelUtils.toggleFavorite is counted on
 * the folder screen and listed on FavoriteFragment. Later toggles, from code or from a row's
 * heart, update the open list after settle, and back returns to a folder screen whose count
 * follows the changes.
 */
package com.torvaren.ecxelreader.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.fragment.CategoryNewFragment;
import com.torvaren.ecxelreader.ui.fragment.FavoriteFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesListTest extends FolderFlow {

    @Test
    public void listsFavouritesAndFollowsTheirChanges() {
        // A document row's heart toggles the favourite this way.
        ExcelUtils.toggleFavorite(main, document(report));
        // The first tv_cnt of the folder screen reads 1 after report's toggle.
        View folders = openFolders().getView();
        assertEquals(files(1, R.string.files), text(folders, R.id.tv_cnt));

        folders.findViewById(R.id.btn_favorite).performClick();
        settle();
        assertTrue(top() instanceof FavoriteFragment);
        View screen = top().getView();
        assertEquals(1, count(screen));
        assertEquals("report", text(row(screen, 0), R.id.tv_title));

        // Adding notes while the list is open grows it to 2; report's heart then removes report,
        // leaving notes.
        ExcelUtils.toggleFavorite(main, document(notes));
        settle();
        assertEquals(2, count(screen));
        row(screen, "report").findViewById(R.id.btn_favorite).performClick();
        settle();
        assertEquals(1, count(screen));
        assertEquals("notes", text(row(screen, 0), R.id.tv_title));

        // Back shows the folder screen again, whose count is 1: notes in, report out.
        screen.findViewById(R.id.btn_back).performClick();
        settle();
        assertTrue(top() instanceof CategoryNewFragment);
        assertEquals(files(1, R.string.files), text(folders, R.id.tv_cnt));
    }
}
