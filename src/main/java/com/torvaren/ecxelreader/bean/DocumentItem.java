package com.torvaren.ecxelreader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvaren.ecxelreader.common.Constants;

/**
 * One document found on storage or read back from the database. Its fields are also the JSON keys
 * of the favourites that Gson stores in preferences.
 */
public class DocumentItem implements Parcelable, Comparable<DocumentItem> {
    /**
     * Order used by compareTo: 1 title A-Z, 2 title Z-A, 3 date ascending, 4 date descending.
     */
    public static int sortBy = Constants.SORT_BY_DATE_Z_A;

    private long id;
    private String displayName;
    private String folderName;
    private String folderPath;
    private String path;
    private String title;
    private String size;
    private long dateModified;
    /**
     * 1 PDF, 2 Word, 3 Excel, 4 PowerPoint, 5 Epub.
     */
    public int type;
    public boolean isSelected;
    public long timeAddToDb;

    public DocumentItem(long id, String displayName, String folderName, String folderPath, String path,
                        String title, String size, long dateModified) {
        this.id = id;
        this.displayName = displayName;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.path = path;
        this.title = title;
        this.size = size;
        this.dateModified = dateModified;
    }

    protected DocumentItem(Parcel in) {
        id = in.readLong();
        displayName = in.readString();
        folderName = in.readString();
        folderPath = in.readString();
        path = in.readString();
        title = in.readString();
        size = in.readString();
        dateModified = in.readLong();
        type = in.readInt();
        isSelected = in.readByte() != 0;
        timeAddToDb = in.readLong();
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public static final Creator<DocumentItem> CREATOR = new Creator<DocumentItem>() {
        @Override
        public DocumentItem createFromParcel(Parcel in) {
            return new DocumentItem(in);
        }

        @Override
        public DocumentItem[] newArray(int size) {
            return new DocumentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeString(folderName);
        dest.writeString(folderPath);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(size);
        dest.writeLong(dateModified);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(timeAddToDb);
    }

    @Override
    public int compareTo(DocumentItem o) {
        switch (sortBy) {
            case Constants.SORT_BY_TITLE_A_Z:
                return compareTitle(this, o);
            case Constants.SORT_BY_TITLE_Z_A:
                return compareTitle(o, this);
            case Constants.SORT_BY_DATE_A_Z:
                return Long.compare(dateModified, o.dateModified);
            default:
                return Long.compare(o.dateModified, dateModified);
        }
    }

    private static int compareTitle(DocumentItem a, DocumentItem b) {
        String titleA = a.title == null ? "" : a.title;
        String titleB = b.title == null ? "" : b.title;
        return titleA.compareToIgnoreCase(titleB);
    }
}
