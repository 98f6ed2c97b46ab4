/*
 * Gathers Android helpers for a photo editor: taking a photo with the camera or picking one from
 * the gallery, each with a runtime permission check, plus bitmap, dialog, sharing, store and
 * media-scan utilities. The camera and gallery flow spans several calls. openCamera or openGallery
 * either requests a permission (codes 1102, 1101) or starts an activity for result (1103, 1104).
 * The activity passes onRequestPermissionsResult to onPermissionResult, which calls the open
 * method again, and passes onActivityResult to getPickedImageUri. The static currentPhotoPath
 * carries the capture file from createImageFile, which openCamera calls, to getPickedImageUri.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera helper class
 */
public final class CameraHelper {
    /**
     * Absolute path of the file the camera was last told to write to; createImageFile sets it and
     * getPickedImageUri reads it for code 1103. Being static, it is shared by every caller, and
     * each later openCamera replaces it.
     */
    private static String currentPhotoPath;

    public static final void setCurrentPhotoPath(String path) {
        currentPhotoPath = path;
    }

    public static final String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * The single Utils object; it is built through the marker constructor because the no-argument
     * one is private.
     */
    public static final Utils utils = new Utils((DefaultConstructorMarker) null);

    /**
     * Holds the helper methods and no fields of its own; its only shared state is the outer
     * class's currentPhotoPath.
     */
    public static final class Utils {

        /**
         * Create a circular bitmap from a rectangular one.
         */
        public final Bitmap toCircle(Bitmap input) {
            Intrinsics.checkParameterIsNotNull(input, "input");
            int width = input.getWidth();
            int height = input.getHeight();
            // ARGB_8888 keeps an alpha channel, so pixels outside the clip stay transparent in the
            // new bitmap.
            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Path path = new Path();
            // Halves are taken in integer arithmetic before conversion: for a 301 by 200 bitmap,
            // cx is 150, cy is 100 and radius is min(150, 100) = 100, so the circle fits the
            // shorter side and the longer side's ends stay transparent.
            float cx = (float) (width / 2);
            float cy = (float) (height / 2);
            float radius = (float) Math.min(width / 2, height / 2);
            Path.Direction fillDirection = Path.Direction.CCW;
            path.addCircle(cx, cy, radius, fillDirection);
            Canvas mCanvas = new Canvas(outputBitmap);
            // Clipping before drawing limits the copy of input to the circle; input itself is only
            // read.
            mCanvas.clipPath(path);
            mCanvas.drawBitmap(input, 0.0F, 0.0F, null);
            Intrinsics.checkExpressionValueIsNotNull(outputBitmap, "outputBitmap");
            return outputBitmap;
        }

        /**
         * Get display size.
         */
        public final Point getDisplaySize(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Point size = new Point();
            WindowManager windowManager = activity.getWindowManager();
            Intrinsics.checkExpressionValueIsNotNull(windowManager, "activity.windowManager");
            Display display = windowManager.getDefaultDisplay();

            // getSize fills the Point in place, with the display width in x and the height in y,
            // in pixels.
            display.getSize(size);
            return size;
        }

