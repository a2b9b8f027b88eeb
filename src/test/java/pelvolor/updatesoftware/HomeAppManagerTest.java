/*
 * Robolectric tests that drive HomePage and the app manager screens through clicks, opening each
 * started screen with TestSupport.follow and comparing what a user would read through
 * TestSupport.texts. Before each test, two packages are registered with the shadow package
 * manager: a user app under NOTES, with fixed times and two permissions, and a system app. The
 * helpers list and details chain HomePage card one, the InstallApp grid, mosusefullapps_AppList
 * and UninstallSel, so each call starts again from a fresh HomePage. HomePage's static alappuser,
 * alappinfo and page are read after it runs, to check what it loaded and which card was pressed.
 */
package pelvolor.updatesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pelvolor.updatesoftware.a_splash.activities.SplashScreen;
import pelvolor.updatesoftware.threeoptions.ModelAppInfo;
import pelvolor.updatesoftware.threeoptions.UninstallSel;
import pelvolor.updatesoftware.threeoptions.mosusefullapps_AppList;

@RunWith(RobolectricTestRunner.class)
public class HomeAppManagerTest {

    private static final String NOTES = "com.example.notes";
    /**
     * Two different epoch times, so a test can tell which one a screen shows: list rows are
     * expected to show UPDATED and the details header INSTALLED.
     */
    private static final long INSTALLED = 1600000000000L, UPDATED = 1650000000000L;

    @Before
    public void installApps() {
        PackageInfo notes = TestSupport.install(NOTES, "Notes Pad", "2.1", false);
        notes.firstInstallTime = INSTALLED;
        notes.lastUpdateTime = UPDATED;
        // Cell three's details are expected to show these two as one text, joined by a newline.
        notes.requestedPermissions = new String[]{"android.permission.CAMERA", "android.permission.INTERNET"};
        // A system-flagged app: it is expected in alappinfo but not in alappuser, and only in list
        // three, marked System.
        TestSupport.install("com.android.phone", "Phone", "35", true);
    }

