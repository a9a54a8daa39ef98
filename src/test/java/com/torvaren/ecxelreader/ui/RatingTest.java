/*
 * Tests the rating dialog that opens when a template is accepted after the stored template count
 * reaches the third accept. openRating walks the app's own path: Home's create button, the Excel
 * choice in the dialog it shows, the template screen Home started, then its accept button, and
 * keeps the template screen and the dialog in fields. Every other helper reads those fields, so
 * openRating must run first in each test. star, text and emoji read the dialog as the user sees
 * it, and rate taps the rate button, runs the delayed work and returns the intent the template
 * screen then started.
 */
package com.torvaren.ecxelreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.rating.RatingAppDialog;
import com.torvaren.ecxelreader.ui.activity.AssetDeliveryTemplateXlsxActivity;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 4: the rating dialog, shown on the 3rd accept of a template (Home's create button, Excel). */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends ScreenTestBase {
    /**
     * The screen hosting the dialog; the intents the dialog leads to are read from this screen's
     * started queue, and the rated flag is read through it.
     */
    private AssetDeliveryTemplateXlsxActivity templates;
    private Dialog dialog;

    private void openRating() {
        TestStorage.setStorageAccess(true);
        // Seeded with 2 so that this accept counts as the third and brings up the dialog.
        SharePrefUtils.putPrefRatedAppTemplate(RuntimeEnvironment.getApplication(), 2);
        MainActivity main = startMain();
        click(main, R.id.btn_create_new);
        // The create button shows a chooser dialog; its Excel choice is what starts the template
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_excel));
        templates = Robolectric.buildActivity(AssetDeliveryTemplateXlsxActivity.class,
                started(main, AssetDeliveryTemplateXlsxActivity.class)).setup().get();
        click(templates, R.id.btn_accept);
        dialog = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, so a wrong latest dialog is named in
        // the report.
        assertTrue(String.valueOf(dialog), dialog instanceof RatingAppDialog && dialog.isShowing());
    }

    private void star(int id) {
        click(dialog.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private int emoji() {
        return shadowOf(((ImageView) dialog.findViewById(R.id.img_emoji)).getDrawable()).getCreatedFromResId();
    }

    /** Rate, then the intent started once the dialog's delay has passed. */
    private Intent rate() {
        click(dialog.findViewById(R.id.tv_rate));
        assertFalse(dialog.isShowing());
        // The start comes after a delay, so a plain idle would leave the queue empty; advancing
        // the looper 500 ms runs the delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(templates).getNextStartedActivity();
    }

    @Test
    public void fourStarsLeadToTheStorePage() {
        openRating();
        // Four stars take the positive branch: rate wording, thanks text and no feedback box.
        star(R.id.ic_star_4);
        assertEquals(R.drawable.ic_rate_4, emoji());
        assertEquals("Rate", text(R.id.tv_rate));
        assertEquals("Thank you!", text(R.id.tv_like_it));
        assertEquals("We like you too!", text(R.id.tv_best));
        assertEquals(View.GONE, dialog.findViewById(R.id.edtFeedback).getVisibility());

        Intent store = rate();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is built from the package name, and the intent is aimed at the store
        // app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + templates.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Going to the store records the app as rated.
        assertTrue(SharePrefUtils.getPrefRatedApp(templates));
    }

    @Test
    public void fewerStarsAskForFeedbackByMail() {
        openRating();
        // The rate button waits for a star.
        click(dialog.findViewById(R.id.tv_rate));
        // With no star chosen the tap is ignored and the dialog stays open.
        assertTrue(dialog.isShowing());

        // Five then three checks that the emoji follows the last star tapped, not the first.
        star(R.id.ic_star_5);
        assertEquals(R.drawable.ic_rate_5, emoji());
        star(R.id.ic_star_3);
        assertEquals(R.drawable.ic_rate_3, emoji());
        assertEquals("Feedback", text(R.id.tv_rate));
        assertEquals("Oh, we are sorry!", text(R.id.tv_like_it));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edtFeedback).getVisibility());
        ((EditText) dialog.findViewById(R.id.edtFeedback)).setText("slow");

        // The typed feedback ends the mailto address as its body, so "slow" shows up as body=slow.
        Intent mail = rate();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString(), mail.getDataString().endsWith("body=slow"));
    }

    @Test
    public void laterDismissesAndGoesOnToCreate() {
        openRating();
        click(dialog.findViewById(R.id.tv_late));
        assertFalse(dialog.isShowing());
        // Creating goes on; no template was chosen.
        assertEquals("Please select a file", ShadowToast.getTextOfLatestToast());
        // Choosing later leaves the app marked as not rated.
        assertFalse(SharePrefUtils.getPrefRatedApp(templates));
    }
}
