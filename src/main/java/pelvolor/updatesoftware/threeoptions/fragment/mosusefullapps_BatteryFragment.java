/*
 * Builds a battery details screen. onCreate loads the shared system-info layout, titles it, wires
 * the back image to onBackPressed, then asks mosusefullapps_BatteryHelper for eight readings and
 * appends each one as a title/value row through addTextView. The title and result fields are
 * scratch slots that are overwritten before every row. addTextView relies on inflater and mParent,
 * which onCreate assigns before the first row is added.
 */
package pelvolor.updatesoftware.threeoptions.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pelvolor.updatesoftware.threeoptions.R;
import pelvolor.updatesoftware.threeoptions.utils.mosusefullapps_BatteryHelper;

public class mosusefullapps_BatteryFragment extends AppCompatActivity {

    private LayoutInflater inflater;
    private LinearLayout mParent;
    private mosusefullapps_BatteryHelper mBatteryHelper;
    private String result;
    private Context mContext;
    private int title;

    /**
     * Inflates one row without a parent, sizes its fl_item box from the screen width, and fills
     * the title from a string resource id and the value from text. It then appends the row to
     * mParent, so rows appear in call order. On a 1080-pixel-wide screen the box is 1080*1042/1080
     * = 1042 by 1080*350/1920 = 196 pixels after integer division; both sides scale with width
     * only.
     */
    public void addTextView(int title_id, String result) {
        RelativeLayout relativeLayout;
        View view = inflater.inflate(R.layout.mosusefullapps_item_system_info, null);
        relativeLayout = view.findViewById(R.id.fl_item);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1042 / 1080, getResources().getDisplayMetrics().widthPixels * 350 / 1920);
        // Leaves 20 pixels above each row so stacked rows do not touch.
        params.setMargins(0, 20, 0, 0);
        relativeLayout.setLayoutParams(params);
        TextView txtResult = view.findViewById(R.id.tvResult);
        TextView txtTitle = view.findViewById(R.id.tvTitle);
        txtTitle.setText(title_id);
        txtResult.setText(result);
        mParent.addView(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mosusefullapps_activity_more_system_info);
        mContext = this;
        // The helper is built with this activity as its context, so it has to come after mContext
        // is set.
        mBatteryHelper = new mosusefullapps_BatteryHelper(mContext);
        inflater = getLayoutInflater();
        mParent = findViewById(R.id.ll_parent);
        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("Battery");
        ImageView imgBack = findViewById(R.id.imgBack);
        // The back icon is 60/1080 of the screen width by 60/1920 of the height; on a 720x1280
        // screen that is 40 by 40 pixels.
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080, getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        paramsBack.addRule(RelativeLayout.CENTER_VERTICAL);
        imgBack.setLayoutParams(paramsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = R.string.battery_charging;
        // The boolean from the helper is shown as Yes or No.
        result = mBatteryHelper.isDeviceCharging() ? "Yes" : "No";
        addTextView(title, result);
        title = R.string.charging_source;
        result = mBatteryHelper.getChargingSource();
        addTextView(title,result);
        title = R.string.battery_level;
        // Units are appended as text after each value, so a level of 85 reads 85%.
        result = mBatteryHelper.getBatteryPercentage()+"%";
        addTextView(title, result);
        title = R.string.battery_temperature;
        result = mBatteryHelper.getBatteryTemperature()+ " °C";
        addTextView(title, result);
        title = R.string.battery_status;
        result = mBatteryHelper.getBatteryHealth();
        addTextView(title, result);
        title = R.string.battery_voltage;
        result = mBatteryHelper.getBatteryVoltage() +" mV";
        addTextView(title, result);
        title = R.string.battery_technology;
        result = mBatteryHelper.getBatteryTechnology();
        addTextView(title, result);
        title = R.string.battery_capacity;
        result = mBatteryHelper.getBatteryCapacity()+" mAh";
        addTextView(title, result);
    }


}
