/*
 * Shows remote wallpapers in a grid with ad rows mixed in, and picks the row layout by item type.
 * updateList swaps in the caller's list, and setNativeAd replaces each null slot in that same list
 * with the loaded ad. Because the list is shared by reference, those replacements are also seen by
 * whoever passed it in. A wallpaper tap records its URL on HomeActivity and then branches on
 * whether it was already downloaded.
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
import com.Belnomex.wallpaper.dashboard.HomeActivity;
import com.Belnomex.wallpaper.model.WallPaperClass;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper grid. An item is a WallPaperClass or an ad slot, which holds null until a native ad has loaded.
 */
public class WallPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_WALLPAPER = 0;
    private static final int TYPE_AD = 1;

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first updateList.
     */
    private List<Object> items = new ArrayList<>();

    public WallPaperAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference.
     */
    public void updateList(List<Object> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Fills the ad slots that were added while no native ad had loaded.
     */
    public void setNativeAd(NativeAd nativeAd) {
        // Every null entry gets the same NativeAd instance, and entries that already hold an ad
        // are left alone. With no nulls, only the redraw happens.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) {
                items.set(i, nativeAd);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a WallPaperClass counts as an ad, null included. For example,
        // [wall, wall, wall, wall, null] gives the types 0, 0, 0, 0, 1.
        return items.get(position) instanceof WallPaperClass ? TYPE_WALLPAPER : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            // Ad rows get a bare holder with no binding, so onBindViewHolder leaves them as they
            // were inflated.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_native_ad, parent, false)) {
            };
        }
        return new MyViewHolder(inflater.inflate(R.layout.adapter_wall_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Only wallpaper rows get this far, so the cast holds. The path is a URL that Glide loads
        // directly.
        final String path = ((WallPaperClass) items.get(position)).getImage_path();
        Glide.with(context).load(path).centerCrop().into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the adapter's context to be a HomeActivity; the selected URL is stored
                // on it before either branch runs.
                HomeActivity homeActivity = (HomeActivity) context;
                homeActivity.setSelectedUri(path);
                // A copy already downloaded is opened; otherwise the ad dialog offers the download.
                if (homeActivity.isAlreadyDownloaded(path)) {
                    homeActivity.showInterstitialAd();
                } else {
                    homeActivity.showProgressDialog();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
