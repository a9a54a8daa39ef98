/*
 * Checks Home's six tabs against documents placed in storage and Recent entries stored before a
 * fresh start. Each type tab lists only its type, All lists newest first, and Recent lists the
 * most recently opened first. A tab shows its empty state only when it has no rows.
 */
package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.ExcelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Job 1: Home's tabs list the documents of each type from the storage scan, and the recent ones. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListsTest extends HomeFlow {

    @Test
    public void tabsListEachTypeAndRecentNewestFirst() throws InterruptedException {
        // Dates rise by 100 in the order of adding, so All, newest first, runs in reverse order.
        TestStorage.addDocument("Documents/budget.xlsx", XLSX, DAY);
        TestStorage.addDocument("Documents/report.pdf", PDF, DAY + 100);
        TestStorage.addDocument("Download/letter.docx", DOCX, DAY + 200);
        TestStorage.addDocument("Download/slides.pptx", PPTX, DAY + 300);
        // notes.csv, with no MIME type, appears in All but in none of the type tabs; readme.txt,
        // as text/plain, appears nowhere.
        TestStorage.addDocument("Download/notes.csv", null, DAY + 400);
        TestStorage.addDocument("Download/readme.txt", "text/plain", DAY + 500);
        // Opened in an earlier run of the app: only TABLE_RECENT remembers them.
        Context context = RuntimeEnvironment.getApplication();
        // Scans once, then opens budget and then report, so report, opened last, heads Recent.
        ExcelUtils.getAllDocument(context);
        for (String title : new String[]{"budget", "report"}) {
            for (DocumentItem item : MyApplication.mListAllDocument) {
                if (item.getTitle().equals(title)) {
                    ExcelUtils.addToRecent(context, item);
                }
            }
            // The pause gives each Recent entry a later time than the one before.
            Thread.sleep(5);
        }
        freshApp();

        MainActivity main = startMain(null);

        assertEquals(Collections.singletonList("budget"), titles(tab(main, TAB_EXCEL)));
        assertEquals(Arrays.asList("notes", "slides", "letter", "report", "budget"), titles(tab(main, TAB_ALL)));
        assertEquals(Collections.singletonList("letter"), titles(tab(main, TAB_WORD)));
        assertEquals(Collections.singletonList("report"), titles(tab(main, TAB_PDF)));
        assertEquals(Collections.singletonList("slides"), titles(tab(main, TAB_PPT)));
        assertEquals(Arrays.asList("report", "budget"), titles(tab(main, TAB_RECENT)));
        // All six tabs have rows, so none shows layout_no_file.
        for (int position = 0; position < 6; position++) {
            assertEquals(View.GONE, tab(main, position).findViewById(R.id.layout_no_file).getVisibility());
        }
        // Dates are MediaStore's seconds, shown as days.
        assertEquals("0 KB | " + shown(DAY), text(row(list(tab(main, TAB_EXCEL)), 0), R.id.tv_date));
    }

    @Test
    public void everyTabShowsTheEmptyStateWithoutDocuments() {
        // With no documents each tab's adapter is empty and its empty state shows; the message
        // names the tab that fails.
        MainActivity main = startMain(null);

        for (int position = 0; position < 6; position++) {
            View page = tab(main, position);
            assertEquals("tab " + position, 0, list(page).getAdapter().getItemCount());
            assertEquals("tab " + position, View.VISIBLE, page.findViewById(R.id.layout_no_file).getVisibility());
        }
    }
}
