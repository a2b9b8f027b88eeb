package pelvolor.updatesoftware.threeoptions.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * <h1>CpuHelper</h1>
 * Class used for reading processor details from /proc/cpuinfo
 */
public class mosusefullapps_CpuHelper {

    /**
     * @return the value of the first "key : value" line of /proc/cpuinfo with that key, else
     * notFoundVal
     */
    public String getInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split(":", 2);
                if (pair.length == 2 && pair[0].trim().equals(key)) {
                    return mosusefullapps_CheckValidityUtil.valueOrNotFound(pair[1].trim());
                }
            }
        } catch (IOException e) {
            Log.e(mosusefullapps_Constant.nameOfLib, "IO Exception", e);
        }
        return mosusefullapps_Constant.notFoundVal;
    }

    public int getNumOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
