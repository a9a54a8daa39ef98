package com.torvaren.ecxelreader.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.application.TestMyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shared steps of the folder tests: three documents in two folders of the device's storage, Home
 * started once the app may read them, and the folder screens reached from Home's folder button.
 */
abstract class FolderFlow {
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private final ThreadPoolExecutor io = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
    MainActivity main;
    File report;
    File budget;
    File notes;

    @Before
    public void startHome() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        TestStorage.setStorageAccess(true);
        report = TestStorage.addDocument("Documents/report.xlsx", XLSX, 1700000000L);
        budget = TestStorage.addDocument("Documents/budget.xlsx", XLSX, 1700000200L);
        notes = TestStorage.addDocument("Download/notes.pdf", "application/pdf", 1700000100L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash screen loads the remote config before it starts Home.
        RemoteConfigUtil.init(main);
        settle();
    }

    @After
    public void restore() {
        RxJavaPlugins.reset();
        io.shutdown();
    }

    /** Sets the remote flag that picks the folder screen. */
    static void useNewFolderScreen(boolean value) {
        TestMyApplication.remoteValue("is_use_screen_folder_new", value);
    }

    /**
     * Runs the main looper and waits for background work until neither has anything left to do
     * (the app's background work runs on one thread here, so it is known when it is done).
     */
    void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000; i++) {
            looper.idle();
            if (io.getQueue().isEmpty() && io.getActiveCount() == 0 && looper.isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("still busy");
    }

    Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    /** Taps Home's folder button and returns the screen it opens. */
    Fragment openFolders() {
        main.findViewById(R.id.btnFolder).performClick();
        settle();
        return top();
    }

    static RecyclerView list(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static int count(View screen) {
        return list(screen).getAdapter().getItemCount();
    }

    static List<String> titles(View screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(screen); i++) {
            titles.add(text(row(screen, i), R.id.tv_title).toString());
        }
        return titles;
    }

    static View row(View screen, int position) {
        RecyclerView.ViewHolder holder = list(screen).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row whose tv_title shows the title. */
    static View row(View screen, String title) {
        int position = titles(screen).indexOf(title);
        assertTrue("no row titled " + title, position >= 0);
        return row(screen, position);
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    String files(int n, int unit) {
        return n + " " + main.getString(unit);
    }

    static DocumentItem document(File file) {
        for (DocumentItem item : MyApplication.mListAllDocument) {
            if (item.getPath().equals(file.getPath())) {
                return item;
            }
        }
        throw new AssertionError("not scanned: " + file);
    }

    /** Asserts that the reader was started on the file. */
    void assertOpened(File file) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("nothing opened", intent);
        assertEquals(ViewFileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getData().getPath());
    }
}