        /**
         * Get the Uri of a picked image. Use
         * [Activity.onActivityResult]. Check the activity result RequestCode.
         */
        public final Uri getPickedImageUri(Context context, int requestCode, int resultCode, Intent data) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Uri uri;
            // 1104 is the code openGallery starts its chooser with; the picked content Uri comes
            // back in the result Intent.
            if (requestCode == 1104) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uri = data.getData();
                } else {
                    uri = null;
                }
                return uri;
            } else {
                uri = null;
                // 1103 is the capture code from openCamera. The camera returns no Uri, so one is
                // rebuilt from the stored file path, using the package name as the provider
                // authority as openCamera does. Any other code, and any failed or cancelled
                // result, gives null.
                if (requestCode == 1103) {
                    if (resultCode == Activity.RESULT_OK) {
                        String authority = context.getPackageName();
                        // Needs currentPhotoPath from an earlier openCamera; a null path makes the
                        // File constructor throw NullPointerException.
                        File file = new File(CameraHelper.getCurrentPhotoPath());

                        uri = FileProvider.getUriForFile(context, authority, file);
                    }
                }

                return uri;
            }
        }

        /**
         * Inflate a layout as [View]
         */
        public final View inflateView(ViewGroup parent, int layoutResource) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false, so parent only supplies layout parameters and the returned
            // view is not yet added to it.
            View _view = inflater.inflate(layoutResource, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(_view, "LayoutInflater.from(pare\u2026outResource,parent,false)");
            return _view;
        }

        /**
         * Create a layout manager.
         */
        public final RecyclerView.LayoutManager createLayoutManager(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Horizontal, not reversed.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            return manager;
        }

        /**
         * Create a filename with given prefix and extension.
         */
        public final String createFileName(String prefix, String extension) {
            Intrinsics.checkParameterIsNotNull(prefix, "prefix");
            Intrinsics.checkParameterIsNotNull(extension, "extension");
            // Millisecond precision keeps names made within the same second apart, and
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale. With prefix img
            // and extension png the result has the shape img_yyyyMMdd_HHmmss_SSS.png.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH);
            String date = format.format(new Date());
            return prefix + "_" + date + "." + extension;
        }

        /**
         * Handle permission results. Call this method from onRequestPermissionsResult; it opens the
         * gallery or the camera once the matching permission is granted.
         */
        public final void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // Sends each permission outcome back to the open call that asked for it: openGallery
            // requests with 1101 and openCamera with 1102. Each open checks the permission again
            // before it launches anything.
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(permissions, "permissions");
            Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
            // Only the first result is checked. An empty
            // array, from a cancelled request, does nothing.
            if (requestCode == 1101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.openGallery(activity);
            } else if (requestCode == 1102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.openCamera(activity);
            }
        }

        /**
         * Share an image from uri of a photo.
         */
        public final void shareImage(Context context, Uri photoUri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(photoUri, "photoUri");
            // getUriForFile needs this authority to match a FileProvider declared by the app, or
            // it throws IllegalArgumentException. The path of photoUri is treated as a plain file
            // path.
            String authority = context.getPackageName() + ".provider";
            File file = new File(photoUri.getPath());

            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            // The text extra carries this app's store page address alongside the image stream.
            String text = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // The wildcard type lets any app that accepts a send intent handle it. No chooser is
            // wrapped around the intent, and if no app matches, startActivity throws
            // ActivityNotFoundException.
            shareIntent.setType("*/*");
            context.startActivity(shareIntent);
        }

        /**
         * Scan a file so that it shows up in the media store.
         */
        public final void scanFile(Context context, String filName) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(filName, "filName");
            // Mime types are passed as null, so the scanner goes by the file extension; the
            // completion callback does nothing.
            MediaScannerConnection
                    .scanFile(context,
                            new String[]{filName},
                            null,
                            NoOpScanListener.INSTANCE);

        }

        /**
         * Show a yes no dialog.
         */
        public final void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener, String yesString, String noString) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(yesListener, "yesListener");
            Intrinsics.checkParameterIsNotNull(noListener, "noListener");
            Intrinsics.checkParameterIsNotNull(yesString, "yesString");
            Intrinsics.checkParameterIsNotNull(noString, "noString");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The title always comes from the app_name string resource; only the message and the
            // button labels change from call to call.
            builder.setTitle((CharSequence) context.getString(R.string.app_name));
            builder.setMessage(message);
            builder.setPositiveButton((CharSequence) yesString, yesListener);
            builder.setNegativeButton((CharSequence) noString, noListener);
            AlertDialog dialog = builder.create();

            dialog.show();
        }

        /**
         * Starts the camera with permission check. All activities must include this method with
         * appropriate checks within the onActivityResult method. For example to set a preview of the
         * captured photo, set an onActivityResult method in the activity and check if requestCode ===
         * 1103. Capture the image Uri using [CameraHelper.getPickedImageUri].
         */
        public final void openCamera(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");

            // Without the permission, the request is made with code 1102 and nothing else happens
            // now; onPermissionResult calls openCamera again once it is granted.
            int permissionCheck = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, so request it.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1102);
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // resolveActivity returns null when no installed app handles image capture, and
                // then the call does nothing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    File photoFile = null;

                    try {
                        // createImageFile also records the target path in currentPhotoPath before
                        // the camera starts. Any exception here is swallowed and leaves photoFile
                        // null, so no camera is launched.
                        photoFile = this.createImageFile(activity);
                    } catch (Exception e) {
                    }

                    if (photoFile != null) {
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), photoFile);
                        // "output" is the MediaStore extra naming where the camera writes the
                        // full-size image. The result Intent then carries no data, so
                        // getPickedImageUri rebuilds the Uri from currentPhotoPath.
                        intent.putExtra("output", uri);
                        activity.startActivityForResult(intent, 1103);
                    }
                }
            }
        }

        /**
         * Open this app's page in the app store.
         */
        public final void openStore(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            try {
                // The market scheme opens the store app directly. When no app handles it,
                // ActivityNotFoundException leads to the web form of the same page.
                Intent e = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity((Intent) e);
            } catch (ActivityNotFoundException exception) {
                Intent e = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity((Intent) e);
            }

        }

        /**
         * Open app store for a package. Uses this app's package when the given one is empty.
         */
        public final void openStoreForPackage(Context context, String packageName) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(packageName, "packageName");
            // An empty string falls back to this app's package, which gives the same result as
            // openStore.
            if (Intrinsics.areEqual(packageName, "")) {
                packageName = context.getPackageName();
            }

            try {
                Intent e = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                context.startActivity((Intent) e);
            } catch (ActivityNotFoundException exception) {
                Intent e = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity((Intent) e);
            }

        }

        /**
         * Starts the image gallery with permission check. All activities must include this method with
         * appropriate checks within the onActivityResult method. For example to set a preview of the
         * picked photo, set an onActivityResult method in the activity and check if requestCode ===
         * 1104. Capture the image Uri using [CameraHelper.getPickedImageUri].
         */
        public final void openGallery(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");

            // Only the read permission decides whether to launch, although read and write are
            // requested together. onPermissionResult then checks only the first result, which is
            // the read one.
            int readPermissionCheck = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");

            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, so request it.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1101);
            } else {
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                // The chooser lets the user pick among content sources; its result comes back
                // under code 1104 for getPickedImageUri.
                activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select a photo"), 1104);

            }
        }

        private final File createImageFile(Context context) {
            // Precision is one second, so two captures in the same second map to the same file.
            // The name has the shape JPEG_yyyyMMdd_HHmmss_.jpg, the trailing underscore coming
            // from imageFileName. Only the File object is built here; nothing is created on disk.
            String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)).format(new Date());

            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = new File(storageDir, imageFileName + ".jpg");
            // Storing the path here is what ties a later 1103 result to this file.
            CameraHelper.setCurrentPhotoPath(image.getAbsolutePath());
            return image;
        }

        /**
         * Private, so instances come only through the marker constructor used for utils.
         */
        private Utils() {
        }

        public Utils(DefaultConstructorMarker marker) {
            this();
        }
    }
}
