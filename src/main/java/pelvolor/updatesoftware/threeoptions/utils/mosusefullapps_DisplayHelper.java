/*
 * Reads screen facts from the context's resources and the default display, and turns them into
 * labels or numbers for showing. The constructor looks up the display once and keeps it, while the
 * density, orientation and size-class methods read the resources on every call. String results
 * that could come out empty pass through valueOrNotFound, so an unmatched density or a missing
 * display yields "unknown" instead of null or blank.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * <h1>DisplayHelper</h1>
 * Class used for get display information like screen density, resolution info
 */

@SuppressWarnings("unused")
public class mosusefullapps_DisplayHelper {

  private final Context context;
  private final Display display;

  public mosusefullapps_DisplayHelper(Context context) {
    this.context = context;
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Stays null when no window service is returned, and getPhysicalSize and getResolution check
    // for that before using it.
    display = wm != null ?  wm.getDefaultDisplay() : null;
  }

  /**
   * @return device's supporting density drawable factor
   */
  @NonNull
  public final String getDensity() {
    String densityUnit;
    int densityDPI = context.getResources().getDisplayMetrics().densityDpi;
    // Densities not listed, such as 280 or 360 dpi, reach default and come back as "unknown". 400
    // counts as XHDPI, while 420 and 560 go with the next larger bucket.
    switch (densityDPI) {
      case DisplayMetrics.DENSITY_LOW:
        densityUnit = "LDPI";
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        densityUnit = "MDPI";
        break;
      case DisplayMetrics.DENSITY_TV:
        densityUnit = "TVDPI";
        break;
      case DisplayMetrics.DENSITY_HIGH:
        densityUnit = "HDPI";
        break;
      case DisplayMetrics.DENSITY_XHIGH:
      case DisplayMetrics.DENSITY_400:
        densityUnit = "XHDPI";
        break;
      case DisplayMetrics.DENSITY_420:
      case DisplayMetrics.DENSITY_XXHIGH:
        densityUnit = "XXHDPI";
        break;
      case DisplayMetrics.DENSITY_560:
      case DisplayMetrics.DENSITY_XXXHIGH:
        densityUnit = "XXXHDPI";
        break;
      default:
        densityUnit = null;
        break;
    }
    return mosusefullapps_CheckValidityUtil.valueOrNotFound(densityUnit);
  }


  /**
   * @return Device's density dpi
   */
  @NonNull
  public final String getDensityUnit() {
    String densityUnit;
    int densityDPI = context.getResources().getDisplayMetrics().densityDpi;
    // Gives the bucket's dpi as text, so DENSITY_XXHIGH returns "480". The same unlisted densities
    // as in getDensity come back as "unknown".
    switch (densityDPI) {
      case DisplayMetrics.DENSITY_LOW:
        densityUnit = "120";
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        densityUnit = "160";
        break;
      case DisplayMetrics.DENSITY_TV:
        densityUnit = "213";
        break;
      case DisplayMetrics.DENSITY_HIGH:
        densityUnit = "240";
        break;
      case DisplayMetrics.DENSITY_XHIGH:
        densityUnit = "320";
        break;
      case DisplayMetrics.DENSITY_400:
        densityUnit = "400";
        break;
      case DisplayMetrics.DENSITY_420:
        densityUnit = "420";
        break;
      case DisplayMetrics.DENSITY_XXHIGH:
        densityUnit = "480";
        break;
      case DisplayMetrics.DENSITY_560:
        densityUnit = "560";
        break;
      case DisplayMetrics.DENSITY_XXXHIGH:
        densityUnit = "640";
        break;
      default:
        densityUnit = null;
        break;
    }
    return mosusefullapps_CheckValidityUtil.valueOrNotFound(densityUnit);
  }

  /**
   * @return x and y of a touch-down event, else {0, 0}
   */
  public final int[] getDisplayXYCoordinates(MotionEvent ev) {
    int[] location = {0, 0};
    // Any other action, such as a move or an up, leaves {0, 0}, and the casts drop the fractional
    // part of the coordinates.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      location[0] = (int) ev.getX();
      location[1] = (int) ev.getY();
    }
    return location;
  }

  /**
   * @return Device's screen physical size
   */
  public final float getPhysicalSize() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    if (display == null) {
      return 0;
    }
    display.getMetrics(displayMetrics);
    // Computes the diagonal in inches from pixels over dots per inch: 1080 x 1920 pixels at 400
    // dpi each way gives 2.7 and 4.8 inches, and sqrt(2.7² + 4.8²) ≈ 5.51. It returns 0 when there
    // is no display.
    return (float) Math.sqrt((float) Math.pow((displayMetrics.widthPixels / displayMetrics.xdpi), 2) + (float) Math.pow((displayMetrics.heightPixels / displayMetrics.ydpi), 2));
  }

  @FloatRange(from = 0.0f, fromInclusive = false)
  public final float getRefreshRate() {
    return display.getRefreshRate();
  }

  /**
   * @return Device's screen resolution
   */

  @NonNull
  public final String getResolution() {
    String res;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    if (display == null) {
      res = "";
    } else {
      display.getMetrics(displayMetrics);
      // Height comes first, so a screen 1080 wide and 1920 tall reads "1920x1080". With no display
      // the empty string becomes "unknown".
      res = displayMetrics.heightPixels + "x"
              + displayMetrics.widthPixels;
    }

    return mosusefullapps_CheckValidityUtil.valueOrNotFound(res);
  }

  /**
   * @return Current Screen Orientation
   */
@SuppressWarnings("deprecation")
  public String getScreenOrientation() {
        int screen_orientation = context.getResources().getConfiguration().orientation;
        if (screen_orientation == Configuration.ORIENTATION_LANDSCAPE)
          return "LANDSCAPE";
        else if (screen_orientation == Configuration.ORIENTATION_PORTRAIT)
          return "PORTRAIT";
        // Reached for any orientation other than landscape or portrait, so callers can get null.
        return null;
    }

  /**
   * @return Device Screen Size
   */
  public String getSizeName() {
        // The mask keeps only the screen-size bits of screenLayout and drops the other layout
        // flags packed into the same int.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "Small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "Normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "Large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "XLarge";
            default:
                return "Undefined";
        }
    }

}
