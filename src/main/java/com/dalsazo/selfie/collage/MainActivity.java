/*
 * Sets up a screen that shows a collage thumbnail. It sizes a 3:4 area from the display width and
 * prepares a stroke paint, plus an overlay bitmap with its canvas. It builds the Style1 layout at
 * that size and at double size, then adds an ImageView showing CollageThumb's rendered bitmap to
 * the root layout.
 */
package com.dalsazo.selfie.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.template.Style1;
import com.dalsazo.selfie.collage.view.CollageItem;
import com.dalsazo.selfie.collage.view.CollageThumb;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    Canvas canvas;

    Bitmap bmOverlay;

    private Paint mPaint;

    private int strokew=10;

    ImageView imageshot;

    int VW,VH;

    List<CollageItem> collageList=new ArrayList<>();

    Collage collage;

    Collage collageTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        //가로:높이 = 3:4
        VW = displaymetrics.widthPixels;
        // Height follows the 3:4 ratio with integer math, e.g. a 1080-pixel-wide display gives
        // 1080*4/3 = 1440.
        VH = VW * 4 / 3;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //라인 및 테두리 설정
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#fafafa"));
        mPaint.setStrokeWidth(strokew);
        // The canvas below draws into this bitmap, so the bitmap has to be created first.
        bmOverlay = Bitmap.createBitmap(VW, VH, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmOverlay);
        collage= Style1.getPath(VW,VH);
        // This is the same layout at twice the view size, so every path coordinate, origin and
        // cell size is doubled.
        collageTouch=Style1.getPath(VW*2,VH*2);
        imageshot = new ImageView(this);
        ((ViewGroup) findViewById(R.id.rootStick)).addView(imageshot);
        imageshot.setImageBitmap(CollageThumb.renderbitmap(MainActivity.this,0,2,"#fafafa"));
        imageshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
