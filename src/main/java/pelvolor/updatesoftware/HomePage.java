/*
 * Home screen that, on creation, reads every installed package into two static lists, loads a
 * native ad into a placeholder, and sends four cards to other screens. The package lists and the
 * page number are static fields, reachable from any class, and onCreate replaces them rather than
 * adding to them. The ad moves from showNativeAd through its listener. loadAd only starts the
 * request, and only onAdLoaded builds and shows the ad view, so the container becomes visible only
 * after a successful load. onDestroy releases the ad object that onCreate created.
 */
package pelvolor.updatesoftware;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import pelvolor.updatesoftware.threeoptions.ModelAppInfo;

public class HomePage extends Activity {

    private CardView cardOne;
    private CardView cardTwo;
    private CardView cardThree;
    private CardView cardFour;
    private ImageView back;
    /**
     * Set to 1 by the first card and to 2 by the second, just before each one starts InstallApp.
     * It is the only thing that differs between those two launches.
     */
    public static int page = 0;
    /**
     * Every installed app and the user apps among them, read afresh in each onCreate.
     */
    public static ArrayList<ModelAppInfo> alappuser, alappinfo;
    /**
     * Created in showNativeAd, which onCreate calls, and released in onDestroy. The listener reads
     * its text fields once it has loaded.
     */
    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    /**
     * The inflated ad_native layout, built again on each successful load.
     */
    LinearLayout adView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // New lists replace the static ones here, so a recreated HomePage does not add each
        // package a second time.
        alappuser = new ArrayList<>();
        alappinfo = new ArrayList<>();
        // GET_PERMISSIONS asks the package manager to fill in each package's requested permissions
        // in the PackageInfo handed to ModelAppInfo.
        for (PackageInfo packageInfo : getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ModelAppInfo appInfo = new ModelAppInfo(packageInfo, getPackageManager());
            alappinfo.add(appInfo);
            // System apps go only into alappinfo, and every other app goes into both lists. So
            // alappuser is a subset of alappinfo, in the same order.
            if (!appInfo.isIssystem()) {
                alappuser.add(appInfo);
            }
        }

        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        // This only starts the ad request. The ad view is built later in onAdLoaded, separately
        // from the card setup below.
        showNativeAd();

        cardOne = findViewById(R.id.cardOne);
        cardTwo = findViewById(R.id.cardTwo);
        cardThree = findViewById(R.id.cardThree);
        cardFour = findViewById(R.id.cardFour);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                startActivity(new Intent(HomePage.this, InstallApp.class));
            }
        });

        cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 2;
                startActivity(new Intent(HomePage.this, InstallApp.class));
            }
        });

        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system device-information settings screen.
                Intent intent = new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS);
                startActivityForResult(intent, 0);
            }
        });

        cardFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the update scan. ScanActivity counts and checks the user apps itself,
                // from its own package query, instead of using the lists built above.
                startActivity(new Intent(HomePage.this, ScanActivity.class));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad that showNativeAd created during onCreate.
        nativeAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void showNativeAd() {
        // The FB_Native string resource supplies the placement id for the request.
        nativeAd = new NativeAd(this, getString(R.string.FB_Native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // After an error the container keeps whatever visibility the layout gives it,
                // because only a loaded ad reaches this line.
                nativeAdContainer.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(HomePage.this);
                // Inflated with attachToRoot false, so the container's old children can be cleared
                // first and the new view is added once.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_native, nativeAdContainer, false);
                if (nativeAdContainer != null) nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // Without a call to action the button becomes INVISIBLE, not GONE, so it keeps its
                // space in the layout and the ad does not shift.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                LinearLayout adChoicesFrame = adView.findViewById(R.id.ad_choices_frame);
                // The AdChoices control is built from nativeAd and placed inside the ad's own
                // frame, so it can only be made after loading.
                AdChoicesView adChoicesView = new AdChoicesView(HomePage.this, nativeAd, true);
                adChoicesFrame.addView(adChoicesView);

                // Only the title and the call-to-action button take clicks. The media and icon
                // views are passed separately to registerViewForInteraction.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load is only logged with its code and message. The container is left as
                // it is and no retry is made.
                Log.i("jj", "onError:n " + error.getErrorCode() + " " + error.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Starts the request. None of the listener methods above can run before this call.
        nativeAd.loadAd();
    }



}
