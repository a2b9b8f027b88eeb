/*
 * Reports sizes in bytes for RAM, the internal data partition and a second external volume, and
 * adds two formatting helpers. RAM figures come from ActivityManager, and storage figures come
 * from StatFs as block count times block size. The used-space methods subtract available from
 * total with two separate queries. The external methods report 0 whenever
 * isExternalMemoryAvailable finds no second external files directory.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;

/**
 * <h1>MemoryHelper</h1>
 * Class used for get memory information
 */

@SuppressWarnings("ALL")
public class mosusefullapps_MemoryHelper {
  private static final String IO_EXCEPTION = "IO Exception";
  private static final int BYTEFACTOR = 1024;
  private final Context context;

  public mosusefullapps_MemoryHelper(Context context) {
    this.context = context;
  }

  /* Formatting file size to Human Readable Format - units taken 2^10 order */
  public String formatSize(long size) {
    if (size <= 0) {
      return "0";
    }
    final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
    // Picks the unit from how many powers of 1024 fit: for 1536 bytes, log10(1536)/log10(1024) ≈
    // 1.06, truncated to 1, so the result is 1536/1024 = "1.5 kB". Sizes of zero or less return
    // "0" before this step.
    int digitGroups = (int) (Math.log10(size) / Math.log10(BYTEFACTOR));
    return new DecimalFormat("#,##0.##").format(size / Math.pow(BYTEFACTOR, digitGroups)) + " " + units[digitGroups];
  }

  // Returns Available External Memory Size
  @SuppressWarnings("deprecation")
  public long getAvailableExternalMemorySize() {
    // This reports 0 unless a second external files directory exists, as decided by
    // isExternalMemoryAvailable; that directory, on the removable card, is the one measured.
    if (isExternalMemoryAvailable()) {
      File path = ContextCompat.getExternalFilesDirs(context, null)[1];
      StatFs stat = new StatFs(path.getPath());
      long blockSize, availableBlocks;

      blockSize = stat.getBlockSize();
      availableBlocks = stat.getAvailableBlocks();
      // Both factors are longs, so the byte count of a large volume is not limited to the int
      // range.
      return availableBlocks * blockSize;
    } else {
      return 0L;
    }
  }

  // Returns Available Internal Memory Size
  @SuppressWarnings("deprecation")
  public long getAvailableInternalMemorySize() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize, availableBlocks;

    blockSize = stat.getBlockSize();
    availableBlocks = stat.getAvailableBlocks();
    return availableBlocks * blockSize;
  }

  public long getAvailableRamMemorySize() {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    return mi.availMem;
  }

  // Returns Total External Memory Size
  @SuppressWarnings("deprecation")
  public long getTotalExternalMemorySize() {
    if (isExternalMemoryAvailable()) {
      // Index 1 is the same second external files directory that getAvailableExternalMemorySize
      // measures, so the total and the available figures describe one volume.
      File path = ContextCompat.getExternalFilesDirs(context, null)[1];
      StatFs stat = new StatFs(path.getPath());
      long blockSize, totalBlocks;

      blockSize = stat.getBlockSize();
      totalBlocks = stat.getBlockCount();
      return totalBlocks * blockSize;
    } else {
      return 0L;
    }
  }

  // Returns Total Internal Memory Size
  @SuppressWarnings("deprecation")
  public long getTotalInternalMemorySize() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize, totalBlocks;

    blockSize = stat.getBlockSize();
    totalBlocks = stat.getBlockCount();

    return totalBlocks * blockSize;
  }

  public long getTotalRamMemorySize() {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);

    return mi.totalMem;
  }

  // Returns Used External Memory Size
  public long getUsedExternalMemorySize() {
    // Both parts are 0 when there is no second external directory, so the result is then 0.
    return getTotalExternalMemorySize() - getAvailableExternalMemorySize();
  }

  // Returns Used Internal Memory Size
  public long getUsedInternalMemorySize() {
    return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
  }

  public long getUsedRamMemorySize() {
    // Total and available come from two separate MemoryInfo reads, so memory changing between them
    // can shift the result slightly.
    return getTotalRamMemorySize() - getAvailableRamMemorySize();
  }

  // Returns If External Memory Size is Available
  public boolean isExternalMemoryAvailable() {

    File[] storage = ContextCompat.getExternalFilesDirs(context, null);
    // Needs at least two entries, with the first two both non-null, so a device with only primary
    // external storage gets false.
    return storage.length > 1 && storage[0] != null && storage[1] != null;

  }

  public String returnToDecimalPlaces(long toFormat) {
    // The "#.00" pattern always prints two decimals for a whole number: 5 becomes "5.00", and 0
    // becomes ".00" because # drops a zero integer digit.
    DecimalFormat decimalFormatter = new DecimalFormat("#.00");
    return decimalFormatter.format(toFormat);
  }

}
