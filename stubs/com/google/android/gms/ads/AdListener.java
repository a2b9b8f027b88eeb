// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not served from a registry; no ad is ever served, a load reports no fill.
package com.google.android.gms.ads;

/**
 * Ad events. Every method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
