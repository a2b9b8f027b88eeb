package pelvolor.updatesoftware.threeoptions.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
        for (String[] pair : readCpuInfo()) {
            if (pair[0].equals(key)) {
                return mosusefullapps_CheckValidityUtil.valueOrNotFound(pair[1]);
            }
        }
        return mosusefullapps_Constant.notFoundVal;
    }

    /**
     * @return how many processors /proc/cpuinfo lists
     */
    public int getNumOfCores() {
        int cores = 0;
        for (String[] pair : readCpuInfo()) {
            if (pair[0].equals("processor")) {
                cores++;
            }
        }
        return cores;
    }

    /**
     * The "key : value" lines of /proc/cpuinfo, trimmed, in file order.
     */
    private List<String[]> readCpuInfo() {
        List<String[]> pairs = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split(":", 2);
                if (pair.length == 2) {
                    pairs.add(new String[]{pair[0].trim(), pair[1].trim()});
                }
            }
        } catch (IOException e) {
            Log.e(mosusefullapps_Constant.nameOfLib, "IO Exception", e);
        }
        return pairs;
    }
}
