/*
 * Copies what the list and detail screens show from a PackageInfo and its ApplicationInfo at
 * construction time. The label and icon are loaded through the PackageManager then, so the getters
 * only return stored fields.
 */
package pelvolor.updatesoftware.threeoptions;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * One installed app as the list and detail screens show it. permission is the requested
 * permissions, one per line.
 */
public class ModelAppInfo {

    private String name, pkgname, version, permission, apkpath;
    private Drawable icon;
    private long firstinstallTime, lastUpdateTime;
    private boolean issystem;

    public ModelAppInfo(PackageInfo packageInfo, PackageManager packageManager) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        name = applicationInfo.loadLabel(packageManager).toString();
        pkgname = packageInfo.packageName;
        version = packageInfo.versionName;
        icon = applicationInfo.loadIcon(packageManager);
        // A null requestedPermissions array becomes an empty string; two permissions A and B
        // become "A\nB".
        permission = packageInfo.requestedPermissions == null ? "" : TextUtils.join("\n", packageInfo.requestedPermissions);
        // Both times are milliseconds since the epoch, the form MyUtils.gettimestring takes.
        firstinstallTime = packageInfo.firstInstallTime;
        lastUpdateTime = packageInfo.lastUpdateTime;
        apkpath = applicationInfo.sourceDir;
        // Masking tests only the FLAG_SYSTEM bit of flags, which is set for system apps.
        issystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public String getName() {
        return name;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getVersion() {
        return version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPermission() {
        return permission;
    }

    public long getFirstinstallTime() {
        return firstinstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getApkpath() {
        return apkpath;
    }

    public boolean isIssystem() {
        return issystem;
    }
}
