/*
 * Runs a full-screen selfie camera screen. The live, filtered preview is drawn by an MHCameraView
 * and driven through a MagicEngine, with stickers, a ruler grid and capture controls layered over
 * it. Capture goes from shoot() through an optional AlarmShot countdown to takePicture().
 * takePicture() either draws the shot into the current slot of a collage bitmap or merges it with
 * the sticker layer and saves it to the pictures folder. The click, touch and seek listeners all
 * work on a shared set of mode fields: timer seconds, aspect ratio, collage style and slot, open
 * menu, render-in-progress flag and front-camera flag. Setup must run in this order: layout, view
 * wiring, engine construction, then layout sizing and restoring saved button states.
 */
package com.dalsazo.selfie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dalsazo.selfie.adapter.FilterAdapter;
import com.dalsazo.selfie.app.Constant;
import com.dalsazo.selfie.app.Constants;
import com.dalsazo.selfie.app.RotateViewListener;
import com.dalsazo.selfie.app.ScreenShott;
import com.dalsazo.selfie.appview.ElasticImageView;
import com.dalsazo.selfie.appview.MHCameraView;
import com.dalsazo.selfie.appview.MagicToast;
import com.dalsazo.selfie.appview.RulerView;
import com.dalsazo.selfie.camera.CameraEngine;
import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.template.TemplateHelper;
import com.dalsazo.selfie.collage.view.CollageItem;
import com.dalsazo.selfie.collage.view.CollageThumb;
import com.dalsazo.selfie.filter.FilterTypeHelper;
import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.fragment.CollageFragment;
import com.dalsazo.selfie.fragment.FilterFragmentMain;
import com.dalsazo.selfie.render.AsynShoot;
import com.dalsazo.selfie.render.RenderPhoto;
import com.dalsazo.selfie.utils.AlarmShot;
import com.dalsazo.selfie.utils.AnimationApp;
import com.dalsazo.selfie.utils.AppListener;
import com.dalsazo.selfie.utils.AppUltils;
import com.dalsazo.selfie.utils.DialogUltil;
import com.dalsazo.selfie.utils.SharedprefManager;
import com.dalsazo.selfie.view.BubbleInputDialog;
import com.dalsazo.selfie.view.BubbleTextView;
import com.dalsazo.selfie.view.StickerView;
import com.lib.rose.hope.comon.ConnectionNet;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that owns the camera preview and every capture control; its public methods and the
 * public onFilterChangeListener field can be called from outside the activity.
 */
public class MainActivity extends AppCompatActivity {
    private MHCameraView cameraView;
    private BubbleInputDialog mBubbleInputDialog;
    private ImageView switchCamera, btnMore, insertSticker, btnflash, btnEffect, turnRulerGrid, conshot;
    private ElasticImageView btnShot;
    private SharedprefManager sharedprefManager;
    private ImageView btnTimershot, btnAlbum, btnCollage, btnChangeRatio, touchtoshoot, btnQuality;
    private RelativeLayout rootStick, loadlayout;
    /**
     * Countdown length in seconds before a shot; 0 shoots at once. The timer button cycles it 0 →
     * 3 → 5 → 10 → 15 → 0.
     */
    private int timershot = 0;
    /**
     * X positions of the last ACTION_DOWN and ACTION_UP on the preview, compared to detect a
     * horizontal swipe.
     */
    private float touchcamX1, touchcamX2;
    /**
     * Index into Constants.types of the active filter. A swipe can briefly push it to -1 or
     * filterSize, and switchFilterTo wraps it back into range.
     */
    private int currentFilter = 0;
    private RotateViewListener mRotateListener = null;
    private TextView tvFilterName;
    private FrameLayout bottombar;
    private TableLayout layoutShot;
    private SeekBar seekbar_bightness;
    private LinearLayout layoutmore;
    private int screenH, screenW;
    private RulerView rulerlayout;
    /**
     * Set while a capture is pending, so shoot() ignores further taps, key presses or touch-shots
     * until the save path clears it.
     */
    private Boolean isRender = false;

    private RelativeLayout mContentRootView;

