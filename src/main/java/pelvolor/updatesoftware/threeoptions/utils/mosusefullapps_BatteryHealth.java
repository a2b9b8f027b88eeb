/*
 * Defines two int constants, HAVING_ISSUES as 0 and GOOD as 1, and through @IntDef lets lint flag
 * other ints where this annotation is applied.
 */
package pelvolor.updatesoftware.threeoptions.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        mosusefullapps_BatteryHealth.HAVING_ISSUES,
        mosusefullapps_BatteryHealth.GOOD
})
@Retention(RetentionPolicy.CLASS)
public @interface mosusefullapps_BatteryHealth {

    /**
     * Battery is having issues
     */
    int HAVING_ISSUES = 0;

    /**
     * Battery is in running condition
     */
    int GOOD = 1;
}
