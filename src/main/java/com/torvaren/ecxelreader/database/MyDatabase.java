/*
 * Defines the SQLite file excel_db and creates its three tables: categories, documents filed under
 * a category, and recently opened documents. Category-file rows hold a full copy of each
 * document's metadata with the category name as text, and recent rows hold the same columns plus
 * the time they were added. The column-name constants are package-private, so only classes in this
 * package such as MyDAO can use them.
 */
package com.torvaren.ecxelreader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {
    //The version number must be incremented each time a change to DB structure occurs.
    private static final int DB_VERSION = 1;
    /**
     * The name of the database file the helper opens or creates.
     */
    private static final String DB_Name = "excel_db";

    /**
     * Package-private, so the helper can only be built from this package.
     */
    MyDatabase(Context context) {
        super(context, DB_Name, null, DB_VERSION);
    }


    //Category table
    public static final String TABLE_CATEGORY = "TABLE_CATEGORY";
    /**
     * Each of the three tables has an auto-incrementing ID, and MyDAO never reads it.
     */
    static final String ID = "ID";
    /**
     * TABLE_CATEGORY_FILE repeats this column as text instead of pointing to a category's ID.
     */
    static final String CATEGORY_NAME = "CATEGORY_NAME";

    //CategoryFile table
    public static final String TABLE_CATEGORY_FILE = "TABLE_CATEGORY_FILE";
    //also uses ID and CATEGORY_NAME
    static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    static final String DOCUMENT_ID = "DOCUMENT_ID";
    static final String DISPLAY_NAME = "DISPLAY_NAME";
    static final String FOLDER_NAME = "FOLDER_NAME";
    static final String FOLDER_PATH = "FOLDER_PATH";
    static final String PATH = "PATH";
    static final String TITLE = "TITLE";
    static final String SIZE = "SIZE";
    static final String DATE = "DATE";

    //Recent table
    public static final String TABLE_RECENT = "TABLE_RECENT";
    /**
     * Used only by TABLE_RECENT and stored as text rather than as an integer.
     */
    static final String TIME_ADD_TO_DB = "TIME_ADD_TO_DB";


    //Category statements
    String statements = new StringBuilder("CREATE TABLE ")
            .append(TABLE_CATEGORY)
            .append(" (")
                .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
                .append(", ")
                .append(CATEGORY_NAME).append(" TEXT")
            .append(");")
            .toString();

    //Category file statements
    String statements_file = new StringBuilder("CREATE TABLE ")
            .append(TABLE_CATEGORY_FILE)
            .append(" (")
                .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
                .append(", ")
                .append(CATEGORY_NAME).append(" TEXT")
                .append(",")
                .append(DOCUMENT_TYPE).append(" INTEGER")
                .append(",")
                .append(DOCUMENT_ID).append(" INTEGER")
                .append(",")
                .append(DISPLAY_NAME).append(" TEXT")
                .append(",")
                .append(FOLDER_NAME).append(" TEXT")
                .append(",")
                .append(FOLDER_PATH).append(" TEXT")
                .append(",")
                .append(PATH).append(" TEXT")
                .append(",")
                .append(TITLE).append(" TEXT")
                .append(",")
                .append(SIZE).append(" TEXT")
                .append(",")
                .append(DATE).append(" INTEGER")
            .append(");")
            .toString();

    //Recent statements
    String statements_recent = new StringBuilder("CREATE TABLE ")
            .append(TABLE_RECENT)
            .append(" (")
                .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
                .append(", ")
                .append(DOCUMENT_TYPE).append(" INTEGER")
                .append(",")
                .append(DOCUMENT_ID).append(" INTEGER")
                .append(",")
                .append(DISPLAY_NAME).append(" TEXT")
                .append(",")
                .append(FOLDER_NAME).append(" TEXT")
                .append(",")
                .append(FOLDER_PATH).append(" TEXT")
                .append(",")
                .append(PATH).append(" TEXT")
                .append(",")
                .append(TITLE).append(" TEXT")
                .append(",")
                .append(SIZE).append(" TEXT")
                .append(",")
                .append(DATE).append(" INTEGER")
                .append(",")
                .append(TIME_ADD_TO_DB).append(" TEXT")
            .append(");")
            .toString();
    /**
     * Runs only when the file does not exist yet, creating all three tables at once.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(statements);//call the CREATE statements defined above
        db.execSQL(statements_file);//call the CREATE statements defined above
        db.execSQL(statements_recent);//call the CREATE statements defined above
    }
    /**
     * Empty, so raising DB_VERSION leaves existing tables unchanged, and onCreate does not run
     * again for an existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
