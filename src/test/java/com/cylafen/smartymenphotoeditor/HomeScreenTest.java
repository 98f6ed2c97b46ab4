/*
 * Exercises the home screen against StandInServer. The promoted-app row loads three entries, and
 * clicking one opens its market link. The local interstitial overlay appears with its image, opens
 * its app's market page on a tap and hides when closed.
 */
package com.cylafen.smartymenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.activities.MainActivity;
import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.cylafen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server, providers and session must be ready before the activity is built, as both
        // tests read what the screen fetches.
        StandInServer.start();
        Host.installProviders();
        SessionManager.initialize(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void promotedAppsFillTheRowAndOpenTheirStorePage() throws Exception {
        RecyclerView apps = main.findViewById(R.id.recyclerView);
        // Rows arrive after background fetches, so the test polls the main looper through
        // Host.waitFor instead of checking once.
        assertTrue(Host.waitFor(() -> apps.getChildCount() == 3));

        apps.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.standin.beauty",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void localInterstitialShowsItsImageOpensItsAppAndCloses() throws Exception {
        View overlay = main.findViewById(R.id.flInterstitial);
        ImageView image = main.findViewById(R.id.ivLocalInterstitial);
        // Waits until the overlay is visible and fully faded in, and its image has loaded.
        assertTrue(Host.waitFor(() -> overlay.getVisibility() == View.VISIBLE && overlay.getAlpha() == 1
                && image.getDrawable() != null));

        image.performClick();
        assertEquals("market://details?id=com.example.standin.collage",
                shadowOf(main).getNextStartedActivity().getData().toString());

        main.closeLocalInterstitial(null);
        assertTrue(Host.waitFor(() -> overlay.getVisibility() == View.GONE));
    }
}
