/*
 * Follows a photo from the camera through the crop screen into the editor, and checks that
 * cropping inside the editor reloads it with the new photo. The crop helper plays the user on
 * CropImageActivity and returns its result intent, which each test feeds back to the calling
 * activity with receiveResult. Editor supplies the 400x300 two-colour photo and the open editor.
 */
package com.cylafen.smartymenphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylafen.smartymenphotoeditor.Host;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.f.SessionManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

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
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraAndCropTest {

    /** Plays the user on the crop screen: drags the frame's left edge halfway in, then taps Crop. */
    private static Intent crop(Intent request) {
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        assertEquals("Crop Photo", screen.getTitle().toString());
        // The crop screen's content holds the crop view first and the Crop button second, and both
        // the drag and the tap below rely on that order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View frame = layout.getChildAt(0);
        float y = frame.getHeight() / 2F;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 0 grabs the left edge, then move and up at half the width drag it halfway
            // in, so a 400-wide photo crops to about 200.
            float x = action == MotionEvent.ACTION_DOWN ? 0 : frame.getWidth() / 2F;
            frame.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void startAsksForTheCameraThenCropsItsPhotoIntoTheEditor() throws Exception {
        Host.installProviders();
        SessionManager.initialize(RuntimeEnvironment.getApplication());
        // Registers a camera app so that ACTION_IMAGE_CAPTURE resolves to an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.start(null);
        // start first asks for the CAMERA permission; the capture intent follows only from the
        // permission result.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grants the permission and replays the result with request code 1102 and a grant of 0,
        // which is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(1102, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo goes to a content Uri under the app's own package authority, as a FileProvider
        // hands out.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(main.getPackageName(), output.getAuthority());

        // A cancelled capture gives the failure toast.
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Failed to load image from gallery.", ShadowToast.getTextOfLatestToast());

        // The camera writes its photo to the Uri it was given.
        Files.copy(Editor.photo(400, 300).toPath(), new File(CameraHelper.getCurrentPhotoPath()).toPath());
        // With the photo in place, an OK result starts the crop on the same Uri.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropRequest = shadowOf(main).getNextStartedActivity();
        assertEquals(output, cropRequest.getData());

        shadowOf(main).receiveResult(cropRequest, Activity.RESULT_OK, crop(cropRequest));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(edit.getData().getPath());
        // Half of 400 wide, give or take 2 pixels for the drag, while the height stays 300.
        assertEquals(200, cropped.getWidth(), 2);
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void editorCropReloadsTheNewPhotoUnsaved() throws Exception {
        PhotoEditActivity editor = Editor.open();
        ActivityController<PhotoEditActivity> controller = Editor.controller;
        // Called as a click with no view.
        editor.showCropOption(null);
        Intent cropRequest = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(editor).getNextStartedActivityForResult().requestCode);

        // The crop result recreates the editor, so afterwards the controller's activity is a new
        // instance.
        shadowOf(editor).receiveResult(cropRequest, Activity.RESULT_OK, crop(cropRequest));
        ShadowLooper.idleMainLooper();
        PhotoEditActivity reloaded = controller.get();
        assertFalse(reloaded == editor);
        assertTrue(Host.waitFor(() -> reloaded.bitmap != null));
        // The 200x300 crop is taller than it is wide, unlike the 400x300 original, which shows
        // that the new photo loaded.
        assertTrue(reloaded.bitmap.getWidth() < reloaded.bitmap.getHeight());
        reloaded.onBackPressed();
        // Back on the reloaded photo opens a dialog instead of finishing, which marks the photo as
        // unsaved.
        assertNotNull("unsaved: Back asks first", ShadowDialog.getLatestDialog());
        assertFalse(reloaded.isFinishing());
    }
}
