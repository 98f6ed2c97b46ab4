/*
 * Background job that downloads a sticker pack for StickerDownloadActivity into the app's files
 * directory under stickers/ plus the sticker name. It sets the static downloading flag, then
 * fetches 30 numbered PNG files one at a time. After each attempted file it posts a
 * ProgressUpdateRunnable to the UI thread, and a DownloadDoneRunnable at the end. isInside rejects
 * any path outside the stickers directory, and every failure path clears the flag.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

class StickerDownloadTask implements Runnable {
    final StickerDownloadActivity activity;
    StickerDownloadTask(StickerDownloadActivity activity) {
        this.activity = activity;
    }
    public void run() {
        StickerDownloadActivity.downloading = true;
        File stickersDir = new File(activity.getFilesDir(), "stickers");
        // The path is built from the raw stickerName, so a name such as "../x" resolves outside
        // the stickers directory and is rejected just below.
        File rootLocation = new File(activity.getFilesDir(), "stickers/"+ activity.stickerName);
        // This returns without posting DownloadDoneRunnable, so the UI gets no completion call for
        // a rejected name.
        if (!isInside(stickersDir, rootLocation)) {
            StickerDownloadActivity.downloading = false;
            return;
        }
        if (!rootLocation.exists()) {
            // The result of mkdirs is not checked, so a failure here surfaces later as a
            // FileOutputStream error.
            rootLocation.mkdirs();
        }

        // Indices run from 0 to 29, so a pack named "cats" gives cats0.png through cats29.png.
        // This matches the progress maximum of 30 set on retry.
        for (int i = 0; i< 30; i++) {
            String stringUrl = "https://www.stickers-cdn.example/stickers/" + activity.stickerName + "/" + activity.stickerName + i + ".png";
            File file = new File(rootLocation, activity.stickerName + i + ".png");
            if (!isInside(rootLocation, file)) {
                StickerDownloadActivity.downloading = false;
                break;
            }

            Log.d("StickerDownloadActivity", "Url: " + stringUrl);
            Log.d("StickerDownloadActivity", "File: " + file.getPath());

            try {
                URL url = new URL(stringUrl);
                // Open a connection to that URL.
                BufferedInputStream input;

                try {
                    // A failed open, such as a file the server lacks, ends the whole loop: the
                    // remaining indices are skipped and no progress step is posted for this one.
                    input = new BufferedInputStream(url.openStream(), 8192);
                } catch (Exception e) {
                    StickerDownloadActivity.downloading = false;
                    break;
                }

                // Both streams close, also when reading or writing fails.
                try (input; OutputStream output = new FileOutputStream(file)) {
                    byte[] data = new byte[8192];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                // A read or write failure clears the flag but does not stop the loop; the partial
                // file is deleted and the next index is tried.
                e.printStackTrace();
                StickerDownloadActivity.downloading = false;

                // Delete the downloaded file if there is any problem during download.
                try {
                    file.delete();
                } catch (Exception ignored) {

                }
            }
            // Posted for each index that got past the open, whether or not its copy succeeded.
            activity.runOnUiThread(new ProgressUpdateRunnable(this));
        }
        // Reached after all 30 indices or after a break, but not after the early return above.
        activity.runOnUiThread(new DownloadDoneRunnable(this));
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The appended separator
     * keeps a sibling such as stickers2 from matching stickers, and any IOException counts as
     * outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
