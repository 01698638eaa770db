/*
 * Runs the home screen of a wallpaper app: a horizontal category list over a two-column wallpaper
 * grid, a settings panel, and a dialog that puts an ad in front of each wallpaper. When the
 * connectivity listener reports a connection, the lists are built and filled from WallPaperService
 * requests, with native ad slots mixed into the grid items. setSelectedUri and isAlreadyDownloaded
 * record the pending wallpaper. The dialog's show-ad button then tries the rewarded ad, then the
 * interstitial, then no ad, and each route ends by opening the saved file or by downloading it
 * first with PRDownloader. Gallery images are cropped with UCrop and open in the same wallpaper
 * screen.
 */
package com.Belnomex.wallpaper.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Belnomex.wallpaper.BuildConfig;
import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.EndlessOnScrollListener;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.Belnomex.wallpaper.adapter.CategoryAdapter;
import com.Belnomex.wallpaper.adapter.WallPaperAdapter;
import com.Belnomex.wallpaper.model.Category;
import com.Belnomex.wallpaper.model.WallPaperClass;
import com.Belnomex.wallpaper.service.ResponseData;
import com.Belnomex.wallpaper.service.WallPaperClient;
import com.Belnomex.wallpaper.service.WallPaperService;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the reward listener passed to the rewarded ad's show call, and as the connectivity
 * listener that decides when data is loaded.
 */
public class HomeActivity extends BaseActivity implements OnUserEarnedRewardListener, InternetConnectivityListener {
    @BindView(R.id.rv_wall_paper)
    RecyclerView recyclerView;
    @BindView(R.id.ll_seeting)
    LinearLayout setting;
    @BindView(R.id.rv_category)
    RecyclerView categoryRecycleView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;
    @BindView(R.id.ll_main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.ll_no_internet_layout)
    LinearLayout noInternetLinearLayout;
    /**
     * Scroll-to-top button, shown by the grid's scroll listener only after the grid has scrolled
     * more than one screen height.
     */
    @BindView(R.id.ib_top_to_bottom)
    ImageButton topToBottomButton;

    /**
     * Shared by both grids: setLayoutManager stores the vertical manager here, and
     * setCategoryRecycleView then overwrites it with the horizontal one. Each RecyclerView keeps
     * the manager it was given.
     */
    GridLayoutManager gridLayoutManager;
    WallPaperAdapter wallPaperAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Non-cancelable dialog built once in setAdDialog. Its progress bar and static image are
     * switched by the ad callbacks and by the download listeners.
     */
    Dialog processDialog;

    @BindView(R.id.iv_wall_paper)
    ImageView wallPaperImage;
    @BindView(R.id.iv_setting)
    ImageView settingImage;

    @BindView(R.id.tv_wallpaper)
    TextView wallPaperText;
    @BindView(R.id.tv_setting)
    TextView settingText;

    /**
     * These three tab layouts are found by id in onCreate rather than bound by ButterKnife, and
     * init needs them for its click listeners.
     */
    LinearLayout settingLayout;
    LinearLayout wallPaperLayout;
    LinearLayout moreAppLayout;
    @BindView(R.id.av_banner)
    AdView bannerAdView;
    /**
     * Holds a loaded interstitial until it is shown or fails. While it is null, showRewardedAd and
     * showInterstitialAd fall through to the next option.
     */
    InterstitialAd mInterstitialAd;
    InternetAvailabilityChecker internetAvailabilityChecker;

    /**
     * Mixed item list handed to WallPaperAdapter: WallPaperClass entries plus native ad slots.
     * getWallPaperList appends to it, and clickPositionDataUpdate empties it.
     */
    List<Object> recyclerViewItems = new ArrayList<>();

    /**
     * Latest loaded native ad. It is null until loadNativeAds succeeds, and grid ad slots take
     * whatever it holds when they are added.
     */
    NativeAd unifiedNative;
    AdLoader adLoader;

    ArrayList<Category> getCategoryList = new ArrayList<>();
    /**
     * Parallel to getCategoryList, with one selected flag per category at the same index. Both
     * lists are rebuilt together in getCategoryDataList.
     */
    ArrayList<Boolean> getClickValues = new ArrayList<>();
    /**
     * Only the wallpapers from every fetch for the current category, without ad slots. It is
     * cleared together with recyclerViewItems.
     */
    ArrayList<WallPaperClass> wallPaperClasses = new ArrayList<>();

