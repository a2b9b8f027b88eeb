import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvolor.updatesoftware.TestSupport;
import pelvolor.updatesoftware.a_splash.activities.SplashScreen;

/**
 * The start, not a test: runs the launcher activity in Robolectric with the stub servers on
 * loopback and the settings pointed at them, follows each screen it opens and prints its visible
 * text. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer promo = TestSupport.promoServer("stubs/data");
        HttpServer store = TestSupport.storeServer();
        TestSupport.setNetworkConnected(true);

        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int screens = 0; activity != null && screens < 5; screens++) {
            TestSupport.settle(4000);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            for (String text : TestSupport.texts(activity)) {
                System.out.println("   " + text);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        promo.stop(0);
        store.stop(0);
    }
}
