package com.dalsazo.selfie.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalsazo.selfie.camera.CameraEngine;

/**
 * Turns a camera picture upright and lays a layer over a photo.
 */
public class RenderPhoto {

    /**
     * Rotates the picture by the camera's orientation and the device rotation degree (-1, before
     * the first reading, counts as 0). A front picture is mirrored horizontally, as its preview is.
     */
    public static Bitmap CamRotate(Bitmap bitmap, boolean isFront, int degree) {
        if (degree == -1) {
            degree = 0;
        }
        int orientation = CameraEngine.getCameraInfo().orientation;
        Matrix matrix = new Matrix();
        if (isFront) {
            // Front pictures subtract the device degree. Adding 360 keeps the value non-negative
            // before the modulo: orientation 270 and degree 90 give 180.
            matrix.postRotate((orientation - degree + 360) % 360);
            // Mirroring after rotation flips the upright picture. createBitmap fits the result to
            // the transformed bounds, so negative coordinates do not crop it.
            matrix.postScale(-1, 1);
        } else {
            // Back pictures add the degree: 90 + 270 wraps to 0.
            matrix.postRotate((orientation + degree) % 360);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns a copy of photo with layer drawn over it, scaled to the photo's size.
     */
    public static Bitmap overlay(Bitmap photo, Bitmap layer) {
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, 0, 0, null);
        // A null source rect means the whole layer. It is stretched to the photo's size without
        // keeping its aspect ratio.
        canvas.drawBitmap(layer, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
