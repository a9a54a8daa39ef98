/*
 * Checks the share action: the row must start a chooser that wraps an ACTION_SEND with the xlsx
 * type and a content Uri under the app's FileProvider authority. Querying that Uri must give back
 * the file's name and size.
 */
package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 3: the share action of a document row. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ActionFlow {

    @Test
    public void shareSendsFileThroughFileProvider() throws Exception {
        File file = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1_700_000_000L);
        MainActivity main = startHome();
        choose(homeRow(main, "report"), R.id.btn_share);

        // started accepts ACTION_CHOOSER intents even though they name no component, which is how
        // the chooser is found here.
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(XLSX, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.torvaren.ecxelreader.provider", uri.getAuthority());
        // The receiving app finds the file behind the Uri.
        try (Cursor cursor = main.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
