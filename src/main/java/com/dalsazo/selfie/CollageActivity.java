package com.dalsazo.selfie;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

/**
 * Shows the collage that MainActivity saved. The bundle "MyPackage" holds CPATH, the saved file,
 * and pathstyle, the template index.
 */
public class CollageActivity extends AppCompatActivity {
    private ImageView collageImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageImage = findViewById(R.id.collage_image);

        // The starting intent has to carry the "MyPackage" bundle; without it the next line
        // throws.
        Bundle bundle = getIntent().getBundleExtra("MyPackage");
        String path = bundle.getString("CPATH");
        Log.v("CollageActivity", "path " + path + " style " + bundle.getInt("pathstyle"));
        // decodeFile returns null for a missing or unreadable file, and the view is then left
        // empty.
        collageImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
