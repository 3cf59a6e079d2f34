/*
 * Watches touch actions only to drive a view-property animation, then passes every event to
 * ImageView, so pressed state and clicks work as usual. Down starts a short decelerating shrink.
 * Up or cancel starts a longer overshooting return, which replaces the shrink if it is still
 * running.
 */
package com.dalsazo.selfie.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

/**
 * The shutter button: shrinks a little while pressed and springs back when released. Clicks are
 * still handled by ImageView.
 */
public class ElasticImageView extends ImageView {
    private static final float PRESSED_SCALE = 0.9f;

    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100)
                        .setInterpolator(new DecelerateInterpolator());
                break;
            // Cancel is grouped with up, so a gesture taken over by a parent still restores full
            // size.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(250)
                        .setInterpolator(new OvershootInterpolator());
                break;
        }
        return super.onTouchEvent(event);
    }
}
