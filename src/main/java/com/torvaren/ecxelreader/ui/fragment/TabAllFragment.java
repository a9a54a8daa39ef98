/*
 * Shows one document category from the lists held in MyApplication, chosen by the type passed to
 * newInstance. setUpView calls LoadListTask, which either copies a list that is already filled or
 * starts a LoadSplashTask scan. After that, EventBus strings call updateList, call SortList or
 * start a new scan. updateList copies the chosen shared list into mListDocument, which the
 * DocumentAdapter displays, so changes to a shared list appear only after the next updateList.
 * SortList sorts the shared list in place off the main thread and then calls updateList.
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
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.task.LoadSplashTask;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.PermissionUtil;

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

public class TabAllFragment extends BaseFragment {

    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Stores the type in the arguments so onCreate can read it back; for example newInstance(1)
     * gives mType 1, and updateList then shows MyApplication.mListPDF.
     */
    public static TabAllFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        TabAllFragment fragment = new TabAllFragment();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter's own list object, separate from the MyApplication lists; updateList clears and
     * refills it each time.
     */
    private List<DocumentItem> mListDocument = new ArrayList<>();
    private RecyclerView recyclerView;
    private View layoutNoFile;
    private View layoutPermission;
    private LottieAnimationView lottieAnimationView;
    private ProgressBar progressBar;
    private DocumentAdapter adapter;
    /**
     * Holds the running sort so that onDestroyView can dispose it.
     */
    private Disposable disposable;
    // 0 all, 1 pdf, 2 word, 3 excel, 4 powerpoint, 5 epub
    private int mType = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType keeps its default of 3, so the tab shows
        // MyApplication.mListExcel.
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DocumentAdapter(mContext, mListDocument, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        layoutNoFile = view.findViewById(R.id.layout_no_file);
        layoutPermission = view.findViewById(R.id.layout_permission);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        progressBar = view.findViewById(R.id.progress_bar);

        // If no listener was set, the click does nothing.
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(v -> {
            if(listener != null) {
                listener.onGotoSettingClicked();
            }
        });

        // Runs last, so the views that LoadListTask and updateList toggle have already been found.
        LoadListTask();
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

    /**
     * Registration lasts from attach to detach, which is longer than the view exists, so an event
     * can arrive before onViewCreated while the view fields are still null; each view access here
     * and in the called methods checks for null for that reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String s) {
        // Any string not matched by a case below falls through the switch and is ignored.
        if (TextUtils.isEmpty(s)) return;
        switch (s) {
            // Shows progress and hides the permission layout while a scan runs; the list itself
            // changes only on a later update event.
            case "EVENT_BUS_UPDATE_START_LOADING_SPLASH":
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                if (layoutPermission != null) layoutPermission.setVisibility(View.GONE);
                break;
            case "EVENT_BUS_UPDATE_LOAD_SPLASH":
            case "EVENT_BUS_UPDATE_LIST":
                updateList();
                break;
            case "EVENT_BUS_UPDATE_SORT":
                SortList();
                break;
            case "on_save_file_complete":
                // Starts a new scan instead of copying the lists directly.
                new LoadSplashTask(mContext).load();
                break;
        }
    }

    /**
     * When PermissionUtil.hasStoragePermission returns false, the permission layout is shown and
     * nothing is loaded.
     */
    private void LoadListTask() {
        if (!PermissionUtil.hasStoragePermission(mContext)) {
            if (layoutPermission != null) layoutPermission.setVisibility(View.VISIBLE);
            return;
        } else {
            if (layoutPermission != null) layoutPermission.setVisibility(View.GONE);
        }

        // While MyApplication.isLoadingSplash is set, no second scan is started; only progress is
        // shown, and the list waits for an update event.
        if (MyApplication.isLoadingSplash.get()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // Whether a scan is needed is decided from the Excel list's size alone, for every mType.
        // For example, with a filled Excel list and an empty PDF list, the PDF tab copies the
        // empty list at once without scanning.
        if (MyApplication.mListExcel.size() > 0) {
            updateList();
        } else {
            new LoadSplashTask(mContext).load();
        }
    }

    private void updateList() {
        List<DocumentItem> list;
        // Any mType outside 0 to 5 gets a new empty list, so the tab shows the no-file layout.
        switch (mType) {
            case 0:
                list = MyApplication.mListAllDocument;
                break;
            case 1:
                list = MyApplication.mListPDF;
                break;
            case 2:
                list = MyApplication.mListWord;
                break;
            case 4:
                list = MyApplication.mListPowerpoint;
                break;
            case 5:
                list = MyApplication.mListEpub;
                break;
            case 3:
                list = MyApplication.mListExcel;
                break;
            default:
                list = new ArrayList<>();
                break;
        }
        mListDocument.clear();
        // ExcelUtils.sortList holds the same lock while it reorders the list on the io scheduler.
        synchronized (list) {
            mListDocument.addAll(list);
        }
        // notifyDataSetChanged redraws every row because the whole copy was replaced.
        if (adapter != null) adapter.notifyDataSetChanged();

        // The empty-state check reads the size of the shared list after the copy.
        if (layoutNoFile != null) layoutNoFile.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // The animation is started and set to loop on every update, even when the no-file layout
        // stays hidden.
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * Sorts the shared list for mType in place on the io scheduler, then copies the new order into
     * the adapter on the main thread; a failed sort copies the list as it is. An unknown type sorts
     * nothing but still completes. The sort ends with the view.
     */
    private void SortList() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        // The callable returns a fixed string because RxJava's fromCallable does not accept a null
        // result; onNext ignores the value.
        Observable.fromCallable(() -> {
            switch (mType) {
                case 0:
                    ExcelUtils.sortList(MyApplication.mListAllDocument, mContext);

                    break;
                case 1:
                    ExcelUtils.sortList(MyApplication.mListPDF, mContext);
                    break;
                case 2:
                    ExcelUtils.sortList(MyApplication.mListWord, mContext);
                    break;
                case 4:
                    ExcelUtils.sortList(MyApplication.mListPowerpoint, mContext);
                    break;
                case 5:
                    ExcelUtils.sortList(MyApplication.mListEpub, mContext);
                    break;
                case 3:

                    ExcelUtils.sortList(MyApplication.mListExcel, mContext);
                    break;
            }
            return "sort list";
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String dir) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        updateList();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        updateList();
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After disposal neither onError nor onComplete is delivered, so updateList is not called
        // after the view is gone.
        if (disposable != null) disposable.dispose();
    }

    /**
     * Set by the host through setListener; it is not stored in the arguments Bundle.
     */
    private OnTabAllFragmentListener listener = null;

    /**
     * Returns this so the call can be chained after newInstance, as in
     * newInstance(3).setListener(l).
     */
    public TabAllFragment setListener(OnTabAllFragmentListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTabAllFragmentListener {
        void onGotoSettingClicked();
    }
}
