/*
 * Captures a view's current contents as a bitmap on a background thread. It composites that
 * capture over a given base bitmap through RenderPhoto.overlay. The combined image is then handed
 * to a callback on the main thread.
 */
package com.dalsazo.selfie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.dalsazo.selfie.app.ScreenShott;

public class AsynShoot extends AsyncTask<Void,Void,Bitmap> {
    private Bitmap bmGoc;
    private RelativeLayout StickView;
    private ShotCompleted mShotCompleted;
    private Context mContext;
    public AsynShoot(Context mContext,RelativeLayout StickView, Bitmap bmGoc,ShotCompleted mShotCompleted) {
        this.mContext=mContext;
        this.mShotCompleted=mShotCompleted;
        this.StickView=StickView;
        this.bmGoc=bmGoc;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The capture reflects whatever the view shows at the moment the task runs, not when it
        // was created.
        Bitmap bitmap_view=ScreenShott.getInstance().takeScreenShotOfView(StickView);
        return RenderPhoto.overlay(bmGoc,bitmap_view);
    }
    @Override
    protected void onPostExecute(Bitmap result) {
          // With a null callback the composited bitmap is discarded.
          if (mShotCompleted!=null) mShotCompleted.Done(result);
    }

    public interface ShotCompleted{
       void Done(Bitmap bm);
    }

}
