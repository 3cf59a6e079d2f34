/*
 * Keeps one selected index and recomputes each point's position from the current width, so nothing
 * needs updating on resize. onTouchEvent maps the finger's x to a point through nearestIndex.
 * select stores that point, redraws and notifies the listener. onDraw paints the line, a filled
 * dot at the selection and hollow rings at the other points. The selection starts at 0 without a
 * notification.
 */
package com.dalsazo.selfie.appview.rsv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stepped slider: six points, 0..5, on a horizontal line. A tap or a drag selects the nearest
 * point, which is drawn filled, and reports it to the OnSlideListener.
 */
public class RangeSliderView extends View {
    /**
     * Sets both the point spacing and the highest index reported, which is COUNT - 1.
     */
    private static final int COUNT = 6;
    private Paint linePaint, fillPaint;
    private float radius;
    private int currentIndex = 0;
    private OnSlideListener onSlideListener;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp radius; the line stroke is a quarter of it and the hollow rings are 0.6 of it.
        radius = 8 * getResources().getDisplayMetrics().density;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#fafafa"));
        linePaint.setStrokeWidth(radius / 4);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#69b5a3"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of four radii, room for the filled dot, unless the parent's spec fixes
        // or caps the height.
        int height = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * The points are spread evenly between the two ends, each end inset by twice the radius.
     */
    private float pointX(int index) {
        float start = radius * 2;
        // For a width of 500 and a radius of 16, start is 32 and the step is (500 - 64) / 5 =
        // 87.2, so the points sit at 32, 119.2 and so on up to 468.
        return start + index * (getWidth() - start * 2) / (COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(pointX(0), y, pointX(COUNT - 1), y, linePaint);
        for (int i = 0; i < COUNT; i++) {
            if (i == currentIndex) {
                canvas.drawCircle(pointX(i), y, radius, fillPaint);
            } else {
                canvas.drawCircle(pointX(i), y, radius * 0.6f, linePaint);
            }
        }
    }

    /**
     * Strict less-than keeps the lower index on a tie. Every x maps to some point, so a touch past
     * either end selects 0 or 5.
     */
    private int nearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < COUNT; i++) {
            if (Math.abs(pointX(i) - x) < Math.abs(pointX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * A touch down always reports its point; a drag reports only when the nearest point changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = nearestIndex(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != currentIndex) {
                    select(index);
                }
                break;
        }
        // Returning true claims the gesture, so MOVE events keep arriving; ACTION_UP changes
        // nothing.
        return true;
    }

    private void select(int index) {
        currentIndex = index;
        invalidate();
        // The listener is optional; without one, a touch only moves the dot.
        if (onSlideListener != null) {
            onSlideListener.onSlide(index);
        }
    }

    public void setOnSlideListener(OnSlideListener listener) {
        onSlideListener = listener;
    }

    public interface OnSlideListener {
        void onSlide(int index);
    }
}
