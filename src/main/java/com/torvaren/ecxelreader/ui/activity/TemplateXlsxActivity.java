/*
 * Lets the user pick a spreadsheet, word-processor or presentation template, copies it out of the
 * app's assets if needed, and opens it for editing after an interstitial ad. onCreate reads the
 * requested type from the intent into mType. loadTemplate then builds the list for that type,
 * styles the header and status bar, wires the adapter and the accept button, and fills the
 * native_view slot with an ad. Tapping an item only records mCurPosition. The accept button bumps
 * a usage counter and may show a rating dialog, then startCreate checks the selection and storage
 * permission before it copies or opens the file.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.TemplateXlsxItem;
import com.torvaren.ecxelreader.rating.RatingAppDialog;
import com.torvaren.ecxelreader.rating.RatingCallbackListener;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.ui.adapter.TemplateXlsxAdapter;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.PermissionUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.ads.AppOpenManager;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateXlsxActivity extends AppCompatActivity implements TemplateXlsxAdapter.OnTemplateListener, CopyFileTask.OnCopyFileListener
{
    /**
     * Intent extra key read in setUpView; the expected values are TYPE_EXCEL, TYPE_WORD and
     * TYPE_POWERPOINT.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final int TYPE_EXCEL = 1;
    public static final int TYPE_WORD = 2;
    public static final int TYPE_POWERPOINT = 3;

    private RecyclerView recyclerView;
    private TemplateXlsxAdapter adapter;
    private List<TemplateXlsxItem> mList = new ArrayList<>();
    /**
     * Index into mList of the chosen template; -1 means nothing is chosen yet, which startCreate
     * rejects with a toast.
     */
    private int mCurPosition = -1;

    /**
     * Drives which template list is loaded, the layout and colors, the ad choice and the copy
     * target; it stays EXCEL unless setUpView finds a matching intent value.
     */
    protected CopyFileTask.TYPE mType = CopyFileTask.TYPE.EXCEL;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_xlsx);
        setUpView();
        // The asset-delivery screen loads the list itself, once its template pack is there.
        if (getClass() == TemplateXlsxActivity.class) {
            loadTemplate();
        }
    }

    private void setUpView()
    {
        if (getIntent() != null)
        {
            // A missing extra falls back to TYPE_EXCEL, and an unknown value matches no case, so
            // mType keeps its EXCEL default.
            int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_EXCEL);
            switch (type)
            {
                case TYPE_POWERPOINT:
                    mType = CopyFileTask.TYPE.POWERPOINT;
                    break;

                case TYPE_WORD:
                    mType = CopyFileTask.TYPE.WORD;
                    break;

                case TYPE_EXCEL:
                    mType = CopyFileTask.TYPE.EXCEL;
                    break;
            }
        }
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
    }

    protected void loadTemplate()
    {
        // mList is replaced here, so the adapter must be built after this line; otherwise it would
        // show a different list from the one startCreate indexes into.
        mList = new CopyFileTask(this).getListTemplateFromAssetDelivery(mType);
        recyclerView = findViewById(R.id.recyclerview);
        // Presentation templates show in a single column, the other types in a two-column grid.
        // Each branch picks either the seasonal drawable or a flat header color, and always sets
        // the status bar color.
        if (mType == CopyFileTask.TYPE.POWERPOINT)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (RemoteConfigUtil.isUseThemeChristmas()){
                findViewById(R.id.background_layout_top).setBackgroundResource(R.drawable.bg_choose_template_power);
            }else {
                findViewById(R.id.bg_toolbar_choose_template).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(this, R.color.color_template_ppt));
            }
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_template_ppt));
        }
        else if (mType == CopyFileTask.TYPE.EXCEL)
        {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (RemoteConfigUtil.isUseThemeChristmas()){
                findViewById(R.id.background_layout_top).setBackgroundResource(R.drawable.bg_choose_template_xlsx);
            }else {
                findViewById(R.id.bg_toolbar_choose_template).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        else
        {
            // Any type other than POWERPOINT and EXCEL gets the grid, but only WORD also gets
            // header and status bar styling here.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (mType == CopyFileTask.TYPE.WORD)
            {
                if (RemoteConfigUtil.isUseThemeChristmas()){
                    findViewById(R.id.background_layout_top).setBackgroundResource(R.drawable.bg_choose_template_doc);
                }else {
                    findViewById(R.id.bg_toolbar_choose_template).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(this, R.color.color_template_docx));
                }
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_template_docx));
            }
        }

        // The current selection is passed in so the adapter can mark it; on first load it is -1.
        adapter = new TemplateXlsxAdapter(this, mList, mCurPosition, mType).setListener(this);
        adapter.setOnAdShowListener(new TemplateXlsxAdapter.OnAdShowListener() {
            @Override
            public void onAdShow() {
                // Hiding the ad slot waits 300 ms after the adapter reports its own ad showing,
                // while restoring the slot on hide happens at once.
                recyclerView.postDelayed(() -> showAdBanner(false), 300);
            }

            @Override
            public void onAdHide() {
                showAdBanner(true);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_accept).setOnClickListener(view -> createFile());

        initAds();
    }

    private void showAdBanner(boolean show) {
        findViewById(R.id.native_view).setVisibility(show? View.VISIBLE: View.GONE);
    }

    private void initAds() {
        // Ad choice: when both remote flags are set, a medium-rectangle banner is shown. Otherwise
        // presentations always get a collapsible banner, and other types follow
        // getStyleAdsTemplate, where styles 1 to 4 each map to one format and any other value
        // shows nothing. key is used only by native styles 1 and 4.
        if (RemoteConfigUtil.isUseNativeLanguageAtTemplate()
                && RemoteConfigUtil.XLSXViewer_Native_language()) {
            AdsUtil.addAdmobBannerCustom(this, findViewById(R.id.native_view),
                    AdsUtil.getKeyBannerAd(this, "BANNER_NATIVE_LANGUAGE"),
                    AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        } else {
            String key = "NATIVE_TEMPLATE";
            if (RemoteConfigUtil.isUseNativeLanguageAtTemplate()) {
                key = ConstantsAd.getTypeNativeLanguage(RemoteConfigUtil.isUseNativeLanguageNew());
            }
            if (mType == CopyFileTask.TYPE.POWERPOINT) {
                AdsUtil.addCollapsibleBanner(this, findViewById(R.id.native_view),
                        AdsUtil.getKeyCollapsibleBannerTemplate(this));
            } else {
                long style = RemoteConfigUtil.getStyleAdsTemplate();
                if (style == 1) {
                    AdsUtil.showNativeAds(this, key, findViewById(R.id.native_view),
                            R.layout.admob_native_language, R.layout.shimmer_native_language);
                } else if (style == 2) {
                    AdsUtil.addCollapsibleBanner(this, findViewById(R.id.native_view),
                            AdsUtil.getKeyCollapsibleBannerTemplate(this));
                } else if (style == 3) {
                    AdsUtil.addAdmobBannerCustom(this, findViewById(R.id.native_view),
                            AdsUtil.getKeyBannerAd(this, "BANNER_TEMPLATE"),
                            AdmobBanner.SIZE.MEDIUM_RECTANGLE);
                } else if (style == 4) {
                    AdsUtil.showNativeAds(
                            this, key, findViewById(R.id.native_view),
                            R.layout.admob_native_normal_4, R.layout.shimmer_native_normal_4);
                }
            }
        }
    }

    @Override
    public void onItemClicked(TemplateXlsxItem file, int position)
    {
        // Only records the choice; nothing is copied or opened until the accept button runs
        // createFile.
        mCurPosition = position;
    }

    private boolean isShowRating() {
        int countTemplate = SharePrefUtils.getPrefRatedAppTemplate(this);
        boolean isRated = SharePrefUtils.getPrefRatedApp(this);

        // The counter has already been raised by createFile, so the dialog appears on the 3rd, 6th
        // and 9th accept press unless the app is marked rated. Example: stored 2, createFile
        // writes 3, and this returns true.
        return !isRated && (countTemplate == 3 || countTemplate == 6 || countTemplate == 9);
    }

    private void createFile()
    {
        // The counter rises on every accept press, even when no template is selected and
        // startCreate only shows a toast.
        SharePrefUtils.putPrefRatedAppTemplate(this, SharePrefUtils.getPrefRatedAppTemplate(this) + 1);
        if (isShowRating()) {
            // Choosing later goes on to startCreate. The rating path creates no file; it only
            // turns off the app-resume ad.
            new RatingAppDialog(this, new RatingCallbackListener() {
                @Override
                public void onLaterCallback() {
                    startCreate();
                }

                @Override
                public void onRatingCallback() {
                    AppOpenManager.getInstance().disableAppResume();
                }
            }).show();
        } else {
            startCreate();
        }
    }

    private void startCreate() {
        // Catches both the -1 "nothing chosen" state and a position beyond the end of the list.
        if (mCurPosition < 0 || mCurPosition >= mList.size())
        {
            Toast.makeText(this, getString(R.string.please_select_a_file), Toast.LENGTH_SHORT).show();
            return;
        }
        TemplateXlsxItem f = mList.get(mCurPosition);
        if (f == null) return;
        // The code goes on only when hasStoragePermission returns true. Otherwise it asks for
        // all-files access and stops.
        if (!PermissionUtil.hasStoragePermission(this))
        {
            Toast.makeText(this, getString(R.string.allow_access_to_manage_all_file), Toast.LENGTH_SHORT).show();
            return;
        }
        // An asset path means the template ships with the app and must be copied to the location
        // from getFileXlsxTemplate first. If it is already there, onCopyFileDone is called
        // directly so both paths share one check. A null asset path means the item is a file on
        // disk, reached by its absolute path.
        if (f.getAssetPath() != null)
        {
            File f2 = CopyFileTask.getFileXlsxTemplate(this, f.getAssetPath());
            if (!f2.exists())
            {
                CopyFileTask task = new CopyFileTask(this);
                task.setListener(this);
                task.load(f.getAssetPath(), mType);
            }
            else
            {
                onCopyFileDone(f.getAssetPath());
            }
        }
        else
        {
            File file = new File(f.getAbsolutePath());
            if (!file.exists())
            {
                Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
                return;
            }

            openFile(file);
        }
    }

    @Override
    public void onCopyFileDone(final String assetPath)
    {
        // Recomputes the same destination as startCreate and checks it again, because a copy run
        // may have produced no file.
        final File f2 = CopyFileTask.getFileXlsxTemplate(this, assetPath);
        if (!f2.exists())
        {
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
            return;
        }
        openFile(f2);
    }

    private void openFile(final File file) {
        // The editor is started only from onAdClosed, never directly here. onResetAds clears the
        // cached interstitial for this key and loads a new one.
        String key = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(this, key, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ExcelUtils.editDocument(TemplateXlsxActivity.this, file);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(key, null);
                AdsUtil.loadAdInterstitial(TemplateXlsxActivity.this, key);
            }
        });
    }
}
