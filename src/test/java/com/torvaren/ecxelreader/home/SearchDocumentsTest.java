/*
 * Checks the search screen against documents seeded in storage. With no query it lists them all;
 * typed text filters them by name ignoring case, and cancel restores the full list. The second
 * test starts Main with ACTION_SEARCH, then delivers the same action to the running activity. It
 * expects a single SearchFragment and, with nothing stored, the empty-state layout.
 */
package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 3: search, from Home's search button or an ACTION_SEARCH intent, filters the documents by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchDocumentsTest extends HomeFlow {

    @Test
    public void typingFiltersByNameAndAnEmptyQueryShowsAllAgain() {
        TestStorage.addDocument("Documents/Report 2023.xlsx", XLSX, DAY);
        TestStorage.addDocument("Download/monthly report.pdf", PDF, DAY + 100);
        TestStorage.addDocument("Download/budget.docx", DOCX, DAY + 200);
        MainActivity main = startMain(null);

        main.findViewById(R.id.btn_search).performClick();
        idle();
        View search = top(main).getView();
        assertTrue(top(main) instanceof SearchFragment);
        // This order fits both case-insensitive title order and newest date first (budget DAY +
        // 200, monthly report DAY + 100, Report 2023 DAY), so it does not tell which sort applies.
        assertEquals(Arrays.asList("budget", "monthly report", "Report 2023"), titles(search));

        ((EditText) search.findViewById(R.id.edt_search)).setText("REPORT");
        assertEquals(Arrays.asList("monthly report", "Report 2023"), titles(search));
        ((EditText) search.findViewById(R.id.edt_search)).setText("xyz");
        assertEquals(0, list(search).getAdapter().getItemCount());

        // Cancel both clears the field and brings back all three rows.
        search.findViewById(R.id.btn_cancel).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(Arrays.asList("budget", "monthly report", "Report 2023"), titles(search));
    }

    @Test
    public void actionSearchOpensOneSearchScreenWithTheEmptyStateWhenNothingIsStored() {
        MainActivity main = startMain(new Intent("ACTION_SEARCH"));
        // A second ACTION_SEARCH delivered to the running activity must not stack another
        // SearchFragment, which the count below checks.
        newIntent(main, new Intent("ACTION_SEARCH"));

        assertTrue(top(main) instanceof SearchFragment);
        long searches = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchFragment).count();
        assertEquals(1, searches);
        View search = top(main).getView();
        assertEquals(0, list(search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_no_file).getVisibility());
    }
}
