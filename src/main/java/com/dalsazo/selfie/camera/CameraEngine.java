package com.dalsazo.selfie.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.dalsazo.selfie.camera.utils.CameraInfo;
import com.dalsazo.selfie.camera.utils.CameraUtils;

import java.io.IOException;
import java.util.List;

/**
 * Holds the one open android.hardware.Camera: 0 is the back camera, 1 the front one.
 */
public class CameraEngine {
    private static Camera mCamera = null;
    private static int mCameraID = 0;
    private static SurfaceTexture mSurfaceTexture;
    private static CameraInfo mCameraInfo = new CameraInfo();

    /**
     * Opens the camera with the given id, closing the one that is open, and sets its largest
     * preview and picture sizes.
     */
    public static void open(int id) {
        // A camera that is still open has to be released first, or Camera.open fails for it.
        releaseCamera();
        // Camera.open throws a RuntimeException when the camera is in use or missing.
        mCamera = Camera.open(id);
        mCameraID = id;
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = CameraUtils.getLargePreviewSize(mCamera);
        Camera.Size pictureSize = CameraUtils.getLargePictureSize(mCamera);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        mCamera.setParameters(parameters);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        mCameraInfo.previewWidth = previewSize.width;
        mCameraInfo.previewHeight = previewSize.height;
        mCameraInfo.pictureWidth = pictureSize.width;
        mCameraInfo.pictureHeight = pictureSize.height;
        // Front or back is read from the hardware, not from the id.
        mCameraInfo.isFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        mCameraInfo.orientation = info.orientation;
        // The screen is portrait: the front preview is mirrored, so it turns the other way.
        if (mCameraInfo.isFront) {
            // Front with orientation 270 gives 90; back with orientation 90 gives 90.
            mCamera.setDisplayOrientation((360 - info.orientation) % 360);
        } else {
            mCamera.setDisplayOrientation(info.orientation);
        }
        Log.v("CameraEngine", "open " + id + " picture " + pictureSize.width + "x" + pictureSize.height);
    }

    public static void startPreview(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
        try {
            // A failure here is only printed, and startPreview still runs.
            mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // mCamera has to be open, or this throws.
        mCamera.startPreview();
    }

    public static void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * Opens the other camera and restarts the preview on the same texture.
     */
    public static void switchCamera() {
        // Only ids 0 and 1 are used.
        open(mCameraID == 0 ? 1 : 0);
        // Reuses the texture stored by the last startPreview, so a preview has to have been
        // started before.
        startPreview(mSurfaceTexture);
    }

    public static Camera.Size getPictureSize() {
        // Read from the camera each time, while getCameraInfo returns the size stored at open.
        return mCamera.getParameters().getPictureSize();
    }

    public static CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    public static Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }

    /**
     * Sets FLASH_MODE_ON or FLASH_MODE_OFF when the camera supports that mode.
     */
    public static void setFlashLight(boolean on) {
        Camera.Parameters parameters = mCamera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null when there is no flash; unsupported modes are left
        // unset.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * value is in the camera's exposure compensation steps, between getMinExposureCompensation()
     * and getMaxExposureCompensation().
     */
    public static void setExposureCompensation(int value) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setExposureCompensation(value);
        mCamera.setParameters(parameters);
    }

    /**
     * 0 is 4:3 and 1 is 1:1. The picture keeps the camera's size; MainActivity crops it square.
     */
    public static void setRatioCamera(int ratio) {
        Log.v("CameraEngine", "ratio " + ratio);
    }

    public static void takePicture(Camera.PictureCallback jpegCallback) {
        // Only the JPEG callback is set. The camera stops its preview after the shot.
        mCamera.takePicture(null, null, jpegCallback);
    }

    public static void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before release, and the field is cleared so a second call
            // does nothing.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
