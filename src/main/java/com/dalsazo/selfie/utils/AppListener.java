/*
 * Single-method callback that receives a Bitmap result.
 */
package com.dalsazo.selfie.utils;

import android.graphics.Bitmap;

public interface AppListener{
    void shooter(Bitmap rs);

}
