/*
 * Shows apps as tiles tinted from a repeating set of translucent colours, each with an icon and a
 * name, and opens an app's URL when its tile is tapped. The colour list is built once in the
 * constructor and indexed by position. A tap checks for a connection, reports the app name to the
 * hosting AppStoreActivity, then starts a view intent.
 */
package com.Belnomex.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.Belnomex.wallpaper.dashboard.AppStoreActivity;
import com.Belnomex.wallpaper.model.AppCenter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppStorePopularAdapter extends RecyclerView.Adapter<AppStorePopularAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> adapterColorList = new ArrayList<>();
    private ArrayList<AppCenter> popularAppsList = new ArrayList<>();
    /**
     * context must be an AppStoreActivity, because the click handler casts it; any other Context
     * type fails on the first tap.
     */
    public AppStorePopularAdapter(Context context, ArrayList<AppCenter> popularList) {
        this.context = context;
        popularAppsList = popularList;
        adapterBorderColor();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.appstore_popular_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Position 7 gives index 7 % 30 = 7, which is the third colour. Since the list repeats
        // five colours, position p always gets colour p % 5.
        holder.backgroundView.setCardBackgroundColor(Color.parseColor(adapterColorList.get(position % adapterColorList.size())));
        Glide.with(context).load(popularAppsList.get(position).getImage_path()).into(holder.appImageView);
        holder.appNameTextView.setText(popularAppsList.get(position).getName());

        // position is fixed when the row is bound, so a tap after inserts or removes that did not
        // trigger a rebind uses that earlier index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utiles.isConnectingToInternet(context)) {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((AppStoreActivity) context).sendEvent(popularAppsList.get(position).getName());
                String url = popularAppsList.get(position).getUrl();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            }
        });
    }

    /**
     * Adds the same five colours six times, for 30 entries. Each is an eight-digit hex value with
     * alpha first, and all share the alpha 0x66, so every tile is equally translucent.
     */
    private void adapterBorderColor() {
        for (int position = 0; position <= 5; position++) {
            adapterColorList.add("#6676CE44");
            adapterColorList.add("#66FA5D92");
            adapterColorList.add("#6628B0F2");
            adapterColorList.add("#66F98D5E");
            adapterColorList.add("#669488E9");
        }
    }

    @Override
    public int getItemCount() {
        return popularAppsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_bg)
        CardView backgroundView;
        @BindView(R.id.iv_app_icon)
        ImageView appImageView;
        @BindView(R.id.app_name)
        TextView appNameTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
