/*
 * Each test triggers a shot (shutter button, volume key, tap on the preview, or timer) and checks
 * the decoded JPEG's size, orientation and colours against a known camera frame; the remaining
 * tests call RenderPhoto, RotateViewListener and ScreenShott directly. JUnit runs the superclass's
 * startCamera before frame, so the camera.frame property is set after the activity is already
 * running. Expected filtered colours are computed by running the same GPUImageFilter over single
 * pixels, not written as constants. The base class's shot and waitFor block until the saved JPEG
 * ends with its end-of-image marker, so every assertion reads a complete file.
 */
package com.dalsazo.selfie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsazo.selfie.app.Constants;
import com.dalsazo.selfie.app.RotateViewListener;
import com.dalsazo.selfie.app.ScreenShott;
import com.dalsazo.selfie.camera.CameraEngine;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.render.RenderPhoto;
import com.dalsazo.selfie.utils.SharedprefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import static java.util.concurrent.TimeUnit.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class CaptureTest extends CameraScreenTest {
    /**
     * The two colours of the frame, as opaque ARGB ints; tests compare against them with a
     * tolerance because JPEG encoding shifts channels slightly.
     */
    private static final int RED = 0xffd62828, BLUE = 0xff1d3557;

    /** The camera gives 640x480, its left 160 columns red, the rest blue: upright, the top quarter is red. */
    @Before
    public void frame() throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to the left 160 columns, a quarter of the 640-pixel width;
        // after a quarter turn to 480x640 those columns become the top 160 rows.
        c.clipRect(0, 0, 160, 480);
        c.drawColor(RED);
        File f = File.createTempFile("frame", ".jpg");
        // The property holds only the path, so the file has to survive until the shot reads it; it
        // is removed when the JVM exits.
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        System.setProperty("camera.frame", f.getPath());
    }

    private void tap(int id) {
        view(id).performClick();
    }

    /**
     * Checks all four 8-bit channels (shifts 0, 8, 16, 24: blue, green, red, alpha) to within 10.
     * For example 0xffd62828 against 0xffd02a26 passes: red differs by 214 - 208 = 6, green by 2,
     * blue by 2.
     */
    private static void near(int expected, int actual) {
        String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(msg, Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 10);
        }
    }

    /**
     * Expects a portrait 480x640 photo. (360, 80) lies inside the top 160 rows that come from the
     * red strip; (240, 560) lies well below them.
     */
    private static void upright(Bitmap jpeg, int top, int bottom) {
        assertEquals(480, jpeg.getWidth());
        assertEquals(640, jpeg.getHeight());
        near(top, jpeg.getPixel(360, 80));
        near(bottom, jpeg.getPixel(240, 560));
    }

    /**
     * A 1x1 bitmap gives the exact colour that filter turns the input colour into, so expectations
     * follow the filter's own maths.
     */
    private static int filtered(GPUImageFilter filter, int color) {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return filter.applyTo(b).getPixel(0, 0);
    }

    @Test
    public void shutterSavesUprightFilteredShotWithStickerLayer() throws Exception {
        // A right-to-left swipe across the preview moves to the next filter.
        swipe(view(R.id.layoutcamera), 900, 100);
        RelativeLayout stick = view(R.id.rootStick);
        View mark = new View(activity);
        mark.setBackgroundColor(Color.YELLOW);
        // With no placement rules a RelativeLayout child sits at the top-left, so the mark covers
        // half the layer's width and a quarter of its height.
        stick.addView(mark, new RelativeLayout.LayoutParams(stick.getWidth() / 2, stick.getHeight() / 4));
        // Lets the layout pass run so the mark has its size before the shot copies the layer.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        // the sticker layer's top-left quarter is yellow; the next filter is types[1]
        Bitmap jpeg = shot(() -> tap(R.id.btnShot));
        GPUImageFilter filter = new GPUImageFilter(Constants.types[1]);
        upright(jpeg, filtered(filter, RED), filtered(filter, BLUE));
        // (60, 40) is inside the mark (240 by 160 on a 480x640 photo) and must stay unfiltered
        // yellow, so the sticker layer goes on after the filter.
        near(Color.YELLOW, jpeg.getPixel(60, 40));
    }

    @Test
    public void volumeKeyShoots() throws Exception {
        // With no filter chosen the photo keeps the raw frame colours.
        upright(shot(() -> activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))), RED, BLUE);
    }

    @Test
    public void tapOnPreviewShootsWithTouchToShootOn() throws Exception {
        tap(R.id.btnMore);
        // Touch-to-shoot sits in the menu opened by btnMore; the preference is checked before
        // relying on it.
        tap(R.id.touchtoshoot);
        assertTrue(new SharedprefManager(activity).getStateTouchToShoot());
        final View preview = view(R.id.layoutcamera);
        upright(shot(() -> {
            // Down and up at the same point make a tap, not a filter swipe.
            touch(preview, MotionEvent.ACTION_DOWN, 500, 500);
            touch(preview, MotionEvent.ACTION_UP, 500, 500);
        }), RED, BLUE);
    }

    @Test
    public void timerCountsDownThenShoots() throws Exception {
        tap(R.id.btnMore);
        // One tap on the timer button selects the first timer step, which counts down from 3.
        tap(R.id.btnTimershot);
        final TextView label = view(R.id.tvFilterName);
        final StringBuilder counts = new StringBuilder();
        final int before = pictures().length;
        upright(shot(() -> {
            tap(R.id.btnShot);
            for (int i = 0; i < 4; i++) {
                // Before each second passes, no new picture may exist yet, so the shot waits for
                // the countdown.
                assertEquals(before, pictures().length);
                // Each simulated second moves the count on; the label is read after each one,
                // giving 3, 2, 1, 0 over four seconds.
                ShadowLooper.idleMainLooper(1, SECONDS);
                counts.append(label.getText()).append(' ');
            }
        }), RED, BLUE);
        assertEquals("3 2 1 0 ", counts.toString());
    }

    @Test
    public void ratioOneToOneSavesCentreSquare() throws Exception {
        tap(R.id.btnChangeRatio);
        Bitmap jpeg = shot(() -> tap(R.id.btnShot));
        assertEquals(480, jpeg.getWidth());
        assertEquals(480, jpeg.getHeight());
        // (640 - 480) / 2 = 80 rows go from the top: red rows 0..159 become 0..79
        near(RED, jpeg.getPixel(240, 40));
        // Row 120 is past the 80 remaining red rows, so it is blue.
        near(BLUE, jpeg.getPixel(240, 120));
    }

    @Test
    public void flashOnlyOnRearCamera() throws Exception {
        tap(R.id.btnflash);
        // The flash mode is read after a completed shot, so it reflects what the rear camera used.
        shot(() -> tap(R.id.btnShot));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, CameraEngine.getParameters().getFlashMode());
        tap(R.id.switchCamera);
        // Gives the switch to the front camera a simulated second to finish before the next shot.
        ShadowLooper.idleMainLooper(1, SECONDS);
        // the front camera turns the other way (sensor at 270): the red left side ends at the bottom
        upright(shot(() -> tap(R.id.btnShot)), BLUE, RED);
        assertNotEquals(Camera.Parameters.FLASH_MODE_ON, CameraEngine.getParameters().getFlashMode());
    }

    @Test
    public void switchCameraOpensTheOtherId() {
        Camera front = Camera.open(1);
        Camera.Parameters p = front.getParameters();
        // For these sizes the ratios are 3000/4000 = 0.75 (rejected), 1080/1920 = 0.5625 and
        // 720/1280 = 0.5625; the wider one, 1920, wins.
        p.set("picture-size-values", "4000x3000,1920x1080,1280x720");
        front.setParameters(p);
        tap(R.id.switchCamera);
        // the widest picture whose height is 0.5 to 0.6 of its width
        assertEquals(1920, CameraEngine.getPictureSize().width);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(CameraEngine.getCameraInfo().isFront);
        tap(R.id.switchCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertFalse(CameraEngine.getCameraInfo().isFront);
    }

    /**
     * Presses at the bar's middle, then moves and releases at toX, so the bar sees a full drag.
     */
    private static void drag(SeekBar bar, float toX) {
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 10);
        touch(bar, MotionEvent.ACTION_MOVE, toX, 10);
        touch(bar, MotionEvent.ACTION_UP, toX, 10);
    }

    @Test
    public void brightnessBarSetsExposure() {
        SeekBar bar = view(R.id.seekbar_bightness);
        drag(bar, bar.getWidth());
        Camera.Parameters p = CameraEngine.getParameters();
        // A maximum of 0 would make the next equality hold trivially, so the camera must report a
        // real exposure range.
        assertNotEquals(0, p.getMaxExposureCompensation());
        assertEquals(p.getMaxExposureCompensation(), p.getExposureCompensation());
        drag(bar, 0);
        p = CameraEngine.getParameters();
        assertEquals(p.getMinExposureCompensation(), p.getExposureCompensation());
    }

    /** Corners as letters, top-left, top-right, bottom-left, bottom-right. */
    private static String corners(Bitmap b) {
        String s = "";
        for (int xy : new int[]{0, 1, 2, 3}) {
            // xy % 2 picks x 0 or width - 1 and xy / 2 picks y 0 or height - 1, giving the order
            // in the javadoc; any colour other than red, green or blue reads as W.
            int c = b.getPixel(xy % 2 * (b.getWidth() - 1), xy / 2 * (b.getHeight() - 1));
            s += c == Color.RED ? "R" : c == Color.GREEN ? "G" : c == Color.BLUE ? "B" : "W";
        }
        return s;
    }

    @Test
    public void camRotateTurnsUprightAndMirrorsFront() {
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        b.setPixels(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 0, 2, 0, 0, 2, 2);
        // rear sensor at 90: a quarter turn clockwise, plus the device degree
        assertEquals("BRWG", corners(RenderPhoto.CamRotate(b, false, -1)));
        assertEquals("BRWG", corners(RenderPhoto.CamRotate(b, false, 0)));
        assertEquals("WBGR", corners(RenderPhoto.CamRotate(b, false, 90)));
        // The front-camera cases run with the front camera current.
        tap(R.id.switchCamera);
        // front sensor at 270, less the device degree, then mirrored left to right
        assertEquals("WGBR", corners(RenderPhoto.CamRotate(b, true, -1)));
        assertEquals("BWRG", corners(RenderPhoto.CamRotate(b, true, 90)));
    }

    @Test
    public void overlayStretchesLayerOverCopyOfPhoto() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        Bitmap layer = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The layer's right column is blue and its left column stays transparent.
        layer.setPixel(1, 0, BLUE);
        layer.setPixel(1, 1, BLUE);
        Bitmap out = RenderPhoto.overlay(photo, layer);
        assertEquals(8, out.getWidth());
        assertEquals(8, out.getHeight());
        // The 2x2 layer is stretched over all 8x8, so x 1 falls in the transparent left half and x
        // 6 in the blue right half.
        assertEquals(RED, out.getPixel(1, 4));
        assertEquals(BLUE, out.getPixel(6, 4));
        // The photo itself is unchanged: overlay draws onto a copy.
        assertEquals(RED, photo.getPixel(6, 4));
    }

    @Test
    public void rotateListenerTurnsViewsByQuarters() {
        RotateViewListener listener = new RotateViewListener(activity);
        View v = new View(activity);
        listener.setView(v);
        final List<Integer> turns = new ArrayList<>();
        listener.addRotateListener(d -> turns.add(d));
        // 80 rounds to the 90 quarter; the view is turned the other way, to -90, which reads as
        // 270 mod 360.
        listener.onOrientationChanged(80);
        assertEquals(270, Math.floorMod((int) v.getRotation(), 360));
        listener.onOrientationChanged(100);
        listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        listener.onOrientationChanged(350);
        listener.onOrientationChanged(190);
        // 100 stays in the 90 quarter and gives no callback, ORIENTATION_UNKNOWN is ignored, 350
        // rounds to 0 and 190 to 180; each change of quarter is reported once.
        assertEquals(Arrays.asList(90, 0, 180), turns);
        assertEquals(180, Math.floorMod((int) v.getRotation(), 360));
    }

    @Test
    public void screenShottSavesStampedFileThenCallsBackOnMain() throws Exception {
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        final File[] saved = new File[1];
        final boolean[] onMain = new boolean[1];
        ScreenShott.getInstance().saveScreenshotToPicturesFolder(activity, b, "Shot", true, path -> {
            saved[0] = path;
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        // The save returns before the callback runs, so the file is written off the main thread.
        assertNull(saved[0]);
        waitFor(() -> saved[0] != null);
        assertTrue(onMain[0]);
        // The saved file must be the only picture in the folder.
        assertEquals(Arrays.asList(saved[0]), Arrays.asList(pictures()));
        assertTrue(saved[0].getName(), saved[0].getName().matches("Shot_\\d+\\.jpg"));
        // (119, 159) is the bottom-right pixel, so the whole bitmap is written, not a cropped
        // part.
        near(RED, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(119, 159));
    }
}
