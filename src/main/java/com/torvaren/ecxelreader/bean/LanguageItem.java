package com.torvaren.ecxelreader.bean;

/**
 * A selectable app language: display name, locale code and flag drawable.
 */
public class LanguageItem {
    private String name;
    private String language;
    private int flag;

    public LanguageItem(String name, String language, int flag) {
        this.name = name;
        this.language = language;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public int getFlag() {
        return flag;
    }
}
