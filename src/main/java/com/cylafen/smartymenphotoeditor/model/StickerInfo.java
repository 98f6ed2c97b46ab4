package com.cylafen.smartymenphotoeditor.model;

/**
 * One sticker pack: its shown title, the name its files and downloads go by, and its art.
 */
public class StickerInfo {
    public String title;
    public String name;
    public int iconRes;
    public int backgroundRes;

    public StickerInfo(String title, String name, int iconRes, int backgroundRes) {
        this.title = title;
        this.name = name;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }
}
