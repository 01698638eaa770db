/*
 * Shows a preview of the image named by the "image_path" extra and, when the set-wallpaper text is
 * tapped, passes a local copy of it to ShowWallPaperActivity. init looks in the external download
 * directory for a file with the same name and records the result in isPathAlreadyDownload and
 * getExitPath. If no copy was found, the tap opens a progress dialog and downloadFile fetches the
 * image with PRDownloader, opening the next screen from the completion callback. setAdDialog must
 * run before any tap, since the tap handler and the download callbacks use the views it finds
 * inside the dialog.
 */
package com.Belnomex.wallpaper.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;

import org.parceler.Parcels;

public class SetWallPaperActivity extends BaseActivity
{
    /**
     * Set only by isAlreadyDownloaded, which init calls once; the tap handler reads it to choose
     * between opening getExitPath and downloading.
     */
    boolean isPathAlreadyDownload;
    /**
     * getPath is the incoming extra, getExitPath the absolute path of a matching local file, and
     * savePath the path built after a finished download.
     */
    String savePath, getPath, getExitPath;
    /**
     * Id returned by PRDownloader.download, kept so onDestroy can cancel that download.
     */
    int fileDownloadingId;
    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.ib_back)
    ImageView backImage;
    @BindView(R.id.tv_set_wall_paper)
    TextView textView;
    /**
     * These dialog views are found by setAdDialog and stay null until it has run.
     */
    TextView adText, adShowText;
    Dialog processDialog;
    ImageView crossImageIcon;
    ImageView staticImage;
    ProgressBar downloadProgressBar;
    @OnClick(R.id.ib_back)
    void onClick() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wall_paper);
        ButterKnife.bind(this);
        // init fills the lookup state and setAdDialog the dialog views, both before the listener
        // below can read them.
        init();
        setAdDialog();
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Both branches set the dialog views to their downloading state, even the one that
                // never shows the dialog.
                downloadProgressBar.setVisibility(View.VISIBLE);
                staticImage.setVisibility(View.GONE);
                if(isPathAlreadyDownload)
                {
                    openWallPaperScreen(getExitPath);
                }
                else
                {
                    showProgressDialog();
                    downloadFile(getPath);
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A running download must not call back, or open a screen from, a finished activity.
        PRDownloader.cancel(fileDownloadingId);
    }

    void init()
    {
        statusBarColorChanges();
        getPath = getIntent().getStringExtra("image_path");
        // Without the extra the lookup is skipped, so the flag keeps its default false.
        if (getPath != null)
        {
            isAlreadyDownloaded(getPath);
        }
        Glide.with(this).load(getPath).centerCrop().into(imageView);
    }
    public void showProgressDialog()
    {
        processDialog.show();
    }
    void setAdDialog()
    {
        processDialog = new Dialog(SetWallPaperActivity.this);
        processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processDialog.setContentView(R.layout.dialog_ad_show);
        // Back presses and outside touches do not close the dialog; only the cross icon does.
        processDialog.setCancelable(false);
        adText = processDialog.findViewById(R.id.tv_ad_text);
        adShowText = processDialog.findViewById(R.id.tv_ad_show);
        crossImageIcon = processDialog.findViewById(R.id.iv_cross);
        downloadProgressBar = processDialog.findViewById(R.id.progressBar);
        staticImage=processDialog.findViewById(R.id.iv_static_image);
        // setProgressTintList is available from API 21 (Lollipop), so older devices keep the
        // default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            downloadProgressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));

        crossImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
            }
        });
    }
    public void hideProgressDialog()
    {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }
    public void downloadFile(final String url)
    {
        // The timeouts are in milliseconds, so 300000 allows five minutes each for connecting and
        // reading.
        final PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(300000)
                .setConnectTimeout(300000)
                .build();
        // The downloader is initialised again with this config on every download.
        PRDownloader.initialize(getApplicationContext(), config);
        final String dirPath=Utiles.getExternalDirectoryPath(SetWallPaperActivity.this);
        // The last path segment becomes the local file name, e.g. ".../img/sky.jpg" gives
        // "sky.jpg". isAlreadyDownloaded() matches on this same name.
        final String filePath = new File(url).getName();
        fileDownloadingId = PRDownloader.download(url, dirPath, filePath)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel()
                    {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Closing the dialog with the cross does not stop the download (leaving
                        // the screen does). Progress is just no longer drawn.
                        if (processDialog == null || !processDialog.isShowing()) {
                            return;
                        }
                        // Multiplying before dividing keeps integer division from flooring to
                        // zero, e.g. 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        downloadProgressBar.setProgress((int) progressPercent);
                    }
                })
                .start(new OnDownloadListener()
                {
                    @Override
                    public void onDownloadComplete() {
                        Log.e("onSuccess: ", "");
                        try
                        {
                            // The directory and name are joined with no separator, so this path
                            // relies on dirPath ending in one, e.g. "/dir/" + "sky.jpg".
                            savePath=dirPath+ filePath;
                            Toast.makeText(SetWallPaperActivity.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();
                            // If the user closed the dialog with the cross, this reset is skipped;
                            // the next tap sets the visibility again anyway.
                            if (processDialog != null && processDialog.isShowing())
                            {
                                hideProgressDialog();
                                staticImage.setVisibility(View.VISIBLE);
                                downloadProgressBar.setVisibility(View.GONE);
                                downloadProgressBar.setProgress(0);
                            }
                            // The show screen opens whether or not the dialog was still open.
                            openWallPaperScreen(savePath);
                        } catch (Error e) {
                            Log.e("IOEXCEPTION: ", e.toString());
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (processDialog != null && processDialog.isShowing()) {
                            hideProgressDialog();
                            downloadProgressBar.setVisibility(View.GONE);
                            staticImage.setVisibility(View.VISIBLE);
                        }
                        // The failure toast appears even when the dialog was already closed.
                        Toast.makeText(SetWallPaperActivity.this, "Downloading failed", Toast.LENGTH_SHORT).show();
                        Log.e("Failed Download:++++", error.toString());
                    }
                });
    }
    public void openWallPaperScreen(String filePath) {
        Intent intent = new Intent(this, ShowWallPaperActivity.class);
        // The extra is sent as a Parceler wrapper, not as a plain String like the "image_path"
        // extra read in init.
        intent.putExtra("image_path", Parcels.wrap(filePath));
        startActivity(intent);
    }
    public boolean isAlreadyDownloaded(String getImagePath)
    {
        // Only the last name segment is compared, so any URL ending in "sky.jpg" matches a local
        // "sky.jpg", whatever its host or folders.
        String getFileName = new File(getImagePath).getName();
        File downloadFolder = new File(Utiles.getExternalDirectoryPath(this));
        File[] files = downloadFolder.listFiles();
        try
        {
            // Exceptions raised here are logged and the method falls through to report no match.
            if (downloadFolder.exists()) {
                for (File f : files) {
                    if (getFileName.equals(f.getName())) {
                        getExitPath=f.getAbsolutePath();
                        isPathAlreadyDownload = true;
                        // The first file with a matching name wins and the scan stops.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
        }
        isPathAlreadyDownload = false;
        return false;
    }
}
