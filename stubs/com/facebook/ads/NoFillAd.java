// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad that never loads: loadAd posts the "No fill" error on the main looper, to the listener
 * as it is when the post runs, not when the load was asked for.
 */
abstract class NoFillAd<L extends AdListener> implements Ad {

    private L listener;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** Drops the listener, so a load still pending reports to nobody. */
    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }
}
