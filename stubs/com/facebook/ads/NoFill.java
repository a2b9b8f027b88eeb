// Stand-in for Facebook Audience Network (com.facebook.ads): not served from a registry; no ad is ever served, a load reports "No fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the "No fill" error of a load on the main looper.
 */
final class NoFill {

    static final int NO_FILL_ERROR_CODE = 1001;

    /** Gives the listener as it is when the post runs, not when the load was asked for. */
    interface ListenerSource {
        AdListener current();
    }

    private NoFill() {
    }

    static void post(final Ad ad, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.current();
                if (listener != null) {
                    listener.onError(ad, new AdError(NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }
}
