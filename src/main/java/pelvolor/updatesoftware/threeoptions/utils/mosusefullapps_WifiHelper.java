/*
 * Reads wifi details through the context's system services: the wlan0 hardware address, the
 * connected network's SSID, and whether wifi is connected. The MAC lookup takes one of two paths
 * by API level. It asks WifiManager before Marshmallow and scans the network interfaces from
 * Marshmallow on. Socket errors during the scan are swallowed and are logged only when the
 * debuggable flag in the constants is set.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresPermission;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class mosusefullapps_WifiHelper {

    private Context mContext;
    /**
     * Used only as the log message for the two caught socket errors.
     */
    private String SOCKET_EXCEPTION = "Socket Exception";

    public mosusefullapps_WifiHelper(Context context) {
        mContext = context;
    }

    /**
     * @return NetworkMAC Address
     * require:{ ACCESS_WIFI_STATE } permission
     */

    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    public final String getWifiMAC() {
        // Stays the result on newer releases when no interface named wlan0 reports a hardware
        // address.
        String mac = "02:00:00:00:00:00";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wInfo = wm.getConnectionInfo();
                // May be null, which valueOrNotFound at the end turns into "unknown".
                mac = wInfo.getMacAddress();
            }
        } else {
            Enumeration<NetworkInterface> netInterfaces = null;
            try {
                netInterfaces = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e) {
                if (mosusefullapps_Constant.debuggable) {
                    Log.e(mosusefullapps_Constant.nameOfLib, SOCKET_EXCEPTION, e);
                }
            }
            // A failed interface listing leaves netInterfaces null, so the loop is skipped and the
            // default address is returned.
            while (netInterfaces != null && netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                byte[] macBytes = new byte[0];
                try {
                    macBytes = ni.getHardwareAddress();
                } catch (SocketException e) {
                    if (mosusefullapps_Constant.debuggable) {
                        Log.e(mosusefullapps_Constant.nameOfLib, SOCKET_EXCEPTION, e);
                    }
                }
                // Skips interfaces that report no hardware address, including any whose lookup
                // threw and left the empty array.
                if (macBytes == null || macBytes.length == 0)
                    continue;
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Turns each byte into two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:", and the trailing colon is cut next.
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                // Every interface with an address is formatted, but only the value for wlan0 is
                // kept.
                if ("wlan0".equals(ni.getName())) {
                    mac = res1.toString();
                }
            }
        }
        return mosusefullapps_CheckValidityUtil.valueOrNotFound(mac);
    }

    public String getWifiName() {
        String wifiName = null;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // When the wifi service is missing or wifi is disabled, the result stays null.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                // Reads the SSID only while connected or still obtaining an address, and in any
                // other supplicant state the method returns null.
                if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    // getSSID wraps names that decode as UTF-8 in double quotes, and the name is
                    // returned exactly as given.
                    wifiName = wifiInfo.getSSID();
                }
            }
        }

        return wifiName;
    }

  /**
   * @return boolean  true if wifi is connected or false if it is not
   */
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the wifi network is checked, so a connection over mobile data alone counts as
        // unavailable, and so does a device without wifi (no wifi network info).
        NetworkInfo wifiCheck = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiCheck != null && wifiCheck.isConnected();
    }

}
