package pelvolor.updatesoftware.threeoptions.utils;

/**
 * <h1>Constant</h1>
 * Class holding shared constants
 */

public class mosusefullapps_Constant {

  /**
   * While false, the wifi helper's caught socket errors are not logged.
   */
  public static boolean debuggable = false;
  /**
   * Log tag of the library
   */
  public static final String nameOfLib = "EasyDeviceInfo";
  /**
   * default string value
   */
  public static String notFoundVal = "unknown";
}
