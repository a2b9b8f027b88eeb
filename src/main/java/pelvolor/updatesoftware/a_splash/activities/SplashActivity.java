/*
 * The non-exit mode of PromoListActivity, with a start button that opens HomePage.
 */
package pelvolor.updatesoftware.a_splash.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pelvolor.updatesoftware.HomePage;
import pelvolor.updatesoftware.R;

/**
 * The promoted apps after the splash. Start opens HomePage; back opens ExitActivity.
 */
public class SplashActivity extends PromoListActivity {

    public SplashActivity() {
        super(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already set the splash layout that holds btnStart.
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, HomePage.class));
            }
        });
    }

    /**
     * Does not call super, so this screen stays on the back stack beneath ExitActivity instead of
     * finishing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
