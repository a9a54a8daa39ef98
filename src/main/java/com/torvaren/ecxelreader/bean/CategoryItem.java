package com.torvaren.ecxelreader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A user category and its documents; the list travels with it when parcelled.
 */
public class CategoryItem implements Parcelable {
    private String categoryName;
    private List<DocumentItem> list;

    public CategoryItem(String categoryName, List<DocumentItem> list) {
        this.categoryName = categoryName;
        this.list = list != null ? list : new ArrayList<>();
    }

    protected CategoryItem(Parcel in) {
        categoryName = in.readString();
        list = new ArrayList<>();
        in.readTypedList(list, DocumentItem.CREATOR);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<DocumentItem> getList() {
        return list;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeTypedList(list);
    }
}
