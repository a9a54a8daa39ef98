/*
 * Checks when accepting a template raises the rating dialog and what happens after it. A stored
 * counter in SharePrefUtils is raised on every accept. The prompt shows on the 3rd, 6th and 9th,
 * while the app is not rated. It holds back the file creation until "later" is tapped.
 */
package com.torvaren.ecxelreader.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.rating.RatingAppDialog;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 4: the rating prompt on the 3rd, 6th and 9th accept. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest extends TemplateFlow {

    /** Taps accept; returns the rating dialog that it showed, or null. */
    private static RatingAppDialog acceptShowing(TemplateXlsxActivity activity) {
        // Comparing the latest dialog before and after the tap keeps a dialog left over from an
        // earlier accept from counting again.
        Dialog before = ShadowDialog.getLatestDialog();
        accept(activity);
        Dialog after = ShadowDialog.getLatestDialog();
        // The result is non-null only for a new, showing RatingAppDialog.
        return after != before && after instanceof RatingAppDialog && after.isShowing() ? (RatingAppDialog) after : null;
    }

    @Test
    public void laterOnThePromptGoesOnToCreateTheFile() throws Exception {
        TemplateXlsxActivity activity = openList(R.id.btn_excel);
        // With the counter at 2, this accept makes it 3, which is a prompting count.
        SharePrefUtils.putPrefRatedAppTemplate(activity, 2);
        clickItem(activity, 0);
        RatingAppDialog rating = acceptShowing(activity);
        assertTrue(rating != null);
        // While the prompt shows, the file is not yet created and no editor is started.
        assertNull(startedNow(activity));

        rating.findViewById(R.id.tv_late).performClick();
        Intent editor = awaitStarted(activity);
        assertEquals(ViewEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Row 0 is the blank sheet, copied under a CreateFile/excel folder.
        assertTrue(editor.getData().getPath().endsWith("/CreateFile/excel/blank_sheet.xlsx"));
    }

    @Test
    public void everyAcceptCountsAndOnlyTheThirdSixthAndNinthAskUntilRated() {
        Context context = RuntimeEnvironment.getApplication();
        TemplateXlsxActivity activity = openList(R.id.btn_excel);
        List<Integer> asked = new ArrayList<>();
        // No row is ever selected, yet each tap still raises the counter. Taps 3, 6 and 9 prompt;
        // tap 12 does not, so the prompts stop after the ninth.
        for (int tap = 1; tap <= 12; tap++) {
            RatingAppDialog rating = acceptShowing(activity);
            if (rating != null) {
                asked.add(tap);
                rating.findViewById(R.id.tv_late).performClick();
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), asked);
        // The counter ends at 12, exactly one step per tap.
        assertEquals(12, SharePrefUtils.getPrefRatedAppTemplate(context));

        SharePrefUtils.putPrefRatedApp(context, true);
        SharePrefUtils.putPrefRatedAppTemplate(context, 5);
        // The counter at 5 makes this accept the sixth, a count that prompted above. With the
        // rated flag set, no dialog may appear.
        assertNull(acceptShowing(activity));
    }
}
