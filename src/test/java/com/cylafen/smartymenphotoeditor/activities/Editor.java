/*
 * Writes a 400x300 photo and opens PhotoEditActivity on its file Uri. open resets providers and
 * session first, then waits until the editor's bitmap has loaded. The controller stays in a static
 * field so that tests can reach the activity after it is recreated.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import com.cylafen.smartymenphotoeditor.Host;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Opens the editor as the home screen does after a crop, on a photo of two colours. */
final class Editor {

    static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 120, 200));
        // Clipping to the left half limits the second fill to that half, so the photo has two
        // colours split at width/2.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.rgb(220, 180, 60));
        // Always the same cache file, so each call overwrites the last photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ActivityController<PhotoEditActivity> controller;

    static PhotoEditActivity open() throws Exception {
        Host.installProviders();
        SessionManager.initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .setData(Uri.fromFile(photo(400, 300)));
        controller = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup();
        PhotoEditActivity editor = controller.get();
        Host.waitFor(() -> editor.bitmap != null);
        return editor;
    }
}
