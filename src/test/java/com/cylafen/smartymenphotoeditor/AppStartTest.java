/*
 * Checks the launch path. After its delay the splash screen starts MainActivity and finishes, the
 * home screen fills its sticker-pack list, and destroying the home screen leaves no ad callback
 * scheduled beyond those its load started.
 */
package com.cylafen.smartymenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.activities.MainActivity;
import com.cylafen.smartymenphotoeditor.activities.SplashActivity;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        // SessionManager is static, so clearing it keeps the next test from inheriting this one's
        // session.
        SessionManager.clear();
    }

    @Test
    public void splashOpensHomeWithTheStickerPacks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper past the splash screen's 1.5-second delay so that its posted
        // runnable fires.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Taken before setup, so that noAdLoadPending compares the last scheduled main-looper task
        // against ads loaded from this moment on.
        long opened = SystemClock.uptimeMillis();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        RecyclerView stickers = home.get().findViewById(R.id.rvStickerCollection);
        assertEquals(14, stickers.getAdapter().getItemCount());

        home.pause().stop().destroy();
        assertTrue("closing home releases its ads", Host.noAdLoadPending(opened));
    }
}
