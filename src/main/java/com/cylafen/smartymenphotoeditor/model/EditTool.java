/*
 * Describes an editing tool: a key, the sticker folder name, an icon resource and a sort order
 * that defaults to 0.
 */
package com.cylafen.smartymenphotoeditor.model;

public class EditTool {
    public String key;
    public String folderName;
    public int iconRes;
    public int order;

    public EditTool(String folder, String key, int icon, int order) {
        this(folder, key, icon);
        this.order = order;
    }

    public EditTool(String folder, String key, int icon) {
        folderName = folder;
        this.key = key;
        iconRes = icon;
        order = 0;
    }
}
