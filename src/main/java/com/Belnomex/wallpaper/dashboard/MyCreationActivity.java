/*
 * Lists the files in the app's external directory and shows them in a two-column grid, or a "no
 * downloads" message when there are none. On create, init runs the steps in order: it collects the
 * absolute paths into getAllList, attaches the grid adapter to that same list, and then picks
 * which view to show from the list's size. It also loads a banner ad, and the back icon closes the
 * screen.
 */
package com.Belnomex.wallpaper.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.Belnomex.wallpaper.adapter.MyCreationAdapter;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    @BindView(R.id.rv_wall_paper)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_download)
    TextView noDownloadText;
    @BindView(R.id.av_banner)
    AdView bannerAdView;
    GridLayoutManager gridLayoutManager;
    MyCreationAdapter myCreationAdapter;
    /**
     * Filled once by getImageList and passed as the adapter's data, so it must hold the paths
     * before checkVisibility reads it.
     */
    ArrayList<String> getAllList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        statusBarColorChanges();
        // Runs before checkVisibility so the empty check sees the collected paths rather than the
        // initial empty list.
        getImageList();
        checkVisibility(getAllList);
        loadBannerAds(bannerAdView);
    }

    public void checkVisibility(ArrayList<String> getAllList) {
        // Exactly one of the grid and the message is visible; with zero files the grid is removed
        // from layout (GONE), not just hidden.
        if (getAllList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDownloadText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDownloadText.setVisibility(View.GONE);
        }
    }

    void getImageList() {
        File file = new File(Utiles.getExternalDirectoryPath(MyCreationActivity.this));
        File[] allfile = file.listFiles();
        // Any exception while collecting paths is logged and swallowed, so the screen still gets
        // its adapter with whatever paths were added before it.
        try {
            if (file.exists()) {
                for (File fl : allfile) {
                    getAllList.add(fl.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
        }
        setLayoutManager();
    }

    void setLayoutManager() {
        // Two columns scrolling vertically, not reversed: for example, five files fill three rows
        // as 2, 2 and 1.
        gridLayoutManager = new GridLayoutManager(MyCreationActivity.this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        myCreationAdapter = new MyCreationAdapter(MyCreationActivity.this, getAllList);
        recyclerView.setAdapter(myCreationAdapter);
    }

    @OnClick(R.id.iv_back)
    void onClickBackIcon() {
        finish();
    }
}
