/*
 * Lets the user browse folders on external storage and zip the document list passed in through the
 * intent into the folder they are viewing. A horizontal path bar and a folder list both drive
 * navigation through onPathClicked, which sets mParentPath and reloads both lists. Folder listing
 * and zipping each run on an RxJava io thread and report back on the main thread, and both use the
 * same disposable field. After a successful zip an interstitial ad is shown, and the success
 * screen opens only once the ad is closed.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.bean.FolderItem;
import com.torvaren.ecxelreader.ui.adapter.FileAdapter;
import com.torvaren.ecxelreader.ui.adapter.PathAdapter;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.UnzipFileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for both adapters, so taps in the path bar and taps on folders both go through
 * onPathClicked. Only that path changes mParentPath before a reload.
 */
public class SelectFolderActivity extends AppCompatActivity implements PathAdapter.OnPathAdapterListener, FileAdapter.OnFileAdapterListener {

    private PathAdapter pathAdapter;
    private RecyclerView rvPath;
    /**
     * Backs the path bar. onBackPressed treats the second-to-last entry as the parent, so the list
     * is expected in root-to-current order.
     */
    private List<String> mListPath = new ArrayList<>();

    private FileAdapter fileAdapter;
    private RecyclerView rvFile;
    /**
     * pathAdapter and fileAdapter hold these same list instances, so LoadListTask changes them in
     * place with clear and addAll rather than replacing them.
     */
    private List<FolderItem> mListFile = new ArrayList<>();

    /**
     * The starting folder, and also the folder where back closes the activity instead of going up.
     */
    private final String ROOT_PATH = Environment.getExternalStorageDirectory().toString();
    private String mParentPath = ROOT_PATH;

    private ProgressBar progressBar;
    /**
     * True while LoadListTask runs; folder navigation and back-up are ignored until it resets.
     */
    private boolean isLoading = false;
    private View layoutNoFile;

    private Disposable disposable;
    private ProgressDialog progressDialog;
    /**
     * The documents that zipTask packs. They are replaced by whatever the launching intent holds
     * under EXTRA_LIST_FILE.
     */
    private ArrayList<DocumentItem> mList = new ArrayList<>();

