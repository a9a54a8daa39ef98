/*
 * Static helpers for building paths and for deleting files on internal storage or a removable
 * volume, then bringing the media index up to date. deleteFile first tries recursive removal with
 * rmdir, then File.delete. For paths under a removable-volume root, it falls back to a
 * DocumentFile reached through the tree Uri saved in preferences. On success it removes the
 * MediaStore row and rescans the path. getExtSdCardFolder matches a file's canonical path against
 * volume roots derived from getExternalFilesDirs. getDocumentFile walks from that tree root down
 * the relative path, creating entries that are missing.
 */
package com.torvaren.ecxelreader.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileHelper {

    /**
     * Joins with the platform separator, e.g. ("/data", "a.xls") gives "/data/a.xls" on Android.
     * getTempPath then gives "/data/a.xls.temp".
     */
    public static String getPath(String parent, String path) {
        return parent + File.separator + path;
    }

    public static String getTempPath(String parent, String path) {
        return getPath(parent, path) + ".temp";
    }

    private static boolean delete(Context context, File file) {
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String[] whereArgs = new String[]{file.getAbsolutePath()};
        ContentResolver resolver = context.getContentResolver();

        resolver.delete(filesUri, MediaStore.MediaColumns.DATA + "=?", whereArgs);

        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            resolver.insert(imageUri, values);

            resolver.delete(filesUri, MediaStore.MediaColumns.DATA + "=?", whereArgs);
        }

        // Return true if the file no longer exists.
        return !file.exists();
    }

    /**
     * Counts as deleted if rmdir or File.delete reports success. Otherwise, a file on a removable
     * volume is deleted through DocumentFile (left false if none is available), and any other file
     * counts as deleted only if it no longer exists. On success, the MediaStore row keyed by the
     * absolute path is removed and the path is rescanned.
     */
    public static boolean deleteFile(Context context, File file) {
        boolean fileDelete = rmdir(file, context);

        if (file.delete() || fileDelete) {
            fileDelete = true;
        } else {
            final boolean isOnExtSdCard = isOnExtSdCard(file, context);
            if (isOnExtSdCard) {
                final DocumentFile document = getDocumentFile(context, file, false);
                if (document != null) {
                    fileDelete = document.delete();
                }
            } else {
                fileDelete = !file.exists();
            }
        }
        if (fileDelete) {
            final ContentResolver resolver = context.getContentResolver();

            Uri filesUri = MediaStore.Files.getContentUri("external");
            String selection = MediaStore.MediaColumns.DATA + "=?";
            String[] selectionArgs = new String[]{file.getAbsolutePath()};
            resolver.delete(filesUri, selection, selectionArgs);

            scanMediaStore(context, file.getAbsolutePath());
        }
        return fileDelete;
    }

    /**
     * Depth-first: children are removed before their parent because File.delete fails on a
     * non-empty directory, and the children's results are ignored. A missing path counts as
     * removed. Because && binds tighter than ||, the result is true if the DocumentFile delete
     * succeeds or the path no longer exists.
     */
    private static boolean rmdir(@NonNull final File dir, Context context) {
        if (!dir.exists()) {
            return true;
        }
        final File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File child : files) {
                rmdir(child, context);
            }
        }

        if (dir.delete()) {
            return true;
        }
        DocumentFile documentFile = getDocumentFile(context, dir, true);
        return documentFile != null && documentFile.delete() || !dir.exists();
    }

    /**
     * Returns null when the file is not under a removable-volume root, its canonical path fails,
     * or no tree Uri is saved.
     */
    public static DocumentFile getDocumentFile(Context context, final File file, final boolean isDirectory) {
        String baseFolder = getExtSdCardFolder(file, context);
        boolean originalDirectory = false;
        if (baseFolder == null) {
            return null;
        }

        String relativePath = null;
        try {
            String fullPath = file.getCanonicalPath();
            Log.d("TEST_FOLDER", "fullPath=" + fullPath);
            if (!baseFolder.equals(fullPath)) {
                // With base "/mnt/card" and file "/mnt/card/Docs/a.pdf", the +1 skips the
                // separator, giving "Docs/a.pdf", which splits below into ["Docs", "a.pdf"].
                relativePath = fullPath.substring(baseFolder.length() + 1);
            } else {
                originalDirectory = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String uriSd = SharePrefUtils.getPrefSdCardUri(context);
        if (uriSd == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(uriSd));

        if (originalDirectory) {
            return document;
        }

        String[] parts = relativePath.split("\\/");
        Log.d("TEST_FOLDER", "relativePath=" + relativePath + "_len=" + parts.length);
        // The walk stops early if the current node is not a directory. A missing middle part is
        // created as a directory. A missing last part is created as a directory when isDirectory
        // is true, otherwise as a file with MIME type "image". A lookup can therefore create
        // entries as a side effect.
        for (int i = 0; i < parts.length && document.isDirectory(); i++) {
            DocumentFile nextDocument = document.findFile(parts[i]);
            Log.d("TEST_FOLDER", "part " + i + ": " + parts[i]);
            if (nextDocument == null) {
                if ((i < parts.length - 1) || isDirectory) {
                    nextDocument = document.createDirectory(parts[i]);
                } else {
                    nextDocument = document.createFile("image", parts[i]);
                }
            }
            document = nextDocument;
        }

        return document;
    }

    public static boolean isOnExtSdCard(final File file, Context c) {
        return getExtSdCardFolder(file, c) != null;
    }

    /**
     * Returns the first root that is a string prefix of the file's canonical path, or null when
     * none matches or canonicalisation throws.
     */
    public static String getExtSdCardFolder(final File file, Context context) {
        String[] extSdPaths = getExtSdCardPaths(context);
        try {
            for (int i = 0; i < extSdPaths.length; i++) {
                if (file.getCanonicalPath().startsWith(extSdPaths[i])) {
                    return extSdPaths[i];
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * Each app-specific external directory is cut at "/Android/data" to give its volume root, e.g.
     * "/mnt/card/Android/data/pkg/files/external" becomes "/mnt/card". When no secondary volume is
     * found, one fixed fallback path is returned, so the array is never empty.
     */
    private static String[] getExtSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        for (File file : context.getExternalFilesDirs("external")) {
            // Skips the primary external directory, so only secondary volumes count as removable.
            if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index < 0) {
                    Log.d("ContentValues", "Unexpected external file dir: " + file.getAbsolutePath());
                } else {
                    String path = file.getAbsolutePath().substring(0, index);
                    try {
                        path = new File(path).getCanonicalPath();
                    } catch (IOException e) {
                        // Keep non-canonical path.
                        e.printStackTrace();
                    }
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            paths.add("/storage/sdcard1");
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Passing null MIME types lets the scanner infer them. The callback only logs. Any exception
     * is logged and swallowed, so callers never see a scan failure.
     */
    public static void scanMediaStore(Context context, String... path) {
        try {
            MediaScannerConnection.scanFile(context, path, null,
                    (path1, uri) -> {
                        Log.d("ExternalStorage12", "Scanned " + path1 + ":");
                        Log.d("ExternalStorage12", "-> uri=" + uri);
                    });
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ExternalStorage12", "scanMediaStore failed");
        }
    }

}
