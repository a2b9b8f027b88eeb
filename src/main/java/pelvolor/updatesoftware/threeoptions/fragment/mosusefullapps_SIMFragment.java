/*
 * Lists six SIM and network identifiers as rows under a "SIM" heading, while a full-screen
 * interstitial ad loads alongside. onCreate prepares the layout and back button. For each
 * identifier it then sets the shared title and result fields from the SIM helper and calls
 * addTextView, which inflates a row and appends it to the parent list. Only the first lookup is
 * guarded by a try block. The ad shows itself from onAdLoaded and is destroyed with the activity.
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
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_SimHelper;

public class mosusefullapps_SIMFragment extends AppCompatActivity implements InterstitialAdListener {

     private Context mContext;
    private InterstitialAd interstitialAd;
    private void showFbFullAd() {

        // The unit ID is read from resources. This activity is set as listener before loadAd
        // starts the background load.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_full_bg_option_mostusefullapps));
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();

    }

    private LinearLayout mParent;

    private LayoutInflater inflater;

    private mosusefullapps_SimHelper helper;

    private int title;

    private String result;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mosusefullapps_info_full_phone);
         mContext = this;
         showFbFullAd();
        // mContext was set to this just above, so the helper receives the activity.
        helper = new mosusefullapps_SimHelper(mContext);

        inflater = getLayoutInflater();

        mParent = findViewById(R.id.layout_parent);




        ((TextView)findViewById(R.id.categoryName)).setText("SIM");

        ImageView back = findViewById(R.id.back_button);

        // Multiplication comes first so integer division truncates once: 1440 x 2560 gives
        // 1440*60/1080 = 80 by 2560*60/1920 = 80 pixels.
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



        title = R.string.sim_check_activity_println_imei;

        // Any exception from getIMEI is caught and the row shows "Not Found" instead.
        try {

            result = helper.getIMEI();

        } catch (Exception e) {

            result = "Not Found";

        }

        addTextView(title, result);

        title = R.string.sim_check_activity_println_imsi;

        // The remaining five lookups have no try block, so an exception from one ends onCreate
        // before the later rows are added.
        result = helper.getIMSI();

        addTextView(title, result);

        title = R.string.sim_check_activity_println_phone;

        result = helper.getNumber();

        addTextView(title, result);

        title = R.string.sim_check_activity_println_netcountry;

        result = helper.getNetworkCountry();

        addTextView(title, result);

        title = R.string.sim_check_activity_println_opid;

        result = helper.getOperatorID();

        addTextView(title, result);

        title = R.string.sim_check_activity_println_opname;

        result = helper.getOperatorName();

        addTextView(title, result);

    }

    public void addTextView(int titleId, String text) {

        // Inflating without a parent drops the XML root's layout attributes. The code sets its own
        // params on the root view.
        View view = inflater.inflate(R.layout.layout_phone_info, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.root);

        // The width is scaled from screen width: 1080 pixels wide gives 1080*1042/1080 = 1042
        // pixels.
        RelativeLayout.LayoutParams st2 = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 1042 / 1080,

                getResources().getDisplayMetrics().widthPixels * 350 / 1920);

        st2.setMargins(0,20,0,0);

        relativeLayout.setLayoutParams(st2);

        TextView textTitle = view.findViewById(R.id.title);

        TextView textText = view.findViewById(R.id.text);

        textTitle.setText(titleId);

        textText.setText(text);

        // Rows stack in the order onCreate adds them: IMEI, IMSI, number, network country,
        // operator ID, operator name.
        mParent.addView(view);

    }

     @Override
     public void onError(Ad ad, AdError adError) {

     }

     @Override
     public void onAdLoaded(Ad ad) {
         // Shows only a loaded ad. Since onError is empty, a failed load shows nothing.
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
         // Releases the ad before the activity itself is torn down.
         interstitialAd.destroy();
         super.onDestroy();
     }
 }
