/*
 * Exercises the launcher activity, HomeActivity, against the local test server. It covers
 * application start-up, the category and wallpaper grids, the offline layout, connectivity after
 * destroy, and switching category. Tests rely on await, which advances the main looper until a
 * condition holds, because Retrofit answers are posted back to the main thread.
 */
package com.Belnomex.wallpaper.dashboard;

import static com.Belnomex.wallpaper.AppTestSupport.await;
import static com.Belnomex.wallpaper.AppTestSupport.itemAt;
import static com.Belnomex.wallpaper.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.Belnomex.wallpaper.AppTestSupport;
import com.Belnomex.wallpaper.WallPaperApplication;
import com.Belnomex.wallpaper.model.WallPaperClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Must run before launch so that the home screen's Retrofit client uses the server's
        // address.
        AppTestSupport.startServer();
    }

    @Test
    public void startsTheApplicationThenTheHomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WallPaperApplication);
        // The application is expected to have set its static accountProvider before any activity
        // starts.
        assertTrue(WallPaperApplication.accountProvider != null);
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        assertEquals("Version 1.0.9", home.versionName.getText().toString());
    }

    @Test
    public void browsesTheCategoriesAndTheHorrorWallpapersWithAnAdSlotAtEveryFifthPlace() throws Exception {
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        // Seven items are six horror wallpapers plus one ad slot; three categories come from the
        // server's data.
        await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() == 7
                && home.categoryAdapter.getItemCount() == 3);

        assertEquals("horror", categoryName(home, 0));
        assertEquals("space", categoryName(home, 2));
        for (int i = 0; i < 7; i++) {
            Object item = home.recyclerViewItems.get(i);
            // Position 4, after four wallpapers, holds null. That is an ad slot whose native ad
            // has not loaded, which WallPaperAdapter draws as an ad row.
            if (i == 4) assertNull(item);
            else assertTrue(((WallPaperClass) item).getImage_path().contains("/wallpapers/horror/"));
        }
        assertEquals(View.VISIBLE, home.mainLayout.getVisibility());
    }

    @Test
    public void offlineShowsTheNoInternetLayout() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before launch makes the home screen show its offline layout
        // and never create the wallpaper adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        await(() -> home.noInternetLinearLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.mainLayout.getVisibility());
        assertNull(home.wallPaperAdapter);
    }

    @Test
    public void aDestroyedHomeScreenIsNoLongerToldOfConnectivity() throws Exception {
        ActivityController<HomeActivity> controller = AppTestSupport.launch();
        HomeActivity home = controller.get();
        await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() == 7);
        // The screen is destroyed before the broadcast, so the offline layout would appear only if
        // it still handled connectivity changes.
        controller.pause().stop().destroy();

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The layout still being GONE shows that the broadcast went unhandled.
        assertEquals(View.GONE, home.noInternetLinearLayout.getVisibility());
    }

    @Test
    public void tappingACategoryRefillsTheGridWithIt() throws Exception {
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() == 7
                && home.categoryAdapter.getItemCount() == 3);

        // Category 1 is nature, with horror at 0 and space at 2. The tap replaces the grid with
        // its three wallpapers, and none of them is followed by an ad slot.
        itemAt(home.categoryRecycleView, 1).performClick();
        await(() -> home.wallPaperAdapter.getItemCount() == 3);
        for (Object item : home.recyclerViewItems) {
            assertTrue(((WallPaperClass) item).getImage_path().contains("/wallpapers/nature/"));
        }
    }

    private static String categoryName(HomeActivity home, int position) {
        // Uses the fully qualified R because this file does not import the app's R.
        return ((TextView) itemAt(home.categoryRecycleView, position).findViewById(com.Belnomex.wallpaper.R.id.tv_category))
                .getText().toString();
    }
}