    /** The time as a clock of this machine's zone shows it. */
    private static String at(long millis, String pattern) {
        // Locale.US keeps month abbreviations and AM/PM in English; callers upper-case the date
        // where the screen does. For example, dd MMM yyyy gives a two-digit day, a three-letter
        // month and a four-digit year.
        return DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(millis));
    }

    private static Set<String> packages(List<ModelAppInfo> apps) {
        Set<String> names = new HashSet<>();
        for (ModelAppInfo app : apps) {
            names.add(app.getPkgname());
        }
        return names;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity takes the oldest queued start off the shadow, so repeated calls
        // check successive screens in turn; with none queued it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** HomePage, card one, then the app manager's cell for "which". */
    private static mosusefullapps_AppList list(int which) {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Card one starts InstallApp, which must then show a single title and a three-cell grid.
        home.findViewById(R.id.cardOne).performClick();
        InstallApp manager = TestSupport.follow(home, InstallApp.class);
        assertEquals(Collections.singletonList("App Manager"), TestSupport.texts(manager));
        GridView grid = manager.findViewById(R.id.grid);
        assertEquals(3, grid.getCount());
        // Grid positions count from zero while which runs from 1 to 3, so cell 2 is clicked at
        // position 1.
        shadowOf(grid).performItemClick(which - 1);
        mosusefullapps_AppList list = TestSupport.follow(manager, mosusefullapps_AppList.class);
        assertEquals(which, list.getIntent().getIntExtra("which", 0));
        return list;
    }

    /** The details screen opened from the row of that package in list "which". */
    private static UninstallSel details(int which, String pkg) {
        mosusefullapps_AppList list = list(which);
        ListView rows = list.findViewById(R.id.lsapp);
        // Clicks every row whose package matches; if none matches, nothing was started and follow
        // fails on the null intent.
        for (int i = 0; i < rows.getCount(); i++) {
            if (((ModelAppInfo) rows.getItemAtPosition(i)).getPkgname().equals(pkg)) {
                shadowOf(rows).performItemClick(i);
            }
        }
        UninstallSel details = TestSupport.follow(list, UninstallSel.class);
        assertEquals(which, details.getIntent().getIntExtra("which", 0));
        return details;
    }

    @Test
    public void homePageListsTheAppsAndItsCardsOpenTheirScreens() throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // alappuser holds only non-system packages, including this app itself; alappinfo also has
        // the system Phone app.
        assertEquals(new HashSet<>(Arrays.asList("pelvolor.updatesoftware", NOTES)), packages(HomePage.alappuser));
        assertEquals(new HashSet<>(Arrays.asList("pelvolor.updatesoftware", NOTES, "com.android.phone")),
                packages(HomePage.alappinfo));

        // Lets pending main-looper work run before checking that the native ad container ends
        // hidden and reading the card titles.
        TestSupport.settle(100);
        assertEquals(View.GONE, home.findViewById(R.id.nativeAdContainer).getVisibility());
        assertEquals(Arrays.asList("Update Software", "App Manager", "Device Info", "About Phone", "Check Updates"),
                TestSupport.texts(home));

        home.findViewById(R.id.cardOne).performClick();
        // Cards one and two open the same InstallApp; only HomePage.page tells them apart.
        assertEquals(1, HomePage.page);
        assertEquals(InstallApp.class.getName(), next(home));
        home.findViewById(R.id.cardTwo).performClick();
        assertEquals(2, HomePage.page);
        assertEquals(InstallApp.class.getName(), next(home));
        home.findViewById(R.id.cardThree).performClick();
        // Card three starts the system device info settings for a result, not one of this app's
        // screens.
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, settings.intent.getAction());
        home.findViewById(R.id.cardFour).performClick();
        assertEquals(ScanActivity.class.getName(), next(home));

        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void appManagerCellsListUserAppsOrAllAppsWithTheirKind() {
        // The NOTES row's texts in order: label, kind, version, upper-cased update date, and the
        // time after a leading space.
        List<String> notesRow = Arrays.asList("Notes Pad", "User", "2.1", at(UPDATED, "dd MMM yyyy").toUpperCase(),
                " " + at(UPDATED, "hh:mm a"));
        String[] titles = {"Uninstall App", "Share App", "Installed App"};
        for (int which = 1; which <= 3; which++) {
            List<String> shown = TestSupport.texts(list(which));
            assertEquals(titles[which - 1], shown.get(0));
            // The match must be at an index above 0, because position 0 is the screen title.
            assertTrue(shown.toString(), Collections.indexOfSubList(shown, notesRow) > 0);
            assertEquals(shown.toString(), which == 3,
                    Collections.indexOfSubList(shown, Arrays.asList("Phone", "System", "35")) > 0);
        }
    }

    @Test
    public void uninstallSendsTheRequestAndHomeNoLongerListsTheApp() {
        UninstallSel details = details(1, NOTES);
        // The title keeps a trailing space; the header shows the install time, not the update
        // time, as an upper-cased date, the word at, and the clock time.
        assertEquals(Arrays.asList("Uninstall App ", "Notes Pad", "2.1", NOTES,
                at(INSTALLED, "dd MMM yyyy").toUpperCase() + " at " + at(INSTALLED, "hh:mm a"), "Uninstall / Share", "Launch"),
                TestSupport.texts(details));
        assertNotNull(((ImageView) details.findViewById(R.id.seticon)).getDrawable());

        details.findViewById(R.id.btnuninstall).performClick();
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.intent.getAction());
        assertEquals("package:" + NOTES, request.intent.getDataString());
        assertEquals(1, request.requestCode);

        // The package is deleted before the OK result arrives, so the HomePage that details starts
        // next reloads its lists without NOTES.
        shadowOf(details.getPackageManager()).deletePackage(NOTES);
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(details.isFinishing());
        TestSupport.follow(details, HomePage.class);
        assertFalse(packages(HomePage.alappinfo).contains(NOTES));
        assertFalse(packages(HomePage.alappuser).contains(NOTES));
    }

    @Test
    public void shareSendsTheApkAndInstalledShowsThePermissions() {
        UninstallSel share = details(2, NOTES);
        assertEquals("Share App ", TestSupport.texts(share).get(0));
        // Cell two's details have no permissions section, and the same button id shares the APK
        // instead of uninstalling.
        assertFalse(TestSupport.texts(share).contains("Permissions"));
        share.findViewById(R.id.btnuninstall).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the sourceDir that TestSupport.install gave the package, as a file Uri.
        assertEquals(Uri.fromFile(new File("/data/app/" + NOTES + "/base.apk")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        List<String> shown = TestSupport.texts(details(3, NOTES));
        assertEquals("Installed App", shown.get(0));
        assertTrue(shown.toString(), shown.contains("android.permission.CAMERA\nandroid.permission.INTERNET"));
        assertFalse(shown.contains("Uninstall / Share"));
    }

    @Test
    public void launchOpensOnlyAnAppThatHasALaunchIntent() {
        UninstallSel own = details(1, "pelvolor.updatesoftware");
        own.findViewById(R.id.btnlaunch).performClick();
        assertEquals(SplashScreen.class.getName(), next(own));

        UninstallSel notes = details(1, NOTES);
        notes.findViewById(R.id.btnlaunch).performClick();
        // TestSupport.install gives NOTES no launcher activity, so pressing Launch starts nothing.
        assertNull(shadowOf(notes).getNextStartedActivity());
    }
}
