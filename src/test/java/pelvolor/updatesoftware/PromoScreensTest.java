/*
 * Robolectric tests of SplashScreen's timing, SplashActivity's promoted-app list and
 * ExitActivity's list, fetched from a promo HttpServer that TestSupport starts on loopback and
 * points Globals.strURL at. Globals fields are static and outlive each test, so setUp and tearDown
 * both reset AppId. Network state comes from TestSupport.setNetworkConnected, and fetches answered
 * on background threads are waited for by polling the main looper with settleUntil. Offline runs
 * expect a screen to show a list right after setup, taken from an earlier answer, and each bad
 * answer case expects the shown list to stay unchanged.
 */
package pelvolor.updatesoftware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import pelvolor.updatesoftware.a_splash.activities.ExitActivity;
import pelvolor.updatesoftware.a_splash.activities.SplashActivity;
import pelvolor.updatesoftware.a_splash.activities.SplashScreen;
import pelvolor.updatesoftware.a_splash.parser.Globals;

/** The splash, the promoted-apps list and the exit screen, against the promo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    /**
     * Set only by the tests that start a server, and null otherwise, hence the check in tearDown.
     */
    private HttpServer promo;

    /** Globals outlive a test: each starts and leaves with the stand-in's app id. */
    @Before
    public void setUp() {
        Globals.AppId = "728";
    }

    @After
    public void tearDown() {
        // Reusing setUp restores AppId after the last test, which switches it through several ids,
        // so no later test sees them.
        setUp();
        if (promo != null) {
            promo.stop(0);
        }
    }

    /** Settles the main looper until done holds (a server's answer has been shown), 10 s at most. */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Stops early once done holds; it never fails by itself, so the assertion after it reports
        // a timeout. At worst, 100 rounds of settle(100) move the looper 10 s and sleep about 2 s
        // of real time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            TestSupport.settle(100);
        }
    }

    /** Each row's icon, as a pixel near its corner, or 0 when it is no bitmap. */
    private static int[] iconColours(ListView list) {
        // getChildCount counts only the laid-out rows, not the adapter's items, and the pixel at
        // (5, 5) stands for the whole icon. A row that is not yet a BitmapDrawable gives 0, so the
        // arrays differ until every served icon has been set.
        int[] colours = new int[list.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.imgicon)).getDrawable();
            colours[i] = icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap().getPixel(5, 5) : 0;
        }
        return colours;
    }

    @Test
    public void splashScreenOpensSplashActivityOnceAfterTheNoFillRetry() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2990 ms is just short of 3 s, and nothing may be started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 20 ms takes the clock past 3 s, when exactly one SplashActivity start is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The 15 s timer finds canGoHome cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnTheSplashLeavesTheAppWithNothingOpenedLater() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        // Finishing and destroying the activity before the clock moves checks that its pending
        // callbacks start nothing once it is gone; 16 s runs past the 15 s timer.
        splash.pause().stop().destroy();
        // Neither the no-fill retry nor the 15 s timer opens SplashActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashActivityShowsServedAppsWithIconsAndShowsThemAgainOffline() throws Exception {
        promo = TestSupport.promoServer("stubs/data");
        TestSupport.setNetworkConnected(true);
        SplashActivity apps = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ListView list = apps.findViewById(R.id.listApps);
        final int[] served = {0xfff4b400, 0xff1e88e5, 0xffe53935};
        // The rows' texts can appear before the icons are loaded, so the wait is on the icon
        // pixels.
        settleUntil(() -> Arrays.equals(served, iconColours(list)));
        assertEquals(Arrays.asList("Notes Pad", "Calc Plus", "Torch Light", "Start"), TestSupport.texts(apps));
        assertArrayEquals(served, iconColours(list));

        // Position 1 with a child view and id 1 clicks the second row, Calc Plus, whose store page
        // opens as a market URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent link = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.calcplus", link.getDataString());
        apps.findViewById(R.id.btnStart).performClick();
        TestSupport.follow(apps, HomePage.class);

        // Next start without a network: the answer cached under SPLASH_JSON.
        TestSupport.setNetworkConnected(false);
        // No settling follows setup: with the network off, the list must already be on screen from
        // the answer kept by the first run.
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Arrays.asList("Notes Pad", "Calc Plus", "Torch Light", "Start"), TestSupport.texts(offline));
    }

    @Test
    public void backOpensExitActivityWithTheExitListAndExitClosesTheApp() throws Exception {
        promo = TestSupport.promoServer("stubs/data");
        TestSupport.setNetworkConnected(true);
        SplashActivity apps = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back on SplashActivity opens ExitActivity instead of leaving, and ExitActivity fetches
        // its own list.
        apps.onBackPressed();
        final ExitActivity exit = TestSupport.follow(apps, ExitActivity.class);
        // Three texts are the two exit apps plus the Exit button.
        settleUntil(() -> TestSupport.texts(exit).size() == 3);
        assertEquals(Arrays.asList("Photo Frame", "Unit Converter", "Exit"), TestSupport.texts(exit));
        ListView list = exit.findViewById(R.id.listApps);
        // row_just_viewpager: the icon above the name.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) list.getChildAt(0)).getOrientation());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.unitconverter",
                shadowOf(exit).getNextStartedActivity().getDataString());

        TestSupport.setNetworkConnected(false);
        apps.onBackPressed();
        // With the network off, a second back opens an ExitActivity that shows the earlier exit
        // list at once.
        ExitActivity offline = TestSupport.follow(apps, ExitActivity.class);
        assertEquals(Arrays.asList("Photo Frame", "Unit Converter", "Exit"), TestSupport.texts(offline));
        offline.findViewById(R.id.btnExit).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void aConnectivityChangeFetchesTheList() throws Exception {
        promo = TestSupport.promoServer("stubs/data");
        TestSupport.setNetworkConnected(false);
        final SplashActivity apps = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Offline with nothing cached, only the Start button shows.
        assertEquals(Arrays.asList("Start"), TestSupport.texts(apps));
        TestSupport.setNetworkConnected(true);
        // The connectivity broadcast alone triggers a fetch once the network is up; the activity
        // is not restarted.
        TestSupport.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settleUntil(() -> TestSupport.texts(apps).size() == 4);
        assertEquals(Arrays.asList("Notes Pad", "Calc Plus", "Torch Light", "Start"), TestSupport.texts(apps));
    }

    /** A bad answer (null list) leaves what the screen shows; an empty list empties it. */
    @Test
    public void badAnswersKeepTheListAndAnEmptyOneEmptiesIt() throws Exception {
        // A separate data directory whose answers depend on Globals.AppId, set just below.
        promo = TestSupport.promoServer("src/test/resources/promo");
        TestSupport.setNetworkConnected(true);
        Globals.AppId = "ok";
        final SplashActivity apps = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settleUntil(() -> TestSupport.texts(apps).size() == 2);
        assertEquals(Arrays.asList("Kept App", "Start"), TestSupport.texts(apps));
        // Its icon is not served: the placeholder stays.
        ListView list = apps.findViewById(R.id.listApps);
        Drawable icon = ((ImageView) list.getChildAt(0).findViewById(R.id.imgicon)).getDrawable();
        // The icon is still the drawable built from the placeholder resource, since its download
        // never succeeds.
        assertEquals(R.drawable.mipmap_imagenotdownload, shadowOf(icon).getCreatedFromResId());

        // status false (an id the server does not know), no ac_link, an entry without links.
        for (String id : new String[] {"unknown", "nokey", "broken"}) {
            Globals.AppId = id;
            TestSupport.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // A fixed 2 s wait, because nothing on screen changes to poll for; the id is the
            // failure message.
            TestSupport.settle(2000);
            assertEquals(id, Arrays.asList("Kept App", "Start"), TestSupport.texts(apps));
        }
        Globals.AppId = "empty";
        TestSupport.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settleUntil(() -> TestSupport.texts(apps).size() == 1);
        assertEquals(Arrays.asList("Start"), TestSupport.texts(apps));
        // An empty answer also clears the shared Globals.splashAppLists, not just the view, and
        // the screen stays open.
        assertTrue(Globals.splashAppLists.isEmpty());
        assertFalse(apps.isFinishing());
    }
}
