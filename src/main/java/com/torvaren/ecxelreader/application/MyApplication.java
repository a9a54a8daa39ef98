package com.torvaren.ecxelreader.application;

import android.app.Application;

import com.torvaren.ecxelreader.bean.DocumentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The application. It holds the document lists shared by all screens: the scan fills them and the
 * fragments show them.
 */
public class MyApplication extends Application {
    public static boolean isMainRunning = false;
    /**
     * True while a document scan runs.
     */
    public static final AtomicBoolean isLoadingSplash = new AtomicBoolean(false);

    public static final List<DocumentItem> mListAllDocument = new ArrayList<>();
    public static final List<DocumentItem> mListPDF = new ArrayList<>();
    public static final List<DocumentItem> mListWord = new ArrayList<>();
    public static final List<DocumentItem> mListExcel = new ArrayList<>();
    public static final List<DocumentItem> mListPowerpoint = new ArrayList<>();
    public static final List<DocumentItem> mListEpub = new ArrayList<>();
    public static List<DocumentItem> mListRecent = new ArrayList<>();
    public static List<DocumentItem> mListFavorite = new ArrayList<>();
    /**
     * Documents by the absolute path of their folder.
     */
    public static final Map<String, List<DocumentItem>> mMapFolder = new HashMap<>();
    /**
     * The keys of mMapFolder in the order they were first seen.
     */
    public static final List<String> mFolderPathKeys = new ArrayList<>();

    /**
     * Empties the scanned lists, the folder map and the favourites in place before a new scan.
     */
    public static void clearAllList() {
        mListAllDocument.clear();
        mListPDF.clear();
        mListWord.clear();
        mListExcel.clear();
        mListPowerpoint.clear();
        mListEpub.clear();
        mMapFolder.clear();
        mFolderPathKeys.clear();
        if (mListFavorite != null) {
            mListFavorite.clear();
        }
    }
}
