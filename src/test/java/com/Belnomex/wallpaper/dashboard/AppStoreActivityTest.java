/*
 * Exercises AppStoreActivity against the local test server, both opened from the home screen and
 * started directly. The first test waits for four popular and four newest apps and checks the
 * first names and the hidden separator on the last row. It then taps an app and the back button.
 * The other two tests remove and restore the active network on the shadow ConnectivityManager and
 * send a CONNECTIVITY_ACTION broadcast. They check that a live screen loads its lists once
 * connected and that a destroyed screen stays empty.
 */
package com.Belnomex.wallpaper.dashboard;

import static com.Belnomex.wallpaper.AppTestSupport.await;
import static com.Belnomex.wallpaper.AppTestSupport.itemAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Belnomex.wallpaper.AppTestSupport;
import com.Belnomex.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * More apps, opened from the home screen's ll_more.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStoreActivityTest {
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() throws Exception {
        // Points WallPaperClient at the server before any activity builds its Retrofit client. The
        // connectivity manager is kept so that tests can remove and restore the active network.
        AppTestSupport.startServer();
        connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private AppStoreActivity openFromHome() throws Exception {
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        // Lets the home screen's pending startup work run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.ll_more).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The home screen may have started other activities first, so intents are drained until
        // the AppStoreActivity one. If none matches, getNextStartedActivity returns null and the
        // loop fails with a NullPointerException.
        while (!AppStoreActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        // Builds the store from the captured intent, so it sees the same extras that the home
        // screen sent.
        return Robolectric.buildActivity(AppStoreActivity.class, intent).setup().get();
    }

    private static String name(RecyclerView list, int position) {
        // itemAt lays the list out and scrolls to the position first, so a holder exists even for
        // a row that starts off screen.
        return ((TextView) itemAt(list, position).findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void showsThePopularAndNewestAppsAndATapLogsAndOpensTheApp() throws Exception {
        AppStoreActivity store = openFromHome();
        await(() -> store.popularAppsList.size() == 4 && store.newestAppsList.size() == 4);
        assertEquals(View.VISIBLE, store.popularListRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, store.newestListRecyclerView.getVisibility());
        assertEquals("Leaf Timer", name(store.popularListRecyclerView, 0));
        assertEquals("MOON DIARY", name(store.newestListRecyclerView, 0));
        // Row 3 is the last of the four newest apps, and its separator is hidden.
        assertEquals(View.GONE, itemAt(store.newestListRecyclerView, 3).findViewById(R.id.separator).getVisibility());

        itemAt(store.popularListRecyclerView, 0).performClick();
        // The tap logs an analytics message that starts with the app's name. It then starts an
        // ACTION_VIEW intent for the app's store URL.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("Leaf Timer"));
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.leaftimer", open.getDataString());

        store.findViewById(R.id.iv_Back).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void offlineShowsTheToastAndLoadsTheListsOnceConnected() throws Exception {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network, the screen is expected to show the no-internet toast and text
        // and to leave the lists empty.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(store.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, store.noInternetText.getVisibility());
        assertEquals(0, store.popularAppsList.size());

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // The broadcast announces the restored network. The screen is then expected to fetch both
        // lists and hide the offline text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> store.popularAppsList.size() == 4 && store.newestAppsList.size() == 4);
        assertEquals(View.GONE, store.noInternetText.getVisibility());
    }

    @Test
    public void aClosedScreenFetchesNothingWhenTheConnectionReturns() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        ActivityController<AppStoreActivity> controller = Robolectric.buildActivity(AppStoreActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the screen before the broadcast checks that it no longer reacts to
        // connectivity changes.
        controller.pause().stop().destroy();

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs whatever the broadcast queued, so a late fetch would have had its chance to start.
        shadowOf(Looper.getMainLooper()).idle();
        // A fetch would show the progress view until it answers, then fill the list.
        assertEquals(View.GONE, controller.get().progressContainer.getVisibility());
        assertEquals(0, controller.get().popularAppsList.size());
    }
}
