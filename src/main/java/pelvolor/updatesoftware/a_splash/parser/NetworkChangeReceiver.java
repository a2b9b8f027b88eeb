/*
 * Forwards a connectivity broadcast to the screen that created the receiver, calling
 * setNetworkdetail on a SplashActivity or ExitActivity held from construction.
 */
package pelvolor.updatesoftware.a_splash.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import pelvolor.updatesoftware.a_splash.activities.ExitActivity;
import pelvolor.updatesoftware.a_splash.activities.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    private Context context;

    /**
     * With this constructor the stored context stays null, so onReceive does nothing.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Uses the context saved at construction, not the one the broadcast supplies. Any other
        // activity type is ignored.
        if (this.context instanceof SplashActivity)
            ((SplashActivity) this.context).setNetworkdetail();
        else if (this.context instanceof ExitActivity)
            ((ExitActivity) this.context).setNetworkdetail();

    }

}
