// Stand-in for the Google Mobile Ads SDK (no ad network here): loads never call back, so the app takes its no-ad paths.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
