/*
 * Lets the user pick the app language from a fixed list of eleven locales and save it. initData
 * builds the list and preselects the saved language. setUpView binds the list to a
 * LanguageAdapter, whose taps come back through onLanguageSelected, and the check button writes
 * the chosen code to preferences. When opened from the splash flow, the check button also clears
 * the first-launch flag and hands control to an OnLanguageListener. Otherwise it either restarts
 * MainActivity behind an interstitial or just goes back, depending on whether the selection moved.
 * A remote-config number picks which ad format fills the native_view slot.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.LanguageItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.adapter.LanguageAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseFragment implements LanguageAdapter.OnLanguageAdapterListener {

    /**
     * Argument key read in onCreate. The flag hides the back button and switches the check button
     * to the first-launch path.
     */
    private static final String BUNDLE_IS_FROM_SPLASH = "BUNDLE_IS_FROM_SPLASH";
    private LanguageAdapter adapter;
    private RecyclerView recyclerView;

    private List<LanguageItem> mList = new ArrayList<>();
    /**
     * Index into mList of the highlighted language. It starts at English (0), is set from the
     * saved code in initData, and is updated by adapter taps.
     */
    private int mCurPosition = 0;
    private boolean isFromSplash = false;
    private boolean isChanged = false;

    public LanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the flag through the arguments Bundle rather than a field, so onCreate reads it back
     * even when the system recreates the fragment from its arguments.
     */
    public static LanguageFragment newInstance(boolean isFromSplash) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_IS_FROM_SPLASH, isFromSplash);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromSplash = getArguments().getBoolean(BUNDLE_IS_FROM_SPLASH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        initData();

        // With the Christmas flag set, the decorative top background is shown. Otherwise it is
        // made INVISIBLE, which keeps its layout space, and layout_top gets the accent colour
        // instead.
        if (RemoteConfigUtil.isUseThemeChristmas()) {
            view.findViewById(R.id.background_layout_top).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.background_layout_top).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        }

        recyclerView = view.findViewById(R.id.recyclerview);
        // The adapter gets the starting position, so the saved language is highlighted on first
        // draw.
        adapter = new LanguageAdapter(mContext, mList, mCurPosition).setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // Scrolls the preselected row into view; the range check keeps an index outside the list
        // from reaching the RecyclerView.
        if (mCurPosition >= 0 && mCurPosition < mList.size()) {
            recyclerView.scrollToPosition(mCurPosition);
        }

        view.findViewById(R.id.btn_back).setVisibility(isFromSplash ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            mContext.onBackPressed();
        });

        // Nothing is persisted until this button is pressed; taps in the list only move
        // mCurPosition.
        view.findViewById(R.id.btn_check).setOnClickListener(v -> {
            if (mCurPosition >= 0 && mCurPosition < mList.size()) {
                AdsUtil.clearNativeLanguage();

                LanguageItem item = mList.get(mCurPosition);
                SharePrefUtils.putPrefLanguage(mContext, item.getLanguage());

                // Splash path: the first-launch flag is cleared here, and the listener decides
                // what comes next. With no listener set, nothing further happens after saving.
                if (isFromSplash) {
                    SharePrefUtils.putPrefIsFirstTimeLaunch(mContext, false);
                    if (listener != null) {
                        listener.onLanguageSelected();
                    }
                } else {
                    // isChanged is set by any tap that moves the selection, even one back to the
                    // saved language, so that also leads to a restart.
                    if (isChanged) {
                        restartActivity();
                    } else {
                        mContext.onBackPressed();
                    }
                }
            } else {
                // Reached only when mCurPosition lies outside the list, so nothing is saved.
                Toast.makeText(mContext, getString(R.string.select_language), Toast.LENGTH_LONG).show();
            }
        });

        initNative(view);
    }

    /**
     * The language has already been written before this runs. Once the interstitial closes,
     * MainActivity starts with NEW_TASK and CLEAR_TASK, which removes the activities already in
     * the task, and the current activity is finished.
     */
    private void restartActivity() {
        final String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(mContext, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mContext.finish();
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
        // The remote value is cast to int before matching. 1 adds a collapsible banner, and 2 and
        // 3 show native ads that differ only in their layout and shimmer placeholder. 4 adds a
        // large banner, and any other value, such as 0, hides the slot.
        switch ((int) RemoteConfigUtil.getStyleAdsLanguage()) {
            case 1:
                AdsUtil.addCollapsibleBanner(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyCollapsibleBannerLanguage(requireContext()));
                break;
            case 2:
                AdsUtil.showNativeAds(requireContext(), "NATIVE_LANGUAGE_NEW", view.findViewById(R.id.native_view), R.layout.admob_native_language, R.layout.shimmer_native_language);
                break;
            case 3:
                AdsUtil.showNativeAds(requireContext(), "NATIVE_LANGUAGE_NEW", view.findViewById(R.id.native_view), R.layout.admob_native_normal_4, R.layout.shimmer_native_normal_4);
                break;
            case 4:
                AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireContext(), "BANNER_LANGUAGE"), AdmobBanner.SIZE.LARGE_BANNER);
                break;
            default:
                view.findViewById(R.id.native_view).setVisibility(View.GONE);
                break;
        }

    }

    private void initData() {
        mList.add(new LanguageItem(mContext.getString(R.string.locale_en), "en", R.drawable.ic_flag_english));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_ge), "de", R.drawable.ic_flag_germany));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_es), "es", R.drawable.ic_flag_esp));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_fr), "fr", R.drawable.ic_flag_france));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_hi), "hi", R.drawable.ic_flag_india));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_jp), "ja", R.drawable.ic_flag_japan));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_pt), "pt", R.drawable.ic_flag_portugal));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_vi), "vi", R.drawable.ic_flag_vi));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_it), "it", R.drawable.ic_flag_it));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_ko), "ko", R.drawable.ic_flag_ko));
        mList.add(new LanguageItem(mContext.getString(R.string.locale_pl), "pl", R.drawable.ic_flag_pl));

        // Stays on English when no language is saved or the saved code matches no entry.
        mCurPosition = 0;

        // Takes the first item whose code equals the saved one. For example, a saved "ja" selects
        // index 5, since Japanese is the sixth entry after en, de, es, fr and hi.
        String locale = SharePrefUtils.getPrefLanguage(mContext);
        if (!TextUtils.isEmpty(locale)) {
            for (int i = 0; i < mList.size(); i++) {
                LanguageItem item = mList.get(i);
                if (item != null && !TextUtils.isEmpty(item.getLanguage()) && locale.equals(item.getLanguage())) {
                    mCurPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onLanguageSelected(@NonNull LanguageItem item, int position) {
        mCurPosition = position;
        isChanged = true;
    }

    /**
     * Called only on the splash path of the check button.
     */
    private OnLanguageListener listener = null;

    public LanguageFragment setListener(OnLanguageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Notified after a splash-path selection has been saved to preferences.
     */
    public interface OnLanguageListener {
        void onLanguageSelected();
    }
}
