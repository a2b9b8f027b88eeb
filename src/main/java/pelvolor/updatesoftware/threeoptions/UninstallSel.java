/*
 * Shows one app's details and offers a launch button plus either uninstall or APK sharing,
 * depending on the "which" extra. onCreate starts loading an interstitial ad, reads the mode,
 * binds views with init, scales them with resize, then adjusts the layout per mode and fills the
 * fields from the shared selectedApp. Uninstall is started for result with request code 1, and
 * onActivityResult then moves on to HomePage. The ad listener shows the ad as soon as it loads,
 * and onDestroy releases it.
 */
package pelvolor.updatesoftware.threeoptions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import pelvolor.updatesoftware.HomePage;
import pelvolor.updatesoftware.R;

/**
 * Detail screen for the app in mosusefullapps_Constant.selectedApp. The "which" extra picks the
 * mode: 1 is uninstall, 2 is share, and any other value shows details only.
 */
public class UninstallSel  extends AppCompatActivity implements InterstitialAdListener {

    /**
     * The activity itself, used as the Context for the HomePage intent in onActivityResult.
     */
    private Context cn=this;

    private ImageView seticon,settrans1,settrans2,btnback;

    private RelativeLayout laypermission;

    private TextView btnuninstall,btnlaunch,setname,setversion,setpath,setinstallon,setpermission,setitle;

    ModelAppInfo appInfo;
    /**
     * Built in onCreate as "package:" plus the package name, e.g. "package:com.example.app", and
     * used as the data URI of the uninstall intent.
     */
    String packageUri;

    /**
     * Created by showFbFullAd during onCreate, which is why onDestroy can call destroy on it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Must run after setContentView and before resize and the mode setup, because both use these
     * fields.
     */
    private void init(){

        seticon=findViewById(R.id.seticon);
        setname=findViewById(R.id.setname);
        setpath=findViewById(R.id.setpath);
        setversion=findViewById(R.id.setversion);
        btnlaunch=findViewById(R.id.btnlaunch);
        btnuninstall=findViewById(R.id.btnuninstall);
        setinstallon=findViewById(R.id.setinstallon);
        setpermission=findViewById(R.id.setpermission);
        settrans1=findViewById(R.id.settrans1);
        settrans2=findViewById(R.id.settrans2);
        laypermission=findViewById(R.id.laypermission);
        btnback  = findViewById(R.id.btnback);
        setitle=findViewById(R.id.setitle);

    }

