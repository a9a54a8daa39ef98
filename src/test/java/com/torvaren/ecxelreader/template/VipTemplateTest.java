/*
 * Checks the lock on VIP templates in the Excel list. Clicking a locked row shows
 * UnlockThemeDialog, a DialogFragment, instead of selecting it. A row selects only if it is free,
 * or its name is stored as rewarded in SharePrefUtils, or AppPurchase reports a purchase. The
 * helpers look the dialog up among the activity's fragments. They re-lay the list after each
 * click, so the row's selected marker can be read back.
 */
package com.torvaren.ecxelreader.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.dialog.UnlockThemeDialog;
import com.torvaren.ecxelreader.ui.activity.AssetDeliveryTemplateXlsxActivity;
import com.torvaren.ecxelreader.ui.activity.PremiumActivity;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.dialog.AppPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 3: VIP templates stay locked while unpaid and not rewarded. */
@RunWith(RobolectricTestRunner.class)
public class VipTemplateTest extends TemplateFlow {
    // Positions in the Excel list: Blank Sheet is free, Schedule Term and Workout Records are VIP.
    private static final int FREE = 0, VIP = 5, OTHER_VIP = 6;

    /**
     * This returns the first UnlockThemeDialog attached to the activity, or null when none is.
     */
    private static UnlockThemeDialog unlockDialog(TemplateXlsxActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnlockThemeDialog) {
                return (UnlockThemeDialog) fragment;
            }
        }
        return null;
    }

    /**
     * A row counts as selected only if no unlock dialog came up and its view_selected marker is
     * visible.
     */
    private static boolean selected(TemplateXlsxActivity activity, int position) {
        clickItem(activity, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper and ending the item animations lets the rebind after the click settle
        // before the holder is read.
        list(activity).getItemAnimator().endAnimations();
        list(activity).measure(0, 0);
        list(activity).layout(0, 0, 1080, 20000);
        View item = list(activity).findViewHolderForAdapterPosition(position).itemView;
        // A dialog left by an earlier locked click still makes later calls return false, so the
        // order of calls in a test matters.
        return unlockDialog(activity) == null && item.findViewById(R.id.view_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void lockedTemplateOffersPremiumAndHidesTheAdRow() {
        TemplateXlsxActivity activity = openList(R.id.btn_excel);
        // Position 5 is VIP and nothing is paid or rewarded here, so the click opens the dialog.
        clickItem(activity, VIP);
        UnlockThemeDialog dialog = unlockDialog(activity);
        assertNotNull(dialog);
        View view = dialog.requireView();

        view.findViewById(R.id.btn_watch_ads).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.pb_loading_reward).getVisibility());
        // After the looper runs, both the ad row and the loader are hidden, leaving only the
        // premium path.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.findViewById(R.id.rl_watch_ads).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pb_loading_reward).getVisibility());

        // Continue dismisses the dialog and starts PremiumActivity, whose purchase list must
        // build.
        view.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(unlockDialog(activity));
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(PremiumActivity.class, premium).setup().get().findViewById(R.id.rv_iap));
    }

    @Test
    public void lockedOnlyWhenVipAndNotRewardedAndNotPaid() {
        // The reward is stored before the list opens, so the VIP row with this name unlocks while
        // position 6 stays locked.
        SharePrefUtils.addNamesFileReward(RuntimeEnvironment.getApplication(), "Schedule Term");
        TemplateXlsxActivity activity = openList(R.id.btn_excel);
        assertEquals(true, selected(activity, FREE));
        assertEquals(true, selected(activity, VIP));
        assertEquals(false, selected(activity, OTHER_VIP));

        // Purchase is set, then a new list is opened. The check therefore uses a screen built
        // after the flag changed.
        AppPurchase.getInstance(activity).setPurchased(true);
        TemplateXlsxActivity paid = openList(R.id.btn_excel);
        assertEquals(true, selected(paid, OTHER_VIP));
        // Once paid, the pro badge on a VIP row is hidden.
        assertEquals(View.GONE, list(paid).findViewHolderForAdapterPosition(OTHER_VIP).itemView
                .findViewById(R.id.btn_pro).getVisibility());
    }

    /** The unlock dialog still names its template after a rotation recreates it. */
    @Test
    public void recreatedUnlockDialogKeepsItsTemplate() {
        // The controller is kept so the activity can be recreated in place.
        ActivityController<AssetDeliveryTemplateXlsxActivity> controller = Robolectric.buildActivity(
                AssetDeliveryTemplateXlsxActivity.class, chooseFromCreateDialog(R.id.btn_excel)).setup();
        clickItem(controller.get(), VIP);
        // Recreation destroys and rebuilds the activity. The fragment manager restores the dialog,
        // which must rebuild its template from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored dialog must still name the template at position 5.
        assertEquals("Schedule Term", unlockDialog(controller.get()).getTemplateName());
    }
}
