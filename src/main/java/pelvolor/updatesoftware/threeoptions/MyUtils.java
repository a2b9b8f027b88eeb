package pelvolor.updatesoftware.threeoptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtils {

    /**
     * The time in millis formatted with the given SimpleDateFormat pattern, in the default locale.
     */
    public static String gettimestring(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
