/*
 * Shows Wi-Fi connection status, network name and MAC address as three rows under a "Wifi"
 * heading, while a full-screen interstitial ad loads alongside. onCreate sets up the layout and
 * back button, then asks the Wi-Fi helper for each value and passes a title resource and text to
 * addTextView, which appends an inflated row to the parent list. The name and MAC rows show "--"
 * when the helper reports no network. The ad shows from onAdLoaded and is released in onDestroy.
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
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_WifiHelper;

public class mosusefullapps_WIFIFragment extends AppCompatActivity implements InterstitialAdListener {

     private Context mContext;
    private InterstitialAd interstitialAd;
    private void showFbFullAd() {

        // The listener is set before loadAd, so onAdLoaded reaches this activity once the
        // background load finishes.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_full_bg_option_mostusefullapps));
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();

    }
    private LinearLayout mParent;

    private LayoutInflater inflater;

    private mosusefullapps_WifiHelper helper;

    private int title;

    private String result;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mosusefullapps_info_full_phone);

        mContext = this;
        showFbFullAd();
        helper = new mosusefullapps_WifiHelper(mContext);

        inflater = getLayoutInflater();

        mParent = findViewById(R.id.layout_parent);

        ((TextView)findViewById(R.id.categoryName)).setText("Wifi");

        ImageView back = findViewById(R.id.back_button);

        // Multiply-then-divide keeps precision: 720 x 1280 gives 40 x 40 pixels, and 1080 x 1920
        // gives 60 x 60.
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

        title = R.string.wifi_activity_println_status;

        // Each row calls isNetworkAvailable again rather than storing one answer, so every row
        // reflects the state at its own call.
        result = helper.isNetworkAvailable() ? "Connected" : "Disconnected";

        addTextView(title, result);

        title = R.string.wifi_activity_println_name;

        // The name is fetched only when the network check passes. Otherwise the row shows "--".
        result = helper.isNetworkAvailable() ? helper.getWifiName() : "--";

        addTextView(title, result);

        title = R.string.wifi_activity_println_mac;

        result = helper.isNetworkAvailable() ? helper.getWifiMAC() : "--";

        addTextView(title, result);

    }

    public void addTextView(int titleId, String text) {

        // A null parent means the row's XML root layout attributes are dropped, so params are
        // built by hand below.
        View view = inflater.inflate(R.layout.layout_phone_info, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.root);

        RelativeLayout.LayoutParams st2 = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 1042 / 1080,

                getResources().getDisplayMetrics().widthPixels * 350 / 1920);

        st2.setMargins(0,20,0,0);

        relativeLayout.setLayoutParams(st2);

        TextView textTitle = view.findViewById(R.id.title);

        TextView textText = view.findViewById(R.id.text);

        textTitle.setText(titleId);

        textText.setText(text);

        // Rows appear in the order added: status, name, MAC.
        mParent.addView(view);

    }

     @Override
     public void onError(Ad ad, AdError adError) {

     }

     @Override
     public void onAdLoaded(Ad ad) {
         // Shows the ad only once loaded. onError does nothing, so a failed load leaves no ad.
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
         // Frees the ad before the activity's own destruction.
         interstitialAd.destroy();
         super.onDestroy();
     }
 }
