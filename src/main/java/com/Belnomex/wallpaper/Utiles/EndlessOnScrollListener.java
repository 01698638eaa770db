/*
 * Signals when a vertically scrolling RecyclerView can no longer scroll down, so subclasses can
 * load more items in onScrolledToEnd.
 */
package com.Belnomex.wallpaper.Utiles;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessOnScrollListener.class.getSimpleName();

    /**
     * The bottom check runs on every scroll callback, so onScrolledToEnd can fire several times
     * while the list stays at its end; subclasses should ignore repeat calls during a load.
     */
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        if (!rv.canScrollVertically(1)) {
            onScrolledToEnd();
        }
    }

    public abstract void onScrolledToEnd();
}
