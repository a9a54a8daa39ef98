/*
 * Checks the print action of rows on Home and in the folder browser, with PrintManager.print
 * replaced by a shadow that keeps the job name and the adapter and opens no print screen. The
 * first test then plays the print framework's part: it has the adapter lay the document out and
 * write it into a pipe, and compares the bytes read back with the file's own bytes.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

/** Job 7: the print action of Home's document rows (DocumentAdapter) and of a folder's (FileAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintTest.PrintService.class)
public class PrintTest extends ActionFlow {

    /** The device's print service: takes the job that the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static so a test can read them after the app's call; each print call overwrites both.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            document = documentAdapter;
            // No PrintJob is returned; the test only needs the captured values.
            return null;
        }
    }

    @Test
    public void printFromHomeRowHandsFileToPrintService() throws Exception {
        File file = TestStorage.addDocument("report.xlsx", XLSX, 1_700_000_000L);
        choose(homeRow(startHome(), "report"), R.id.btn_print);
        // The job name is the title without extension, while the layout's document name keeps it:
        // "report" against "report.xlsx".
        assertEquals("report", PrintService.jobName);

        // The print preview lays the document out, then has it written to its spool file.
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // onLayout gets no old attributes and no extras, and its callback only stores the info;
        // the assertion after it needs the callback to have run before onLayout returns.
        PrintService.document.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                        info[0] = documentInfo;
                    }
                }, null);
        assertEquals("report.xlsx", info[0].getName());
        // The adapter writes into the pipe's write end, spool[1], and the test reads its read end,
        // spool[0].
        ParcelFileDescriptor[] spool = ParcelFileDescriptor.createPipe();
        PageRange[][] written = new PageRange[1][];
        PrintService.document.onWrite(new PageRange[]{PageRange.ALL_PAGES}, spool[1], new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        // A null here means onWriteFinished was not called before onWrite returned.
        assertNotNull(written[0]);
        try (InputStream in = new FileInputStream(spool[0].getFileDescriptor())) {
            // The spooled bytes must equal the stored file's bytes, so the file is printed as it
            // is on storage.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void printFromFolderRow() {
        // The file is put at the storage root, where the folder browser lists it.
        TestStorage.addDocument("budget.xlsx", XLSX, 1_700_000_000L);
        Activity browser = startFolderBrowser();
        choose(row(browser.findViewById(R.id.rv_file), "budget"), R.id.btn_print);
        assertEquals("budget", PrintService.jobName);
    }
}
