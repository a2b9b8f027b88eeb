/*
 * Shows four root-related checks as rows under a "Root" heading, while a full-screen interstitial
 * ad loads alongside. onCreate builds the screen, then computes each result through the root
 * helper or the environment and appends it with addTextView. The rows are, in order: the rooted
 * flag, an installed-package lookup, a search for a tool in two system folders, and the PATH
 * variable. The ad is shown from onAdLoaded and destroyed in onDestroy.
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

import java.io.File;
import java.io.IOException;

import pelvolor.updatesoftware.threeoptions.R;
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_RootHelper;

public class mosusefullapps_RootFragment extends AppCompatActivity implements InterstitialAdListener
 {

     private Context mContext;
    private InterstitialAd interstitialAd;

    private void showFbFullAd() {

        // The ad unit ID comes from a string resource. Setting the listener before loadAd lets
        // this activity receive onAdLoaded.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_full_bg_option_mostusefullapps));
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();

    }

    private LinearLayout mParent;
    private LayoutInflater inflater;
    private mosusefullapps_RootHelper helper;
    private int title;
    private String result;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mosusefullapps_info_full_phone);
        mContext=this;
        // The ad load starts before any row is built, so it runs while the screen fills in.
        showFbFullAd();
        helper = new mosusefullapps_RootHelper(mContext);

        inflater = getLayoutInflater();

        mParent = findViewById(R.id.layout_parent);

        ((TextView)findViewById(R.id.categoryName)).setText("Root");

        ImageView back = findViewById(R.id.back_button);


        // On a 1080 x 1920 screen this yields 60 x 60 pixels. Other screens scale width and height
        // separately.
        RelativeLayout.LayoutParams st = new RelativeLayout.LayoutParams(

                getResources().getDisplayMetrics().widthPixels * 60 / 1080,
                getResources().getDisplayMetrics().heightPixels * 60 / 1920);

        st.addRule(RelativeLayout.CENTER_VERTICAL);

        back.setLayoutParams(st);

        back.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                onBackPressed();

            }

        });



        // Starts false, so if isDeviceRooted throws IOException the row reads "Device is not
        // rooted".
        boolean isRoot = false;

        try {

            isRoot = helper.isDeviceRooted();

        } catch (IOException e) {

            e.printStackTrace();

        }

        title = R.string.memory_root_check_activity_println_root;

        result =  isRoot ? "Device is rooted" : "Device is not rooted";

        addTextView(title, result);

        title = R.string.memory_root_check_activity_println_su;

        // Looks up one fixed package name through the helper and maps the boolean to a fixed
        // message.
        result = helper.isAppInstalled("eu.chainfire.supersu") ? "Super user found" : "Super user not found";

        addTextView(title, result);

        title = R.string.memory_root_check_activity_println_busybox;

        // Because || short-circuits, /system/xbin is checked only when /system/bin reports no
        // match.
        result = helper.isBusyBoxInstalled(new File("/system/bin")) || helper.isBusyBoxInstalled(new File("/system/xbin")) ? "Busy Box is installed" : "Busy Box is not installed";

        addTextView(title, result);

        title = R.string.memory_root_check_activity_println_env;

        // Turns the colon-separated list into a bracketed, comma-separated one, e.g.
        // "/sbin:/system/bin" becomes "[/sbin, /system/bin]".
        result = "[" + System.getenv("PATH").replace(":", ", ") + "]";

        addTextView(title, result);




    }

    public void addTextView(int titleId, String text) {

        // A null parent means the row's XML root layout attributes are ignored, so the params
        // below replace them.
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

        // Rows stack in call order inside the parent list.
        mParent.addView(view);

    }

     @Override
     public void onError(Ad ad, AdError adError) {

     }

     @Override
     public void onAdLoaded(Ad ad) {
         // Shows the ad only once it reports loaded. A load error is ignored and the screen stays
         // as is.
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
         // Frees the ad before the superclass teardown.
         interstitialAd.destroy();
         super.onDestroy();
     }
 }
