/*
 * Shows the welcome screen in one of three states: details of a file the app was opened with, a
 * list of recent documents, or an empty "no file" panel, with an optional ad slot. newInstance
 * packs the notify flag and the open-with Uri into the arguments, and onCreate reads them back.
 * onViewCreated then runs setUpView, which picks the state in updateUI, binds the list adapter to
 * the shared MyApplication.mListRecent and wires the home button. When a Uri is present, the
 * recent list is reloaded on an IO thread and the adapter is refreshed on the main thread. Taps on
 * list items and on the home button both go to the OnWelcomeBackListener; the home button passes
 * null.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.bean.WelcomeItem;
import com.torvaren.ecxelreader.ui.adapter.QuickAccessAdapter;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.LanguageUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.util.AdsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WelcomeFragment extends BaseFragment implements QuickAccessAdapter.OnQuickAccessAdapterListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String EXTRA_IS_NOTIFY = "EXTRA_IS_NOTIFY";
    private static final String EXTRA_URI = "EXTRA_URI";

    private RecyclerView recyclerView;
    private final List<WelcomeItem> mList = new ArrayList<>();
    private boolean isNotify = false;
    private Uri mUriOpenWith = null;
    private OnWelcomeBackListener listener = null;
    private QuickAccessAdapter adapter;
    /**
     * Holds the subscription that LoadListTask receives in onSubscribe.
     */
    private Disposable disposable;

    /**
     * The Uri may be null, which means no open-with file. Keeping both values in the arguments
     * Bundle lets onCreate restore them when the system re-creates the fragment.
     */
    public static WelcomeFragment newInstance(boolean _isNotify, Uri _uriOpenWith) {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        args.putBoolean(EXTRA_IS_NOTIFY, _isNotify);
        args.putParcelable(EXTRA_URI, _uriOpenWith);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained, e.g. newInstance(false, uri).setListener(l). The listener
     * is kept only in this field, not in the arguments.
     */
    public WelcomeFragment setListener(OnWelcomeBackListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the tapped DocumentItem from the list, or null when the home / read-now button is
     * pressed.
     */
    public interface OnWelcomeBackListener {
        void onWelcomeClicked(DocumentItem _item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; the fields then keep
        // their defaults of false and null.
        if (getArguments() != null) {
            isNotify = getArguments().getBoolean(EXTRA_IS_NOTIFY, false);
            mUriOpenWith = getArguments().getParcelable(EXTRA_URI);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The language call runs before inflate, so the layout is built after it.
        LanguageUtil.setLanguage(mContext);
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    /**
     * updateUI runs first so the visible panel and the file details are set before the list is
     * bound. The background reload of the recent list is started only in the open-with case;
     * otherwise the list is shown as MyApplication already holds it.
     */
    private void setUpView(View view) {
        updateUI(view);
        initRecyclerView(view);
        view.findViewById(R.id.tv_home).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWelcomeClicked(null);
            }
        });
        if (mUriOpenWith != null) {
            LoadListTask();
        }
        // Both branches set all three views, so each theme fully replaces the other's backgrounds
        // and overlay visibility.
        if (RemoteConfigUtil.isUseThemeChristmas()) {
            view.findViewById(R.id.rootLayout).setBackgroundResource(R.drawable.bg_noel);
            view.findViewById(R.id.bg_screen).setVisibility(View.VISIBLE);
            view.findViewById(R.id.img_quick_access).setBackgroundResource(R.drawable.ic_quick_access_noel);
        } else {
            view.findViewById(R.id.rootLayout).setBackgroundResource(R.drawable.bg_splash);
            view.findViewById(R.id.bg_screen).setVisibility(View.GONE);
            view.findViewById(R.id.img_quick_access).setBackgroundResource(R.drawable.ic_quick_access);
        }
    }

    /**
     * Adds nothing while the recent list is empty. The list is checked when updateUI calls this,
     * which is before LoadListTask has reloaded it. The remote style value picks the ad form: 1
     * standard banner, 2 medium-rectangle banner, 3 collapsible banner, 4 native ad. Any other
     * value leaves the slot empty.
     */
    private void initNative(View view) {
        if (MyApplication.mListRecent.size() < 1) {
            return;
        }
        long style = RemoteConfigUtil.getStyleAdsWelcome();
        if (style == 1) {
            AdsUtil.addAdmobBanner(mContext, view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(mContext, "BANNER_WELCOME"));
        } else if (style == 2) {
            AdsUtil.addAdmobBannerCustom(mContext, view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(mContext, "BANNER_WELCOME"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        } else if (style == 3) {
            AdsUtil.addCollapsibleBanner(mContext, view.findViewById(R.id.native_view), AdsUtil.getKeyCollapsibleBannerWelcome(mContext));
        } else if (style == 4) {
            AdsUtil.showNativeAds(mContext, "NATIVE_WELCOME", view.findViewById(R.id.native_view), R.layout.admob_native_normal_3, R.layout.shimmer_native_normal);
        }

    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given MyApplication.mListRecent itself, and LoadListTask relies on
        // notifyDataSetChanged to show the reloaded entries.
        adapter = new QuickAccessAdapter(mContext, MyApplication.mListRecent).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The Uri case takes precedence. Opened with a file and 5 recent items, the screen shows the
     * detail panel and "read now", not the animation. With no Uri and no recent items, only
     * layout_no_file is switched on. The other views keep the visibility set in the layout, and no
     * ad is added.
     */
    private void updateUI(View view) {
        TextView tv_home = view.findViewById(R.id.tv_home);
        if (mUriOpenWith != null) {
            view.findViewById(R.id.layout_detail).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_no_file).setVisibility(View.GONE);
            view.findViewById(R.id.lottieAnimationView).setVisibility(View.GONE);
            tv_home.setText(getString(R.string.read_now));
            updateDetail(view);
            initNative(view);
        } else if (MyApplication.mListRecent.size() > 0) {
            view.findViewById(R.id.layout_detail).setVisibility(View.GONE);
            view.findViewById(R.id.layout_no_file).setVisibility(View.GONE);
            view.findViewById(R.id.lottieAnimationView).setVisibility(View.VISIBLE);
            if (RemoteConfigUtil.isUseThemeChristmas()) {
                view.findViewById(R.id.img_noel).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.img_noel).setVisibility(View.INVISIBLE);
            }
            tv_home.setText(getString(R.string.home));
            initNative(view);
        } else {
            view.findViewById(R.id.layout_no_file).setVisibility(View.VISIBLE);
            tv_home.setText(getString(R.string.home));
        }
    }

    /**
     * Treats the Uri's path as a local file path. The title is the last path segment, and the date
     * is lastModified formatted as dd-MM-yyyy. A file that cannot be found reports lastModified 0,
     * so the epoch date is shown.
     */
    private void updateDetail(View view) {
        if (mUriOpenWith == null) return;
        try {
            if (TextUtils.isEmpty(mUriOpenWith.toString())) {
                return;
            }
            // getPath can be null for some Uris. new File(null) then throws NullPointerException,
            // which the catch below logs, leaving the detail views as they were.
            File fileParams = new File(mUriOpenWith.getPath());
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(fileParams.getName());

            TextView tv_date = view.findViewById(R.id.tv_date);
            // File.lastModified() is already in milliseconds
            Date time = new Date(fileParams.lastModified());
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            tv_date.setText("" + sdf.format(time));
            ImageView imgThumb = view.findViewById(R.id.img_thumb);
            // The extension match is case-insensitive, e.g. "Report.PDF" gets ic_pdf. Any
            // extension not listed, such as .xlsx, keeps the image set in the layout.
            if (fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".zip")) {
                imgThumb.setImageResource(R.drawable.ic_zip);
            } else if (fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                imgThumb.setImageResource(R.drawable.ic_pdf);
            } else if (fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".ppt") || fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".pptx")) {
                imgThumb.setImageResource(R.drawable.ic_ppt);
            } else if (fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".doc") || fileParams.getName().toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                imgThumb.setImageResource(R.drawable.ic_doc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List item taps from QuickAccessAdapter are passed straight through to the welcome listener.
     */
    @Override
    public void onItemClicked(DocumentItem _item) {
        if (listener != null) {
            listener.onWelcomeClicked(_item);
        }
    }

    private void initData() {
        if (mUriOpenWith != null) {
            ExcelUtils.getListRecent(mContext);
        }
    }

    /**
     * fromCallable runs ExcelUtils.getListRecent on an IO thread. The returned string is only a
     * token for the single emission, and onNext ignores it. onComplete is delivered on the main
     * thread, where the adapter is redrawn over the reloaded shared list.
     */
    private void LoadListTask() {
        Observable.fromCallable(
                        () -> {
                            ExcelUtils.getListRecent(mContext);
                            return "Load list";
                        })
                .subscribeOn(Schedulers.io())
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
                        if (disposable != null) {
                            if (disposable.isDisposed()) disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            if (disposable.isDisposed()) disposable.dispose();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
