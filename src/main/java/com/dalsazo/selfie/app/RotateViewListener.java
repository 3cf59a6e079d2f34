/*
 * Turns OrientationEventListener's raw degrees into quarter turns and passes each change to two
 * registries: the views, which get the opposite rotation, and the RotateListener callbacks.
 * mDegree holds the last quarter, so further readings inside it do nothing. Readings arrive only
 * after the listener is enabled.
 */
package com.dalsazo.selfie.app;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device rotation in quarters (0, 90, 180, 270). When the quarter changes, the
 * registered views are turned to stay upright and the listeners get the new degree.
 */
public class RotateViewListener extends OrientationEventListener {
    private List<View> mViews = new ArrayList<>();
    private List<RotateListener> mRotateListeners = new ArrayList<>();
    /**
     * -1 matches no quarter, so the first known reading always notifies.
     */
    private int mDegree = -1;

    public RotateViewListener(Context context) {
        super(context);
    }

    public void setView(View view) {
        mViews.add(view);
    }

    public void addRotateListener(RotateListener rotateListener) {
        mRotateListeners.add(rotateListener);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds to the nearest quarter: 44 gives 0, 46 gives 90, and 316 gives 360, which the
        // modulo turns back to 0.
        int degree = ((orientation + 45) / 90 * 90) % 360;
        if (degree == mDegree) {
            return;
        }
        mDegree = degree;
        for (View view : mViews) {
            view.setRotation(-degree);
        }
        for (RotateListener rotateListener : mRotateListeners) {
            rotateListener.onRotate(degree);
        }
    }

    public interface RotateListener {
        void onRotate(int degree);
    }
}
