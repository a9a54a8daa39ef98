/*
 * Lets the user pick which library documents belong to one category, and saves that choice. The
 * category arrives as a fragment argument, and its current documents are both the pre-selection
 * and the set removed on save. LoadListTask copies the app-wide document list off the main thread
 * and marks entries whose path matches a category document. It then fills mList, the counter and
 * the adapter. Search narrows only what the adapter shows, while select-all, the counter and the
 * save all work on the full mList. Accepting shows an interstitial, and when it is dismissed
 * UpdateTask rewrites the category in the database, posts the update string and goes back.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.KeyboardUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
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

public class AddFileFragment extends BaseFragment implements DocumentAdapter.OnDocumentAdapterListener {
    private static final String EXTRA_ITEM = "EXTRA_ITEM";
    private CategoryItem mItem = null;
    private List<DocumentItem> mList = new ArrayList<>();
    /**
     * Documents the category held when the screen opened; UpdateTask removes every one of them
     * before adding the current selection.
     */
    private List<DocumentItem> mListOldSelected = new ArrayList<>();
    private TextView tvCnt, tvName;
    private ImageView imgSelectedAll;
    /**
     * Selected count across the whole of mList, not just the filtered rows; onDocumentClicked,
     * onSelectedAllClicked and the load result keep it in step.
     */
    private int numFileSelected = 0;
    private FrameLayout nativeView;
    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    private View progressBar;
    /**
     * Holds the load subscription first, then the save subscription once UpdateTask subscribes.
     */
    private Disposable disposable;
    private EditText editText;
    private String mText = "";
    /**
     * Rows currently handed to the adapter by filter; they are the same item objects as in mList,
     * not copies.
     */
    private List<DocumentItem> mListFilter = new ArrayList<>();

    /**
     * Packs the category as a parcelable under EXTRA_ITEM so onCreate can read it back.
     */
    public static AddFileFragment newInstance(CategoryItem item) {
        AddFileFragment fragment = new AddFileFragment();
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
                // This list is the pre-selection source and also the set removed from the category
                // on accept. The selection counter starts at its size until the list loads.
                mListOldSelected = mItem.getList();
                numFileSelected = mListOldSelected.size();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_file, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        nativeView = view.findViewById(R.id.native_view);
        progressBar = view.findViewById(R.id.progress_bar);
        tvCnt = view.findViewById(R.id.tv_cnt);
        tvName = view.findViewById(R.id.tv_name);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The adapter is built over mList itself, so in-place changes to mList show after
        // notifyDataSetChanged.
        adapter = new DocumentAdapter(mContext, mList, true).setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        editText = view.findViewById(R.id.edt_search);
        imgSelectedAll = view.findViewById(R.id.img_select_all);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());

        imgSelectedAll.setOnClickListener(v -> onSelectedAllClicked());

        if (mItem != null) {
            tvName.setText(mItem.getCategoryName());
        }

        // Clearing the text fires the TextWatcher, so filter reruns with empty text and all titled
        // rows come back.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (editText != null) editText.setText("");
            mText = "";
        });

        view.findViewById(R.id.btn_accept).setOnClickListener(v -> onAcceptClicked());

        initEdittext();

        // The load starts last, after every view it updates has been looked up.
        LoadListTask();

    }

    /**
     * Saving waits on the interstitial: UpdateTask runs only from onAdDismissedFullScreenContent,
     * and onAdClosed adds nothing to the base callback.
     */
    private void onAcceptClicked() {
        String key = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, key, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                UpdateTask();
            }

            // Sets the stored interstitial for this key to null and requests a new one.
            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(key, null);
                AdsUtil.loadAdInterstitial(mContext, key);
            }
        });

    }

    /**
     * When native-language-at-folder and the language native flag are both on, a medium-rectangle
     * banner is used and nothing else runs. Otherwise the folder style id decides: 1 or 2 show a
     * native ad with different layouts, 3 a collapsible banner, 4 a medium-rectangle banner, and
     * any other id shows nothing.
     */
    private void initNative() {
        if (nativeView == null) return;

        if (RemoteConfigUtil.isUseNativeLanguageAtFolder() && RemoteConfigUtil.XLSXViewer_Native_language()) {
            AdsUtil.addAdmobBannerCustom(mContext, nativeView, AdsUtil.getKeyBannerAd(mContext, "BANNER_NATIVE_LANGUAGE"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
            return;
        }
        long id = RemoteConfigUtil.getStyleAdsFolder();
        // Only styles 1 and 2 use this key; it becomes a language native key when
        // native-language-at-folder is on.
        String key = "NATIVE_FOLDER";
        if (RemoteConfigUtil.isUseNativeLanguageAtFolder()) {
            key = ConstantsAd.getTypeNativeLanguage(RemoteConfigUtil.isUseNativeLanguageNew());
        }

        if (id == 1) {
            AdsUtil.showNativeAds(mContext, key, nativeView, R.layout.admob_native_button_above, R.layout.shimmer_native_language);
        } else if (id == 2) {
            AdsUtil.showNativeAds(mContext, key, nativeView, R.layout.admob_native_normal_2, R.layout.shimmer_native_normal);
        } else if (id == 3) {
            AdsUtil.addCollapsibleBanner(requireActivity(), nativeView, AdsUtil.getKeyCollapsibleBannerFolder(requireContext()));
        } else if (id == 4) {
            AdsUtil.addAdmobBannerCustom(requireActivity(), nativeView, AdsUtil.getKeyBannerAd(requireContext(), "BANNER_FOLDER"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        }
    }

    private void initEdittext() {
        if (editText == null) return;

        // Every edit refilters, so the adapter's rows always follow mText.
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

        // The search action refilters, hides the keyboard and returns true to consume the action;
        // any other action returns false and is left to the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mText = editText.getText().toString();
                filter();
                KeyboardUtil.hideKeyboard(getContext(), editText);
                return true;
            }
            return false;
        });

        // Touching the list hides the keyboard; returning false leaves the touch unconsumed, so
        // scrolling and taps still reach the RecyclerView.
        if (recyclerView != null)
            recyclerView.setOnTouchListener((v, event) -> {
                KeyboardUtil.hideKeyboard(mContext, editText);
                return false;
            });
    }

    /**
     * Case-insensitive substring match on the title over the full mList, e.g. text "Rep" keeps "Q3
     * report.xlsx". Empty text matches every item with a non-null title, and null items and null
     * titles are skipped. A null mText clears the filtered list and returns without updating the
     * adapter.
     */
    public void filter() {
        mListFilter.clear();
        if (mText == null) return;

        for (DocumentItem item : mList) {
            if (item == null) continue;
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

    /**
     * Decides by the counter, not the flags: any count below mList.size() selects everything,
     * otherwise everything is cleared. E.g. with 3 of 5 selected, a click selects all 5 and sets
     * the count to 5, and the next click sets it to 0. It covers the whole of mList even while a
     * search shows fewer rows.
     */
    private void onSelectedAllClicked() {
        if (numFileSelected < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelected = true;
            }
            numFileSelected = mList.size();
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelected = false;
            }
            numFileSelected = 0;
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        updateNumFileSelected();
    }

    /**
     * The select-all icon shows as checked once the count reaches mList.size().
     */
    private void updateNumFileSelected() {
        if (tvCnt != null)
            tvCnt.setText(numFileSelected + " " + getString(R.string.files_selected));

        if (imgSelectedAll != null)
            imgSelectedAll.setImageResource(numFileSelected < mList.size() ? R.drawable.ic_checkbox_unselect : R.drawable.ic_checkbox_select);
    }

    /**
     * Reads isSelected as it stands when the adapter calls back: true adds one to the count, false
     * takes one away.
     */
    @Override
    public void onDocumentClicked(DocumentItem item, int position) {
        if (item == null) return;
        if (item.isSelected) {
            numFileSelected++;
        } else {
            numFileSelected--;
        }
        updateNumFileSelected();
    }

    private void LoadListTask() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        disposable = Observable.fromCallable(new Callable<List<DocumentItem>>() {
                    @Override
                    public List<DocumentItem> call() {
                        // A new list, but it holds the same DocumentItem objects, so the
                        // isSelected flags reset and set below are on the shared items.
                        List<DocumentItem> listItem = new ArrayList<>(MyApplication.mListAllDocument);

                        // Pre-select the documents already in the category, matched by path
                        if (listItem.size() > 0) {
                            for (int i = 0; i < listItem.size(); i++) {
                                DocumentItem documentItem = listItem.get(i);
                                if (documentItem == null) continue;
                                // Clearing each flag first means that, after the loop, only path
                                // matches are selected.
                                documentItem.isSelected = false;
                                if (mListOldSelected.size() > 0) {
                                    try {
                                        for (int j = 0; j < mListOldSelected.size(); j++) {
                                            // A document with a null path throws here; the catch
                                            // leaves that document unselected and the outer loop
                                            // goes on.
                                            if (documentItem.getPath().equals(mListOldSelected.get(j).getPath())) {
                                                documentItem.isSelected = true;
                                                break;
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                        return listItem;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    mList.clear();
                    mList.addAll(listResult);
                    // Counts the listed documents that came out selected; a category's document
                    // that is no longer in the library is not listed.
                    numFileSelected = 0;
                    for (DocumentItem item : mList) {
                        if (item != null && item.isSelected) numFileSelected++;
                    }
                    updateNumFileSelected();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();

                    // The ad slot is filled only when at least four documents are listed.
                    if (mList.size() >= 4) {
                        initNative();
                    }

                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);

                    // fromCallable emits once and then completes, so disposing after the result
                    // stops nothing still pending.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A list load still running (its progress showing) ends with the view; a save does not.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE && disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The DAO is opened on the calling thread and used on an io thread, and mItem must be non-null
     * here. On error the DAO is closed and the screen stays open. On completion the DAO is closed,
     * the update string is posted, and the fragment goes back.
     */
    private void UpdateTask() {
        MyDAO myDAO = new MyDAO(mContext);
        myDAO.open();
        Observable.fromCallable(() -> {
                    // Order matters: removing the whole old set first and then adding the current
                    // selection drops the deselected documents and re-adds the kept ones.
                    myDAO.removeListDocumentFromCategory(mContext, mListOldSelected, mItem.getCategoryName());

                    List<DocumentItem> listNewItem = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        DocumentItem item = mList.get(i);
                        if (item != null && item.isSelected) {
                            listNewItem.add(item);
                        }
                    }

                    myDAO.addListDocumentToCategory(mContext, listNewItem, mItem.getCategoryName());


                    // fromCallable needs a non-null result; onNext ignores this value.
                    return "Load list";
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the load's Disposable in the shared field that onDestroyView
                        // checks.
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
                        if (myDAO != null)
                            myDAO.close();
                    }

                    @Override
                    public void onComplete() {
                        if (myDAO != null)
                            myDAO.close();
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        // CategoryDetailFragment reloads its list when it receives this exact
                        // string.
                        EventBus.getDefault().post("EVENT_BUS_UPDATE_CATEGORY");

                        mContext.onBackPressed();
                    }
                });


    }

}
