/*
 * Covers the sticker-pack screens end to end. Picking a pack on the home screen opens its preview,
 * and the preview loads nine images. The watch-and-download button starts the download screen only
 * after a reward. The download screen fetches a pack's files and reports success, fails on an
 * unknown pack, and asks before fetching a pack already marked downloaded. Each test first starts
 * StandInServer and a fresh session.
 */
package com.cylafen.smartymenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.activities.MainActivity;
import com.cylafen.smartymenphotoeditor.activities.StickerDownloadActivity;
import com.cylafen.smartymenphotoeditor.activities.StickerPreviewActivity;
import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.cylafen.standin.StandInServer;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerPackScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Host.installProviders();
        SessionManager.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and sets up StickerDownloadActivity for the named pack, using the same name extra
     * that the preview passes on.
     */
    private static StickerDownloadActivity download(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerDownloadActivity.class);
        return Robolectric.buildActivity(StickerDownloadActivity.class, intent.putExtra("name", name)).setup().get();
    }

    @Test
    public void tappingAPackPreviewsItsNineImages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView packs = main.findViewById(R.id.rvStickerCollection);
        // The second pack in the list, whose intent carries the pack name arms.
        packs.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals("arms", preview.getStringExtra("name"));

        StickerPreviewActivity activity = Robolectric.buildActivity(StickerPreviewActivity.class, preview).setup().get();
        int[] ids = {R.id.ivIcon1, R.id.ivIcon2, R.id.ivIcon3, R.id.ivIcon4, R.id.ivIcon5, R.id.ivIcon6,
                R.id.ivIcon7, R.id.ivIcon8, R.id.ivIcon9};
        // Passes only once all nine image views have a drawable, so any single missing image fails
        // the test after Host.waitFor's hundred rounds.
        assertTrue(Host.waitFor(() -> {
            for (int id : ids) {
                if (((ImageView) activity.findViewById(id)).getDrawable() == null) return false;
            }
            return true;
        }));
    }

    @Test
    public void watchAndDownloadNeedsTheRewardBeforeTheDownloadOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPreviewActivity.class).putExtra("name", "magic");
        StickerPreviewActivity activity = Robolectric.buildActivity(StickerPreviewActivity.class, intent).setup().get();
        View watch = activity.findViewById(R.id.btnWatchAndDownload);
        watch.performClick();
        // The first tap's ad load fails and shows a toast, and no screen is started without a
        // reward.
        assertTrue(Host.waitFor(() -> "Failed to load reward ad.".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // On the second tap the ad is granted its reward through MobileAds.lastRewardedVideoAd,
        // and only then does the download screen start for the same pack.
        watch.performClick();
        MobileAds.lastRewardedVideoAd.grantReward();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerDownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("magic", next.getStringExtra("name"));
    }

    @Test
    public void downloadFetchesThePackAndReportsSuccess() throws Exception {
        StickerDownloadActivity activity = download("glasses");
        // Back is pressed at once, while the download is still under way.
        activity.onBackPressed();
        assertFalse("Back is ignored while downloading", activity.isFinishing());

        View done = activity.findViewById(R.id.btnDone);
        assertTrue(Host.waitFor(() -> done.getVisibility() == View.VISIBLE));
        File[] files = new File(activity.getFilesDir(), "stickers/glasses").listFiles();
        // The glasses pack holds 30 files, written under files/stickers/glasses.
        assertEquals(30, files.length);
        ProgressBar bar = activity.findViewById(R.id.pbSticker);
        // A full bar, the complete text, the downloaded mark in SessionManager and RESULT_OK
        // together show success.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(activity.getString(R.string.download_complete),
                ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(SessionManager.getInstance().isDownloaded("glasses"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        done.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownPackFailsAndDownloadedPackAsksFirst() throws Exception {
        StickerDownloadActivity unknown = download("nosuchpack");
        // An unknown pack name ends the screen with a failure toast instead of a download.
        assertTrue(Host.waitFor(unknown::isFinishing));
        assertEquals("Failed to download sticker", ShadowToast.getTextOfLatestToast());

        // Marking tattoo as downloaded makes the screen open a dialog first, whose positive button
        // offers a re-download.
        SessionManager.getInstance().markDownloaded("tattoo");
        StickerDownloadActivity again = download("tattoo");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Re-Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button declines, and once the looper runs, the screen finishes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
    }
}
