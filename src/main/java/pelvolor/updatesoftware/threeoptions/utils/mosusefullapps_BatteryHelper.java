/*
 * Turns raw battery broadcast extras into display values. Integer extras read as -1 when absent.
 * Source and health are first mapped to mosusefullapps_ChargingVia and
 * mosusefullapps_BatteryHealth constants, which index the text arrays. Capacity is read through
 * reflection from the platform's internal power profile.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * <h1>BatteryHelper</h1>
 * Class used for battery readings, all taken from the sticky ACTION_BATTERY_CHANGED broadcast as
 * it stands when the helper is made.
 */
public class mosusefullapps_BatteryHelper {

    /**
     * Indexed by mosusefullapps_ChargingVia.
     */
    private static final String[] CHARGING_SOURCES = {"USB", "AC", "Wireless", "Unknown Source"};
    /**
     * Indexed by mosusefullapps_BatteryHealth.
     */
    private static final String[] HEALTH = {"Having Issues", "Good"};
    private final Context context;
    private final Intent batteryStatus;

    public mosusefullapps_BatteryHelper(Context context) {
        this.context = context;
        // With a null receiver, this only returns the current sticky intent without registering
        // anything.
        batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private int getExtra(String name) {
        return batteryStatus.getIntExtra(name, -1);
    }

    public boolean isDeviceCharging() {
        int status = getExtra(BatteryManager.EXTRA_STATUS);
        // A full battery still counts as charging; discharging, not charging and unknown do not.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public String getChargingSource() {
        @mosusefullapps_ChargingVia int via;
        switch (getExtra(BatteryManager.EXTRA_PLUGGED)) {
            case BatteryManager.BATTERY_PLUGGED_USB:
                via = mosusefullapps_ChargingVia.USB;
                break;
            case BatteryManager.BATTERY_PLUGGED_AC:
                via = mosusefullapps_ChargingVia.AC;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                via = mosusefullapps_ChargingVia.WIRELESS;
                break;
            default:
                via = mosusefullapps_ChargingVia.UNKNOWN_SOURCE;
                break;
        }
        // The constants index CHARGING_SOURCES directly, so their values must stay in step with
        // its order. Any other plugged value, including -1 when the extra is absent, gives Unknown
        // Source.
        return CHARGING_SOURCES[via];
    }

    public int getBatteryPercentage() {
        // Integer division gives a whole percent: level 150 of scale 200 gives 15000 / 200 = 75,
        // and 149 of 200 gives 74.
        return getExtra(BatteryManager.EXTRA_LEVEL) * 100 / getExtra(BatteryManager.EXTRA_SCALE);
    }

    /**
     * The broadcast gives tenths of a degree Celsius.
     */
    public float getBatteryTemperature() {
        // For example, 312 becomes 31.2.
        return getExtra(BatteryManager.EXTRA_TEMPERATURE) / 10f;
    }

    public String getBatteryHealth() {
        // Only BATTERY_HEALTH_GOOD maps to Good; overheat, cold, dead, unknown and the rest all
        // read as Having Issues.
        @mosusefullapps_BatteryHealth int health = getExtra(BatteryManager.EXTRA_HEALTH) == BatteryManager.BATTERY_HEALTH_GOOD
                ? mosusefullapps_BatteryHealth.GOOD : mosusefullapps_BatteryHealth.HAVING_ISSUES;
        return HEALTH[health];
    }

    /**
     * In millivolts.
     */
    public int getBatteryVoltage() {
        return getExtra(BatteryManager.EXTRA_VOLTAGE);
    }

    public String getBatteryTechnology() {
        return mosusefullapps_CheckValidityUtil.valueOrNotFound(batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    /**
     * The design capacity in mAh from the platform's power profile, or 0 where it can't be read.
     */
    public double getBatteryCapacity() {
        try {
            // PowerProfile is a hidden platform class, so it is looked up by name. Any failure in
            // the lookup, the construction or the call, including a result that isn't a Double,
            // returns 0.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            return (Double) powerProfile.getClass().getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            return 0;
        }
    }
}
