/*
 * Checks that the explore dialog, which Home shows on startup when the Christmas theme flag is on
 * and this is the third launch, leads to the Excel template list. It presets the open count and
 * the remote value, builds Home, and taps the dialog's button. It then builds whatever activity
 * the resulting intent names and checks that its list has 14 entries.
 */
package com.torvaren.ecxelreader.template;

import static com.torvaren.ecxelreader.application.TestMyApplication.remoteValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: Home's explore dialog (Christmas theme, 3rd open) leads to the Excel template list. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTemplateTest extends TemplateFlow {

    @Test
    public void exploreOnTheThirdOpenShowsTheExcelTemplates() {
        Context context = RuntimeEnvironment.getApplication();
        // The remote value is set before MainActivity is built, so Home reads it during setup.
        remoteValue("is_use_theme_christmas", true);
        // The count is raised as Home opens: this is the third open.
        SharePrefUtils.putPrefCntOpenApp(context, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is run so that anything Home posts during startup, including the dialog, has
        // happened before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Starts queued during Home's setup are dropped, so the next started intent is the one the
        // explore click produces.
        shadowOf(main).clearNextStartedActivities();
        Dialog explore = ShadowDialog.getLatestDialog();
        assertNotNull(explore.findViewById(R.id.explore_btn));

        explore.findViewById(R.id.explore_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateXlsxActivity.TYPE_EXCEL, intent.getIntExtra(TemplateXlsxActivity.EXTRA_TYPE, 0));
        // Class.forName yields Class<?>; the cast is unchecked and only fails later if the named
        // class is not an Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) classOf(intent);
        // The screen is built from the class the intent names, so the test follows whichever
        // activity Home actually chose.
        Activity templates = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(list(templates).getAdapter());
        assertEquals(14, list(templates).getAdapter().getItemCount());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an AssertionError fails the test without every
            // caller declaring it.
            throw new AssertionError(e);
        }
    }
}
