/*
 * Lists the documents of one folder, chosen by a key into the shared MyApplication.mMapFolder,
 * with the folder's name as the screen title. newInstance stores key and title as arguments.
 * onCreate reads them and takes that folder's list from the map, and setUpView hands it to a
 * DocumentAdapter in a vertical list. While attached, an "EVENT_BUS_UPDATE_LIST" event rereads the
 * map entry: an empty or missing entry closes the screen, any other refreshes it.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.util.AdsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFolderFragment extends BaseFragment {

    private static final String EXTRA_BUNDLE_KEY = "EXTRA_BUNDLE_KEY";
    private static final String EXTRA_BUNDLE_NAME = "EXTRA_BUNDLE_NAME";

    private FrameLayout nativeView;
    private View layoutNoFile;
    private List<DocumentItem> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    /**
     * Empty defaults are kept when the fragment has no arguments; updateList then looks up the
     * empty key.
     */
    private String mKey = "";
    private String mFolderName = "";
    private LottieAnimationView lottieAnimationView;

    public DetailFolderFragment() {
    }

    public static DetailFolderFragment newInstance(String key, String title) {
        Bundle args = new Bundle();
        args.putString(EXTRA_BUNDLE_KEY, key);
        args.putString(EXTRA_BUNDLE_NAME, title);
        DetailFolderFragment fragment = new DetailFolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFolderName = getArguments().getString(EXTRA_BUNDLE_NAME);
            mKey = getArguments().getString(EXTRA_BUNDLE_KEY);
            // mList is the map's own list object, so the adapter shows that exact list.
            mList = MyApplication.mMapFolder.get(mKey);
            // A key missing from the map gives an empty list, so the adapter never receives null.
            if (mList == null) mList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        nativeView = view.findViewById(R.id.native_view);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DocumentAdapter(mContext, mList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        layoutNoFile = view.findViewById(R.id.layout_no_file);
        lottieAnimationView = view.findViewById(R.id.lottie_view);

        // With an empty or null name the title keeps the layout's own text.
        if (!TextUtils.isEmpty(mFolderName)) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText("" + mFolderName);
        }

        // An ad is added only when the folder holds two or more documents; with 0 or 1 the slot
        // stays empty.
        if (mList.size() > 1) {
            initNative();
        }
    }

    private void initNative() {
        if (nativeView == null) return;
        // Style 1 shows a "BANNER_HOME" banner; any other style value shows the "NATIVE_HOME"
        // native ad with the normal layout.
        if (RemoteConfigUtil.getStyleAdsHome() == 1L) {
            //GoogleBanner
            AdsUtil.addAdmobBanner(mContext, nativeView, AdsUtil.getKeyBannerAd(mContext, "BANNER_HOME"));
        } else {
            AdsUtil.showNativeAds(mContext, "NATIVE_HOME", nativeView, R.layout.admob_native_normal, R.layout.shimmer_native_normal);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration spans onAttach to onDetach, so updateList can run before the views exist;
        // it checks each view field for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String event) {
        if (TextUtils.isEmpty(event)) return;
        if (event.equals("EVENT_BUS_UPDATE_LIST")) {
            updateList();
        }
    }

    public void updateList() {
        // Rereads the folder by mKey, so changes to the shared map made since onCreate are picked
        // up.
        List<DocumentItem> list = MyApplication.mMapFolder.get(mKey);
        // A missing or empty list pops this screen (and any above it) instead of showing an empty
        // state; once it is popped, a later pop finds it no more.
        if (list == null || list.size() == 0) {
            ((MainActivity) mContext).popBackStackFragment(this);
        } else {
            this.mList = list;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (layoutNoFile != null) {
                layoutNoFile.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }
            if (lottieAnimationView != null) {
                // The empty-state animation is started and set to repeat without end.
                lottieAnimationView.playAnimation();
                lottieAnimationView.setRepeatCount(Animation.INFINITE);
            }
        }
    }
}
