/*
 * Checks the favourite toggle of a Home row: its icon, its toast, and whether the choice survives
 * restart, which clears the static lists while storage and preferences stay. The second test
 * deletes a favourited file behind the app's back and requires the reload to skip it.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 1: the favourite button of a document row. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest extends ActionFlow {

    @Test
    public void favouriteButtonTogglesAndOutlivesRestart() {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        View row = homeRow(main, "report");
        // A new document starts unfavoured; the icon is read as the resource id its drawable was
        // created from.
        assertEquals(R.drawable.ic_favorite_normal, shownImage(row, R.id.img_favorite));

        // The same row view is checked after the click, so the icon must change in place.
        click(row.findViewById(R.id.btn_favorite));
        assertEquals(R.drawable.ic_favorite_press, shownImage(row, R.id.img_favorite));
        assertEquals(main.getString(R.string.added_favorites), ShadowToast.getTextOfLatestToast());

        // After the restart mListFavorite is rebuilt from stored data, and its first entry must be
        // this file's path.
        main = restart();
        assertEquals(file.getPath(), MyApplication.mListFavorite.get(0).getPath());
        row = homeRow(main, "report");
        assertEquals(R.drawable.ic_favorite_press, shownImage(row, R.id.img_favorite));

        // The favourite is toggled off from the reloaded row; the restart that follows shows
        // whether the removal was stored too.
        click(row.findViewById(R.id.btn_favorite));
        assertEquals(R.drawable.ic_favorite_normal, shownImage(row, R.id.img_favorite));
        assertEquals(main.getString(R.string.removed_from_favorite), ShadowToast.getTextOfLatestToast());
        restart();
        assertTrue(MyApplication.mListFavorite.isEmpty());
    }

    /** A favourite whose file went away outside the app is not loaded again; the others are. */
    @Test
    public void restartDropsFavouritesWhoseFileIsGone() {
        File kept = TestStorage.addDocument("Documents/kept.xlsx", XLSX, 1_700_000_000L);
        File gone = TestStorage.addDocument("Documents/gone.xlsx", XLSX, 1_700_000_100L);
        MainActivity main = startHome();
        click(homeRow(main, "kept").findViewById(R.id.btn_favorite));
        click(homeRow(main, "gone").findViewById(R.id.btn_favorite));
        assertEquals(2, MyApplication.mListFavorite.size());

        // delete returns true only if the file was removed, so a failed removal stops the test
        // here rather than at the count.
        assertTrue(gone.delete());
        restart();
        // Only kept is loaded again, though both were stored as favourites.
        assertEquals(1, MyApplication.mListFavorite.size());
        assertEquals(kept.getPath(), MyApplication.mListFavorite.get(0).getPath());
    }
}
