/*
 * Builds the camera screen's bottom controls and routes each button to MainActivity: the sticker
 * dialog, the shutter, and the effect and collage panels. The album button opens the gallery
 * through AppUltils. On every resume the shutter button grows from half to full size about its
 * centre.
 */
package com.dalsazo.selfie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dalsazo.selfie.MainActivity;
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.utils.AnimationApp;
import com.dalsazo.selfie.utils.AppUltils;

public class FragmentShot extends Fragment {
    private ImageView btnShot, btnAlbum, btnEffect, insertSticker, btnCollage;
    /**
     * Set only in onAttach when the host is MainActivity; every click handler except the album one
     * calls through it.
     */
    private MainActivity mainactivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shot, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        insertSticker = rootView.findViewById(R.id.insertSticker);
        btnEffect = rootView.findViewById(R.id.btnEffect);
        btnShot = rootView.findViewById(R.id.btnShot);
        btnAlbum = rootView.findViewById(R.id.btnAlbum);
        btnCollage = rootView.findViewById(R.id.btnCollage);
        insertSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainactivity.showDialogSticker();

            }
        });

        btnShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("SHOT", "SHTTING");
                // The shutter animation calls endShrink first, to prepare the shot, and then
                // endSpring, to take it; this order lets the shot be set up before capturing.
                AnimationApp.setShotCamera(btnShot, new AnimationApp.AnimationCallback() {
                    @Override
                    public void endShrink() {
                        mainactivity.prepareShot();
                    }

                    @Override
                    public void endSpring() {
                        mainactivity.shoot();
                    }
                });
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other buttons, this one needs only the hosting activity, not
                // MainActivity.
                AppUltils.openGallery(getActivity());

            }
        });
        btnEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mainactivity.opentEffectFragment();
            }
        });
        btnCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mainactivity.opentCollageFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scales x and y from 0.5 to 1 with the pivot at half the view's own width and height, so
        // the button grows from its centre.
        Animation anim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // fillAfter holds the full-size frame after the 900 ms run; the end listener then clears
        // the animation, leaving the button at its normal size.
        anim.setFillAfter(true);
        anim.setDuration(900);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnShot.clearAnimation();
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btnShot.startAnimation(anim);
    }


    /**
     * Runs when the fragment attaches; mainactivity stays null under any other host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity)
            mainactivity = (MainActivity) activity;
    }
}
