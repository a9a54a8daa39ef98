/*
 * Stores and reads the user's document categories, the documents filed under them and a
 * recently-opened list in the SQLite database that MyDatabase defines. All instances share one
 * MyDatabase helper, but each instance must call open() to get its own referenced handle before
 * any other method and call close() when done. Category rows and category-file rows are linked
 * only by the category's name text, so renaming or deleting a category must also rewrite or delete
 * the matching file rows. Changes to categories post Constants.EVENT_BUS_UPDATE_CATEGORY on the
 * default EventBus.
 */
package com.torvaren.ecxelreader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.common.Constants;
import com.torvaren.ecxelreader.util.ExcelUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Data access object whose methods run direct SQL through the handle obtained in open().
 */
public class MyDAO {
    /**
     * Static, so it is built from the first Context passed to any MyDAO, and every later instance
     * reuses it.
     */
    private static MyDatabase database;
    /**
     * Stays null until open() runs; the methods below other than close() use it without a null
     * check.
     */
    private SQLiteDatabase db;

    /**
     * A later Context is ignored once the shared helper exists.
     */
    public MyDAO(Context context) {
        if (database == null) database = new MyDatabase(context);
    }

    /**
     * Must run before any read or write on this instance.
     */
    public void open() {
        db = database.getWritableDatabase();
        // The helper hands every DAO the same database object: each DAO holds its own reference,
        // so its close() does not close the database under another DAO's running query.
        db.acquireReference();
    }

