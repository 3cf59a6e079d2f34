package com.dalsazo.selfie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsazo.selfie.adapter.FilterAdapter;
import com.dalsazo.selfie.app.Constant;
import com.dalsazo.selfie.app.ScreenShott;
import com.dalsazo.selfie.appview.MagicToast;
import com.dalsazo.selfie.filter.advanced.GPUImage;
import com.dalsazo.selfie.filter.advanced.MHBeautyFilter;
import com.dalsazo.selfie.filter.base.gpuimage.GPUImageFilter;
import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.fragment.AdjustFragment;
import com.dalsazo.selfie.fragment.BeautifulEditorFragment;
import com.dalsazo.selfie.fragment.DistortFragment;
import com.dalsazo.selfie.fragment.FilterFragmentMain;
import com.dalsazo.selfie.utils.AnimationApp;

import java.io.File;

/**
 * Edits one saved photo. photo is the picture as last applied; each tool computes preview from
 * it, apply keeps preview as the new photo and cancel drops it.
 * A preview still shown when another tool opens or on Save is kept, as the filter strip has
 * no apply button.
 */
public class PhotoEditorActivity extends AppCompatActivity {
    /**
     * 20 by 20 mesh cells, so there are 21 by 21 vertices.
     */
    private static final int MESH = 20;
    private ImageView imgPhoto;
    private TextView menu_filter, menu_adjust, menu_whitening, menu_smoothing, menu_distort, menu_save;
    private FrameLayout bottombar;
    private Bitmap photo;
    private Bitmap preview;
    /**
     * The adjust values in AdjustFragment's ranges; the middle values leave the photo unchanged.
     */
    private int brightness = 255;
    private int staturation = 100;
    private int constrast = 100;
    private int flipWarp = 0;
    private int warpStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        imgPhoto = findViewById(R.id.photo);
        bottombar = findViewById(R.id.bottombar);
        menu_filter = findViewById(R.id.menu_filter);
        menu_adjust = findViewById(R.id.menu_adjust);
        menu_whitening = findViewById(R.id.menu_whitening);
        menu_smoothing = findViewById(R.id.menu_smoothing);
        menu_distort = findViewById(R.id.menu_distort);
        menu_save = findViewById(R.id.menu_save);

        String pathfile = getIntent().getBundleExtra("extrane").getString("pathfile");
        Log.v("PhotoEditor", "open " + pathfile);
        // The decoded file is copied into a mutable ARGB_8888 bitmap. An unreadable file makes
        // decodeFile return null, and this line then throws.
        photo = BitmapFactory.decodeFile(pathfile).copy(Bitmap.Config.ARGB_8888, true);
        showImage();

