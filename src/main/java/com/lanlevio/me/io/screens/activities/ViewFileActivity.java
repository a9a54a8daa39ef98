/*
 * Shows a document in an inherited viewer screen and adds ads, a switch to edit mode, bookmarks, a
 * prompt to set a default app, and custom back navigation. onCreate reads the intent's data URI
 * and extras into the static dataFile and into fields that later control ads and back navigation.
 * It then places the banner or native ad, wires the edit and bookmark buttons, and may show the
 * default-app prompt. onResume can close the screen when no document is loaded, and onDestroy
 * clears dataFile.
 */
package com.lanlevio.me.io.screens.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanlevio.me.io.PrefUtils;
import com.lanlevio.me.io.R;
import com.lanlevio.me.io.helpers.utils.FileUtility;
import com.lanlevio.me.io.helpers.utils.StorageUtils;
import com.artifex.sonui.AppNUIActivity;
import com.artifex.sonui.editor.NUIActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.ads.AppOpenManager;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.io.File;

public class ViewFileActivity extends AppNUIActivity {
    private final static String TAG = ViewEditorActivity.class.getName();
    /**
     * Set true in onResume and false in onPause, so other classes can tell whether this screen is
     * in the foreground.
     */
    public static boolean isRunning;
    /**
     * Static so other screens can read the current file's URI, path and splash flag; it is only
     * valid between onCreate and onDestroy.
     */
    public static ViewEditorActivity.DataFile dataFile;
    public final static int REQUEST_CAMERA_PERMISSIONS = 0x11111;
    private boolean isClickBookmark;
    private ImageView imvActivityEditorBookmark;
    private ImageView imvBack;
    private TextView tvSave;
    protected boolean fromSplash;
    private ImageView imgSave;
    /**
     * Chooses the ad layout in onCreate: 1 standard banner, 2 medium rectangle, 3 collapsible
     * banner, 4 and 5 native ads with styles 1 and 2; any other value shows no ad.
     */
    private long styleAdsReadFile = 1;
    private boolean isUseBannerAdNew = true, isUseInterNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataFile = new ViewEditorActivity.DataFile();
        FileUtility.INSTANCE.setLocale(getBaseContext());
        imvActivityEditorBookmark = findViewById(R.id.imv_activity_editor_bookmark);
        imvBack = findViewById(R.id.imv_back);
        imgSave = findViewById(R.id.img_save);
        tvSave = findViewById(R.id.tv_save);

        // The null checks let the activity run with a layout that lacks these views.
        if (tvSave != null){
            tvSave.setVisibility(View.GONE);
        }
        if (imgSave != null)
            imgSave.setVisibility(View.GONE);

        Intent intent = getIntent();
        dataFile.uri = intent.getData();

