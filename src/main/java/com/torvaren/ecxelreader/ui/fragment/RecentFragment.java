/*
 * Shows the recently opened documents in a list backed by the shared MyApplication.mListRecent.
 * LoadListTask reuses that shared list when it already has entries. Otherwise it runs
 * ExcelUtils.getListRecent on an IO thread, then shows MyApplication.mListRecent on the main
 * thread, whether the call completed or failed. An EventBus string "EVENT_BUS_UPDATE_RECENT"
 * repeats the load, and the subscription lives from onAttach to onDetach.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.ExcelUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    /**
     * Backing list held by the adapter. It is refilled in place, so it must remain the same
     * object.
     */
    private List<DocumentItem> mList = new ArrayList<>();
    private View layoutNoFile;
    private LottieAnimationView lottieAnimationView;
    /**
     * Handle of the running background load, kept so onDestroyView can cancel it.
     */
    private Disposable disposable;

    public RecentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DocumentAdapter(mContext, mList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        layoutNoFile = view.findViewById(R.id.layout_no_file);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        LoadListTask();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration spans attach to detach, which is longer than the view's life, so an event
        // can arrive before or after the views exist. The null checks in updateList cover that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(@NonNull String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals("EVENT_BUS_UPDATE_RECENT")) {
            LoadListTask();
        }
    }


    private void LoadListTask() {
        // When the shared list already has entries, the event only redisplays them; getListRecent
        // runs again only when the list is empty.
        if (MyApplication.mListRecent.size() != 0) {
            updateList(MyApplication.mListRecent);
            return;
        }

        // The returned string is never used; only completion or error matters to the observer.
        Observable.fromCallable(() -> {
                    ExcelUtils.getListRecent(mContext);
                    return "Load list";
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Shows what was read, or the no-file layout.
                        updateList(MyApplication.mListRecent);
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        updateList(MyApplication.mListRecent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        if (disposable != null) disposable.dispose();
    }

    /**
     * Copies into mList because the adapter holds that list. The argument must not be mList
     * itself, since clear runs first. An empty list shows layoutNoFile, and the animation restarts
     * on every update, looping without end.
     */
    private void updateList(List<DocumentItem> list) {
        mList.clear();
        mList.addAll(list);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (layoutNoFile != null) {
            layoutNoFile.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        }

        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        }
    }


}
