/*
 * Drives the editor's filter tool under Robolectric: it opens the filter list on an editor from
 * Editor.open(), picks or skips a filter, and checks what editor.bitmap, the shown image and the
 * Save button's tag become. openFilters waits until the list has an adapter and more than two
 * children, because the first test clicks child 2. Both tests wait for currentFragment to become
 * null after OK or Cancel before they read editor.bitmap.
 */
package com.cylafen.smartymenphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.Host;
import com.cylafen.smartymenphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterToolTest {

    /**
     * Reads the bitmap held by the ivOriginalPhoto ImageView under root. Searching from root
     * chooses which copy is read: the one inside the tool fragment, or the first found in the
     * whole window. The cast throws ClassCastException if the drawable is not a BitmapDrawable.
     */
    private static Bitmap shown(View root) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.ivOriginalPhoto)).getDrawable()).getBitmap();
    }

    private static RecyclerView openFilters(PhotoEditActivity editor) throws Exception {
        editor.showFilters(null);
        assertTrue(Host.waitFor(() -> {
            RecyclerView list = editor.findViewById(R.id.rvFilters);
            // More than two children must exist because the first test clicks child 2.
            return list != null && list.getAdapter() != null && list.getChildCount() > 2;
        }));
        RecyclerView filters = editor.findViewById(R.id.rvFilters);
        // 19 is the number of filters the adapter is expected to offer, so this count must change
        // with the filter list.
        assertEquals(19, filters.getAdapter().getItemCount());
        return filters;
    }

    @Test
    public void aChosenFilterChangesThePhotoAndOkHandsItToTheEditor() throws Exception {
        PhotoEditActivity editor = Editor.open();
        Bitmap original = editor.bitmap;
        RecyclerView filters = openFilters(editor);

        filters.getChildAt(2).performClick();
        View fragment = editor.findViewById(R.id.frameFragment);
        Bitmap filtered = shown(fragment);
        // Both identity and the pixel at (10, 10) are checked, so a filter that returns the same
        // object fails, and so does one that leaves that pixel unchanged.
        assertNotSame(original, filtered);
        assertNotEquals(original.getPixel(10, 10), filtered.getPixel(10, 10));

        fragment.findViewById(R.id.btnOkay).performClick();
        Host.waitFor(() -> editor.currentFragment == null);
        // After OK, the editor adopts the very bitmap the fragment showed and shows that same
        // object in its main view.
        assertSame(filtered, editor.bitmap);
        assertSame(filtered, shown(editor.getWindow().getDecorView()));
        editor.findViewById(R.id.btnSavePhoto).performClick();
        // The Save button's tag is what gets checked: it is non-null after Save on a changed
        // photo, and null in the next test, where nothing changed.
        assertNotNull("unsaved: Save writes the photo", editor.findViewById(R.id.btnSavePhoto).getTag());
    }

    @Test
    public void cancelAndOkWithoutAFilterKeepThePhoto() throws Exception {
        PhotoEditActivity editor = Editor.open();
        Bitmap original = editor.bitmap;
        // Runs the same open-and-close cycle for Cancel and then OK on one editor, so the second
        // pass also checks that the list opens again after a close.
        for (int button : new int[]{R.id.btnCancel, R.id.btnOkay}) {
            openFilters(editor);
            editor.findViewById(R.id.frameFragment).findViewById(button).performClick();
            Host.waitFor(() -> editor.currentFragment == null);
            assertSame(original, editor.bitmap);
            // Closing the tool must not recycle the original, since the editor still holds it.
            assertFalse(original.isRecycled());
        }
        editor.savePhoto(editor.findViewById(R.id.btnSavePhoto));
        assertNull("still saved: nothing is written", editor.findViewById(R.id.btnSavePhoto).getTag());
    }

    /**
     * Compares references only (a == b); two distinct bitmaps with equal content still pass.
     */
    private static void assertNotSame(Object a, Object b) {
        assertFalse(a == b);
    }
}
