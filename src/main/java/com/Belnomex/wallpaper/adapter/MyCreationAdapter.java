/*
 * Shows local image files in a grid and opens the one that is tapped. Each position binds the path
 * at that index and loads the file center-cropped. A tap hands the path to the hosting
 * BaseActivity's checkAndOpenWallpaper with WALLPAPER_SCREEN.
 */
package com.Belnomex.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.dashboard.BaseActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the downloaded wallpapers, given as absolute file paths.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    private Context context;
    /**
     * Absolute file paths, kept by reference; the item count follows the list's size.
     */
    private ArrayList<String> imageList;

    public MyCreationAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wall_paper, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture it. Each bind sets a fresh listener, so a
        // recycled view opens the path of its current position.
        final String path = imageList.get(position);
        Glide.with(context).load(new File(path)).centerCrop().into(holder.imageView);
        // The cast requires the adapter's context to be a BaseActivity; any other context throws
        // ClassCastException on a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).checkAndOpenWallpaper(BaseActivity.NextOpenActivityType.WALLPAPER_SCREEN, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills imageView through the matching _ViewBinding class; the returned unbinder is
            // not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
