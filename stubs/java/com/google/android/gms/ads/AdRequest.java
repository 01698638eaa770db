// Stand-in for the Google Mobile Ads SDK (no ad network here): loads never call back, so the app takes its no-ad paths.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