        // When there are no extras, fromSplash keeps its default of false, so back navigation acts
        // normally.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromSplash = extras.getBoolean("FROM_SPLASH");
        }
        dataFile.fromSplash = fromSplash;

        StorageUtils storageUtils = new StorageUtils(ViewFileActivity.this);

        if (getIntent() != null) {
            // If the caller sends no extras, the defaults give style 1 and the newer banner and
            // interstitial keys.
            styleAdsReadFile = getIntent().getLongExtra("style_ads_read_file", 1);
            isUseBannerAdNew = getIntent().getBooleanExtra("is_use_banner_read_file_new", true);
            isUseInterNew = getIntent().getBooleanExtra("is_use_inter_read_file_new", true);
        }

        FrameLayout banner = findViewById(R.id.banner_container);
        if (banner != null) {
            // The same key is used for styles 1 and 2. Styles 3 to 5 look up their own ad units.
            String keyBannerAd = ConstantsAd.getTypeNativeReadFile(isUseBannerAdNew);
            if (styleAdsReadFile == 1)
                AdsUtil.addAdmobBanner(ViewFileActivity.this, banner, AdsUtil.getKeyBannerAd(ViewFileActivity.this, keyBannerAd));
            else if (styleAdsReadFile == 2)
                AdsUtil.addAdmobBannerCustom(ViewFileActivity.this, banner, AdsUtil.getKeyBannerAd(ViewFileActivity.this, keyBannerAd), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
            else if (styleAdsReadFile == 3)
                AdsUtil.addCollapsibleBanner(ViewFileActivity.this, banner, AdsUtil.getKeyCollapsibleBannerReadFile(ViewFileActivity.this));
            else if (styleAdsReadFile == 4)
                AdsUtil.showNativeAds(this, "NATIVE_READ_PDF", banner, 1);
            else if (styleAdsReadFile == 5)
                AdsUtil.showNativeAds(this, "NATIVE_READ_PDF", banner, 2);
        }

        View editActiveView = findViewById(R.id.edit_active);
        // Tapping edit first shows an interstitial. The file opens in edit mode only after the ad
        // closes, with the same ad settings passed on so the editor shows ads the same way.
        if (editActiveView != null)
            editActiveView.setOnClickListener(view -> {
                String keyInterstitial = ConstantsAd.getTypeInterReadFile(isUseInterNew);
                Ads.getInstance().showInterstitialFunction(ViewFileActivity.this, keyInterstitial, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            // Skipped while the editor already reports edit mode, so repeated taps
                            // don't open a second editor. If opening throws, this screen finishes
                            // instead of staying on a broken state.
                            if (!ViewEditorActivity.isOnEditMode) {
                                FileUtility.openFile(ViewFileActivity.this, dataFile.uri, FileUtility.MODE_EDIT, styleAdsReadFile, isUseBannerAdNew, isUseInterNew);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }

                    @Override
                    public void onResetAds() {
                        // Clears the cached interstitial for this key and then starts loading a
                        // new one, so the next tap has a new ad.
                        super.onResetAds();
                        AdsUtil.setInterstitialAds(keyInterstitial, null);
                        AdsUtil.loadAdInterstitial(ViewFileActivity.this, keyInterstitial);
                    }
                });

            });

        // A one-element array lets the click lambda below change the bookmark state, which a
        // captured local variable cannot do.
        final boolean[] isBookMark = {false};
        if (intent.getData() != null && intent.getData().getPath() != null && !intent.getData().getPath().equals("")) {
            // Marks the file as bookmarked when any saved bookmark path equals the intent's path
            // exactly. For example, a saved path "/sdcard/a.pdf" and a data URI whose path is
            // "/sdcard/a.pdf" light up the icon.
            if (storageUtils.getBookmark(ViewFileActivity.this) != null && storageUtils.getBookmark(ViewFileActivity.this).size() > 0) {
                for (int i = 0; i < storageUtils.getBookmark(ViewFileActivity.this).size(); i++) {
                    if (storageUtils.getBookmark(ViewFileActivity.this).get(i).getPath().equals(intent.getData().getPath())) {
                        if (imvActivityEditorBookmark != null)
                            imvActivityEditorBookmark.setImageResource(R.drawable.ic_bookmark_file_selected);
                        isBookMark[0] = true;
                    }
                }
            }
            // dataFile.path stays null when the URI has no usable path.
            dataFile.path = intent.getData().getPath();
        }
        if (imvActivityEditorBookmark != null)
            imvActivityEditorBookmark.setOnClickListener(view -> {
                isClickBookmark = true;
                // Any tap sets RESULT_OK with the original intent, so the caller knows bookmarks
                // may have changed.
                setResult(RESULT_OK, getIntent());
                if (intent.getData() != null && intent.getData().getPath() != null && !intent.getData().getPath().equals("")) {
                    // Flips between removing and adding the bookmark, and updates the icon and
                    // isBookMark together so they always match.
                    if (isBookMark[0]) {
                        imvActivityEditorBookmark.setImageResource(R.drawable.ic_bookmark_file_normal);
                        storageUtils.removeBookmark(ViewFileActivity.this, new File(intent.getData().getPath()));
                        isBookMark[0] = false;
                    } else {
                        imvActivityEditorBookmark.setImageResource(R.drawable.ic_bookmark_file_selected);
                        storageUtils.addBookmark(ViewFileActivity.this, new File(intent.getData().getPath()));
                        isBookMark[0] = true;
                    }

                }

            });
        if (imvBack != null)
            imvBack.setOnClickListener(v -> onBackPressed());

        // The bookmark button gets its listener and icon state above but is hidden here, so taps
        // can only reach it if something else shows it.
        if (imvActivityEditorBookmark != null) {
            imvActivityEditorBookmark.setVisibility(View.GONE);
        }
        // A missing data URI or a null path makes the File constructor throw. The exception is
        // caught, so no prompt appears.
        try {
            showDialogSetOpenFile(new File(intent.getData().getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialogSetOpenFile(File file) {
        // The prompt appears only while the saved preference allows it. A tap on set-default turns
        // the preference off, so it is not shown again.
        if (!PrefUtils.getPrefShowDialogSetAsDefault(this)) return;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_set_open_file);
        dialog.findViewById(R.id.tv_set_default).setOnClickListener(v -> setOpenFileDialogClicked(file, dialog, v));
        dialog.show();
    }

    private void setOpenFileDialogClicked(File file, BottomSheetDialog dialog, View v) {
        // The file is handed to another app before the preference is cleared and the dialog
        // closed.
        openWithOtherApp(file);

        PrefUtils.putPrefShowDialogSetAsDefault(ViewFileActivity.this, false);
        dialog.dismiss();
    }

    private void openWithOtherApp(File file) {
        if (file == null) {
            return;
        }
        try {
            Uri uri = getUriFile(file);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_VIEW);

            // The wildcard MIME type lets the system offer any app that can view the URI, and the
            // read grant lets that app open a provider URI. Any failure, such as no matching app,
            // is caught and ignored.
            share.setDataAndType(uri, "*/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Uri getUriFile(File file) {
        Uri uri = null;
        try {
            // The authority is the package name plus ".provider". If the provider rejects the
            // file, a plain file URI is used. The method returns null only if both attempts throw.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                uri = Uri.fromFile(file);
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
        return uri;
    }

    private String getExtension(String filename) {
        String extension = "";
        // Keeps the last dot: "report.pdf" gives ".pdf", "a.tar.gz" gives ".gz", and "README"
        // gives an empty string.
        int i = filename.lastIndexOf(".");
        if (i != -1) {
            extension = filename.substring(i);
        }
        return extension;
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so code run during the resume already sees the screen as
        // running.
        isRunning = true;
        super.onResume();
        try {
            AppOpenManager.getInstance().enableAppResumeWithActivity(ViewFileActivity.class);
            // The screen finishes when NUIActivity.a is set but its getDoc() returns null. The try
            // block keeps an exception here from breaking the resume.
            if (NUIActivity.a != null && NUIActivity.a.getDoc() == null) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    protected void onDestroy() {
        // Cleared so other screens don't read stale file data after this screen is gone.
        dataFile = null;
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Shows a short toast for the camera permission request code; the result still goes to
        // super for further handling.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Ready!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When opened from the splash flow, back goes to the screen named in the "back_screen"
        // extra instead of the usual back stack. A missing name or a failed start falls back to
        // normal back handling.
        if (!fromSplash) {
            super.onBackPressed();

        } else {
            String screen = getIntent().getStringExtra("back_screen");
            Log.e("back_screen", String.valueOf(screen));
            if (!TextUtils.isEmpty(screen)) {
                try {
                    Intent intent = new Intent();
                    // setFlags replaces any flags first. The adds then start the target in a new,
                    // cleared task, and finishAffinity closes the screens left behind.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(ViewFileActivity.this, screen));
                    ViewFileActivity.this.startActivity(intent);
                    ViewFileActivity.this.finishAffinity();
                } catch (Exception e) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Holds the data URI, path, banner flag and splash flag of an opened file. This class's own
     * dataFile field uses the nested type from ViewEditorActivity instead.
     */
    public static class DataFile {
        public Uri uri;
        public String path;
        public boolean isUseBanner;
        public boolean fromSplash;
    }
}
