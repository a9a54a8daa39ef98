/*
 * Extends the template screen so that Word and PowerPoint templates come from an on-demand Play
 * asset pack. onCreate picks the pack name from mType, and any other type goes straight to
 * loadTemplate. With a pack, the flow runs initAssetPackManager (internet check), then
 * registerListener. That either fetches the pack with the state listener attached, or goes to
 * initOnDemand if the pack already has a location. The listener routes COMPLETED back to
 * initOnDemand and WAITING_FOR_WIFI to the cellular-data dialog, whose acceptance calls
 * registerListener again. Success hides the asset layout and loads the templates. onDestroy
 * detaches the listener.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.AssetPackStatus;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.util.ConnectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AssetDeliveryTemplateXlsxActivity is responsible for:
 * + check for internet connection before fetching the on-demand asset pack (Word / PowerPoint)
 * + show the loading state while the pack is downloaded
 * + show the list of templates after the download completes
 */

public class AssetDeliveryTemplateXlsxActivity extends TemplateXlsxActivity {

    /**
     * Stays null when there was no connection at start. Every method that dereferences it is
     * reached only after initAssetPackManager created it.
     */
    private AssetPackManager assetPackManager;
    /**
     * Last state read in getPackStates.
     */
    private AssetPackState assetPackState;
    private final String TAG = AssetDeliveryTemplateXlsxActivity.class.getSimpleName();
    /**
     * Null means this type needs no pack, and onCreate loads templates directly.
     */
    private String onDemandAssetPack = null;
    private long totalSizeToDownloadInBytes = 0;

