// Stand-in for the ad library's AdmobBanner (io.sad.monster): only the banner size names that
// AdsUtil.addAdmobBannerCustom takes. No banner is ever loaded here, no network.
package io.sad.monster.ads;

public final class AdmobBanner {

    private AdmobBanner() {
    }

    public enum SIZE {
        MEDIUM_RECTANGLE, LARGE_BANNER
    }
}
