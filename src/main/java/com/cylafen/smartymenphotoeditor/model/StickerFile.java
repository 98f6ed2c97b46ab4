/*
 * Wraps a sticker image's file path and lists a group's sticker files from disk.
 */
package com.cylafen.smartymenphotoeditor.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerFile {
    private String path;

    public StickerFile(String path) {
        this.path = path;
    }

    // lists the files in the "stickers/<group>" folder below the given directory
    public static List<StickerFile> listStickers(File cxt, String group) {
        File folder = new File(cxt, "stickers" + "/" + group);
        List<StickerFile> stickers = new ArrayList<StickerFile>();
        // A missing folder or a plain file yields an empty list; every entry, subfolders included,
        // becomes a StickerFile in listFiles order, which is unspecified.
        if (folder.isDirectory() && folder.exists()) {
            for (File file : folder.listFiles()) {
                stickers.add(new StickerFile(file.getPath()));
            }
        }

        return stickers;
    }

    public String getPath() {
        return path;
    }
}
