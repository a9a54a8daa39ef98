/*
 * Builds and maintains the app's in-memory document catalogue: MediaStore scans fill the shared
 * lists and folder map held in MyApplication, and each DocumentItem gets a type code (1 PDF, 2
 * Word, 3 spreadsheet, 4 presentation, 5 epub). The favorite and recent lists live in the same
 * place; favorites are saved as Gson JSON through SharePrefUtils and recents through MyDAO.
 * toggleFavorite, addToRecent and the delete methods post an EventBus constant so screens can
 * refresh. Removal helpers strip one item from all of these structures by path. Other helpers
 * open, share, pin as shortcut, list a directory, build a breadcrumb of parent folders, and format
 * sizes and icons, and many of them catch and print exceptions, so a failure leaves shared state
 * as far as it got.
 */
package com.torvaren.ecxelreader.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.lanlevio.me.io.helpers.utils.FileUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.bean.FolderItem;
import com.torvaren.ecxelreader.common.Constants;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.SplashScreenActivity;

import io.sad.monster.util.FirebaseAnalyticsUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and work on MyApplication's static collections, so every caller shares
 * one copy of the catalogue. sortList is the only place here that takes a lock on a list.
 */
public class ExcelUtils {

    /**
     * Upper bound on the recent list. Once the list holds this many entries, addToRecent evicts
     * the last one before inserting, so the list stays at 15 after each insert.
     */
    private static final int MAX_SIZE_RECENT = 15;

