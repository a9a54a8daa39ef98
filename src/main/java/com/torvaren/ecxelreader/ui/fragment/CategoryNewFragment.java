/*
 * Shows the user's categories in a two-column grid loaded through MyDAO. It also shows favorite
 * and folder counts, with buttons for favorites, the internal folder list and creating a category.
 * Each of those moves to another screen only inside an interstitial's onAdClosed callback.
 * onResetAds clears the cached interstitial of that type and loads a new one. While attached, the
 * fragment takes EventBus string events that refresh the favorite count or reload the category
 * list. mList is shared with the CategoryAdapter and refilled in place by each load.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.adapter.CategoryAdapter;
import com.torvaren.ecxelreader.util.KeyboardUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryNewFragment extends BaseFragment {

    private CategoryAdapter adapter;

    /**
     * The adapter holds this same list object, so loads clear and refill it instead of assigning a
     * new list, which the adapter would not see.
     */
    private List<CategoryItem> mList = new ArrayList<>();
    private View progressBar;
    private RecyclerView recyclerView;
    /**
     * Subscription of the category load in progress, kept so a newer load can cancel it.
     */
    private Disposable disposable;
    private TextView tvFavoriteCnt;
    private TextView tvFolderCnt;

    public CategoryNewFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        initNative(view);
        tvFavoriteCnt = view.findViewById(R.id.tv_cnt);
        tvFolderCnt = view.findViewById(R.id.tv_cnt_folder);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new CategoryAdapter(mContext, mList, true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);

        // The folder count is read once from MyApplication.mFolderPathKeys when the view is built;
        // no event here updates it.
        tvFolderCnt.setText(MyApplication.mFolderPathKeys.size() + " " + getString(R.string.folders));

        updateFavorite();

        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());
        view.findViewById(R.id.btn_favorite).setOnClickListener(v -> showFavorite());
        view.findViewById(R.id.btn_add_category).setOnClickListener(v -> showDialogCreateCategory());
        view.findViewById(R.id.btn_internal).setOnClickListener(v -> showInternal());

        if (RemoteConfigUtil.isUseThemeChristmas()) {
            view.findViewById(R.id.bg_tool_bar_folder).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            view.findViewById(R.id.bg_tool_bar_folder).setVisibility(View.INVISIBLE);
        }

        // Runs last, after progressBar and adapter exist, so the load can show progress and notify
        // the adapter.
        LoadListTask();
    }

    private void showInternal() {
        // The interstitial type depends on a remote flag. showFavorite and showInter compute it
        // the same way, so all three navigations share one ad slot.
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        // Opening FolderFragment happens only in onAdClosed, so it waits until the ad helper
        // reports that the interstitial has closed.
        Ads.getInstance().showInterstitialFunction(mContext, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) mContext).addFragment(new FolderFragment(), false);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(mContext, typeInter);
            }
        });
    }


    private void showFavorite() {
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        // Same interstitial flow as showInternal, but it opens FavoriteFragment with true as
        // addFragment's second argument.
        Ads.getInstance().showInterstitialFunction(mContext, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) mContext).addFragment(new FavoriteFragment(), true);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(mContext, typeInter);
            }
        });
    }

    private void initNative(View view) {
        if (RemoteConfigUtil.isUseNativeLanguageAtFolder() && RemoteConfigUtil.XLSXViewer_Native_language()) {
            // Matches CategoryFragment's ad selection, except that this combined-flag banner uses
            // LARGE_BANNER instead of MEDIUM_RECTANGLE.
            AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireActivity(), "BANNER_NATIVE_LANGUAGE"), AdmobBanner.SIZE.LARGE_BANNER);
        } else {
            long style = RemoteConfigUtil.getStyleAdsFolder();
            String typeNativeLanguage = RemoteConfigUtil.isUseNativeLanguageAtFolder() ?
                    ConstantsAd.getTypeNativeLanguage(RemoteConfigUtil.isUseNativeLanguageNew()) : "NATIVE_FOLDER";
            if (style == 1) {
                //Admob Medium-1
                AdsUtil.showNativeAds(mContext, typeNativeLanguage, view.findViewById(R.id.native_view), R.layout.admob_native_button_above, R.layout.shimmer_native_language);
            } else if (style == 2) {
                //Admob Medium-2
                AdsUtil.showNativeAds(mContext, typeNativeLanguage, view.findViewById(R.id.native_view), R.layout.admob_native_normal_2, R.layout.shimmer_native_normal);
            } else if (style == 3) {
                //Collapsible Banner
                AdsUtil.addCollapsibleBanner(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyCollapsibleBannerFolder(requireContext()));
            } else if (style == 4) {
                //GoogleBanner
                AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireContext(), "BANNER_FOLDER"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
            }
        }
    }

    private void showDialogCreateCategory() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_category);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background drops the default dialog frame, so only the
            // layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EditText edtCreate = dialog.findViewById(R.id.edt_create);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.tv_oke).setOnClickListener(view -> {
            String name = edtCreate.getText().toString();
            // An empty or all-space name only shows a toast and leaves the dialog open for
            // another try.
            if (TextUtils.isEmpty(name.trim())) {
                Toast.makeText(mContext, getString(R.string.name_cannot_blank), Toast.LENGTH_SHORT).show();
            } else {
                // A DAO is opened for each confirm click and closed in finally, even when the
                // check or the insert throws. Exceptions are only printed.
                MyDAO dao = new MyDAO(mContext);
                dao.open();
                try {
                    // The trimmed name is used for both the duplicate check and storage, so "
                    // Budget " is stored as "Budget" and clashes with an existing "Budget".
                    String nameCate = name.trim();
                    if (dao.checkCategoryAvailable(nameCate)) {
                        Toast.makeText(mContext, getString(R.string.category_already_exists), Toast.LENGTH_SHORT).show();
                    } else {
                        // The keyboard is hidden and the dialog dismissed before the insert. If
                        // addCategoryDB throws, the dialog is already gone and only the stack
                        // trace is printed.
                        KeyboardUtil.hideKeyboard(mContext, edtCreate);
                        dialog.dismiss();
                        dao.addCategoryDB(mContext, nameCate);
                        Toast.makeText(mContext, getString(R.string.create_success), Toast.LENGTH_SHORT).show();
                        // Runs only after a successful insert. It leads to AddFileFragment for the
                        // new category once the interstitial closes.
                        showInter(nameCate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dao.close();
                }
            }
        });
        dialog.show();
    }

    private void showInter(String categoryName) {
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The item is built from the name with an empty file list; it is not read back
                // from the database.
                CategoryItem item = new CategoryItem(categoryName, new ArrayList<>());
                ((MainActivity) mContext).addFragment(AddFileFragment.newInstance(item), false);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(mContext, typeInter);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration spans onAttach to onDetach, so events can arrive before the views exist.
        // updateFavorite and LoadListTask check their view fields for null for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as the view updates in both handlers require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String event) {
        // Null, empty and unrecognised strings are ignored.
        if (TextUtils.isEmpty(event)) return;
        if (event.equals("EVENT_BUS_UPDATE_FAVORITE")) {
            updateFavorite();
        } else if (event.equals("EVENT_BUS_UPDATE_CATEGORY")) {
            LoadListTask();
        }
    }

    private void updateFavorite() {
        if (tvFavoriteCnt != null) {
            // The count comes from the shared MyApplication.mListFavorite, for example 3 entries
            // gives "3 " followed by the files string.
            tvFavoriteCnt.setText(MyApplication.mListFavorite.size() + " " + getString(R.string.files));
        }
    }


    /**
     * The DAO opens on the calling thread, the query runs on the io scheduler, and results are
     * applied on the main thread. The DAO is closed once the load ends, fails or is disposed, and a
     * new load replaces one still running.
     */
    private void LoadListTask() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (disposable != null) {
            // Cancelling the previous load also ends its stream, and its doFinally closes that
            // load's own DAO.
            disposable.dispose();
        }
        // Each load gets its own DAO, so closing one load's DAO never affects another load.
        MyDAO dao = new MyDAO(mContext);
        dao.open();
        disposable = Observable.fromCallable(
                        new Callable<List<CategoryItem>>() {
                            @Override
                            public List<CategoryItem> call() {
                                // Defaults are seeded only on the first load. The flag is cleared
                                // before seeding, so the loads that seeding's update events start
                                // skip it.
                                if (SharePrefUtils.getPrefIsFirstCreateCategory(mContext)) {
                                    SharePrefUtils.putPrefIsFirstCreateCategory(mContext, false);
                                    dao.createCategoryDefault(mContext);
                                }
                                return dao.getListCategory(mContext);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dao::close)
                .subscribe(categoryItems -> {
                    // On success the grid's contents are swapped for the fresh query result and
                    // the whole adapter is redrawn.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    mList.clear();
                    mList.addAll(categoryItems);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The load disposes its own subscription once the list is applied.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }, throwable -> {
                    // On failure only the progress bar is hidden; mList and the grid keep whatever
                    // the previous load left.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
