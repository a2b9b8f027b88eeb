/*
 * Checks the non-system installed apps one at a time for updates, saves the packages that have one
 * in an SQLite table, then opens the update list or closes. onCreate counts the apps into
 * totalCount and starts a rotation whose length comes from that count. It also starts a background
 * thread that hands each app to UpdateChecker and then waits on a semaphore. Each
 * UpdateCheckerResult callback reads currentPackage, updates the counters and the on-screen label
 * and icon, and releases the semaphore so the thread moves on. The rotation's end, not the thread,
 * saves the results and picks the next screen; stopScan ends the thread early.
 */
package pelvolor.updatesoftware;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

import pelvolor.updatesoftware.db.mosusefullapps_SQLite;
import pelvolor.updatesoftware.db.mosusefullapps_SQLiteData;
import pelvolor.updatesoftware.ripple.mosusefullapps_RippleBackground;

public class ScanActivity extends Activity implements InterstitialAdListener, UpdateCheckerResult {
    /**
     * Reused by every callback to look up the current package. It is null when the package is no
     * longer installed.
     */
    PackageInfo info;

    private ImageView back, icon;
    private mosusefullapps_RippleBackground mosusefullappsRippleBackground;
    private TextView numUpdate, namePk, stopBtn;

    ImageView im_rudder;
    CircleProgressBar solid_progress;
    /**
     * Written by the scan thread just before each check and read by the callbacks to know which
     * app an answer belongs to.
     */
    String currentPackage;
    PackageManager packageManager;
    List<PackageInfo> installedPackages;
    Thread scanThread;

    /**
     * Keeps the pulse animations alternating. Both pulse listeners check it before starting the
     * next half.
     */
    boolean flag = true;
    /**
     * Used at the end to remove repeated package names from updatePackages.
     */
    HashSet<String> updatePackageSet = new HashSet<String>();

    private InterstitialAd interstitialAd;
    ImageView pulseImage;
    Animation upAnimation, downAnimation;
    /**
     * nNoUpdate counts answers without an update, errors included. nUpdate counts found updates
     * and is the number shown on screen.
     */
    private int nNoUpdate = 0;
    private int nUpdate = 0;
    /**
     * Incremented by the scan thread before each wait, so the label counts the app whose answer is
     * being shown.
     */
    int scannedCount = 0;
    /**
     * volatile so the scan thread sees a stop set from the UI thread by stopScan.
     */
    volatile boolean scanStopped = false;
    /** Each UpdateChecker answer releases it; the scan thread waits for it before the next app. */
    final Semaphore answered = new Semaphore(0);
    /**
     * Number of non-system packages, counted once in onCreate with the same tests the scan thread
     * applies.
     */
    int totalCount = 0;

    /**
     * Pause after each check. One turn of the rotation lasts twice this.
     */
    int delayMillis = 2000;
    List<String> updatePackages = new ArrayList<>();