    @BindView(R.id.tv_set_version)
    TextView versionName;

    /**
     * Filled in init from the default display. The scroll listener compares the grid's scroll
     * offset with its heightPixels.
     */
    DisplayMetrics displayMetrics;
    /**
     * Destination of the current crop, set by startCrop and opened when the UCrop result arrives.
     */
    String cropImagePath;
    ProgressBar downloadProgressBar;
    ImageView crossImageIcon;
    TextView adShowText;
    TextView adText;
    /**
     * Pending wallpaper URL from setSelectedUri. It is downloaded when the file is not found
     * locally.
     */
    String getWallPaperPath;
    /**
     * Absolute path of the matching local file found by isAlreadyDownloaded. It is only meaningful
     * while isPathAlreadyDownload is true.
     */
    String getExitPath;
    String savePath;
    boolean isPathAlreadyDownload;
    ImageView staticImage;
    Handler adHandler = new Handler();
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Id returned by the latest PRDownloader.download call, so onDestroy can cancel that download.
     */
    int fileDownloadingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        settingLayout = findViewById(R.id.ll_main_setting);
        wallPaperLayout = findViewById(R.id.ll_wallpaper);
        moreAppLayout = findViewById(R.id.ll_more);

        // init runs last because its listeners reference the tab layouts found just above.
        init();
    }

    @OnClick(R.id.ll_my_download)
    void onClickDownload() {
        startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
    }

    @OnClick(R.id.ib_top_to_bottom)
    void onClickTopToBottom() {
        recyclerView.scrollToPosition(0);
    }

    void init() {
        // setAdDialog runs before any ad loads, because the ad callbacks use the dialog's progress
        // bar and static image. displayMetrics is filled before the grid's scroll listener can
        // read it.
        statusBarColorChanges();
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);
        askForPermission();
        setAdDialog();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadBannerAds(bannerAdView);
        loadInterstitialAds();
        loadRewardedAds();
        // Shows the version_code string resource followed by the build's version name.
        versionName.setText(getResources().getString(R.string.version_code) + BuildConfig.VERSION_NAME);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading spinner is hidden so it does not stay over the settings panel.
                if (spinKitView.getVisibility() == View.VISIBLE)
                    spinKitView.setVisibility(View.GONE);

                // Nothing happens on this tap until allowStoragePermission reports true. When
                // isAllowAndroid11Permission is true, the permission request runs in place of
                // switching to settings.
                if (!allowStoragePermission()) return;
                if (isAllowAndroid11Permission()) {
                    android11Permission();
                } else {
                    // Both tabs are reset to the inactive colour before the settings tab is tinted
                    // sky, so only one tab looks selected.
                    setRemoveSelection();
                    settingText.setTextColor(getResources().getColor(R.color.colorSky));
                    settingImage.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.colorSky));
                    topToBottomButton.setVisibility(View.GONE);
                    setting.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    categoryRecycleView.setVisibility(View.GONE);
                }
            }
        });

        // Switches back to the grid and category views. It does not reload data, so the lists keep
        // their contents.
        wallPaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRemoveSelection();
                wallPaperText.setTextColor(getResources().getColor(R.color.colorSky));
                wallPaperImage.setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.colorSky));
                setting.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                categoryRecycleView.setVisibility(View.VISIBLE);
            }
        });

        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkClickValidation gates the tap before the app store screen opens.
                if (checkClickValidation()) {
                    Intent intent = new Intent(HomeActivity.this, AppStoreActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads one rewarded interstitial into rewardedInterstitialAd. The dismiss and show-failure
     * callbacks continue the pending open-or-download action, so a tap on the dialog is never left
     * without an outcome.
     */
    public void loadRewardedAds() {
        RewardedInterstitialAd.load(this, getString(R.string.reverd_video_ad_id),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        Log.i("TAG", "onAdFailedToShowFullScreenContent");
                                        // A rewarded ad object can only be shown once: drop it and
                                        // go on with the interstitial or with no ad.
                                        rewardedInterstitialAd = null;
                                        // With the field now null, this call moves on to the
                                        // interstitial or, if none is loaded, straight to the
                                        // pending action.
                                        showRewardedAd();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Code to be invoked when an ad showed the full screen content.
                                        Log.i("TAG", "onAdShowedFullScreenContent");
                                    }

                                    // Drop the shown ad and reload first so a fresh ad is ready
                                    // for the next wallpaper, then continue the pending action.
                                    // getWallPaperPath, getExitPath and isPathAlreadyDownload must
                                    // already be set by setSelectedUri and isAlreadyDownloaded
                                    // before any ad is shown.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        rewardedInterstitialAd = null;
                                        loadRewardedAds();
                                        // Code to be invoked when the ad dismissed the full screen content.
                                        downloadProgressBar.setVisibility(View.VISIBLE);
                                        staticImage.setVisibility(View.GONE);
                                        if (isPathAlreadyDownload)
                                            openWallPaperScreen(getExitPath);
                                        else
                                            downloadFile(getWallPaperPath);
                                    }
                                });
                        Log.e("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Nothing is shown here: showRewardedAd falls back to the interstitial ad
                        // when the user asks for the wallpaper.
                    }
                });
    }

    /**
     * Only logs. The wallpaper is opened or downloaded when the ad is dismissed, not when the
     * reward is earned.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.i("TAG", "onUserEarnedReward");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows when the screen returns from another activity. The adapter is null
        // until the first connection.
        if (wallPaperAdapter != null) {
            wallPaperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither the connectivity checker nor a running download calls back a destroyed screen.
        internetAvailabilityChecker.removeInternetConnectivityListener(this);
        // Cancelling with the last id stops a download still running, so its listeners do not
        // touch this screen's dialog.
        PRDownloader.cancel(fileDownloadingId);
    }

    /**
     * Each connection loads a fresh native ad. Adapters are created only on the first connection,
     * and data is fetched only while the grid is empty, so a reconnect does not duplicate items.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            loadNativeAds();
            if (wallPaperAdapter == null) {
                setLayoutManager();
                setCategoryRecycleView();
            }
            if (wallPaperAdapter.getItemCount() == 0) {
                // Categories are fetched without the spinner. The wallpaper request shows it
                // anyway, and the first category shown is horror.
                getCategoryDataList(false, false);
                getWallPaperList("horror");
            }
            mainLayout.setVisibility(View.VISIBLE);
            noInternetLinearLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.GONE);
            noInternetLinearLayout.setVisibility(View.VISIBLE);
            // Going offline also closes the spinner and the ad dialog, so neither stays over the
            // no-internet layout.
            hiddenSpinner();
            hideProgressDialog();
        }
    }

    void hiddenSpinner() {
        spinKitView.setVisibility(View.GONE);
    }

    public void showSpinner() {
        spinKitView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads one interstitial into mInterstitialAd. On dismiss it continues the pending action and
     * asks for a new ad; on a show failure it drops the ad and retries through showInterstitialAd,
     * which then proceeds with no ad.
     */
    public void loadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("----ADMOB loaded", "the ad ....onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("----ADMOB loaded", "The ad ...was dismissed.");
                                // The pending action runs after the ad closes: an already saved
                                // file is opened, otherwise the selected URL is downloaded.
                                if (isPathAlreadyDownload)
                                    openWallPaperScreen(getExitPath);
                                else
                                    downloadFile(getWallPaperPath);
                                mInterstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("----ADMOB loaded", "The ad... failed to show.");
                                mInterstitialAd = null;
                                // The tap is not lost: the pending action goes on with no ad.
                                showInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("----ADMOB loaded", loadAdError.getMessage());
                        Log.d("----ADMOB loaded", "the ad ... error fail to load ");
                        mInterstitialAd = null;
                        // Before any wallpaper is selected there is nothing to open or download.
                        if (isPathAlreadyDownload)
                            openWallPaperScreen(getExitPath);
                        else if (getWallPaperPath != null)
                            downloadFile(getWallPaperPath);
                    }
                });
    }

    /**
     * One horizontal row for the category strip. CategoryAdapter gets its data later from
     * getCategoryDataList.
     */
    void setCategoryRecycleView() {
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        categoryRecycleView.setLayoutManager(gridLayoutManager);
        categoryAdapter = new CategoryAdapter(this);
        categoryRecycleView.setAdapter(categoryAdapter);

    }

    /**
     * Builds the two-column vertical grid and its adapter. Must run before any call that uses
     * wallPaperAdapter, which is why onInternetConnectivityChanged calls it when the adapter is
     * null.
     */
    void setLayoutManager() {
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        wallPaperAdapter = new WallPaperAdapter(this);
        recyclerView.setAdapter(wallPaperAdapter);
        recyclerView.addOnScrollListener(new EndlessOnScrollListener() {
            @Override
            public void onScrolledToEnd() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the total distance scrolled in pixels, not an item position.
                int pos = recyclerView.computeVerticalScrollOffset();
                // The button appears only once the scroll offset passes the screen height in pixels,
                // and hides again above it.
                if (pos > displayMetrics.heightPixels) {
                    topToBottomButton.setVisibility(View.VISIBLE);
                } else {
                    topToBottomButton.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Resets both tab labels and icons to the inactive colour. Callers then tint the chosen tab
     * sky.
     */
    void setRemoveSelection() {
        settingText.setTextColor(getResources().getColor(R.color.colorlowWhite));
        wallPaperText.setTextColor(getResources().getColor(R.color.colorlowWhite));
        settingImage.setColorFilter(ContextCompat.getColor(this, R.color.colorlowWhite));
        wallPaperImage.setColorFilter(ContextCompat.getColor(this, R.color.colorlowWhite));
    }

    /**
     * Loads a native ad for the grid. On success the ad is passed to wallPaperAdapter, so
     * setLayoutManager must have run; onInternetConnectivityChanged calls this before that setup.
     */
    void loadNativeAds() {
        adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        unifiedNative = nativeAd;
                        if (unifiedNative != null) {
                            wallPaperAdapter.setNativeAd(unifiedNative);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Records only the URL. isPathAlreadyDownload and getExitPath come from isAlreadyDownloaded,
     * so both calls should happen before showRewardedAd or the ad callbacks act on the pending
     * wallpaper.
     */
    public void setSelectedUri(String getWallPaperPath) {
        this.getWallPaperPath = getWallPaperPath;
    }

    /**
     * The path is wrapped with Parceler under the image_path key, and the receiving screen must
     * unwrap it the same way. The path may be a downloaded file, an already saved file or a crop
     * result.
     */
    public void openWallPaperScreen(String imagePathString) {
        Intent intent = new Intent(HomeActivity.this, ShowWallPaperActivity.class);
        intent.putExtra("image_path", Parcels.wrap(imagePathString));
        startActivity(intent);
    }

    /**
     * withSpinner decides whether the spinner is shown while the request runs. fromCategory is not
     * read here.
     */
    public void getCategoryDataList(boolean withSpinner, boolean fromCategory) {
        if (withSpinner)
            showSpinner();

        WallPaperClient.getClient().create(WallPaperService.class).getCategoryList()
                .enqueue(new Callback<ResponseData<List<Category>>>() {
                    @Override
                    public void onResponse(Call<ResponseData<List<Category>>> call, Response<ResponseData<List<Category>>> response) {
                        hiddenSpinner();
                        if (response.body() != null) {
                            Log.e("DATA+++", String.valueOf(response.body().getData()));
                            // Categories are replaced, not appended, as a reconnect fetches them
                            // again. Each gets a false click flag meaning not selected, and the
                            // adapter reads both lists together.
                            getCategoryList.clear();
                            getClickValues.clear();
                            getCategoryList.addAll(response.body().getData());

                            for (int i = 0; i < getCategoryList.size(); i++) {
                                getClickValues.add(false);
                            }

                            // The adapter reads both lists together: for example, three categories
                            // give three false flags at indexes 0 to 2.
                            categoryAdapter.setData(getCategoryList, getClickValues);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData<List<Category>>> call, Throwable t) {
                        hiddenSpinner();
                    }
                });
    }

    /**
     * Appends the fetched wallpapers to the existing items rather than replacing them.
     * clickPositionDataUpdate clears first when the category changes.
     */
    void getWallPaperList(String category) {
        showSpinner();
        // The spinner is hidden on success and on failure alike. On failure or an empty body the
        // grid keeps its current items.
        WallPaperClient.getClient().create(WallPaperService.class).getWallPaperList(category).enqueue(new Callback<ResponseData<List<WallPaperClass>>>() {
            @Override
            public void onResponse(Call<ResponseData<List<WallPaperClass>>> call, Response<ResponseData<List<WallPaperClass>>> response) {
                hiddenSpinner();
                if (response.body() != null) {
                    Log.e("+++Hello123", "hello");
                    // New items are collected in item first, so the slot check can count items
                    // already shown plus those added in this batch.
                    List<Object> item = new ArrayList<>();
                    wallPaperClasses.addAll(response.body().getData());
                    for (WallPaperClass wpc : response.body().getData()) {
                        item.add(wpc);
                        // Insert a native ad slot at every fifth position.
                        if ((recyclerViewItems.size() + item.size() + 1) % 5 == 0) {
                            item.add(unifiedNative);
                        }
                    }
                    recyclerViewItems.addAll(item);
                    wallPaperAdapter.updateList(recyclerViewItems);
                }
            }

            @Override
            public void onFailure(Call<ResponseData<List<WallPaperClass>>> call, Throwable t) {
                hiddenSpinner();
            }
        });
    }

    /**
     * Switching category clears both lists before fetching, so ad-slot counting restarts from zero
     * for the new list.
     */
    public void clickPositionDataUpdate(String category) {
        if (recyclerViewItems != null) {
            recyclerViewItems.clear();
            wallPaperClasses.clear();
            wallPaperAdapter.notifyDataSetChanged();
        }
        getWallPaperList(category);
    }

    /**
     * Builds the ad dialog once and keeps references to its views for the ad callbacks and the
     * download listeners. It cannot be cancelled by back or an outside tap, so only the cross icon
     * or code closes it.
     */
    void setAdDialog() {
        processDialog = new Dialog(this);
        processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processDialog.setContentView(R.layout.dialog_ad_show);
        processDialog.setCancelable(false);
        adText = processDialog.findViewById(R.id.tv_ad_text);
        adShowText = processDialog.findViewById(R.id.tv_ad_show);
        crossImageIcon = processDialog.findViewById(R.id.iv_cross);
        downloadProgressBar = processDialog.findViewById(R.id.progressBar);
        staticImage = processDialog.findViewById(R.id.iv_static_image);
        // setProgressTintList exists only from Lollipop, hence the version check. Older devices
        // keep the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downloadProgressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
        }
        crossImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
            }
        });
        adShowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the ad chain only after checkClickValidation passes.
                if (checkClickValidation())
                    showRewardedAd();
            }
        });
    }

    /**
     * Tries the rewarded ad, then the interstitial, then no ad. Every branch ends, directly or
     * from an ad callback, in opening getExitPath or downloading getWallPaperPath.
     */
    public void showRewardedAd() {
        if (rewardedInterstitialAd != null) rewardedInterstitialAd.show(this, HomeActivity.this);
        else {
            if (mInterstitialAd != null)
                mInterstitialAd.show(this);
            else {
                if (isPathAlreadyDownload)
                    openWallPaperScreen(getExitPath);
                else
                    downloadFile(getWallPaperPath);
            }
        }
    }

    /**
     * Same as showRewardedAd but skips the rewarded ad. With no interstitial loaded, the pending
     * wallpaper is opened or downloaded directly.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            if (isPathAlreadyDownload)
                openWallPaperScreen(getExitPath);
            else
                downloadFile(getWallPaperPath);
        }
    }

    public void showProgressDialog() {
        processDialog.show();
    }

    /**
     * Safe to call repeatedly or before the dialog exists, as it checks both null and showing. The
     * offline handler relies on this.
     */
    public void hideProgressDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Downloads selectedPath into the app's external download directory, with the dialog's
     * progress bar tracking it. On success the saved file opens in the wallpaper screen; on
     * failure a toast is shown.
     */
    public void downloadFile(String selectedPath) {

        // Timeouts are 300000 ms, five minutes each. initialize is called again on every download
        // with this config.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(300000)
                .setConnectTimeout(300000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        // The bar replaces the static image while the file loads. Both are swapped back on
        // completion or error.
        downloadProgressBar.setVisibility(View.VISIBLE);
        staticImage.setVisibility(View.GONE);

        // The file is saved under its URL's last path segment. isAlreadyDownloaded matches
        // downloads by that same name, so both must derive the name the same way.
        final String downloadPath = Utiles.getExternalDirectoryPath(this);
        final String save = new File(selectedPath).getName();

        fileDownloadingId =
                PRDownloader.download(selectedPath, downloadPath, save)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {

                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                if (processDialog != null && processDialog.isShowing()) {
                                    // Integer percentage: for example, 512000 of 2048000 bytes
                                    // gives 51200000 / 2048000 = 25.
                                    long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                    downloadProgressBar.setProgress((int) progressPercent);
                                }
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Log.e("onSuccess: ", "");
                                try {
                                    // The directory path and file name are joined without adding a
                                    // separator, so the directory path has to end with one.
                                    savePath = downloadPath + save;

                                    Toast.makeText(HomeActivity.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();
                                    // The dialog is reset to the static image with zero progress,
                                    // so the next wallpaper starts from a clean bar.
                                    if (processDialog != null && processDialog.isShowing()) {
                                        hideProgressDialog();
                                        staticImage.setVisibility(View.VISIBLE);
                                        downloadProgressBar.setVisibility(View.GONE);
                                        downloadProgressBar.setProgress(0);
                                    }
                                    // Opens the saved file even if the dialog was already closed
                                    // during the download.
                                    openWallPaperScreen(savePath);
                                } catch (Error e) {
                                    Log.e("IOEXCEPTION: ", e.toString());
                                }

                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                if (processDialog != null && processDialog.isShowing()) {
                                    hideProgressDialog();
                                    downloadProgressBar.setVisibility(View.GONE);
                                    staticImage.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(HomeActivity.this, "Downloading failed", Toast.LENGTH_SHORT).show();
                                Log.e("Failed Download:++++", error.toString());
                            }
                        });
    }

    /**
     * Matches by file name only: a URL ending in /abc.jpg matches any saved file named abc.jpg. On
     * a match it records getExitPath and sets isPathAlreadyDownload; otherwise it clears the flag.
     * Any exception during the scan is logged and counts as not found.
     */
    public boolean isAlreadyDownloaded(String name) {
        String selectedFileName = new File(name).getName();

        File downloadFolder = new File(Utiles.getExternalDirectoryPath(this));
        // listFiles can return null when the path cannot be listed. Looping over it would then
        // throw inside the try, and the method reports false.
        File[] imageFiles = downloadFolder.listFiles();
        try {
            if (downloadFolder.exists()) {
                for (File file : imageFiles) {
                    if (selectedFileName.equals(file.getName())) {
                        getExitPath = file.getAbsolutePath();
                        isPathAlreadyDownload = true;
                        return true;


                    }

                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
        }
        // Reached on no match, a missing folder or an exception, so a stale true from an earlier
        // wallpaper never survives.
        isPathAlreadyDownload = false;
        return false;
    }

    @OnClick(R.id.tv_share)
    void onClickShare() {
        if (checkClickValidation())
            shareAnApp();
    }

    @OnClick(R.id.tv_rate)
    void onClickRate() {
        if (checkClickValidation())
            giveAnAppRate();
    }

    @OnClick(R.id.ll_gallery)
    void onClickGallery() {
        // Request code 200 ties this pick to the branch in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the gallery pick in onClickGallery. The content Uri is resolved
        // to a file path through the MediaStore DATA column, where it has one, before cropping.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                // Only the first row is read, as a single picked image gives at most one row.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            // Without a cursor or a DATA path (newer Android versions), the content Uri is cropped.
            startCrop(picturePath != null ? Uri.parse(picturePath) : imageUri);
        }

        // The crop result does not use the returned intent: the image is read from cropImagePath,
        // which startCrop set.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            openWallPaperScreen(cropImagePath);
        }
    }

    /**
     * uri is a content Uri or carries a file path, which is rebuilt as a file Uri before cropping.
     */
    public void startCrop(@NonNull Uri uri) {
        // Each crop gets a new file named from the current time in milliseconds, so earlier crops
        // are not overwritten.
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        cropImagePath = Utiles.getDataDirectoryPath(this) + destinationFileName;
        // A path parsed as a Uri has no scheme and is rebuilt as a file Uri, while a content Uri
        // keeps its scheme and is passed on as is.
        Uri source = uri.getScheme() != null ? uri : Uri.fromFile(new File(uri.getPath()));
        UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(cropImagePath)));
        uCrop.start(HomeActivity.this);
    }

    /**
     * Opens this package's store page through a market Uri, but only when Utiles reports a
     * connection; otherwise it shows the no-internet toast.
     */
    void giveAnAppRate() {
        if (!Utiles.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Sends a plain-text message with the store link for this package name. The text goes straight
     * into the send intent without a chooser.
     */
    void shareAnApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

}
