/*
 * Checks the Word and PowerPoint template screens, whose templates come from on-demand asset packs
 * through the Play asset pack manager, and the CopyFileTask that copies pack files to the paths
 * getFileXlsxTemplate gives. Tests open a screen through TemplateFlow helpers and run the main
 * looper with short sleeps until the pack's list shows. They then check the loading layout, the
 * accept button and item counts. One test stalls the copy by holding the manager's monitor.
 * Another checks that a destroyed screen's list stays untouched when a later screen gets pack
 * updates, and one checks a screen with no network.
 */
package com.torvaren.ecxelreader.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.TemplateXlsxItem;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.ui.activity.AssetDeliveryTemplateXlsxActivity;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Job 2: Word and PowerPoint templates come from the asset pack, fetched on demand. */
@RunWith(RobolectricTestRunner.class)
public class AssetPackTemplateTest extends TemplateFlow {

    /**
     * Reads the status text in tvMessage, which shows both the loading and the no-internet
     * message.
     */
    private static String message(TemplateXlsxActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Runs the main looper until the pack's list shows, or 10 s have passed. */
    private static void awaitList(TemplateXlsxActivity activity) throws InterruptedException {
        // The adapter stays null until the list is set, so a non-null adapter ends the wait; after
        // 1000 rounds of 10 ms the loop simply returns and leaves the assertions to fail.
        for (int i = 0; i < 1000 && list(activity).getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wordPackIsFetchedThenATemplateOpensInEditor() throws Exception {
        Intent intent = chooseFromCreateDialog(R.id.btn_doc);
        // The create dialog's Word button must ask for TYPE_WORD; the default 0 makes a missing
        // extra fail.
        assertEquals(TemplateXlsxActivity.TYPE_WORD, intent.getIntExtra(TemplateXlsxActivity.EXTRA_TYPE, 0));
        TemplateXlsxActivity activity;
        // The pack's copy waits for the manager's lock, so a fast copy cannot end the loading state first.
        synchronized (AssetPackManagerFactory.getInstance(RuntimeEnvironment.getApplication())) {
            activity = start(intent);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAssetDelivery).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.btn_accept).getVisibility());
            assertEquals(activity.getString(R.string.message_loading_asset), message(activity));
        }

        awaitList(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAssetDelivery).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_accept).getVisibility());
        // The Word pack yields eight templates, the same count the copy test checks.
        assertEquals(8, list(activity).getAdapter().getItemCount());

        // Item 1 of the Word list is the template whose copy is named fax.docx.
        clickItem(activity, 1);
        accept(activity);
        Intent editor = awaitStarted(activity);
        assertEquals(ViewEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets a file Uri to the copied template, which must exist as a regular file.
        File fax = new File(editor.getData().getPath());
        assertEquals("fax.docx", fax.getName());
        assertTrue(fax.isFile());
    }

    /** A closed template screen hears no more from the pack manager, which outlives it. */
    @Test
    public void closedScreenGetsNoMorePackUpdates() throws Exception {
        // Built by hand so the test can destroy the activity and still read its list afterwards.
        ActivityController<AssetDeliveryTemplateXlsxActivity> word = Robolectric.buildActivity(
                AssetDeliveryTemplateXlsxActivity.class, chooseFromCreateDialog(R.id.btn_doc)).setup();
        awaitList(word.get());
        RecyclerView.Adapter<?> shown = list(word.get()).getAdapter();
        word.pause().stop().destroy();
        // Opening the PowerPoint screen makes the shared manager report again; the destroyed
        // screen must keep the very same adapter object.
        awaitList(openList(R.id.btn_ppt));
        assertSame(shown, list(word.get()).getAdapter());
    }

    @Test
    public void loadCopiesEachPackTemplateUnderItsOwnName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fetching the Word pack first puts its files on the device so load has something to copy;
        // the wait ends on completion or after about 10 s.
        Task<?> fetch = AssetPackManagerFactory.getInstance(context).fetch(Collections.singletonList("on_demand_asset_word"));
        for (int i = 0; i < 1000 && !fetch.isComplete(); i++) {
            Thread.sleep(10);
        }
        CopyFileTask task = new CopyFileTask(context);
        String[] done = new String[1];
        // The listener stores the tag passed back when loading ends; the one-element array lets
        // the lambda write to it.
        task.setListener(tag -> done[0] = tag).load("word", CopyFileTask.TYPE.WORD);
        for (int i = 0; i < 1000 && done[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<TemplateXlsxItem> word = task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.WORD);
        assertEquals(8, word.size());
        for (TemplateXlsxItem item : word) {
            File pack = new File(item.getAbsolutePath());
            File copy = CopyFileTask.getFileXlsxTemplate(context, pack.getName());
            // Each copy, found by the pack file's name, must match that pack file byte for byte.
            assertArrayEquals(Files.readAllBytes(pack.toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void powerPointWithoutConnectionAsksForInternet() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the screen reports that it needs a connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TemplateXlsxActivity activity = openList(R.id.btn_ppt);
        assertEquals(activity.getString(R.string.message_require_internet), message(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_accept).getVisibility());
        // No adapter is set when the pack cannot be fetched.
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void templateListPerTypeFollowsThePacksPresent() throws Exception {
        CopyFileTask task = new CopyFileTask(RuntimeEnvironment.getApplication());
        // Before any fetch only the Excel type has templates, 14 of them.
        assertEquals(14, task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.EXCEL).size());
        assertTrue(task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.WORD).isEmpty());
        assertTrue(task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.POWERPOINT).isEmpty());

        // With the PowerPoint pack on the device its screen lists it at once, and only it is added.
        TemplateXlsxActivity first = openList(R.id.btn_ppt);
        awaitList(first);
        // A second screen opened once the pack is present shows its six items with no wait.
        TemplateXlsxActivity again = openList(R.id.btn_ppt);
        assertEquals(6, list(again).getAdapter().getItemCount());
        List<TemplateXlsxItem> ppt = task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.POWERPOINT);
        for (TemplateXlsxItem item : ppt) {
            // Pack templates carry no asset path; they point at files on disk instead.
            assertNull(item.getAssetPath());
            assertTrue(item.getAbsolutePath(), new File(item.getAbsolutePath()).isFile());
        }
        assertTrue(task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.WORD).isEmpty());
        // ALL combines 14 Excel and 6 PowerPoint templates, 14 + 6 = 20; Word, checked just above,
        // adds none.
        assertEquals(20, task.getListTemplateFromAssetDelivery(CopyFileTask.TYPE.ALL).size());
    }
}