    /**
     * Any exception from closing is swallowed, and db keeps its reference afterwards.
     */
    public void close() {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Inserts six rows with fixed names, posting one event per row; calling it twice adds six more
     * rows, because addCategoryDB does not check for an existing name.
     */
    public void createCategoryDefault(Context context) {
        addCategoryDB(context, "My Report");
        addCategoryDB(context, "Travel");
        addCategoryDB(context, "Reading List");
        addCategoryDB(context, "Habit Tracker");
        addCategoryDB(context, "Learning");
        addCategoryDB(context, "Comic");
    }

    /**
     * Each call inserts a new row even if the name is already present; a null Context or an empty
     * name inserts nothing and posts no event.
     */
    public void addCategoryDB(Context context, String categoryName) {
        if (context == null || TextUtils.isEmpty(categoryName)) return;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDatabase.CATEGORY_NAME , categoryName);
        // Inserting Row
        db.insert(MyDatabase.TABLE_CATEGORY, null , contentValues);
        EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_CATEGORY);
    }

    /**
     * Removes the category row by name, then removes its file rows one by one using the documents
     * held in categoryItem.
     */
    public void deleteCategory(Context context,CategoryItem categoryItem) {
        if (categoryItem == null) return;

        // delete row in category table
        db.delete(MyDatabase.TABLE_CATEGORY, MyDatabase.CATEGORY_NAME +"=?", new String[]{categoryItem.getCategoryName()});

        // Only the documents in the item's list are removed; if context is null this call does
        // nothing and those file rows keep the deleted category's name.
        removeListDocumentFromCategory(context,categoryItem.getList(),categoryItem.getCategoryName());
        EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_CATEGORY);
    }

    /**
     * Renames the category, then moves each of its listed documents to the new name, and posts the
     * update event.
     */
    public void updateCategory(CategoryItem categoryItem,String categoryNameNew) {
        if (categoryItem == null
                || TextUtils.isEmpty(categoryNameNew)) return;
        // Returns without change when a category with the new name already exists, so the same
        // name given again, or an existing category's name, is a no-op.
        if (checkCategoryAvailable(categoryNameNew)) return;

        ContentValues cv = new ContentValues();
        cv.put(MyDatabase.CATEGORY_NAME , categoryNameNew);

        //update category table
        db.update(MyDatabase.TABLE_CATEGORY , cv, MyDatabase.CATEGORY_NAME +"=?", new String[]{categoryItem.getCategoryName()});

        //update category_file table
        for (int i = 0 ; i < categoryItem.getList().size() ; i++) {
            // Rows are matched on path and old name; a file row whose document is not in
            // categoryItem's list keeps the old name.
            updateDocument(categoryItem.getList().get(i),categoryItem.getCategoryName(),categoryNameNew);
        }

        EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_CATEGORY);
    }

    /**
     * Matching both path and the old category name leaves the same document's rows in other
     * categories unchanged.
     */
    public void updateDocument(DocumentItem documentItem , String oldCategoryName , String newCategoryName) {

        // update  category_file table
        ContentValues cv = new ContentValues();
        cv.put(MyDatabase.CATEGORY_NAME , newCategoryName);
        db.update(MyDatabase.TABLE_CATEGORY_FILE , cv, MyDatabase.PATH +"=? and "+MyDatabase.CATEGORY_NAME + "=?", new String[]{documentItem.getPath(),oldCategoryName});
    }


    /**
     * Returns true when a row with this name already exists, and false for an empty name or no
     * match.
     */
    public boolean checkCategoryAvailable(String categoryName) {
        if (TextUtils.isEmpty(categoryName)) return false;
        Cursor cursor = null;
        cursor = db.query(MyDatabase.TABLE_CATEGORY,  new String[]{MyDatabase.CATEGORY_NAME},  MyDatabase.CATEGORY_NAME +"=?", new String[]{categoryName}, null, null, null);
        if(cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
            return false;
        } else {
            return false;
        }
    }

    /**
     * Inserts each document in order through addDocumentToCategory; an empty name or an empty or
     * null list inserts nothing.
     */
    public void addListDocumentToCategory(Context context,List<DocumentItem> documentItems,String categoryName){
        if (context == null
                || TextUtils.isEmpty(categoryName)
                || documentItems == null
                || documentItems.isEmpty()) return;

        for (int i = 0 ; i < documentItems.size() ; i++) {
            addDocumentToCategory(context,documentItems.get(i),categoryName);
        }
    }

    public void removeListDocumentFromCategory(Context context,List<DocumentItem> documentItems,String categoryName) {
        if (context == null
                || TextUtils.isEmpty(categoryName)
                || documentItems == null
                || documentItems.isEmpty()) return;

        for (int i = 0 ; i < documentItems.size() ; i++) {
            removeDocumentFromCategory(categoryName,documentItems.get(i));
        }
    }

    /**
     * Copies the document's metadata into a new category-file row; it does not check for an
     * existing row with the same path and category, or check the category name.
     */
    public void addDocumentToCategory(Context context, DocumentItem documentItem,String categoryName) {
        if (context == null
                || documentItem == null) return;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDatabase.CATEGORY_NAME , categoryName);
        contentValues.put(MyDatabase.DOCUMENT_TYPE, documentItem.type);
        contentValues.put(MyDatabase.DOCUMENT_ID, documentItem.getId());
        contentValues.put(MyDatabase.DISPLAY_NAME, documentItem.getDisplayName());
        contentValues.put(MyDatabase.FOLDER_NAME, documentItem.getFolderName());
        contentValues.put(MyDatabase.FOLDER_PATH, documentItem.getFolderPath());
        contentValues.put(MyDatabase.PATH, documentItem.getPath());
        contentValues.put(MyDatabase.TITLE, documentItem.getTitle());
        contentValues.put(MyDatabase.SIZE, documentItem.getSize());
        contentValues.put(MyDatabase.DATE, documentItem.getDateModified());
        // Inserting Row
        db.insert(MyDatabase.TABLE_CATEGORY_FILE, null, contentValues);
    }

    /**
     * Deletes the document only from the named category, matched by its path.
     */
    public void removeDocumentFromCategory(String categoryName , DocumentItem documentItem) {
        if (TextUtils.isEmpty(categoryName) || documentItem == null) return;
        // delete row in category_file table
        db.delete(MyDatabase.TABLE_CATEGORY_FILE, MyDatabase.PATH +"=? and "+MyDatabase.CATEGORY_NAME + "=?", new String[]{documentItem.getPath(), categoryName});
    }

    /**
     * Rows are matched on the old path in every category; TABLE_RECENT is not touched.
     */
    public void renameDocument(DocumentItem fromDocument, DocumentItem toDocument) {
        // update  category_file table
        ContentValues cv = new ContentValues();
        // Only the path and name columns are replaced; type, id, size and date keep their stored
        // values.
        cv.put(MyDatabase.PATH , toDocument.getPath());
        cv.put(MyDatabase.TITLE , toDocument.getTitle());
        cv.put(MyDatabase.DISPLAY_NAME , toDocument.getDisplayName());
        cv.put(MyDatabase.FOLDER_NAME , toDocument.getFolderName());
        cv.put(MyDatabase.FOLDER_PATH , toDocument.getFolderPath());
        db.update(MyDatabase.TABLE_CATEGORY_FILE , cv, MyDatabase.PATH+"=?", new String[]{fromDocument.getPath()});
    }

    /**
     * Deletes rows with this path from every category, unlike removeDocumentFromCategory.
     */
    public void deleteDocument(DocumentItem documentItem) {
        if (documentItem == null) return;
        db.delete(MyDatabase.TABLE_CATEGORY_FILE, MyDatabase.PATH+"=?", new String[]{documentItem.getPath()});
    }

    /**
     * Builds one CategoryItem per category row, running a separate file query for each one.
     */
    public List<CategoryItem> getListCategory(Context context) {
        List<CategoryItem> categoryItems = new ArrayList<>();
        try {
            String str = "SELECT * FROM "+MyDatabase.TABLE_CATEGORY;
            Cursor cursor = db.rawQuery(str, null);
            // A null Context yields an empty list.
            if (context == null ||  cursor == null) return categoryItems;
            int categoryColumn = 0;
            cursor.moveToFirst();
            categoryColumn = cursor.getColumnIndex(MyDatabase.CATEGORY_NAME);
            while (!cursor.isAfterLast()) {
                try {
                    String category = cursor.getString(categoryColumn);
                    // A failure while building one category is printed and that category is left
                    // out; the loop goes on with the next row.
                    List<DocumentItem> mListDocumentItem = getAllDocumentFromCategory(context,category);
                    categoryItems.add(new CategoryItem(category,mListDocumentItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryItems;
    }

    /**
     * Returns the documents filed under one category, rebuilt from the stored columns; an empty
     * name or null Context gives an empty list.
     */
    public List<DocumentItem> getAllDocumentFromCategory(Context context , String categoryName) {
        if (context == null || TextUtils.isEmpty(categoryName)) return new ArrayList<>();
        List<DocumentItem> mListDocumentItem = new ArrayList<>();
        int documentTypeColumn = 0;
        int documentIdColumn = 0;
        int displayNameColumn = 0;
        int folderNameColumn = 0;
        int folderPathColumn = 0;
        int pathColumn = 0;
        int titleColumn = 0;
        int sizeColumn = 0;
        int dateColumn = 0;
        Cursor cursor = null;
        try {
            String str = "SELECT * FROM "+MyDatabase.TABLE_CATEGORY_FILE+" where " + MyDatabase.CATEGORY_NAME + " = ?";
            cursor = db.rawQuery(str, new String[]{categoryName});
            if (cursor == null) return mListDocumentItem;
            // On an empty result moveToFirst fails and isAfterLast is true, so the loop never runs
            // and the list stays empty.
            cursor.moveToFirst();
            documentTypeColumn = cursor.getColumnIndex(MyDatabase.DOCUMENT_TYPE);
            documentIdColumn = cursor.getColumnIndex(MyDatabase.DOCUMENT_ID);
            displayNameColumn = cursor.getColumnIndex(MyDatabase.DISPLAY_NAME);
            folderNameColumn = cursor.getColumnIndex(MyDatabase.FOLDER_NAME);
            folderPathColumn = cursor.getColumnIndex(MyDatabase.FOLDER_PATH);
            pathColumn = cursor.getColumnIndex(MyDatabase.PATH);
            titleColumn = cursor.getColumnIndex(MyDatabase.TITLE);
            sizeColumn = cursor.getColumnIndex(MyDatabase.SIZE);
            dateColumn = cursor.getColumnIndex(MyDatabase.DATE);

            while (!cursor.isAfterLast()) {
                try {
                    int documentType = cursor.getInt(documentTypeColumn);
                    long documentId = cursor.getLong(documentIdColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String folderName = cursor.getString(folderNameColumn);
                    String folderPath = cursor.getString(folderPathColumn);
                    String path = cursor.getString(pathColumn);
                    String title = cursor.getString(titleColumn);
                    // SIZE is a TEXT column, so it comes back as the stored string.
                    String size = cursor.getString(sizeColumn);
                    long date = cursor.getLong(dateColumn);
                    DocumentItem documentItem = new DocumentItem(documentId,displayName,folderName,folderPath,path,title,size,date);
                    // The type is not a constructor argument, so it is set after construction.
                    documentItem.type = documentType;
                    mListDocumentItem.add(documentItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return mListDocumentItem;
    }

    /**
     * Each call adds a new row, so one path can appear several times; the time added is stored as
     * the decimal text of System.currentTimeMillis().
     */
    public void addDocumentToRecent(Context context, DocumentItem documentItem) {
        if (context == null
                || documentItem == null) return;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MyDatabase.DOCUMENT_TYPE, documentItem.type);
        contentValues.put(MyDatabase.DOCUMENT_ID, documentItem.getId());
        contentValues.put(MyDatabase.DISPLAY_NAME, documentItem.getDisplayName());
        contentValues.put(MyDatabase.FOLDER_NAME, documentItem.getFolderName());
        contentValues.put(MyDatabase.FOLDER_PATH, documentItem.getFolderPath());
        contentValues.put(MyDatabase.PATH, documentItem.getPath());
        contentValues.put(MyDatabase.TITLE, documentItem.getTitle());
        contentValues.put(MyDatabase.SIZE, documentItem.getSize());
        contentValues.put(MyDatabase.DATE, documentItem.getDateModified());
        contentValues.put(MyDatabase.TIME_ADD_TO_DB, System.currentTimeMillis()+"");
        // Inserting Row
        db.insert(MyDatabase.TABLE_RECENT, null, contentValues);
    }

    public void removeDocumentFromRecent(DocumentItem documentItem) {
        if (documentItem == null) return;
        // Removes every recent row with this path, including repeated entries.
        db.delete(MyDatabase.TABLE_RECENT, MyDatabase.PATH + "=?", new String[]{documentItem.getPath()});
    }

    /**
     * Returns recent documents, newest first, leaving out those whose file no longer exists; the
     * rows left out stay in the table and are filtered again on each call.
     */
    public List<DocumentItem> getAllRecent(Context context) {
        if (context == null) return  new ArrayList<>();
        List<DocumentItem> mListDocumentItem = new ArrayList<>();
        int documentTypeColumn = 0;
        int documentIdColumn = 0;
        int displayNameColumn = 0;
        int folderNameColumn = 0;
        int folderPathColumn = 0;
        int pathColumn = 0;
        int titleColumn = 0;
        int sizeColumn = 0;
        int dateColumn = 0;
        int timeAddToDbColumn = 0;
        Cursor cursor = null;
        try {
            // TIME_ADD_TO_DB is TEXT, so ordering is textual; that matches time order while the
            // strings have equal length, as 13-digit millisecond values do.
            String str = "SELECT * FROM "+MyDatabase.TABLE_RECENT+" ORDER BY "+MyDatabase.TIME_ADD_TO_DB+" DESC";
            cursor = db.rawQuery(str, null);
            if (cursor == null) return mListDocumentItem;
            cursor.moveToFirst();
            documentTypeColumn = cursor.getColumnIndex(MyDatabase.DOCUMENT_TYPE);
            documentIdColumn = cursor.getColumnIndex(MyDatabase.DOCUMENT_ID);
            displayNameColumn = cursor.getColumnIndex(MyDatabase.DISPLAY_NAME);
            folderNameColumn = cursor.getColumnIndex(MyDatabase.FOLDER_NAME);
            folderPathColumn = cursor.getColumnIndex(MyDatabase.FOLDER_PATH);
            pathColumn = cursor.getColumnIndex(MyDatabase.PATH);
            titleColumn = cursor.getColumnIndex(MyDatabase.TITLE);
            sizeColumn = cursor.getColumnIndex(MyDatabase.SIZE);
            dateColumn = cursor.getColumnIndex(MyDatabase.DATE);
            timeAddToDbColumn = cursor.getColumnIndex(MyDatabase.TIME_ADD_TO_DB);

            while (!cursor.isAfterLast()) {
                try {
                    int documentType = cursor.getInt(documentTypeColumn);
                    long documentId = cursor.getLong(documentIdColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    String folderName = cursor.getString(folderNameColumn);
                    String folderPath = cursor.getString(folderPathColumn);
                    String path = cursor.getString(pathColumn);
                    String title = cursor.getString(titleColumn);
                    String size = cursor.getString(sizeColumn);
                    String timeAddToDB = cursor.getString(timeAddToDbColumn);
                    // A null or non-numeric value throws here; the catch below prints it and the
                    // row is skipped.
                    long timeAddToDbLong = Long.parseLong(timeAddToDB);
                    long date = cursor.getLong(dateColumn);
                    DocumentItem documentItem = new DocumentItem(documentId,displayName,folderName,folderPath,path,title,size,date);
                    documentItem.timeAddToDb = timeAddToDbLong;
                    // skip entries whose file no longer exists
                    if (!ExcelUtils.isFileExisted(documentItem)) {
                        // The continue skips the moveToNext at the loop's end, so the cursor must
                        // advance here or the same row would be read again forever.
                        cursor.moveToNext();
                        continue;
                    }
                    documentItem.type = documentType;
                    mListDocumentItem.add(documentItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return mListDocumentItem;
    }
}
