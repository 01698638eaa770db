package com.Belnomex.wallpaper.dashboard;

import android.widget.TextView;

import com.Belnomex.wallpaper.AppTestSupport;
import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.model.WallPaperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): the server stand-in, then the app from its launcher, and
 * what the home screen shows once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + AppTestSupport.startServer());
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        AppTestSupport.await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() > 0
                && home.categoryAdapter.getItemCount() > 0);
        System.out.println("Categories:");
        for (int i = 0; i < home.categoryAdapter.getItemCount(); i++) {
            TextView name = AppTestSupport.itemAt(home.categoryRecycleView, i).findViewById(R.id.tv_category);
            System.out.println("  " + name.getText());
        }
        System.out.println("Wallpapers:");
        for (Object item : home.recyclerViewItems) {
            System.out.println("  " + (item instanceof WallPaperClass ? ((WallPaperClass) item).getImage_path() : "[ad slot]"));
        }
    }
}
