/*
 * Draws one sticker bitmap inside a movable rectangle and turns touches into moves and listener
 * events. setBitmap sizes the rectangle to the bitmap at the origin, onSizeChanged centres it when
 * the view first gets a size, and onTouchEvent shifts it by each drag step. setOperationListener
 * must be called before any touch lands on the bitmap or the delete mark, because those touches
 * call the listener without a null check.
 */
package com.cylafen.smartymenphotoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one sticker bitmap over the photo. A touch on the bitmap selects it and a drag moves it;
 * in edit mode it shows a frame and a delete mark at its top right corner.
 */
public class StickerView extends View {

    public interface StickerEventListener {
        void onStickerDeleted();

        void onStickerTouched(StickerView sticker);

        void onStickerSelected(StickerView sticker);
    }

    /**
     * Radius of the delete mark in pixels; it sets both the drawn size and the hit area for
     * deleting.
     */
    private static final float MARK_RADIUS = 24F;

    private Bitmap bitmap;
    private boolean inEdit;
    private StickerEventListener operationListener;
    private final RectF bounds = new RectF();
    private float lastX, lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3F);
        framePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resets the rectangle to the bitmap's own size at 0,0, so a new bitmap also drops any
        // earlier move.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerEventListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only the first layout, coming from zero width, centres the sticker; later resizes keep
        // the dragged position. For example, a 1080x1920 view and a 200x100 bitmap give left 440
        // and top 910.
        if (oldWidth == 0) {
            // A new sticker starts in the middle of the view.
            bounds.offsetTo((width - bounds.width()) / 2, (height - bounds.height()) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.right, bounds.top, MARK_RADIUS, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mark is checked first, so a touch inside both the mark and the bitmap
                // deletes rather than selects.
                if (inEdit && Math.hypot(x - bounds.right, y - bounds.top) <= MARK_RADIUS) {
                    operationListener.onStickerDeleted();
                    return true;
                }
                // Touches beside the bitmap go on to the views below.
                if (!bounds.contains(x, y)) {
                    return false;
                }
                operationListener.onStickerTouched(this);
                operationListener.onStickerSelected(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move shifts by the distance since the last event; going from 100,100 to
                // 130,90 moves the sticker right 30 and up 10.
                bounds.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