    /**
     * Sizes are scaled from a 1080x1920 reference, multiplying before dividing so integer division
     * truncates once: on a 720-pixel-wide screen the icon is 720*350/1080 = 233 px square.
     */
    private void resize(){

        seticon.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 350 / 1080,getResources().getDisplayMetrics().widthPixels * 350 / 1080));

        // One params object is shared by both buttons. Modes 1 and 2 later give btnlaunch its own
        // params with a top margin.
        RelativeLayout.LayoutParams btnpm= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 371 / 1080,getResources().getDisplayMetrics().heightPixels * 100 / 1920);

        btnpm.addRule(RelativeLayout.CENTER_HORIZONTAL);

        btnuninstall.setLayoutParams(btnpm);
        btnlaunch.setLayoutParams(btnpm);

        RelativeLayout.LayoutParams trans= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 48 / 1080,getResources().getDisplayMetrics().heightPixels * 51 / 1920);
        settrans1.setLayoutParams(trans);
        settrans2.setLayoutParams(trans);
        // Full width, and 400/1920 of the screen height: on a 1280-pixel-tall screen that is
        // 1280*400/1920 = 266 px.
        laypermission.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDisplayMetrics()
                .heightPixels * 400 / 1920));

        RelativeLayout.LayoutParams setcvback= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080,getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        setcvback.addRule(RelativeLayout.CENTER_VERTICAL);
        btnback.setLayoutParams(setcvback);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow behaves like the system back key.
                onBackPressed();

            }
        });
    }
    /**
     * Loading is asynchronous. The ad is shown from onAdLoaded, not here.
     */
    private void showFbFullAd(){
        interstitialAd=new InterstitialAd(this,getString(R.string.facebook_full_Ad));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the uninstall request. It returns to HomePage whatever resultCode
        // is, so a cancelled uninstall also leaves this screen.
        if(requestCode==1){
            startActivity(new Intent(cn,HomePage.class));
            finish();
        }}
    /**
     * Read from the "which" extra with a default of 1, so a start without the extra opens in
     * uninstall mode.
     */
    int actionType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall);
        showFbFullAd();
        actionType=getIntent().getIntExtra("which",1);
        init();
        resize();
        // Modes 1 and 2 differ only in title, button background and arrow image. Both hide the
        // permission block and the arrows and give the launch button new params.
        if (actionType==1){
            setitle.setText("Uninstall App ");
            btnuninstall.setBackgroundResource(R.drawable.button_background2);
            settrans1.setImageResource(R.drawable.uninsall_arrow);
            settrans2.setImageResource(R.drawable.uninsall_arrow);
            setpermission.setVisibility(View.GONE);
            laypermission.setVisibility(View.GONE);
            RelativeLayout.LayoutParams btnpm= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 371 / 1080,getResources().getDisplayMetrics().heightPixels * 100 / 1920);
            btnpm.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The 40 px top margin is in raw pixels and is not scaled like the sizes.
            btnpm.setMargins(0,40,0,0);
            btnlaunch.setLayoutParams(btnpm);
            settrans1.setVisibility(View.GONE);
            settrans2.setVisibility(View.GONE);
        }
        else if(actionType==2) {
            setitle.setText("Share App ");
            btnuninstall.setBackgroundResource(R.drawable.button_backgroud);
            settrans1.setImageResource(R.drawable.shareapp_arrow);
            settrans2.setImageResource(R.drawable.shareapp_arrow);
            setpermission.setVisibility(View.GONE);
            laypermission.setVisibility(View.GONE);
            RelativeLayout.LayoutParams btnpm= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 371 / 1080,getResources().getDisplayMetrics().heightPixels * 100 / 1920);
            btnpm.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnpm.setMargins(0,40,0,0);
            btnlaunch.setLayoutParams(btnpm);
            settrans1.setVisibility(View.GONE);
            settrans2.setVisibility(View.GONE);
        }else{
            // Details mode hides the uninstall/share button and keeps the permission block
            // visible.
            setitle.setText("Installed App");
            settrans1.setVisibility(View.GONE);
            settrans2.setVisibility(View.GONE);
            btnuninstall.setVisibility(View.GONE);
        }
        // Precondition: the list screen must set selectedApp before starting this activity, or
        // getPkgname() throws here.
        appInfo=mosusefullapps_Constant.selectedApp;
        packageUri = "package:" + appInfo.getPkgname();
        // The permission text is set in every mode but is visible only in details mode.
        setpermission.setText(appInfo.getPermission());

        // This uses the first install time, on a 12-hour clock with AM/PM: 14:05 shows as 02:05 PM.
        String date=MyUtils.gettimestring(appInfo.getFirstinstallTime(),"dd MMM yyyy").toUpperCase();
        String time=MyUtils.gettimestring(appInfo.getFirstinstallTime(),"hh:mm a").toUpperCase();
        setinstallon.setText( date+" at " + time);
        seticon.setImageDrawable(appInfo.getIcon());
        setversion.setText(appInfo.getVersion());
        setname.setText(appInfo.getName());
        // The path field shows the package name, not the APK path.
        setpath.setText(appInfo.getPkgname());

        btnlaunch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // getLaunchIntentForPackage returns null for a package with no launcher activity,
                // and then the tap does nothing.
                Intent intent = getPackageManager().getLaunchIntentForPackage(appInfo.getPkgname());
                if (intent != null) {
                    // We found the activity now start the activity
                    startActivity(intent);
                }
            }
        });
        btnuninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uninstall is started for result so onActivityResult can return to HomePage. Any
                // other mode that shows this button shares the APK file through a chooser instead.
                if(actionType==1) {
                    startActivityForResult(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse(packageUri)), 1);
                }
                else{
                    String pathFile=appInfo.getApkpath();

                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The standard MIME type for an APK, so the chooser offers targets that accept
                    // package files.
                    share.setType("application/vnd.android.package-archive");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathFile)));
                    startActivity(Intent.createChooser(share, "Share app via"));
                }
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad only when it exists and reports itself loaded.
        if(interstitialAd==null || !interstitialAd.isAdLoaded()) {
            return;
        }
        interstitialAd.show();
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onDestroy() {
        // Releases the ad created in onCreate before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
