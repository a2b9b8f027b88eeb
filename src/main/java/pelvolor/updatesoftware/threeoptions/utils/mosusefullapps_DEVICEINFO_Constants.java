/*
 * Holds static titles and drawable ids for a list of device-info sections.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import pelvolor.updatesoftware.threeoptions.R;

public class mosusefullapps_DEVICEINFO_Constants {
    /**
     * Both arrays list eleven entries in matching order, so mTitles[i] lines up with
     * mBottomIcon[i], and a new title needs an icon at the same index.
     */
    public static String[] mTitles = {"BATTERY", "BUILD", "CPU", "DISPLAY", "MODEL", "OS", "RAM", "ROOT", "SIM", "STORAGE", "WIFI"};
    public static int[] mBottomIcon = {R.drawable.ic_battery, R.drawable.ic_build, R.drawable.ic_computer, R.drawable.ic_display,
            R.drawable.ic_model, R.drawable.ic_os, R.drawable.ic_tasks, R.drawable.ic_user, R.drawable.ic_sim,
            R.drawable.ic_storage, R.drawable.ic_wifi};
}
