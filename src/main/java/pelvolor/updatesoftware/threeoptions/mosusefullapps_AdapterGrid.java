/*
 * Adapter for a grid of drawable resource IDs. Each cell is a square 320/1080 of the screen width,
 * e.g. 320 px on a 1080-pixel-wide screen, with the image sized 150/1080 of the width by 203/1920
 * of the height and centred. Views are reused when offered, and the image is set on every call.
 */
package pelvolor.updatesoftware.threeoptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pelvolor.updatesoftware.R;

public class mosusefullapps_AdapterGrid extends ArrayAdapter<Integer> {

    private Context cn;

    /**
     * Holds drawable resource IDs, replaced in the constructor by the caller's list.
     */
    private ArrayList<Integer> alapp=new ArrayList<>();

    public mosusefullapps_AdapterGrid(Context context, int resource, ArrayList<Integer> alapp) {
        super(context, resource, alapp);
        this.cn=context;
        this.alapp=alapp;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_grid, null);
        }

        ImageView  seticon=convertView.findViewById(R.id.seticon);

        RelativeLayout laygrid=convertView.findViewById(R.id.laygrid);
        laygrid.setLayoutParams(new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 320 / 1080,cn.getResources().getDisplayMetrics().widthPixels * 320 / 1080));

        RelativeLayout.LayoutParams setparams = new RelativeLayout.LayoutParams(
                cn.getResources().getDisplayMetrics().widthPixels * 150 / 1080,
                cn.getResources().getDisplayMetrics().heightPixels * 203 / 1920);
        setparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        seticon.setLayoutParams(setparams);

        // The Integer is unboxed to the drawable resource ID of this cell.
        seticon.setImageResource(alapp.get(position));
        return convertView;

    }
}
