package com.torvaren.ecxelreader.zip;

import static com.torvaren.ecxelreader.StartApp.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Shared steps of the zip and unzip tests: the screens as the app starts them, and archives. */
abstract class ZipFlow {

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Waits for the activity to start one that names a component, and starts that one. */
    static Activity next(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Home also asks for the notification permission, an intent with no component.
            if (intent != null && intent.getComponent() != null) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return start(started[0]);
    }

    /** Home, once it has loaded its documents, then the given Home button and the screen it opens. */
    static Activity fromHome(int buttonId) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !MyApplication.isLoadingSplash.get());
        main.findViewById(buttonId).performClick();
        return next(main);
    }

    /** Taps the row whose title shows the name. */
    static void click(Activity activity, int listId, String name) {
        row(activity, listId, name).findViewById(R.id.parent_view).performClick();
    }

    /** The row at the position in the list, laid out as on a screen. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row whose title shows the name. */
    static View row(Activity activity, int listId, String name) {
        List<String> titles = titles(activity, listId);
        if (!titles.contains(name)) {
            throw new AssertionError(name + " not in " + titles);
        }
        return row(activity, listId, titles.indexOf(name));
    }

    /** The titles that the list's rows show. */
    static List<String> titles(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, listId, i);
            // Path bar rows show tv_name, the others tv_title.
            TextView title = row.findViewById(listId == R.id.rv_path ? R.id.tv_name : R.id.tv_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Writes an archive with the given entry names and contents. */
    static File archive(File file, String... namesAndContents) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    /** The entries of an archive, name to content. */
    static Map<String, String> entries(File file) throws IOException {
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.put(entry.getName(), new String(in.readAllBytes()));
            }
        }
        return entries;
    }
}
