/*
 * Shows category names as cards, highlights the selected one, and tells the hosting HomeActivity
 * when a different category is picked. Selection is kept in a parallel list of Boolean flags, one
 * per category. A tap rewrites that list so only the tapped index is true, then redraws every row.
 * A separate throttle method lets callers ignore taps that arrive within 1500 ms of an accepted
 * one.
 */
package com.Belnomex.wallpaper.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.dashboard.HomeActivity;
import com.Belnomex.wallpaper.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private ArrayList<Category> getCategoryList = new ArrayList<>();
    private ArrayList<Boolean> getClickValues = new ArrayList<>();
    /**
     * Index of the last category reported; it starts at -1, so the first tap on any row is always
     * reported.
     */
    private int currentPosition = -1;
    private Context context;
    /**
     * Forces a highlight on the first row this adapter binds, only once per adapter instance.
     */
    private boolean isFirstTimeCall = true;

    /**
     * context must be a HomeActivity, because a tap on a new category casts it to report the
     * choice.
     */
    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores both lists as given. clickValue must have at least as many entries as categories, or
     * binding a row throws IndexOutOfBoundsException.
     */
    public void setData(ArrayList<Category> categories, ArrayList<Boolean> clickValue) {
        getCategoryList = categories;
        getClickValues = clickValue;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.categoryName.setText(getCategoryList.get(position).getName());

        if (getClickValues.get(position)) {
            holder.categoryLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorSky));
        } else {
            holder.categoryLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorBlack));
        }

        // This runs after the flag check, so the first bound row is highlighted even when its flag
        // is false; later rebinds of that row follow the flag.
        if (isFirstTimeCall) {
            holder.categoryLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorSky));
            isFirstTimeCall = false;
        }
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getCategoryList.size(); i++) {
                    if (position == i) {
                        getClickValues.set(i, true);
                    } else {
                        getClickValues.set(i, false);
                    }
                }
                // All rows redraw before the same-position check, so tapping the row that is
                // already selected still refreshes the colours but skips the activity call.
                notifyDataSetChanged();
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                ((HomeActivity) context).clickPositionDataUpdate(getCategoryList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCategoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category)
        TextView categoryName;
        @BindView(R.id.ll_category_layout)
        CardView categoryLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    private boolean processExecuting = false;

    /**
     * Returns true, then blocks further calls for 1500 ms: a second call 500 ms later returns
     * false, and one at 1600 ms returns true. The Handler uses the calling thread's Looper, so
     * call this on a thread that has one, such as the main thread.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        }, 1500);
        return true;
    }
}