    public static final String DEMAND_ASSET_NAME_WORD = "on_demand_asset_word";
    public static final String DEMAND_ASSET_NAME_POWERPOINT = "on_demand_asset_powerpoint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only WORD and POWERPOINT map to a pack name.
        if (mType == CopyFileTask.TYPE.WORD) {
            onDemandAssetPack = DEMAND_ASSET_NAME_WORD;
        } else if (mType == CopyFileTask.TYPE.POWERPOINT) {
            onDemandAssetPack = DEMAND_ASSET_NAME_POWERPOINT;
        }
        if (onDemandAssetPack != null) {
            findViewById(R.id.layoutAssetDelivery).setVisibility(View.VISIBLE);
            initAssetPackManager();
        } else {
            findViewById(R.id.layoutAssetDelivery).setVisibility(View.GONE);
            loadTemplate();
        }
    }

    private boolean waitForWifiConfirmationShown = false;

    private void initAssetPackManager() {
        Log.d(TAG, "initAssetPackManager");
        // Without a connection no manager is created and the screen stays on the no-internet
        // message.
        if (ConnectionUtil.isInternetConnected(getApplicationContext())) {
            if (assetPackManager == null)
                assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());
            // The loading UI is shown first, because registerListener may switch straight to the
            // success UI when the pack is already installed.
            updateUIForLoadingState();
            registerListener();
        } else {
            updateUINoInternetState();
        }
    }

    private void updateUIForLoadingState() {
        findViewById(R.id.animationView).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_accept).setVisibility(View.GONE);
        findViewById(R.id.layoutRoot).setBackgroundResource(R.drawable.bg_splash);
        setMessage(R.string.message_loading_asset);
    }

    private void updateUINoInternetState() {
        findViewById(R.id.animationView).setVisibility(View.GONE);
        findViewById(R.id.btn_accept).setVisibility(View.GONE);
        findViewById(R.id.layoutRoot).setBackgroundColor(Color.WHITE);
        setMessage(R.string.message_require_internet);
    }

    /**
     * Hides the asset layout and shows the accept button, then showListTemplate loads the
     * templates.
     */
    private void updateUIForLoadingSuccess() {
        findViewById(R.id.animationView).setVisibility(View.GONE);
        findViewById(R.id.btn_accept).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutAssetDelivery).setVisibility(View.GONE);
        findViewById(R.id.layoutRoot).setBackgroundColor(Color.WHITE);
        showListTemplate();
    }

    private void setMessage(int message) {
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
    }

    /**
     * Held in a field so the same instance is passed to registerListener and unregisterListener.
     */
    private AssetPackStateUpdateListener assetPackStateUpdateListener = state -> {
        switch (state.status()) {
            case AssetPackStatus.PENDING:
                Log.i(TAG, "Pending");
                break;
            case AssetPackStatus.DOWNLOADING:
                long downloaded = state.bytesDownloaded();
                long totalSize = state.totalBytesToDownload();
                // Double arithmetic, e.g. 5,242,880 of 20,971,520 bytes gives 25.0.
                double percent = 100.0 * downloaded / totalSize;
                updateProgress(percent);
                Log.i(TAG, "PercentDone=" + String.format("%.2f", percent));
                break;
            case AssetPackStatus.COMPLETED:
                // Once the pack is installed its location resolves, so this leads to the template
                // list, for either pack.
                initOnDemand();
                break;
            // A failure is only logged, so the screen keeps its loading state.
            case AssetPackStatus.FAILED:
                Log.e(TAG, String.valueOf(state.errorCode()));
                break;
            case AssetPackStatus.WAITING_FOR_WIFI:
                showWifiConfirmationDialog();
                break;
        }
    };

    //on-demand resource section
    private void initOnDemand() {
        Log.d(TAG, "start initOnDemand");
        // A null path means the pack is not installed yet. Its state is then queried
        // asynchronously instead of showing templates.
        String assetsPath = getAbsoluteAssetPath(onDemandAssetPack);
        if (assetsPath == null) {
            getPackStates(onDemandAssetPack);
        }
        if (assetsPath != null) {
            Log.d(TAG, "initOnDemand succeeded -> assetsPath: " + assetsPath);
            // The file check only logs; the success UI follows whether or not the file exists.
            File file = new File(assetsPath + File.separator  + "od_blank_ppt.pptx");
            if (file.exists()) {
                Log.d(TAG, "initOnDemand succeeded -> file exists: od_blank_ppt.pptx");
            }
            updateUIForLoadingSuccess();
        }
    }

    private void showListTemplate() {
        Log.d(TAG, "showListTemplate");
        findViewById(R.id.layoutAssetDelivery).setVisibility(View.GONE);
        loadTemplate();
    }

    /**
     * Progress is only logged; no progress UI is updated.
     */
    private void updateProgress(double percent) {
        Log.d(TAG, "updateProgress: " + percent);
    }

    private String getAbsoluteAssetPath(String onDemandAssetPack) {
        Log.d(TAG, "getAbsoluteAssetPath");
        AssetPackLocation assetPackLocation = assetPackManager.getPackLocation(onDemandAssetPack);
        if (assetPackLocation == null) {
            return null;
        }
        return assetPackLocation.assetsPath();
    }

    /**
     * Asks the manager for this one pack's state. The answer arrives in a callback, which only
     * acts when the pack is waiting for Wi-Fi.
     */
    private void getPackStates(String onDemandAssetPack) {
        Log.d(TAG, "getPackStates");
        assetPackManager.getPackStates(Collections.singletonList(onDemandAssetPack)).addOnCompleteListener(new OnCompleteListener<AssetPackStates>() {
            @Override
            public void onComplete(@NonNull Task<AssetPackStates> task) {
                try {
                    // getResult throws if the task failed, and the catch below logs that instead.
                    assetPackState = task.getResult().packStates().get(onDemandAssetPack);
                    if (assetPackState != null) {
                        // Other statuses are only logged here.
                        if (assetPackState.status() == AssetPackStatus.WAITING_FOR_WIFI) {
                            totalSizeToDownloadInBytes = assetPackState.totalBytesToDownload();
                            if (totalSizeToDownloadInBytes > 0) {
                                // Integer division by 1,048,576 truncates. 157,286,399 bytes gives
                                // 149, so the fetch starts at once, while 157,286,400 bytes gives
                                // 150 and asks for confirmation first.
                                long totalSizeToDownloadInMB = totalSizeToDownloadInBytes / (1024 * 1024);
                                if (totalSizeToDownloadInMB >= 150) showWifiConfirmationDialog();
                                else registerListener();
                            }
                        }
                        Log.d(TAG, "status: " + assetPackState.status() + ", "
                                + "name: " + assetPackState.name() + ", "
                                + "errorCode: " + assetPackState.errorCode() + ", "
                                + "bytesDownloaded: " + assetPackState.bytesDownloaded() + ", "
                                + "totalBytesToDownload: " + assetPackState.totalBytesToDownload() + ", "
                                + "transferProgressPercentage: " + assetPackState.transferProgressPercentage());
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        });
    }

    private void showWifiConfirmationDialog() {
        Log.d(TAG, "showWifiConfirmationDialog");
        // The dialog is requested at most once per activity instance.
        if (!waitForWifiConfirmationShown) {
            assetPackManager.showCellularDataConfirmation(AssetDeliveryTemplateXlsxActivity.this).addOnSuccessListener(resultCode -> {
                        // Acceptance retries registerListener, which starts the fetch. Refusal
                        // only shows a toast, and no fetch follows.
                        if (resultCode == RESULT_OK) {
                            Log.d(TAG, "Confirmation dialog has been accepted.");
                            registerListener();
                        } else if (resultCode == RESULT_CANCELED) {
                            Log.d(TAG, "Confirmation dialog has been denied by the user.");
                            Toast.makeText(AssetDeliveryTemplateXlsxActivity.this, "Please Connect to Wifi to begin app files to download", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
            // Set as soon as the dialog is requested, not when it answers, so further
            // WAITING_FOR_WIFI updates during the dialog do not open a second one.
            waitForWifiConfirmationShown = true;
        }
    }

    private void registerListener() {
        Log.d(TAG, "registerListener");
        // An installed pack skips the fetch and goes to initOnDemand.
        if (getAbsoluteAssetPath(onDemandAssetPack) == null) {
            assetPackManager.registerListener(assetPackStateUpdateListener);
            List<String> assetList = new ArrayList<>();
            assetList.add(onDemandAssetPack);
            // Starts the download, whose progress and completion arrive through
            // assetPackStateUpdateListener.
            assetPackManager.fetch(assetList);
        } else {
            initOnDemand();
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is app-wide, so it would otherwise keep calling back into this screen.
        if (assetPackManager != null) {
            assetPackManager.unregisterListener(assetPackStateUpdateListener);
        }
        super.onDestroy();
    }
}
