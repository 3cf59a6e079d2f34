/*
 * Ties the TextureView's surface lifecycle to the static CameraEngine. The preview starts on the
 * surface as soon as it exists and stops when it is destroyed, so CameraEngine must already hold
 * an open camera by then. Filters are applied when the view is composited, through the layer
 * paint, not to the camera frames.
 */
package com.dalsazo.selfie.appview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.dalsazo.selfie.camera.CameraEngine;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;

/**
 * The live camera preview. The chosen filter is drawn through the view's layer paint.
 */
public class MHCameraView extends TextureView implements TextureView.SurfaceTextureListener {

    public MHCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Until the first frame arrives, the preview area shows the layout's background.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setFilter(GPUImageFilter filter) {
        Paint paint = new Paint();
        // Only the filter's colour filter reaches the preview; the layer paint tints the view as
        // it is drawn.
        paint.setColorFilter(filter.getColorFilter());
        setLayerPaint(paint);
    }

    public void DestroyCamera() {
        CameraEngine.stopPreview();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CameraEngine.startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraEngine.stopPreview();
        // True lets TextureView release the SurfaceTexture, so it is not used after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
