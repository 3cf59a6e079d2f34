/*
 * Draws a rule-of-thirds guide on every draw from the current size, so it fits any layout without
 * stored geometry. The half-transparent white lets the preview show through.
 */
package com.dalsazo.selfie.appview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid over the camera preview: thin light lines at the thirds, two across and two down.
 */
public class RulerView extends View {
    private Paint linePaint;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#80ffffff"));
        // One density unit, so the lines are 1 dp thick on every screen.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // i of 1 and 2 gives the lines at one and two thirds; for a width of 900, the vertical
        // lines fall at 300 and 600.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3, 0, w * i / 3, h, linePaint);
            canvas.drawLine(0, h * i / 3, w, h * i / 3, linePaint);
        }
    }
}
