// Stand-in for Play Asset Delivery's factory: one AssetPackManager per application (a process has
// one; a test run makes one per test), serving packs from the app's own assets. No network.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AssetPackManager(application);
        }
        return instance;
    }
}
