package pelvolor.updatesoftware.a_splash.activities;

import android.os.Bundle;
import android.view.View;

import pelvolor.updatesoftware.R;

/**
 * The promoted apps shown on the way out. Exit closes the app; back returns to SplashActivity.
 */
public class ExitActivity extends PromoListActivity {

    public ExitActivity() {
        super(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
