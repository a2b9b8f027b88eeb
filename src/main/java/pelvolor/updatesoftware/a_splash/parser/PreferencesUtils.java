/*
 * A lazily created single instance that reads and writes strings in the preference file named by
 * R.string.preference_name, the same file Globals uses for strings. The context and file name live
 * in static fields and are replaced on every getInstance call, so all holders of the instance act
 * on the latest context.
 */
package pelvolor.updatesoftware.a_splash.parser;

import android.content.Context;
import android.content.SharedPreferences;

import pelvolor.updatesoftware.R;

public class PreferencesUtils {

    private static PreferencesUtils preferencesUtils;
    private static Context mContext;
    public static String PREF_NAME;

    public static PreferencesUtils getInstance(Context context) {
        mContext = context;
        PREF_NAME = context.getString(R.string.preference_name);
        if (preferencesUtils == null)
            preferencesUtils = new PreferencesUtils();

        return preferencesUtils;
    }

    /**
     * Returns an empty string for a missing key, or when getInstance was never called.
     */
    public String getPrefString(String key) {
        if (mContext != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getString(key, "");
        }
        return "";
    }

    /**
     * getInstance must have run first, because with no stored context this throws.
     */
    public void setPrefString(String key, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
