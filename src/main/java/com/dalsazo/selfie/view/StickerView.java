/*
 * Draws one movable asset picture over the camera preview and turns single-finger touches into
 * changes of mMatrix. ACTION_DOWN picks the gesture from where the finger lands, checked in this
 * order: delete mark, handle, then the picture. ACTION_MOVE applies that gesture, and up, cancel
 * or a second finger end it. The marks are hit-tested only while isInEdit is true, and every hit
 * test uses points mapped through the current matrix, so tests follow the sticker after any move,
 * zoom or turn. The owner learns of deletion and selection through OperationListener.
 */
package com.dalsazo.selfie.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * One sticker laid over the camera preview. The bitmap is placed by mMatrix (position, scale and
 * rotation). While in edit it draws a frame, a delete mark at the top-left corner and a
 * scale/rotate handle at the bottom-right corner. Touches that miss the sticker and its marks are
 * not taken, so they reach the views beneath.
 */
public class StickerView extends View {
    /**
     * The gesture picked at ACTION_DOWN; ACTION_MOVE reads it, and MODE_NONE makes moves do
     * nothing.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_ROTATE = 2;

    private Bitmap mBitmap;
    private Matrix mMatrix = new Matrix();
    private boolean isInEdit = false;
    /**
     * Set when a bitmap arrives before the view has a size; onSizeChanged then centres it and
     * clears the flag.
     */
    private boolean needCenter = false;
    private OperationListener mOperationListener;

    private Paint mBitmapPaint, mFramePaint, mDeletePaint, mHandlePaint, mMarkPaint;
    private float mMarkRadius;

    private int mode = MODE_NONE;
    private float lastX, lastY;
    /**
     * Finger distance and angle from the sticker centre at the previous event, so each move
     * applies only the change since then.
     */
    private float lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Marks scale with density: at density 2 the disc radius is 24 px and isOnMark accepts
        // touches within 48 px.
        mMarkRadius = 12 * density;
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(density);
        mFramePaint.setColor(Color.WHITE);
        mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDeletePaint.setColor(Color.parseColor("#e53935"));
        mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHandlePaint.setColor(Color.parseColor("#69b5a3"));
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStrokeWidth(2 * density);
        mMarkPaint.setColor(Color.WHITE);
    }

    /**
     * Loads the sticker from assets (e.g. "sticker/1.png"). It is centred in the view, now if the
     * view has a size, otherwise once it is laid out.
     */
    public void setBitmap(String path) {
        try {
            InputStream inputStream = getContext().getAssets().open(path);
            mBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            Log.v("StickerView", "Cannot open sticker " + path);
            // On a failed open, the previous bitmap and its placement stay as they were.
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            centerBitmap();
        } else {
            needCenter = true;
        }
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    private void centerBitmap() {
        needCenter = false;
        // reset() discards any earlier scale or rotation, so a new sticker starts at its natural
        // size.
        mMatrix.reset();
        // For example, a 200x100 sticker in a 1080x1920 view is translated to (440, 910).
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centring needs a real size, since the offset comes from the view's width and height.
        if (needCenter && mBitmap != null && w > 0 && h > 0) {
            centerBitmap();
        }
    }

    /**
     * The four corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] getCorners() {
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        // mapPoints rewrites the array in place, so the pairs become view coordinates.
        mMatrix.mapPoints(corners);
        return corners;
    }

    private float[] getCenter() {
        float[] center = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        mMatrix.mapPoints(center);
        return center;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (isInEdit) {
            float[] c = getCorners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, mFramePaint);

            // Delete mark: a red disc with a white cross.
            float d = mMarkRadius / 2;
            canvas.drawCircle(c[0], c[1], mMarkRadius, mDeletePaint);
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, mMarkPaint);
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, mMarkPaint);

            // Scale/rotate handle: a disc with a white ring.
            canvas.drawCircle(c[4], c[5], mMarkRadius, mHandlePaint);
            canvas.drawCircle(c[4], c[5], d, mMarkPaint);
        }
    }

    /**
     * A finger within twice the mark radius of (x, y) hits the mark there.
     */
    private boolean isOnMark(MotionEvent event, float x, float y) {
        return Math.hypot(event.getX() - x, event.getY() - y) <= mMarkRadius * 2;
    }

    /**
     * Maps the touch back into bitmap coordinates through the inverse matrix.
     */
    private boolean isInBitmap(MotionEvent event) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // Edges count as inside. Testing in bitmap space stays exact for a rotated sticker, whose
        // view-space bounding box would also take its empty corners.
        return point[0] >= 0 && point[0] <= mBitmap.getWidth() && point[1] >= 0 && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = getCorners();
                // Delete is tested before the handle, so on a sticker small enough for the two
                // marks to overlap, a touch there deletes.
                if (isInEdit && isOnMark(event, c[0], c[1])) {
                    mode = MODE_NONE;
                    if (mOperationListener != null) {
                        mOperationListener.onDeleteClick();
                    }
                } else if (isInEdit && isOnMark(event, c[4], c[5])) {
                    // Unlike a drag, starting a zoom/rotate calls neither onEdit nor onTop.
                    mode = MODE_ZOOM_ROTATE;
                    float[] center = getCenter();
                    lastDistance = distance(event, center);
                    lastAngle = angle(event, center);
                } else if (isInBitmap(event)) {
                    mode = MODE_DRAG;
                    lastX = event.getX();
                    lastY = event.getY();
                    if (mOperationListener != null) {
                        mOperationListener.onEdit(this);
                        mOperationListener.onTop(this);
                    }
                } else {
                    // Because DOWN is refused, no MOVE or UP of this gesture is delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The delta since the previous event is post-applied, so it moves the sticker
                    // in screen pixels whatever its scale or rotation.
                    mMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                } else if (mode == MODE_ZOOM_ROTATE) {
                    float[] center = getCenter();
                    float newDistance = distance(event, center);
                    float newAngle = angle(event, center);
                    // Skips scaling when the last distance is zero (the finger was exactly on the
                    // centre), which would otherwise divide by zero.
                    if (lastDistance > 0) {
                        // Both scale and rotation pivot on the current centre, so the centre stays
                        // put. For example, a distance going from 100 to 120 scales by 1.2, and an
                        // angle going from 30 to 45 turns the sticker 15 degrees.
                        float scale = newDistance / lastDistance;
                        mMatrix.postScale(scale, scale, center[0], center[1]);
                    }
                    // When atan2 wraps, for example from 179 to -179, the difference is -358,
                    // which looks the same as a 2 degree turn.
                    mMatrix.postRotate(newAngle - lastAngle, center[0], center[1]);
                    lastDistance = newDistance;
                    lastAngle = newAngle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only one finger drags; a second one ends the gesture.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Returning true after an accepted DOWN keeps the following events of this gesture coming
        // to this view.
        return true;
    }

    private float distance(MotionEvent event, float[] center) {
        return (float) Math.hypot(event.getX() - center[0], event.getY() - center[1]);
    }

    private float angle(MotionEvent event, float[] center) {
        // Screen y grows downward, so a larger angle is clockwise, the same way postRotate turns
        // for positive degrees.
        return (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0]));
    }

    /**
     * onDeleteClick fires when the delete mark is touched in edit; onEdit and then onTop fire, in
     * that order, when a touch lands on the picture itself.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
