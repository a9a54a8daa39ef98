/*
 * Checks off the main thread whether a document's path exists and reports the answer on the main
 * thread to a FileCheckListener. Only the first DocumentItem given to execute is checked. On API
 * 26 and above it uses java.nio Files.exists, and below that File.exists. Any exception in the
 * check, such as a null or malformed path, counts as not existing.
 */
package com.torvaren.ecxelreader.task;

import android.os.AsyncTask;
import android.os.Build;

import com.torvaren.ecxelreader.bean.DocumentItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileCheckTask extends AsyncTask<DocumentItem, Void, Boolean> {
    private FileCheckListener listener;

    public FileCheckTask(FileCheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(DocumentItem... documentItems) {
        DocumentItem documentItem = documentItems[0];
        boolean exists = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                exists = Files.exists(Paths.get(documentItem.getPath()));
            } else {
                File file = new File(documentItem.getPath());
                exists = file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With no listener the result is simply discarded.
        if (listener != null) {
            listener.onFileCheckCompleted(result);
        }
    }

    public interface FileCheckListener {
        void onFileCheckCompleted(boolean isExists);
    }
}
