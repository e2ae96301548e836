// Stand-in for the ad service's listener (the real SDK is not served here): callbacks with empty defaults.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLoaded() {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
}
