/*
 * Shows the connected device's battery as a percentage label, a level image and a status label,
 * inflated from view_battery into this LinearLayout. updateBattery hides the whole view and clears
 * its children when either event is null or the device is not authenticated. Otherwise it shows
 * the view, shows the percentage only for Nordic devices, and chooses the image level and status
 * text by battery state.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BatteryBinding;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

public class BatteryView extends LinearLayout {
    /**
     * Bound in the constructor before any update, so updateBattery and clearBatteryViews can
     * always read it.
     */
    public BatteryBinding binding;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public final void inflateLayout(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children to this LinearLayout. bind then
        // finds them there.
        View view = View.inflate(context, R.layout.view_battery,this);
        binding= BatteryBinding.bind(view);
    }

    @SuppressLint("SetTextI18n")
    public void updateBattery(BatteryEvent batteryEvent, ChangesDeviceEvent changesDeviceEvent) {
        if (batteryEvent == null || changesDeviceEvent == null) {
            clearBatteryViews();
            this.setVisibility(View.GONE);
            return;
        }
        if (changesDeviceEvent.getBleStatus().isAuthenticated()) {
            this.setVisibility(View.VISIBLE);
            if (changesDeviceEvent.getBleBase().isNordicDevice()) {
                binding.tvBattery.setVisibility(VISIBLE);
                binding.tvBattery.setText(batteryEvent.getBattery() + "%");
            } else {
                //非NRF平台不显示电量值,只根据电量图片显示;
                binding.tvBattery.setVisibility(GONE);
            }
            // States 0 and 1 take the image level from the event; 0 clears the status text and 1
            // shows battery_state2. State 2 shows battery_state1 and forces level 10. Any other
            // state leaves the status text and image as the previous call left them.
            switch (batteryEvent.getBatteryState()) {
                case 0:
                    binding.tvBatteryStatus.setText("");
                    binding.ivBattery.setImageLevel(batteryEvent.getBatteryLevel());
                    break;
                case 1:
                    binding.tvBatteryStatus.setText(R.string.battery_state2);
                    binding.ivBattery.setImageLevel(batteryEvent.getBatteryLevel());
                    break;
                case 2:
                    binding.tvBatteryStatus.setText(R.string.battery_state1);
                    binding.ivBattery.setImageLevel(10);
                    break;
            }
        } else {
            clearBatteryViews();
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Empties both labels and resets the image to level 0. Every hidden path calls this, so values
     * from an earlier update do not stay in the views.
     */
    public final void clearBatteryViews() {
        binding.tvBattery.setText("");
        binding.ivBattery.setImageLevel(0);
        binding.tvBatteryStatus.setText("");
    }
}
