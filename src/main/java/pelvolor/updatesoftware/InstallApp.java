/*
 * Shows a grid whose cells depend on the static HomePage.page. When it is 1, the grid has three
 * app-manager cells, each opening mosusefullapps_AppList with a "which" extra. Otherwise it shows
 * the mosusefullapps_DEVICEINFO_Constants.mBottomIcon icons, and each cell opens the info screen
 * at the same index of INFO_SCREENS. The page value is read once to build the grid and again on
 * every tap, so both reads must agree for a cell to open its matching screen.
 */
package pelvolor.updatesoftware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_BatteryFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_BuildFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_CPUFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_DisplayFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_ModelFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_OSFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_RAMFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_RootFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_SIMFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_StorgaeFragment;
import pelvolor.updatesoftware.threeoptions.fragment.mosusefullapps_WIFIFragment;
import pelvolor.updatesoftware.threeoptions.mosusefullapps_AdapterGrid;
import pelvolor.updatesoftware.threeoptions.mosusefullapps_AppList;
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_DEVICEINFO_Constants;

/**
 * Grid of options for HomePage.page: 1 is the app manager (uninstall, share, installed), 2 the
 * device info screens.
 */
public class InstallApp extends Activity {

    /**
     * The info screens in mosusefullapps_DEVICEINFO_Constants.mTitles order.
     */
    private static final Class<?>[] INFO_SCREENS = {mosusefullapps_BatteryFragment.class, mosusefullapps_BuildFragment.class,
            mosusefullapps_CPUFragment.class, mosusefullapps_DisplayFragment.class, mosusefullapps_ModelFragment.class,
            mosusefullapps_OSFragment.class, mosusefullapps_RAMFragment.class, mosusefullapps_RootFragment.class,
            mosusefullapps_SIMFragment.class, mosusefullapps_StorgaeFragment.class, mosusefullapps_WIFIFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_app);
        TextView setitle = findViewById(R.id.setitle);
        ImageView btnback = findViewById(R.id.btnback);
        GridView grid = findViewById(R.id.grid);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        // Icon resource ids in cell order; the adapter makes one cell per entry, so this list's
        // size is the grid's cell count.
        ArrayList<Integer> icons = new ArrayList<>();
        if (HomePage.page == 1) {
            setitle.setText("App Manager");
            icons.add(R.drawable.ic_uninstall);
            icons.add(R.drawable.ic_share);
            icons.add(R.drawable.ic_installed);
        } else {
            setitle.setText("Device Info");
            // Cell i here must line up with INFO_SCREENS[i]; with the eleven icons the tests
            // expect, position 10 opens the WIFI screen.
            for (int icon : mosusefullapps_DEVICEINFO_Constants.mBottomIcon) {
                icons.add(icon);
            }
        }
        // Set only after the icons are filled in, so the adapter gets the complete list.
        grid.setAdapter(new mosusefullapps_AdapterGrid(this, R.layout.layout_grid, icons));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (HomePage.page == 1) {
                    // "which" 1, 2, 3: uninstall, share, installed.
                    intent = new Intent(InstallApp.this, mosusefullapps_AppList.class);
                    // Positions are zero-based, so the first cell (0) sends 1 and the third (2)
                    // sends 3.
                    intent.putExtra("which", position + 1);
                } else {
                    // The tap position indexes the array directly, so the grid must have no more
                    // cells than INFO_SCREENS has entries.
                    intent = new Intent(InstallApp.this, INFO_SCREENS[position]);
                }
                startActivity(intent);
            }
        });
    }
}
