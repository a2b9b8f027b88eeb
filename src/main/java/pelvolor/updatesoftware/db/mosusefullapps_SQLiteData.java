/*
 * Wraps one package name for mosusefullapps_SQLite.addGroup to store.
 */
package pelvolor.updatesoftware.db;

/**
 * One stored package name.
 */
public class mosusefullapps_SQLiteData {

    private String pkgname;

    public mosusefullapps_SQLiteData(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getPkgname() {
        return pkgname;
    }
}
