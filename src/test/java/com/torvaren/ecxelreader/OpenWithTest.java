/*
 * Drives opening a document from another app. An ACTION_VIEW intent is resolved through the
 * package manager to SplashScreenActivity, the splash is run until WelcomeFragment shows the file,
 * "Read now" is tapped, and MainActivity is followed to the viewer or to the unzip screen. Another
 * test checks that MainActivity starts nothing when the URI extra or storage access is missing.
 * Screens are started and run through StartApp's helpers, and documents come from TestStorage,
 * which writes the file and indexes it in MediaStore.
 */
package com.torvaren.ecxelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.me.io.screens.activities.ViewFileActivity;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 2 of issue 13: a document opened with the app from another app. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {
    /**
     * The Robolectric application, used for the package manager, strings and starting intents.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with all-files access and the notification permission granted and with
        // the first launch marked as done.
        TestStorage.setStorageAccess(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SharePrefUtils.putPrefIsFirstTimeLaunch(app, false);
    }

    /** Sends the VIEW intent as another app would, runs the splash to Welcome and returns it. */
    private Activity openWith(File file, String mimeType) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType);
        // Resolving through the package manager checks that the manifest's intent filters accept
        // this data and MIME type.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashScreenActivity.class.getName(), target.activityInfo.name);
        // Makes the intent explicit, because StartApp.start builds the activity from the class
        // name in its component.
        view.setClassName(app, target.activityInfo.name);
        Activity splash = StartApp.start(view);
        // A null result means the splash settled without starting another activity.
        assertNull(StartApp.await(splash));
        assertEquals("WelcomeFragment", StartApp.fragmentOf(splash));
        return splash;
    }

    /** "Read now" on Welcome, then MainActivity started with what it sends; returns what Main starts. */
    private Intent readNow(Activity splash, Uri uri) {
        TextView readNow = splash.findViewById(R.id.tv_home);
        assertEquals(app.getString(R.string.read_now), readNow.getText().toString());
        readNow.performClick();
        // The intent the splash started, which must carry the action and the document's URI on to
        // MainActivity.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals("ACTION_OPEN_WITH_FILE", toMain.getAction());
        assertEquals(uri, toMain.getParcelableExtra("EXTRA_URI_OPEN_WITH_FILE"));
        // MainActivity is started with that intent, and the first explicit activity it starts is
        // returned.
        return started(StartApp.start(toMain));
    }

    /**
     * Returns the first explicit activity the given activity started, or null when there is none.
     */
    private static Intent started(Activity activity) {
        // Idles the main looper first, so work the activity posted has run and its starts are
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Skips intents without a component, so only explicit starts count; the loop ends at the
        // first explicit intent or when none are left.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void documentShowsOnWelcomeAndOpensInTheViewer() throws Exception {
        File file = TestStorage.addDocument("Download/report.pdf", "application/pdf", 1_700_000_000L);
        Activity splash = openWith(file, "application/pdf");
        assertEquals("report.pdf", ((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
        // The date shown is the file's last-modified time formatted as dd-MM-yyyy, not the
        // MediaStore date the document was indexed with.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(file.lastModified())),
                ((TextView) splash.findViewById(R.id.tv_date)).getText().toString());
        ImageView thumb = splash.findViewById(R.id.splash_fragment).findViewById(R.id.img_thumb);
        // getCreatedFromResId gives the drawable resource behind the thumbnail, here the PDF icon.
        assertEquals(R.drawable.ic_pdf, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        Intent viewer = readNow(splash, Uri.fromFile(file));
        assertEquals(ViewFileActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), viewer.getData());
        ViewFileActivity opened = (ViewFileActivity) StartApp.start(viewer);
        // ViewFileActivity keeps the opened file in a static field, so the URI that reached it is
        // read there.
        assertEquals(Uri.fromFile(file), ViewFileActivity.dataFile.uri);
        // Finishes the viewer so it does not stay alive after the test.
        opened.finish();
    }

    @Test
    public void zipGoesToUnzip() throws Exception {
        File zip = TestStorage.addDocument("Download/archive.zip", "application/zip", 1_700_000_000L);
        Activity splash = openWith(zip, "application/zip");
        ImageView thumb = splash.findViewById(R.id.splash_fragment).findViewById(R.id.img_thumb);
        assertEquals(R.drawable.ic_zip, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        Intent unzip = readNow(splash, Uri.fromFile(zip));
        assertEquals(UnzipActivity.class.getName(), unzip.getComponent().getClassName());
        // UnzipActivity receives the archive as an absolute path in a string extra, not as the
        // URI.
        assertEquals(zip.getAbsolutePath(), unzip.getStringExtra("EXTRA_PATH_OPEN_WITH"));
    }

    @Test
    public void openWithoutUriOrStorageAccessOpensNothing() {
        // The intent has an extra, just not the URI one, so MainActivity has no document to open.
        Intent noUri = new Intent(app, MainActivity.class).setAction("ACTION_OPEN_WITH_FILE").putExtra("other", 1);
        // Null means MainActivity started no explicit activity.
        assertNull(started(Robolectric.buildActivity(MainActivity.class, noUri).setup().get()));

        TestStorage.setStorageAccess(false);
        // The copy keeps the action and the "other" extra and adds only the URI, so lacking
        // storage access is the only reason left for opening nothing.
        Intent withUri = new Intent(noUri).putExtra("EXTRA_URI_OPEN_WITH_FILE", Uri.parse("file:///sdcard/a.xlsx"));
        assertNull(started(Robolectric.buildActivity(MainActivity.class, withUri).setup().get()));
        // The refusal shows as a toast with the storage-permission message.
        assertEquals(app.getString(R.string.permission_storage_not_granted), ShadowToast.getTextOfLatestToast());
    }
}
