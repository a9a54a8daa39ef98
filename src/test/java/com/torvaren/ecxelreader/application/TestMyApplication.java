package com.torvaren.ecxelreader.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;

import com.torvaren.ecxelreader.TestStorage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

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
        super.onCreate();
    }
}
