// Stand-in for the image cropper library (not served by any registry).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo fitted to the view with a crop frame over it. A drag that starts near an edge
 * of the frame moves that edge; guidelines split the frame in thirds when ON.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private static final float TOUCH_SLOP = 40F;
    private static final float MIN_SIZE = 2 * TOUCH_SLOP;

    private final Guidelines guidelines;
    private Bitmap bitmap;
    /** Where the photo is drawn, and the frame, both in view coordinates. */
    final RectF image = new RectF();
    final RectF frame = new RectF();
    private boolean left, top, right, bottom;
    private final Paint paint = new Paint();

    CropImageView(Context context, Guidelines guidelines) {
        super(context);
        this.guidelines = guidelines;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3F);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        fit(width, height);
    }

    private void fit(int width, int height) {
        if (bitmap == null || width == 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        frame.set(image);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.drawRect(frame, paint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            left = Math.abs(x - frame.left) < TOUCH_SLOP;
            right = Math.abs(x - frame.right) < TOUCH_SLOP;
            top = Math.abs(y - frame.top) < TOUCH_SLOP;
            bottom = Math.abs(y - frame.bottom) < TOUCH_SLOP;
            return left || right || top || bottom;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each edge stays on the photo and keeps the frame at least MIN_SIZE wide and high.
            if (left) frame.left = Math.max(image.left, Math.min(x, frame.right - MIN_SIZE));
            if (right) frame.right = Math.min(image.right, Math.max(x, frame.left + MIN_SIZE));
            if (top) frame.top = Math.max(image.top, Math.min(y, frame.bottom - MIN_SIZE));
            if (bottom) frame.bottom = Math.min(image.bottom, Math.max(y, frame.top + MIN_SIZE));
            invalidate();
        }
        return true;
    }

    /** The framed region of the photo, at the photo's own resolution. */
    Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / image.width();
        int x = Math.round((frame.left - image.left) * scale), y = Math.round((frame.top - image.top) * scale);
        int w = Math.min(Math.round(frame.width() * scale), bitmap.getWidth() - x);
        int h = Math.min(Math.round(frame.height() * scale), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
