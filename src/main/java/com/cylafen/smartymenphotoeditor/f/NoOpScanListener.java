/*
 * One shared listener with no state and an empty completion method; CameraHelper.Utils.scanFile
 * passes it so a media scan needs no callback of its own.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Ignores the result of a media scan. */
final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final NoOpScanListener INSTANCE;


    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    static {
        INSTANCE = new NoOpScanListener();
    }
}
