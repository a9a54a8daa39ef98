package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Shared steps of the Home document tests: the app's screens as it starts and joins them. */
abstract class HomeFlow {
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    static final String PDF = "application/pdf";
    /** Noon of 2023-11-14 (UTC) in seconds, as MediaStore dates are. */
    static final long DAY = 1699963200L;
    static final int TAB_EXCEL = 0, TAB_RECENT = 1, TAB_ALL = 2, TAB_WORD = 3, TAB_PDF = 4, TAB_PPT = 5;

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** A new process: the shared lists are empty again, the device's storage and database stay. */
    static void freshApp() {
        MyApplication.clearAllList();
        MyApplication.mListRecent.clear();
    }

    @After
    public void closeApp() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Delivers an intent to a running activity, as the system does for a single-top launch. */
    void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
            }
        }
        idle();
    }

    MainActivity startMain(Intent intent) {
        return start(MainActivity.class, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment on top of MainActivity's content. */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    /** The page of Home's pager at a tab position. */
    static View tab(MainActivity main, int position) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    static RecyclerView list(View root) {
        return laidOut(root.findViewById(R.id.recyclerview));
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The titles the list shows, top to bottom. */
    static List<String> titles(View root) {
        RecyclerView list = list(root);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.tv_title));
        }
        return titles;
    }

    /** A date in seconds as the lists show it, in the machine's time zone. */
    static String shown(long seconds) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(seconds * 1000L));
    }

    /** The next activity the given one started, past the permission requests it makes. */
    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }
}
