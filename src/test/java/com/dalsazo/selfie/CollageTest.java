/*
 * Choosing a template from the collage strip puts a thumb in the sticker layer that marks the cell
 * the next shot fills; each shot fills one cell, and after the last one a collage JPEG is saved,
 * the layer is emptied and CollageActivity is started with the template's style. Each shot uses a
 * solid frame of its own colour so every cell's source can be checked at its centre. The other
 * tests check TemplateHelper's cell geometry, CollageItem's clipping and CollageThumb's marking on
 * their own.
 */
package com.dalsazo.selfie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.ImageView;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.template.TemplateHelper;
import com.dalsazo.selfie.collage.view.CollageItem;
import com.dalsazo.selfie.collage.view.CollageThumb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CollageTest extends CameraScreenTest {
    /**
     * The fill colour a thumb uses for the marked cell, the opaque form of "#fafafa"; unmarked
     * cells stay fully transparent.
     */
    private static final int MARK = 0xfffafafa;

    private ViewGroup strip() {
        view(R.id.btnCollage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.bottombar).getVisibility());
        return view(R.id.recycler_view);
    }

    private ViewGroup stick() {
        return view(R.id.rootStick);
    }

    /**
     * A solid frame of one colour, read by the next shot through the camera.frame property.
     */
    private static void frame(int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File f = File.createTempFile("frame", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        System.setProperty("camera.frame", f.getPath());
    }

    private static RectF bounds(Collage c, int i) {
        RectF b = new RectF();
        c.getmListPath().get(i).computeBounds(b, true);
        return b;
    }

    /** A single shot saves a JPEG; a collage shot saves none until its last cell. */
    private void single() throws Exception {
        shot(() -> view(R.id.btnShot).performClick());
    }

    private static Bitmap bitmap(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static int at(Bitmap bm, Collage c, int i) {
        RectF b = bounds(c, i);
        return bm.getPixel((int) b.centerX(), (int) b.centerY());
    }

    /**
     * Compares blue, green and red (shifts 0, 8, 16) within 8 each and ignores alpha.
     */
    private static void assertNear(int want, int got) {
        for (int s = 0; s <= 16; s += 8) {
            assertEquals(want >> s & 255, got >> s & 255, 8);
        }
    }

    private static void assertMarked(Bitmap thumb, int style, int cell) {
        // 130x174 is the thumb size; cell i's centre must be MARK if it is the marked cell and 0
        // otherwise.
        Collage c = TemplateHelper.getCollageInfo(style, 130, 174);
        for (int i = 0; i < c.getmListPath().size(); i++) {
            assertEquals(i == cell ? MARK : 0, at(thumb, c, i));
        }
    }

    @Test
    public void shotsFillTheCellsThenTheCollageIsSavedAndShown() throws Exception {
        int[] colours = {Color.RED, Color.BLUE, Color.YELLOW};
        ViewGroup strip = strip();
        assertEquals(5, strip.getChildCount());
        strip.getChildAt(2).performClick();
        ImageView thumb = (ImageView) stick().getChildAt(0);
        // Template 2 has three cells, and a fresh collage marks cell 0 first.
        assertMarked(bitmap(thumb), 2, 0);
        for (int i = 0; i < 3; i++) {
            frame(colours[i]);
            final int next = i + 1;
            view(R.id.btnShot).performClick();
            // Earlier shots are done when collagePosition has moved on; the last one is done once
            // a started activity is queued.
            waitFor(() -> next < 3 ? activity.collagePosition == next : shadowOf(activity).peekNextStartedActivity() != null);
            if (next < 3) {
                assertMarked(bitmap(thumb), 2, next);
            }
        }
        File[] files = pictures();
        // The collage is the last file in name order.
        Bitmap collage = BitmapFactory.decodeFile(files[files.length - 1].getPath());
        assertEquals(0, stick().getChildCount());
        // The cell geometry is scaled to the collage's own size so the centres land in the right
        // cells.
        Collage c = TemplateHelper.getCollageInfo(2, collage.getWidth(), collage.getHeight());
        for (int i = 0; i < 3; i++) {
            assertNear(colours[i], at(collage, c, i));
        }

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getBundleExtra("MyPackage").getInt("pathstyle"));
        CollageActivity shown = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // sameAs compares pixels, so CollageActivity shows exactly the saved collage.
        assertTrue(collage.sameAs(bitmap(shown.findViewById(R.id.collage_image))));

        // After the collage a plain shot saves a JPEG again, so collage mode has ended.
        single();
    }

    @Test
    public void tappingTheChosenTemplateAgainRemovesTheCollage() throws Exception {
        strip().getChildAt(1).performClick();
        assertEquals(1, stick().getChildCount());
        // Tapping the same template a second time removes its thumb from the layer.
        strip().getChildAt(1).performClick();
        assertEquals(0, stick().getChildCount());
        single();
    }

    @Test
    public void templatesSplitTheFrameIntoTheirCells() {
        int w = 1080, h = 1440;
        // Cell counts for styles -1 to 5, indexed by style + 1.
        int[] cells = {3, 3, 4, 3, 2, 4, 3};
        Collage first = TemplateHelper.getCollageInfo(0, w, h);
        for (int style = -1; style <= 5; style++) {
            Collage c = TemplateHelper.getCollageInfo(style, w, h);
            assertEquals(cells[style + 1], c.getmListPath().size());
            Region all = new Region();
            for (int i = 0; i < cells[style + 1]; i++) {
                Region r = new Region();
                r.setPath(c.getmListPath().get(i), new Region(0, 0, w, h));
                // op returns whether the intersection is non-empty, so false means this cell
                // overlaps no earlier cell.
                assertFalse(new Region(r).op(all, Region.Op.INTERSECT));
                all.op(r, Region.Op.UNION);
                RectF b = bounds(c, i);
                Point p = c.getPoint().get(i);
                InsideSize s = c.getInsideSize().get(i);
                assertEquals(b, new RectF(p.x, p.y, p.x + s.getIsW(), p.y + s.getIsH()));
                // Styles outside 0 to 4 fall back to style 0's cells, which is why their counts
                // match it at 3.
                assertEquals(bounds(style < 0 || style > 4 ? first : c, i), b);
            }
            // Non-overlapping cells whose union is the full frame rectangle tile the frame with no
            // gaps.
            assertTrue(all.isRect());
            assertEquals(new Rect(0, 0, w, h), all.getBounds());
        }
    }

    @Test
    public void itemClipsTheCoveringPhotoToItsPath() {
        Bitmap photo = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(0, 10, 10, 20);
        canvas.drawColor(Color.BLUE);
        Path path = new Path();
        path.addCircle(45, 55, 25, Path.Direction.CW);
        InsideSize box = new InsideSize();
        box.setIsW(50);
        box.setIsH(50);
        // The box spans x 20 to 70 and y 30 to 80. (25, 50) lies in the circle's upper part, over
        // red; (45, 75) in its lower part, over blue; (22, 32) is inside the box but about 32.5
        // from the centre, outside radius 25; (10, 10) is outside the box.
        Bitmap out = new CollageItem(activity, path, 100, 100, box, new Point(20, 30), photo).drawBitmap();
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertEquals(Color.RED, out.getPixel(25, 50));
        assertEquals(Color.BLUE, out.getPixel(45, 75));
        assertEquals(0, out.getPixel(22, 32));
        assertEquals(0, out.getPixel(10, 10));
    }

    @Test
    public void previewScreenShowsTheThumbOfCellTwo() {
        // The collage package's own MainActivity, whose last sticker-layer child is the thumb for
        // template 0 with cell 2 marked.
        Activity preview = Robolectric.setupActivity(com.dalsazo.selfie.collage.MainActivity.class);
        ViewGroup stick = preview.findViewById(R.id.rootStick);
        assertMarked(bitmap((ImageView) stick.getChildAt(stick.getChildCount() - 1)), 0, 2);
    }

    @Test
    public void thumbFillsOnlyTheMarkedCell() {
        // Template 1 has three cells, so cells 3 to 5 mark none of them and every centre stays
        // transparent.
        for (int cell = 0; cell <= 5; cell++) {
            Bitmap t = CollageThumb.renderbitmap(activity, 1, cell, "#fafafa");
            assertMarked(t, 1, cell);
            // These two points, near the bottom-right corner and the top edge, are MARK for every
            // cell value.
            assertEquals(MARK, t.getPixel(128, 172));
            assertEquals(MARK, t.getPixel(65, 20));
        }
    }
}
