/*
 * Checks Home's sort popup. Each of its four items stores a sort code from 1 to 4 in preferences
 * and re-sorts both the Excel and All tabs. Next time the popup opens, the chosen item is the only
 * one drawn in the highlight colour. Three files get distinct names and dates so every order
 * differs; the popup is opened by clicking btn_sort and read back through Robolectric's
 * ShadowPopupMenu.
 */
package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.widget.PopupMenu;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

/** Job 2: the sort popup stores the chosen order, highlights it, and every document list follows. */
@RunWith(RobolectricTestRunner.class)
public class SortDocumentsTest extends HomeFlow {

    /**
     * Index code - 1 holds the item for that sort code, so the loop below maps code 1 to ITEMS[0]
     * and code 4 to ITEMS[3].
     */
    private static final int[] ITEMS = {R.id.title_az, R.id.title_za, R.id.created_time_az, R.id.created_time_za};

    @Test
    public void sortPopupStoresTheCodeHighlightsItAndResortsTheLists() {
        TestStorage.addDocument("Documents/a.xlsx", XLSX, DAY + 100);
        TestStorage.addDocument("Documents/b.xlsx", XLSX, DAY);
        TestStorage.addDocument("Documents/c.xlsx", XLSX, DAY + 200);
        MainActivity main = startMain(null);
        // Dates are a = DAY + 100, b = DAY, c = DAY + 200, so codes 1 and 2 give a, b, c and c, b,
        // a by name, and codes 3 and 4 give b, a, c and c, a, b by date ascending and descending.
        List<List<String>> orders = Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("c", "b", "a"),
                Arrays.asList("b", "a", "c"), Arrays.asList("c", "a", "b"));
        // Unsorted by the user yet: date descending.
        assertHighlighted(openPopup(main), R.id.created_time_za);
        assertEquals(orders.get(3), titles(tab(main, TAB_EXCEL)));

        for (int code = 1; code <= 4; code++) {
            PopupMenu popup = openPopup(main);
            // The item for this code is chosen by calling the popup's click listener, taken from
            // its shadow, with the matching menu item.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(ITEMS[code - 1]));
            idle();

            // The stored preference equals the loop's code, 1 to 4, in the same order as ITEMS.
            assertEquals(code, SharePrefUtils.getPrefSortBy(main));
            assertEquals(orders.get(code - 1), titles(tab(main, TAB_EXCEL)));
            assertEquals(orders.get(code - 1), titles(tab(main, TAB_ALL)));
            // A new popup is opened after the choice, so the highlight must come from the stored
            // code, not from the popup that was clicked.
            assertHighlighted(openPopup(main), ITEMS[code - 1]);
        }
    }

    private static PopupMenu openPopup(MainActivity main) {
        main.findViewById(R.id.btn_sort).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Narrows Robolectric's shadowOf to PopupMenu so the test gets a ShadowPopupMenu and its click
     * listener.
     */
    private static ShadowPopupMenu shadowOf(PopupMenu popup) {
        return org.robolectric.Shadows.shadowOf(popup);
    }

    /**
     * An item counts as highlighted only if its title is Spanned with exactly one
     * ForegroundColorSpan of colour 0xFFDA0000; a plain title has no spans and counts as not
     * highlighted. Each item is checked, so exactly the given one must match.
     */
    private static void assertHighlighted(PopupMenu popup, int itemId) {
        Menu menu = popup.getMenu();
        for (int id : ITEMS) {
            CharSequence title = menu.findItem(id).getTitle();
            ForegroundColorSpan[] spans = title instanceof Spanned
                    ? ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
            boolean red = spans.length == 1 && spans[0].getForegroundColor() == 0xFFDA0000;
            assertEquals("item " + title, id == itemId, red);
        }
    }
}
