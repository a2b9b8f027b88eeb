/*
 * Shows a device model screen together with an interstitial ad. onCreate starts the ad load and
 * sets up the shared system-info layout with a Model title and a back button. It then appends five
 * rows read directly from android.os.Build: model, brand, device, manufacturer and product. No
 * helper is involved; the activity is its own ad listener, shows the ad from onAdLoaded, and
 * releases it in onDestroy.
 */
package pelvolor.updatesoftware.threeoptions.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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

import pelvolor.updatesoftware.threeoptions.R;

public class mosusefullapps_ModelFragment extends AppCompatActivity implements InterstitialAdListener{

    private LayoutInflater inflater;
    private LinearLayout mParent;
    private String result;
    private Context mContext;
    /**
     * title and result are scratch slots: each pair is overwritten and passed to addTextView at
     * once, so nothing reads them afterwards.
     */
    private int title;

    private InterstitialAd interstitialAd;

    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.poo_full_fb));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Rows are appended to mParent in call order. The 1042/1080 width factor and the 350/1920
     * height factor both use the screen width, so a 1080-wide screen gives a 1042 by 196 box.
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
        // The ad request runs in the background while the rows below are built.
        showFbFullAd();
        inflater = getLayoutInflater();
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("Model");
        ImageView imgBack = findViewById(R.id.imgBack);
        // The back icon takes 60 of every 1080 width pixels and 60 of every 1920 height pixels, so
        // it is 40 by 40 on a 720x1280 screen.
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        paramsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        imgBack.setLayoutParams(paramsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each Build constant is a static string supplied by the platform and is read here without
        // a helper.
        title = R.string.model;
        result = Build.MODEL;
        addTextView(title, result);
        title = R.string.brand;
        result = Build.BRAND;
        addTextView(title, result);
        title = R.string.device;
        result = Build.DEVICE;
        addTextView(title, result);
        title = R.string.manufacturer;
        result = Build.MANUFACTURER;
        addTextView(title, result);
        title = R.string.product;
        result = Build.PRODUCT;
        addTextView(title, result);
    }

    /**
     * A failed load is dropped silently and is not retried.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad only once the SDK reports it as loaded.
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
        // Releases the interstitial before super.onDestroy runs.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