    /**
     * Sticker views in the order they were added; onTop moves one to the end of this list.
     */
    private ArrayList<View> mViews;
    /**
     * Size of rootStick, read once the window has focus and used as the layout size of every new
     * sticker.
     */
    public int FramesW;
    public int FramesH;

    private boolean isFrontCam = false;
    /**
     * Index of the next collage slot to fill; reset to 0 whenever a collage is set or removed.
     */
    public int collagePosition = 0;
    Canvas canvas;
    /**
     * When set, a swipe or the back key only restores the hidden preview controls through
     * ResumeView instead of changing the filter or leaving the menu.
     */
    private boolean isShowPhoto = false;
    /**
     * Preview aspect mode: 0 is 4:3 (height = width × 4 / 3), 1 is square; the ratio button
     * toggles between the two.
     */
    private int RatioCamera = 0;
    /**
     * Active collage template style, or -1 when shots are saved as single photos rather than
     * placed into a collage.
     */
    private int collageStyle = -1;
    private StickerView mCurrentView;
    private MagicEngine magicEngine;
    private ImageView imgThumCollage;

    /**
     * Pixel size of the collage output frame, taken from the camera picture size in
     * setCollageToCamera.
     */
    private int firtFarmW, firtFarmH;
    private ImageView progressbar;
    /**
     * Offscreen ARGB_8888 bitmap that accumulates collage slots; canvas draws into it and it is
     * saved once the last slot is filled.
     */
    Bitmap bmOverlay;
    /**
     * Number of available filters; switchFilterTo wraps indexes against it.
     */
    private int filterSize = Constants.types.length;
    /**
     * Which bottom-bar panel is open: -1 none, 0 collage, 1 effect. Tapping the button of the
     * panel already open closes it.
     */
    private int menuposition = -1;
    /**
     * Latest rotation reported by RotateViewListener, passed to RenderPhoto.CamRotate for each
     * shot; stays -1 until the first report.
     */
    private int dgress = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Full screen plus keep-screen-on, so the preview is not dimmed or locked during a
        // countdown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Screen pixel size drives caculateLayout, switchRatio and the swipe threshold in the
        // touch listener.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenH = displaymetrics.heightPixels;
        screenW = displaymetrics.widthPixels;

        rootStick = findViewById(R.id.rootStick);
        sharedprefManager = new SharedprefManager(MainActivity.this);
        ConnectionNet.runSer(MainActivity.this);

