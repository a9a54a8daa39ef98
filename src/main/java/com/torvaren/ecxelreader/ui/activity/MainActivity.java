/*
 * Hosts the app's fragment screens in the main_layout container and turns incoming intent actions
 * into screens. The launch intent and later intents both pass through onNewIntent, which opens a
 * document, the create-file sheet, the zip or unzip screen, the category screen or search. Every
 * action except ACTION_CREATE_FOLDER checks storage permission first. Fragments are added or
 * replaced with their class name as back-stack name. Back pops by that name until HomeFragment is
 * on top, where the exit dialog shows instead. Creating an instance also preloads ads, sets up the
 * notification and bumps the open counter, and onDestroy resets the shared flags only for the
 * newest instance.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.dialog.ExitDialog;
import com.torvaren.ecxelreader.ui.fragment.CategoryFragment;
import com.torvaren.ecxelreader.ui.fragment.HomeFragment;
import com.torvaren.ecxelreader.ui.fragment.SearchFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.FileUtils;
import com.torvaren.ecxelreader.util.LanguageUtil;
import com.torvaren.ecxelreader.util.NotifyToolUtils;
import com.torvaren.ecxelreader.util.PermissionUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.Ads;
import io.sad.monster.ads.AppOpenManager;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private boolean isExit = false;
    private static final int REQUEST_CODE_NOTIFICATION = 123;
    /** Instances created so far, and this one's place among them (see onDestroy). */
    private static int created = 0;
    private int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanguageUtil.setLanguage(this);

        setContentView(R.layout.activity_main);
        // Each instance takes the next count. The first gets 1; restartActivity then creates a
        // second that gets 2 while the first keeps 1, so when the first is destroyed afterwards
        // its number (1) differs from created (2) and it leaves the shared state alone.
        number = ++created;
        // HomeFragment goes onto the back stack like any other fragment. onBackPressed shows the
        // exit dialog while it is on top, so it is never popped by back. A recreated instance
        // (e.g. after rotation) gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment());
        }

        // Set on every creation; only onDestroy of the newest instance sets it back to false.
        MyApplication.isMainRunning = true;

        // Runs the launch intent through the same action handling that intents delivered to a
        // running instance get, so a launch from a notification or shortcut performs its action.
        // A recreated instance has already performed it.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }

        // The read-file interstitial is preloaded only when this remote flag is off, under the
        // same key that showInter later shows for the create-file buttons.
        if (!RemoteConfigUtil.isResetIntervalTimeAfterShowInterSplash()) {
            AdsUtil.loadAdInterstitial(this,
                    ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew()));
        }

        createNotification();

        if (RemoteConfigUtil.getStyleAdsExit() != 3L) {
            AdsUtil.loadAdNative(this, "NATIVE_EXIT");
        }

        // Counts every onCreate, recreations after a configuration change included, and
        // isShowRating reads this count.
        SharePrefUtils.putPrefCntOpenApp(this, SharePrefUtils.getPrefCntOpenApp(this) + 1);
    }

    /**
     * Below Android 13 posting a notification needs no runtime permission, so it is posted at
     * once. On 13 and later it first asks for POST_NOTIFICATIONS if not yet granted and leaves
     * posting to onRequestPermissionsResult.
     */
    public void createNotification() {
        // The whole notification flow is skipped when hasStoragePermission returns false.
        if (!PermissionUtil.hasStoragePermission(this)) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
            } else {
                NotifyToolUtils.customNotification(getApplicationContext());
            }
        } else {
            NotifyToolUtils.customNotification(getApplicationContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one permission is requested under this code, so only the first result is read. An
        // empty result array, as when the request is interrupted, throws, is caught, and nothing
        // is posted.
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NotifyToolUtils.customNotification(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also called from onCreate with the launch intent, so every branch must work before the
     * activity has resumed. Intents with no action return early.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;

        // Unknown actions are ignored. ZIP and UNZIP do their own hasStoragePermission check.
        switch (action) {
            case "ACTION_OPEN_WITH_FILE":
                if (!PermissionUtil.hasStoragePermission(this)) {
                    Toast.makeText(this, getString(R.string.permission_storage_not_granted), Toast.LENGTH_SHORT).show();
                } else {
                    readDocument(intent);
                }
                break;
            case "ACTION_CREATE_FILE":
                if (!PermissionUtil.hasStoragePermission(this)) {
                    Toast.makeText(this, getString(R.string.allow_access_to_manage_all_file), Toast.LENGTH_SHORT).show();
                } else {
                    showDialogCreateFile();
                }
                break;
            case "ACTION_UNZIP":
                openUnzip();
                break;
            case "ACTION_ZIP":
                openZip();
                break;
            case "ACTION_CREATE_FOLDER":
                // Added on top without animation, leaving the screen below in place; this action
                // needs no permission.
                addFragment(new CategoryFragment(), false);
                break;
            case "ACTION_SEARCH":
                openSearch();
                break;
        }
    }

    /**
     * The buttons do not open a template themselves. Each dismisses the sheet and goes through
     * showInter, and the template opens only from the ad's onAdClosed callback. The holiday theme
     * swaps only the button backgrounds.
     */
    public void showDialogCreateFile() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_create_file, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(view);

        if (RemoteConfigUtil.isUseThemeChristmas()) {
            dialog.findViewById(R.id.img_btn_excel).setBackgroundResource(R.drawable.ic_create_excel_noel);
            dialog.findViewById(R.id.img_btn_word).setBackgroundResource(R.drawable.ic_create_doc_noel);
            dialog.findViewById(R.id.img_btn_pp).setBackgroundResource(R.drawable.ic_create_ppt_noel);
        } else {
            dialog.findViewById(R.id.img_btn_excel).setBackgroundResource(R.drawable.ic_create_excel);
            dialog.findViewById(R.id.img_btn_word).setBackgroundResource(R.drawable.ic_create_doc);
            dialog.findViewById(R.id.img_btn_pp).setBackgroundResource(R.drawable.ic_create_ppt);
        }

        // Template types: 1 = excel, 2 = doc, 3 = ppt
        dialog.findViewById(R.id.btn_excel).setOnClickListener(v -> {
            dialog.dismiss();
            showInter(TemplateXlsxActivity.TYPE_EXCEL);
        });

        dialog.findViewById(R.id.btn_doc).setOnClickListener(v -> {
            dialog.dismiss();
            showInter(TemplateXlsxActivity.TYPE_WORD);
        });

        dialog.findViewById(R.id.btn_ppt).setOnClickListener(v -> {
            dialog.dismiss();
            showInter(TemplateXlsxActivity.TYPE_POWERPOINT);
        });
        dialog.show();
    }

    /**
     * typeInter picks the same ad key as the onCreate preload. onResetAds drops the stored ad for
     * that key and loads a fresh one, so a later call has an ad to show.
     */
    private void showInter(int type) {
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(this, typeInter, new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openTemplate(type);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(MainActivity.this, typeInter);
            }
        });
    }

    /**
     * The type extra uses TemplateXlsxActivity's key while the started screen is
     * AssetDeliveryTemplateXlsxActivity, so that screen must read the extra under this key.
     */
    private void openTemplate(int type) {
        Intent intent = new Intent(this, AssetDeliveryTemplateXlsxActivity.class);
        intent.putExtra(TemplateXlsxActivity.EXTRA_TYPE, type);
        startActivity(intent);
    }

    /**
     * Without storage permission it returns silently, unlike the open and create actions in
     * onNewIntent, which show a toast.
     */
    private void openZip() {
        if (!PermissionUtil.hasStoragePermission(this)) return;

        Intent intent = new Intent(MainActivity.this, ZipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openUnzip() {
        if (!PermissionUtil.hasStoragePermission(this)) return;

        Intent intent = new Intent(MainActivity.this, UnzipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Adds a SearchFragment only when none is currently added, so repeated search intents don't
     * stack copies. A missing permission returns silently.
     */
    private void openSearch() {
        if (!PermissionUtil.hasStoragePermission(this)) return;

        boolean visibleSearchFragment = true;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && fragment instanceof SearchFragment) {
                visibleSearchFragment = false;
            }
        }

        if (visibleSearchFragment) {
            addFragment(new SearchFragment(), false);
        }
    }

    /**
     * A quick-access DocumentItem takes priority over the URI extra; when both are present the URI
     * is ignored.
     */
    private void readDocument(Intent intent) {
        if (intent == null) return;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        DocumentItem documentItem = bundle.getParcelable("EXTRA_OPEN_QUICK_ACCESS");
        if (documentItem != null) {
            ExcelUtils.readDocument(this, documentItem);
            return;
        }

        Uri fileUri = bundle.getParcelable("EXTRA_URI_OPEN_WITH_FILE");
        // Without a URI extra, toString throws and the catch shows an error, with nothing opened.
        try {
            String url = fileUri.toString();
            // Zip archives are handed to the unzip screen instead of the reader
            if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault()).endsWith(".zip")) {
                // For example, a URI ending in Backup.ZIP lowercases to backup.zip and goes to
                // UnzipActivity with the path from FileUtils.getPath2, while one ending in
                // report.xlsx falls through to ExcelUtils.readDocument.
                String path = FileUtils.getPath2(this, fileUri);
                Intent intentUnzip = new Intent(this, UnzipActivity.class);
                intentUnzip.putExtra("EXTRA_PATH_OPEN_WITH", path);
                startActivity(intentUnzip);
                return;
            }

            ExcelUtils.readDocument(this, fileUri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns the fragment most recently added to the container, which after
        // addFragment is the visible top one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_layout);
        if (fragment instanceof HomeFragment) {
            showDialogRate();
        } else {
            // With no fragment in the container back does nothing, so back never finishes this
            // activity.
            if (fragment != null && fragment.isAdded()) {
                popBackStackFragment(fragment);
            }
        }
    }

    /**
     * Pops by back-stack name, which replaceFragment and addFragment set to the fragment's class
     * name. Popping is inclusive, so the entry that showed this fragment and every entry above it
     * are removed.
     */
    public void popBackStackFragment(Fragment fragment) {
        String backStackName = fragment.getClass().getName();
        getSupportFragmentManager().popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Replace removes whatever is in main_layout before adding. commitAllowingStateLoss lets this
     * run after state has been saved without throwing, at the cost that the change may be lost if
     * the activity is restored.
     */
    public void replaceFragment(Fragment fragment) {
        String backStackName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_layout, fragment);
        transaction.addToBackStack(backStackName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike onBackPressed, it pops whatever is on top, HomeFragment included.
     */
    public void hideFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_layout);
        if (fragment != null && fragment.isAdded()) {
            popBackStackFragment(fragment);
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK removes every activity of the task and starts a fresh MainActivity.
     */
    public void restartActivity() {
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showDialogRate() {
        showDialogExit();
    }

    /**
     * True only on the 3rd, 5th or 7th counted open, and only while the app is not marked as
     * rated. For example, a count of 4 or 8 gives false.
     */
    private boolean isShowRating() {
        int cntOpenApp = SharePrefUtils.getPrefCntOpenApp(this);
        return !SharePrefUtils.getPrefRatedApp(this) && (cntOpenApp == 3 || cntOpenApp == 5 || cntOpenApp == 7);
    }

    private void showDialogExit() {
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.show(getSupportFragmentManager(), exitDialog.getTag());
    }

    /**
     * Add leaves the fragment below in place under the new one. The open animations apply only
     * when open is true, and popping that entry then runs the close pair.
     */
    public void addFragment(Fragment fragment, boolean open) {
        String backStackName = fragment.getClass().getName();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (open) {
            transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
        }
        transaction.add(R.id.main_layout, fragment);
        transaction.addToBackStack(backStackName);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Cleared together with native ads and app-resume ads. onResume re-enables app-resume on
        // every return. A restart creates the new instance before the old one is destroyed, so
        // only the newest instance clears them.
        if (number == created) {
            MyApplication.isMainRunning = false;
            AdsUtil.clearAllNative();
            AppOpenManager.getInstance().disableAppResume();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppOpenManager.getInstance().enableAppResume();
    }
}
