/*
 * Displays one local image file and sets it as the system wallpaper on a tap. onCreate reads the
 * path from the intent, loads the image center-cropped, and wires the tv_set_wall_paper text to
 * setWallPaper. setWallPaper decodes the file and reports the outcome with a toast.
 */
package com.Belnomex.wallpaper.dashboard;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.StringUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import org.parceler.Parcels;

/**
 * Shows a local image, whose path comes Parcels-wrapped under "image_path", and sets it as the device wallpaper.
 */
public class ShowWallPaperActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.f2)
    FrameLayout frameLayout;
    @BindView(R.id.tv_set_wall_paper)
    TextView textView;

    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_wall_paper);
        ButterKnife.bind(this);
        statusBarColorChanges();
        // The extra must be present and hold a Parcels-wrapped String. The path is kept in
        // imagePath for setWallPaper.
        imagePath = Parcels.unwrap(getIntent().getParcelableExtra(StringUtils.IMAGE_URI_PATH));
        Glide.with(this).load(new File(imagePath)).centerCrop().into(imageView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallPaper();
            }
        });
    }

    void setWallPaper() {
        try {
            // The file is decoded again on each tap, not reused from the image on screen. An
            // IOException from setBitmap shows the failure toast instead of the success one.
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(imagePath));
            Toast.makeText(this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
        }
    }
}
