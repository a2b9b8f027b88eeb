// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
