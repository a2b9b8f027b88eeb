package pelvolor.updatesoftware.threeoptions.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint limits annotated ints to these four values. Changing a number changes what every int
 * carrying this annotation means.
 */
@IntDef({
        mosusefullapps_ChargingVia.USB,
        mosusefullapps_ChargingVia.AC,
        mosusefullapps_ChargingVia.WIRELESS,
        mosusefullapps_ChargingVia.UNKNOWN_SOURCE
})
@Retention(RetentionPolicy.CLASS)
public @interface mosusefullapps_ChargingVia {
    /**
     * Indicates that the phone is charging by USB port.
     */
    int USB = 0;

    /**
     * Indicates that the phone is charging by AC port.
     */
    int AC = 1;

    /**
     * Indicates that the phone is charging by Wireless method
     */
    int WIRELESS = 2;

    /**
     * Indicates that the phone is charging by Unknown sources
     */
    int UNKNOWN_SOURCE = 3;
}
