package com.torvaren.ecxelreader.actions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Shared steps of the document-action tests: the app started on Home with the documents that a
 * test put on the device, a row of its lists, and the row's buttons and "more" menu.
 */
abstract class ActionFlow {
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    @Before
    public void setUp() {
        TestStorage.setStorageAccess(true);
    }

    /** Starts the app's main screen, which scans the storage and lists the documents on Home. */
    static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** A restart of the app: the process's lists are gone, the device's storage stays. */
    static MainActivity restart() {
        MyApplication.clearAllList();
        MyApplication.mListRecent.clear();
        return startHome();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Home's first tab, the Excel documents. */
    static RecyclerView homeList(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        Fragment tab = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        return tab.requireView().findViewById(R.id.recyclerview);
    }

    /** The row that shows the title, or null when the list has none. */
    static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                return row;
            }
        }
        return null;
    }

    static View homeRow(MainActivity main, String title) {
        View row = row(homeList(main), title);
        assertNotNull("no row " + title, row);
        return row;
    }

    /** The row's more button, then the item of the menu it shows, which must be offered. */
    static void choose(View row, int itemId) {
        click(row.findViewById(R.id.btn_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        assertTrue(item.getTitle() + " not offered", item.isVisible());
        popup.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static int shownImage(View row, int imageId) {
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** The next screen that the activity started (not a system request such as a permission). */
    static Intent started(Activity activity) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
             intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null || Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                return intent;
            }
        }
        fail("no screen started");
        return null;
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Home's unzip button opens the folder browser, whose rows are FileAdapter's. */
    static Activity startFolderBrowser() {
        MainActivity main = startHome();
        click(main.findViewById(R.id.btnUnzip));
        return start(started(main));
    }
}
