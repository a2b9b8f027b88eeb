package pelvolor.updatesoftware;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import pelvolor.updatesoftware.db.mosusefullapps_SQLite;
import pelvolor.updatesoftware.threeoptions.ModelAppInfo;
import pelvolor.updatesoftware.threeoptions.mosusefullapps_AdapterAppList;

/**
 * Lists the apps the last scan stored as having updates. A tap opens the app's store page.
 */
public class ListUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
        ((TextView) findViewById(R.id.setitle)).setText("Updates");
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Final because the click listener reads it; it is the same list the adapter shows, so a
        // tap position always indexes the app on that row, even after skipped packages.
        final ArrayList<ModelAppInfo> apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        // Names come back in insertion order, so the rows keep the order in which the scan stored
        // them.
        for (String pkgname : new mosusefullapps_SQLite(this).getAllGroups()) {
            try {
                apps.add(new ModelAppInfo(packageManager.getPackageInfo(pkgname, 0), packageManager));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since the scan.
                e.printStackTrace();
            }
        }
        ListView lsapp = findViewById(R.id.lsapp);
        lsapp.setAdapter(new mosusefullapps_AdapterAppList(this, R.layout.layout_appmain_list, apps));
        lsapp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).getPkgname())));
            }
        });
    }
}
