package pelvolor.updatesoftware.threeoptions.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <h1>CheckValidityUtil</h1>
 * Class used for checking null or blank values
 */
final class mosusefullapps_CheckValidityUtil {

  private mosusefullapps_CheckValidityUtil() {

  }

  /**
   * @param stringToCheck old value
   *
   * @return same value if {stringToCheck} is Valid string other wise return NOT_FOUND_VAL string
   */
  @NonNull
  static String valueOrNotFound(@Nullable final String stringToCheck) {
    // Null and empty both map to the shared fallback. A blank string such as " " passes through
    // unchanged.
    return stringToCheck != null && stringToCheck.length() != 0 ? stringToCheck : mosusefullapps_Constant.notFoundVal;
  }

}
