/*
 * Shows a CPU details screen while an interstitial ad loads alongside it. onCreate starts loading
 * the ad through showFbFullAd and builds the shared system-info layout. It then appends five rows:
 * three values requested by key from mosusefullapps_CpuHelper, the ABI list from Build, and the
 * core count. The activity is its own ad listener: onAdLoaded shows the ad once loading finishes,
 * the other callbacks do nothing, and onDestroy releases the ad object created in onCreate.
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
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_CpuHelper;

public class mosusefullapps_CPUFragment extends AppCompatActivity implements InterstitialAdListener{

    private LayoutInflater inflater;
    private LinearLayout mParent;
    /**
     * Created with the activity itself, since this helper takes no context.
     */
    private mosusefullapps_CpuHelper mCPUUtil = new mosusefullapps_CpuHelper();
    private String result;
    private Context mContext;
    private int title;
    private InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the placement id from resources, registers this activity for
     * its callbacks, and starts an asynchronous load. The ad is shown later, in onAdLoaded.
     */
    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.poo_full_fb));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Adds a title/value row below the previous ones. Each row's box is sized from the screen
     * width, for example 1042 by 196 pixels on a 1080-wide screen, with a 20-pixel top margin.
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
        // Ad loading starts before the rows are built, so the rows are filled in while the request
        // is pending.
        showFbFullAd();

        inflater = getLayoutInflater();
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("CPU");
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
        title = R.string.hardware;
        result = mCPUUtil.getInfo("Hardware");
        addTextView(title, result);
        title = R.string.abi;
        // Shows only CPU_ABI when CPU_ABI2 is empty; otherwise both are joined by a comma and two
        // spaces, as in armeabi-v7a,  armeabi.
        result = Build.CPU_ABI2.equals("")?Build.CPU_ABI:Build.CPU_ABI+",  "+ Build.CPU_ABI2;
        addTextView(title, result);
        title = R.string.cores;
        // Appending an empty string turns the core count into text for the row.
        result = mCPUUtil.getNumOfCores()+"";
        addTextView(title, result);
        title = R.string.revision;
        result = mCPUUtil.getInfo("Revision");
        addTextView(title, result);
        title = R.string.serial;
        result = mCPUUtil.getInfo("Serial");
        addTextView(title, result);
    }

    /**
     * Load failures are ignored, so the screen simply stays without an ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad only when the field is set and the SDK reports the ad as loaded.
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
        // Releases the ad before the activity's own teardown runs.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
