/*
 * Holds app-wide static state: preference keys, pieces of the service address, the links read from
 * the last app-list reply, and shared app lists. It also offers helpers for connectivity and
 * SharedPreferences. Int values go to a preference file named after the package, while boolean and
 * string values go to the file named by R.string.preference_name. A key written through one family
 * therefore can't be read through the other.
 */
package pelvolor.updatesoftware.a_splash.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import pelvolor.updatesoftware.R;
import pelvolor.updatesoftware.a_splash.model.AppList;

public class Globals {

    /**
     * Keys under which AppListJSONParser caches the raw splash and exit replies.
     */
    public static final String SPLASH_JSON = "splash_json";
    public static final String EXIT_JSON = "exit_json";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String TOKEN = "token";

    public static String AppId = "728";
    public static String strURL = "https://apps.example/dj/service/";
    public static String strURLSplashHalf = "/app_link/most_usefull_all_app_splash/";
    public static String strURLExitHalf = "/app_link/most_usefull_all_app_exit/";
    /**
     * Filled from privacy_link and ac_link on each reply whose status is true, and empty until
     * then.
     */
    public static String privacyPolicy = "", accountLink = "";

    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();

    public static ArrayList<AppList> splashAppListsRev = new ArrayList<>();

    /**
     * True only when an active network exists and reports itself connected. No active network
     * gives false.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static int getPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when the key was never set.
        return preferences.getInt(key, 1);
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A null context yields false instead of a crash. The setters have no such guard and need
        // a non-null context.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static String getPrefString(Context context, String key) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
            return preferences.getString(key, "");
        }
        return "";
    }

    public static void setPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply writes in the background, while the boolean and string setters use commit, which
        // writes before returning.
        editor.apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setPrefString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
