/*
 * Drives the warp tool of PhotoEditorActivity. A seek bar centred at 175 turns its offset from the
 * centre into a warp strength, and two buttons pick the flip direction. Cancel reloads the warp
 * and recentres the bar, while apply closes the menu. The four buttons are hidden on pause and
 * faded back in on resume.
 */
package com.dalsazo.selfie.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalsazo.selfie.PhotoEditorActivity;
import com.dalsazo.selfie.R;

public class DistortFragment extends Fragment {
    SeekBar seekBar;
    ImageView btndistorverti,btndistorhozi,btndistorcancel,btndistorapply;
    private int seekmax=350;
    /**
     * The midpoint of 0 to 350 is the neutral position; after the division by ten in
     * onProgressChanged, strengths run from (0-175)/10 = -17 to (350-175)/10 = 17.
     */
    private int seekcenter=175;

    PhotoEditorActivity photoEditorActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_distortion, container, false);
        seekBar=rootView.findViewById(R.id.seekbar);
        btndistorhozi=rootView.findViewById(R.id.btndistorhozi);
        btndistorverti=rootView.findViewById(R.id.btndistorverti);
        btndistorapply=rootView.findViewById(R.id.btndistorapply);
        btndistorcancel=rootView.findViewById(R.id.btndistorcancel);

        seekBar.setMax(seekmax);
        seekBar.setProgress(seekcenter);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags reach setWarp; the programmatic recentring in cancel and
                // restartSeekbar reports fromUser false and so sends nothing. Integer division
                // truncates toward zero: progress 200 gives (200-175)/10 = 2, and 170 gives -5/10
                // = 0.
                if(b)
                    photoEditorActivity.setWarp((i-seekcenter)/10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btndistorhozi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btndistorhozi sends 0 and btndistorverti sends 1.
                photoEditorActivity.setFlipWarp(0);
            }
        });
        btndistorverti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditorActivity.setFlipWarp(1);
            }
        });
        btndistorcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditorActivity.reloadWarp();
                seekBar.setProgress(seekcenter);
            }
        });
        btndistorapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditorActivity.closeMenu();
            }
        });
        return rootView;
    }
    /**
     * Puts the bar back at the centre without changing the warp, since this setProgress is not a
     * user change; the check skips the call when the bar is already there. seekBar is assigned
     * only in onCreateView, so the view must exist first.
     */
    public void restartSeekbar() {
        if (seekBar.getProgress() != seekcenter)
            seekBar.setProgress(seekcenter);
    }

    /**
     * Hiding the buttons here pairs with onResume, which fades them in and makes them visible
     * again when the animation ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        btndistorverti.setVisibility(View.GONE);
        btndistorhozi.setVisibility(View.GONE);
        btndistorcancel.setVisibility(View.GONE);
        btndistorapply.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Animation animFadein = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_distor);

        animFadein.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                btndistorverti.setVisibility(View.VISIBLE);
                btndistorverti.clearAnimation();
                btndistorhozi.setVisibility(View.VISIBLE);
                btndistorhozi.clearAnimation();
                btndistorapply.setVisibility(View.VISIBLE);
                btndistorapply.clearAnimation();
                btndistorcancel.setVisibility(View.VISIBLE);
                btndistorcancel.clearAnimation();



            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        btndistorverti.startAnimation(animFadein);
        btndistorhozi.startAnimation(animFadein);
        btndistorcancel.startAnimation(animFadein);
        btndistorapply.startAnimation(animFadein);

    }
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof PhotoEditorActivity) {
            photoEditorActivity = (PhotoEditorActivity) context;
        }
    }
}
