/*
 * Follows the real start path. The package manager's launch intent for the app resolves to
 * SplashScreen. After 3.5 s of settled looper time, SplashScreen finishes and starts
 * SplashActivity. With the promo server serving stubs/data and the network marked connected,
 * SplashActivity then lists three promoted app names followed by Start.
 */
package pelvolor.updatesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import pelvolor.updatesoftware.a_splash.activities.SplashActivity;
import pelvolor.updatesoftware.a_splash.activities.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesSplashActivityWithThePromotedApps() throws Exception {
        HttpServer promo = TestSupport.promoServer("stubs/data");
        TestSupport.setNetworkConnected(true);
        Intent launch = TestSupport.context().getPackageManager().getLaunchIntentForPackage("pelvolor.updatesoftware");
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        TestSupport.settle(3500);
        assertTrue(splash.isFinishing());
        SplashActivity apps = TestSupport.follow(splash, SplashActivity.class);
        TestSupport.settle(2000);
        assertEquals(Arrays.asList("Notes Pad", "Calc Plus", "Torch Light", "Start"), TestSupport.texts(apps));
        // stop(0) closes the server at once, so its loopback listener does not outlive the test.
        promo.stop(0);
    }
}
