package com.dalsazo.selfie.appview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Filter thumbnail: the image is clipped to the largest centred circle and ringed with a border
 * in the colour given to setBorderColor.
 */
public class CircleImageView extends ImageView {
    private Paint borderPaint;
    private Path clipPath = new Path();
    private float borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp, converted to pixels.
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on its circle, so it is inset by half its width to stay inside.
        float radius = Math.min(getWidth(), getHeight()) / 2f - borderWidth / 2;
        // The path is rebuilt at every draw because the view's size can change.
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip covers only the image. The border is drawn after restore, so its whole stroke
        // shows.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
