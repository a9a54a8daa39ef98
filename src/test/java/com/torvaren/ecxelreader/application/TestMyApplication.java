package com.torvaren.ecxelreader.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanlevio.me.io.screens.activities.ViewEditorActivity;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.database.MyDAO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.sad.monster.dialog.AppPurchase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric's stand-in device has no external storage volume and knows no package for the
 * app's uid, both of which Environment.isExternalStorageManager() looks up, and no MediaStore;
 * a device has them.
 * Robolectric picks this class up in place of MyApplication by its name.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        shadowOf(getPackageManager()).setPackagesForUid(Process.myUid(), getPackageName());
        Robolectric.setupContentProvider(TestStorage.MediaProvider.class, MediaStore.AUTHORITY);
        // MyDAO keeps its database helper in a static field, which outlives a test here (not an
        // app's process): each test's app starts with none, so its database is its own.
        try {
            Field database = MyDAO.class.getDeclaredField("database");
            database.setAccessible(true);
            database.set(null, null);
            // FileProvider keeps the folders it resolved, and each test's storage folder differs.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // The billing manager is a singleton too; a new process reads the stored flag again.
            Field purchase = AppPurchase.class.getDeclaredField("instance");
            purchase.setAccessible(true);
            purchase.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // So do the app's static lists and flags, which a new process starts with empty.
        clearAllList();
        mListRecent.clear();
        isLoadingSplash.set(false);
        isMainRunning = false;
        ViewEditorActivity.isOnEditMode = false;
        // The app's background work (scans, copies) runs at once; its results reach the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
        // Remote config is a singleton as well: each test starts from the app's defaults.
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /** A value as the remote config backend would serve it, over the app's defaults. */
    @SuppressWarnings("unchecked")
    public static void remoteValue(String key, Object value) {
        try {
            Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put(key, String.valueOf(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
