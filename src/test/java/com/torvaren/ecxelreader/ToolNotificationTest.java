/*
 * Tests the tool notification end to end. The posted notification is found by its custom layout,
 * its buttons are tapped by inflating the RemoteViews and clicking, and the tests check that
 * SplashScreenActivity forwards each action to MainActivity, which then opens the zip or unzip
 * screen, shows a fragment or opens the create-file sheet. Further tests cover a recreated
 * MainActivity, a splash started while MainActivity is not running, and posting only once both
 * storage access and the notification permission are held. The next and top helpers idle the main
 * looper first, so that posted work has run before anything is read.
 */
package com.torvaren.ecxelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.ui.activity.ZipActivity;
import com.torvaren.ecxelreader.ui.fragment.CategoryFragment;
import com.torvaren.ecxelreader.ui.fragment.SearchFragment;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 of issue 13: the tool notification, its buttons, the splash forwarding and the action in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolNotificationTest {
    /**
     * The Robolectric application, whose shadow records the permissions granted and the activities
     * started.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestStorage.setStorageAccess(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SharePrefUtils.putPrefIsFirstTimeLaunch(app, false);
    }

    /**
     * Picks the tool notification by its layout id, because other notifications may also be
     * posted; returns null when it is absent.
     */
    private Notification toolNotification() {
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notification.contentView != null && notification.contentView.getLayoutId() == R.layout.layout_custom_notify) {
                return notification;
            }
        }
        return null;
    }

    /** Taps a button of the posted notification as the user would; returns the intent it sends. */
    private Intent tap(int buttonId) {
        Notification notification = toolNotification();
        assertNotNull("no tool notification", notification);
        // apply inflates the RemoteViews into real views under a throwaway parent, and the click
        // fires the button's PendingIntent, which the application's shadow records as a started
        // activity.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(buttonId).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("EXTRA_NOTIFY", false));
        return intent;
    }

    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Class<?> top(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment currently in the main_layout container, or null when none is attached.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        return fragment == null ? null : fragment.getClass();
    }

    @Test
    public void eachButtonWhileMainRunsIsForwardedAndPerformed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Every button is tapped against the same running MainActivity, one after another.
        int[] buttons = {R.id.btn_zip, R.id.btn_unzip, R.id.btn_create_folder, R.id.layout_search, R.id.btn_create_file};
        for (int button : buttons) {
            // Only create() is run: while MainActivity is running, the splash forwards during
            // onCreate and finishes at once.
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap(button)).create().get();
            assertTrue(splash.isFinishing());
            Intent toMain = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
            // Hands the intent to the existing MainActivity, as the system does for an instance
            // that is already running.
            controller.newIntent(toMain);
            if (button == R.id.btn_zip || button == R.id.btn_unzip) {
                Class<?> screen = button == R.id.btn_zip ? ZipActivity.class : UnzipActivity.class;
                assertEquals(screen.getName(), next(main).getComponent().getClassName());
            } else if (button == R.id.btn_create_folder) {
                assertEquals(CategoryFragment.class, top(main));
            } else if (button == R.id.layout_search) {
                assertEquals(SearchFragment.class, top(main));
            } else {
                // The create-file button opens a bottom sheet that must be showing and must
                // contain the Excel option.
                assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_excel));
            }
        }
    }

    /** Recreated, e.g. on rotation, Main gets its screens back and does not perform its action again. */
    @Test
    public void recreatedMainKeepsItsScreensAndActsOnce() {
        // The action is on the launch intent itself, with no splash in between.
        Intent intent = new Intent(app, MainActivity.class).setAction("ACTION_CREATE_FOLDER");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Destroys the activity and rebuilds it from its saved state.
        controller.recreate();
        assertEquals(CategoryFragment.class, top(controller.get()));
        // After recreation the back stack still holds exactly 2 entries; a second run of the
        // action would have to change this count.
        assertEquals(2, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void whenMainIsNotRunningTheSplashRunsThenForwards() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tap is made while MainActivity still runs, but only its intent is kept; the splash
        // is built from it after MainActivity is destroyed.
        Intent fromNotify = tap(R.id.layout_search);
        controller.pause().stop().destroy();
        // Destroying MainActivity clears this flag, which the splash checks to choose between
        // forwarding and its normal path.
        assertTrue(!MyApplication.isMainRunning);

        Activity splash = StartApp.start(fromNotify);
        // Checked straight after start: with MainActivity gone the splash has not forwarded yet.
        assertNull("the splash forwarded before its normal path", shadowOf(splash).getNextStartedActivity());
        assertNull(StartApp.await(splash));
        assertEquals("WelcomeFragment", StartApp.fragmentOf(splash));
        // Tapping "Read now" on Welcome is what sends the notification's action on to
        // MainActivity.
        splash.findViewById(R.id.tv_home).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals("ACTION_SEARCH", toMain.getAction());
        MainActivity main = (MainActivity) StartApp.start(toMain);
        assertEquals(SearchFragment.class, top(main));
    }

    @Test
    public void postedOnlyWithStorageAccessAndOnceNotificationsAreAllowed() {
        // Without storage access MainActivity posts nothing.
        TestStorage.setStorageAccess(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(toolNotification());

        TestStorage.setStorageAccess(true);
        // With the permission denied, MainActivity asks for POST_NOTIFICATIONS instead of posting.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(toolNotification());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Empty grant results, as when the request is cancelled, still post nothing.
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[0]);
        assertNull(toolNotification());
        // Only a result that grants the permission posts the notification.
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(toolNotification());
    }
}
