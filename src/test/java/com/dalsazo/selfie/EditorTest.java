/*
 * Drives the photo editor under Robolectric: a shot on the inherited camera screen starts
 * PhotoEditorActivity, and each test then works its tools through clicks and slider touches and
 * checks what R.id.photo shows against the first bitmap it showed. The editing, editor and photo
 * fields are set only by open, so shown and click need open to have run first.
 */
package com.dalsazo.selfie;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.ImageView;

import com.dalsazo.selfie.app.Constants;
import com.dalsazo.selfie.appview.rsv.RangeSliderView;
import com.dalsazo.selfie.filter.advanced.MHBeautyFilter;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.utils.SharedprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.function.IntUnaryOperator;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends CameraScreenTest {
    private ActivityController<PhotoEditorActivity> editing;
    private PhotoEditorActivity editor;
    private Bitmap photo;

    /**
     * Con-shot must be on before the shutter click for the editor to start; photo keeps the first
     * shown bitmap as the baseline for every later comparison.
     */
    private void open() throws Exception {
        new SharedprefManager(activity).setStateConShot(true);
        shot(() -> view(R.id.btnShot).performClick());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), intent.getComponent().getClassName());
        editing = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup();
        editor = editing.get();
        photo = shown();
    }

    /**
     * Throws ClassCastException if the view holds anything but a BitmapDrawable.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    /**
     * Idling the main looper lets work posted by the click run before the caller asserts.
     */
    private <T extends View> T click(int id) {
        T v = editor.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
        return v;
    }

    /**
     * An empty pictures() array throws ArrayIndexOutOfBoundsException.
     */
    private static File newest() {
        File[] files = pictures();
        return files[files.length - 1];
    }

    /** Each channel of got is f of that channel of want, on a grid of points. */
    private static void assertMapped(Bitmap want, Bitmap got, int tolerance, IntUnaryOperator f) {
        for (int y = 0; y < want.getHeight(); y += 16) {
            for (int x = 0; x < want.getWidth(); x += 16) {
                // Shifts 0, 8 and 16 pick blue, green and red; alpha is not checked.
                for (int s = 0; s <= 16; s += 8) {
                    // The expected value is clamped, so with v + 40 a channel of 230 expects 255
                    // rather than 270.
                    int v = Math.max(0, Math.min(255, f.applyAsInt(want.getPixel(x, y) >> s & 255)));
                    assertEquals(v, got.getPixel(x, y) >> s & 255, tolerance);
                }
            }
        }
    }

    /**
     * Needs a margin above 4 on both sides, with the bounds in either order: from 100 and to 50
     * accept only 55..95.
     */
    private static void assertBetween(int v, int from, int to) {
        assertTrue(v + " " + from + " " + to, Math.min(from, to) + 4 < v && v < Math.max(from, to) - 4);
    }

    private static int sum(int c) {
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    @Test
    public void aShotWithConShotOnOpensTheEditorOnThatPhoto() throws Exception {
        // Before open turns con-shot on, a finished shot must start no activity.
        shot(() -> view(R.id.btnShot).performClick());
        waitFor(() -> view(R.id.btnShot).getAlpha() == 1f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        open();
        assertEquals(newest().getPath(), editor.getIntent().getBundleExtra("extrane").getString("pathfile"));
        assertTrue(BitmapFactory.decodeFile(newest().getPath()).sameAs(photo));
    }

    /**
     * Child 1 is the second laid-out item, which must render as GPUImageFilter of types[1] over
     * the original photo.
     */
    private void assertStripShowsSecondFilter() {
        ViewGroup strip = click(R.id.menu_filter).getRootView().findViewById(R.id.recycler_view);
        strip.getChildAt(1).performClick();
        assertTrue(new GPUImageFilter(Constants.types[1]).applyTo(photo).sameAs(shown()));
    }

    @Test
    public void filterShowsThePhotoThroughTheTappedFilter() throws Exception {
        open();
        assertStripShowsSecondFilter();
    }

    @Test
    public void adjustChangesThePictureApplyKeepsItCancelRestores() throws Exception {
        open();
        click(R.id.menu_adjust);
        // Brightness 255 leaves each sampled channel unchanged, and 295 adds 40 to each within 1.
        editor.setBrightnessImage(255);
        assertMapped(photo, shown(), 0, v -> v);
        editor.setBrightnessImage(255 + 40);
        assertMapped(photo, shown(), 1, v -> v + 40);
        editor.setStaturationImage(0);
        int c = shown().getPixel(photo.getWidth() / 2, photo.getHeight() - 10);
        assertEquals(Color.red(c), Color.green(c), 1);
        assertEquals(Color.red(c), Color.blue(c), 1);
        click(R.id.cancel);
        assertTrue(photo.sameAs(shown()));

        click(R.id.menu_adjust);
        // Contrast 200 doubles the distance from 128: 100 becomes 72, and 200 clamps to 255.
        editor.setConstrastImage(200);
        assertMapped(photo, shown(), 1, v -> 2 * v - 128);
        Bitmap adjusted = shown();
        // After apply, cancel has nothing to undo, so the adjusted picture stays.
        click(R.id.apply);
        click(R.id.cancel);
        assertTrue(adjusted.sameAs(shown()));
    }

    @Test
    public void whiteningAndSmoothingFollowTheSlider() throws Exception {
        open();
        // Touching the whitening slider at two fifths and then at full width must brighten the
        // sample point in two steps.
        View bar = click(R.id.menu_whitening).getRootView().findViewById(R.id.rsv_bar);
        int x = photo.getWidth() / 2, y = photo.getHeight() - 10;
        touch(bar, ACTION_DOWN, bar.getWidth() * 2 / 5, 10);
        int mid = shown().getPixel(x, y);
        touch(bar, ACTION_DOWN, bar.getWidth(), 10);
        assertTrue(sum(mid) > sum(photo.getPixel(x, y)));
        assertTrue(sum(shown().getPixel(x, y)) > sum(mid));
        click(R.id.cancelicon);
        assertTrue(photo.sameAs(shown()));

        bar = click(R.id.menu_smoothing).getRootView().findViewById(R.id.rsv_bar);
        // The slider at full width must match MHBeautyFilter at level 5 exactly.
        touch(bar, ACTION_DOWN, bar.getWidth(), 10);
        MHBeautyFilter beauty = new MHBeautyFilter();
        beauty.setBeautyLevel(5);
        Bitmap smooth = beauty.applyTo(photo);
        assertTrue(smooth.sameAs(shown()));
        click(R.id.applyicon);
        click(R.id.cancelicon);
        assertTrue(smooth.sameAs(shown()));
    }

    /** On a picture whose green falls along x and red rises along y, a bulge shows what lies nearer the centre. */
    @Test
    public void distortBulgesOrPinchesAlongTheChosenAxis() throws Exception {
        // Red follows the column (x 639 gives 255) and green follows the row (y 240 gives
        // 240*255/479 = 127), so each channel changes along one axis only and blue stays 0.
        int[] px = new int[640 * 480];
        for (int i = 0; i < px.length; i++) {
            px[i] = Color.rgb(i % 640 * 255 / 639, i / 640 * 255 / 479, 0);
        }
        File f = File.createTempFile("frame", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // ShadowFrameCamera.takePicture reads this property, so the next shot returns these JPEG
        // bytes.
        System.setProperty("camera.frame", f.getPath());
        open();
        int w = photo.getWidth(), h = photo.getHeight();
        View bar = click(R.id.menu_distort).getRootView().findViewById(R.id.seekbar);
        // Full width then release gives a bulge: green a quarter in on the middle row must fall
        // between its old value and the centre's value.
        touch(bar, ACTION_DOWN, bar.getWidth(), 10);
        touch(bar, ACTION_UP, bar.getWidth(), 10);
        assertBetween(Color.green(shown().getPixel(w / 4, h / 2)), Color.green(photo.getPixel(w / 4, h / 2)), Color.green(photo.getPixel(w / 2, h / 2)));
        // The vertical button moves the effect to red along the vertical, and the horizontal
        // sample returns to its original within 2.
        click(R.id.btndistorverti);
        assertBetween(Color.red(shown().getPixel(w / 2, h / 4)), Color.red(photo.getPixel(w / 2, h / 4)), Color.red(photo.getPixel(w / 2, h / 2)));
        assertEquals(Color.green(photo.getPixel(w / 4, h / 2)), Color.green(shown().getPixel(w / 4, h / 2)), 2);
        // Releasing at the left end pinches: red at quarter height now lies between its top-edge
        // and quarter-height originals.
        touch(bar, ACTION_DOWN, 0, 10);
        touch(bar, ACTION_UP, 0, 10);
        assertBetween(Color.red(shown().getPixel(w / 2, h / 4)), Color.red(photo.getPixel(w / 2, 0)), Color.red(photo.getPixel(w / 2, h / 4)));
        click(R.id.btndistorcancel);
        assertTrue(photo.sameAs(shown()));
        touch(bar, ACTION_DOWN, 0, 10);
        touch(bar, ACTION_UP, 0, 10);
        Bitmap pinched = shown();
        click(R.id.btndistorapply);
        click(R.id.btndistorcancel);
        assertTrue(pinched.sameAs(shown()));
    }

    @Test
    public void toolsComeBackWhenTheEditorIsRecreated() throws Exception {
        open();
        // editor must be reassigned because recreate returns a new instance, which click and shown
        // read.
        for (int tool : new int[]{R.id.menu_adjust, R.id.menu_smoothing, R.id.menu_filter}) {
            click(tool);
            editor = editing.recreate().get();
        }
        assertStripShowsSecondFilter();
    }

    @Test
    public void saveWritesANewJpegWithTheEdits() throws Exception {
        open();
        click(R.id.menu_adjust);
        editor.setBrightnessImage(255 + 60);
        int before = pictures().length;
        // Saving must add exactly one file and toast its path; the tolerance of 16 allows for JPEG
        // loss.
        click(R.id.menu_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before + 1, pictures().length);
        assertEquals(newest().getPath(), ShadowToast.getTextOfLatestToast());
        assertMapped(photo, BitmapFactory.decodeFile(newest().getPath()), 16, v -> v + 60);
    }

    @Test
    public void sliderPicksTheNearestOfSixPoints() {
        RangeSliderView bar = new RangeSliderView(activity, null);
        bar.layout(0, 0, 600, 100);
        final List<Integer> got = new ArrayList<>();
        bar.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int index) {
                got.add(index);
            }
        });
        // The expected list fits six points 120 px apart: 245 is nearest 240 (2), 135 is nearest
        // 120 (1), 355 is nearest 360 (3), and the up adds nothing.
        touch(bar, ACTION_DOWN, 0, 50);
        touch(bar, ACTION_MOVE, 245, 50);
        touch(bar, ACTION_MOVE, 600, 50);
        touch(bar, ACTION_UP, 600, 50);
        touch(bar, ACTION_DOWN, 135, 50);
        touch(bar, ACTION_DOWN, 355, 50);
        assertEquals(Arrays.asList(0, 2, 5, 1, 3), got);
    }
}
