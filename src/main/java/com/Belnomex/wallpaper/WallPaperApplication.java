/*
 * Sets up app-wide services once per process when the Application is created: internet
 * availability checking, mobile ads, the shared account provider, analytics with collection
 * switched on, and push notifications. The account provider is kept in a static field so other
 * code can reach it without a Context, but only after onCreate has run.
 */
package com.Belnomex.wallpaper;

import android.app.Application;
import android.content.Context;

import com.Belnomex.wallpaper.provider.AccountProvider;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

public class WallPaperApplication extends Application {
    private Context context;
    public static AccountProvider accountProvider;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        InternetAvailabilityChecker.init(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // getContext returns this Application instance.
        context = this;
        accountProvider = AccountProvider.sharedClass(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // Push notifications that arrive while the app is in the foreground are shown as system
        // notifications. The device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }

    public Context getContext() {
        return context;
    }
}
