/*
 * Holds app-wide constants: storage paths for generated files, tab and sort codes, Intent and
 * Bundle key strings, compression quality values and event-bus message keys. Every member is
 * static final, so callers share these values through the class without creating an instance.
 */
package com.torvaren.ecxelreader.common;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * Computed once when the class is initialized: the public Documents directory, then a
     * Document_Reader folder, ending in a separator so names can be appended directly.
     */
    public static final String PARENT_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "Document_Reader" + File.separator;
    public static final String FOLDER_CREATE_FILE = "/CreateFile/";
    /**
     * Each sub-folder builds on FOLDER_CREATE_FILE and keeps the leading and trailing slash; this
     * one evaluates to "/CreateFile/pdf/".
     */
    public static final String FOLDER_CREATE_FILE_PDF = FOLDER_CREATE_FILE + "pdf/";
    public static final String FOLDER_CREATE_FILE_EXCEL = FOLDER_CREATE_FILE + "excel/";
    public static final String FOLDER_CREATE_FILE_POWERPOINT = FOLDER_CREATE_FILE + "powerpoint/";
    public static final String FOLDER_CREATE_FILE_WORD = FOLDER_CREATE_FILE + "word/";
    public static final String TOOL_IMAGE_TO_PDF = "ImageToPDF/";

    /**
     * Tab positions are int indexes that start at 0.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_RECENT = 1;
    public static final int TAB_FOLDER = 2;
    public static final int TAB_FAVORITE = 3;
    public static final int TAB_TOOL = 3;

    /**
     * Sort codes run from 1 to 4, with the two title orders before the two date orders.
     */
    public static final int SORT_BY_TITLE_A_Z = 1;
    public static final int SORT_BY_TITLE_Z_A = 2;
    public static final int SORT_BY_DATE_A_Z = 3;
    public static final int SORT_BY_DATE_Z_A = 4;

    /**
     * Key strings for Intent actions, extras and Bundle entries; the sender and the receiver must
     * use the same constant for a value to be found.
     */
    public static final String ACTION_OPEN_WITH_FILE = "ACTION_OPEN_WITH_FILE";
    public static final String EXTRA_URI_OPEN_WITH_FILE = "EXTRA_URI_OPEN_WITH_FILE";
    public static final String EXTRA_OPEN_QUICK_ACCESS = "EXTRA_OPEN_QUICK_ACCESS";
    public static final String BUNDLE_EXTRA_DOCUMENT_ITEM = "BUNDLE_EXTRA_DOCUMENT_ITEM";
    public static final String EXTRA_ZIP_FILE_PATH = "EXTRA_ZIP_FILE_PATH";
    public static final String EXTRA_LIST_FILE = "EXTRA_LIST_FILE";

    public static final int COMPRESS_QUALITY_HIGH = 20;
    public static final int COMPRESS_QUALITY_MEDIUM = 50;
    public static final int COMPRESS_QUALITY_LOW = 70;
    public static final String BUNDLE_EXTRA_LIST_IMAGE = "BUNDLE_EXTRA_LIST_IMAGE";
    public static final String EVENT_BUS_UPDATE_SORT = "EVENT_BUS_UPDATE_SORT";
    public static final String EVENT_BUS_UPDATE_CATEGORY = "EVENT_BUS_UPDATE_CATEGORY";
    public static final String EVENT_BUS_UPDATE_FAVORITE = "EVENT_BUS_UPDATE_FAVORITE";
    /**
     * The value is "EVENT_BUS_UPDATE_LIST" rather than the constant's own name, so any code that
     * matches on the raw string must use that text.
     */
    public static final String EVENT_BUS_UPDATE_ALL_LIST = "EVENT_BUS_UPDATE_LIST";
    public static final String EVENT_BUS_UPDATE_LOADED_SPLASH = "EVENT_BUS_UPDATE_LOAD_SPLASH";
    public static final String EVENT_BUS_UPDATE_RECENT = "EVENT_BUS_UPDATE_RECENT";
    public static final String EVENT_BUS_UPDATE_START_LOADING_SPLASH = "EVENT_BUS_UPDATE_START_LOADING_SPLASH";
    public static final String KEY_ALL_PHOTO = "KEY_ALL_PHOTO";


}
