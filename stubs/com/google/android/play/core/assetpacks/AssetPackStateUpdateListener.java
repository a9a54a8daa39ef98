// Stand-in for Play Asset Delivery's pack state listener. Packs come from the app's own assets
// here (see AssetPackManager), never from the network.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
