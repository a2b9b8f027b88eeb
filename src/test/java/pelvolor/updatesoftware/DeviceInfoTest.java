/*
 * Robolectric tests that drive InstallApp's device-info grid. Each case sets up shadow system
 * state (battery broadcast, memory info, build fields, telephony, file-system stats, wifi), taps a
 * grid cell through open, and compares the label and value texts of the screen that opens. Several
 * expected values are computed from the sources the app reads, such as /proc/cpuinfo, Build fields
 * and the PATH variable, so the assertions hold on any host.
 */
package pelvolor.updatesoftware;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_DEVICEINFO_Constants;
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_WifiHelper;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Must follow INFO_SCREENS' order in InstallApp: the name at index i, wrapped as
     * mosusefullapps_<name>Fragment, is the class that cell i should open.
     */
    private static final String[] SCREENS = {"Battery", "Build", "CPU", "Display", "Model", "OS", "RAM", "Root", "SIM",
            "Storgae", "WIFI"};
    /**
     * Both shifts fit in an int before widening, and the long type makes expressions such as 2048
     * * GB use long arithmetic.
     */
    private static final long MB = 1 << 20, GB = 1 << 30;

    /** Opens InstallApp's device-info page, taps the cell and returns the texts of the screen it opens. */
    private static List<String> open(int cell) throws Exception {
        // Set before the grid is built so it shows the info cells rather than the app-manager
        // cells.
        HomePage.page = 2;
        InstallApp grid = Robolectric.buildActivity(InstallApp.class).setup().get();
        GridView view = grid.findViewById(R.id.grid);
        // Clicks the view built for that position, which runs InstallApp's item listener as a real
        // tap would.
        view.performItemClick(view.getAdapter().getView(cell, null, view), cell, cell);
        // Builds the expected class from SCREENS; asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName("pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_"
                + SCREENS[cell] + "Fragment").asSubclass(Activity.class);
        List<String> texts = TestSupport.texts(TestSupport.follow(grid, screen));
        // Element 0 is the screen title; it must equal the cell's mTitles entry ignoring case, and
        // the failure message shows the actual title.
        assertTrue(texts.get(0), texts.get(0).equalsIgnoreCase(mosusefullapps_DEVICEINFO_Constants.mTitles[cell]));
        return texts;
    }

    /** The sticky battery broadcast as the system sends it. */
    private static void battery(int status, int plugged, int health) {
        // Level 150 of scale 200 should read 75%, 312 tenths should read 31.2 °C, and voltage 4100
        // should read 4100 mV.
        Intent b = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_LEVEL, 150)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Sent sticky so that the registerReceiver(null, ...) call in mosusefullapps_BatteryHelper
        // returns it.
        TestSupport.context().sendStickyBroadcast(b);
    }

    private static void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        // Makes ActivityManager.getMemoryInfo report these byte counts.
        shadowOf((ActivityManager) TestSupport.context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** The value of the first "key : value" line of /proc/cpuinfo, as this machine has it. */
    private static String cpuinfo(String key) throws Exception {
        // Matches whole lines that start with the key and allow spaces before the colon, then
        // takes the first non-empty value after it; if none is found, the result is "unknown".
        return Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.matches(key + "\\s*:.*"))
                .map(l -> l.substring(l.indexOf(':') + 1).trim()).filter(v -> !v.isEmpty()).findFirst().orElse("unknown");
    }

    @Test
    public void deviceInfoPageOpensElevenScreensWithTheDeviceReadings() throws Exception {
        Context c = TestSupport.context();
        HomePage.page = 2;
        GridView grid = Robolectric.buildActivity(InstallApp.class).setup().get().findViewById(R.id.grid);
        // Eleven cells, matching the eleven INFO_SCREENS and SCREENS entries.
        assertEquals(11, grid.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            assertEquals(mosusefullapps_DEVICEINFO_Constants.mBottomIcon[i], grid.getAdapter().getItem(i));
        }

        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);
        // Charging status with a USB plug gives Yes and USB; 150 * 100 / 200 = 75 and 312 / 10 =
        // 31.2.
        assertEquals(asList("Battery", "Charging", "Yes", "Charging Source", "USB", "Battery Level", "75%",
                "Battery Temperature", "31.2 °C", "Battery Status", "Good", "Battery Voltage", "4100 mV",
                "Battery Technology", "Li-ion", "Battery Capacity", "1000.0 mAh"), open(0));

        ShadowBuild.setBoard("msm8998");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setType("user");
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The expected build time is Build.TIME in this pattern and the US locale.
        String time = new SimpleDateFormat("EEE, MMM dd yyyy HH:mm:ss", Locale.US).format(new Date(Build.TIME));
        // Fields set above are expected verbatim; the others are whatever Build holds in the test
        // environment.
        assertEquals(asList("Build", "Build ID", Build.ID, "Build Time", time, "Board", "msm8998", "Bootloader",
                Build.BOOTLOADER, "Device ID", "9774d56d682e549c", "Hardware", "qcom", "Host", Build.HOST, "Type", "user",
                "User", Build.USER), open(1));

        // Counts the processor lines on this host, as mosusefullapps_CpuHelper.getNumOfCores does
        // for the app.
        long cores = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.matches("processor\\s*:.*")).count();
        assertEquals(asList("CPU", "Hardware", cpuinfo("Hardware"), "ABI", "armeabi-v7a,  armeabi", "Cores", "" + cores,
                "Revision", cpuinfo("Revision"), "Serial", cpuinfo("Serial")), open(2));

        // No display state is set, so these are the runner's default screen values.
        assertEquals(asList("Display", "Size", "Normal", "Resolution", "470x320", "Orientation", "PORTRAIT", "Density",
                "MDPI", "Density Unit", "160", "Type", "user"), open(3));

        ShadowBuild.setModel("Pixel 3");
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("blueline");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setProduct("blueline_p");
        assertEquals(asList("Model", "Model", "Pixel 3", "Brand", "google", "Device", "blueline", "Manufacturer", "Google",
                "Product", "blueline_p"), open(4));

        // The name row names the VERSION_CODES constant of this API level.
        List<String> os = open(5);
        assertEquals(Build.VERSION.SDK_INT, Build.VERSION_CODES.class.getField(os.get(2)).getInt(null));
        assertEquals(asList("OS", "OS Name", os.get(2), "OS ID", Build.ID, "Version Codename", Build.VERSION.CODENAME,
                "Version Incremental", Build.VERSION.INCREMENTAL, "Version Release", Build.VERSION.RELEASE, "SDK Version",
                "" + Build.VERSION.SDK_INT), os);

        // 3 GB total and 1.5 GB available leave 1.5 GB used.
        memory(3 * GB, 3 * GB / 2);
        assertEquals(asList("RAM", "Total RAM", "3 GB", "Available RAM", "1.5 GB", "Used RAM", "1.5 GB"), open(6));

        // The PATH variable split on colons and shown as a bracketed, comma-separated list.
        String path = "[" + System.getenv("PATH").replace(":", ", ") + "]";
        assertEquals(asList("Root", "Root Status", "Device is not rooted", "Superuser", "Super user not found", "BusyBox",
                "Busy Box is not installed", "Environment Path", path), open(7));

        shadowOf((Application) c).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("490154203237518");
        shadowOf(tm).setSubscriberId("310260000000000");
        // Both the blank line number and the empty operator name are expected to show No SIM
        // Available.
        shadowOf(tm).setLine1Number(" ");
        shadowOf(tm).setNetworkCountryIso("us");
        shadowOf(tm).setSimOperator("310260");
        shadowOf(tm).setNetworkOperatorName("");
        assertEquals(asList("SIM", "IMEI", "490154203237518", "IMSI", "310260000000000", "Phone Number", "No SIM Available",
                "Network Country", "us", "Operator ID", "310260", "Operator Name", "No SIM Available"), open(8));

        // 2 TB in 4 kB blocks: the sizes must be multiplied as longs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) ((2048 * GB + 5 * MB) / 4096), 0, 1280);
        // (2048 GB + 5 MB) / 4096 is 536,872,192 blocks, under the int limit. The 1280 available
        // blocks are 5 MB, so used space is exactly 2048 GB, shown as 2 TB. Nothing is registered
        // for external storage, so those rows show --.
        assertEquals(asList("Storage", "Total Internal Storage", "2 TB", "Available Internal Storage", "5 MB",
                "Used Internal Storage", "2 TB", "Total External Storage", "--", "Available External Storage", "--",
                "Used External Storage", "--"), open(9));

        TestSupport.setNetworkConnected(true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        List<String> wifiRows = open(10);
        // The name keeps the quotes around the SSID.
        assertEquals(asList("Wifi", "WiFi Status", "Connected", "WiFi Name", "\"HomeNet\"", "MAC Address"), wifiRows.subList(0, 6));
        // The MAC address varies, so only its form is checked: six upper-case hex pairs joined by
        // colons.
        assertTrue(wifiRows.get(6), wifiRows.get(6).matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    /** The values of a screen's rows. */
    private static List<String> values(List<String> texts) {
        List<String> values = new ArrayList<>();
        // Index 0 is the title and labels sit at odd indices, so the values are at 2, 4, 6 and
        // onward.
        for (int i = 2; i < texts.size(); i += 2) {
            values.add(texts.get(i));
        }
        return values;
    }

    @Test
    public void batteryRowsForEachPluggedHealthAndStatusValue() throws Exception {
        int[] plugged = {BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_WIRELESS, 0,
                BatteryManager.BATTERY_PLUGGED_DOCK};
        String[] source = {"AC", "Wireless", "Unknown Source", "Unknown Source"};
        int[] status = {BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_STATUS_UNKNOWN};
        int[] health = {BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD,
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE,
                BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_HEALTH_UNKNOWN};
        for (int i = 0; i < health.length; i++) {
            // i % 4 cycles status and plug through their four entries while health takes all six,
            // so i = 4 repeats FULL with AC.
            battery(status[i % 4], plugged[i % 4], health[i]);
            List<String> v = values(open(0));
            // Values 0, 1 and 4 are the charging, source and health rows. Only FULL (i = 0 and 4)
            // reads Yes, the dock and 0 plugs read Unknown Source, and every health value here
            // reads Having Issues.
            assertEquals(asList(i % 4 == 0 ? "Yes" : "No", source[i % 4], "Having Issues"), asList(v.get(0), v.get(1), v.get(4)));
        }
    }

    @Test
    public void rootScreenShowsTheRootSigns() throws Exception {
        ShadowBuild.setTags("release-keys");
        // Installing that package makes the Superuser row read found, while release-keys keeps the
        // status at not rooted.
        TestSupport.install("eu.chainfire.supersu", "SuperSU", "2.82", false);
        assertEquals(asList("Device is not rooted", "Super user found"), values(open(7)).subList(0, 2));
        // Tags containing test-keys meet the first check in
        // mosusefullapps_RootHelper.isDeviceRooted.
        ShadowBuild.setTags("dev-keys,test-keys");
        assertEquals("Device is rooted", values(open(7)).get(0));
    }

    @Test
    public void sizesShowInTheirUnits() throws Exception {
        memory(1536, 512);
        // 1536 B total shows as 1.5 kB, the 512 B available stays in bytes, and the 1024 B used
        // shows as 1 kB.
        assertEquals(asList("1.5 kB", "512 B", "1 kB"), values(open(6)));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 256, 0, 0);
        // 256 blocks of 4096 bytes make 1 MB; with no available blocks, the available row shows 0
        // and all of it counts as used.
        assertEquals(asList("1 MB", "0", "1 MB"), values(open(9)).subList(0, 3));
    }

    @Test
    public void wifiScreenWithoutAConnection() throws Exception {
        // With no wifi connection set up, the status reads Disconnected and both the name and MAC
        // read --.
        assertEquals(asList("Disconnected", "--", "--"), values(open(10)));
        // A device without wifi: no wifi network info and no wifi service.
        Context c = TestSupport.context();
        // Clearing the wifi network info must still give the disconnected rows.
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(asList("Disconnected", "--", "--"), values(open(10)));
        ((ShadowContextImpl) Shadow.extract(((Application) c).getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
        // Without the wifi service, getWifiName returns null instead of throwing.
        assertNull(new mosusefullapps_WifiHelper(c).getWifiName());
    }
}
