/*
 * Provides behaviour for screens that extend it: an interstitial ad that gates opening the
 * wallpaper screen, banner loading, a click throttle, Firebase event logging and
 * storage-permission requests. checkAndOpenWallpaper records the target type and path, then shows
 * a loaded interstitial or opens the target at once. The ad's dismiss or show-failure callback
 * opens the target and requests a new ad. The ad field, the pending target and path, and the
 * throttle flag are instance state shared between these methods and the ad callbacks. Subclasses
 * need super.onCreate to have run before sendClickEvent, since it assigns firebaseAnalytics.
 */
package com.Belnomex.wallpaper.dashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.provider.AccountProvider;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.parceler.Parcels;

public class BaseActivity extends AppCompatActivity {


    /**
     * This is null until an ad loads, and null again once one is dismissed, fails to show or fails
     * to load. checkAndLoadAd reads null as "skip the ad".
     */
    InterstitialAd mInterstitialAd;
    Handler fullScreenHandler = new Handler();
    AccountProvider accountProvider;
    /**
     * Set by checkClickValidation for 1.5 seconds so that repeat clicks are rejected.
     */
    public boolean processExecuting = false;
    /**
     * Becomes true once a requested permission is refused with no rationale to show; nothing in
     * this class resets it.
     */
    public boolean isStoragePermission = false;
    /**
     * Records which screen the ad callbacks open next; NONE makes openNextActivity do nothing.
     */
    public NextOpenActivityType nextOpenActivityType = NextOpenActivityType.NONE;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * The image path handed to the wallpaper screen, saved by checkAndOpenWallpaper before any ad
     * is shown.
     */
    String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountProvider = AccountProvider.sharedClass(BaseActivity.this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        /* Interstitial Ad */
        loadInterstitialAd();
    }

    public void statusBarColorChanges() {
        // setStatusBarColor exists from API 21, hence the version check; older devices keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops anything still queued on fullScreenHandler when the screen stops.
        fullScreenHandler.removeCallbacksAndMessages(null);
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously using the ad unit id in the interstitial_full_screen string. The
        // callbacks below run later and set or clear mInterstitialAd.
        InterstitialAd.load(BaseActivity.this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("----ADMOB loaded", "the ad ....onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                Log.d("----ADMOB loaded", "The ad ...was dismissed.");
                                // The pending screen opens only after the ad closes. After that,
                                // the used ad is dropped and a fresh one is requested.
                                openNextActivity();
                                mInterstitialAd = null;
                                // load on next click
                                loadInterstitialAd();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("----ADMOB loaded", "The ad... failed to show.");
                                // When showing fails, the pending screen opens with no ad and a
                                // new ad is requested for the next click.
                                mInterstitialAd = null;
                                openNextActivity();
                                loadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("----ADMOB loaded", loadAdError.getMessage());
                        Log.d("----ADMOB loaded", "the ad ... error fail to load ");
                        // Handle the error
                        mInterstitialAd = null;
                        // A failed load clears the field and requests again straight away, so
                        // loading repeats until one succeeds.
                        loadInterstitialAd();


                    }
                });
    }

    public void loadBannerAds(final AdView newAdView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner stays hidden until an ad fills it. Each failure hides it and starts another
        // load on the same view.
        newAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                newAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                newAdView.setVisibility(View.GONE);
                loadBannerAds(newAdView);
            }
        });

        newAdView.loadAd(adRequest);
    }

    /** single click valid function **/
    public boolean checkClickValidation() {
        // Returns false while a previously accepted click is inside its 1.5 s window. For example,
        // clicks at 0 ms and 800 ms return true then false, and a click at 1600 ms is accepted
        // again.
        if (processExecuting)
            return false;

        processExecuting = true;
        // new Handler() binds to the calling thread's looper, so this needs a thread that has one,
        // normally the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        };
        handler.postDelayed(runnable, 1500);
        return true;
    }

    /* Firebase Events */
    public void sendClickEvent(String eventName) {
        Bundle params = new Bundle();
        // The event name is also sent as the appname parameter.
        params.putString("appname", eventName);
        Log.d("FireBaseEvent-----", eventName);
        firebaseAnalytics.logEvent(eventName, params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        for (String permission : permissions) {

            // For each requested permission, no rationale plus not granted means the user refused
            // and the system offers no explanation, which sets isStoragePermission. The request
            // code is not examined, so every result is handled this way.
            boolean rationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (!rationale && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isStoragePermission = true;
            }
        }
    }

    public void checkAndOpenWallpaper(final NextOpenActivityType nextOpenActivityType, final String path) {
        // The target and path are stored before the ad is shown, because the ad's dismiss callback
        // opens the screen later from these fields.
        this.nextOpenActivityType = nextOpenActivityType;
        this.path = path;
        checkAndLoadAd();
    }

    void checkAndLoadAd() {
        if (mInterstitialAd != null) {
            // Showing hands off to the full-screen callback set in loadInterstitialAd, which opens
            // the next screen when the ad is dismissed or fails to show.
            mInterstitialAd.show(BaseActivity.this);

        } else {
            openNextActivity();
        }
    }

    void openNextActivity() {
        // Only WALLPAPER_SCREEN has a case; NONE falls through without opening anything.
        switch (nextOpenActivityType) {
            case WALLPAPER_SCREEN:
                openWallpaperScreen();
                break;
        }
    }


    public enum NextOpenActivityType {
        NONE, WALLPAPER_SCREEN,
    }

    private void openWallpaperScreen() {
        Intent intent = new Intent(this, ShowWallPaperActivity.class);
        // The path is wrapped by Parceler under the key image_path, so the receiving screen has to
        // unwrap it with Parcels.
        intent.putExtra("image_path", Parcels.wrap(path));
        startActivity(intent);
    }

    public void askForPermission() {
        // A request is made only when both permissions are missing; if either one is already
        // granted, nothing is asked.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2296 is the request code android11Permission uses for the all-files-access settings
        // screen. On Android 11 and up, a toast asks again when access is still not granted.
        if (requestCode == 2296) {

            // If Android Version is 11 or above, then check for permission from settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                } else {
                    return;
                }
            }
        }
    }

    public boolean allowStoragePermission() {
        // Unlike askForPermission, this requests both permissions when either is missing, using
        // request code 200. It returns false because the request has only been started here.
        if (!(checkPermission())) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
            return false;
        } else {
            return true;
        }
    }

    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

    }

    public boolean isAllowAndroid11Permission() {
        // True only on Android 11 or later when all-files access has not been granted; false on
        // older versions whatever the legacy permissions are.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager();
    }

    public void android11Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            //Android is 11 (R) or above
            try {
                // Opens the all-files access settings page for this package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                // If that page cannot be started, the general all-files access list is opened
                // instead, under the same request code.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }

}
