/*
 * Shows the folder paths collected in MyApplication.mFolderPathKeys as a list, with a looping
 * empty-state animation when there are none. It never starts a storage scan itself. setUpView
 * calls updateList once, and later EventBus strings either show progress while a scan runs or call
 * updateList again. updateList copies the current keys into mList, which FolderAdapter displays.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.ui.adapter.FolderAdapter;
import com.torvaren.ecxelreader.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFolderFragment extends BaseFragment {

    private View layoutNoFile;
    private LottieAnimationView lottieAnimationView;
    private ProgressBar progressBar;
    private FolderAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * FolderAdapter's backing list; only updateList changes its contents.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        layoutNoFile = view.findViewById(R.id.layout_no_file);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new FolderAdapter(mContext, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        updateList();
    }

    @Override
    public void onAttach(Context context) {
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
        // Strings other than the three handled below are ignored.
        if (TextUtils.isEmpty(s)) return;
        switch (s) {
            case "EVENT_BUS_UPDATE_START_LOADING_SPLASH":
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                break;
            case "EVENT_BUS_UPDATE_LOAD_SPLASH":
            case "EVENT_BUS_UPDATE_LIST":
                updateList();
                break;
        }
    }

    private void updateList() {
        // When hasStoragePermission returns false, this fragment only shows the no-file layout; it has
        // no separate permission layout.
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            if (layoutNoFile != null) layoutNoFile.setVisibility(View.VISIBLE);
            return;
        }

        // While a scan runs, only progress is shown; mList keeps its old contents until an update
        // event calls updateList again.
        if (MyApplication.isLoadingSplash.get()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            return;
        }
        mList.clear();
        // A null key collection leaves mList empty, which leads to the no-file layout below.
        if (MyApplication.mFolderPathKeys != null) mList.addAll(MyApplication.mFolderPathKeys);
        // If either view is missing, the method returns here without notifying the adapter or
        // hiding progress.
        if(layoutNoFile == null || lottieAnimationView == null) return;
        if (mList.size() > 0) {
            layoutNoFile.setVisibility(View.GONE);
        } else {
            layoutNoFile.setVisibility(View.VISIBLE);
            // The animation starts and loops only when the no-file layout is shown.
            lottieAnimationView.playAnimation();
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        }

        if (adapter != null) adapter.notifyDataSetChanged();
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
