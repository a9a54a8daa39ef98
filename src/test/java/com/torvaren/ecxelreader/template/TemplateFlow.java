package com.torvaren.ecxelreader.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.AssetDeliveryTemplateXlsxActivity;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.TemplateXlsxActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the create-from-template tests: the screens as the app starts them. */
abstract class TemplateFlow {

    /** Home's create button, then the given button of dialog_create_file; returns the started intent. */
    static Intent chooseFromCreateDialog(int buttonId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_create_new).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Home also asks for the notification permission; only the template screen counts here.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        shadowOf(main).clearNextStartedActivities();
        assertEquals(AssetDeliveryTemplateXlsxActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static TemplateXlsxActivity start(Intent intent) {
        return Robolectric.buildActivity(AssetDeliveryTemplateXlsxActivity.class, intent).setup().get();
    }

    static TemplateXlsxActivity openList(int buttonId) {
        return start(chooseFromCreateDialog(buttonId));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    static void clickItem(Activity activity, int position) {
        RecyclerView recyclerView = list(activity);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("no view for item " + position, holder);
        holder.itemView.performClick();
    }

    static void accept(Activity activity) {
        activity.findViewById(R.id.btn_accept).performClick();
    }

    /** What the activity has started by now, the main looper run. */
    static Intent startedNow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the activity starts another one, or 10 s have passed. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
