// Stand-in for Play Asset Delivery's AssetPackStates: the states of the packs asked about, by
// name. Packs come from the app's own assets here, never from the network.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public final class AssetPackStates {
    private final Map<String, AssetPackState> packStates;

    AssetPackStates(Map<String, AssetPackState> packStates) {
        this.packStates = packStates;
    }

    public Map<String, AssetPackState> packStates() {
        return packStates;
    }
}
