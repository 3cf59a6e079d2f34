package com.dalsazo.selfie.filter.advanced;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;

/**
 * Draws a bitmap through one GPUImageFilter, the identity until setFilter is called.
 */
public class GPUImage {
    private Context mContext;
    private GPUImageFilter mFilter;
    private Bitmap mCurrentBitmap;

    public GPUImage(Context context) {
        mContext = context;
        mFilter = new GPUImageFilter();
    }

    /**
     * Replaces the filter. The previous one is not destroyed here.
     */
    public void setFilter(GPUImageFilter filter, Context context) {
        mFilter = filter;
        mContext = context;
    }

    /**
     * Keeps the bitmap until deleteImage() and returns a new bitmap of the same size.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Keeps a reference to the caller's bitmap, not a copy.
        mCurrentBitmap = bitmap;
        return mFilter.applyTo(mCurrentBitmap);
    }

    /**
     * Only drops the reference and does not recycle the bitmap.
     */
    public void deleteImage() {
        mCurrentBitmap = null;
    }
}
