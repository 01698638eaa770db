/*
 * Shows apps as rows with an icon, the name in upper case, a download count and a rating, and
 * opens an app's URL when its row is tapped. The list given to the constructor is used directly,
 * so later changes to it appear after a notify call. A tap first checks for a connection, then
 * reports the app name to the hosting AppStoreActivity, then starts a view intent.
 */
package com.Belnomex.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.Belnomex.wallpaper.dashboard.AppStoreActivity;
import com.Belnomex.wallpaper.model.AppCenter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppStoreNewestAdapter extends RecyclerView.Adapter<AppStoreNewestAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<AppCenter> newestAppsList = new ArrayList<>();
    /**
     * context must be an AppStoreActivity, because the click handler casts it to report events;
     * any other Context fails with a ClassCastException on the first tap.
     */
    public AppStoreNewestAdapter(Context context, ArrayList<AppCenter> newestList) {
        this.context = context;
        newestAppsList = newestList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.appstore_newest_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Glide.with(context).load(newestAppsList.get(position).getImage_path()).into(holder.appImageView);
        holder.appNameTextView.setText(newestAppsList.get(position).getName().toUpperCase());
        // A download value of 5000 is shown as "DOWNLOADS: 5000+".
        holder.downloadTextView.setText("DOWNLOADS: "+newestAppsList.get(position).getDownloads() + "+");
        holder.rateTextView.setText("RATING: "+newestAppsList.get(position).getRating());

        // Only the last row hides its separator. Other rows show it again, since a holder can be
        // recycled from the last row.
        if (position == newestAppsList.size()-1){
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }
        // The listener keeps the position given at bind time. If items are inserted or removed
        // without a rebind, a tap uses that old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap shows a short message and neither records the event
                // nor opens the URL.
                if (!Utiles.isConnectingToInternet(context)) {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((AppStoreActivity) context).sendEvent(newestAppsList.get(position).getName());
                String url = newestAppsList.get(position).getUrl();
                // The system chooses which app handles the parsed URL; if none can, startActivity
                // throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return newestAppsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView appImageView;
        @BindView(R.id.app_name)
        TextView appNameTextView;
        @BindView(R.id.tv_download)
        TextView downloadTextView;
        @BindView(R.id.app_rate)
        TextView rateTextView;
        @BindView(R.id.separator)
        View separatorView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
