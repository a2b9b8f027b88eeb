/*
 * Shows internal and external storage figures as six rows under a "Storage" heading, while a
 * full-screen interstitial ad loads alongside. onCreate builds the screen and adds three internal
 * rows (total, available, used), each formatted by the memory helper. It then checks once whether
 * external memory is available and adds three external rows, with "--" when it is not. addTextView
 * turns each title resource and text pair into an inflated row in the parent list. The ad is shown
 * from onAdLoaded and freed in onDestroy.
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

public class mosusefullapps_StorgaeFragment extends AppCompatActivity implements InterstitialAdListener {

     private Context mContext;
    private InterstitialAd interstitialAd;
    private void showFbFullAd() {

        // The unit ID comes from a string resource. The listener is registered before loadAd so
        // the load outcome reaches this activity.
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

        setContentView(R.layout.activity_mosusefullapps_info_full_phone);
         mContext=this;
         showFbFullAd();
         // Created after mContext is assigned, so it gets this activity as its context.
         helper = new mosusefullapps_MemoryHelper(mContext);

        inflater = getLayoutInflater();

        mParent = findViewById(R.id.layout_parent);

        ((TextView)findViewById(R.id.categoryName)).setText("Storage");

        ImageView back = findViewById(R.id.back_button);

        // For a 1080 x 1920 screen this is exactly 60 x 60 pixels. Each side scales from its own
        // screen dimension.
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

        // The three internal rows are always added, whatever the external state.
        title = R.string.memory_phone_check_activity_println_total_in;

        result = helper.formatSize(helper.getTotalInternalMemorySize());

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_available_in;

        result = helper.formatSize(helper.getAvailableInternalMemorySize());

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_used_in;

        result = helper.formatSize(helper.getUsedInternalMemorySize());

        addTextView(title, result);

        // Read once and reused for all three external rows, so they agree with each other.
        boolean exAvailable = helper.isExternalMemoryAvailable();

        title = R.string.memory_phone_check_activity_println_total_ex;

        // The ternary calls the external getter only when exAvailable is true. Otherwise the row
        // shows "--" and the getter is skipped.
        result = exAvailable ? helper.formatSize(helper.getTotalExternalMemorySize()) : "--";

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_available_ex;

        result = exAvailable ? helper.formatSize(helper.getAvailableExternalMemorySize()) : "--";

        addTextView(title, result);

        title = R.string.memory_phone_check_activity_println_used_ex;

        result = exAvailable ? helper.formatSize(helper.getUsedExternalMemorySize()) : "--";

        addTextView(title, result);

    }

    public void addTextView(int titleId, String text) {

        // Without a parent the inflated root's layout attributes are not applied, so width, height
        // and margin are set below.
        View view = inflater.inflate(R.layout.layout_phone_info, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.root);

        // Multiplying first matters: a 720-pixel-wide screen gives 720*1042/1080 = 694, truncated
        // from 694.67.
        RelativeLayout.LayoutParams st2 = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 1042 / 1080,

                getResources().getDisplayMetrics().widthPixels * 350 / 1920);

        st2.setMargins(0,20,0,0);

        relativeLayout.setLayoutParams(st2);

        TextView textTitle = view.findViewById(R.id.title);

        TextView textText = view.findViewById(R.id.text);

        textTitle.setText(titleId);

        textText.setText(text);

        // Needs mParent set in onCreate first. Rows keep the order they are added.
        mParent.addView(view);

    }

     @Override
     public void onError(Ad ad, AdError adError) {

     }

     @Override
     public void onAdLoaded(Ad ad) {
         // Shows the ad only after it reports loaded. A failed load is ignored by the empty
         // onError.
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
         // Destroys the ad before the superclass tears down the activity.
         interstitialAd.destroy();
         super.onDestroy();
     }
 }
