/*
 * Builds one list row per ModelAppInfo, showing icon, name, version, a System/User label and the
 * last update date and time. It sizes the row, the icon frame and the arrow from screen pixels.
 * The list passed to the constructor is kept both here and in ArrayAdapter, so getView reads
 * positions from the same list the adapter counts.
 */
package pelvolor.updatesoftware.threeoptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pelvolor.updatesoftware.R;

public class mosusefullapps_AdapterAppList extends ArrayAdapter<ModelAppInfo> {

    /**
     * Used only for display metrics when sizing views.
     */
    private Context cn;

    /**
     * The initial empty list is replaced in the constructor by the caller's list.
     */
    private ArrayList<ModelAppInfo> alapp=new ArrayList<>();

    public mosusefullapps_AdapterAppList(Context context, int resource, ArrayList<ModelAppInfo> alapp) {
        super(context, resource, alapp);
        this.cn=context;
        this.alapp=alapp;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when none is offered for reuse. Every field below is set again
        // on each call, so a recycled row never keeps another app's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_appmain_list , null);
        }

        RelativeLayout laymain=convertView.findViewById(R.id.laymain);
        // The row is 1042/1080 of the width by 250/1920 of the height, e.g. 1042x250 px on a
        // 1080x1920 screen.
        RelativeLayout.LayoutParams ls= new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 1042 / 1080,cn.getResources().getDisplayMetrics().heightPixels * 250 / 1920);
        ls.addRule(RelativeLayout.CENTER_HORIZONTAL);
        laymain.setLayoutParams(ls);

        RelativeLayout layicon=convertView.findViewById(R.id.layicon);
        // A square frame 230/1080 of the width, inside which the 190/1080 icon is centred.
        layicon.setLayoutParams(new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 230 / 1080,cn.getResources().getDisplayMetrics().widthPixels * 230 / 1080));

        TextView setname=convertView.findViewById(R.id.setname);
        TextView settypes=convertView.findViewById(R.id.settypes);
        TextView setversion=convertView.findViewById(R.id.setversion);
        TextView setdate=convertView.findViewById(R.id.setdate);
        TextView settime=convertView.findViewById(R.id.settime);

        ImageView seticon=convertView.findViewById(R.id.seticon);
        ImageView setarrow= convertView.findViewById(R.id.setarrow);

        RelativeLayout.LayoutParams ss= new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 190 / 1080,cn.getResources().getDisplayMetrics().widthPixels * 190 / 1080);
        ss.addRule(RelativeLayout.CENTER_IN_PARENT);
        seticon.setLayoutParams(ss);
        setarrow.setLayoutParams(new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 26 / 1080,cn.getResources().getDisplayMetrics().heightPixels * 40 / 1920));

        ModelAppInfo appinfo=alapp.get(position);

        seticon.setImageDrawable(appinfo.getIcon());
        // Rows show the last update time. The detail screen shows the first install time instead.
        setdate.setText(MyUtils.gettimestring(appinfo.getLastUpdateTime(),"dd MMM yyyy").toUpperCase());
        // The leading space separates time from date. Unlike the date, the time is not uppercased.
        settime.setText(" "+MyUtils.gettimestring(appinfo.getLastUpdateTime(),"hh:mm a"));
        setversion.setText(appinfo.getVersion());
        // Labels the app by its isIssystem flag.
        settypes.setText(appinfo.isIssystem()?"System":"User");
        setname.setText(appinfo.getName());
        return convertView;

    }
}
