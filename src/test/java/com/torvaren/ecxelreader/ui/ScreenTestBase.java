package com.torvaren.ecxelreader.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared setup of the screen tests: the remote config values the splash loads (the app's
 * XML defaults), and the user's steps (a click, the back key) on screens started as the app does.
 */
public abstract class ScreenTestBase {
    private Map<String, String> config;
    private final Map<String, String> saved = new HashMap<>();

    @Before
    @SuppressWarnings("unchecked")
    public void loadRemoteConfig() throws Exception {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Field field = FirebaseRemoteConfig.class.getDeclaredField("values");
        field.setAccessible(true);
        config = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
        saved.putAll(config);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /** Other test classes share the stand-in's values: leave them as they were. */
    @After
    public void restoreRemoteConfig() {
        config.clear();
        config.putAll(saved);
    }

    /** A value as the remote config backend would serve it. */
    protected void remoteValue(String key, String value) {
        config.put(key, value);
    }

    /** MainActivity as launched, without the screens its start itself requested (permissions). */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, checked to be of the given class. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
