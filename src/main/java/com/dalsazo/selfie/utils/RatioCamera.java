/*
 * Static utility that accepts a view and a float scale factor.
 */
package com.dalsazo.selfie.utils;

import android.view.View;

public class RatioCamera {
    public static void setRatioCameras(View view, float scale){
    }
}
