/*
 * Exercises the sticker tools: downloading the Eye Color pack through StickerDownloadActivity,
 * placing a sticker in the overlay, fading and deleting it, composing it onto the photo on OK, and
 * switching toolbar packs. setUp starts StandInServer and then opens a fresh editor for each test.
 * The composition check has two sides. onPhoto measures the sticker's visible pixels on screen and
 * maps them into the photo's pixel grid. drawn measures the pixels that OK changed. The two
 * regions must agree within 3 pixels per edge.
 */
package com.cylafen.smartymenphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.Host;
import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.widget.StickerView;
import com.cylafen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerToolTest {

    private PhotoEditActivity editor;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        editor = Editor.open();
    }

    /**
     * Sends a single-pointer event at (x, y) in the view's own coordinates through
     * dispatchTouchEvent, so the view's real touch handling runs.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The bounds of the pixels that differ from base's, or without base, of those that show. */
    private static RectF drawn(Bitmap bitmap, Bitmap base) {
        // The rectangle starts inverted (left = width, top = height, right = 0, bottom = 0), so
        // the first union sets it to that pixel's 1×1 box; for example, a lone match at (5, 7)
        // gives 5, 7, 6, 8. If nothing matches, it stays inverted and therefore empty.
        RectF bounds = new RectF(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Without base, any pixel with alpha above 0 counts; with base, any ARGB
                // difference at the same coordinates counts, so base must be at least as large as
                // bitmap.
                if (base == null ? Color.alpha(pixel) > 0 : pixel != base.getPixel(x, y)) {
                    bounds.union(x, y, x + 1, y + 1);
                }
            }
        }
        return bounds;
    }

    /** Where the sticker shows on the photo's view, in the photo's own pixels. */
    private RectF onPhoto(StickerView sticker, View photoView) {
        // Edit mode is turned off first so that edit-mode marks such as the delete mark are not
        // drawn and measured.
        sticker.setInEdit(false);
        Bitmap shot = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shot));
        RectF bounds = drawn(shot, null);
        int[] stickerAt = new int[2], photoAt = new int[2];
        // The two screen positions move the sticker-local bounds into coordinates relative to the
        // photo view's top left corner.
        sticker.getLocationOnScreen(stickerAt);
        photoView.getLocationOnScreen(photoAt);
        bounds.offset(stickerAt[0] - photoAt[0], stickerAt[1] - photoAt[1]);
        Matrix toPhoto = new Matrix();
        // Scales each axis by photo size over view size, which takes the image to fill the view
        // exactly; for example, a 1000-pixel-wide photo in a 500-pixel view doubles x.
        toPhoto.setScale(editor.bitmap.getWidth() / (float) photoView.getWidth(), editor.bitmap.getHeight() / (float) photoView.getHeight());
        toPhoto.mapRect(bounds);
        return bounds;
    }

    /** Opens the first tool of the face toolbar, Eye Color. */
    private RecyclerView openPack() throws Exception {
        ViewGroup buttons = (ViewGroup) editor.findViewById(R.id.btnBodySticker).getParent();
        // Child 1 of the toolbar buttons' parent is the button whose pack, per the last test,
        // holds 6 tools.
        buttons.getChildAt(1).performClick();
        RecyclerView tools = editor.findViewById(R.id.rvToolbarItems);
        Host.waitFor(() -> tools.getChildCount() > 0);
        tools.getChildAt(0).performClick();
        // The Download button appearing shows that the tool fragment is up, and the name check
        // confirms that tool 0 is Eye Color.
        assertTrue(Host.waitFor(() -> editor.findViewById(R.id.btnDownload) != null));
        assertEquals("Eye Color", ((TextView) editor.findViewById(R.id.tvToolName)).getText().toString());
        RecyclerView stickers = editor.findViewById(R.id.rvFilters);
        Host.waitFor(() -> stickers.getChildCount() > 0);
        return stickers;
    }

    /** Opens Eye Color, which has no files yet, and downloads it through its Download button. */
    private RecyclerView openDownloadedPack() throws Exception {
        openPack();
        View download = editor.findViewById(R.id.btnDownload);
        // Download is visible because the pack has no files yet.
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        // Download starts StickerDownloadActivity for a result, with the pack name as an extra.
        // The test builds that activity itself, waits for RESULT_OK, and then passes the result
        // back to the editor by hand, since Robolectric does not deliver it.
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals("eyecolor", request.getStringExtra("name"));
        StickerDownloadActivity downloader = Robolectric.buildActivity(StickerDownloadActivity.class, request).setup().get();
        assertTrue(Host.waitFor(() -> shadowOf(downloader).getResultCode() == Activity.RESULT_OK));
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);

        RecyclerView stickers = editor.findViewById(R.id.rvFilters);
        assertTrue(Host.waitFor(() -> stickers.getChildCount() > 0));
        // After the download, the list holds 30 stickers and Download is hidden.
        assertEquals(30, stickers.getAdapter().getItemCount());
        assertEquals(View.GONE, download.getVisibility());
        return stickers;
    }

    @Test
    public void downloadedStickersAreAddedFadedAndDeleted() throws Exception {
        RecyclerView stickers = openDownloadedPack();
        ViewGroup overlay = editor.findViewById(R.id.frameOverlayContainer);
        stickers.getChildAt(0).performClick();
        // Waits for exactly one laid-out sticker, since the touches below are placed using its
        // width.
        assertTrue(Host.waitFor(() -> overlay.getChildCount() == 1 && overlay.getChildAt(0).getWidth() > 0));
        StickerView sticker = (StickerView) overlay.getChildAt(0);

        float cx = sticker.getWidth() / 2F, cy = sticker.getHeight() / 2F;
        // This centre tap is what puts the sticker in edit mode before the opacity change and the
        // delete touch.
        touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        touch(sticker, MotionEvent.ACTION_UP, cx, cy);
        ((SeekBar) editor.findViewById(R.id.sbStickerOpacity)).setProgress(45);
        // Progress 45 gives an alpha of 0.45.
        assertEquals(0.45F, sticker.getAlpha(), 0.001F);

        // The delete mark sits on the top right corner of the 128 px sticker, now in edit mode.
        touch(sticker, MotionEvent.ACTION_DOWN, cx + 64, cy - 64);
        // The delete mark removes the view on ACTION_DOWN alone, with no ACTION_UP needed.
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void okComposesTheStickersOntoThePhotoAndCancelKeepsIt() throws Exception {
        Bitmap photo = editor.bitmap;
        RecyclerView stickers = openDownloadedPack();
        stickers.getChildAt(0).performClick();
        editor.findViewById(R.id.btnCancel).performClick();
        Host.waitFor(() -> editor.currentFragment == null);
        // A sticker that is added and then cancelled leaves editor.bitmap as the same object.
        assertSame(photo, editor.bitmap);

        // Reopening goes through openPack rather than the download path, because the files remain
        // from the first download.
        stickers = openPack();
        stickers.getChildAt(0).performClick();
        ViewGroup overlay = editor.findViewById(R.id.frameOverlayContainer);
        Host.waitFor(() -> overlay.getChildAt(0).getWidth() > 0);
        StickerView sticker = (StickerView) overlay.getChildAt(0);
        float cx = sticker.getWidth() / 2F, cy = sticker.getHeight() / 2F;
        touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        // Drags the sticker 30 px right and 20 px down, so it is no longer where it was first
        // placed when it is composed.
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(sticker, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        // The on-screen region is measured before OK, while the fragment and its ivOriginalPhoto
        // still exist.
        RectF shown = onPhoto(sticker, editor.findViewById(R.id.frameFragment).findViewById(R.id.ivOriginalPhoto));
        editor.findViewById(R.id.btnOkay).performClick();
        Host.waitFor(() -> editor.currentFragment == null);

        Bitmap composed = editor.bitmap;
        assertEquals(photo.getWidth(), composed.getWidth());
        assertEquals(photo.getHeight(), composed.getHeight());
        // The region that OK changed must match the mapped on-screen region within 3 photo pixels
        // on each edge, which checks both the offsets and the scaling between view and photo.
        RectF landed = drawn(composed, photo);
        assertEquals(shown.left, landed.left, 3);
        assertEquals(shown.top, landed.top, 3);
        assertEquals(shown.right, landed.right, 3);
        assertEquals(shown.bottom, landed.bottom, 3);
        editor.savePhoto(editor.findViewById(R.id.btnSavePhoto));
        assertNotNull("unsaved: Save writes the photo", editor.findViewById(R.id.btnSavePhoto).getTag());
    }

    @Test
    public void toolbarButtonsSwitchPacksAndHighlightTheChosenOne() {
        ViewGroup buttons = (ViewGroup) editor.findViewById(R.id.btnBodySticker).getParent();
        RecyclerView tools = editor.findViewById(R.id.rvToolbarItems);
        // These two colours are compared against each button's background tint.
        int normal = editor.getResources().getColor(R.color.colorToolbarIcon);
        int selected = editor.getResources().getColor(R.color.colorToolbarIconSelected);
        int[] packSizes = {4, 6, 4};
        // Clicking from the last button down to the first makes each click a switch away from the
        // previous choice; packSizes gives the tool count for buttons 0 to 2.
        for (int i = 2; i >= 0; i--) {
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            assertEquals(packSizes[i], tools.getAdapter().getItemCount());
            for (int j = 0; j < 3; j++) {
                // A button with no tint list counts as normal, so only the clicked button may
                // carry the selected colour.
                assertEquals(j == i ? selected : normal,
                        buttons.getChildAt(j).getBackgroundTintList() == null ? normal
                                : buttons.getChildAt(j).getBackgroundTintList().getDefaultColor());
            }
        }
    }
}
