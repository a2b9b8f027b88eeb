package pelvolor.updatesoftware.threeoptions.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <h1>RootHelper</h1>
 * Class used for looking for signs of root access
 */
public class mosusefullapps_RootHelper {

    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su"};
    private final Context context;

    public mosusefullapps_RootHelper(Context context) {
        this.context = context;
    }

    /**
     * Rooted when the build is signed with test keys, an su binary stands on one of the usual
     * paths, or `which su` finds one. Throws when `which` can't be run.
     */
    public boolean isDeviceRooted() throws IOException {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        Process process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return reader.readLine() != null;
        } finally {
            process.destroy();
        }
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isBusyBoxInstalled(File dir) {
        return new File(dir, "busybox").exists();
    }
}
