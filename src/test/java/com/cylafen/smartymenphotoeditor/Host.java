package com.cylafen.smartymenphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the device does for the app and Robolectric leaves to the test. */
public final class Host {

    /**
     * Robolectric installs no content provider of the manifest; a device installs them all. Each
     * test has its own folders, so FileProvider's cache of them from the last test goes. On a
     * device the public folders lie in the external storage; Robolectric puts them elsewhere.
     */
    public static void installProviders() throws ReflectiveOperationException {
        SessionManager.clear();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** An ad loaded at the given time answers 500 ms later; once released, nothing of it stays due. */
    public static boolean noAdLoadPending(long loadedAt) {
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() < loadedAt + 500;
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
