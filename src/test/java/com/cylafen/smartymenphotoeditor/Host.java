package com.cylafen.smartymenphotoeditor;

import androidx.core.content.FileProvider;

import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the device does for the app and Robolectric leaves to the test. */
public final class Host {

    /** Robolectric installs no content provider of the manifest; a device installs them all. */
    public static void installProviders() {
        SessionManager.clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** Runs the main looper while background work (network, Picasso) goes on, until done. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }
}
