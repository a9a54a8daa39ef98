/*
 * Tests the zip flow: choosing documents on the zip screen, a folder on SelectFolderActivity, the
 * archive's name in its dialog, and the success screen with its share and home buttons.
 * selectFolder builds the folder screen's intent with one DocumentItem in the EXTRA_LIST_FILE
 * list, as ZipActivity passes it, and askName taps the zip button and returns the dialog's name
 * field. Background listings are polled with ZipFlow's await, and next starts whichever screen a
 * step asked for. Archives are read back with entries, and the expected content of each entry is
 * the relative path its document was added under.
 */
package com.torvaren.ecxelreader.zip;

import static com.torvaren.ecxelreader.StartApp.start;
import static com.torvaren.ecxelreader.zip.ZipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.SelectFolderActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.ui.activity.ZipActivity;
import com.torvaren.ecxelreader.ui.activity.ZipFileSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZipTest {
    /**
     * Documents, folders and archives are all created under here.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Granted before each test, since every test lists or writes external storage.
        TestStorage.setStorageAccess(true);
    }

    /** Taps the zip button of the folder screen; returns the name field of the dialog it shows. */
    private static EditText askName(Activity select) {
        select.findViewById(R.id.btnZipFile).performClick();
        // The field is looked up after the tap, because the dialog only exists once the button is
        // clicked.
        return ShadowDialog.getLatestDialog().findViewById(R.id.edt_file_name);
    }

    /** The folder screen for zipping the document at the path, as ZipActivity starts it. */
    private static Intent selectFolder(File document) {
        Bundle extras = new Bundle();
        // The path need not exist, so failedZipShowsAnError can pass a document that was never
        // created.
        extras.putParcelableArrayList("EXTRA_LIST_FILE", new ArrayList<>(Arrays.asList(new DocumentItem(0, document.getName(),
                "Docs", document.getParent(), document.getPath(), "a", "", 100))));
        return new Intent(RuntimeEnvironment.getApplication(), SelectFolderActivity.class).putExtras(extras);
    }

    /** A tap on a second folder while the first one loads leaves the first one's listing whole. */
    @Test
    public void folderTappedWhileAnotherLoadsIsIgnored() throws Exception {
        File document = TestStorage.addDocument("Docs/a.xlsx", "application/vnd.ms-excel", 100);
        new File(root, "Other/Sub").mkdirs();
        Activity select = start(selectFolder(document));
        await(() -> titles(select, R.id.rv_file).containsAll(Arrays.asList("Docs", "Other")));
        // Other then Docs with no idle between, so the tap on Docs arrives while Other is still
        // loading.
        click(select, R.id.rv_file, "Other");
        click(select, R.id.rv_file, "Docs");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(root.getName(), "Other"), titles(select, R.id.rv_path));
        // Only Sub is listed, which is Other's content, not Docs'.
        assertEquals(Arrays.asList("Sub"), titles(select, R.id.rv_file));
    }

    /** A zip that fails, here on a document gone since it was chosen, says so instead of showing success. */
    @Test
    public void failedZipShowsAnError() throws Exception {
        // gone.xlsx is never created, so zipping it must fail.
        Activity select = start(selectFolder(new File(root, "Docs/gone.xlsx")));
        askName(select).setText("Pack");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();
        // Idling lets the failure reach the main thread and post its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(select.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // No success screen is started after a failure.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    /** The tool notification's zip and unzip actions reach MainActivity, which opens those screens. */
    @Test
    public void toolNotificationActionsOpenTheirScreens() throws Exception {
        for (Class<?> screen : Arrays.asList(ZipActivity.class, UnzipActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .setAction(screen == ZipActivity.class ? "ACTION_ZIP" : "ACTION_UNZIP");
            // next skips componentless intents such as the permission request and starts the named
            // screen.
            assertEquals(screen, next(Robolectric.buildActivity(MainActivity.class, intent).setup().get()).getClass());
        }
    }

    /** A suggested or typed name that is taken gets the first free "(n)". */
    @Test
    public void archiveNamesAreNumberedWhenTaken() throws Exception {
        File document = TestStorage.addDocument("Docs/a.xlsx", "application/vnd.ms-excel", 100);
        // Docs.zip and Docs(1).zip are taken, so the suggestion becomes Docs(2); Pack.zip is
        // taken, so the typed Pack becomes Pack(1).
        for (String taken : Arrays.asList("Docs.zip", "Docs(1).zip", "Pack.zip")) {
            archive(new File(root, "Docs/" + taken), "x", "x");
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("EXTRA_LIST_FILE", new ArrayList<>(Arrays.asList(new DocumentItem(0, "a.xlsx",
                "Docs", document.getParent(), document.getPath(), "a", "", 100))));
        Activity select = start(new Intent(RuntimeEnvironment.getApplication(), SelectFolderActivity.class).putExtras(extras));
        await(() -> titles(select, R.id.rv_file).contains("Docs"));
        click(select, R.id.rv_file, "Docs");
        // Two path entries, the root and Docs, mean the Docs folder is now open.
        await(() -> titles(select, R.id.rv_path).size() == 2);

        EditText name = askName(select);
        // The suggestion starts from the open folder's name and takes the first free number.
        assertEquals("Docs(2)", name.getText().toString());
        name.setText("Pack");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();
        Activity success = next(select);
        // The success screen receives the numbered archive's path.
        assertEquals(new File(root, "Docs/Pack(1).zip").getPath(), success.getIntent().getStringExtra("EXTRA_ZIP_FILE_PATH"));
        // The entry is named by the file name alone, without its folder.
        assertEquals(Map.of("a.xlsx", "Docs/a.xlsx"), entries(new File(root, "Docs/Pack(1).zip")));
    }

    @Test
    public void zipsSelectedDocumentsFromHome() throws Exception {
        // Three documents are added, but only a and c are picked below.
        TestStorage.addDocument("Docs/a.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 100);
        TestStorage.addDocument("Other/c.pdf", "application/pdf", 200);
        TestStorage.addDocument("Other/d.pdf", "application/pdf", 300);
        Activity zip = fromHome(R.id.btnZip);
        assertEquals(ZipActivity.class, zip.getClass());
        zip.findViewById(R.id.btn_select_multi).performClick();
        // With nothing picked, the button only toasts and starts no screen.
        assertEquals(zip.getString(R.string.please_select_a_file), ShadowToast.getTextOfLatestToast());

        // Rows are matched by title, which shows the name without its extension.
        click(zip, R.id.recyclerview, "a");
        click(zip, R.id.recyclerview, "c");
        zip.findViewById(R.id.btn_select_multi).performClick();
        Activity select = next(zip);
        assertEquals(SelectFolderActivity.class, select.getClass());
        await(() -> titles(select, R.id.rv_file).contains("Docs"));
        click(select, R.id.rv_file, "Docs");
        await(() -> titles(select, R.id.rv_path).equals(Arrays.asList(root.getName(), "Docs")));

        EditText name = askName(select);
        // Docs.zip is free here, so the suggestion is the folder's name with no number.
        assertEquals("Docs", name.getText().toString());
        // Spaces alone count as blank and are refused with a toast.
        name.setText("  ");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();
        assertEquals(select.getString(R.string.name_cannot_blank), ShadowToast.getTextOfLatestToast());
        // The zip button is tapped again to get a name field for the next try.
        askName(select).setText("Pack");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();

        Activity success = next(select);
        assertEquals(ZipFileSuccessActivity.class, success.getClass());
        File archive = new File(root, "Docs/Pack.zip");
        // The success screen shows the archive's absolute path.
        assertEquals(archive.getAbsolutePath(), ((TextView) success.findViewById(R.id.tv_path)).getText().toString());
        // Documents from two folders both sit at the archive's top level, under their file names.
        assertEquals(Map.of("a.xlsx", "Docs/a.xlsx", "c.pdf", "Other/c.pdf"), entries(archive));

        // Home's own requests (notification permission) share the queue of started activities.
        shadowOf(success).clearNextStartedActivities();
        // Share sends a chooser whose inner intent carries the archive as a stream extra.
        success.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getExtras().get(Intent.EXTRA_STREAM));
        // Home goes back to MainActivity.
        success.findViewById(R.id.tv_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
