/*
 * Shows two lists of apps fetched from a remote service, a popular list in a two-row horizontal
 * grid and a newest list in a vertical list, and fetches again whichever list is still empty when
 * connectivity returns. onCreate binds views, registers for connectivity changes, and then either
 * starts both fetches or shows the no-internet message. Each fetch shows the shared progress view
 * and enqueues a Retrofit call; on a non-empty reply it swaps in the received list and builds that
 * list's adapter. The two list fields decide whether a reconnect starts a new fetch. The listener
 * registered in onCreate is removed in onDestroy.
 */
package com.Belnomex.wallpaper.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.Belnomex.wallpaper.adapter.AppStoreNewestAdapter;
import com.Belnomex.wallpaper.adapter.AppStorePopularAdapter;
import com.Belnomex.wallpaper.model.AppCenter;
import com.Belnomex.wallpaper.service.ResponseData;
import com.Belnomex.wallpaper.service.WallPaperClient;
import com.Belnomex.wallpaper.service.WallPaperService;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppStoreActivity extends BaseActivity implements InternetConnectivityListener {

    @BindView(R.id.tv_no_internet)
    TextView noInternetText;
    @BindView(R.id.rv_newest_list)
    RecyclerView newestListRecyclerView;
    @BindView(R.id.tv_newest_title)
    TextView newestTitle;
    @BindView(R.id.rv_popular_list)
    RecyclerView popularListRecyclerView;
    @BindView(R.id.tv_popular_title)
    TextView popularTitle;
    @BindView(R.id.lv_progress_container)
    LinearLayout progressContainer;
    @BindView(R.id.spin_kit)
    SpinKitView progressBar;

    /**
     * These start empty rather than null, so the reconnect check sees size 0 and fetches. A
     * successful reply replaces each one whole rather than appending to it.
     */
    ArrayList<AppCenter> popularAppsList = new ArrayList<>();
    ArrayList<AppCenter> newestAppsList = new ArrayList<>();
    /**
     * Both adapters are rebuilt on each successful reply, around the list that reply carried.
     */
    AppStorePopularAdapter appStoreAdapter;
    AppStoreNewestAdapter appStoreNewestAdapter;
    InternetAvailabilityChecker internetAvailabilityChecker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_stores);
        // This must follow setContentView, because the binding looks up required views in the
        // window's decor view and throws if they are not there yet.
        ButterKnife.bind(this);
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);
        // Both fetches start together and share one progress view. When offline nothing is
        // requested here, and onInternetConnectivityChanged does the fetching once a connection
        // appears.
        if (Utiles.isConnectingToInternet(this)) {
            getPopularAppsList();
            getNewestAppsList();
        } else {
            noInternetText.setVisibility(View.VISIBLE);
            hideProgressView();
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checker outlives this screen, so it must not keep calling it back.
        internetAvailabilityChecker.removeInternetConnectivityListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // Only lists that are still empty are fetched again, so a reconnect after a partial
            // load keeps what is shown. For example, if popular loaded 5 apps and newest came back
            // empty, a reconnect fetches just newest.
            if (popularAppsList == null || popularAppsList.size() == 0)
                getPopularAppsList();
            if (newestAppsList == null || newestAppsList.size() == 0)
                getNewestAppsList();
        }
    }

    @OnClick(R.id.iv_Back)
    void onClickBack() {
        finish();
    }

    /**
     * Show progress-view
     */
    void setProgressView() {
        // A fresh FadingCircle drawable is assigned on each call; showing and hiding is done
        // through the container's visibility.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressBar.setActivated(true);
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hide progress-view
     */
    void hideProgressView() {
        progressBar.setActivated(false);
        progressContainer.setVisibility(View.GONE);
    }

    void setPopularListRecyclerView() {
        appStoreAdapter = new AppStorePopularAdapter(this, popularAppsList);
        // A span count of 2 with HORIZONTAL orientation lays items out in two rows that scroll
        // sideways, filling each column top then bottom.
        popularListRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        popularListRecyclerView.setAdapter(appStoreAdapter);
    }

    void setNewestListRecyclerView() {
        appStoreNewestAdapter = new AppStoreNewestAdapter(this, newestAppsList);
        newestListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newestListRecyclerView.setAdapter(appStoreNewestAdapter);
    }

    void getPopularAppsList() {
        // Both fetches use the one progress container, so it goes away as soon as either call
        // answers.
        setProgressView();
        WallPaperService appCenterService = WallPaperClient.getAppCenter().create(WallPaperService.class);
        // The app's package id string is the request argument. Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly.
        appCenterService.getPopularAppsList("com.Belnomex.wallpaper").enqueue(new Callback<ResponseData<ArrayList<AppCenter>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData<ArrayList<AppCenter>>> call, @NonNull Response<ResponseData<ArrayList<AppCenter>>> response) {
                hideProgressView();
                // Retrofit gives a null body for non-2xx replies, so such replies and an empty
                // data list both leave this section unchanged. The list then stays empty for a
                // later reconnect.
                if (response.body() != null && response.body().getData().size() != 0) {
                    popularListRecyclerView.setVisibility(View.VISIBLE);
                    noInternetText.setVisibility(View.GONE);
                    popularTitle.setVisibility(View.VISIBLE);
                    // The field is replaced before the adapter is built so that the adapter
                    // receives the new list.
                    popularAppsList = response.body().getData();
                    setPopularListRecyclerView();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData<ArrayList<AppCenter>>> call, @NonNull Throwable t) {
                // On a network or conversion failure, only the progress view is hidden and the
                // error is logged. The list remains empty, so the next reconnect callback retries.
                hideProgressView();
                Log.d("TAG", "ResponseData = " + t.toString());
            }
        });
    }


    void getNewestAppsList() {
        setProgressView();
        WallPaperService appCenterService = WallPaperClient.getAppCenter().create(WallPaperService.class);
        appCenterService.getNewestAppsList("com.Belnomex.wallpaper").enqueue(new Callback<ResponseData<ArrayList<AppCenter>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData<ArrayList<AppCenter>>> call, @NonNull Response<ResponseData<ArrayList<AppCenter>>> response) {
                hideProgressView();
                // The same rule as the popular fetch applies: a null body or empty data leaves the
                // newest section untouched.
                if (response.body() != null && response.body().getData().size() != 0) {
                    noInternetText.setVisibility(View.GONE);
                    newestListRecyclerView.setVisibility(View.VISIBLE);
                    newestTitle.setVisibility(View.VISIBLE);
                    newestAppsList = response.body().getData();
                    setNewestListRecyclerView();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData<ArrayList<AppCenter>>> call, @NonNull Throwable t) {
                hideProgressView();
                Log.d("TAG", "ResponseData = " + t.toString());
            }
        });
    }

    /**
     * This is a public entry point for analytics. The name becomes both the Firebase event name
     * and its appname parameter in sendClickEvent.
     */
    public void sendEvent(String name) {
        sendClickEvent(name);
    }
}
