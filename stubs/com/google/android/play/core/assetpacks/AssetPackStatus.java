// Stand-in for Play Asset Delivery's pack status codes. Packs come from the app's own assets
// here (see AssetPackManager), never from the network.
package com.google.android.play.core.assetpacks;

public final class AssetPackStatus {
    public static final int NOT_INSTALLED = 0;
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int COMPLETED = 3;
    public static final int FAILED = 4;
    public static final int WAITING_FOR_WIFI = 5;

    private AssetPackStatus() {
    }
}
