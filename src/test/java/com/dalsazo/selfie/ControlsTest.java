/*
 * Drives the camera screen's controls through clicks and touch events and checks their visible
 * results: stickers added from a dialog, dragged, deleted and carried into the shot; menu, ruler
 * and timer toggles; flash and touch-to-shoot icons, toasts and preferences; ratio; the back
 * button and exit dialog; recreation and sensor release; and the album and policy intents. The
 * last two tests check SpacesItemDecoration and AppUltils.scaleCenterCrop outside the screen.
 * click idles the main looper after each tap so posted work has run before assertions read state.
 */
package com.dalsazo.selfie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsazo.selfie.adapter.VectorAdapter;
import com.dalsazo.selfie.app.Constants;
import com.dalsazo.selfie.filter.FilterTypeHelper;
import com.dalsazo.selfie.utils.AppUltils;
import com.dalsazo.selfie.utils.SharedprefManager;
import com.dalsazo.selfie.utils.SpacesItemDecoration;
import com.dalsazo.selfie.view.StickerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ControlsTest extends CameraScreenTest {

    private int icon(int id) {
        // Robolectric records which drawable resource the ImageView's drawable was built from, so
        // icons compare as resource ids.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks the icon and the text of the latest toast after one click.
     */
    private void tap(int id, int icon, int toast) {
        click(id);
        assertEquals(icon, icon(id));
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private StickerView addSticker() {
        click(R.id.insertSticker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.recy);
        // Picking the first sticker in the dialog grid must close the dialog and add a sticker.
        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        RelativeLayout stick = view(R.id.rootStick);
        // The newly added sticker is the last child of the sticker layer.
        return (StickerView) stick.getChildAt(stick.getChildCount() - 1);
    }

    private Bitmap stickerPicture() throws Exception {
        // The first sticker's picture from assets, decoded to get the colours the shot should
        // contain.
        return BitmapFactory.decodeStream(activity.getAssets().open(AppUltils.getDataSticker(activity).get(0).getPath()));
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha; for example differences
     * of 20, 15 and 10 total 45 and pass.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    @Test
    public void stickerFromDialogIsDraggedAndCarriedIntoTheShot() throws Exception {
        StickerView sticker = addSticker();
        int w = sticker.getWidth(), h = sticker.getHeight();
        // The sticker view spans the whole layer's width, so its centre is the picture's starting
        // position.
        assertEquals(view(R.id.rootStick).getWidth(), w);
        touch(sticker, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        // Drags the sticker 300 right and 400 up from the centre.
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2 + 300, h / 2 - 400);
        touch(sticker, MotionEvent.ACTION_UP, w / 2 + 300, h / 2 - 400);
        Bitmap photo = shot(new Runnable() {
            @Override
            public void run() {
                view(R.id.btnShot).performClick();
            }
        });
        // Converts layer pixels to photo pixels, since the photo and the layer differ in width.
        float s = (float) photo.getWidth() / w;
        Bitmap b = stickerPicture();
        int color = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The sticker's centre colour must appear at the dragged position and no longer at the old
        // centre.
        assertTrue(near(color, photo.getPixel(Math.round((w / 2 + 300) * s), Math.round((h / 2 - 400) * s))));
        assertFalse(near(color, photo.getPixel(Math.round(w / 2 * s), Math.round(h / 2 * s))));
    }

    @Test
    public void deleteMarkRemovesStickerAndTouchesBesideItReachThePreview() throws Exception {
        StickerView sticker = addSticker();
        View preview = view(R.id.layoutcamera);
        TextView name = view(R.id.tvFilterName);
        int x = sticker.getWidth() / 2, y = sticker.getHeight() / 2;
        // On the sticker: taken by it, so no filter swipe.
        touch(preview, MotionEvent.ACTION_DOWN, x, y);
        // A press on the sticker and a release 500 to the right would be a swipe if the preview
        // got it.
        touch(preview, MotionEvent.ACTION_UP, x + 500, y);
        assertEquals("", name.getText().toString());
        // Beside it: the preview swipes back to the last filter.
        swipe(preview, 40, 1040);
        int last = FilterTypeHelper.FilterType2Name(Constants.types[Constants.types.length - 1]);
        assertEquals(activity.getString(last), name.getText().toString());

        Bitmap b = stickerPicture();
        // The top-left corner of the sticker picture, centred in the sticker view, where the
        // delete mark is touched.
        float left = (sticker.getWidth() - b.getWidth()) / 2f, top = (sticker.getHeight() - b.getHeight()) / 2f;
        RelativeLayout stick = view(R.id.rootStick);
        // The swipe beside it ended the edit: the first touch on the corner only selects it.
        touch(sticker, MotionEvent.ACTION_DOWN, left, top);
        touch(sticker, MotionEvent.ACTION_UP, left, top);
        // After the first tap the sticker is still there.
        assertEquals(1, stick.getChildCount());
        touch(sticker, MotionEvent.ACTION_DOWN, left, top);
        // The second press on the corner deletes it, on ACTION_DOWN, without waiting for the
        // release.
        assertEquals(0, stick.getChildCount());
    }

    @Test
    public void moreMenuAndRulerToggleAndTimerCyclesItsIcons() {
        View more = view(R.id.layoutmore), ruler = view(R.id.rulerlayout);
        click(R.id.btnMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(R.id.btnMore);
        assertEquals(View.GONE, more.getVisibility());
        click(R.id.turnRulerGrid);
        // The ruler grid starts visible, so the first click hides it.
        assertEquals(View.GONE, ruler.getVisibility());
        click(R.id.turnRulerGrid);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        // Each click moves to the next timer step; after off it wraps back to 3 seconds.
        int[] icons = {R.drawable.preview_btn_timer_3s, R.drawable.preview_btn_timer_5s,
                R.drawable.preview_btn_timer_10s, R.drawable.preview_btn_timer_15s, R.drawable.preview_btn_timer_off,
                R.drawable.preview_btn_timer_3s};
        for (int i : icons) {
            click(R.id.btnTimershot);
            assertEquals(i, icon(R.id.btnTimershot));
        }
    }

    @Test
    public void flashAndTouchToShootSwitchIconToastAndPreference() {
        SharedprefManager prefs = new SharedprefManager(activity);
        // Each click on flash or touch-to-shoot flips its icon, shows the matching toast and
        // stores the new state in the preferences.
        tap(R.id.btnflash, R.drawable.preview_btn_flash_auto, R.string.flashlighton);
        assertTrue(prefs.getStateFlash());
        tap(R.id.btnflash, R.drawable.preview_btn_flash_off, R.string.flashlightoff);
        assertFalse(prefs.getStateFlash());
        tap(R.id.touchtoshoot, R.drawable.preview_btn_touch_shot_sel, R.string.touchtoshoton);
        assertTrue(prefs.getStateTouchToShoot());
        tap(R.id.touchtoshoot, R.drawable.preview_btn_touch_shot, R.string.touchtoshotoff);
        assertFalse(prefs.getStateTouchToShoot());
    }

    @Test
    public void ratioButtonSquaresThePreviewAndBack() {
        View stick = view(R.id.rootStick);
        int w = stick.getWidth();
        click(R.id.btnChangeRatio);
        assertEquals(R.drawable.btn_ratio_1x1, icon(R.id.btnChangeRatio));
        // At 1:1 the layer is square; at 4:3 its height is width * 4 / 3, for example 1080 gives
        // 1440.
        assertEquals(w, stick.getHeight());
        click(R.id.btnChangeRatio);
        assertEquals(R.drawable.btn_ratio_4x3, icon(R.id.btnChangeRatio));
        assertEquals(w * 4 / 3, stick.getHeight());
    }

    @Test
    public void backClosesMenuThenAsksBeforeExiting() {
        click(R.id.btnEffect);
        assertEquals(View.VISIBLE, view(R.id.bottombar).getVisibility());
        // With a menu open, back only closes it and shows no dialog.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.bottombar).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With nothing open, back asks first; cancel closes the dialog and keeps the activity, OK
        // finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.doyouwantexit),
                ((TextView) exit.findViewById(R.id.tvMessager)).getText().toString());
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menusComeBackAfterRecreationAndTheSensorIsLetGo() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer has to exist for the activity to register a sensor listener at all.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        click(R.id.btnEffect);
        activity = controller.recreate().get();
        click(R.id.btnCollage);
        activity = controller.recreate().get();
        click(R.id.btnCollage);
        assertEquals(View.VISIBLE, view(R.id.bottombar).getVisibility());
        controller.pause().stop().destroy();
        // Destroying the activity must unregister every sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void albumOpensGalleryAndConshotOpensPolicyLink() {
        click(R.id.btnAlbum);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        // The album opens the external image collection in whatever viewer handles ACTION_VIEW.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        click(R.id.conshot);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
    }

    @Test
    public void gridSpacingIsEqualWithAndWithoutEdges() {
        // Runs once without edge spacing (0) and once with it (30).
        for (int edge = 0; edge <= 30; edge += 30) {
            RecyclerView grid = new RecyclerView(activity);
            grid.setLayoutManager(new GridLayoutManager(activity, 3));
            grid.addItemDecoration(new SpacesItemDecoration(3, 30, edge > 0));
            grid.setAdapter(new VectorAdapter(AppUltils.getDataSticker(activity), activity, null));
            // With edges, 4 gaps of 30 leave (990 - 120) / 3 = 290 per item; without them, 2 gaps
            // leave (990 - 60) / 3 = 310. In both cases the gaps between items are 30 and the item
            // widths equal.
            grid.measure(makeMeasureSpec(990, EXACTLY), makeMeasureSpec(1500, EXACTLY));
            grid.layout(0, 0, 990, 1500);
            View a = grid.getChildAt(0), b = grid.getChildAt(1), c = grid.getChildAt(2), d = grid.getChildAt(3);
            assertEquals(edge, a.getLeft());
            assertEquals(30, b.getLeft() - a.getRight());
            assertEquals(30, c.getLeft() - b.getRight());
            assertEquals(990 - edge, c.getRight());
            assertEquals(a.getWidth(), b.getWidth());
            assertEquals(edge, a.getTop());
            assertEquals(30, d.getTop() - a.getBottom());
        }
    }

    @Test
    public void scaleCenterCropKeepsTheCentre() {
        int[] bands = {Color.RED, Color.GREEN, Color.BLUE};
        for (int wide = 0; wide < 2; wide++) {
            Bitmap src = Bitmap.createBitmap(wide == 1 ? 300 : 100, wide == 1 ? 100 : 300, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 300; i++) {
                for (int j = 0; j < 100; j++) {
                    src.setPixel(wide == 1 ? i : j, wide == 1 ? j : i, bands[i / 100]);
                }
            }
            // The short side 100 scales to 50 (factor 0.5), the long side 300 to 150, and the
            // middle 50 of that is the green band, so both opposite corners are green for wide and
            // tall sources alike.
            Bitmap out = AppUltils.scaleCenterCrop(src, 50, 50);
            assertEquals(50, out.getWidth());
            assertEquals(50, out.getHeight());
            assertEquals(Color.GREEN, out.getPixel(1, 1));
            assertEquals(Color.GREEN, out.getPixel(48, 48));
        }
    }
}
