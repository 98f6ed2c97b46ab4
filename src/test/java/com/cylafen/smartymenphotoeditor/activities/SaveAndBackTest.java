/*
 * Checks saving from the editor, the preview screen that follows, and the Back dialogs of the
 * editor and the home screen. Save on an unedited photo only toasts; after edit() it starts a
 * preview whose data Uri points at a JPEG in the public Pictures folder, and a second Save opens
 * the same Uri. The preview part drives share, rate and back, checks that pending ad loads end
 * with the activity, and checks that a preview without data finishes itself. The Back tests answer
 * the latest AlertDialog through answer() and read SessionManager's rated flag, which carries over
 * to later MainActivity instances in the same test.
 */
package com.cylafen.smartymenphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.cylafen.smartymenphotoeditor.Host;
import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveAndBackTest {

    /**
     * Clicks a button on the most recently shown AlertDialog, then idles the main looper so work
     * posted by the click runs before the caller's assertions. Returns the dialog so its button
     * labels can be read.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Changes the photo as a tool's OK does. */
    private static void edit(PhotoEditActivity editor) {
        // Opening Filters and idling first makes a tool fragment current. onEditEvent with
        // "saveAndExit" and a mutable copy then hands the editor a new bitmap object, so Save has
        // a change to write.
        editor.showFilters(null);
        ShadowLooper.idleMainLooper();
        editor.onEditEvent("saveAndExit", editor.bitmap.copy(editor.bitmap.getConfig(), true));
    }

    @Test
    public void saveWritesAJpegAndPreviewsSharesRatesAndCloses() throws Exception {
        PhotoEditActivity editor = Editor.open();
        editor.findViewById(R.id.btnSavePhoto).performClick();
        // With no edit yet, Save only shows this toast.
        assertEquals("Nothing to save.", ShadowToast.getTextOfLatestToast());

        edit(editor);
        editor.findViewById(R.id.btnSavePhoto).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        File saved = new File(preview.getData().getPath());
        // The file lands directly in the public Pictures directory, named BODY_STYLE_ followed by
        // groups of 8, 6 and 3 digits and .jpg.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.getName().matches("BODY_STYLE_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertTrue(saved.length() > 0);
        editor.findViewById(R.id.btnSavePhoto).performClick();
        // Saving again without a further edit starts the preview with the same Uri instead of
        // producing a new file name.
        assertEquals(preview.getData(), shadowOf(editor).getNextStartedActivity().getData());

        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        // The preview image appears only after a wait. A non-zero height then shows that the
        // layout leaves it room above the buttons.
        assertTrue(Host.waitFor(() -> ((ImageView) activity.findViewById(R.id.ivPreview)).getDrawable() != null));
        assertTrue("the photo shows above the buttons", activity.findViewById(R.id.ivPreview).getHeight() > 0);
        activity.sharePhoto(null);
        Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri's authority is the package name plus ".provider", not a file Uri.
        assertEquals(activity.getPackageName() + ".provider", shared.getAuthority());
        activity.rateApp(null);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.goBack(null);
        assertTrue(activity.isFinishing());

        // The uptime is read before a second preview is built and taken through pause, stop and
        // destroy, and it is passed to Host.noAdLoadPending.
        long opened = SystemClock.uptimeMillis();
        Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().pause().stop().destroy();
        assertTrue("closing the preview releases its ads", Host.noAdLoadPending(opened));

        // Built without an intent, so there is no data Uri: the preview finishes during setup, and
        // destroy still ends its lifecycle.
        ActivityController<PhotoPreviewActivity> empty = Robolectric.buildActivity(PhotoPreviewActivity.class).setup();
        assertTrue(empty.get().isFinishing());
        empty.destroy();
    }

    @Test
    public void editorBackClosesTheToolThenAsksBeforeLosingChanges() throws Exception {
        PhotoEditActivity editor = Editor.open();
        edit(editor);
        editor.showFilters(null);
        ShadowLooper.idleMainLooper();
        // The first Back only closes the open tool; the editor itself stays.
        editor.onBackPressed();
        assertNull(editor.currentFragment);
        assertFalse(editor.isFinishing());

        // With unsaved changes, Back shows a dialog. Its negative button, labelled Go Back,
        // dismisses it and keeps the editor open.
        editor.onBackPressed();
        assertEquals("Go Back", answer(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // The positive button discards the change: the editor finishes and toasts that the photo
        // was not saved.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        assertEquals("Photo not saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeBackAsksToRateUntilRated() throws Exception {
        // Providers and the SessionManager singleton are set up before any MainActivity, because
        // the test reads SessionManager.getInstance() and Back's dialog depends on the rated flag.
        Host.installProviders();
        SessionManager.initialize(RuntimeEnvironment.getApplication());

        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        cancelled.onBackPressed();
        // Cancelling the rate dialog still closes the home screen but leaves the app unrated, so
        // the next instance asks again.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cancelled.isFinishing());
        assertFalse(SessionManager.getInstance().isRated());

        MainActivity rating = Robolectric.buildActivity(MainActivity.class).setup().get();
        rating.onBackPressed();
        // The positive button, RATE US, opens the store listing, finishes the activity and records
        // the app as rated.
        assertEquals("RATE US", answer(AlertDialog.BUTTON_POSITIVE).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("market://details?id=" + rating.getPackageName(),
                shadowOf(rating).getNextStartedActivity().getData().toString());
        assertTrue(rating.isFinishing());
        assertTrue(SessionManager.getInstance().isRated());

        MainActivity rated = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this reset, getLatestDialog would still return the previous instance's dialog,
        // and the null check could not pass.
        ShadowDialog.reset();
        rated.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(rated.isFinishing());
    }
}
