/*
 * Shows a build-properties screen. onCreate sets up the shared system-info layout and back button,
 * then appends nine title/value rows through addTextView. The rows come from android.os.Build
 * constants, the build time and the secure ANDROID_ID. getDateCurrentTimeZone turns the build
 * timestamp into readable text before it is added, and the title and result fields are reused for
 * every row.
 */
package pelvolor.updatesoftware.threeoptions.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import pelvolor.updatesoftware.threeoptions.R;

public class mosusefullapps_BuildFragment extends AppCompatActivity {

    private LayoutInflater inflater;
    private LinearLayout mParent;
    private String result;
    private Context mContext;
    private int title;


    /**
     * Formats a millisecond epoch timestamp in the device's default time zone. The output has an
     * abbreviated weekday, an abbreviated month, a two-digit day, a four-digit year and 24-hour
     * time.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        return DateFormat.format("EEE, MMM dd yyyy HH:mm:ss", new Date(timestamp)).toString();
    }

    /**
     * Appends one row to mParent; inflater and mParent must already be set by onCreate, or this
     * call fails. The row box is widthPixels*1042/1080 wide and widthPixels*350/1920 high, so a
     * 720-pixel-wide screen gives 694 by 131 pixels.
     */
    public void addTextView(int title_id, String result) {
        RelativeLayout relativeLayout;
        View view = inflater.inflate(R.layout.mosusefullapps_item_system_info, null);
        relativeLayout = view.findViewById(R.id.fl_item);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1042 / 1080, getResources().getDisplayMetrics().widthPixels * 350 / 1920);
        params.setMargins(0, 20, 0, 0);
        relativeLayout.setLayoutParams(params);
        TextView txtResult = view.findViewById(R.id.tvResult);
        TextView txtTitle = view.findViewById(R.id.tvTitle);
        txtTitle.setText(title_id);
        txtResult.setText(result);
        mParent.addView(view);
    }


    /**
     * HardwareIds is suppressed because the ANDROID_ID lookup below reads a device identifier.
     */
    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosusefullapps_activity_more_system_info);
        mContext = this;
        inflater = getLayoutInflater();
        // setContentView must run first; otherwise ll_parent and the title bar views are not in
        // the hierarchy for findViewById to find.
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("Build");
        ImageView imgBack = findViewById(R.id.imgBack);
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        paramsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        imgBack.setLayoutParams(paramsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = R.string.build_id;
        result = Build.ID;
        addTextView(title, result);
        title = R.string.build_time;
        // Build.TIME is milliseconds since the epoch, which is the unit getDateCurrentTimeZone
        // expects.
        result = getDateCurrentTimeZone(Build.TIME);
        addTextView(title,result);
        title = R.string.build_board;
        result = Build.BOARD;
        addTextView(title, result);
        title = R.string.build_bootloader;
        result = Build.BOOTLOADER;
        addTextView(title, result);
        title = R.string.device_id;
        // Unlike the other rows, this value comes from the settings store through the content
        // resolver, keyed by ANDROID_ID.
        result = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        addTextView(title, result);
        title = R.string.hardware;
        result = Build.HARDWARE;
        addTextView(title, result);
        title = R.string.host;
        result = Build.HOST;
        addTextView(title, result);
        title = R.string.type;
        result = Build.TYPE;
        addTextView(title, result);
        title = R.string.user;
        result = Build.USER;
        addTextView(title, result);
    }


}
