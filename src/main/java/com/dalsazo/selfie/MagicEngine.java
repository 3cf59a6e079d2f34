package com.dalsazo.selfie;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.dalsazo.selfie.appview.MHCameraView;
import com.dalsazo.selfie.camera.CameraEngine;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.render.AsynRender;
import com.dalsazo.selfie.utils.AppListener;
import com.dalsazo.selfie.utils.MagicParams;

/**
 * Ties the preview view to CameraEngine and renders each shot through the current filter.
 */
public class MagicEngine {
    // The brightness bar's max, set in the layout.
    private static final int LIGHT_MAX = 100;

    private MHCameraView mCameraView;
    private GPUImageFilter mFilter;

    private MagicEngine(MHCameraView cameraView) {
        mCameraView = cameraView;
        mFilter = new GPUImageFilter();
    }

    /**
     * The filter is shown on the preview and kept for the next shot.
     */
    public void setFilter(MagicFilterType type, Context context) {
        mFilter = new GPUImageFilter(type);
        mCameraView.setFilter(mFilter);
    }

    public void setBeautyLevel(int level) {
        MagicParams.beautyLevel = level;
    }

    /**
     * Maps the bar's 0..LIGHT_MAX onto the camera's exposure compensation range.
     */
    public void setCameraLight(int progress) {
        Camera.Parameters parameters = CameraEngine.getParameters();
        int min = parameters.getMinExposureCompensation();
        int max = parameters.getMaxExposureCompensation();
        // The bar's 0..LIGHT_MAX spreads linearly over min..max. With min -12, max 12 and progress
        // 50: -12 + round(24 * 50 / 100f) = 0. Progress 0 gives min and LIGHT_MAX gives max.
        CameraEngine.setExposureCompensation(min + Math.round((max - min) * progress / (float) LIGHT_MAX));
    }

    public void switchCamera() {
        CameraEngine.switchCamera();
    }

    /**
     * Takes a picture, renders its JPEG bytes with the beauty pass and the current filter, hands
     * the bitmap to the listener and then resumes the preview.
     */
    public void savePicture(final AppListener listener) {
        CameraEngine.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // mFilter is read when the JPEG arrives, not when savePicture is called, so a
                // filter set in between is used for this shot.
                new AsynRender(MagicParams.context, mFilter, data, new AsynRender.RenderCompleted() {
                    @Override
                    public void Done(Bitmap bm) {
                        listener.shooter(bm);
                        // The camera stops its preview after takePicture, so it is restarted here,
                        // after the listener has the bitmap.
                        CameraEngine.startPreview(mCameraView.getSurfaceTexture());
                    }
                }).execute();
            }
        });
    }

    public void releaseCamera() {
        CameraEngine.releaseCamera();
    }

    public static class Builder {
        public MagicEngine build(MHCameraView cameraView) {
            // The application context goes into the static field, so the activity is not held past
            // its life.
            MagicParams.context = cameraView.getContext().getApplicationContext();
            // Id 0 opens the back camera; switchCamera flips between 0 and 1.
            CameraEngine.open(0);
            return new MagicEngine(cameraView);
        }
    }
}
