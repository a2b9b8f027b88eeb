// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

/**
 * Events shared by the interstitial and native listeners.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
