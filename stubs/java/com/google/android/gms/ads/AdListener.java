// Stand-in for the Google Mobile Ads SDK (no ad network here): loads never call back, so the app takes its no-ad paths.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
