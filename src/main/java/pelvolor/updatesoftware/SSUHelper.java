/*
 * Application subclass whose only member is a process-wide static int counter.
 */
package pelvolor.updatesoftware;

import android.app.Application;

public class SSUHelper extends Application {
    public static int counter;
}
