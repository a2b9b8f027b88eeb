/*
 * Fetches the app list for the splash or exit screen from a remote JSON service and hands the
 * result to the calling context. SelectAllApps sends one Volley GET and caches the raw reply in
 * preferences. It then copies the privacy and account links into Globals and converts the data
 * array with SetAppListPropertiesFromJSONArray. The context must implement AppListListener, and
 * each failure path reports a null list to it.
 */
package pelvolor.updatesoftware.a_splash.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import pelvolor.updatesoftware.a_splash.model.AppList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {

    AppListListener objAppListListener;

    /**
     * The URL joins Globals.strURL, applinkUrl, a slash and Globals.AppId. isExit chooses the
     * preference key for the cache and is passed back unchanged, so one listener can tell the two
     * requests apart.
     */
    public void SelectAllApps(final Context context, String applinkUrl, final boolean isExit) {
        try {
            // The queue serves this one request and is stopped once its answer is in.
            final RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = Globals.strURL + applinkUrl + "/" + Globals.AppId;

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            requestQueue.stop();
                            try {
                                Log.e("reponse1", response.toString());
                                if (response == null) {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(null, isExit);
                                } else {

                                    // The full reply is cached even when its status is false.
                                    if (isExit)
                                        Globals.setPrefString(context, Globals.EXIT_JSON, response.toString());
                                    else
                                        Globals.setPrefString(context, Globals.SPLASH_JSON, response.toString());

                                    // Expects a status boolean, privacy_link and ac_link strings,
                                    // and a data array. A missing key throws and falls into the
                                    // catch, which reports null.
                                    if (response.getBoolean("status")) {
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");

                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objAppListListener = (AppListListener) context;
                                            objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(data), isExit);
                                        }
                                    } else {
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceived(null, isExit);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors report null, just like a false status.
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null, isExit);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestQueue.stop();
                            // Network and HTTP errors also end in a null list.
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    });

            requestQueue.add(jsObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures before the request is queued report null at once.
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }

    /**
     * Builds one AppList per element from application_name, application_link and icon_link. It is
     * all or nothing: with three elements where the second lacks icon_link, getString throws and
     * the method returns null, not a one-item list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) {
        ArrayList<AppList> appLists = new ArrayList<>();

        try {
            for (int i = 0; i < data.length(); i++) {
                AppList appList = new AppList();

                appList.setAppName(data.getJSONObject(i).getString("application_name"));
                appList.setAppUrl(data.getJSONObject(i).getString("application_link"));
                appList.setAppImage(data.getJSONObject(i).getString("icon_link"));

                appLists.add(appList);
            }
            return appLists;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Implemented by the context passed to SelectAllApps. A null list means the request, the
     * status or the parsing failed.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> objAppListArray, boolean isExit);
    }
}
