package pelvolor.updatesoftware.threeoptions.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * <h1>SimHelper</h1>
 * Class used for getting values like IMEI, IMSI, operator, number, country
 */

@SuppressWarnings("ALL")
public class mosusefullapps_SimHelper {

    private TelephonyManager tm;
    private String mNoSim = "No SIM Available";

    /**
     * The context is not stored here; only the telephony manager is kept from it.
     */
    public mosusefullapps_SimHelper(Context context) {
        this.tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

  /**
   * @return IMEI else if not possible "No SIM Available"
   * Require: { READ_PHONE_STATE } permission
   */
    public String getIMEI() {
        String val = tm.getDeviceId();

        // A single space is also treated as missing. Other whitespace is returned as is.
        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }

  /**
   * @return IMSI else if not possible "No SIM Available"
   *
   */
    public String getIMSI() {
        String val = tm.getSubscriberId();

        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }

  /**
   * @return NetworkCountry else if not possible "No SIM Available"
   *
   */
    public String getNetworkCountry() {
        String val = tm.getNetworkCountryIso();

        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }/**
   * @return phone number else if not possible "No SIM Available"
   * Requires: { READ_PHONE_STATE basically requires many permission } permission
   */

    public String getNumber() {
        String val = tm.getLine1Number();

        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }

    public String getOperatorID() {
        // getSimOperator gives the MCC and MNC digits of the SIM provider.
        String val = tm.getSimOperator();

        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }

  /**
   * @return operator's name else if not possible returns "No SIM Available"
   *
   */

    public String getOperatorName() {
        // This reads the registered network's operator name, not the SIM's, so the two can differ
        // while roaming.
        String val = tm.getNetworkOperatorName();

        if (val == null || val.equals("") || val.equals(" "))
            val = mNoSim;

        return val;
    }

}
