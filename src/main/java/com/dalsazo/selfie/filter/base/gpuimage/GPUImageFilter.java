package com.dalsazo.selfie.filter.base.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.dalsazo.selfie.filter.helper.MagicFilterType;

/**
 * A filter is one ColorMatrix drawn with Canvas, since OpenGL is not available. The normal filter
 * is the identity. Every other filter blends 35 % towards a duotone of its own hue, hue = FilterID *
 * 360 / (number of filters): the duotone maps the luminance of a pixel from black to that hue.
 */
public class GPUImageFilter {
    private static final float BLEND = 0.35f;
    /**
     * Luma weights summing to 1, so white stays at full brightness before tinting.
     */
    private static final float LUM_R = 0.299f;
    private static final float LUM_G = 0.587f;
    private static final float LUM_B = 0.114f;

    protected ColorMatrix mColorMatrix;

    public GPUImageFilter() {
        mColorMatrix = new ColorMatrix();
    }

    public GPUImageFilter(MagicFilterType type) {
        mColorMatrix = new ColorMatrix();
        if (type.ordinal() != 0) {
            // The denominator is the number of enum constants. With 62 constants, FilterID 31
            // gives 31 * 360 / 62 = 180.
            float hue = type.ordinal() * 360f / MagicFilterType.values().length;
            int tint = Color.HSVToColor(new float[]{hue, 1f, 1f});
            float r = Color.red(tint) / 255f;
            float g = Color.green(tint) / 255f;
            float b = Color.blue(tint) / 255f;
            // Each colour row is the pixel's luma times one channel of the tint. The alpha row
            // passes alpha through unchanged.
            float[] duotone = {
                    r * LUM_R, r * LUM_G, r * LUM_B, 0, 0,
                    g * LUM_R, g * LUM_G, g * LUM_B, 0, 0,
                    b * LUM_R, b * LUM_G, b * LUM_B, 0, 0,
                    0, 0, 0, 1, 0};
            float[] matrix = mColorMatrix.getArray();
            for (int i = 0; i < matrix.length; i++) {
                // Element by element, 65 % identity plus 35 % duotone. The red diagonal, for
                // example, becomes 0.65 + 0.35 * r * 0.299.
                matrix[i] = matrix[i] * (1 - BLEND) + duotone[i] * BLEND;
            }
            // set() writes the blended values back into the matrix.
            mColorMatrix.set(matrix);
        }
    }

    /**
     * The colour filter that the live preview draws with.
     */
    public ColorMatrixColorFilter getColorFilter() {
        // Builds a new ColorMatrixColorFilter on each call.
        return new ColorMatrixColorFilter(mColorMatrix);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, drawn through the filter.
     */
    public Bitmap applyTo(Bitmap src) {
        // src is only read, and the result always has the same size.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(getColorFilter());
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }

    /**
     * After destroy the filter must not be applied again.
     */
    public void destroy() {
        mColorMatrix = null;
    }
}
