package com.dalsazo.selfie.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.LineStyle;
import com.dalsazo.selfie.collage.template.TemplateHelper;

/**
 * Draws the small preview of a collage template: the outline and divider lines, with one cell
 * filled to mark it.
 */
public class CollageThumb {
    /**
     * Thumbnail size in pixels. The template is laid out at this same size, so its paths and lines
     * are already in bitmap pixels.
     */
    private static final int THUMBW = 130;
    private static final int THUMBH = 174;
    private static final int STROKEW = 4;

    /**
     * Cell number cell is filled with colour; a cell past the template's cells fills nothing.
     */
    public static Bitmap renderbitmap(Context context, int style, int cell, String colour) {
        Collage collage = TemplateHelper.getCollageInfo(style, THUMBW, THUMBH);
        Bitmap bitmap = Bitmap.createBitmap(THUMBW, THUMBH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(colour);

        // The fill is drawn first so that the outline and divider lines stay on top of it.
        if (cell < collage.getmListPath().size()) {
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setStyle(Paint.Style.FILL);
            fill.setColor(color);
            canvas.drawPath(collage.getmListPath().get(cell), fill);
        }

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(color);
        stroke.setStrokeWidth(STROKEW);
        // The outline is inset by half the stroke so it stays inside the bitmap.
        canvas.drawRect(STROKEW / 2f, STROKEW / 2f, THUMBW - STROKEW / 2f, THUMBH - STROKEW / 2f, stroke);
        // Divider lines use the same paint as the outline.
        for (LineStyle line : collage.getmListLineStyle()) {
            canvas.drawLine(line.getStartX(), line.getStartY(), line.getStopX(), line.getStopY(), stroke);
        }
        return bitmap;
    }
}
