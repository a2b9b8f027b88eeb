/*
 * Shows a full-screen splash, then moves to SplashActivity by one of three paths: an interstitial
 * ad that loads, an ad failure followed by a 3-second wait, or a 15-second timeout. onCreate sets
 * up the window and calls setView, which schedules the timeout and starts the ad load. Each path
 * and each delayed runnable checks and clears the shared canGoHome flag, so only the first one to
 * fire navigates. When the ad is shown, the splash stays open under it and finishes when the ad
 * closes.
 */
package pelvolor.updatesoftware.a_splash.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pelvolor.updatesoftware.R;

public class SplashScreen extends AppCompatActivity {

    InterstitialAd interstitialAd;
    /**
     * True only while the ad is loading and nothing has navigated yet. Every navigation path and
     * onDestroy clear it, so later callbacks and timers do nothing.
     */
    boolean canGoHome = false;

    /**
     * Leaves for SplashActivity and closes the splash, and is used by both timer paths.
     */
    final void HomeScreen() {
        canGoHome = false;
        startActivity(new Intent(SplashScreen.this, SplashActivity.class));
        finish();
    }

    /**
     * Starts SplashActivity but keeps this activity alive, so the ad listener's onAdClosed can
     * finish it after the interstitial is dismissed.
     */
    final void HomeScreenWithoutFinish() {
        canGoHome = false;
        startActivity(new Intent(SplashScreen.this, SplashActivity.class));
    }


    private void LoadAd() {
        interstitialAd = new InterstitialAd(this);
        String admobIntId = getResources().getString(R.string.admob_intiall_id);

        interstitialAd.setAdUnitId(admobIntId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // From here, whichever runs first among the loaded-ad callback, the failure timer and the
        // 15-second timer wins.
        canGoHome = true;

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Needs both a loaded ad and no earlier navigation. If the 15-second timer already
                // won, a late ad is never shown.
                if (interstitialAd.isLoaded() && canGoHome) {
                    HomeScreenWithoutFinish();
                    canGoHome = false;
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // A failed load gets a 3-second pause before moving on. The flag check inside
                // skips navigation if the activity was destroyed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canGoHome) {
                            HomeScreen();
                        }
                    }
                }, 3 * 1000); // wait for 3 seconds

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                // Ends the splash that HomeScreenWithoutFinish left open, so back from
                // SplashActivity does not return here.
                finish();
            }
        });
    }

    private void setView() {
        setContentView(R.layout.activity_splash_screen);

        // Sets an upper bound on the splash. For example, an ad that takes 20 seconds to load
        // finds canGoHome already false at 15 seconds and is not shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canGoHome) {
                    HomeScreen();
                }
            }
        }, 15 * 1000); // wait for 15 seconds

        LoadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setView adds content, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setView();
    }

    /** Once the splash is gone (back pressed), neither timer nor a late ad callback moves on. */
    @Override
    protected void onDestroy() {
        canGoHome = false;
        super.onDestroy();
    }
}
