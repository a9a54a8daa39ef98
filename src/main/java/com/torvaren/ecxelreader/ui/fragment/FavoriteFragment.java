package com.torvaren.ecxelreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.util.AdsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the favourite documents kept in MyApplication.mListFavorite, refreshed by EventBus string
 * events.
 */
public class FavoriteFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    /**
     * The adapter shares mList; updateList refills it in place.
     */
    private final List<DocumentItem> mList = new ArrayList<>();

    public FavoriteFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DocumentAdapter(mContext, mList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        updateList();

        if (mList.size() >= 1) {
            initNative(view);
        }
    }

    private void initNative(View view) {
        // Style 1 shows a banner; any other value shows the native layout.
        if (RemoteConfigUtil.getStyleAdsHome() == 1L) {
            AdsUtil.addAdmobBanner(mContext, view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(mContext, "BANNER_HOME"));
        } else {
            AdsUtil.showNativeAds(mContext, "NATIVE_HOME", view.findViewById(R.id.native_view), R.layout.admob_native_normal, R.layout.shimmer_native_normal);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String s) {
        if (TextUtils.isEmpty(s)) return;
        switch (s) {
            case "EVENT_BUS_UPDATE_FAVORITE":
            case "EVENT_BUS_UPDATE_LIST":
            case "EVENT_BUS_UPDATE_LOAD_SPLASH":
                updateList();
                break;
        }
    }

    private void updateList() {
        mList.clear();
        if (MyApplication.mListFavorite != null) mList.addAll(MyApplication.mListFavorite);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