    /**
     * Files one spreadsheet into the folder map and then appends it to mListExcel. The first time
     * a folder appears, a new list is created and the folder key is also recorded in
     * mFolderPathKeys, so that list keeps each key once, in first-seen order. A null item is
     * ignored, and any exception is printed and skipped.
     */
    private static void addDataToListExcel(DocumentItem documentItem) {
        if (documentItem == null) {
            return;
        }
        try {
            String folderPath = documentItem.getFolderPath();
            if (MyApplication.mMapFolder.containsKey(folderPath)) {
                MyApplication.mMapFolder.get(folderPath).add(documentItem);
            } else {
                List<DocumentItem> lst = new ArrayList<>();
                lst.add(documentItem);
                MyApplication.mFolderPathKeys.add(folderPath);
                MyApplication.mMapFolder.put(folderPath, lst);
            }

            MyApplication.mListExcel.add(documentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every external MediaStore file and keeps only spreadsheets. Each one is added as a
     * type-3 item to the folder map and mListExcel, and mListExcel is then sorted by the stored
     * preference. Nothing here empties those collections first, so each call appends to whatever
     * they already hold.
     */
    public static void getAllExcel(Context context) {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        try {
            // Rows come newest-added first, and sortList sets the final order afterwards. A null
            // cursor makes the next line throw, and the outer catch ends the scan with nothing
            // added.
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            // Each index is looked up once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is absent, which aborts the whole scan through
            // the outer catch. DATE_MODIFIED is projected but never read.
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED);
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                // The per-row try lets one bad row, such as a null path passed to new File, be
                // skipped while the scan continues.
                try {
                    String path = cursor.getString(pathColumn);
                    String mimeType = cursor.getString(mimeTypeColumn);
                    // A row that has a MIME type is judged by that type alone. The suffix list is
                    // consulted only for rows whose type is null or empty.
                    if (TextUtils.isEmpty(mimeType)) {
                        if (!checkPathExcel(path)) {
                            continue;
                        }
                    } else {
                        if (!checkMimeTypeExcel(mimeType)) {
                            continue;
                        }
                    }
                    long date = cursor.getLong(dateColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String title = cursor.getString(titleColumn);
                    long size = cursor.getLong(sizeColumn);
                    long id = cursor.getLong(idColumn);

                    String folderName = "";
                    String folderPath = "";

                    // Folder name and path are filled only when the file exists on disk and has a
                    // parent. Otherwise both stay empty, and the item is filed under the
                    // empty-string key in the folder map.
                    File file = new File(path);
                    if (file.exists()) {
                        if (file.getParentFile() != null) {
                            folderName = file.getParentFile().getName();
                            folderPath = file.getParentFile().getAbsolutePath();
                        }
                    }
                    // The size is stored already formatted; for example, 5,000,000 bytes becomes
                    // "4.8 MB".
                    String fileSize = getReadableFileSize(size);
                    DocumentItem item = new DocumentItem(id, displayName, folderName, folderPath, path, title, fileSize, date);
                    // 3 is the spreadsheet code. getThumb maps it, like any unlisted value, to the
                    // spreadsheet icon.
                    item.type = 3;
                    addDataToListExcel(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            cursor.close();
            // Only mListExcel is sorted here. The per-folder lists in mMapFolder keep the query's
            // newest-added order.
            sortList(MyApplication.mListExcel, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every external MediaStore file for PDF, Word, spreadsheet and presentation documents.
     * Each kept row goes into mListAllDocument, the folder map, and the per-type list its MIME
     * type matches, and every list is sorted at the end. Like getAllExcel, it appends without
     * clearing, so running it twice on the same lists adds each file twice.
     */
    public static void getAllDocument(Context context) {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED);
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                try {
                    String path = cursor.getString(pathColumn);
                    String mimeType = cursor.getString(mimeTypeColumn);
                    // A row with a MIME type must match one of the four families in checkMimeType.
                    // A row without one is kept by checkPathDocument's wider suffix list, which
                    // also covers template and macro formats.
                    if (TextUtils.isEmpty(mimeType)) {
                        if (!checkPathDocument(path)) {
                            continue;
                        }
                    } else {
                        if (!checkMimeType(mimeType)) {
                            continue;
                        }
                    }

                    long date = cursor.getLong(dateColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String title = cursor.getString(titleColumn);
                    long size = cursor.getLong(sizeColumn);
                    long id = cursor.getLong(idColumn);

                    String folderName = "";
                    String folderPath = "";

                    File file = new File(path);
                    if (file.exists()) {
                        if (file.getParentFile() != null) {
                            folderName = file.getParentFile().getName();
                            folderPath = file.getParentFile().getAbsolutePath();
                        }
                    }
                    String fileSize = getReadableFileSize(size);
                    DocumentItem item = new DocumentItem(id, displayName, folderName, folderPath, path, title, fileSize, date);
                    // Every kept row enters the all-document list before its type is decided.
                    MyApplication.mListAllDocument.add(item);

                    // The four checks run one after another. If more than one matched, the later
                    // assignment to type would win and the item would sit in each matching list. A
                    // row kept by its path suffix has a null or empty MIME type and matches none,
                    // so it stays only in mListAllDocument and the folder map, with DocumentItem's
                    // initial type.
                    if (checkMimeTypePDF(mimeType)) {
                        item.type = 1;
                        MyApplication.mListPDF.add(item);
                    }
                    if (checkMimeTypeWord(mimeType)) {
                        item.type = 2;
                        MyApplication.mListWord.add(item);
                    }
                    if (checkMimeTypeExcel(mimeType)) {
                        item.type = 3;
                        MyApplication.mListExcel.add(item);
                    }
                    if (checkMimeTypePowerPoint(mimeType)) {
                        item.type = 4;
                        MyApplication.mListPowerpoint.add(item);
                    }

                    // This inner try keeps a folder-map failure from undoing the list additions
                    // just made. A key that maps to null is skipped, so the item stays out of the
                    // map but remains in the lists.
                    try {
                        if (MyApplication.mMapFolder.containsKey(folderPath)) {
                            if (MyApplication.mMapFolder.get(folderPath) != null) {
                                MyApplication.mMapFolder.get(folderPath).add(item);
                            }
                        } else {
                            List<DocumentItem> lst = new ArrayList<>();
                            lst.add(item);
                            MyApplication.mFolderPathKeys.add(folderPath);
                            MyApplication.mMapFolder.put(folderPath, lst);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            cursor.close();

            // mListEpub is sorted too, although this scan never adds to it, so whatever another
            // caller put there is reordered by the current preference.
            sortList(MyApplication.mListAllDocument, context);
            sortList(MyApplication.mListPDF, context);
            sortList(MyApplication.mListWord, context);
            sortList(MyApplication.mListExcel, context);
            sortList(MyApplication.mListPowerpoint, context);
            sortList(MyApplication.mListEpub, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for any of the four families. Epub is not included, so getAllDocument drops epub rows
     * that carry a MIME type.
     */
    private static boolean checkMimeType(String mimeType) {
        return checkMimeTypeExcel(mimeType) || checkMimeTypePDF(mimeType) || checkMimeTypeWord(mimeType) || checkMimeTypePowerPoint(mimeType);
    }

    /**
     * Suffix test used only for rows with no MIME type. The path is lower-cased with the default
     * locale before each comparison, so "Report.XLSX" matches. An empty or null path returns
     * false.
     */
    private static boolean checkPathDocument(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".xls")
                ||
                path.toLowerCase().endsWith(".xlsx")
                ||
                path.toLowerCase().endsWith(".csv")
                ||
                path.toLowerCase().endsWith(".xlam")
                ||
                path.toLowerCase().endsWith(".xlsb")
                ||
                path.toLowerCase().endsWith(".xlsm")
                ||
                path.toLowerCase().endsWith(".xltm")
                ||

                path.toLowerCase().endsWith(".pdf")
                ||
                path.toLowerCase().endsWith(".doc")
                ||
                path.toLowerCase().endsWith(".docx")
                ||
                path.toLowerCase().endsWith(".docm")
                ||
                path.toLowerCase().endsWith(".dot")
                ||
                path.toLowerCase().endsWith(".dotx")
                ||
                path.toLowerCase().endsWith(".dotm")

                ||
                path.toLowerCase().endsWith(".ppt")
                || path.toLowerCase().endsWith(".pptx")
                || path.toLowerCase().endsWith(".ppsx")
                || path.toLowerCase().endsWith(".pps")
                || path.toLowerCase().endsWith(".ppam")
                || path.toLowerCase().endsWith(".pptm")
                || path.toLowerCase().endsWith(".sldm")
                || path.toLowerCase().endsWith(".potm")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Spreadsheet-only counterpart used by getAllExcel. It accepts .xls, .xlsx and .csv, so other
     * spreadsheet suffixes with no MIME type are skipped there even though checkPathDocument would
     * keep them.
     */
    private static boolean checkPathExcel(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.toLowerCase().endsWith(".xls")
                ||
                path.toLowerCase().endsWith(".xlsx")
                ||
                path.toLowerCase().endsWith(".csv")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Compares against the platform's registered type for the pdf extension, which is looked up on
     * every call. The comparison is exact and case-sensitive.
     */
    private static boolean checkMimeTypePDF(String mimeType) {
        String mimeTypePdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        if (mimeTypePdf.equals(mimeType)) {
            return true;
        }
        return false;
    }

    /**
     * Matches the platform's types for doc and docx plus fixed Word document, template and
     * macro-enabled types. It uses exact string equality, so a type with parameters or with
     * different letter case does not match.
     */
    private static boolean checkMimeTypeWord(String mimeType) {
        String mimeTypeDoc = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        String mimeTypeDocx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        return mimeTypeDoc.equals(mimeType) || mimeTypeDocx.equals(mimeType)
                || "application/msword".equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.template".equals(mimeType)
                || "application/vnd.ms-word.document.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-word.template.macroEnabled.12".equals(mimeType)
                ;
    }

    /**
     * Spreadsheet family: the platform's xls and xlsx types, the OpenXML sheet and template types,
     * the legacy and macro-enabled types, and the comma-separated-values type, all compared by
     * exact equality.
     */
    private static boolean checkMimeTypeExcel(String mimeType) {
        String mimeTypeXls = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String mimeTypeXlsx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        return mimeTypeXls.equals(mimeType) || mimeTypeXlsx.equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.spreadsheetml.template".equals(mimeType)
                || "application/vnd.ms-excel".equals(mimeType)
                || "application/vnd.ms-excel.addin.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-excel.sheet.binary.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-excel.sheet.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-excel.template.macroEnabled.12".equals(mimeType)
                || "text/comma-separated-values".equals(mimeType);
    }

    /**
     * Presentation family, built the same way from the ppt and pptx lookups plus fixed OpenXML,
     * legacy and macro-enabled types.
     */
    private static boolean checkMimeTypePowerPoint(String mimeType) {
        String mimeTypePpt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String mimeTypePptx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        return mimeTypePpt.equals(mimeType)
                || mimeTypePptx.equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.presentationml.slideshow".equals(mimeType)
                || "application/vnd.ms-powerpoint".equals(mimeType)
                || "application/vnd.ms-powerpoint.addin.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-powerpoint.presentation.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-powerpoint.slide.macroEnabled.12".equals(mimeType)
                || "application/vnd.ms-powerpoint.template.macroEnabled.12".equals(mimeType);
    }

    private static boolean checkMimeTypeEpub(String mimeType) {
        return "application/epub+zip".equals(mimeType);
    }

    /**
     * Formats a byte count in binary 1024 steps with at most one decimal. The first division is on
     * longs, so the fraction of a kilobyte is lost: 1536 bytes gives 1 and prints "1 KB". Each
     * further step needs strictly more than 1024, so 1,048,576 bytes stays "1024 KB". 5,000,000
     * bytes becomes 4882, then 4.77, printed as "4.8 MB". Anything past 1024 GB is still shown in
     * GB.
     */
    public static String getReadableFileSize(long size) {
        // The ###.# pattern drops the decimal point when the fraction is zero, giving "1 KB"
        // rather than "1.0 KB". The decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("###.#");
        long kb = 1024;
        float sizeChange;
        String postfix = " KB";
        // Sizes up to 1 KB are reported as 0 KB
        if (size > kb) {
            sizeChange = size / kb;
            if (sizeChange > kb) {
                sizeChange /= kb;
                if (sizeChange > kb) {
                    sizeChange /= kb;
                    postfix = " GB";
                } else {
                    postfix = " MB";
                }
            }
        } else {
            sizeChange = 0f;
        }
        return format.format(sizeChange) + postfix;
    }

    /**
     * Looks the path up in MediaStore by exact DATA match. If a row exists, it is returned as a
     * type-1 item whatever its actual format. If no row matches, or the query fails, the method
     * falls back to getFileByPath, which reads the file directly and leaves type unset. A null
     * context or empty path returns null.
     */
    public static DocumentItem getPDFByPath(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };
        try {
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null);
            // For DATA and MIME_TYPE only the column-exists check is kept. Their values are not
            // read, because the path is already known.
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED);
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);

            if (cursor.moveToFirst()) {
                long date = cursor.getLong(dateColumn);
                String displayName = cursor.getString(displayNameColumn);
                String title = cursor.getString(titleColumn);
                long size = cursor.getLong(sizeColumn);
                long id = cursor.getLong(idColumn);

                String folderName = "";
                String folderPath = "";
                // The folder comes from the path argument rather than the cursor, and is filled
                // only if the file exists.
                File file = new File(path);
                if (file.exists()) {
                    if (file.getParentFile() != null) {
                        folderPath = file.getParentFile().getAbsolutePath();
                        folderName = file.getParentFile().getName();
                    }
                }
                // The cursor is closed here because the return below skips the close that follows
                // this block.
                cursor.close();

                DocumentItem documentItem = new DocumentItem(id, displayName,
                        folderName, folderPath, path, title, getReadableFileSize(size), date);
                documentItem.type = 1;
                return documentItem;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFileByPath(context, path);
    }

    /**
     * Builds an item straight from the filesystem, for files MediaStore may not know. lastModified
     * is in milliseconds and is divided by 1000 to match the seconds used by MediaStore's
     * DATE_ADDED. The id comes from getFileID and is 0 for unindexed files. A missing file returns
     * null. A file with no parent makes getParentFile() throw here, which also gives null.
     */
    private static DocumentItem getFileByPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            long date = file.lastModified() / 1000;
            String displayName = file.getName();
            // Only the last extension is dropped; for example, "q3.report.xlsx" becomes
            // "q3.report".
            String title = getNameWithoutExtension(file.getName());

            long size = file.length();

            long id = getFileID(context, path);

            String folderPath = file.getParentFile().getAbsolutePath();
            String folderName = file.getParentFile().getName();

            String fileSize = getReadableFileSize(size);
            return new DocumentItem(id, displayName, folderName, folderPath, path, title, fileSize, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the MediaStore _ID of the row whose DATA equals the path. It returns 0 when the
     * arguments are missing, no row matches, or the query fails, and getUriFile treats 0 as an
     * unindexed file.
     */
    public static long getFileID(Context context, String file_path) {
        long id = 0;
        if (context == null || file_path == null || file_path.isEmpty()) {
            return id;
        }
        try {
            String[] projection = {MediaStore.Files.FileColumns._ID};
            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file_path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                id = cursor.getLong(idColumn);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Removes a spreadsheet from mListExcel, the recent list, favorites and its folder group, then
     * posts EVENT_BUS_UPDATE_ALL_LIST. Unlike deleteAllFile, it leaves mListAllDocument and the
     * MyDAO document record as they are, and the file on disk is not touched here.
     */
    public static void deleteExcelFile(Context context, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(item.getPath())) {
                return;
            }
            // Each removal matches by path, ignoring case, and takes only the first match in each
            // list.
            removeFromList(MyApplication.mListExcel, item);
            removeFromRecent(context, item);
            removeFromFavorite(context, item);
            removeFromFolder(context, item);

            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_ALL_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes an item from everywhere it can be listed: the all-document list, the per-type list
     * named by item.type, recents, favorites, its folder group, and its MyDAO record. It then
     * posts EVENT_BUS_UPDATE_ALL_LIST. The per-type list is chosen from item.type alone, so an
     * item sitting in a list that does not match its type stays there.
     */
    public static void deleteAllFile(Context context, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(item.getPath())) {
                return;
            }
            removeFromList(MyApplication.mListAllDocument, item);
            if (item.type == 1) {
                removeFromList(MyApplication.mListPDF, item);
            }
            if (item.type == 2) {
                removeFromList(MyApplication.mListWord, item);
            }
            if (item.type == 3) {
                removeFromList(MyApplication.mListExcel, item);
            }
            if (item.type == 4) {
                removeFromList(MyApplication.mListPowerpoint, item);
            }
            if (item.type == 5) {
                removeFromList(MyApplication.mListEpub, item);
            }
            removeFromRecent(context, item);
            removeFromFavorite(context, item);
            removeFromFolder(context, item);
            // A DAO is opened just for this single delete and closed right after.
            MyDAO myDAO = new MyDAO(context);
            myDAO.open();
            myDAO.deleteDocument(item);
            myDAO.close();

            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_ALL_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the first favorite whose path equals the item's, ignoring case. It then rewrites the
     * whole favorites JSON in preferences and posts EVENT_BUS_UPDATE_FAVORITE. The save and post
     * happen even when nothing matched, so a delete always refreshes favorite screens.
     */
    private static void removeFromFavorite(Context context, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getPath())) {
            return;
        }
        try {
            if (MyApplication.mListFavorite != null && MyApplication.mListFavorite.size() > 0) {
                for (int i = 0; i < MyApplication.mListFavorite.size(); i++) {
                    DocumentItem item1 = MyApplication.mListFavorite.get(i);
                    if (item1 == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item1.getPath())) {
                        continue;
                    }
                    if (item1.getPath().equalsIgnoreCase(item.getPath())) {
                        MyApplication.mListFavorite.remove(i);
                        break;
                    }
                }
            }
            // The entire list is reserialized, so after this call preferences mirror
            // mListFavorite.
            String listString = new Gson().toJson(MyApplication.mListFavorite);
            if (listString == null) {
                listString = "";
            }
            SharePrefUtils.putPrefFavoriteList(context, listString);
            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_FAVORITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the item from its folder group in mMapFolder, matching by exact, case-sensitive
     * path. When the group becomes empty, both the map entry and its key in mFolderPathKeys are
     * removed, which keeps the two in step. An item with an empty folder path returns early, so
     * entries a scan filed under the empty key are never removed here.
     */
    private static void removeFromFolder(Context context, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            String folderPath = item.getFolderPath();
            if (TextUtils.isEmpty(folderPath)) {
                return;
            }
            if (MyApplication.mMapFolder.containsKey(folderPath)) {
                List<DocumentItem> lst = MyApplication.mMapFolder.get(folderPath);
                if (lst == null) {
                    return;
                }
                if (lst.size() == 0) {
                    return;
                }
                for (int i = 0; i < lst.size(); i++) {
                    if (lst.get(i).getPath().equals(item.getPath())) {
                        lst.remove(i);
                        break;
                    }
                }
                if (lst.size() == 0) {
                    MyApplication.mMapFolder.remove(folderPath);
                    MyApplication.mFolderPathKeys.remove(folderPath);
                } else {
                    // The same list object is stored back; the removal above already changed it in
                    // place.
                    MyApplication.mMapFolder.put(folderPath, lst);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first entry whose path equals the item's, ignoring case and skipping null
     * entries and empty paths. It returns right after one removal, so duplicates left by repeated
     * scans keep their other copies.
     */
    private static void removeFromList(List<DocumentItem> all, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (all.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(item.getPath())) {
            return;
        }
        for (int i = 0; i < all.size(); i++) {
            DocumentItem temp = all.get(i);
            if (temp == null) {
                continue;
            }
            if (TextUtils.isEmpty(temp.getPath())) {
                continue;
            }
            if (item.getPath().equalsIgnoreCase(temp.getPath())) {
                all.remove(i);
                return;
            }
        }
    }

    /**
     * Membership test by exact, case-sensitive path, skipping null entries. The list must exist,
     * since its size is read without a null check.
     */
    public static boolean checkFileIsFavorite(DocumentItem item) {
        if (item == null) {
            return false;
        }
        if (MyApplication.mListFavorite.size() == 0) {
            return false;
        }
        for (int i = 0; i < MyApplication.mListFavorite.size(); i++) {
            DocumentItem data = MyApplication.mListFavorite.get(i);
            if (data == null) {
                continue;
            }
            if (data.getPath().equals(item.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the item's path on disk, using NIO on API 26 and later and File below that. A null
     * item or path, or a path NIO rejects, throws and is reported as false.
     */
    public static boolean isFileExisted(DocumentItem item) {
        boolean exist = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                exist = Files.exists(Paths.get(item.getPath()));
            } else {
                exist = new File(item.getPath()).exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exist = false;
        }
        return exist;
    }

    /**
     * Adds the item to favorites if no entry has the same exact path, and otherwise removes that
     * entry, with a toast either way. The whole list is then saved as JSON and
     * EVENT_BUS_UPDATE_FAVORITE is posted. Calling it twice on the same item leaves favorites as
     * they started.
     */
    public static void toggleFavorite(Context context, DocumentItem item) {
        if (context == null) {
            return;
        }
        if (item == null) {
            return;
        }
        try {
            // With an empty list there is nothing to match, so the item is added directly.
            if (MyApplication.mListFavorite.size() == 0) {
                MyApplication.mListFavorite.add(item);
                Toast.makeText(context, context.getString(R.string.added_favorites), Toast.LENGTH_SHORT).show();
            } else {
                boolean exist = false;
                for (int i = 0; i < MyApplication.mListFavorite.size(); i++) {
                    DocumentItem data = MyApplication.mListFavorite.get(i);
                    if (data == null) {
                        continue;
                    }
                    if (data.getPath().equals(item.getPath())) {
                        exist = true;
                        MyApplication.mListFavorite.remove(i);
                        Toast.makeText(context, context.getString(R.string.removed_from_favorite), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (!exist) {
                    MyApplication.mListFavorite.add(item);
                    Toast.makeText(context, context.getString(R.string.added_favorites), Toast.LENGTH_SHORT).show();
                }
            }
            SharePrefUtils.putPrefFavoriteList(context, new Gson().toJson(MyApplication.mListFavorite));
            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_FAVORITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads favorites from the preference JSON into mListFavorite, creating the list if it is
     * null. Only entries whose file still exists are added. Missing ones are dropped from memory
     * but stay in preferences until toggleFavorite or removeFromFavorite next saves. Loaded items
     * are appended without clearing, so calling it on a filled list duplicates entries.
     */
    public static void getListFavorite(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (MyApplication.mListFavorite == null) {
                MyApplication.mListFavorite = new ArrayList<>();
            }
            String data = SharePrefUtils.getPrefFavoriteList(context);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            if (TextUtils.isEmpty(data)) {
                return;
            } else {
                try {
                    // The anonymous TypeToken subclass carries the generic List<DocumentItem>
                    // type, so Gson builds DocumentItem objects rather than maps. Malformed JSON
                    // throws here and leaves the list as it was.
                    List<DocumentItem> temp = gson.fromJson(data, new TypeToken<List<DocumentItem>>() {
                    }.getType());
                    if (temp == null) {
                        return;
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        DocumentItem item = temp.get(i);
                        if (isFileExisted(item)) {
                            MyApplication.mListFavorite.add(item);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the last extension: "budget.xlsx" gives "budget", "a.b.csv" gives "a.b", and
     * ".hidden" gives an empty string. For a name with no dot, lastIndexOf returns -1, substring
     * throws, and the name is returned unchanged. A null name also lands in the catch and returns
     * null.
     */
    public static String getNameWithoutExtension(String name) {
        try {
            return name.substring(0, name.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
            return name;
        }
    }

    /**
     * Records the item as most recent, then hands its file to FileUtility.openEdit. The context
     * must be an Activity; if the cast fails, the recent entry has already been added.
     */
    public static void editDocument(Context context, DocumentItem item) {
        try {
            addToRecent(context, item);
            File file = new File(item.getPath());
            FileUtility.openEdit((Activity) context, file, 0,
                    RemoteConfigUtil.getStyleAdsReadFile(),
                    RemoteConfigUtil.isUseBannerReadFileNew(),
                    RemoteConfigUtil.isUseInterReadFileNew());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as the DocumentItem editDocument, but ending in FileUtility.openFile with the
     * same three RemoteConfigUtil settings.
     */
    public static void readDocument(Context context, DocumentItem item) {
        try {
            addToRecent(context, item);
            File file = new File(item.getPath());
            FileUtility.openFile((Activity) context, file, 0,
                    RemoteConfigUtil.getStyleAdsReadFile(),
                    RemoteConfigUtil.isUseBannerReadFileNew(),
                    RemoteConfigUtil.isUseInterReadFileNew());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File overload of editDocument. It records no recent entry, and FileUtility.editFile receives
     * a different set of RemoteConfigUtil flags than the DocumentItem overload passes.
     */
    public static void editDocument(Context context, File file) {
        try {
            FileUtility.editFile((Activity) context, file, 0,
                    RemoteConfigUtil.isUseBannerReadFile(),
                    RemoteConfigUtil.isUseCollapsibleBannerReadFile(),
                    RemoteConfigUtil.isUseBannerReadFileNew(),
                    RemoteConfigUtil.isUseInterReadFileNew());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a Uri without touching recents. The title is the last segment of the Uri's path, so
     * for a content Uri it is that segment rather than a file name. A Uri with no path throws, and
     * the exception is printed.
     */
    public static void readDocument(Context context, Uri data) {
        try {
            File file = new File(data.getPath());
            String title = file.getName();
            FileUtility.openFile((Activity) context, data, 0,
                    RemoteConfigUtil.getStyleAdsReadFile(), title,
                    RemoteConfigUtil.isUseBannerReadFileNew(),
                    RemoteConfigUtil.isUseInterReadFileNew());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A MediaStore content Uri is built from the id. The file Uri is used for an id of 0 (a file
     * MediaStore has not indexed) or if that construction fails.
     */
    public static Uri getUriFile(long id, String path) {
        Uri uri = null;
        try {
            if (id > 0) {
                uri = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"),
                        String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            try {
                uri = Uri.fromFile(new File(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri;
    }


    /**
     * Returns the chain of folders from the top of the walk down to firstPath, for use as a
     * breadcrumb. The walk upward stops at the external storage root or at the filesystem root.
     * With the root at /storage/emulated/0, the path "/storage/emulated/0/Docs/Work" collects
     * Work, Docs and the root, then reverses to ["/storage/emulated/0", ".../Docs",
     * ".../Docs/Work"]. If firstPath is the root itself or does not exist, the result is just
     * [firstPath].
     */
    public static List<String> getListFolderPath(Context context, String firstPath) {
        if (context == null) {
            return new ArrayList<>();
        }
        if (TextUtils.isEmpty(firstPath)) {
            return new ArrayList<>();
        }
        List<String> temp = new ArrayList<>();
        temp.add(firstPath);
        if (firstPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return temp;
        }
        try {
            File file = new File(firstPath);
            // Each iteration moves file to its parent, so exists() is checked on every ancestor. A
            // path outside external storage climbs until getParentFile() returns null above "/".
            while (file.exists()) {
                if (file.getParentFile() == null) {
                    break;
                }
                String parentPath = file.getParentFile().getAbsolutePath();
                if (TextUtils.isEmpty(parentPath)) {
                    break;
                }
                file = new File(parentPath);
                temp.add(parentPath);
                if (parentPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    break;
                }
            }
            // The walk collected paths from child to parent; reversing puts the outermost folder
            // first.
            Collections.reverse(temp);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Drops the first recent entry whose path matches, ignoring case, from both MyDAO and
     * mListRecent. It then posts EVENT_BUS_UPDATE_RECENT even if nothing matched. The DAO is given
     * the list's own entry rather than the argument.
     */
    private static void removeFromRecent(Context context, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getPath())) {
            return;
        }
        try {
            if (MyApplication.mListRecent != null && MyApplication.mListRecent.size() > 0) {
                for (int i = 0; i < MyApplication.mListRecent.size(); i++) {
                    DocumentItem item1 = MyApplication.mListRecent.get(i);
                    if (item1 == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item1.getPath())) {
                        continue;
                    }
                    if (item1.getPath().equalsIgnoreCase(item.getPath())) {
                        MyDAO myDAO = new MyDAO(context);
                        myDAO.open();
                        myDAO.removeDocumentFromRecent(item1);
                        myDAO.close();
                        MyApplication.mListRecent.remove(i);
                        break;
                    }
                }
            }
            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_RECENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces mListRecent's contents with the result of MyDAO.getAllRecent, keeping the same list
     * object so references held elsewhere see the new data. There is no catch here, so anything
     * thrown reaches the caller.
     */
    public static void getListRecent(Context context) {
        if (context == null) {
            return;
        }
        if (MyApplication.mListRecent == null) {
            MyApplication.mListRecent = new ArrayList<>();
        }
        MyDAO myDAO = new MyDAO(context);
        myDAO.open();
        List<DocumentItem> temp = myDAO.getAllRecent(context);
        MyApplication.mListRecent.clear();
        MyApplication.mListRecent.addAll(temp);
        myDAO.close();
    }

    /**
     * Moves the item to the front of the recent list, both in memory and in MyDAO. An existing
     * entry with the same exact path is removed first; then, if 15 entries remain, the last one is
     * evicted. Example: 15 entries without the item lose the 15th and end at 15. 15 entries that
     * include the item drop its old copy to reach 14, evict nothing, and end at 15. mListRecent
     * must be non-null, which getListRecent ensures.
     */
    public static void addToRecent(Context context, DocumentItem item) {
        if (context == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getPath())) {
            return;
        }
        try {
            MyDAO myDAO = new MyDAO(context);
            myDAO.open();
            // size is read once. The loop breaks right after a removal, so the stale bound is
            // never used past it.
            int size = MyApplication.mListRecent.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    DocumentItem data = MyApplication.mListRecent.get(i);
                    if (data == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(data.getPath())) {
                        continue;
                    }
                    if (data.getPath().equals(item.getPath())) {
                        myDAO.removeDocumentFromRecent(data);
                        MyApplication.mListRecent.remove(i);
                        break;
                    }
                }
            }
            if (MyApplication.mListRecent.size() >= MAX_SIZE_RECENT) {
                try {
                    myDAO.removeDocumentFromRecent(MyApplication.mListRecent.get(MyApplication.mListRecent.size() - 1));
                    MyApplication.mListRecent.remove(MyApplication.mListRecent.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both branches put the item first; add at index 0 on an empty list would do the same.
            if (MyApplication.mListRecent.size() > 0) {
                MyApplication.mListRecent.add(0, item);
            } else {
                MyApplication.mListRecent.add(item);
            }
            myDAO.addDocumentToRecent(context, item);
            myDAO.close();
            EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_RECENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a file by path through the system chooser. The Uri comes from FileProvider under the
     * authority "<package>.provider", which must match the provider the app declares. The MIME
     * type is whatever the content resolver reports for that Uri. An empty path shows an error
     * toast. A path outside the provider's configured roots makes getUriForFile throw; the
     * exception is printed and nothing is shared.
     */
    public static void shareOtherFile(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The subject extra carries the full path, not just the file name.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, path);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            shareIntent.setType(activity.getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares an already-built Uri with the wildcard type, so the chooser offers any app that
     * accepts a stream. A null Uri shows an error toast instead.
     */
    public static void shareFile(Activity activity, Uri uri) {
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Excel Reader.");
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for the pin-success PendingIntent. Because the code and intent are the same on
     * every call, each call reuses one PendingIntent rather than creating a new one.
     */
    private static final int REQ_CODE_SHORTCUT_ADDED_CALLBACK = 1234;

    /**
     * Pins a home-screen shortcut that reopens the file through SplashScreenActivity with
     * ACTION_VIEW and the item's Uri. Below API 25 it shows a toast and stops. On API 26 and later
     * it requests a pin with a broadcast callback, and on API 25 alone it installs the shortcut as
     * a dynamic shortcut. The shortcut id is the file path, so pinning the same file again reuses
     * that id.
     */
    public static void addShortcut(Context context, DocumentItem item) {
        if (context == null) {
            return;
        }
        if (item == null) {
            return;
        }
        try {
            // The event is logged before any support check, so it counts every attempt, including
            // those that end in the unsupported toast.
            FirebaseAnalyticsUtil.onLogEvent(context, "on_shortcut_clicked");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                Toast.makeText(context, "Launcher does not support short cut icon", Toast.LENGTH_LONG).show();
                return;
            }
            ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
            Intent intentNewShortcut = new Intent(context, SplashScreenActivity.class);
            intentNewShortcut.setAction(Intent.ACTION_VIEW);
            intentNewShortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriFile gives a MediaStore content Uri when the item has an id, and a file Uri
            // otherwise.
            intentNewShortcut.setData(getUriFile(item.getId(), item.getPath()));
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                Toast.makeText(context, "Launcher does not support short cut icon", Toast.LENGTH_LONG).show();
                return;
            }
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, item.getPath())
                    .setShortLabel(item.getTitle())
                    .setLongLabel(context.getString(R.string.create_shortcuts))
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                    .setIntent(intentNewShortcut)
                    .build();
            // requestPinShortcut needs API 26. setPackage limits the callback broadcast to this
            // app's own package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent pinnedShortcutCallbackIntent =
                        new Intent("general.intent.action.SHORTCUT_ADDED");
                pinnedShortcutCallbackIntent.setPackage(context.getPackageName());
                PendingIntent successCallback = null;
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // used there and FLAG_UPDATE_CURRENT on earlier versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    successCallback = PendingIntent.getBroadcast(context, REQ_CODE_SHORTCUT_ADDED_CALLBACK,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    successCallback = PendingIntent.getBroadcast(context, REQ_CODE_SHORTCUT_ADDED_CALLBACK,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                mShortcutManager.requestPinShortcut(pinShortcutInfo,
                        successCallback.getIntentSender());
                return;
            }
            // setDynamicShortcuts replaces all of the app's existing dynamic shortcuts with this
            // single one. The toast is delayed one second through a Handler bound to the calling
            // thread's Looper, so this path needs a thread that has one.
            if (mShortcutManager.setDynamicShortcuts(Collections.singletonList(pinShortcutInfo))) {
                new Handler().postDelayed(() -> {
                    Toast.makeText(context, "The shortcut has been added", Toast.LENGTH_SHORT).show();
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sorts a list in place by DocumentItem's natural ordering. It first sets the static
     * DocumentItem.sortBy from preferences, so that value is in place while the comparison runs. A
     * null context, a null list, or fewer than two items return without change.
     */
    public static void sortList(List<DocumentItem> list, Context context) {
        if (context == null) {
            return;
        }
        if (list == null || list.size() <= 1) {
            return;
        }
        try {
            DocumentItem.sortBy = SharePrefUtils.getPrefSortBy(context);
            // A screen that copies the list holds the same lock.
            synchronized (list) {
                Collections.sort(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience wrapper that builds the File from a path string.
     */
    public static List<FolderItem> getAllFolderOfDir(Context context, String path, boolean isFolder) {
        return getAllFilesOfDir(context, new File(path), isFolder);
    }

    /**
     * Lists one directory level for the file browser: visible subfolders, zip archives, and
     * documents with one of seven suffixes, each wrapped in a FolderItem and then sorted. With
     * isFolder true, only subfolders are returned. A null context or a missing directory gives an
     * empty list, and so does an unreadable directory, because listFiles() then returns null.
     */
    public static List<FolderItem> getAllFilesOfDir(Context context, File directory, boolean isFolder) {
        if (context == null) return new ArrayList<>();
        if (!directory.exists()) {
            return new ArrayList<>();
        }

        List<FolderItem> results = new ArrayList<>();
        List<FolderItem> zips = new ArrayList<>();

        try {
            File[] fList = directory.listFiles();
            if (fList != null) {
                for (File file : fList) {
                    try {
                        if (file == null) continue;

                        if (!file.exists()) continue;
                        // Zero-length entries are skipped, which also drops any directory whose
                        // length() reports zero.
                        if (file.length() <= 0) continue;
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.startsWith(".")) continue;
                        // Anything under the primary storage's Android/data tree is excluded,
                        // using a plain substring test on that fixed path.
                        if (absolutePath.contains("/storage/emulated/0/Android/data/")) {
                            continue;
                        }
                        if (file.isDirectory()) {
                            // Folders are hidden when their name starts with a dot. Files are
                            // filtered by suffix instead.
                            if (file.getName().startsWith(".")) continue;
                            String filePath = file.getAbsolutePath();
                            String fileName = file.getName();
                            boolean isDirectory = true;
                            long lastModified = file.lastModified();

                            FolderItem item = new FolderItem(isDirectory, fileName, filePath, lastModified, "", null);
                            results.add(item);
                        } else {
                            // Folder-only mode drops every file, zips included, because this test
                            // comes before the zip check.
                            if (isFolder) {
                                continue;
                            }

                            String filePath = file.getAbsolutePath();
                            String fileName = file.getName();
                            if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".zip")) {
                                boolean isDirectory = false;
                                long lastModified = file.lastModified();
                                // Zip entries carry their path only in the last argument
                                FolderItem item = new FolderItem(isDirectory, fileName, "", lastModified, filePath, null);
                                zips.add(item);
                            } else {
                                // Only these seven suffixes are listed, fewer than
                                // checkPathDocument accepts, so .csv and macro or template formats
                                // do not appear here. Using getPath() for some tests and getName()
                                // for others gives the same result, since both end with the file
                                // name.
                                if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".xls")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".xlsx")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".pdf")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".doc")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".docx")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".ppt")
                                        || file.getName().toLowerCase(Locale.getDefault()).endsWith(".pptx")

                                ) {
                                    String path = file.getAbsolutePath();
                                    // getFileByPath runs one MediaStore id query for each listed
                                    // document. A null result skips the file.
                                    DocumentItem item = getFileByPath(context, path);
                                    if (item == null) continue;
                                    // The type codes follow getAllDocument's mapping: 3
                                    // spreadsheet, 1 PDF, 2 Word, 4 presentation. Each suffix
                                    // passes only one of these tests.
                                    if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".xls")
                                            || file.getName().toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                                        item.type = 3;
                                    }
                                    if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                        item.type = 1;
                                    }
                                    if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".doc")
                                            || file.getName().toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                                        item.type = 2;
                                    }
                                    if (file.getPath().toLowerCase(Locale.getDefault()).endsWith(".ppt")
                                            || file.getName().toLowerCase(Locale.getDefault()).endsWith(".pptx")) {
                                        item.type = 4;
                                    }
                                    Log.d("ExcelUtils", "== " + item.type);
                                    // Documents carry their path in the third argument and the
                                    // DocumentItem in the last, unlike zips.
                                    FolderItem item1 = new FolderItem(false, fileName, filePath, file.lastModified(), "", item);
                                    results.add(item1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one entry skips only that entry.
                        e.printStackTrace();
                    }

                }
            }
            // Zips are put in front before sorting, and the sort keeps them ahead of folders and
            // documents.
            if (zips.size() > 0) {
                // Both branches add the zips. With results empty, adding at index 0 would be
                // equivalent.
                if (results.size() > 0) {
                    results.addAll(0, zips);
                } else {
                    results.addAll(zips);
                }
            }
            Collections.sort(results);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Maps a type code to its icon: 1 PDF, 2 Word, 4 presentation, 5 epub. 3 and any other value,
     * including 0, fall to the spreadsheet icon.
     */
    public static int getThumb(int type) {
        int resId = R.drawable.ic_excel_file;
        switch (type) {
            case 1:
                resId = R.drawable.ic_pdf_file;
                break;
            case 2:
                resId = R.drawable.ic_word_file;
                break;
            case 5:
                resId = R.drawable.ic_epub_file;
                break;
            case 4:
                resId = R.drawable.ic_ppt_file;
                break;
        }
        return resId;
    }
}
