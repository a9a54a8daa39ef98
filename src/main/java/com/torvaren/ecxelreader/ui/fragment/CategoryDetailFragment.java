/*
 * Shows one category's documents, passed in as a fragment argument, with a count and an
 * empty-state view. The list starts from the category's own list. Tapping add shows an
 * interstitial and, once it closes, opens AddFileFragment for the same category. While attached,
 * the fragment listens on EventBus for the update string that AddFileFragment posts after saving,
 * then reloads the category from the database and refreshes both mList and the category's own
 * list.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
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

public class CategoryDetailFragment extends BaseFragment {
    private static final String EXTRA_ITEM = " EXTRA_ITEM";
    private CategoryItem mItem = null;
    /**
     * Backs the adapter directly; reloads clear and refill it in place so the adapter sees the
     * change.
     */
    private List<DocumentItem> mList = new ArrayList<>();
    private TextView tvCategoryName;
    private TextView tvCnt;
    private View layoutNoFile;
    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    private Disposable disposable;

    public static CategoryDetailFragment newInstance(CategoryItem item) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mItem = getArguments().getParcelable(EXTRA_ITEM);
            if (mItem != null) {
                // Copies only a non-empty list; a null or empty one leaves mList empty.
                if (mItem.getList() != null && mItem.getList().size() > 0) {
                    mList.addAll(mItem.getList());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        tvCategoryName = view.findViewById(R.id.tv_category_name);
        tvCnt = view.findViewById(R.id.tv_cnt);
        layoutNoFile = view.findViewById(R.id.layout_no_file);

        recyclerView = view.findViewById(R.id.recyclerview);

        adapter = new DocumentAdapter(mContext, mList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        if (mItem != null) {
            tvCategoryName.setText(mItem.getCategoryName());
        }

        updateCnt();

        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());

        view.findViewById(R.id.tv_add).setOnClickListener(v -> showInter());

        // The ad is set up only if the category had documents at view creation; a later reload
        // does not add one.
        if (mList.size() >= 1) {
            initNative(view);
        }
    }

    /**
     * AddFileFragment opens only from onAdClosed; onResetAds sets the stored interstitial for this
     * key to null and requests another.
     */
    private void showInter() {
        String key = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, key, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) mContext).addFragment(AddFileFragment.newInstance(mItem), false);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(key, null);
                AdsUtil.loadAdInterstitial(mContext, key);
            }
        });
    }

    /**
     * Home style id 1 shows a banner in native_view, and any other value shows the home native ad.
     */
    private void initNative(View view) {
        long id = RemoteConfigUtil.getStyleAdsHome();
        if (id == 1) {
            AdsUtil.addAdmobBanner(mContext, view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(mContext, "BANNER_HOME"));
        } else {
            AdsUtil.showNativeAds(mContext, "NATIVE_HOME", view.findViewById(R.id.native_view), R.layout.admob_native_normal, R.layout.shimmer_native_normal);
        }
    }

    /**
     * Shows the count with the files label; the empty-state view is visible only when the count is
     * zero.
     */
    private void updateCnt() {
        if (tvCnt != null)
            tvCnt.setText(mList.size() + " " + getString(R.string.files));
        if (layoutNoFile != null)
            layoutNoFile.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so the update posted by AddFileFragment's save reaches
        // this fragment for as long as it stays attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; empty strings and any string other than the update one are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String s) {
        if (TextUtils.isEmpty(s)) return;
        if (s.equals("EVENT_BUS_UPDATE_CATEGORY")) {
            LoadListTask();
        }
    }

    /** A new load replaces one still running; the DAO is closed once a load ends or is disposed. */
    private void LoadListTask() {
        if (disposable != null) disposable.dispose();
        MyDAO dao = new MyDAO(mContext);
        dao.open();
        disposable = Observable.fromCallable(new Callable<List<DocumentItem>>() {
                    @Override
                    public List<DocumentItem> call() {
                        // The query uses mItem's category name, so mItem must be non-null when
                        // this runs.
                        return dao.getAllDocumentFromCategory(mContext, mItem.getCategoryName());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dao::close)
                .subscribe(listResult -> {
                    mList.clear();
                    mList.addAll(listResult);
                    if (mItem != null) {
                        // The category's own list is refilled too, so opening AddFileFragment
                        // again pre-selects the set just saved.
                        mItem.getList().clear();
                        mItem.getList().addAll(listResult);
                    }
                    updateCnt();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();

                    // The single emission has arrived, so disposing here ends the finished
                    // subscription and triggers doFinally.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                });
    }

}
