/*
 * Shows three RAM figures (total, available and used), each as one inflated row, while a
 * full-screen interstitial ad loads in the background. onCreate sets the layout, starts the ad
 * load and then, for each figure, asks the memory helper for a value, formats it and passes a
 * title resource and text to addTextView, which appends a row to the parent list. The ad shows
 * itself from onAdLoaded and is released in onDestroy. title and result are scratch fields
 * overwritten for every row.
 */
package pelvolor.updatesoftware.threeoptions.fragment;

import android.content.Context;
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
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_MemoryHelper;

public class mosusefullapps_RAMFragment extends AppCompatActivity implements InterstitialAdListener {

    private Context mContext;
    private InterstitialAd interstitialAd;
    /**
     * Registers this activity as listener before loadAd so the load result reaches the callbacks
     * below. The call returns at once and the ad arrives later.
     */
    private void showFbFullAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_full_bg_option_mostusefullapps));

        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();

    }
    private LinearLayout mParent;
    private LayoutInflater inflater;
    private mosusefullapps_MemoryHelper helper;
    private int title;
    private String result;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before any findViewById, which searches this content layout.
        setContentView(R.layout.activity_mosusefullapps_info_full_phone);

        mContext=this;

        showFbFullAd();

         helper = new mosusefullapps_MemoryHelper(mContext);

        inflater = getLayoutInflater();

        mParent = findViewById(R.id.layout_parent);

        ((TextView)findViewById(R.id.categoryName)).setText("RAM");

        ImageView back = findViewById(R.id.back_button);

        // Multiplying before dividing keeps integer truncation to the end: a 720 x 1280 screen
        // gives 720*60/1080 = 40 by 1280*60/1920 = 40 pixels, where 720/1080 first would give 0.
        RelativeLayout.LayoutParams st2 = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 60 / 1080,

                getResources().getDisplayMetrics().heightPixels * 60 / 1920);

        st2.addRule(RelativeLayout.CENTER_VERTICAL);


        back.setLayoutParams(st2);

        back.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                onBackPressed();

            }

        });



        // Rows appear in call order: total, then available, then used.
        title = R.string.memory_phone_check_activity_println_total;

        result = helper.formatSize(helper.getTotalRamMemorySize());

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_available;

        result = helper.formatSize(helper.getAvailableRamMemorySize());

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_used;

        result = helper.formatSize(helper.getUsedRamMemorySize());

        addTextView(title, result);

    }

    public void addTextView(int titleId, String text) {

        // With a null parent, the layout attributes on the XML root are not applied, so size and
        // margin are set by hand below.
        View view = inflater.inflate(R.layout.layout_phone_info, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.root);

        RelativeLayout.LayoutParams st2 = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 1042 / 1080,

                getResources().getDisplayMetrics().widthPixels * 350 / 1920);

        // The margin values are raw pixels.
        st2.setMargins(0,20,0,0);

        relativeLayout.setLayoutParams(st2);

        TextView textTitle = view.findViewById(R.id.title);

        TextView textText = view.findViewById(R.id.text);

        textTitle.setText(titleId);

        textText.setText(text);

        // Relies on onCreate having set inflater and mParent before the first row is added.
        mParent.addView(view);

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

            // Shows only once the ad reports it is loaded. onError is empty, so a failed load just
            // leaves the screen without an ad.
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
        // Releases the ad before the activity's own teardown.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
