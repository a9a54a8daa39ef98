package com.torvaren.ecxelreader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

/**
 * Internal storage screen: the folder list of TabFolderFragment under a toolbar with a back
 * button, and an ad slot.
 */
public class FolderFragment extends BaseFragment {

    public FolderFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view, savedInstanceState);
    }

    private void setUpView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());
        // A restored child fragment manager brings the folder list back by itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.folder_fragment, new TabFolderFragment())
                    .commitAllowingStateLoss();
        }
        initNative(view);
    }

    private void initNative(View view) {
        // Same selection as the other folder screens (CategoryFragment).
        if (RemoteConfigUtil.isUseNativeLanguageAtFolder() && RemoteConfigUtil.XLSXViewer_Native_language()) {
            AdsUtil.addAdmobBannerCustom(requireActivity(), view.findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(requireActivity(), "BANNER_NATIVE_LANGUAGE"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        } else {
            long style = RemoteConfigUtil.getStyleAdsFolder();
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
