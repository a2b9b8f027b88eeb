// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not served from a registry; no ad is ever served, a load reports no fill.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the stand-in never asks a server.
 */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
