// Stand-in for Play Asset Delivery's AssetPackLocation: where a pack's files are on disk (here,
// the copy that AssetPackManager made from the app's own assets).
package com.google.android.play.core.assetpacks;

public final class AssetPackLocation {
    private final String assetsPath;

    AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String assetsPath() {
        return assetsPath;
    }
}
