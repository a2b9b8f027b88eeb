/*
 * Shows a display details screen alongside an interstitial ad. onCreate starts the ad load,
 * creates mosusefullapps_DisplayHelper with this activity as context, and builds the shared
 * system-info layout. It then appends six rows: size name, resolution, orientation, density and
 * density unit from the helper, plus Build.TYPE. The activity listens to its own ad: only
 * onAdLoaded acts, by showing the ad, and onDestroy releases it.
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
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_DisplayHelper;

public class mosusefullapps_DisplayFragment extends AppCompatActivity implements InterstitialAdListener{

    private LayoutInflater inflater;
    private LinearLayout mParent;
    /**
     * Needs the activity context, so it is created in onCreate after mContext is assigned.
     */
    private mosusefullapps_DisplayHelper helper;
    private String result;
    private Context mContext;
    private int title;

    private InterstitialAd interstitialAd;

    /**
     * Starts an asynchronous load of the interstitial with this activity as listener; nothing is
     * shown at this point.
     */
    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.poo_full_fb));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Inflates one item layout, gives its fl_item box a width of widthPixels*1042/1080 and a
     * height of widthPixels*350/1920, then appends it to mParent. Multiplying before dividing
     * keeps integer precision: a 720-pixel width gives 694 by 131, instead of the ratio truncating
     * to zero first.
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
        mContext = this;
        showFbFullAd();
        helper = new mosusefullapps_DisplayHelper(mContext);
        inflater = getLayoutInflater();
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("Display");
        ImageView imgBack = findViewById(R.id.imgBack);
        // The back icon scales width by 60/1080 and height by 60/1920, which gives 60 by 60 on a
        // 1080x1920 screen.
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        paramsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        imgBack.setLayoutParams(paramsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = R.string.size;
        result = helper.getSizeName();
        addTextView(title, result);
        title = R.string.resolution;
        // Concatenating an empty string converts the value returned by getResolution to text.
        result = helper.getResolution()+"";
        addTextView(title, result);
        title = R.string.orientation;
        result = helper.getScreenOrientation();
        addTextView(title, result);
        title = R.string.density;
        result = helper.getDensity();
        addTextView(title, result);
        title = R.string.density_unit;
        result = helper.getDensityUnit();
        addTextView(title, result);
        title = R.string.type;
        // The build type comes straight from the platform rather than from the helper.
        result = Build.TYPE;
        addTextView(title, result);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Runs when the asynchronous load completes; the loaded check guards the show call.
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

    /**
     * Closing the ad needs no action, because the info rows are already on screen.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onDestroy() {
        // Frees the ad created in onCreate before the base class tears down.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
