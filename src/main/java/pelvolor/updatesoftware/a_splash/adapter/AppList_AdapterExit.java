/*
 * Binds a list of AppList entries to rows that show an app name and an icon. The isExit flag picks
 * between two row layouts. Each row keeps a ViewHolder in its tag, so recycled rows skip the view
 * lookups, and Glide loads the icon from the entry's image address.
 */
package pelvolor.updatesoftware.a_splash.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import pelvolor.updatesoftware.R;
import pelvolor.updatesoftware.a_splash.model.AppList;

public class AppList_AdapterExit extends BaseAdapter {

    private Activity activity;
    private ArrayList<AppList> appLists = new ArrayList<>();
    private boolean isExit;

    /**
     * Keeps the caller's list itself, so later changes to it appear after notifyDataSetChanged. A
     * null list would make getCount throw.
     */
    public AppList_AdapterExit(Activity activity, ArrayList<AppList> appLists, boolean isExit) {
        this.activity = activity;
        this.appLists = appLists;
        this.isExit = isExit;
    }

    @Override
    public int getCount() {
        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // Inflates only when there is no recycled row. Both layouts must contain imgicon and
        // tvappname, since the holder reads those ids from either one.
        if (convertView == null) {
            if (isExit)
                view = LayoutInflater.from(activity).inflate(R.layout.row_just_viewpager, parent, false);
            else
                view = LayoutInflater.from(activity).inflate(R.layout.row, parent, false);

            holder = new ViewHolder();

            holder.icon = view.findViewById(R.id.imgicon);

            holder.name = view.findViewById(R.id.tvappname);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(appLists.get(position).getAppName());
        // The selected state lets a marquee set on the name in the layout scroll.
        holder.name.setSelected(true);

        // Shows the placeholder while the icon loads, and ties the request to the activity's
        // lifecycle.
        Glide.with(activity)
                .asBitmap()
                .load(appLists.get(position).getAppImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.mipmap_imagenotdownload))
                .into(holder.icon);

        System.gc();

        return view;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }

}