        initView();
        // The engine is built only after initView because it needs cameraView; prepareView then
        // relies on both the engine and the found views.
        MagicEngine.Builder builder = new MagicEngine.Builder();
        magicEngine = builder.build(cameraView);
        prepareView();
    }

    /**
     * Finds all views and attaches their listeners; every handler reads or writes the shared mode
     * fields above instead of holding its own state.
     */
    private void initView() {
        layoutShot = findViewById(R.id.layoutShot);
        cameraView = findViewById(R.id.glsurfaceview_camera);

        mRotateListener = new RotateViewListener(this);
        tvFilterName = findViewById(R.id.tvFilterName);
        bottombar = findViewById(R.id.bottombar);
        seekbar_bightness = findViewById(R.id.seekbar_bightness);
        layoutmore = findViewById(R.id.layoutmore);
        loadlayout = findViewById(R.id.loadlayout);

        btnMore = findViewById(R.id.btnMore);
        rulerlayout = findViewById(R.id.rulerlayout);//ruler
        touchtoshoot = findViewById(R.id.touchtoshoot);//touchtoshot

        btnflash = findViewById(R.id.btnflash);// btnflash
        turnRulerGrid = findViewById(R.id.turnRulerGrid);//turnRulerGrid
        btnTimershot = findViewById(R.id.btnTimershot);//btnTimer
        btnChangeRatio = findViewById(R.id.btnChangeRatio);//btnratio
        conshot = findViewById(R.id.conshot);//conshot
        progressbar = findViewById(R.id.progressbar);

        turnRulerGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only visibility; prepareShot hides the ruler and ResumeView and onResume
                // show it again regardless of this toggle.
                if (rulerlayout.getVisibility() == View.VISIBLE) {
                    rulerlayout.setVisibility(View.GONE);
                } else {
                    rulerlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        //sticker
        insertSticker = findViewById(R.id.insertSticker);//sticker
        btnEffect = findViewById(R.id.btnEffect);//btnEffect
        btnShot = findViewById(R.id.btnShot);//btnSHOT
        btnAlbum = findViewById(R.id.btnAlbum);//album
        btnCollage = findViewById(R.id.btnCollage);//collage

        switchCamera = findViewById(R.id.switchCamera);//switch Camera
// rotete rlayout
        mRotateListener.addRotateListener(new RotateViewListener.RotateListener() {
            @Override
            public void onRotate(int degree) {
                dgress = degree;
            }
        });
        mRotateListener.setView(btnMore);
        mRotateListener.setView(btnCollage);
        mRotateListener.setView(btnAlbum);
        mRotateListener.setView(btnShot);
        mRotateListener.setView(btnEffect);
        mRotateListener.setView(insertSticker);
        mRotateListener.setView(btnChangeRatio);
        mRotateListener.setView(touchtoshoot);
        mRotateListener.setView(btnTimershot);
        mRotateListener.setView(btnflash);
        mRotateListener.setView(conshot);
        mRotateListener.setView(turnRulerGrid);
        mRotateListener.setView(switchCamera);

        // Orientation updates start here and are stopped with disable() in onDestroy.
        mRotateListener.enable();
        conshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the given web page in whatever app handles ACTION_VIEW for that URI.
                String url = "https://policy.example/android-privacy-policy/";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        insertSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSticker();
            }
        });

        btnShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("SHOT", "SHTTING");
                shoot();
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUltils.openGallery(MainActivity.this);
            }
        });
        btnEffect.setOnClickListener(new View.OnClickListener() {//opent Effect
            @Override
            public void onClick(View v) {
                opentEffectFragment();
            }
        });
        btnCollage.setOnClickListener(new View.OnClickListener() {//opent Collage
            @Override
            public void onClick(View v) {
                opentCollageFragment();
            }
        });

        //photo
        mContentRootView = findViewById(R.id.layoutcamera);
        mViews = new ArrayList<>();
        mBubbleInputDialog = new BubbleInputDialog(this);
        // When the bubble dialog completes, its text is written into the BubbleTextView it was
        // opened for.
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View bubbleTextView, String text) {
                ((BubbleTextView) bubbleTextView).setText(text);
            }
        });
        switchCamera.setOnClickListener(new View.OnClickListener() {//opent Switch camera
            @Override
            public void onClick(View view) {
                // The engine switches the physical camera and isFrontCam mirrors it; takePicture
                // uses isFrontCam to rotate the shot and to disable flash.
                magicEngine.switchCamera();
                isFrontCam = !isFrontCam;
                AnimationApp.showhideAnimationLoadView(loadlayout, new AnimationApp.AnimationShowCallback() {
                    @Override
                    public void endAnimate() {

                    }
                });
            }
        });


        btnChangeRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 4:3 and square. The icon shows the mode that a tap will switch to:
                // the 1x1 icon appears after leaving 4:3, and the reverse.
                if (RatioCamera == 0) {
                    RatioCamera = 1;
                    switchRatio(1);
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.btn_ratio_1x1, btnChangeRatio);
                } else if (RatioCamera == 1) {
                    RatioCamera = 0;
                    switchRatio(0);
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.btn_ratio_4x3, btnChangeRatio);
                }
            }
        });
        btnflash.setOnClickListener(new View.OnClickListener() {//opent FLash camera
            @Override
            public void onClick(View v) {
                // The flash preference is stored in SharedprefManager, so it outlives the
                // activity; prepareView restores the matching icon at startup.
                if (sharedprefManager.getStateFlash()) {
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_flash_off, btnflash);
                    sharedprefManager.setStateFlash(false);
                    MagicToast.showInfo(MainActivity.this, getString(R.string.flashlightoff));

                }
                else {
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_flash_auto, btnflash);
                    sharedprefManager.setStateFlash(true);
                    MagicToast.showInfo(MainActivity.this, getString(R.string.flashlighton));

                }
            }
        });


        mContentRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handles sticker deselection on ACTION_DOWN and, on ACTION_UP, either
                // touch-to-shoot or a filter swipe.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        // The start X is stored for comparison on ACTION_UP.
                        touchcamX1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // With touch-to-shoot enabled, any tap on the preview shoots, and swipes
                        // no longer change the filter.
                        if (sharedprefManager.getStateTouchToShoot()) {
                            prepareShot();
                            shoot();
                        } else {
                            touchcamX2 = event.getX();
                            // sqrt of the squared difference is the absolute horizontal distance.
                            // For example, on a 1080-px-wide screen the threshold is 1080 / 2.5 =
                            // 432, so the finger must travel more than 432 px.
                            int scale = (int) Math.sqrt((touchcamX1 - touchcamX2) * (touchcamX1 - touchcamX2));
                            // A rightward swipe (up X greater than down X) steps back one filter;
                            // a leftward swipe steps forward.
                            if (touchcamX1 < touchcamX2 && scale > screenW / 2.5) {
                                if (isShowPhoto) {
                                    ResumeView();
                                } else {
                                    currentFilter--;
                                    switchFilterTo(currentFilter);
                                }
                            } else if (touchcamX1 > touchcamX2 && scale > screenW / 2.5) {
                                if (isShowPhoto) {
                                    ResumeView();
                                } else {
                                    currentFilter++;
                                    switchFilterTo(currentFilter);
                                }
                            }
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which Android requires for the listener to
                // receive the later ACTION_UP.
                return true;
            }

        });

        seekbar_bightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the camera light; programmatic progress changes
                // are ignored.
                if (fromUser) {
                    magicEngine.setCameraLight(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fades the extra-options panel in when it is hidden and out when it is shown;
                // clearing the animation at the end leaves the view in its final visibility state.
                if (layoutmore.getVisibility() == View.GONE) {
                    Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_label);
                    layoutmore.setVisibility(View.VISIBLE);
                    animFadein.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layoutmore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    layoutmore.startAnimation(animFadein);
                } else {
                    layoutmore.setVisibility(View.GONE);
                    Animation animFadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_label);
                    animFadeout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            layoutmore.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layoutmore.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    layoutmore.startAnimation(animFadeout);
                }
            }
        });
        touchtoshoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored like the flash setting, so the touch listener and prepareView read the
                // same preference.
                if (sharedprefManager.getStateTouchToShoot()) {
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_touch_shot, touchtoshoot);
                    sharedprefManager.setStateTouchToShoot(false);
                    MagicToast.showInfo(MainActivity.this, getString(R.string.touchtoshotoff));
                } else {
                    AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_touch_shot_sel, touchtoshoot);
                    sharedprefManager.setStateTouchToShoot(true);
                    MagicToast.showInfo(MainActivity.this, getString(R.string.touchtoshoton));
                }
            }
        });

        btnTimershot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon for each step is set together with the new value, so the button always
                // shows the delay that shoot() will use.
                switch (timershot) {
                    case 0:
                        AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_timer_3s, btnTimershot);
                        timershot = 3;
                        break;
                    case 3:
                        AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_timer_5s, btnTimershot);
                        timershot = 5;
                        break;
                    case 5:
                        AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_timer_10s, btnTimershot);
                        timershot = 10;
                        break;
                    case 10:
                        AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_timer_15s, btnTimershot);
                        timershot = 15;
                        break;
                    case 15:
                        AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_timer_off, btnTimershot);
                        timershot = 0;
                        break;
                }
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // View sizes are only known after layout, so they are read here rather than in onCreate;
        // addStickerView sizes stickers with these values.
        FramesW = rootStick.getWidth();
        FramesH = rootStick.getHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the controls and preview hidden by onPause or by prepareShot.
        seekbar_bightness.setVisibility(View.VISIBLE);
        rulerlayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);

        AnimationApp.showhideAnimationLoadView(loadlayout, new AnimationApp.AnimationShowCallback() {
            @Override
            public void endAnimate() {
            }
        });

    }

    @Override
    protected void onPause() {
        Log.v("CAMERAACTIVITY", "onPause");
        // Hiding the GL preview while paused; onResume makes it visible again.
        cameraView.setVisibility(View.GONE);
        super.onPause();

    }

    @Override
    protected void onStop() {
        Log.v("CAMERAACTIVITY", "onPause");
        cameraView.setVisibility(View.GONE);
        super.onStop();
    }

    /**
     * Returns to the other camera if the front one was active, then releases the engine camera and
     * the CameraEngine camera, stops orientation updates and tears down the view. cameraView is
     * null afterwards, so nothing may use it after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFrontCam) {
            magicEngine.switchCamera();
        }
        Log.v("CAMERAACTIVITY", "onDestroy");
        cameraView.setVisibility(View.GONE);
        magicEngine.releaseCamera();
        CameraEngine.releaseCamera();
        mRotateListener.disable();
        cameraView.DestroyCamera();
        cameraView = null;
    }


    /**
     * Either volume key triggers a shot and back is routed to onBackPressed. Returning true for
     * every key means the system never handles any key that reaches this method, such as a volume
     * change.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            shoot();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            shoot();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back first dismisses the photo-shown state, then an open bottom panel, and only then asks
     * whether to exit.
     */
    @Override
    public void onBackPressed() {
        if (isShowPhoto) {
            ResumeView();
        } else if (bottombar.getVisibility() == View.VISIBLE) {
            closeMenu();
        } else {

            DialogUltil.showDialogExit(MainActivity.this, getString(R.string.doyouwantexit), new DialogUltil.ExitDialogListener() {
                @Override
                public void clickOk() {
                    finish();
                }

                @Override
                public void clickCancel() {

                }
            });

        }
    }

    /**
     * Sizes the preview area, sets the beauty level on the engine and restores button icons from
     * the saved preferences.
     */
    private void prepareView() {
        caculateLayout();
        magicEngine.setBeautyLevel(5);
        if (sharedprefManager.getStateTouchToShoot()) {
            AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_touch_shot_sel, touchtoshoot);
        }
        if (sharedprefManager.getStateFlash()) {
            AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_btn_flash_auto, btnflash);

        }
        if (sharedprefManager.getStateConShot()) {

            AppUltils.changeImageDrawable(getApplicationContext(), R.drawable.preview_ic_conshot_on, conshot);
        }
    }

    /**
     * Integer arithmetic: screenW × 4 / 3 truncates before Math.round. For example, a 1080 × 1920
     * screen gives a preview of 1080 × 1440 and a shot bar of 1920 − 54 − 1440 = 426 px.
     */
    public void caculateLayout() {
        int heightLayoutShot = screenH - 54 - Math.round(screenW * 4 / 3);
        rootStick.getLayoutParams().width = screenW;
        rootStick.getLayoutParams().height = Math.round(screenW * 4 / 3);
        cameraView.getLayoutParams().width = screenW;
        cameraView.getLayoutParams().height = Math.round(screenW * 4 / 3);
        layoutShot.getLayoutParams().height = heightLayoutShot;
        layoutShot.requestLayout();
        rootStick.requestLayout();
        cameraView.requestLayout();
    }


    /**
     * Replaces whatever fragment is in the bottombar container, so only one panel exists at a
     * time.
     */
    public void selectFrag(Fragment fr) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.bottombar, fr, "Exsticker_FRAGMENT");
        fragmentTransaction.commit();
    }

    /**
     * Opens the filter panel with the current filter index, or closes it if it is already open;
     * the collage icon is reset because both panels share the bottom bar.
     */
    public void opentEffectFragment() {

        if (menuposition != 1) {
            menuposition = 1;
            selectFrag(new FilterFragmentMain(currentFilter, 0, 0));
            AnimationApp.slideToTop(bottombar);
            AppUltils.changeImageDrawable(this, R.drawable.preview_ic_collague, btnCollage);
            AppUltils.changeImageDrawable(this, R.drawable.pic_btn_effect_ac, btnEffect);

        } else {
            menuposition = -1;
            AnimationApp.slideToBottom(bottombar);
            AppUltils.changeImageDrawable(this, R.drawable.pic_btn_effect, btnEffect);

        }
    }

    /**
     * Only slides the bar away and clears menuposition; the fragment stays in the container until
     * the next selectFrag.
     */
    public void closeMenu() {
        menuposition = -1;
        AnimationApp.slideToBottom(bottombar);
    }

    /**
     * Same open/close toggle as the effect panel. The bar is made visible before sliding in and
     * the collage fragment receives the current style.
     */
    public void opentCollageFragment() {
        if (menuposition != 0) {
            bottombar.setVisibility(View.VISIBLE);
            menuposition = 0;

            AppUltils.changeImageDrawable(this, R.drawable.preview_ic_collague_ac, btnCollage);
            AppUltils.changeImageDrawable(this, R.drawable.pic_btn_effect, btnEffect);
            selectFrag(new CollageFragment(collageStyle));
            AnimationApp.slideToTop(bottombar);
        } else {

            menuposition = -1;
            AnimationApp.slideToBottom(bottombar);
            AppUltils.changeImageDrawable(this, R.drawable.preview_ic_collague, btnCollage);

        }

    }

    /**
     * Wraps out-of-range indexes: filterSize becomes 0 and -1 becomes filterSize − 1. It then
     * shows the filter name, applies the filter and stores the wrapped index back, so
     * currentFilter is in range again after a swipe.
     */
    public void switchFilterTo(int position) {
        if (position > filterSize - 1) {
            position = 0;
        } else if (position < 0) {
            position = filterSize - 1;
        }
        tvFilterName.setText(getText(FilterTypeHelper.FilterType2Name((Constants.types[position]))));
        AnimationApp.showhideAnimation(tvFilterName);
        magicEngine.setFilter(Constants.types[position], getApplication());
        currentFilter = position;
        Log.v("Switchfilter", "==> " + currentFilter);
    }

    /**
     * Ends the photo-shown state and brings back the brightness bar and ruler that prepareShot
     * hid.
     */
    private void ResumeView() {
        isShowPhoto = false;
        seekbar_bightness.setVisibility(View.VISIBLE);
        rulerlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides overlays and takes the current sticker out of edit mode before capture, so the edit
     * frame does not appear in the merged image.
     */
    public void prepareShot() {
        layoutmore.setVisibility(View.GONE);
        seekbar_bightness.setVisibility(View.GONE);
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        rulerlayout.setVisibility(View.GONE);
    }


    /**
     * The isRender check drops repeated requests while a shot is pending. With a timer, AlarmShot
     * reports each remaining second through tvFilterName and calls takePicture when time is up.
     */
    public void shoot() {
        if (!isRender) {
            isRender = true;
            if (timershot == 0) {
                takePicture();
            } else {
                AlarmShot alarmShot = new AlarmShot(timershot, new AlarmShot.CallBackTimeAlarmShot() {
                    @Override
                    public void count(int time) {
                        Log.v("Dem nguoc shoot", "time " + time);
                        tvFilterName.setVisibility(View.VISIBLE);
                        tvFilterName.setText(String.valueOf(time));
                    }

                    @Override
                    public void timeUp() {
                        tvFilterName.setVisibility(View.GONE);
                        takePicture();
                    }
                });
                alarmShot.startAlarmShot();
            }
        }
    }

    /**
     * Only sticker choices are acted on; choosing a bubble does nothing.
     */
    public void showDialogSticker() {
        DialogUltil.showDialogSticker(MainActivity.this, new DialogUltil.StickerSellect() {
            @Override
            public void chooseSticker(String path) {
                addStickerView(path);
            }

            @Override
            public void chooseBubble(String path) {

            }
        });

    }

    /**
     * Creates a sticker from the chosen path, adds it to rootStick at the FramesW × FramesH size,
     * records it in mViews and makes it the one being edited.
     */
    private void addStickerView(String path) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(path);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                rootStick.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is never null here, since every sticker becomes the current one
                // when it is added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {

                // Moves the sticker to the end of mViews unless it is already last; only the list
                // order changes here.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);

            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = FramesW;
        lp.height = FramesH;

        rootStick.addView(stickerView, lp);
        mViews.add(stickerView);

        setCurrentEdit(stickerView);

    }

    /**
     * Exactly one sticker is in edit mode: the previous one is switched off before the new one is
     * switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Shows the spinner, dims the shot button and hides overlays. The flash is used only with the
     * rear camera and the flash preference on. The engine then returns the frame to the callback
     * below.
     */
    private void takePicture() {
        isRender = true;
        progressbar.setVisibility(View.VISIBLE);
        AnimationApp.rotateAnimation(progressbar);
        btnShot.setAlpha(0.3f);
        prepareShot();

        if (!isFrontCam && sharedprefManager.getStateFlash()) {
            CameraEngine.setFlashLight(true);
        } else {
            CameraEngine.setFlashLight(false);
        }
        magicEngine.savePicture(new AppListener() {
            @Override
            public void shooter(Bitmap outputBitmap) {
                // The raw frame is rotated to match the camera facing and the last device
                // rotation.
                Bitmap shotImage = RenderPhoto.CamRotate(outputBitmap, isFrontCam, dgress);
                if (RatioCamera == 1) {
                    // In square mode the shot is center-cropped to width × width. For example, a
                    // 1080 × 1440 shot becomes 1080 × 1080.
                    shotImage = AppUltils.scaleCenterCrop(shotImage, shotImage.getWidth(), shotImage.getWidth());
                }
                // Collage mode: the controls are re-enabled right away, the shot is drawn into the
                // current slot of bmOverlay, and the thumbnail moves on to highlight the next
                // slot.
                if (collageStyle > -1) {
                    Collage collage = TemplateHelper.getCollageInfo(collageStyle, firtFarmW, firtFarmH);
                    int sizepath = collage.getmListPath().size();
                    progressbar.setVisibility(View.GONE);
                    progressbar.clearAnimation();
                    btnShot.setAlpha(1f);
                    isRender = false;
                    if (collagePosition < sizepath) {
                        imgThumCollage.setImageBitmap(CollageThumb.renderbitmap(getBaseContext(), collageStyle, collagePosition + 1, "#fafafa"));
                        // The slot's path, inner size and position come from the template at the
                        // same collagePosition index, so all three lists must have at least
                        // sizepath entries.
                        CollageItem collageItems = new CollageItem(getApplication(), collage.getmListPath().get(collagePosition), firtFarmW, firtFarmH, collage.getInsideSize().get(collagePosition), collage.getPoint().get(collagePosition), shotImage);
                        canvas.drawBitmap(collageItems.drawBitmap(), new Matrix(), null);
                        canvas.setBitmap(bmOverlay);
                        Log.e("Collage", "Chup toi" + CameraEngine.getPictureSize().width + " cac " + CameraEngine.getPictureSize().height);
                    }
                    // After the last slot is drawn, the full overlay is saved and CollageActivity
                    // is started with its file path ("CPATH") and the style ("pathstyle"); collage
                    // mode is then reset.
                    if (collagePosition == sizepath - 1) {
                        Log.e("Collage", "sa and ve");
                        rootStick.removeView(imgThumCollage);
                        ScreenShott.getInstance().saveScreenshotToPicturesFolder(getBaseContext(), bmOverlay, "CacheCollage", true, new ScreenShott.Succesfull() {
                            @Override
                            public void result(File path) {
                                Intent intentsharefile = new Intent(MainActivity.this, CollageActivity.class);
                                Bundle bdl = new Bundle();
                                bdl.putString("CPATH", String.valueOf(path));
                                bdl.putInt("pathstyle", collageStyle);
                                intentsharefile.putExtra("MyPackage", bdl);
                                startActivity(intentsharefile);
                                removeCollageCamera();
                                ResumeView();
                            }
                        });
                        //save va ve
                    }
                    // Moves on to the next slot after each shot in collage mode.
                    collagePosition++;
                } else {
                    // Single-photo mode: AsynShoot receives the sticker container and the shot and
                    // returns a merged bitmap, which is saved. Only once saving finishes are
                    // isRender and the shot button restored.
                    AsynShoot asynShoot = new AsynShoot(getBaseContext(), rootStick, shotImage, new AsynShoot.ShotCompleted() {
                        @Override
                        public void Done(Bitmap mbitmap) {
                            ScreenShott.getInstance().saveScreenshotToPicturesFolder(getBaseContext(), mbitmap, Constant.DEFAUFILENAME, true, new ScreenShott.Succesfull() {
                                @Override
                                public void result(File path) {
                                    isShowPhoto = true;
                                    isRender = false;
                                    btnShot.setAlpha(1f);
                                    ResumeView();
                                    // If the preference is on, the saved file opens in
                                    // PhotoEditorActivity, with its path under "pathfile" inside
                                    // the "extrane" bundle.
                                    if (sharedprefManager.getStateConShot()) {
                                        Intent inntent = new Intent(getApplicationContext(), PhotoEditorActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("pathfile", path.toString());
                                        inntent.putExtra("extrane", bundle);
                                        startActivity(inntent);
                                    }
                                    progressbar.setVisibility(View.GONE);
                                    progressbar.clearAnimation();

                                }
                            });
                        }
                    });
                    asynShoot.execute();
                }

            }
        });


    }

    /**
     * Public callback for the filter list; a chosen position goes through switchFilterTo, so it is
     * wrapped and shown like a swipe.
     */
    public FilterAdapter.onFilterChangeListener onFilterChangeListener = new FilterAdapter.onFilterChangeListener() {
        @Override
        public void onFilterChanged(MagicFilterType filterType, int positionfilter) {
            switchFilterTo(positionfilter);
        }
    };

    /**
     * Resizes the preview and sticker area and tells CameraEngine the new ratio. Square mode uses
     * screenW × screenW; 4:3 mode uses the same height as caculateLayout.
     */
    public void switchRatio(int ratio) {

        AnimationApp.showhideAnimationLoadView(loadlayout, new AnimationApp.AnimationShowCallback() {
            @Override
            public void endAnimate() {
            }
        });
        RatioCamera = ratio;
        if (ratio == 1) {
            rootStick.getLayoutParams().width = screenW;
            rootStick.getLayoutParams().height = screenW;
            cameraView.getLayoutParams().width = screenW;
            cameraView.getLayoutParams().height = screenW;
            cameraView.requestLayout();
            rootStick.requestLayout();
            CameraEngine.setRatioCamera(1);
        } else {
            rootStick.getLayoutParams().width = screenW;
            rootStick.getLayoutParams().height = Math.round(screenW * 4 / 3);
            cameraView.getLayoutParams().width = screenW;
            cameraView.getLayoutParams().height = Math.round(screenW * 4 / 3);
            rootStick.requestLayout();
            cameraView.requestLayout();
            CameraEngine.setRatioCamera(0);
        }
        Log.v("Switch Camera", " ratio " + ratio);
    }

    /**
     * Starts a collage: resets the slot index, makes a new output bitmap and canvas, replaces any
     * earlier thumbnail and closes the menu. The next shots then fill slots through takePicture.
     */
    public void setCollageToCamera(int collageStyle) {
        collagePosition = 0;
        // The picture size's height becomes the frame width and its width the frame height, so a
        // landscape picture size gives a portrait frame.
        firtFarmW = CameraEngine.getPictureSize().height;
        firtFarmH = CameraEngine.getPictureSize().width; /* co the dong thia chuyen chieu*/
        bmOverlay = Bitmap.createBitmap(firtFarmW, firtFarmH, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmOverlay);


        if (imgThumCollage != null) {
            rootStick.removeView(imgThumCollage);
        }
        this.collageStyle = collageStyle;
        caculaFarmCollage(collagePosition);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The slot thumbnail is a fixed 130 × 174 px, centered in rootStick, and first shows slot
        // 0.
        params.width = 130;
        params.height = 174;
        imgThumCollage = new ImageView(this);
        imgThumCollage.setImageBitmap(CollageThumb.renderbitmap(MainActivity.this, collageStyle, 0, "#fafafa"));
        rootStick.addView(imgThumCollage, params);

        closeMenu();
    }

    /**
     * Leaves collage mode, so the next shot takes the single-photo path in takePicture.
     */
    public void removeCollageCamera() {
        collageStyle = -1;
        collagePosition = 0;
        rootStick.removeView(imgThumCollage);
    }

    public void caculaFarmCollage(int numberINdex) {

    }

}
