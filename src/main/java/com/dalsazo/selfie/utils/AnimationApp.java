package com.dalsazo.selfie.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations used by the camera screen.
 */
public class AnimationApp {

    /**
     * Shows the view, fades it out, leaves it GONE and then calls endAnimate().
     */
    public static void showhideAnimationLoadView(View view, AnimationShowCallback animationShowCallback) {
        // No delay; the fade starts at once.
        fadeOut(view, 0, animationShowCallback);
    }

    /**
     * Shows the view (the filter name) for a moment, then fades it out and leaves it GONE.
     */
    public static void showhideAnimation(View view) {
        // The view stays fully shown for 700 ms, then fades for 800 ms.
        fadeOut(view, 700, null);
    }

    private static void fadeOut(final View view, long startOffset, final AnimationShowCallback animationShowCallback) {
        // The view is set VISIBLE first so the fade shows even when it was GONE.
        view.setVisibility(View.VISIBLE);
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setStartOffset(startOffset);
        anim.setDuration(800);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the view would jump back to full opacity when the animation
                // ends. Setting it GONE here prevents that flash.
                view.setVisibility(View.GONE);
                // showhideAnimation passes null, so the callback is optional.
                if (animationShowCallback != null) {
                    animationShowCallback.endAnimate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    /**
     * Makes the view VISIBLE and slides it up from its own height below.
     */
    public static void slideToTop(View view) {
        view.setVisibility(View.VISIBLE);
        // The Y delta goes from 1 to 0 of the view's own height, so the view ends in its laid-out
        // place.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * Slides the view down out of sight. It is set GONE at once, so callers see it closed; the
     * parent still draws a child that has a running animation, so the slide stays visible.
     */
    public static void slideToBottom(View view) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * Spins the view around its centre until clearAnimation() is called on it.
     */
    public static void rotateAnimation(View view) {
        Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        // The spin only stops when clearAnimation() is called on the view.
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }

    /**
     * Shrinks the shutter and calls endShrink(), then springs it back and calls endSpring().
     */
    public static void setShotCamera(final View view, final AnimationCallback animationCallback) {
        Animation shrink = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(100);
        // fillAfter holds the shutter at 0.8 until the spring replaces it. Without it the shutter
        // would snap to full size between the two animations.
        shrink.setFillAfter(true);
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // endShrink runs before the spring starts, while the shutter is still small.
                animationCallback.endShrink();
                // The spring starts at 0.8, the scale the shrink left, so there is no jump.
                Animation spring = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spring.setDuration(250);
                // OvershootInterpolator briefly passes scale 1 before settling.
                spring.setInterpolator(new OvershootInterpolator());
                spring.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // endSpring runs once the shutter is back at full size.
                        animationCallback.endSpring();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(spring);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shrink);
    }

    public interface AnimationShowCallback {
        void endAnimate();
    }

    public interface AnimationCallback {
        void endShrink();

        void endSpring();
    }
}
