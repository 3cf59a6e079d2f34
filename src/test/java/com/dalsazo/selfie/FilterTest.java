/*
 * Checks the camera screen's filters under Robolectric: swiping and the thumbnail strip choose
 * among types, a shot is drawn through the chosen one, and the filter classes are tested on small
 * synthetic bitmaps. The strip follows types, whose i-th entry has ConstantsFilter's i-th FilterID
 * as its ordinal, while MagicFilterType.values() is indexed by that ID; the FilterType2 helpers
 * map a type to its name, thumbnail and colour.
 */
package com.dalsazo.selfie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsazo.selfie.app.ConstantsFilter;
import com.dalsazo.selfie.filter.advanced.MHBeautyFilter;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.render.AsynRender;
import com.dalsazo.selfie.utils.MagicParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static com.dalsazo.selfie.app.Constants.types;
import static com.dalsazo.selfie.filter.FilterTypeHelper.*;
import static org.junit.Assert.*;

public class FilterTest extends CameraScreenTest {
    private String name(int position) {
        return activity.getString(FilterType2Name(types[position]));
    }

    private String shown() {
        return ((TextView) view(R.id.tvFilterName)).getText().toString();
    }

    private Bitmap shutter() throws Exception {
        return shot(() -> view(R.id.btnShot).performClick());
    }

    /**
     * Sums the absolute differences of blue, green and red, ignoring alpha: 0 for equal colours,
     * 765 for black against white.
     */
    private static int dist(int a, int b) {
        int d = 0;
        for (int ch = 0; ch < 24; ch += 8) {
            d += Math.abs((a >> ch & 255) - (b >> ch & 255));
        }
        return d;
    }

    /** Black on the left half, white on the right. */
    private static Bitmap edge() {
        Bitmap b = Bitmap.createBitmap(64, 64, ARGB_8888);
        b.eraseColor(Color.BLACK);
        Canvas c = new Canvas(b);
        // Clipping to columns 32..63 keeps drawColor off the left half.
        c.clipRect(32, 0, 64, 64);
        c.drawColor(Color.WHITE);
        return b;
    }

    private static Bitmap level(Bitmap b, int level) {
        MHBeautyFilter f = new MHBeautyFilter();
        f.setBeautyLevel(level);
        return f.applyTo(b);
    }

    /** Largest step between neighbouring pixels in the middle row. */
    private static int step(Bitmap b) {
        // On the unfiltered edge the result is 765, between columns 31 and 32.
        int max = 0;
        for (int x = 1; x < b.getWidth(); x++) {
            max = Math.max(max, dist(b.getPixel(x - 1, 32), b.getPixel(x, 32)));
        }
        return max;
    }

    @Test
    public void swipeStepsTheFilterAndWrapsAtBothEnds() {
        View camera = view(R.id.layoutcamera);
        // A 430 px swipe leaves the label empty, while 600 px swipes step: rightward from the
        // start wraps to the last type, and leftward goes back to 0 and then to 1.
        swipe(camera, 100, 530);
        assertEquals("", shown());
        swipe(camera, 100, 700);
        assertEquals(name(types.length - 1), shown());
        swipe(camera, 700, 100);
        assertEquals(name(0), shown());
        swipe(camera, 700, 100);
        assertEquals(name(1), shown());
    }

