package com.dalsazo.selfie.filter.advanced;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.utils.MagicParams;

/**
 * Skin smoothing: the picture is blended with a blurred copy of itself, made by scaling it down and
 * back up with filtering. Levels run 0..5; level 0 leaves the picture unchanged and level 5 blends
 * the most. The level is MagicParams.beautyLevel unless setBeautyLevel was called.
 */
public class MHBeautyFilter extends GPUImageFilter {
    private static final int MAX_LEVEL = 5;
    private static final int MAX_ALPHA = 160;
    private static final int BLUR_SCALE = 8;

    /**
     * -1 means unset. Any negative value falls back to MagicParams.beautyLevel on each call.
     */
    private int mBeautyLevel = -1;

    public MHBeautyFilter() {
        super();
    }

    public void setBeautyLevel(int level) {
        mBeautyLevel = level;
    }

    @Override
    public Bitmap applyTo(Bitmap src) {
        int level = mBeautyLevel >= 0 ? mBeautyLevel : MagicParams.beautyLevel;
        // The result is always a new mutable copy, so src is never drawn on, even at level 0 or
        // below.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (level <= 0) {
            return result;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // Math.max(1, ...) keeps each side at least 1 px when the picture is narrower or shorter
        // than 8 px.
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, width / BLUR_SCALE), Math.max(1, height / BLUR_SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Integer maths: level 3 gives 160 * 3 / 5 = 96. Levels above 5 clamp to 160.
        paint.setAlpha(MAX_ALPHA * Math.min(level, MAX_LEVEL) / MAX_LEVEL);
        new Canvas(result).drawBitmap(blurred, 0, 0, paint);
        return result;
    }
}
