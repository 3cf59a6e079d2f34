package com.dalsazo.selfie.utils;

import android.content.Context;

/**
 * Shared state of the camera engine. context is set by MagicEngine.Builder, beautyLevel (0..5) by
 * MagicEngine.setBeautyLevel.
 */
public class MagicParams {
    /**
     * Static and process-wide. The Context held here stays referenced until it is replaced.
     */
    public static Context context;
    /**
     * Defaults to 0, which leaves MHBeautyFilter without effect until it is set.
     */
    public static int beautyLevel;
}
