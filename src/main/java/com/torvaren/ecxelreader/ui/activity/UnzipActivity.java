/*
 * A folder browser over external storage that lists folders and zip files and extracts a chosen
 * zip into a new folder beside it, then shows that folder. The current folder lives in
 * mParentPath. LoadListTask lists it on an io thread into the listFile/listPath buffers, then on
 * the main thread copies them into mListFile/mListPath, which the breadcrumb adapter and the file
 * adapter display. isLoading blocks overlapping loads and navigation. A zip path passed in the
 * intent sets the start folder to its parent and asks at once whether to extract it.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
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
import io.sad.monster.util.AdsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UnzipActivity extends AppCompatActivity implements PathAdapter.OnPathAdapterListener, FileAdapter.OnFileAdapterListener
{

    /**
     * Carries the path of a zip to offer for extraction as the screen opens; the extra's key is
     * the string value, not the constant's name.
     */
    public static final String EXTRA_ZIP_PATH_OPEN_WITH = "EXTRA_PATH_OPEN_WITH";

    private RecyclerView rvPath;
    private RecyclerView rvFile;

    private PathAdapter pathAdapter;
    private FileAdapter fileAdapter;

    /**
     * These are the list instances the two adapters were given, so they are only cleared and
     * refilled, never reassigned.
     */
    private List<String> mListPath = new ArrayList<>();
    private List<FolderItem> mListFile = new ArrayList<>();

    /**
     * Top of the browsable tree; pressing back while this folder is shown closes the screen.
     */
    private final String ROOT_PATH = Environment.getExternalStorageDirectory().toString();
    private String mParentPath = ROOT_PATH;

    /**
     * True from the start of LoadListTask until its onComplete or onError; while set, path clicks
     * and back navigation do nothing.
     */
    private boolean isLoading = false;
    private ProgressBar progressBar;
    private View layoutNoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unzip);
        setUpView();
    }

    private void setUpView()
    {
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

        if (getIntent() != null)
        {
            try
            {
                String mPathOpenWith = getIntent().getStringExtra(EXTRA_ZIP_PATH_OPEN_WITH);
                if (!TextUtils.isEmpty(mPathOpenWith))
                {
                    File f = new File(mPathOpenWith);
                    // The start folder moves to the zip's parent only if the file exists, but the
                    // extract prompt is shown either way.
                    if (f.exists() && f.getParentFile() != null)
                        mParentPath = f.getParentFile().getAbsolutePath();
                    showDialogUnzipQuestion(mPathOpenWith);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Runs after the prompt is shown, so the folder list loads behind the dialog.
        LoadListTask();
    }

    private void initNative() {
        if (RemoteConfigUtil.getStyleAdsHome() == 1) {
            AdsUtil.addAdmobBanner(this, findViewById(R.id.native_view), AdsUtil.getKeyBannerAd(this, "BANNER_HOME"));
        } else {
            AdsUtil.showNativeAds(this, "NATIVE_HOME", findViewById(R.id.native_view),
                    R.layout.admob_native_normal, R.layout.shimmer_native_normal);
        }
    }

    /**
     * The fragment's class name is the back stack entry name, which popBackStackFragment uses to
     * pop back to and including that entry. commitAllowingStateLoss lets the commit go through
     * even after the activity's state is saved.
     */
    public void replaceFragment(Fragment fragment)
    {
        String backStateName = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.my_fragment, fragment);
        ft.addToBackStack(backStateName);
        ft.commitAllowingStateLoss();
    }

    public void popBackStackFragment(Fragment fragment){
        String backStateName = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed()
    {
        // A fragment shown in my_fragment takes priority, so back closes it before any folder
        // navigation.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.my_fragment);

        if (fragment != null && fragment.isAdded()) {
            popBackStackFragment(fragment);
        } else {
            try
            {
                // At the root folder back finishes at once, whatever the breadcrumb holds.
                if (!TextUtils.isEmpty(mParentPath) && mParentPath.equals(ROOT_PATH))
                {
                    finish();
                    return;
                }

                if (mListPath.size() > 1 )
                {
                    if (isLoading) return;
                    // Moves to the entry before the last one in the breadcrumb. Example: with the
                    // entries root and root/Download, size 2 gives index 0, so the root is loaded.
                    onPathClicked(mListPath.get(mListPath.size() - 2), mListPath.size() - 2);
                }
                else
                {
                    finish();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }

    }

    @Override
    public void onPathClicked(String path, int pos)
    {
        if (TextUtils.isEmpty(path))
        {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Selecting the folder already shown does nothing, which avoids a reload. A load running
        // already blocks a second one, as both would share the listPath/listFile buffers.
        if (isLoading || mParentPath.equals(path)) return;
        mParentPath = path;
        LoadListTask();
    }

    @Override
    public void onFolderClicked(FolderItem f, int pos)
    {
        if (f == null)
        {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reuses the path logic, so a folder tap is ignored while loading or when it names the
        // folder already shown.
        onPathClicked(f.getFolderPath(), pos);
    }

    @Override
    public void onZipFileClicked(FolderItem f, int pos)
    {
        if (f == null){
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
            return;
        }

        // A null item and an empty zip path are both rejected before any prompt appears.
        if (TextUtils.isEmpty(f.getZipPath())){
            Toast.makeText(this, getString(R.string.error_file), Toast.LENGTH_SHORT).show();
            return;
        }

        showDialogUnzipQuestion(f.getZipPath());
    }

    /**
     * Extraction starts only from the OK button; cancel just dismisses the dialog.
     */
    private void showDialogUnzipQuestion(String zipFilePath){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unzip_file);
        Window window = dialog.getWindow();
        if(  window!=null  ) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_oke).setOnClickListener(v -> {
            dialog.dismiss();
            unzipFile(zipFilePath);
        });
        dialog.show();
    }

    private void unzipFile(String zipFilePath){
        File zipFile = new File(zipFilePath);
        // The destination is the zip's folder plus its name without extension. Example:
        // /sdcard/Download/report.zip gives /sdcard/Download/report.
        String destPath = zipFile.getParent() + "/" + ExcelUtils.getNameWithoutExtension(zipFile.getName());

        // Append "(n)" until the destination folder name is free
        File destPathFile = new File(destPath);
        if (destPathFile.exists()) {
            int i = 1;
            String tempPath = destPath;
            // tempPath never changes, so only the numbered suffix varies. Example: report and
            // report(1) exist, the loop stops at i = 2, and the result is report(2).
            while (new File(tempPath + "(" + i + ")").exists()) {
                i++;
            }
            destPath = destPath + "(" + i + ")";
        }

        unzipTask(zipFilePath, destPath);
    }

    /**
     * Built once by unzipTask and reused later. It cannot be cancelled, so the user cannot dismiss
     * it while extraction runs.
     */
    private void initDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.please_wait);
        progressDialog.setMessage("Unzipping files");
        progressDialog.setCancelable(false);
    }

    private void showDialog(){
        if (progressDialog == null) return;
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void hideDialog(){
        if (progressDialog == null) return;
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    private ProgressDialog progressDialog;
    /**
     * Shows the progress dialog, then runs the extraction on the io scheduler with results
     * delivered on the main thread.
     */
    private void unzipTask(final String zipPath, final String destPath) {
        if (progressDialog == null) {
            initDialog();
        }
        showDialog();

        // The emitted string is ignored. Finishing without an error marks success, and an
        // exception thrown by unzipFile arrives in onError.
        Observable.fromCallable(() -> {
            UnzipFileUtils.unzipFile(zipPath, destPath);
            return "unzip";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This field is shared with LoadListTask, so it holds whichever
                        // subscription started last, and onDestroy disposes only that one.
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
                        // On failure the dialog closes with a message, and the current folder
                        // stays listed.
                        hideDialog();
                        Toast.makeText(UnzipActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        hideDialog();
                        // After a successful extraction the browser moves into the new folder and
                        // lists it.
                        mParentPath = destPath;
                        LoadListTask();
                    }
                });
    }

    private List<String> listPath = new ArrayList<>();
    private List<FolderItem> listFile = new ArrayList<>();
    private Disposable disposable;

    /**
     * Clears the buffers, shows the progress bar and sets isLoading before listing mParentPath in
     * the background. On success the results replace the displayed lists; on error the displayed
     * lists stay as they were and only the loading state is reset.
     */
    private void LoadListTask()
    {
        listPath.clear();
        listFile.clear();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        isLoading = true;

        Observable.fromCallable(() -> {
            // Both buffers are reassigned on the io thread and read in onComplete on the main
            // thread once the callable has returned.
            listFile = ExcelUtils.getAllFolderOfDir(UnzipActivity.this, mParentPath, false);
            listPath = ExcelUtils.getListFolderPath(UnzipActivity.this, mParentPath);
            return "Load list";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

                        // Copying into the existing lists keeps the adapters' references valid
                        // before they are notified.
                        mListPath.clear();
                        mListPath.addAll(listPath);

                        mListFile.clear();
                        mListFile.addAll(listFile);

                        // The buffers are emptied once their contents have moved to the displayed
                        // lists.
                        listPath.clear();
                        listFile.clear();

                        if (pathAdapter != null)
                            pathAdapter.notifyDataSetChanged();
                        if (fileAdapter != null)
                            fileAdapter.notifyDataSetChanged();

                        if (layoutNoFile != null) {
                            // The empty-folder view shows only when the current folder lists no
                            // items.
                            layoutNoFile.setVisibility(mListFile.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending list load or extraction from updating views after the activity
        // is gone, and hideDialog closes any open progress dialog first.
        if (disposable != null) {
            disposable.dispose();
        }
        hideDialog();
        super.onDestroy();
    }
}
