/*
 * Stand-in for the device's cameras under Robolectric, the app's host here (listed in
 * robolectric.properties). It presents a back camera (id 0, orientation 90) and a front camera
 * (id 1, orientation 270), and takePicture hands the JPEG callback the bytes of the picture file
 * named by the system property camera.frame, or of stubs/frame.jpg when that is unset.
 */
package com.dalsazo.selfie.stubs;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class ShadowFrameCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        boolean front = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = front ? 270 : 90;
    }

    /**
     * Unlike Android, shutter and raw callbacks are ignored and the JPEG callback runs
     * synchronously.
     */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        String frame = System.getProperty("camera.frame", "");
        try {
            byte[] data = Files.readAllBytes(Paths.get(frame.isEmpty() ? "stubs/frame.jpg" : frame));
            if (jpeg != null) {
                jpeg.onPictureTaken(data, camera);
            }
        } catch (IOException e) {
            throw new IllegalStateException("camera.frame: " + e.getMessage(), e);
        }
    }
}
