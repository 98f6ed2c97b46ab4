// Stand-in for the image cropper library (not served by any registry).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shows the photo under a crop frame; Crop writes the framed region to a new file and returns its
 * Uri as the result's data, or the error under CropImage.EXTRA_ERROR.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE));
        cropView = new CropImageView(this,
                (CropImageView.Guidelines) getIntent().getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(crop);
        setContentView(layout);

        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    @Override
    public void onClick(View view) {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 95, out);
            finishWith(Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    private void finishWith(Uri uri, Exception error) {
        Intent result = new Intent();
        result.setData(uri);
        result.putExtra(CropImage.EXTRA_ERROR, error);
        // Failures also return RESULT_OK in this stub, with the error under EXTRA_ERROR; the
        // library's activity reports an error with its own result code instead.
        setResult(RESULT_OK, result);
        finish();
    }
}
