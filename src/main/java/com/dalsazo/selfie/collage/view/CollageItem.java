package com.dalsazo.selfie.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.dalsazo.selfie.collage.Item.InsideSize;

/**
 * One shot of a collage: the photo scaled to cover its cell box, placed at the cell's point and
 * clipped to the cell's path, on a transparent frame-sized bitmap.
 */
public class CollageItem {
    private Context mContext;
    private Path mPath;
    private int frameW, frameH;
    private InsideSize insideSize;
    private Point point;
    private Bitmap photo;

    public CollageItem(Context mContext, Path mPath, int frameW, int frameH, InsideSize insideSize, Point point, Bitmap photo) {
        this.mContext = mContext;
        this.mPath = mPath;
        this.frameW = frameW;
        this.frameH = frameH;
        this.insideSize = insideSize;
        this.point = point;
        this.photo = photo;
    }

    /**
     * Returns a new transparent bitmap of frameW x frameH. Only the part inside mPath receives
     * photo pixels.
     */
    public Bitmap drawBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(frameW, frameH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float boxW = insideSize.getIsW();
        float boxH = insideSize.getIsH();
        // The larger ratio makes the photo cover the whole box; the overflow is centred.
        float scale = Math.max(boxW / photo.getWidth(), boxH / photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The overflow is split evenly. For a 300x200 box and a 600x600 photo, scale is 0.5 and
        // the photo becomes 300x300, so y shifts by -50 and 50 px are cut from top and bottom.
        matrix.postTranslate(point.x + (boxW - photo.getWidth() * scale) / 2f,
                point.y + (boxH - photo.getHeight() * scale) / 2f);
        // The clip must come before drawing because it only limits later draws.
        canvas.clipPath(mPath);
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }
}
