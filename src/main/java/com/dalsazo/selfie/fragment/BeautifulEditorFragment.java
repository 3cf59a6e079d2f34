/*
 * Shows a stepped slider for one beauty effect, either whitening or smoothing, chosen by the type
 * given at construction. Each slide sends the slider position straight to the matching
 * PhotoEditorActivity setter. The apply and cancel icons call the host's apply and cancel methods,
 * and both icons fade in on resume.
 */
package com.dalsazo.selfie.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsazo.selfie.PhotoEditorActivity;
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.appview.rsv.RangeSliderView;

@SuppressLint("ValidFragment")
public class BeautifulEditorFragment extends Fragment {
    private RangeSliderView rsv_bar;
    private TextView tvNameBeautifull;
    private ImageView cancelicon, applyicon;
    private PhotoEditorActivity photoEditorActivity;
    /**
     * 0 selects whitening and 1 smoothing; any other value leaves the label at its layout text and
     * makes sliding do nothing.
     */
    private int type = 0;

    /**
     * The no-argument form keeps type 0, so an instance built this way edits whitening.
     */
    public BeautifulEditorFragment() {
    }

    @SuppressLint("ValidFragment")
    public BeautifulEditorFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beautifull, container, false);
        rsv_bar = rootView.findViewById(R.id.rsv_bar);
        tvNameBeautifull = rootView.findViewById(R.id.tvNameBeautifull);
        cancelicon = rootView.findViewById(R.id.cancelicon);
        applyicon = rootView.findViewById(R.id.applyicon);

        if (type == 0)
            tvNameBeautifull.setText("Whitening");
        else if (type == 1)
            tvNameBeautifull.setText("Smoothing");


        applyicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoEditorActivity.applyBeautifull();
            }
        });

        cancelicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoEditorActivity.cancelBeautifull();
            }
        });

        // linePos is the step index reported by RangeSliderView and is passed on unscaled; the
        // type test runs on every slide, so one fragment only ever drives one effect.
        rsv_bar.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int linePos) {
                if (type == 0)
                    photoEditorActivity.setBeautifullWhitening(linePos);
                else if (type == 1)
                    photoEditorActivity.setBeautifullSmoothing(linePos);

            }
        });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both icons share one animation instance, and its end handler makes them visible and
        // clears their animations.
        Animation animFadein = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_distor);

        animFadein.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                applyicon.setVisibility(View.VISIBLE);
                cancelicon.clearAnimation();
                cancelicon.setVisibility(View.VISIBLE);
                applyicon.clearAnimation();

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        cancelicon.startAnimation(animFadein);
        applyicon.startAnimation(animFadein);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than PhotoEditorActivity leaves photoEditorActivity null, and the click
        // and slide handlers would then throw.
        if (context instanceof PhotoEditorActivity) {
            photoEditorActivity = (PhotoEditorActivity) context;
        }
    }
}
