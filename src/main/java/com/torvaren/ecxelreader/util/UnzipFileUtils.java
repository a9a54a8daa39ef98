package com.torvaren.ecxelreader.util;

import android.text.TextUtils;
import android.util.Log;

import com.torvaren.ecxelreader.bean.DocumentItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class UnzipFileUtils {
    private final static int BUFFER_SIZE = 6 * 1024;

    /**
     * Null items and items with an empty path are skipped; an error that ends the archive is
     * thrown to the caller.
     */
    public static void zip(List<DocumentItem> files, String filePathName) {
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(filePathName)))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            for (DocumentItem file : files) {
                if (file == null) {
                    continue;
                }
                String fileName = file.getPath();
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                // Opening happens outside the inner try, so a source that cannot be opened ends
                // the loop through the outer catch, which throws.
                FileInputStream fis = new FileInputStream(fileName);
                BufferedInputStream bis = new BufferedInputStream(fis, BUFFER_SIZE);

                try {
                    // With no slash lastIndexOf gives -1, so the whole path is kept;
                    // /sdcard/a/b.xlsx becomes b.xlsx. Same-named files from different folders
                    // give duplicate entry names, which ZipOutputStream rejects; that item is then
                    // skipped.
                    int lastIndex = fileName.lastIndexOf("/");
                    String relativeFileName = fileName.substring(lastIndex + 1);
                    ZipEntry entry = new ZipEntry(relativeFileName);
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        zos.write(buffer, 0, count);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    bis.close();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //zipPath: path to file zip
    //desPath: path default
    // A read or write error ends the extraction and is thrown to the caller.
    public static void unzipFile(String zipPath, String desPath) {
        File f = new File(desPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        byte[] buff = new byte[1024];

        try (FileInputStream fileInputStream = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(fileInputStream)) {
            String canonicalDesPath = f.getCanonicalPath();
            ZipEntry zipEntry = zis.getNextEntry();
            while (zipEntry != null) {
                String fileName = zipEntry.getName();
                File newFile = new File(desPath + File.separator + fileName);
                //tránh lỗi zip path
                String destDirPath = newFile.getCanonicalPath();
                // The separator is appended so a sibling such as /data/outside is not accepted for
                // destination /data/out. Entries that resolve outside, like ../x, are skipped
                // after advancing, without which the loop would stay on the same entry.
                if (!destDirPath.startsWith(canonicalDesPath + File.separator)) {
                    Log.d("UnzipFileUtils","== "+destDirPath + ".. "+desPath);
                    zipEntry = zis.getNextEntry();
                    continue;
                }
                // Creates the folders of entries nested in subdirectories.
                new File(newFile.getParent()).mkdirs();
                // A folder entry ("sub/") is a folder, not a file to write.
                if (zipEntry.isDirectory()) {
                    newFile.mkdirs();
                    zipEntry = zis.getNextEntry();
                    continue;
                }

                //create output
                try (FileOutputStream fos = new FileOutputStream(newFile)) {
                    int len;
                    while ((len = zis.read(buff)) > 0) {
                        fos.write(buff, 0, len);
                    }
                }
                zis.closeEntry();
                zipEntry = zis.getNextEntry();
            }
            zis.closeEntry();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


}
