package com.torvaren.ecxelreader.bean;

/**
 * A document template. Type 1 excel, 2 word, 3 ppt. Bundled templates have an asset path;
 * templates from an asset pack have an absolute path instead.
 */
public class TemplateXlsxItem {
    private int type;
    private int icon;
    private String name;
    private String assetPath;
    private String absolutePath;
    private boolean isVip;

    public TemplateXlsxItem(int type, int icon, String name, String assetPath, boolean isVip) {
        this(type, icon, name, assetPath, null, isVip);
    }

    public TemplateXlsxItem(int type, int icon, String name, String assetPath, String absolutePath, boolean isVip) {
        this.type = type;
        this.icon = icon;
        this.name = name;
        this.assetPath = assetPath;
        this.absolutePath = absolutePath;
        this.isVip = isVip;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public boolean isVip() {
        return isVip;
    }
}
