/*
 * Runs the Excel branch of the create dialog in a Robolectric run: it opens the template list and
 * checks that it holds 14 entries. It then selects one template, accepts, and follows the intent
 * that starts the editor. The steps come from TemplateFlow, so each test gets a fresh Home screen
 * and list screen. The copied file must match the bundled asset byte for byte. The editor must
 * take that file in edit mode.
 */
package com.torvaren.ecxelreader.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Job 1: the bundled Excel templates, copied and opened in the editor. */
@RunWith(RobolectricTestRunner.class)
public class ExcelTemplateTest extends TemplateFlow {

    @Test
    public void excelTemplateIsCopiedAndOpensInEditor() throws Exception {
        // The type extra reads 0 when it is missing, so this check fails unless the dialog set
        // TYPE_EXCEL.
        Intent intent = chooseFromCreateDialog(R.id.btn_excel);
        assertEquals(TemplateXlsxActivity.TYPE_EXCEL, intent.getIntExtra(TemplateXlsxActivity.EXTRA_TYPE, 0));
        TemplateXlsxActivity activity = start(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAssetDelivery).getVisibility());
        // All 14 rows exist because clickItem and the helpers lay the list out on a
        // 20000-pixel-tall area.
        assertEquals(14, list(activity).getAdapter().getItemCount());

        clickItem(activity, 1);
        accept(activity);
        // This polls the looper up to 1000 times, 10 ms apart. A start that comes after work off
        // the main thread is therefore still seen, where startedNow would return null.
        Intent editor = awaitStarted(activity);

        // Position 1 is expected to hold the christmas_budget asset. The copy's path is what the
        // editor intent must carry.
        File copy = CopyFileTask.getFileXlsxTemplate(activity, "excel/christmas_budget.xlsx");
        assertEquals(ViewEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(copy.getAbsolutePath(), editor.getData().getPath());
        try (InputStream in = activity.getAssets().open("excel/christmas_budget.xlsx")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // The editor is built from the exact intent the list screen sent, so the static dataFile
        // and isOnEditMode reflect this launch.
        ViewEditorActivity shown = Robolectric.buildActivity(ViewEditorActivity.class, editor).setup().get();
        assertEquals(copy.getAbsolutePath(), ViewFileActivity.dataFile.path);
        assertTrue(ViewEditorActivity.isOnEditMode);
        shown.finish();
    }

    /** The plain template screen, which the manifest also declares, lists its templates as well. */
    @Test
    public void plainTemplateScreenListsTemplates() {
        // This screen is built with no intent and hence no EXTRA_TYPE, yet it still shows the same
        // 14 entries.
        TemplateXlsxActivity activity = Robolectric.buildActivity(TemplateXlsxActivity.class).setup().get();
        assertEquals(14, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void acceptWithNothingSelectedAsksForAFile() throws Exception {
        TemplateXlsxActivity activity = openList(R.id.btn_excel);
        accept(activity);
        assertEquals(activity.getString(R.string.please_select_a_file), ShadowToast.getTextOfLatestToast());
        // No row was clicked, so accept only shows the toast and nothing is started.
        assertNull(startedNow(activity));
    }
}
