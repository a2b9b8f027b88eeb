/*
 * Loads a list of promoted apps into a ListView. When Globals.CheckNet reports the device online,
 * the list comes from the server; otherwise the last JSON answer saved in preferences is parsed.
 * The offline path calls OnAppListReceived directly, while the online path passes this activity to
 * the parser as its AppListListener. OnAppListReceived files the list in the Globals field for
 * this mode before building the adapter, and the tap handler reads that same field, so row
 * positions match list entries. The NetworkChangeReceiver registered in onCreate is unregistered
 * in onDestroy.
 */
package pelvolor.updatesoftware.a_splash.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import pelvolor.updatesoftware.R;
import pelvolor.updatesoftware.a_splash.adapter.AppList_AdapterExit;
import pelvolor.updatesoftware.a_splash.model.AppList;
import pelvolor.updatesoftware.a_splash.parser.AppListJSONParser;
import pelvolor.updatesoftware.a_splash.parser.Globals;
import pelvolor.updatesoftware.a_splash.parser.NetworkChangeReceiver;

/**
 * The promoted-apps list that SplashActivity and ExitActivity share; isExit picks the exit list,
 * its server path, its cache and its rows. A tapped row opens that app's link.
 */
public abstract class PromoListActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {

    /**
     * Set once by the subclass constructor; it also picks the layout in onCreate.
     */
    private final boolean isExit;
    private ListView listApps;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Package-private, so only subclasses in this package choose the mode: SplashActivity passes
     * false and ExitActivity passes true.
     */
    PromoListActivity(boolean isExit) {
        this.isExit = isExit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(isExit ? R.layout.activity_exit : R.layout.activity_splash);
        listApps = findViewById(R.id.listApps);
        listApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read at tap time rather than captured, so it follows the latest list stored by
                // OnAppListReceived.
                ArrayList<AppList> appLists = isExit ? Globals.exitAppLists : Globals.splashAppLists;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(position).getAppUrl())));
            }
        });
        networkChangeReceiver = new NetworkChangeReceiver(this);
        // Must be paired with the unregisterReceiver in onDestroy on this same instance, or the
        // registration outlives the activity.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setNetworkdetail();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }

    /**
     * Online, asks the server for the list; offline, shows the last answer it cached.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            new AppListJSONParser().SelectAllApps(this, isExit ? Globals.strURLExitHalf : Globals.strURLSplashHalf, isExit);
        } else {
            try {
                // Cached text that isn't a JSON object, or one without a "data" array, throws
                // JSONException into the catch below, and the list stays as it was.
                JSONObject cached = new JSONObject(Globals.getPrefString(this, isExit ? Globals.EXIT_JSON : Globals.SPLASH_JSON));
                OnAppListReceived(new AppListJSONParser().SetAppListPropertiesFromJSONArray(cached.getJSONArray("data")), isExit);
            } catch (JSONException e) {
                // Nothing cached, or a cached answer without a list.
                e.printStackTrace();
            }
        }
    }

    /**
     * A null list leaves the screen as it is.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppListArray, boolean isExit) {
        if (objAppListArray == null) {
            return;
        }
        // Uses the parameter, which shadows the field, so the list is filed under the mode the
        // caller reports.
        if (isExit) {
            Globals.exitAppLists = objAppListArray;
        } else {
            Globals.splashAppLists = objAppListArray;
        }
        // A new adapter on every call replaces any earlier rows.
        listApps.setAdapter(new AppList_AdapterExit(this, objAppListArray, isExit));
    }
}
