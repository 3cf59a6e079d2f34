/*
 * Small helpers for the screens: opening the system gallery, setting an ImageView's picture,
 * centre-cropping a bitmap to a fixed size, and building the sticker list from the files in the
 * assets.
 */
package com.dalsazo.selfie.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.dalsazo.selfie.model.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppUltils {

    /**
     * Opens the device's gallery on its pictures.
     */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivity(intent);
    }

    public static void changeImageDrawable(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    /**
     * Scales source so it covers newWidth x newHeight, keeping its aspect ratio, and crops the
     * overflow equally from both sides so the centre stays.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The larger ratio makes both sides reach the target. For example, 400x300 into 200x200
        // gives max(0.5, 0.667) = 0.667, a 267x200 picture with left = -33.3, so about 33 pixels
        // are cut from each side. Note that height comes before width in the parameters.
        float scale = Math.max((float) newWidth / sourceWidth, (float) newHeight / sourceHeight);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // The result keeps the source's pixel config; the part of targetRect outside dest is
        // simply not drawn.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }

    /**
     * One Sticker per file in assets/sticker/, with the path "sticker/<file>".
     */
    public static List<Sticker> getDataSticker(Context context) {
        List<Sticker> mList = new ArrayList<>();
        try {
            // list() gives plain file names, so the folder prefix is added back to make paths that
            // AssetManager.open accepts.
            String[] files = context.getAssets().list("sticker");
            for (String file : files) {
                mList.add(new Sticker("sticker/" + file));
            }
        } catch (IOException e) {
            // A failed listing is only logged, and the caller gets an empty list.
            Log.v("AppUltils", "Cannot list stickers " + e.getMessage());
        }
        return mList;
    }
}
