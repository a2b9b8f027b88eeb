/*
 * Lists apps for the mode given by the "which" extra (1 uninstall, 2 share, 3 installed) and
 * titles the screen to match. Rows come from HomePage's static lists: alappinfo in mode 3 and
 * alappuser otherwise. Tapping a row stores that app in mosusefullapps_Constant.selectedApp and
 * opens UninstallSel with the same mode. onCreate also queries installed packages and collects the
 * non-system ones into userPackages, whose size is logged.
 */
package pelvolor.updatesoftware.threeoptions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pelvolor.updatesoftware.HomePage;
import pelvolor.updatesoftware.R;

public class mosusefullapps_AppList extends AppCompatActivity {

    private ListView lsapp;
    private mosusefullapps_AdapterAppList mosusefullappsAdapterAppList;
    private TextView setitle;
    private ImageView btnback;
    Context context=this;

    ArrayList<ModelAppInfo> appInfos;

    /**
     * Binds views and collects non-system packages. userPackages is never cleared, so running this
     * after onCreate's own pass would add each package a second time.
     */
    private void init(){
        lsapp=findViewById(R.id.lsapp);
        setitle=findViewById(R.id.setitle);
        btnback = findViewById(R.id.btnback);

        packageManager = getPackageManager();
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        for(PackageInfo packageInfo:installedPackages) {
            if(!isSystemPackage(packageInfo)){
                Log.e("AppaName","++++"+packageInfo);
                userPackages.add( packageInfo );
            }
        }
        Log.e("array","+++"+userPackages.size());
    }

    private List<PackageInfo> installedPackages;
    private List<PackageInfo> userPackages=new ArrayList<>();
    private PackageManager packageManager;

    int actionType;
    /**
     * Tests the FLAG_SYSTEM bit of the package's application flags.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
        // Defaults to 1, the uninstall list, when the extra is absent.
        actionType=getIntent().getIntExtra("which",1);

        lsapp=findViewById(R.id.lsapp);
        setitle=findViewById(R.id.setitle);
        btnback = findViewById(R.id.btnback);

        packageManager = getPackageManager();
        // GET_PERMISSIONS adds permission data to each PackageInfo. The rows shown come from
        // HomePage's lists, not from userPackages.
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        for(PackageInfo packageInfo:installedPackages) {
            if(!isSystemPackage(packageInfo)){
                Log.e("AppaName","++++"+packageInfo);
                userPackages.add( packageInfo );
            }
        }
        Log.e("array","+++"+ userPackages.size());
        RelativeLayout.LayoutParams setcvback= new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080,getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        setcvback.addRule(RelativeLayout.CENTER_VERTICAL);
        btnback.setLayoutParams(setcvback);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // This is the default list. A mode other than 1, 2 or 3 keeps it and keeps the layout's
        // own title.
        appInfos=HomePage.alappuser;

        if(actionType==1){
            setitle.setText("Uninstall App");
        }
        else if(actionType==2){
            setitle.setText("Share App");
        }
        else if(actionType==3){
            setitle.setText("Installed App");
            appInfos=HomePage.alappinfo;
        }

        // The adapter gets the same list as appInfos, so the positions used in the click handler
        // match the rows.
        mosusefullappsAdapterAppList=new mosusefullapps_AdapterAppList(context, R.layout.layout_appmain_list,appInfos);
        lsapp.setAdapter(mosusefullappsAdapterAppList);

        lsapp.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Intent iapp=new Intent(context,UninstallSel.class);
                        // Must be set before startActivity, because UninstallSel reads it in
                        // onCreate.
                        mosusefullapps_Constant.selectedApp=appInfos.get(position);
                        // The mode is forwarded unchanged. Mode 3 becomes details-only in
                        // UninstallSel, since it is neither 1 nor 2.
                        iapp.putExtra("which",actionType);
                        startActivity(iapp);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
