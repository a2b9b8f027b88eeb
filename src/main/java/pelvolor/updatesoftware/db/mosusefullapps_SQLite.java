/*
 * Stores package names as rows of one table in updates.db. Names are appended one at a time and
 * read back all at once in id order, which is insertion order, and the whole table can be emptied.
 */
package pelvolor.updatesoftware.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The packages the last update scan found updates for, one row each, in the order they were added.
 */
public class mosusefullapps_SQLite extends SQLiteOpenHelper {

    private static final String TABLE = "updates";
    private static final String KEY_PKGNAME = "pkgname";

    public mosusefullapps_SQLite(Context context) {
        super(context, "updates.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_PKGNAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored name; the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void clearDatabase() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void addGroup(mosusefullapps_SQLiteData data) {
        ContentValues values = new ContentValues();
        // There is no uniqueness check, so adding the same package twice stores it twice and
        // returns it twice.
        values.put(KEY_PKGNAME, data.getPkgname());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public ArrayList<String> getAllGroups() {
        // An empty table gives an empty list, not null.
        ArrayList<String> packages = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{KEY_PKGNAME}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            packages.add(cursor.getString(0));
        }
        cursor.close();
        return packages;
    }
}