    /**
     * Work buffers assigned on the io thread by LoadListTask, then copied into the adapter lists
     * and cleared in onComplete.
     */
    private List<String> listPath  = new ArrayList<>();
    private List<FolderItem> listFile  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_folder);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mList = bundle.getParcelableArrayList("EXTRA_LIST_FILE");
            }
        }
        setUpView();
    }

    private void setUpView() {
        initNative();
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        progressBar = findViewById(R.id.progress_bar);
        layoutNoFile = findViewById(R.id.layout_no_file);

        rvPath = findViewById(R.id.rv_path);
        rvFile = findViewById(R.id.rv_file);
        rvPath.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFile.setLayoutManager(new LinearLayoutManager(this));

        pathAdapter = new PathAdapter(this, mListPath).setListener(this);
        fileAdapter = new FileAdapter(this, mListFile).setListener(this);

        rvPath.setAdapter(pathAdapter);
        rvFile.setAdapter(fileAdapter);

        // The first load lists ROOT_PATH, because mParentPath starts there.
        LoadListTask();

        findViewById(R.id.btnZipFile).setOnClickListener(view -> {
            showDialogZipQuestion();
        });
    }

    private void initNative() {
        AdsUtil.addAdmobBanner(this, findViewById(R.id.native_view),
                AdsUtil.getKeyBannerAd(this, "BANNER_HOME"));
    }

    /**
     * The fragment's class name is the back stack entry name, which lets popBackStackFragment pop
     * inclusively by that same name. commitAllowingStateLoss allows the commit after state is
     * saved, but the change may then be lost on restore.
     */
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ft.replace(R.id.my_fragment, fragment);
        ft.addToBackStack(backStateName);
        ft.commitAllowingStateLoss();
    }

    public void popBackStackFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // A fragment shown in R.id.my_fragment takes priority, so back pops it before any folder
        // navigation.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.my_fragment);
        if (fragment != null && fragment.isAdded()) {
            popBackStackFragment(fragment);
        } else {
            try {
                // Example: with mListPath [root, root/A, root/A/B], back loads index 1 (root/A).
                // At ROOT_PATH, or with one entry or fewer, the activity finishes.
                if (!TextUtils.isEmpty(mParentPath) && mParentPath.equals(ROOT_PATH)) {
                    finish();
                } else {
                    if (mListPath.size() > 1) {
                        // While a load is running, back does nothing rather than closing.
                        if (isLoading) return;
                        // Go up to the parent folder in the path bar
                        onPathClicked(mListPath.get(mListPath.size() - 2), mListPath.size() - 2);
                    } else {
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any failure while navigating up closes the activity instead of leaving it stuck.
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onPathClicked(String path, int position) {
        // An empty path shows an error and keeps the current folder.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Clicking the folder already shown does not reload it, and no second load starts on top
        // of a running one, as both would share the listPath/listFile buffers.
        if (isLoading || mParentPath.equals(path)) return;
        mParentPath = path;
        LoadListTask();
    }

    @Override
    public void onFolderClicked(FolderItem item, int position) {
        if (item == null) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The position is passed through unchanged; onPathClicked does not read it.
        onPathClicked(item.getFolderPath(), position);
    }

    @Override
    public void onZipFileClicked(FolderItem item, int position) {

    }

    private void showDialogZipQuestion() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_zip_file);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        EditText edtFileName = dialog.findViewById(R.id.edt_file_name);

        // The dialog is prefilled with a name whose zip does not yet exist in the current folder.
        String name = getFileName();
        if (!TextUtils.isEmpty(name)) {
            edtFileName.setText(name);
        }

        dialog.findViewById(R.id.tv_cancel)
                .setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.tv_oke)
                .setOnClickListener(view -> {
                    // The dialog closes before validation, so a blank name only shows a toast and
                    // the user must reopen the dialog.
                    dialog.dismiss();
                    try {
                        String fileName = edtFileName.getText().toString().trim();
                        if (TextUtils.isEmpty(fileName)) {
                            Toast.makeText(this, getString(R.string.name_cannot_blank), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        zipFile(fileName);
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.name_cannot_blank), Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.show();
    }

    // Suggests the folder name, numbered "(n)" if that zip already exists
    private String getFileName() {
        // Example: in /storage/x/Docs, if Docs.zip and Docs(1).zip both exist, the loop returns
        // Docs(2). It stops at the first number with no matching file.
        File folder = new File(mParentPath);
        String defaultName = folder.getName();
        String filePath = mParentPath + "/" + defaultName + ".zip";

        File fileDefault = new File(filePath);
        if (fileDefault.exists()) {
            int count = 1;
            do {
                String newName = defaultName + "(" + count + ")";
                String newPath = mParentPath + "/" + defaultName + "(" + count + ")" + ".zip";
                if (!new File(newPath).exists()) {
                    return newName;
                }
                count ++;
            } while (true);
        }
        return defaultName;
    }

    /**
     * The same numbering is applied to the typed name, since the user may edit it into a clash.
     * Example: typing Report while Report.zip exists produces a path ending in Report(1).zip.
     */
    private void zipFile(String fileName) {
        String filePath = mParentPath + "/" + fileName + ".zip";

        File fileDefault = new File(filePath);
        if (fileDefault.exists()) {
            int count = 1;
            do {
                filePath = mParentPath + "/" + fileName + "(" + count + ")" + ".zip";
                if (!new File(filePath).exists()) {
                    break;
                }
                count ++;
            } while (true);
        }
        zipTask(filePath);
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.please_wait);
        progressDialog.setMessage("Unzipping files");
        progressDialog.setCancelable(false);
    }

    private void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The progress dialog is created once on first use and reused. Both outcomes hide it; success
     * goes on to openFile, while failure only shows a toast.
     */
    private void zipTask(String zipFilePath) {
        if (progressDialog == null) {
            initDialog();
        }
        showDialog();
        Observable.fromCallable(() -> {

            // This runs off the main thread and reads mList and the path captured when zipTask was
            // called.
            UnzipFileUtils.zip(mList, zipFilePath);
            return "unzip";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This field is shared with LoadListTask, so it holds whichever task
                        // subscribed last; onDestroy disposes it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        hideDialog();
                        Toast.makeText(SelectFolderActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        hideDialog();
                        openFile(zipFilePath);
                    }
                });
    }

    /**
     * If the zip is missing, the activity shows an error and finishes. Otherwise the interstitial
     * type is chosen from a remote-config flag, and navigation waits for the ad callback.
     */
    private void openFile(String zipFilePath) {
        if (TextUtils.isEmpty(zipFilePath)) {
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (!new File(zipFilePath).exists()) {
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(this, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // The success screen receives the zip path under EXTRA_ZIP_FILE_PATH, and this
                // activity then finishes.
                Intent intent = new Intent(SelectFolderActivity.this, ZipFileSuccessActivity.class);
                intent.putExtra("EXTRA_ZIP_FILE_PATH", zipFilePath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                // Clears the cached interstitial for this type and starts loading a new one.
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(SelectFolderActivity.this, typeInter);
            }
        });

    }

    /**
     * Shows the spinner and sets isLoading before subscribing, so the guards in onPathClicked and
     * onBackPressed take effect at once.
     */
    private void LoadListTask() {
        listPath.clear();
        listFile.clear();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isLoading = true;

        Observable.fromCallable(() -> {

            // Both assignments happen on the io thread. The main thread reads the results only in
            // onComplete, after observeOn has moved delivery there.
            listFile = ExcelUtils.getAllFolderOfDir(SelectFolderActivity.this, mParentPath, true);
            listPath = ExcelUtils.getListFolderPath(SelectFolderActivity.this, mParentPath);
            return "Load list";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // On error, the displayed lists keep their previous contents; only the
                        // spinner and the flag are reset.
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        isLoading = false;

                        // The results are copied into the adapter-owned lists before the adapters
                        // are notified.
                        mListPath.clear();
                        mListPath.addAll(listPath);

                        mListFile.clear();
                        mListFile.addAll(listFile);

                        // Clearing the buffers leaves them empty for the next load.
                        listPath.clear();
                        listFile.clear();

                        if (pathAdapter != null) {
                            pathAdapter.notifyDataSetChanged();
                        }
                        if (fileAdapter != null) {
                            fileAdapter.notifyDataSetChanged();
                        }
                        if (layoutNoFile != null) {
                            // An empty folder shows layoutNoFile in place of the list.
                            layoutNoFile.setVisibility(mListFile.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only the most recent subscription, from either task, is disposed here.
        if (disposable != null) {
            disposable.dispose();
        }
        // Hides the progress dialog before the window goes away.
        hideDialog();
        super.onDestroy();
    }
}