    @Test
    public void stripShowsEachFilterAndATapSelectsIt() throws Exception {
        view(R.id.btnEffect).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = view(R.id.recycler_view);
        for (int p : new int[]{0, 61, 23}) {
            list.scrollToPosition(p);
            // Waits until the scrolled-to item is bound and its thumbnail has a drawable before
            // reading it.
            waitFor(() -> {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
                return h != null && ((ImageView) h.itemView.findViewById(R.id.image_view)).getDrawable() != null;
            });
            View item = list.findViewHolderForAdapterPosition(p).itemView;
            assertEquals(name(p), ((TextView) item.findViewById(R.id.tvName)).getText().toString());
            View thumb = item.findViewById(R.id.image_view);
            int w = thumb.getWidth();
            // Both the drawn thumbnail and the asset are sampled as squares of their width; the
            // centre must be within 9 of the asset, and the pixel three rows down must equal the
            // category colour exactly.
            Bitmap drawn = Bitmap.createBitmap(w, w, ARGB_8888);
            thumb.draw(new Canvas(drawn));
            Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open(
                    "filterthumb/mthumb/" + FilterType2Thumb(types[p]) + ".png"));
            assertTrue(dist(asset.getPixel(asset.getWidth() / 2, asset.getWidth() / 2), drawn.getPixel(w / 2, w / 2)) < 9);
            assertEquals(activity.getResources().getColor(FilterType2Color(types[p])), drawn.getPixel(w / 2, 3));
        }
        // Strip position 23 is expected to be inkwell, the same type as byId[11] below, because
        // strip order differs from ID order.
        list.findViewHolderForAdapterPosition(23).itemView.performClick();
        assertEquals(activity.getString(R.string.filter_inkwell), shown());
    }

    @Test
    public void theNextShotIsDrawnThroughTheChosenFilter() throws Exception {
        Bitmap normal = shutter();
        swipe(view(R.id.layoutcamera), 700, 100);
        Bitmap filtered = shutter();
        // Samples x 240 at y 40 to 600 in steps of 140: each sample must be within 9 of the filter
        // applied to the unfiltered shot and more than 40 away from that shot.
        Bitmap expected = new GPUImageFilter(types[1]).applyTo(normal);
        for (int y = 40; y < 640; y += 140) {
            assertTrue(dist(expected.getPixel(240, y), filtered.getPixel(240, y)) < 9);
            assertTrue(dist(normal.getPixel(240, y), filtered.getPixel(240, y)) > 40);
        }
    }

    @Test
    public void asynRenderSmoothsThenFiltersJpegBytes() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        edge().compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        byte[] bytes = jpeg.toByteArray();
        GPUImageFilter filter = new GPUImageFilter(MagicFilterType.INKWELL);
        // A one-element array lets the anonymous callback hand back its bitmap.
        Bitmap[] out = new Bitmap[1];
        new AsynRender(activity, filter, bytes, new AsynRender.RenderCompleted() {
            public void Done(Bitmap bm) {
                out[0] = bm;
            }
        }).execute();
        waitFor(() -> out[0] != null);
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // AsynRender's result must equal beauty level 5 followed by the filter, applied to the
        // decoded bytes.
        assertTrue(out[0].sameAs(filter.applyTo(level(decoded, 5))));
    }

    @Test
    public void helperReadsConstantsFilterByFilterIdInStripOrder() throws Exception {
        MagicFilterType[] byId = MagicFilterType.values();
        // Opening each thumbnail asset throws if it is missing; the spot checks fix the name,
        // thumbnail and colour category of IDs 0, 11, 16 and 61.
        assertEquals(ConstantsFilter.getAllFilter().size(), byId.length);
        for (int i = 0; i < byId.length; i++) {
            assertEquals(ConstantsFilter.getAllFilter().get(i).FilterID, types[i].ordinal());
            activity.getAssets().open("filterthumb/mthumb/" + FilterType2Thumb(byId[i]) + ".png").close();
        }
        assertEquals(R.string.filter_inkwell, FilterType2Name(byId[11]));
        assertEquals("filter_1977", FilterType2Thumb(byId[16]));
        assertEquals(R.string.blend_18, FilterType2Name(byId[61]));
        assertEquals(R.color.filter_category0, FilterType2Color(byId[0]));
        assertEquals(R.color.filter_category1, FilterType2Color(byId[11]));
        assertEquals(R.color.filter_category2, FilterType2Color(byId[61]));
    }

    @Test
    public void normalIsIdentityOthersBlendTowardsTheirHue() {
        for (int id : new int[]{0, 11, 31}) {
            // The tint is the fully saturated hue id*360/62; normal (k 0) must stay unchanged,
            // while the others mix in 35% of luminance times tint. For white and id 11, hue 63.9
            // has no blue, so blue expects 0.65*255 = 165.75.
            int tint = Color.HSVToColor(new float[]{id * 360f / 62, 1, 1});
            float k = id == 0 ? 0 : 0.35f;
            for (int c : new int[]{Color.WHITE, Color.RED}) {
                Bitmap px = Bitmap.createBitmap(new int[]{c}, 1, 1, ARGB_8888);
                int got = new GPUImageFilter(MagicFilterType.values()[id]).applyTo(px).getPixel(0, 0);
                float lum = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
                for (int ch = 0; ch < 24; ch += 8) {
                    float want = (1 - k) * (c >> ch & 255) + k * lum * (tint >> ch & 255) / 255;
                    assertEquals(want, got >> ch & 255, 1.5);
                }
            }
        }
    }

    @Test
    public void beautyLevelZeroKeepsThePictureAndHigherLevelsSmoothMore() {
        Bitmap e = edge();
        // With the static beautyLevel at 0, a default filter is the identity; setBeautyLevel(0) is
        // the identity even with the static at 5, which stays set after this test.
        MagicParams.beautyLevel = 0;
        assertTrue(new MHBeautyFilter().applyTo(e).sameAs(e));
        MagicParams.beautyLevel = 5;
        assertTrue(level(e, 0).sameAs(e));
        int step1 = step(level(e, 1));
        // Level 1 must soften the edge, and level 5 must soften it further.
        assertTrue(step1 < step(e) && step(level(e, 5)) < step1);
    }
}
