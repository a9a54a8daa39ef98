package com.lanlevio.me.io.helpers.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarked files of the viewer, kept in preferences as a JSON list of paths.
 */
public class StorageUtils {
    private static final String PREF_NAME = "PREF_READER";
    private static final String PREF_BOOKMARK = "PREF_BOOKMARK";

    private final SharedPreferences preferences;

    public StorageUtils(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, 0);
    }

    public List<File> getBookmark(Context context) {
        List<File> files = new ArrayList<>();
        for (String path : readPaths()) {
            files.add(new File(path));
        }
        return files;
    }

    public void addBookmark(Context context, File file) {
        List<String> paths = readPaths();
        if (file != null && !paths.contains(file.getPath())) {
            paths.add(file.getPath());
            preferences.edit().putString(PREF_BOOKMARK, new Gson().toJson(paths)).apply();
        }
    }

    public void removeBookmark(Context context, File file) {
        List<String> paths = readPaths();
        if (file != null && paths.remove(file.getPath())) {
            preferences.edit().putString(PREF_BOOKMARK, new Gson().toJson(paths)).apply();
        }
    }

    private List<String> readPaths() {
        String json = preferences.getString(PREF_BOOKMARK, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<String> paths = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (paths != null) {
                return paths;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