    /**
     * Requests a full-screen ad. onAdLoaded shows it as soon as it arrives, while the scan keeps
     * running underneath.
     */
    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.FB_Full));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }
    private void simulateProgress() {

        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(((long) delayMillis) * 2);
        anim.setInterpolator(new LinearInterpolator());
        // The rotation runs totalCount / 2 + 1 times at delayMillis * 2 each. With 7 apps that is
        // 3 repeats, so 4 runs of 4000 ms, 16 s in all, against at least 14 s of two-second pauses
        // in the scan thread. With 0 apps it runs once, for 4 s.
        anim.setRepeatCount(totalCount / 2);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Passing the list through the set removes repeats. Afterwards the list follows
                // the HashSet's order, not the scan order.
                updatePackageSet.addAll(updatePackages);
                updatePackages.clear();
                updatePackages.addAll(updatePackageSet);
                mosusefullapps_SQLite dbUpdate = new mosusefullapps_SQLite(ScanActivity.this);
                // The table is emptied first, so it holds only this scan's results, even when none
                // were found.
                dbUpdate.clearDatabase();
                for (int i = 0; i < updatePackages.size(); i++) {
                    dbUpdate.addGroup(new mosusefullapps_SQLiteData(updatePackages.get(i)));
                }
                // With no updates the screen closes with the custom exit transition. Otherwise it
                // opens ListUpdateActivity with request code 1003 and finishes at once.
                if (updatePackages.size() == 0) {
                    finish();
                    overridePendingTransition(R.anim.no_animation, R.anim.activity_finish);
                } else {
                    Intent updateListActivity = new Intent(ScanActivity.this, ListUpdateActivity.class);
                    startActivityForResult(updateListActivity, 1003);
                    finish();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Starting this animation also sets the time of the save-and-leave step, since that runs
        // from onAnimationEnd.
        im_rudder.startAnimation(anim);
    }

    /**
     * currentPackage names the package the scan thread last handed to UpdateChecker. If the lookup
     * fails (the app is gone), the package name stands for its label.
     */
    @Override
    public void foundUpdateAndDontShowIt(String newVersionName, String URL) {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }

        // Both found-update callbacks do the same work: record the package, count it and show the
        // new total.
        updatePackages.add(currentPackage);
        nUpdate++;
        numUpdate.setText("Update Wait : "+nUpdate);
        // With 3 apps handed over out of 7, the label reads "(3/7) " followed by the app label.
        // When info is null, the package name takes the place of the label.
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        // Released last. The scan thread can only reassign currentPackage after this, so every
        // read above names the app this answer is for.
        answered.release();
    }
    /**
     * Handled exactly like foundUpdateAndDontShowIt.
     */
    @Override
    public void foundUpdateAndShowIt(String newVersionName, String URL) {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        updatePackages.add(currentPackage);
        nUpdate++;
        numUpdate.setText("Update Wait : "+nUpdate);
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        answered.release();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the child finishes with result code 1003, RESULT_OK is passed up to whoever started
        // this activity, and this screen closes.
        if (resultCode == 1003) {
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the full-screen ad only if the object exists and reports a loaded ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the scan thread so that no more apps are checked once this screen is left.
        stopScan();
        finish();
    }

    /**
     * Order matters here. totalCount must be final before simulateProgress reads it for the
     * repeat count and before the scan thread divides by it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_bar);

        // The full-screen ad request starts before the scan and runs independently of it.
        showFbFullAd();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        icon = findViewById(R.id.icon);
        pulseImage = findViewById(R.id.pulseImg);

        downAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_down);
        upAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_up);
        mosusefullappsRippleBackground = findViewById(R.id.rippleBackground);
        mosusefullappsRippleBackground.startRippleAnimation();

        im_rudder = findViewById(R.id.im_rudder);
        solid_progress = findViewById(R.id.solidpb);
        namePk = findViewById(R.id.namePk);
        numUpdate = findViewById(R.id.numUpdate);
        stopBtn = findViewById(R.id.stop);
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the scan thread and closes with the custom exit transition.
                stopScan();
                finish();
                overridePendingTransition(R.anim.no_animation, R.anim.activity_finish);
            }
        });

        // The second argument makes this activity the UpdateCheckerResult, so answers arrive
        // through the callbacks below.
        UpdateChecker updateChecker = new UpdateChecker(this, this);
        packageManager = this.getPackageManager();
        //get a list of installed apps.
        installedPackages = packageManager.getInstalledPackages(0);

        // Uses the same null and FLAG_SYSTEM tests as the scan thread. Apps with an empty label
        // are still counted here but skipped by the thread, so scannedCount can end below
        // totalCount.
        for (PackageInfo info : installedPackages) {
            if (info != null) {
                ApplicationInfo applicationInformation = info.applicationInfo;
                if ((applicationInformation.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    totalCount++;
                    Log.e("pkgMgr", totalCount + "");
                }
            }
        }

        simulateProgress();
        onScanStarted();

        scanThread = new Thread() {
            @Override
            public void run() {
                try {
                    // A stop set before the thread runs skips the whole loop. Otherwise the flag
                    // is checked again before each app.
                    if (!scanStopped) {
                        for (PackageInfo info : installedPackages) {
                            if (info != null && !scanStopped) {
                                ApplicationInfo applicationInformation = info.applicationInfo;
                                if ((applicationInformation.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    CharSequence name = applicationInformation.loadLabel(packageManager);
                                    Log.e("pkgMgr", name.length() + "");
                                    // Apps with an empty label are not checked and do not advance
                                    // scannedCount.
                                    if (name != null && name.toString().length() > 0) {
                                        currentPackage = info.packageName;
                                        UpdateChecker.setSuccessfulChecksRequired(2);
                                        UpdateChecker.start(info.versionName, info.packageName);
                                        scannedCount++;
                                        // Integer percent: 3 of 7 gives 300 / 7 = 42. totalCount
                                        // is at least 1 here, because this app passed the same
                                        // tests that counted it.
                                        solid_progress.setProgress(((scannedCount * 100) / totalCount));
                                        // One package is checked per delayMillis at most: the
                                        // next assignment to currentPackage waits for this
                                        // package's answer, so it is shown against its own app.
                                        Thread.sleep(delayMillis);
                                        answered.acquire();
                                        Log.e("pkgMgr", info.packageName);
                                    }
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Both sleep and acquire throw on interrupt, so the thread leaves the loop
                    // whichever of the two it was waiting in.
                    e.printStackTrace();
                }
            }
        };
        scanThread.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the full-screen ad that showFbFullAd created in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Plays the up and down pulse animations in turn. The end of each one starts the other while
     * flag is true, and each start hides the pulse image.
     */
    public void onScanStarted() {
        pulseImage.startAnimation(upAnimation);

        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // hide the icon
                pulseImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // start the animation
                if (flag) {
                    pulseImage.startAnimation(upAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        upAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // hide the icon
                pulseImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // start the animation
                if (flag) {
                    pulseImage.startAnimation(downAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * An unpublished app counts as no update and records nothing. Only the label, the icon and the
     * semaphore change.
     */
    @Override
    public void returnAppUnpublished() {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        nNoUpdate++;
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        answered.release();
    }

    /**
     * Handled exactly like returnAppUnpublished.
     */
    @Override
    public void returnMultipleApksPublished() {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        nNoUpdate++;
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        answered.release();
    }

    @Override
    public void returnNetworkError() {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        nNoUpdate++;
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);

        // A network error ends the whole scan: the thread is stopped, HomePage is opened again and
        // this screen closes.
        stopScan();
        startActivity(new Intent(this,HomePage.class));
        finish();
        Toast.makeText(ScanActivity.this, "Network Error!!!", Toast.LENGTH_SHORT).show();
        answered.release();
    }

    @Override
    public void returnStoreError() {
        // A store error, unlike a network error, only counts as no update and lets the scan
        // continue.
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        nNoUpdate++;
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        answered.release();
    }

    @Override
    public void returnUpToDate(String newVersionName, String URL) {
        try {
            info = packageManager.getPackageInfo(currentPackage, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            info = null;
        }
        nNoUpdate++;
        namePk.setText("(" + scannedCount + "/" + totalCount + ") " + (info == null ? currentPackage : info.applicationInfo.loadLabel(getPackageManager()).toString()));
        showIcon(currentPackage);
        answered.release();
    }

    public void showIcon(String packageName) {
        // Stays null when the app is gone, so setImageDrawable clears the icon instead of leaving
        // the previous app's icon showing.
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.icon.setImageDrawable(icon);
    }

    /**
     * Sets the flag the scan thread reads before each app, so no app is checked after a stop, and
     * wakes the thread from its pause so that it ends at once.
     */
    public void stopScan() {
        scanStopped = true;
        scanThread.interrupt();
        Log.e("Stop ", "" + scannedCount);
    }
}
