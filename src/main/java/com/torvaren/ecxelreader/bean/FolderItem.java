/*
 * Models one entry of a folder listing. An entry with a non-empty zipPath is treated as a zip
 * entry, one with isDirectory set as a directory, and any other as a document wrapping a
 * DocumentItem. Instances can cross Android component boundaries as Parcelables: writeToParcel and
 * the Parcel constructor handle the six fields in one fixed order, and CREATOR rebuilds them.
 * compareTo sets the listing order, grouping entries by kind and then comparing names
 * case-insensitively.
 */
package com.torvaren.ecxelreader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FolderItem implements Comparable<FolderItem>, Parcelable {
    private boolean isDirectory;
    private String folderName;
    private String folderPath;
    private long timeCreated;
    /**
     * A non-empty value marks a zip entry in compareTo and outranks isDirectory; TextUtils.isEmpty
     * counts both null and "" as empty.
     */
    private String zipPath;
    /**
     * Used for ordering only when neither entry is a zip entry or a directory; it may be null, and
     * it is read back through DocumentItem's class loader.
     */
    private DocumentItem documentItem;

    public FolderItem(boolean isDirectory, String folderName, String folderPath, long timeCreated, String zipPath,
                      DocumentItem documentItem) {
        this.isDirectory = isDirectory;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.timeCreated = timeCreated;
        this.zipPath = zipPath;
        this.documentItem = documentItem;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other mixes up fields, for example reading a string where the long was written.
     */
    protected FolderItem(Parcel in) {
        // The boolean travels as a byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        isDirectory = in.readByte() != 0;
        folderName = in.readString();
        folderPath = in.readString();
        timeCreated = in.readLong();
        zipPath = in.readString();
        documentItem = in.readParcelable(DocumentItem.class.getClassLoader());
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public DocumentItem getDocumentItem() {
        return documentItem;
    }

    public void setDocumentItem(DocumentItem documentItem) {
        this.documentItem = documentItem;
    }

    public static final Creator<FolderItem> CREATOR = new Creator<FolderItem>() {
        @Override
        public FolderItem createFromParcel(Parcel in) {
            return new FolderItem(in);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeString(folderName);
        dest.writeString(folderPath);
        dest.writeLong(timeCreated);
        dest.writeString(zipPath);
        dest.writeParcelable(documentItem, flags);
    }

    @Override
    public int compareTo(FolderItem o) {
        // Example: directories "Music" and "apps" compare as "music" against "apps", which gives a
        // positive result, so "apps" sorts first.
        try {
            // Zip items come first, then directories, then documents; two zip items compare by
            // lower-cased zip path.
            if (!TextUtils.isEmpty(zipPath)) {
                if (!TextUtils.isEmpty(o.zipPath)) {
                    return zipPath.toLowerCase().compareTo(o.zipPath.toLowerCase());
                }
                return -1;
            } else if (isDirectory) {
                if (!TextUtils.isEmpty(o.zipPath)) {
                    return 1;
                } else if (o.isDirectory) {
                    return folderName.toLowerCase().compareTo(o.folderName.toLowerCase());
                } else {
                    return -1;
                }
            } else if (!TextUtils.isEmpty(o.zipPath)) {
                return 1;
            } else if (o.isDirectory) {
                return 1;
            } else {
                // Two documents compare by their DocumentItem folder names, lower-cased; if either
                // one lacks a DocumentItem the result is 1.
                if (documentItem != null && o.documentItem != null) {
                    return documentItem.getFolderName().toLowerCase().compareTo(o.documentItem.getFolderName().toLowerCase());
                }
                return 1;
            }
        } catch (Exception e) {
            // Any exception, such as a null name reaching toLowerCase, is printed, and the pair is
            // then treated as equal by returning 0.
            e.printStackTrace();
        }
        return 0;
    }
}
