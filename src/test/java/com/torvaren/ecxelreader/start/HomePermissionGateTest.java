/*
 * Starts Main with storage access withheld and checks that Home hides the create button and shows
 * a dialog asking for access. Pressing allow starts the all-files-access settings screen for a
 * result. The test grants access through TestStorage before returning RESULT_OK. After idling the
 * looper it expects the create button shown and the seeded PDF loaded into mListPDF.
 */
package com.torvaren.ecxelreader.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home without storage access asks for it; once granted, the lists load. */
@RunWith(RobolectricTestRunner.class)
public class HomePermissionGateTest {

    @Test
    public void homeWithoutAccessAsksForItAndLoadsOnceGranted() {
        TestStorage.setStorageAccess(false);
        String pdf = TestStorage.addDocument("Download/guide.pdf", "application/pdf", 1_700_000_000L).getAbsolutePath();
        // Built directly with Robolectric, so Main is the only activity and its dialog is the
        // latest one shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View create = main.findViewById(R.id.btn_create_new);
        assertEquals(View.GONE, create.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_allow).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is granted before the result is delivered so that Main, handling the result,
        // finds it held.
        TestStorage.setStorageAccess(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        // Idling runs whatever the result handling posted to the main looper before the button and
        // list are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, create.getVisibility());
        assertEquals(pdf, MyApplication.mListPDF.get(0).getPath());
    }
}
