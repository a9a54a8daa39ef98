/*
 * Serves as the app's home screen, holding a tabbed file pager, a row of function buttons,
 * first-run guide overlays, a storage-permission flow and an ad slot. After the view is created,
 * setUpView binds every view and listener, applies the theme, and calls checkPermission. That call
 * either fills the ad slot or starts the grant flow. The grant flow runs through
 * onGotoSettingClicked, then the settings screen or a runtime request, and ends in
 * onPermissionGranted. The folder, zip, unzip and language buttons first pass through an
 * interstitial and navigate only from its close callback. The sort choice is stored in preferences
 * and announced through EventBus rather than passed to the pages directly.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.common.Constants;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.task.LoadSplashTask;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.activity.PremiumActivity;
import com.torvaren.ecxelreader.ui.activity.AssetDeliveryTemplateXlsxActivity;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.ui.activity.ZipActivity;
import com.torvaren.ecxelreader.ui.adapter.MyPagerAdapter;
import com.torvaren.ecxelreader.util.PermissionUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.dialog.AppPurchase;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;
import io.sad.monster.util.FirebaseAnalyticsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every button on the screen and as the pager adapter's listener;
 * it also hands its onGotoSettingClicked method to the permission dialog as the dialog's callback.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, MyPagerAdapter.OnPagerAdapterListener {
    /**
     * The view fields below stay null until setUpView runs, which is why the guide and ad helpers
     * check for null before touching them.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View btnSort;
    private MyPagerAdapter myPagerAdapter;
    private View btnCreateNew;
    private View layoutGuideFolder, layoutGuideCreate;
    private FrameLayout nativeView;
    private View viewHideGuide;

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * AndroidX requires. The callback checks isExternalStorageManager again because the result
     * from the all-files settings screen does not say whether access was granted.
     */
    private final ActivityResultLauncher<Intent> settingForResultAndroidR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            // perform action when allow permission success
                            onPermissionGranted();
                        } else {
                            // The user came back from settings without granting all-files access;
                            // the create button stays hidden.
                            Toast.makeText(mContext, getString(R.string.permission_storage_not_granted), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreate because findViewById needs the inflated view.
        setUpView(view);
    }

    private void setUpView(View view) {
        nativeView = view.findViewById(R.id.native_view);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        btnSort = view.findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        view.findViewById(R.id.btn_search).setOnClickListener(this);
        view.findViewById(R.id.btn_language).setOnClickListener(this);

        // The child fragment manager is used because the pager pages are nested inside this
        // fragment; setListener returns the adapter, so the result can be assigned directly.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mContext).setListener(this);
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager keeps this many pages alive on each side of the current one, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(myPagerAdapter.getLimitPage());

        view.findViewById(R.id.btn_premium).setOnClickListener(this);
        // Purchase state is read once at setup, so a purchase made while this view exists does not
        // hide the button until the view is rebuilt.
        view.findViewById(R.id.btn_premium).setVisibility(AppPurchase.getInstance(mContext).isPurchased() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btnFolder).setOnClickListener(this);
        view.findViewById(R.id.btnZip).setOnClickListener(this);
        view.findViewById(R.id.btnUnzip).setOnClickListener(this);

        btnCreateNew = view.findViewById(R.id.btn_create_new);
        btnCreateNew.setOnClickListener(this);
        layoutGuideCreate = view.findViewById(R.id.layout_guide_create);
        layoutGuideFolder = view.findViewById(R.id.layout_guide_folder);
        viewHideGuide = view.findViewById(R.id.view_hide_guide);
        viewHideGuide.setOnClickListener(this);
        // Each guide overlay reflects its stored flag; the flags are cleared only by the click
        // handlers below.
        updateGuideCreate();
        updateGuideFolder();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //hide button Sort on the second page
                if (btnSort != null)
                    btnSort.setVisibility(position == MyPagerAdapter.TAB_RECENT ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This runs on every view creation, so a user who denied access is asked again each time
        // the home view is rebuilt.
        checkPermission();
        if (RemoteConfigUtil.isUseThemeChristmas()) {
            view.findViewById(R.id.bg_tool_bar_main).setVisibility(View.VISIBLE);
        } else {
            // Without the seasonal theme, the decorative toolbar background is made INVISIBLE,
            // which keeps its space in the layout, and solid accent colours are applied instead.
            view.findViewById(R.id.bg_tool_bar_main).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            view.findViewById(R.id.layout_function).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            view.findViewById(R.id.txt_excel).setVisibility(View.VISIBLE);
        }
        // The explore dialog needs both an open count of exactly 3 and the seasonal theme; a count
        // of 2 or 4 never shows it. A view rebuilt while the count is still 3 shows the dialog
        // again.
        if (SharePrefUtils.getPrefCntOpenApp(requireContext()) == 3) {
            if (RemoteConfigUtil.isUseThemeChristmas()) {
                showDialogExplore();
            }
        }
    }

    private void updateGuideCreate() {
        if (layoutGuideCreate != null) {
            layoutGuideCreate.setVisibility(SharePrefUtils.getPrefIsShowGuideCreate(mContext) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateGuideFolder() {
        if (layoutGuideFolder != null) {
            layoutGuideFolder.setVisibility(SharePrefUtils.getPrefIsShowGuideFolder(mContext) ? View.VISIBLE : View.GONE);
            // The hide-guide overlay is shown only while the folder guide is; tapping it clears
            // the flag through the view_hide_guide case in onClick.
            viewHideGuide.setVisibility(!SharePrefUtils.getPrefIsShowGuideFolder(mContext) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The ad format comes from remote config: 1 is a standard banner, 2 a collapsible banner, 3 a
     * native ad with a shimmer loading layout, and 4 a medium-rectangle banner. Any other value
     * leaves the slot empty. The null guard covers calls made before setUpView has bound the slot.
     */
    private void initNative() {
        if (nativeView == null) {
            return;
        }
        long styleAds = RemoteConfigUtil.getStyleAdsHome();
        if (styleAds == 1L) {
            AdsUtil.addAdmobBanner(mContext, nativeView, AdsUtil.getKeyBannerAd(mContext, "BANNER_HOME"));
        } else if (styleAds == 2L) {
            AdsUtil.addCollapsibleBanner(mContext, nativeView, AdsUtil.getKeyCollapsibleBannerHome(mContext));
        } else if (styleAds == 3L) {
            int layoutId = R.layout.admob_native_normal_4;
            int layoutIdAdsLoading = R.layout.shimmer_native_normal_4;
            AdsUtil.showNativeAds(mContext, "NATIVE_HOME", nativeView, layoutId, layoutIdAdsLoading);
        } else if (styleAds == 4L) {
            AdsUtil.addAdmobBannerCustom(mContext, nativeView, AdsUtil.getKeyBannerAd(mContext, "BANNER_HOME"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        }
    }

    private void checkPermission() {
        // hasStoragePermission returning true means storage access is already
        // held. Without access, the create button stays hidden and the permission dialog is shown.
        // With access, the ad slot is filled right away.
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            if (btnCreateNew != null) {
                btnCreateNew.setVisibility(View.GONE);
            }
            PermissionUtil.showDialogPermission(mContext, this::onGotoSettingClicked);
        } else {
            initNative();
        }
    }

    @Override
    public void onGotoSettingClicked() {
        // On Android 11 and later the all-files-access screen is opened and its result goes to
        // settingForResultAndroidR. Earlier versions use the runtime request, which may fall back
        // to the app's details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + mContext.getPackageName()));
                settingForResultAndroidR.launch(intent);
            } catch (Exception e) {
                // If no activity can handle the intent, the exception is only printed and the user
                // stays on this screen with access not granted.
                e.printStackTrace();
            }
        } else {
            requestPermission(true);
        }
    }

    /**
     * RxPermissions emits one boolean that is true only if both permissions are granted. On denial
     * with isOpenSetting set, the app details screen opens, but its outcome is not observed here.
     * A grant made there is picked up only when checkPermission runs again.
     */
    private void requestPermission(boolean isOpenSetting) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // perform action when allow permission success
                        onPermissionGranted();
                    } else {
                        if (isOpenSetting) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Reached from both the settings-launcher callback and the runtime request. The cast requires
     * the host activity to be MainActivity.
     */
    private void onPermissionGranted() {
        if (btnCreateNew != null) {
            btnCreateNew.setVisibility(View.VISIBLE);
        }
        ((MainActivity) mContext).createNotification();
        new LoadSplashTask(mContext).load();
        initNative();
        new CopyFileTask(mContext).load("", CopyFileTask.TYPE.ALL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                ((MainActivity) mContext).addFragment(new SearchFragment(), false);
                break;
            case R.id.btn_sort:
                showPopupSort(v);
                break;
            case R.id.btnFolder:
                // The first folder tap permanently clears the folder guide before navigating.
                if (SharePrefUtils.getPrefIsShowGuideFolder(mContext)) {
                    SharePrefUtils.putPrefIsShowGuideFolder(mContext, false);
                    updateGuideFolder();
                }
                openFolder();
                break;
            case R.id.btnZip:
                openZip();
                break;
            case R.id.btnUnzip:
                openUnzip();
                break;
            case R.id.btn_premium:
                startActivity(new Intent(mContext, PremiumActivity.class));
                break;
            case R.id.btn_language:
                openLanguage();
                break;
            case R.id.btn_create_new: {
                // Creating a file clears both guides, because the create tap counts as having seen
                // them.
                if (SharePrefUtils.getPrefIsShowGuideCreate(mContext)) {
                    SharePrefUtils.putPrefIsShowGuideCreate(mContext, false);
                    updateGuideCreate();
                }
                if (SharePrefUtils.getPrefIsShowGuideFolder(mContext)) {
                    SharePrefUtils.putPrefIsShowGuideFolder(mContext, false);
                    updateGuideFolder();
                }
                FirebaseAnalyticsUtil.onLogEvent(mContext, "on_btn_create_new_file_clicked");
                // Permission is checked again at tap time, since access may have been revoked
                // after the button was shown.
                if (PermissionUtil.hasStoragePermission(mContext)) {
                    ((MainActivity) mContext).showDialogCreateFile();
                } else {
                    Toast.makeText(mContext, getString(R.string.allow_access_to_manage_all_file), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.view_hide_guide:
                // Clears the folder guide only if it is still flagged, so repeated taps do nothing
                // extra.
                if (SharePrefUtils.getPrefIsShowGuideFolder(mContext)) {
                    SharePrefUtils.putPrefIsShowGuideFolder(mContext, false);
                    updateGuideFolder();
                }
                break;
        }
    }

    /**
     * The interstitial slot depends on a remote-config flag. Navigation happens only in
     * onAdClosed, so the folder screen opens after the ad is dismissed. onResetAds clears the
     * cached ad for that slot and loads a fresh one. The zip, unzip and language methods below
     * follow the same pattern.
     */
    private void openFolder() {
        String idInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, idInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A remote-config flag chooses between the two folder screens.
                if (RemoteConfigUtil.isUseScreenFolderNew()) {
                    ((MainActivity) mContext).addFragment(new CategoryNewFragment(), false);
                } else {
                    ((MainActivity) mContext).addFragment(new CategoryFragment(), false);
                }
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(idInter, null);
                AdsUtil.loadAdInterstitial(mContext, idInter);
            }
        });

    }

    private void openZip() {
        String idInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, idInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The activity is started from the host context, not from the fragment, so no
                // result is delivered back here.
                Intent intent = new Intent(mContext, ZipActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(idInter, null);
                AdsUtil.loadAdInterstitial(mContext, idInter);
            }
        });

    }

    private void openUnzip() {
        String idInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, idInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(mContext, UnzipActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(idInter, null);
                AdsUtil.loadAdInterstitial(mContext, idInter);
            }
        });

    }

    private void openLanguage() {
        String idInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, idInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) mContext).addFragment(new LanguageFragment(), false);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(idInter, null);
                AdsUtil.loadAdInterstitial(mContext, idInter);
            }
        });

    }

    /**
     * Only the stored sort order's item is highlighted, by replacing its title with red HTML text.
     * For example, a stored SORT_BY_DATE_Z_A recolours created_time_za with the descending-date
     * label. An unrecognised stored value leaves every item plain. If an item lookup fails, the
     * exception is caught and the menu still opens without the highlight.
     */
    private void showPopupSort(View v) {
        PopupMenu popupMenu = new PopupMenu(mContext, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sort, popupMenu.getMenu());

        // highlight the currently selected sort order
        try {
            int sortBy = SharePrefUtils.getPrefSortBy(mContext);
            if (sortBy == Constants.SORT_BY_TITLE_Z_A) {
                String sortZa = getString(R.string.title_za);
                String sortZaRed = getColoredSpanned(sortZa, "#DA0000");
                Spanned sortZaSpannedText = Html.fromHtml(sortZaRed);
                MenuItem itemSortName = popupMenu.getMenu().findItem(R.id.title_za);
                itemSortName.setTitle(sortZaSpannedText);
            } else if (sortBy == Constants.SORT_BY_TITLE_A_Z) {
                String sortName = getString(R.string.title_az);
                String sortNameRed = getColoredSpanned(sortName, "#DA0000");
                Spanned sortNameSpannedText = Html.fromHtml(sortNameRed);
                MenuItem itemSortName = popupMenu.getMenu().findItem(R.id.title_az);
                itemSortName.setTitle(sortNameSpannedText);
            } else if (sortBy == Constants.SORT_BY_DATE_A_Z) {
                String sortDate = getString(R.string.date_modified_ascending);
                String sortDateRed = getColoredSpanned(sortDate, "#DA0000");
                Spanned sortDateSpannedText = Html.fromHtml(sortDateRed);
                MenuItem itemSortName = popupMenu.getMenu().findItem(R.id.created_time_az);
                itemSortName.setTitle(sortDateSpannedText);
            } else if (sortBy == Constants.SORT_BY_DATE_Z_A) {
                String sortDate = getString(R.string.date_modified_descending);
                String sortDateRed = getColoredSpanned(sortDate, "#DA0000");
                Spanned sortDateSpannedText = Html.fromHtml(sortDateRed);
                MenuItem itemSortName = popupMenu.getMenu().findItem(R.id.created_time_za);
                itemSortName.setTitle(sortDateSpannedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupMenu.setOnMenuItemClickListener(this::onSortClicked);
        popupMenu.show();
    }

    /**
     * Clearing the window background lets the dialog layout draw its own shape instead of the
     * default dialog frame. The dialog can be closed by tapping outside it, by back, or by the
     * close button.
     */
    private void showDialogExplore() {
        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_explore);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);
        }
        dialog.show();

        TextView exploreBtn = dialog.findViewById(R.id.explore_btn);
        ImageView closeBtn = dialog.findViewById(R.id.btn_close);
        exploreBtn.setOnClickListener(view -> {
            dialog.dismiss();
            // The dialog is dismissed before the activity starts, so it is not left open when the
            // user returns.
            Intent intent = new Intent(requireContext(), AssetDeliveryTemplateXlsxActivity.class);
            // EXTRA_TYPE 1 is the only value this screen sends to AssetDeliveryTemplateXlsxActivity.
            intent.putExtra("EXTRA_TYPE", 1);
            startActivity(intent);
        });
        closeBtn.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Wraps text in a font tag for Html.fromHtml; for example, "Name" with "#DA0000" becomes <font
     * color=#DA0000>Name</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Each recognised item stores its sort constant and then broadcasts the change; an unknown
     * item id changes nothing. The method returns false for every item.
     */
    public boolean onSortClicked(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.created_time_az:
                SharePrefUtils.putPrefSortBy(mContext, Constants.SORT_BY_DATE_A_Z);
                updateSort();
                break;
            case R.id.created_time_za:
                SharePrefUtils.putPrefSortBy(mContext, Constants.SORT_BY_DATE_Z_A);
                updateSort();
                break;
            case R.id.title_az:
                SharePrefUtils.putPrefSortBy(mContext, Constants.SORT_BY_TITLE_A_Z);
                updateSort();
                break;
            case R.id.title_za:
                SharePrefUtils.putPrefSortBy(mContext, Constants.SORT_BY_TITLE_Z_A);
                updateSort();
                break;
        }
        return false;
    }

    /**
     * Posts a plain String event on the default bus. This fragment keeps no sort state of its own,
     * so any page that reacts has to read the order back from preferences.
     */
    private void updateSort() {
        EventBus.getDefault().post("EVENT_BUS_UPDATE_SORT");
    }
}
