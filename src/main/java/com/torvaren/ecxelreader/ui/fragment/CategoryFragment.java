/*
 * Builds a tabbed folder screen: a TabLayout bound to a ViewPager whose pages come from
 * FolderPagerAdapter, with an ad slot above them and a back button. setUpView runs from
 * onViewCreated. It fills the ad slot first, then wires the pager and tabs, then styles the
 * toolbar from a remote config flag. Which ad appears, and how, is decided only by remote config
 * values read at that moment.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.ui.adapter.FolderPagerAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

public class CategoryFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private FolderPagerAdapter myPagerAdapter;

    public CategoryFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        initNative(view);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one and must follow this fragment's lifecycle.
        myPagerAdapter = new FolderPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(myPagerAdapter);

        // The tabs are created from the adapter's pages, so the tab count and titles always follow
        // FolderPagerAdapter.
        tabLayout.setupWithViewPager(viewPager);

        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            mContext.onBackPressed();
        });

        // With the theme flag off, layout_top gets the accent colour and the themed background is
        // made INVISIBLE. It still takes its space in the layout, unlike GONE.
        if (RemoteConfigUtil.isUseThemeChristmas()) {
            view.findViewById(R.id.bg_tool_bar_folder).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.layout_top).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            view.findViewById(R.id.bg_tool_bar_folder).setVisibility(View.INVISIBLE);
        }
    }

    private void initNative(View view) {

        // Both flags must be true for the medium-rectangle banner keyed "BANNER_NATIVE_LANGUAGE".
        // Otherwise the style number picks one of four ad kinds, and any style outside 1 to 4
        // leaves native_view empty.
        if (RemoteConfigUtil.isUseNativeLanguageAtFolder() && RemoteConfigUtil.XLSXViewer_Native_language()) {
            AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireActivity(), "BANNER_NATIVE_LANGUAGE"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        } else {
            long style = RemoteConfigUtil.getStyleAdsFolder();
            // Example: if the folder flag is on, the other flag is off and the style is 2, a
            // native-language ad is shown with the normal_2 layout. Styles 3 and 4 never use this
            // type string.
            String typeNativeLanguage = RemoteConfigUtil.isUseNativeLanguageAtFolder() ?
                    ConstantsAd.getTypeNativeLanguage(RemoteConfigUtil.isUseNativeLanguageNew()) : "NATIVE_FOLDER";
            if (style == 1) {
                //Admob Medium-1
                AdsUtil.showNativeAds(mContext, typeNativeLanguage, view.findViewById(R.id.native_view), R.layout.admob_native_button_above, R.layout.shimmer_native_language);
            } else if (style == 2) {
                //Admob Medium-2
                AdsUtil.showNativeAds(mContext, typeNativeLanguage, view.findViewById(R.id.native_view), R.layout.admob_native_normal_2, R.layout.shimmer_native_normal);
            } else if (style == 3) {
                //Collapsible Banner
                AdsUtil.addCollapsibleBanner(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyCollapsibleBannerFolder(requireContext()));
            } else if (style == 4) {
                //GoogleBanner
                AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireContext(), "BANNER_FOLDER"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
            }
        }
    }
}
