/*
 * Builds the catalogue of spreadsheet, document and presentation templates and copies their files
 * into the app's external cache. Excel templates come from APK assets by relative path. Word and
 * PowerPoint templates appear only when their on-demand asset packs are on the device, and they
 * point to absolute paths inside each pack. load creates the folders, builds the catalogue and
 * copies missing files on the io scheduler, then reports the caller's tag to the listener on the
 * main thread. A file already in the cache is never copied again.
 */
package com.torvaren.ecxelreader.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.TemplateXlsxItem;
import com.torvaren.ecxelreader.common.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CopyFileTask {

    private Context mContext;

    /**
     * Fetched from the context the first time a copy helper runs, then reused.
     */
    private AssetManager assetManager;

    /**
     * Optional; it is read only when load completes, so it must be set before that point to be
     * notified.
     */
    private OnCopyFileListener listener = null;

    /**
     * Holds the subscription of the latest load; each new call overwrites it.
     */
    private Disposable disposable;

    public CopyFileTask(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * ALL selects all three groups, and the other values select one group each. Excel entries use
     * asset paths and first argument 1. Word and PowerPoint entries use 2 and 3, a null asset path
     * and an absolute pack path. A group whose pack is not installed is left out, so ALL with only
     * the Word pack present yields 14 Excel plus 8 Word, 22 items, and POWERPOINT alone may yield
     * an empty list.
     */
    public List<TemplateXlsxItem> getListTemplateFromAssetDelivery(CopyFileTask.TYPE type) {
        AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(mContext);
        List<TemplateXlsxItem> list = new ArrayList<>();
        if (type == CopyFileTask.TYPE.ALL || type == CopyFileTask.TYPE.EXCEL) {
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_blank_sheet, "Blank Sheet", "excel/blank_sheet.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_christmas_budget, "Christmas Budget", "excel/christmas_budget.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_christmas_gift_list, "Christmas Gift List", "excel/christmas_gift_list.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_christmas_card_list, "Christmas Card List", "excel/christmas_card_list.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_christmas_wish_list, "Christmas Wish List", "excel/christmas_wish_list.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_schedule_term, "Schedule Term", "excel/schedule_term.xlsx", true));
            list.add(new TemplateXlsxItem(1, R.drawable.template_ecxel_workout_records, "Workout Records", "excel/workout_records.xlsx", true));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_record_budget, "Record Budget", "excel/record_budget.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_holiday_planning, "Holiday Planning", "excel/holiday_planning.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_daily_routine, "Daily Routine", "excel/daily_routine.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_process, "Process", "excel/process.xlsx", true));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_birthday_notes, "Birthday notes", "excel/birthday_notes.xlsx", true));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_check_list, "Check List", "excel/check_list.xlsx", false));
            list.add(new TemplateXlsxItem(1, R.drawable.template_excel_plan_meal, "Plan Meal", "excel/plan_meal.xlsx", false));
        }
        if (type == CopyFileTask.TYPE.ALL || type == CopyFileTask.TYPE.WORD) {
            // getPackLocation returns null while the pack is not downloaded; the null check below
            // then drops the whole group.
            AssetPackLocation assetPackPath = assetPackManager.getPackLocation("on_demand_asset_word");
            if (assetPackPath != null) {
                // The separator is appended so each file name can be joined directly to the pack's
                // assets folder.
                String path = assetPackPath.assetsPath() + File.separator;
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_blank, "Blank Doc", null, path + "blank_doc.docx", false));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_fax, "Fax", null, path + "fax.docx", false));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_event_invitation, "Event Invitation", null, path + "event_invitation.docx", true));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_birthday_invitation, "Birthday Invitation", null, path + "birthday_invitation.docx", true));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_graduation_invitation, "Graduation Invitation", null, path + "graduation_invitation.docx", true));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_cover_letter, "Cover letter Template", null, path + "cover_letter.docx", true));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_cv, "CV", null, path + "cv.docx", false));
                list.add(new TemplateXlsxItem(2, R.drawable.template_word_membership, "Membership Form", null, path + "membership_form.docx", false));
            }
        }
        if (type == CopyFileTask.TYPE.ALL || type == CopyFileTask.TYPE.POWERPOINT) {
            AssetPackLocation assetPackPath = assetPackManager.getPackLocation("on_demand_asset_powerpoint");
            if (assetPackPath != null) {
                String path = assetPackPath.assetsPath() + File.separator;
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_blank, "Blank Slide", null, path + "blank_ppt.pptx", false));
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_portfolio_company, "Portfolio Company", null, path + "portfolio_company.pptx", false));
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_your_portfolio_link, "Your Portfolio", null, path + "your_portfolio_link.pptx", true));
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_team_presentation, "Team Presentation", null, path + "team_presentation.pptx", true));
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_business_summary, "Business Summary", null, path + "business_summary.pptx", true));
                list.add(new TemplateXlsxItem(3, R.drawable.template_powerpoint_project_brief, "Project Brief", null, path + "project_brief.pptx", false));
            }
        }
        return list;
    }

    /**
     * Gives the cache location that load copies an asset-path template to, built by the same
     * concatenation. For example, excel/blank_sheet.xlsx ends up under FOLDER_CREATE_FILE. Pack
     * templates are stored under their bare file name instead, so this matches only Excel entries.
     */
    public static File getFileXlsxTemplate(Context context, String assetPath) {
        String path = context.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE + assetPath;
        return new File(path);
    }

    /**
     * A null or empty tag creates the folders but copies nothing, and the listener is still
     * called. An exception inside the callable goes to onError, and the listener is not called.
     */
    public void load(String tag, final CopyFileTask.TYPE type) {
        Observable.fromCallable(() -> {
            // Paths are joined by plain concatenation, so FOLDER_CREATE_FILE must end with a
            // separator for the .nomedia file and copied names to land inside the folder.
            String path = mContext.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE;
            createFolder(path);
            // A .nomedia file in the folder tells Android media scanners not to index the copied
            // templates.
            createFileNoMedia(path);
            createFolder(mContext.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE_EXCEL);
            createFolder(mContext.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE_WORD);
            createFolder(mContext.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE_PDF);
            createFolder(mContext.getExternalCacheDir() + Constants.FOLDER_CREATE_FILE_POWERPOINT);

            List<TemplateXlsxItem> data = getListTemplateFromAssetDelivery(type);
            if (!TextUtils.isEmpty(tag)) {
                for (int i = 0; i < data.size(); i++) {
                    TemplateXlsxItem templateXlsxItem = data.get(i);
                    // Pack templates, which have no asset path, are copied under their own file name.
                    String fullpath = path + (templateXlsxItem.getAssetPath() != null ? templateXlsxItem.getAssetPath()
                            : new File(String.valueOf(templateXlsxItem.getAbsolutePath())).getName());
                    final File file = new File(fullpath);
                    // Existing files are left as they are. A failed copy deletes its partial file,
                    // so the next load tries that template again. For example, a pack file ending
                    // in fax.docx is checked as path plus fax.docx.
                    if (!file.exists()) {
                        if (templateXlsxItem.getAssetPath() != null) {
                            copyFileFromAsset(templateXlsxItem.getAssetPath(), file);
                        } else if (templateXlsxItem.getAbsolutePath() != null) {
                            copyFile(templateXlsxItem.getAbsolutePath(), file);
                        } else {
                            // Reached only by an item with neither path. It aborts the loop, so
                            // later items are not copied, and onError skips the listener.
                            throw new RuntimeException("File path is null or empty");
                        }

                    }
                }
            }
            return "Copy files";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                // Only releases the subscription; the error is neither logged nor passed to the
                // listener.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                if (listener != null) {
                    listener.onCopyFileDone(tag);
                }
            }
        });
    }

    /**
     * mkdirs also creates missing parents, and its boolean result is not checked.
     */
    private void createFolder(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * A failure to create the marker file is printed and otherwise ignored.
     */
    private void createFileNoMedia(String path) {
        try {
            File mFile = new File(path + ".nomedia");
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The asset manager is fetched lazily on first use. Copy errors are only logged and the partial
     * file is removed, so load() still completes and the listener finds no file. A null context
     * skips the copy.
     */
    private void copyFileFromAsset(String srcAsset, File outFile) {
        if (mContext == null) {
            return;
        }
        if (assetManager == null) {
            assetManager = mContext.getAssets();
        }
        // Try-with-resources closes both streams, even when copy throws, before the catch deletes
        // the output file.
        try (InputStream in = assetManager.open(srcAsset); OutputStream out = new FileOutputStream(outFile)) {
            copy(in, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
        }
    }

    /**
     * Works like copyFileFromAsset, except srcPath is opened as a file-system path.
     */
    private void copyFile(String srcPath, File outFile) {
        if (mContext == null) {
            return;
        }
        if (assetManager == null) {
            assetManager = mContext.getAssets();
        }
        // If the pack file has gone, FileInputStream throws FileNotFoundException, which is
        // handled like any other copy error.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(outFile)) {
            copy(in, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
        }
    }

    /**
     * Moves data in 1 KB chunks until read returns -1. For example, a 2500-byte file is written as
     * 1024, 1024 and 452 bytes. Neither stream is closed here; the callers' try blocks do that.
     */
    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns this so calls can be chained, as in setListener(l).load(tag, type).
     */
    public CopyFileTask setListener(OnCopyFileListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnCopyFileListener {
        /**
         * Receives the same tag that was passed to load.
         */
        void onCopyFileDone(String tag);
    }

    /**
     * Selects which template groups getListTemplateFromAssetDelivery returns: ALL returns every
     * group, and each other value returns its one group.
     */
    public enum TYPE {
        ALL, EXCEL, WORD, POWERPOINT
    }
}
