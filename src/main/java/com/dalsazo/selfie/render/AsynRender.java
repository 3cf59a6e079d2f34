/*
 * Decodes encoded image bytes off the main thread and runs them through two GPU passes: first a
 * fixed beauty filter, then the filter supplied by the caller. Each pass gets its own GPUImage,
 * and the first pass's bitmap is fed into the second. Both GPUImage instances and the beauty
 * filter are released afterwards, but the caller's filter is not destroyed here. The result
 * reaches the callback on the main thread.
 */
package com.dalsazo.selfie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.dalsazo.selfie.filter.advanced.GPUImage;
import com.dalsazo.selfie.filter.advanced.MHBeautyFilter;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.utils.MagicParams;

public class AsynRender extends AsyncTask<Void, Void, Bitmap> {
    GPUImageFilter filter;
    RenderCompleted mRenderCompleted;
    byte[] data;
    Context appctx;

    public AsynRender(Context appctx, GPUImageFilter filter, byte[] data, RenderCompleted mRenderCompleted) {
        this.filter = filter;
        this.mRenderCompleted = mRenderCompleted;
        this.data = data;
        this.appctx = appctx;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Decodes the whole array; decodeByteArray returns null when the bytes are not a supported
        // image format.
        Bitmap bitmapreal = BitmapFactory.decodeByteArray(data, 0, data.length);

        Log.v("AsynShot", "done bitmap real");
        MHBeautyFilter beautyFilter = new MHBeautyFilter();
        GPUImage beautyGpuImage = new GPUImage(MagicParams.context);
        beautyGpuImage.setFilter(beautyFilter, appctx);
        Log.v("AsynShot", "efffect");

        GPUImage filterGpuImage = new GPUImage(MagicParams.context);
        filterGpuImage.setFilter(filter, MagicParams.context);

        // The inner call runs first, so the beauty output becomes the input of the caller's
        // filter.
        Bitmap renderedImage = filterGpuImage.getBitmapWithFilterApplied(beautyGpuImage
                .getBitmapWithFilterApplied(bitmapreal));

        filterGpuImage.deleteImage();
        beautyGpuImage.deleteImage();
        beautyFilter.destroy();
        Log.v("AsynShot","done smooth");

        return renderedImage;
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        // Runs on the main thread; with a null listener the rendered bitmap is simply dropped.
        if (mRenderCompleted != null) mRenderCompleted.Done(bm);
    }

    public interface RenderCompleted {
        void Done(Bitmap bm);
    }
}
