/*
 * Shows an operating-system details screen with an interstitial ad. onCreate starts the ad load,
 * sets up the shared layout, then appends six rows. They are the release code name found by
 * reflection over Build.VERSION_CODES, the build id, the version code name, the incremental build
 * string, the release string and the SDK level. The activity handles its own ad callbacks, showing
 * the ad when it loads and destroying it in onDestroy.
 */
package pelvolor.updatesoftware.threeoptions.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.reflect.Field;

import pelvolor.updatesoftware.threeoptions.R;

public class mosusefullapps_OSFragment extends AppCompatActivity implements InterstitialAdListener{

    private LayoutInflater inflater;
    private LinearLayout mParent;
    private String result;
    private Context mContext;
    private int title;

    private InterstitialAd interstitialAd;

    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.poo_full_fb));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Appends a title/value row; inflater and mParent are set in onCreate before the first call.
     * Row size follows the screen width, for example 694 by 131 pixels for a 720-pixel width.
     */
    public void addTextView(int title_id, String result) {
        RelativeLayout relativeLayout;
        View view = inflater.inflate(R.layout.mosusefullapps_item_system_info, null);
        relativeLayout = view.findViewById(R.id.fl_item);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1042 / 1080, getResources().getDisplayMetrics().widthPixels * 350 / 1920);
        params.setMargins(0, 20, 0, 0);
        relativeLayout.setLayoutParams(params);
        TextView txtResult = view.findViewById(R.id.tvResult);
        TextView txtTitle = view.findViewById(R.id.tvTitle);
        txtTitle.setText(title_id);
        txtResult.setText(result);
        mParent.addView(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosusefullapps_activity_more_system_info);
        showFbFullAd();
        inflater = getLayoutInflater();
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("OS");
        ImageView imgBack = findViewById(R.id.imgBack);
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        paramsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        imgBack.setLayoutParams(paramsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = R.string.os_name;
        // picks the OS code name: the VERSION_CODES constant whose value is the API level
        for (Field field : VERSION_CODES.class.getFields()) {
            try {
                // getInt(null) reads a static field. When several constants share the current
                // level, the one visited last in getFields order wins. If none matches, result is
                // still null, because nothing earlier in this activity has assigned it.
                if (field.getType() == int.class && field.getInt(null) == VERSION.SDK_INT) result = field.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        addTextView(title, result);
        title = R.string.os_id;
        result = Build.ID;
        addTextView(title, result);
        title = R.string.version_code_name;
        // String.valueOf keeps the row text non-null even if CODENAME were null; release builds
        // report REL here.
        result = String.valueOf(VERSION.CODENAME);
        addTextView(title, result);
        title = R.string.version_incremental;
        result = VERSION.INCREMENTAL;
        addTextView(title, result);
        title = R.string.version_release;
        result = VERSION.RELEASE;
        addTextView(title, result);
        title = R.string.sdk_version;
        // VERSION.SDK holds the API level as a string, for example 28.
        result = VERSION.SDK;
        addTextView(title, result);
    }

    /**
     * Errors are ignored; the info rows stay usable without the ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial only after a completed load.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onDestroy() {
        // Frees the ad object before the base class teardown.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
