/*
 * Tests the unzip screen on Robolectric's external storage: reaching it from Home's button, from a
 * .zip opened with the app, or directly; browsing folders; confirming; and the folder it extracts
 * into. ZipFlow's helpers write the archives, start screens as the app does, read row titles and
 * poll the main looper with await while listings load in the background. confirmAndAwait taps the
 * confirm button of the latest dialog and waits until the path bar ends in the target folder,
 * which is how each test knows extraction and relisting are done. One test checks the row order of
 * ExcelUtils.getAllFilesOfDir directly, with no screen.
 */
package com.torvaren.ecxelreader.zip;

import static com.torvaren.ecxelreader.StartApp.start;
import static com.torvaren.ecxelreader.zip.ZipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.bean.FolderItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.util.ExcelUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnzipTest {
    /**
     * Every archive is written under here, and the path bar's first entry is this folder's name.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Granted before each test, since every test lists or writes external storage.
        TestStorage.setStorageAccess(true);
    }

    /** Confirms the question that UnzipActivity shows and waits for the extracted folder's listing. */
    private void confirmAndAwait(Activity unzip, String folder) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_oke).performClick();
        await(() -> {
            List<String> path = titles(unzip, R.id.rv_path);
            // An empty path bar means the screen has not listed anything yet, so it is checked
            // before reading the last entry.
            return !path.isEmpty() && path.get(path.size() - 1).equals(folder);
        });
    }

    @Test
    public void unzipsArchiveFoundWhileBrowsingFromHome() throws Exception {
        // The archive holds a file, a folder entry with no content, and a file inside that folder.
        archive(new File(root, "Archives/pack.zip"), "a.xlsx", "A", "sub/", "", "sub/b.pdf", "B");
        Activity unzip = fromHome(R.id.btnUnzip);
        assertEquals(UnzipActivity.class, unzip.getClass());
        // Rows load in the background, so the root listing is awaited before any tap.
        await(() -> titles(unzip, R.id.rv_file).contains("Archives"));
        click(unzip, R.id.rv_file, "Archives");
        await(() -> titles(unzip, R.id.rv_file).equals(Arrays.asList("pack.zip")));

        click(unzip, R.id.rv_file, "pack.zip");
        confirmAndAwait(unzip, "pack");
        // The new folder takes the archive's name without ".zip" and is shown open.
        assertEquals(Arrays.asList(root.getName(), "Archives", "pack"), titles(unzip, R.id.rv_path));
        // Document rows show names without extensions, so a.xlsx appears as "a".
        assertTrue(titles(unzip, R.id.rv_file).containsAll(Arrays.asList("a", "sub")));
        // The file's content proves the nested entry was extracted into its folder.
        assertEquals("B", Files.readString(new File(root, "Archives/pack/sub/b.pdf").toPath()));
    }

    /** A .zip opened from another app reaches UnzipActivity through MainActivity, already asking. */
    @Test
    public void unzipsArchiveOpenedWithTheApp() throws Exception {
        File zip = archive(new File(root, "Download/mail.zip"), "c.docx", "C");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("ACTION_OPEN_WITH_FILE").putExtra("EXTRA_URI_OPEN_WITH_FILE", Uri.fromFile(zip));
        // next skips Home's componentless permission request and starts the screen Home asked for.
        Activity unzip = next(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        // The archive's path comes in this extra, which is why the screen asks at once.
        assertEquals(zip.getPath(), unzip.getIntent().getStringExtra(UnzipActivity.EXTRA_ZIP_PATH_OPEN_WITH));

        confirmAndAwait(unzip, "mail");
        assertEquals(Arrays.asList("c"), titles(unzip, R.id.rv_file));
    }

    /** A tap on a second folder while the first one loads leaves the first one's listing whole. */
    @Test
    public void folderTappedWhileAnotherLoadsIsIgnored() throws Exception {
        archive(new File(root, "Archives/pack.zip"), "a.xlsx", "A");
        new File(root, "Other").mkdirs();
        Activity unzip = start(new Intent(RuntimeEnvironment.getApplication(), UnzipActivity.class));
        await(() -> titles(unzip, R.id.rv_file).containsAll(Arrays.asList("Archives", "Other")));
        // Two taps with no idle between: the tap on Other arrives while Archives is still loading.
        click(unzip, R.id.rv_file, "Archives");
        click(unzip, R.id.rv_file, "Other");
        // Idling runs any pending result, so a second listing, had it started, would show in the
        // asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(root.getName(), "Archives"), titles(unzip, R.id.rv_path));
        assertEquals(Arrays.asList("pack.zip"), titles(unzip, R.id.rv_file));
    }

    /** A folder's rows are its zips, then its folders by name, then its documents, each with its name and path. */
    @Test
    public void folderRowsKeepOneOrderAndTheirNames() throws Exception {
        File dir = new File(root, "Mixed");
        // Mixed holds a zip, two folders each with a zip, and a document.
        archive(new File(dir, "z.zip"), "c.docx", "C");
        archive(new File(dir, "m/in.zip"), "c.docx", "C");
        archive(new File(dir, "a/in.zip"), "c.docx", "C");
        Files.write(new File(dir, "c.xlsx").toPath(), "C".getBytes());
        List<FolderItem> items = ExcelUtils.getAllFilesOfDir(RuntimeEnvironment.getApplication(), dir, false);
        // Reversed before sorting, so the checked order must come from the sort and not from the
        // listing's order.
        Collections.reverse(items);
        Collections.sort(items);
        List<String> names = new ArrayList<>();
        for (FolderItem item : items) {
            names.add(item.getFolderName());
        }
        // The zip comes first, then folders by name, so a before m, and the document last.
        assertEquals(Arrays.asList("z.zip", "a", "m", "c.xlsx"), names);
        // Index 3 is the document, and its path is the file's full path.
        assertEquals(new File(dir, "c.xlsx").getPath(), items.get(3).getFolderPath());
    }

    /** The destination folder takes the first free "(n)" when the archive's name is taken. */
    @Test
    public void extractsIntoNextFreeFolder() throws Exception {
        File zip = archive(new File(root, "Download/sent.zip"), "c.docx", "C");
        // sent and sent(1) are taken, so the first free name is sent(2).
        new File(root, "Download/sent").mkdirs();
        new File(root, "Download/sent(1)").mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnzipActivity.class)
                .putExtra(UnzipActivity.EXTRA_ZIP_PATH_OPEN_WITH, zip.getPath());
        // Started directly with the path extra, without going through Home.
        Activity unzip = start(intent);
        confirmAndAwait(unzip, "sent(2)");
        assertEquals("C", Files.readString(new File(root, "Download/sent(2)/c.docx").toPath()));
    }
}