        menu_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTool(new FilterFragmentMain(0, 0, 1));
            }
        });
        menu_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept first, so the fragment gets the values that match the photo it adjusts.
                keepPreview();
                openTool(new AdjustFragment(brightness, staturation, constrast));
            }
        });
        menu_whitening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTool(new BeautifulEditorFragment(0));
            }
        });
        menu_smoothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTool(new BeautifulEditorFragment(1));
            }
        });
        menu_distort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTool(new DistortFragment());
            }
        });
        menu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    public FilterAdapter.onFilterChangeListener onFilterChangeListener = new FilterAdapter.onFilterChangeListener() {
        @Override
        public void onFilterChanged(MagicFilterType filterType, int position) {
            Log.v("PhotoEditor", "filter " + position);
            // The filter is applied to photo, not to the current preview, so picking another
            // filter replaces the last one instead of stacking.
            showFiltered(new GPUImageFilter(filterType));
        }
    };

    public void setBrightnessImage(int brightness) {
        this.brightness = brightness;
        showAdjust();
    }

    public void setConstrastImage(int constrast) {
        this.constrast = constrast;
        showAdjust();
    }

    public void setStaturationImage(int staturation) {
        this.staturation = staturation;
        showAdjust();
    }

    /**
     * One matrix from the three values: saturation, then contrast around mid grey, then the
     * brightness offset.
     */
    private void showAdjust() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // At 100 the saturation scale is 1, which is the identity.
        colorMatrix.setSaturation(staturation / 100f);
        float c = constrast / 100f;
        // The offset keeps 128 fixed: with c = 1.5, t = -64, and 128 * 1.5 - 64 = 128.
        float t = 128f * (1f - c);
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0}));
        // A brightness of 255 gives an offset of 0; 300 adds 45 to each channel.
        float b = brightness - 255;
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, b,
                0, 1, 0, 0, b,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0}));
        preview = drawWithMatrix(colorMatrix);
        showImage();
    }

    /**
     * closeMenu keeps the preview as the photo.
     */
    public void applyAdjust() {
        closeMenu();
    }

    public void cancelAdjust() {
        cancelPreview();
    }

    /**
     * Blends each colour toward white by 6% per level, so level 0 leaves the photo unchanged.
     */
    public void setBeautifullWhitening(int level) {
        if (level == 0) {
            // Level 0 drops the preview, so the last applied photo shows unchanged.
            preview = null;
        } else {
            // For level 5, k = 0.3, s = 0.7 and t = 76.5, so a channel of 100 becomes 146.5. Alpha
            // is untouched.
            float k = level * 0.06f;
            float s = 1f - k;
            float t = 255f * k;
            preview = drawWithMatrix(new ColorMatrix(new float[]{
                    s, 0, 0, 0, t,
                    0, s, 0, 0, t,
                    0, 0, s, 0, t,
                    0, 0, 0, 1, 0}));
        }
        showImage();
    }

    /**
     * Goes through the GPU path like the filter strip, starting from photo each time.
     */
    public void setBeautifullSmoothing(int level) {
        MHBeautyFilter beautyFilter = new MHBeautyFilter();
        beautyFilter.setBeautyLevel(level);
        showFiltered(beautyFilter);
    }

    /**
     * Shows the photo drawn through the filter, as AsynRender draws a shot.
     */
    private void showFiltered(GPUImageFilter filter) {
        GPUImage gpuImage = new GPUImage(PhotoEditorActivity.this);
        gpuImage.setFilter(filter, PhotoEditorActivity.this);
        preview = gpuImage.getBitmapWithFilterApplied(photo);
        // The GPUImage is cleared after each preview.
        gpuImage.deleteImage();
        // The filter is destroyed here, so every caller has to pass a new filter instance.
        filter.destroy();
        showImage();
    }

    public void applyBeautifull() {
        closeMenu();
    }

    public void cancelBeautifull() {
        cancelPreview();
    }

    /**
     * 0 warps along the horizontal axis and 1 along the vertical one; the current step is redrawn.
     */
    public void setFlipWarp(int flip) {
        flipWarp = flip;
        // The stored step is redrawn, so the amount is kept when the axis changes.
        setWarp(warpStep);
    }

    /**
     * Moves the mesh vertices away from the centre line for a positive step (bulge) and toward it
     * for a negative one (pinch). The edges stay fixed and the shift fades toward the other
     * axis's ends; at most half the distance keeps the mesh from folding.
     */
    public void setWarp(int step) {
        warpStep = step;
        if (step == 0) {
            preview = null;
            showImage();
            return;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        // Step 17 gives k = 0.5, the half-distance limit. Larger steps go past it.
        float k = step / 17f * 0.5f;
        // drawBitmapMesh needs (MESH+1)*(MESH+1) x,y pairs: 21 * 21 * 2 = 882 floats.
        float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
        int index = 0;
        for (int row = 0; row <= MESH; row++) {
            for (int col = 0; col <= MESH; col++) {
                // u runs along the warp axis and v across it, both from -1 to 1.
                float u = (flipWarp == 0 ? col : row) * 2f / MESH - 1f;
                float v = (flipWarp == 0 ? row : col) * 2f / MESH - 1f;
                // The shift is zero at u = 0 and u = ±1, and at v = ±1. With k = 0.5, u = 0.5 and
                // v = 0, u becomes 0.5 + 0.5 * 0.5 * 0.5 = 0.625.
                u = u + k * u * (1f - Math.abs(u)) * (1f - v * v);
                // The coordinate across the warp axis stays on the even grid; only the one along
                // it is replaced.
                float x = (float) col * w / MESH;
                float y = (float) row * h / MESH;
                if (flipWarp == 0) {
                    x = (u + 1f) * w / 2f;
                } else {
                    y = (u + 1f) * h / 2f;
                }
                verts[index++] = x;
                verts[index++] = y;
            }
        }
        // Each step is drawn from photo into a new bitmap, so steps never add up.
        Bitmap warped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(warped);
        canvas.drawBitmapMesh(photo, MESH, MESH, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        preview = warped;
        showImage();
    }

    /**
     * Drops the warp preview and its step without touching photo.
     */
    public void reloadWarp() {
        warpStep = 0;
        preview = null;
        showImage();
    }

    /**
     * DistortFragment's apply, also used by the other tools' apply: keeps the preview as the photo
     * and hides the bottombar.
     */
    public void closeMenu() {
        keepPreview();
        showImage();
        AnimationApp.slideToBottom(bottombar);
    }

    /**
     * Replaces the tool in bottombar under one tag, as MainActivity.selectFrag does, after keeping
     * any preview still shown.
     */
    private void openTool(Fragment fr) {
        keepPreview();
        showImage();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.bottombar, fr, "Editor_FRAGMENT");
        fragmentTransaction.commit();
        AnimationApp.slideToTop(bottombar);
    }

    private void savePhoto() {
        keepPreview();
        showImage();
        // The slide is only run when the bar is showing.
        if (bottombar.getVisibility() == View.VISIBLE) {
            AnimationApp.slideToBottom(bottombar);
        }
        // The bitmap is saved, not the screen. With the time stamp, each save writes a new file.
        ScreenShott.getInstance().saveScreenshotToPicturesFolder(this, photo, Constant.DEFAUFILENAME, true, new ScreenShott.Succesfull() {
            @Override
            public void result(File path) {
                Log.v("PhotoEditor", "saved " + path);
                // ScreenShott calls back on the main thread, so the toast can be shown here.
                MagicToast.showInfo(PhotoEditorActivity.this, path.toString());
            }
        });
    }

    /**
     * The shown preview becomes the photo. The adjust values go back to the middle, since the
     * photo now holds them.
     */
    private void keepPreview() {
        if (preview != null) {
            photo = preview;
            preview = null;
        }
        // The values are reset even with no preview, so every tool starts from the middle values.
        resetValues();
    }

    private void cancelPreview() {
        // photo still holds the last applied state, so only the preview is dropped.
        preview = null;
        resetValues();
        showImage();
        AnimationApp.slideToBottom(bottombar);
    }

    private void resetValues() {
        brightness = 255;
        staturation = 100;
        constrast = 100;
        // flipWarp is left as is, so the chosen axis stays across tools.
        warpStep = 0;
    }

    private Bitmap drawWithMatrix(ColorMatrix colorMatrix) {
        // The result has the photo's size; photo itself is only read.
        Bitmap out = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(photo, 0, 0, paint);
        return out;
    }

    private void showImage() {
        // A preview, when present, always wins over photo.
        imgPhoto.setImageBitmap(preview != null ? preview : photo);
    }
}
