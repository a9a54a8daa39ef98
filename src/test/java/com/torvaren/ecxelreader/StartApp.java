package com.torvaren.ecxelreader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does and shows where it lands: the launcher activity that the
 * manifest names, each screen it starts in turn, until the first screen waits for the user. It
 * prints that screen and saves its picture as target/start-screen.png. Run it with
 * {@code mvn -q test -Dtest=StartApp}. Its name keeps it out of the plain test run: native
 * graphics need Robolectric's native runtime, which has no Linux Arm build. The start tests drive
 * the same screens through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        for (Intent next = await(screen); next != null; next = await(screen)) {
            screen = start(next);
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getSimpleName() + " showing " + fragmentOf(screen)
                + "; picture: " + png.getAbsolutePath());
    }

    /** Starts the activity that the launcher intent of the app's package resolves to. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Builds, starts and resumes the activity that an explicit intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the activity as the device would, one frame at a time: the main looper for a frame's
     * time, then a draw of its window (the splash animation advances on draws, in real time).
     * Returns the intent of the next activity it starts, or null once nothing has happened for
     * a second and a half.
     */
    public static Intent await(Activity activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 90; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            decor.draw(new Canvas(frame));
            Thread.sleep(16);
        }
        return null;
    }

    /** The fragment that shows in the activity's content, or "no fragment". */
    public static String fragmentOf(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    return fragment.getClass().getSimpleName();
                }
            }
        }
        return "no fragment";
    }
}
