/*
 * Searches all known documents by title. On setup, the full list comes from
 * MyApplication.mListAllDocument. If the splash load is still running, a progress bar shows until
 * the "EVENT_BUS_UPDATE_LOAD_SPLASH" event delivers the list. Each text change and the keyboard
 * search action copy the query into mText and run filter, which hands the matches to the adapter's
 * filterList. The keyboard opens on setup and is hidden on a list touch, on the search action and
 * in onStop.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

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
import com.torvaren.ecxelreader.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    /**
     * Full copy of the document list. filter always scans this list, never the previous result, so
     * deleting characters widens the matches again.
     */
    private List<DocumentItem> mListDocument = new ArrayList<>();
    private View layoutNoFile;
    private LottieAnimationView lottieAnimationView;
    private EditText editText;
    private ProgressBar progressBar;
    /**
     * Current query; an empty query matches every document that has a title.
     */
    private String mText = "";
    /**
     * Reused result list, cleared at the start of each filter run.
     */
    private List<DocumentItem> mListFilter = new ArrayList<>();

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new DocumentAdapter(mContext, mListDocument, false);
        adapter.setShowNativeOnFileList(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        layoutNoFile = view.findViewById(R.id.layout_no_file);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        progressBar = view.findViewById(R.id.progress_bar);
        editText = view.findViewById(R.id.edt_search);
        initEdittext();
        KeyboardUtil.showKeyboard(mContext, editText);

        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            mContext.onBackPressed();
        });

        // setText("") already fires afterTextChanged, which filters with an empty query and so
        // shows every titled document.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (editText != null) {
                editText.setText("");
            }
            mText = "";
        });

        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        recyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideKeyboard(mContext, editText);
            return false;
        });

        LoadListTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtil.hideKeyboard(mContext, editText);
    }

    private void initEdittext() {
        if (editText == null) {
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mText = s.toString();
                filter();
            }
        });

        // The text watcher has already filtered this same text, so the action mainly hides the
        // keyboard. Returning true consumes the action; other actions fall through.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mText = editText.getText().toString();
                filter();
                KeyboardUtil.hideKeyboard(getContext(), editText);
                return true;
            }
            return false;
        });
    }

    /**
     * Does a case-insensitive substring match on titles: the query "q3" matches "Budget_Q3.xlsx"
     * because both sides are lowercased. Null items and items with a null title are skipped. An
     * exception on one item is printed, and that item is left out.
     */
    public void filter() {
        mListFilter.clear();

        if (mText == null) {
            return;
        }

        for (DocumentItem item : mListDocument) {
            if (item == null) {
                continue;
            }

            try {
                if (item.getTitle() != null && item.getTitle().toLowerCase().contains(mText.toLowerCase())) {
                    mListFilter.add(item);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        adapter.filterList(mListFilter);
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
    public void onEventBusUpdate(@NonNull String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Delivered on the main thread when the splash load finishes. It fills the list and hides
        // the progress bar that LoadListTask showed.
        if (action.equals("EVENT_BUS_UPDATE_LOAD_SPLASH")) {
            updateList(MyApplication.mListAllDocument);
        }
    }

    /**
     * Called once per view from setUpView. When loading is already done, the shared list is shown
     * straight away.
     */
    private void LoadListTask() {
        // While the splash is still loading documents, wait for the load event instead
        if (MyApplication.isLoadingSplash.get()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            return;
        }

        updateList(MyApplication.mListAllDocument);
    }

    /**
     * Refills mListDocument in place because the adapter holds that list. It also hides the
     * progress bar, ending the waiting state set in LoadListTask, and an empty list shows
     * layoutNoFile.
     */
    private void updateList(List<DocumentItem> list) {
        mListDocument.clear();
        mListDocument.addAll(list);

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

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
