package pelvolor.updatesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rampo.updatechecker.UpdateChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import pelvolor.updatesoftware.db.mosusefullapps_SQLite;
import pelvolor.updatesoftware.db.mosusefullapps_SQLiteData;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class UpdateScanTest {

    private static final Duration FRAME = Duration.ofMillis(16);
    private HttpServer store;

    @Before
    public void setUp() throws Exception {
        // A frame comes with each step of the looper clock. By default Robolectric runs each frame
        // at once, moving the clock itself, and the scan's endless pulse never lets it go idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
        store = TestSupport.storeServer();
    }

    @After
    public void tearDown() {
        store.stop(0);
    }

    /** A user app with its own icon, as the device has it. */
    private static Drawable install(String pkg, String label, String version) {
        TestSupport.install(pkg, label, version, false);
        Drawable icon = new ColorDrawable(label.hashCode());
        shadowOf(TestSupport.context().getPackageManager()).setApplicationIcon(pkg, icon);
        return icon;
    }

    private static ScanActivity openScan() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.cardFour).performClick();
        return TestSupport.follow(home, ScanActivity.class);
    }

    /**
     * Lets the scan run until its screen closes; returns each state its texts went through.
     * Robolectric plays a repeated view animation's later turns in one frame each, so the rotation
     * lasts one turn (250 frames) here instead of covering the scan as on a device. So while the
     * scan thread (sleeping in real time) works, a frame comes every 80 ms (a scan of up to ten
     * apps fits in the turn); then frames come at once until the end.
     */
    private static List<String> run(ScanActivity scan) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int frames = 0; frames < 1000 && !scan.isFinishing(); frames++) {
            if (scan.scanThread.isAlive()) {
                Thread.sleep(80);
            }
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            String now = TestSupport.texts(scan).toString();
            if (!now.equals("[Check Updates, Stop]") && !now.equals(shown.isEmpty() ? "" : shown.get(shown.size() - 1))) {
                shown.add(now);
            }
        }
        assertTrue(scan.isFinishing());
        scan.scanThread.join();
        return shown;
    }

    private static List<String> stored() {
        return new mosusefullapps_SQLite(TestSupport.context()).getAllGroups();
    }

    private static ListUpdateActivity openList(ScanActivity scan) {
        ListUpdateActivity list = TestSupport.follow(scan, ListUpdateActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static String row(ListUpdateActivity list, int position, int id) {
        return ((TextView) ((ListView) list.findViewById(R.id.lsapp)).getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void cardFourScansEachUserAppAndListsOnlyThoseBehindTheStore() throws Exception {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        install("com.example.calcplus", "Calc Plus", "1.4");
        // 3.0.10 is above the store's 3.0.2 when compared part by part as numbers.
        install("com.example.torchlight", "Torch Light", "3.0.10");
        Drawable unlistedIcon = install("com.example.unlisted", "Unlisted", "1.0");
        TestSupport.install("com.example.photoframe", "Photo Frame", "0.9", true);

        ScanActivity scan = openScan();
        // Five user apps: this one (pelvolor.updatesoftware, not in the store) and the four.
        assertEquals(Arrays.asList(
                "[Check Updates, (1/5) Update Software, Stop]",
                "[Check Updates, (2/5) Notes Pad, Update Wait : 1, Stop]",
                "[Check Updates, (3/5) Calc Plus, Update Wait : 1, Stop]",
                "[Check Updates, (4/5) Torch Light, Update Wait : 1, Stop]",
                "[Check Updates, (5/5) Unlisted, Update Wait : 1, Stop]"), run(scan));
        assertSame(unlistedIcon, ((ImageView) scan.findViewById(R.id.icon)).getDrawable());
        assertEquals(100, scan.solid_progress.getProgress());

        assertEquals(Collections.singletonList("com.example.notespad"), stored());
        ListUpdateActivity list = openList(scan);
        assertEquals(1, ((ListView) list.findViewById(R.id.lsapp)).getCount());
        assertEquals("Notes Pad", row(list, 0, R.id.setname));
    }

    @Test
    public void anAnswerSlowerThanThePauseIsShownAndStoredForItsOwnApp() throws Exception {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        install("com.example.calcplus", "Calc Plus", "1.4");
        // A store that lists Notes Pad only and answers it 2.5 s late, past the 2 s pause.
        store.stop(0);
        store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store.createContext("/", exchange -> {
            boolean notes = exchange.getRequestURI().getQuery().equals("id=com.example.notespad");
            try {
                Thread.sleep(notes ? 2500 : 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(notes ? 200 : 404, notes ? 5 : -1);
            exchange.getResponseBody().write(notes ? "2.1.0".getBytes(StandardCharsets.UTF_8) : new byte[0]);
            exchange.close();
        });
        store.start();
        System.setProperty(UpdateChecker.STORE_PROPERTY, StubServers.url(store) + "details?id=");

        ScanActivity scan = openScan();
        assertEquals(Arrays.asList(
                "[Check Updates, (1/3) Update Software, Stop]",
                "[Check Updates, (2/3) Notes Pad, Update Wait : 1, Stop]",
                "[Check Updates, (3/3) Calc Plus, Update Wait : 1, Stop]"), run(scan));
        assertEquals(Collections.singletonList("com.example.notespad"), stored());
    }

    @Test
    public void updateListShowsTheStoredAppsAndATapOpensTheStorePage() {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        install("com.example.photoframe", "Photo Frame", "0.9");
        mosusefullapps_SQLite db = new mosusefullapps_SQLite(TestSupport.context());
        db.addGroup(new mosusefullapps_SQLiteData("com.example.notespad"));
        db.addGroup(new mosusefullapps_SQLiteData("com.example.gone"));
        db.addGroup(new mosusefullapps_SQLiteData("com.example.photoframe"));

        ListUpdateActivity list = Robolectric.buildActivity(ListUpdateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = list.findViewById(R.id.lsapp);
        // A package uninstalled since the scan has no row.
        assertEquals(2, rows.getCount());
        assertEquals("Notes Pad 2.0.9", row(list, 0, R.id.setname) + " " + row(list, 0, R.id.setversion));
        assertEquals("Photo Frame 0.9", row(list, 1, R.id.setname) + " " + row(list, 1, R.id.setversion));
        assertTrue(((ImageView) rows.getChildAt(1).findViewById(R.id.seticon)).getDrawable() != null);

        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.photoframe",
                shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTableHoldsOnlyTheLastScansUpdates() throws Exception {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        install("com.example.photoframe", "Photo Frame", "0.9");
        ScanActivity first = openScan();
        run(first);
        assertEquals(new HashSet<>(Arrays.asList("com.example.notespad", "com.example.photoframe")), new HashSet<>(stored()));
        assertEquals(2, ((ListView) openList(first).findViewById(R.id.lsapp)).getCount());

        // The user updates Photo Frame; Notes Pad is found behind a second time.
        install("com.example.photoframe", "Photo Frame", "1.0");
        ScanActivity second = openScan();
        assertEquals("[Check Updates, (3/3) Photo Frame, Update Wait : 1, Stop]", run(second).get(2));
        assertEquals(Collections.singletonList("com.example.notespad"), stored());
        ListUpdateActivity list = openList(second);
        assertEquals(1, ((ListView) list.findViewById(R.id.lsapp)).getCount());
        assertEquals("Notes Pad", row(list, 0, R.id.setname));
    }

    @Test
    public void withNoUpdatesTheScanClosesWithoutAList() throws Exception {
        ScanActivity scan = openScan();
        assertEquals(Collections.singletonList("[Check Updates, (1/1) Update Software, Stop]"), run(scan));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aStoreOutOfReachOpensHomePageWithNetworkErrorOnce() throws Exception {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        store.stop(0);
        ScanActivity scan = openScan();
        TestSupport.settle(500);
        assertTrue(scan.isFinishing());
        TestSupport.follow(scan, HomePage.class);
        // The scan ends there: no check of the next app, no second HomePage or toast.
        scan.scanThread.join();
        TestSupport.settle(500);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Network Error!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopAndBackCloseTheScanAndEndIt() throws Exception {
        install("com.example.notespad", "Notes Pad", "2.0.9");
        ScanActivity stopped = openScan();
        ScanActivity backed = openScan();
        TestSupport.settle(300);
        stopped.findViewById(R.id.stop).performClick();
        backed.findViewById(R.id.back).performClick();
        assertTrue(stopped.isFinishing() && backed.isFinishing());
        // The store goes out of reach: a scan going on would open HomePage at its next check.
        store.stop(0);
        stopped.scanThread.join();
        backed.scanThread.join();
        TestSupport.settle(300);
        assertNull(shadowOf(stopped).getNextStartedActivity());
        assertNull(shadowOf(backed).getNextStartedActivity());
    }
}
