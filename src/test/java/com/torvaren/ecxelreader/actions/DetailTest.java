/*
 * Checks the details screen that a row's more menu opens, both on Home, where the DetailFragment
 * sits in main_layout, and in the folder browser, where it sits in my_fragment. Each test reads
 * the fragment's view and compares its name, path, size and date text with values taken from the
 * file.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.DetailFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 5: the details action of a document row. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ActionFlow {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The cast requires the container to hold a DetailFragment once the details action has run.
     */
    private static View details(FragmentActivity activity, int containerId) {
        DetailFragment fragment = (DetailFragment) activity.getSupportFragmentManager().findFragmentById(containerId);
        return fragment.requireView();
    }

    @Test
    public void detailsShowNamePathSizeAndDate() {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        choose(homeRow(main, "report"), R.id.btn_detail);

        View details = details(main, R.id.main_layout);
        assertEquals("report", text(details, R.id.tv_file_name));
        assertEquals(file.getPath(), text(details, R.id.tv_path));
        // The size text is compared with ExcelUtils's own formatting of the file length, so the
        // test does not fix the formatting rules.
        assertEquals(ExcelUtils.getReadableFileSize(file.length()), text(details, R.id.tv_size));
        // The MediaStore date is in seconds: 1_700_000_000 times 1000 gives the 1_700_000_000_000
        // milliseconds that Date takes, formatted as dd-MM-yyyy in the local time zone.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(1_700_000_000_000L)), text(details, R.id.tv_date));
    }

    /** A document listed from a folder (the file's own date, not MediaStore's) shows its date too. */
    @Test
    public void folderRowDetailsShowFileDate() {
        // The file is put at the storage root, where the folder browser's list finds it.
        File file = TestStorage.addDocument("report.xlsx", XLSX, 1_700_000_000L);
        // The file's own modification time, 1_600_000_000_000 ms, is set apart from the MediaStore
        // date of 1_700_000_000 s, so the date shown tells which of the two the folder row used.
        file.setLastModified(1_600_000_000_000L);
        Activity browser = startFolderBrowser();
        View row = row(browser.findViewById(R.id.rv_file), "report");
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date(1_600_000_000_000L));
        // The row and then the details screen must both show the file date.
        assertEquals(date, text(row, R.id.tv_date));
        choose(row, R.id.btn_detail);

        View details = details((FragmentActivity) browser, R.id.my_fragment);
        assertEquals(file.getPath(), text(details, R.id.tv_path));
        assertEquals(date, text(details, R.id.tv_date));
    }
}
