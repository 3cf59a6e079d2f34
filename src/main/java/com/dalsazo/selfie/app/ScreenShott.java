/*
 * A lazily created single instance with two independent helpers. takeScreenShotOfView renders a
 * view's current drawing into a new bitmap of the view's size. saveScreenshotToPicturesFolder
 * writes a bitmap as a JPEG in an AsyncTask and returns the File through the Succesfull callback.
 * No state is kept between calls besides the instance itself.
 */
package com.dalsazo.selfie.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws views into bitmaps and saves bitmaps as JPEG files under Pictures/Constant.VAR.DATANAME.
 */
public class ScreenShott {
    private static ScreenShott mInstance;

    public static ScreenShott getInstance() {
        if (mInstance == null) {
            mInstance = new ScreenShott();
        }
        return mInstance;
    }

    public Bitmap takeScreenShotOfView(View view) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes name (+ "_" + time stamp when addTimeStamp) + ".jpg" off the main thread at quality
     * 100, then calls result(file) on the main thread.
     */
    public void saveScreenshotToPicturesFolder(Context context, final Bitmap bitmap, String name, boolean addTimeStamp, final Succesfull succesfull) {
        // With the time stamp, the name gets an underscore and the millisecond clock, so each save
        // is distinct; without it, a later save writes to the same file name.
        final String fileName = (addTimeStamp ? name + "_" + System.currentTimeMillis() : name) + ".jpg";
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.VAR.DATANAME);
                // The result is not checked; whether the folder is usable shows up only when the
                // stream is opened.
                dir.mkdirs();
                File file = new File(dir, fileName);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Log.v("ScreenShott", "save failed " + e.getMessage());
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                // onPostExecute runs on the main thread, so the callback may touch views directly.
                succesfull.result(file);
            }
        }.execute();
    }

    public interface Succesfull {
        void result(File path);
    }
}
