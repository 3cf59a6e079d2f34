/*
 * Hosts the photo editor's brightness, saturation and contrast controls, with one seek bar shared
 * by all three. Tapping a row picks which value the bar edits. setChangeIcon records the chosen
 * option, swaps the row icons, and loads that option's range and last value into the bar. When the
 * user lets go of the bar, the value is stored in the matching field and sent to the host
 * PhotoEditorActivity. Apply and cancel are passed to the host, and the two buttons fade in each
 * time the fragment resumes.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsazo.selfie.PhotoEditorActivity;
import com.dalsazo.selfie.R;
import com.dalsazo.selfie.utils.AppUltils;

@SuppressLint("ValidFragment")
public class AdjustFragment extends Fragment {
    private View rootView;
    private SeekBar seekBarOption;
    private LinearLayout ly_brightness, ly_constrast, ly_staturation;
    private ImageView btn_brightness, btn_constrast, btn_staturation;
    private ImageView apply, cancel;
    private TextView opt_name;
    private PhotoEditorActivity photoEditorActivity;
    /**
     * setChangeIcon gives brightness a range of 0 to 510, so the default 255 is its midpoint;
     * saturation and contrast run 0 to 200, with 100 as the midpoint.
     */
    private int brightness = 255;
    private int constrast = 100;
    private int staturation = 100;
    private int blur = 0;
    /**
     * Selects which value the bar edits: 0 is saturation, 1 brightness and 2 contrast. Starting at
     * 1 makes brightness the first option shown.
     */
    private int sellect_option = 1;

    public AdjustFragment() {
    }

    /**
     * Seeds the three stored values so the bar opens at these positions rather than at the
     * midpoints; the argument order is brightness, saturation, contrast.
     */
    @SuppressLint("ValidFragment")
    public AdjustFragment(int brightness, int staturation, int constrast) {
        this.brightness = brightness;
        this.staturation = staturation;
        this.constrast = constrast;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adjust, container, false);
        opt_name = rootView.findViewById(R.id.adjustname);
        seekBarOption = rootView.findViewById(R.id.seekbarAdjust);
        btn_brightness = rootView.findViewById(R.id.btn_brightness);
        btn_constrast = rootView.findViewById(R.id.btn_constrast);
        btn_staturation = rootView.findViewById(R.id.btn_staturation);

        ly_constrast = rootView.findViewById(R.id.ly_constrast);
        ly_staturation = rootView.findViewById(R.id.ly_staturation);
        ly_brightness = rootView.findViewById(R.id.ly_brightness);
        apply = rootView.findViewById(R.id.apply);
        cancel = rootView.findViewById(R.id.cancel);
        // photoEditorActivity is set only when the host is a PhotoEditorActivity; under any other
        // host these clicks throw a NullPointerException.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditorActivity.applyAdjust();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditorActivity.cancelAdjust();
            }
        });
        ly_constrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeIcon(2);
            }
        });
        ly_brightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeIcon(1);
            }
        });
        ly_staturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeIcon(0);
            }
        });
        // Must run after the views are looked up, because it writes to opt_name, the icons and the
        // bar; it shows the current option with its range and stored value.
        setChangeIcon(sellect_option);
        seekBarOption.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The host is told only on release, so one drag gives one image update; the
            // setProgress calls in setChangeIcon are not touches and send nothing here.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Reads the bar's final progress, which already lies in the selected option's
                // range; for example, a brightness drag released at 300 stores 300 in brightness
                // and passes 300 to setBrightnessImage.
                switch (sellect_option) {
                    case 0:
                        staturation = seekBar.getProgress();
                        photoEditorActivity.setStaturationImage(staturation);
                        break;
                    case 1:

                        brightness = seekBar.getProgress();
                        photoEditorActivity.setBrightnessImage(brightness);
                        break;
                    case 2:
                        constrast = seekBar.getProgress();
                        photoEditorActivity.setConstrastImage(constrast);
                        break;

                }

            }
        });
        return rootView;
    }


    /**
     * Both buttons run one shared animation instance, and its end handler makes them visible and
     * clears their animations.
     */
    @Override
    public void onResume() {
        super.onResume();
        Animation animFadein = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_distor);

        animFadein.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                apply.setVisibility(View.VISIBLE);
                apply.clearAnimation();
                cancel.setVisibility(View.VISIBLE);
                cancel.clearAnimation();

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        apply.startAnimation(animFadein);
        cancel.startAnimation(animFadein);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhotoEditorActivity) {
            photoEditorActivity = (PhotoEditorActivity) context;
        }
    }

    /**
     * Switching saves nothing itself: each value was stored when its drag ended, so coming back to
     * an option restores the bar to that value.
     */
    private void setChangeIcon(int option) {
        sellect_option = option;
        switch (option) {
            case 0:
                opt_name.setText("Staturation");
                AppUltils.changeImageDrawable(getContext(), R.drawable.staturationa, btn_staturation);
                AppUltils.changeImageDrawable(getContext(), R.drawable.brightness, btn_brightness);
                AppUltils.changeImageDrawable(getContext(), R.drawable.contrast, btn_constrast);
                seekBarOption.setMax(200);
                seekBarOption.setProgress(staturation);
                break;
            case 1:
                opt_name.setText("Brightness");
                AppUltils.changeImageDrawable(getContext(), R.drawable.staturation, btn_staturation);
                AppUltils.changeImageDrawable(getContext(), R.drawable.brightnessa, btn_brightness);
                AppUltils.changeImageDrawable(getContext(), R.drawable.contrast, btn_constrast);
                // The max is set before the progress because setProgress clamps to the current
                // max; with the bar still at 200 from another option, restoring brightness 255
                // first would be cut to 200.
                seekBarOption.setMax(510);
                seekBarOption.setProgress(brightness);
                break;
            case 2:
                opt_name.setText("Constrast");
                AppUltils.changeImageDrawable(getContext(), R.drawable.staturation, btn_staturation);
                AppUltils.changeImageDrawable(getContext(), R.drawable.brightness, btn_brightness);
                AppUltils.changeImageDrawable(getContext(), R.drawable.contrasta, btn_constrast);
                seekBarOption.setMax(200);
                seekBarOption.setProgress(constrast);
                break;
        }
    }
}
