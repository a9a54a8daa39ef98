// Stand-in for Play Asset Delivery's AssetPackState: one pack's status and byte counts. Packs come
// from the app's own assets here (see AssetPackManager), never from the network.
package com.google.android.play.core.assetpacks;

public final class AssetPackState {
    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public String name() {
        return name;
    }

    /** An AssetPackStatus value. */
    public int status() {
        return status;
    }

    /** 0, or an AssetPackManager.ERROR_* value when the status is FAILED. */
    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public int transferProgressPercentage() {
        return status == AssetPackStatus.COMPLETED ? 100 : 0;
    }
}
