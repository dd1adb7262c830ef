/*
 * A home-screen card that shows the watch's connection state. updateDevice stores the latest
 * ChangesDeviceEvent in deviceEvent, then picks one of two layouts: the scan layout when there is
 * no event or its state is -2, otherwise the bound-device layout filled from deviceEvent. The
 * battery view is refreshed after either layout is drawn. The button's clicks are passed on to an
 * optional OnStateClickListener.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.binding.DeviceStatusBinding;

import app.notification.PrefsManager;

import firmware.FirmwareVersion;
import firmware.FirmwareVersionParser;

public class MainDeviceStateItem extends RelativeLayout
{
    /**
     * Receives the button click from onRootClick; it may stay null, and then clicks are ignored.
     */
    public OnStateClickListener listener;

    public interface OnStateClickListener
    {
        void onClick();
    }

    public DeviceStatusBinding binding;

    private DeviceStatusBinding getBinding()
    {
        return binding;
    }

    /**
     * The last event passed to updateDevice. showConnectedState reads name, address, status and
     * firmware from it, so it must be set and non-null before that method runs.
     */
    public ChangesDeviceEvent deviceEvent;

    public MainDeviceStateItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        PrefsManager.getInstance();
        initView(context, attrs);
    }

    /*--------------------------------------------------单击事件----------------------------------------------*/

    private void onRootClick(View view)
    {
        // The null check lets the button be tapped before setListener has been called.
        if (listener != null)
        {
            listener.onClick();
        }

    }


    /**
     * Fills the bound-device layout from deviceEvent. It dereferences deviceEvent without a check,
     * which is why updateDevice assigns the field before calling it.
     */
    @SuppressLint("SetTextI18n")
    public final void showConnectedState()
    {
        getBinding().buttonText.setText(R.string.unbind_device);
        getBinding().linBinding.setVisibility(VISIBLE);
        getBinding().unbindText.setVisibility(GONE);
        getBinding().nameStatusView.setBleNameText(deviceEvent.getBleBase().getName());
        getBinding().macText.setText("MAC:" + deviceEvent.getBleBase().getAddress());
        // Only the not-authenticated branch changes the watch image, to the off image. An
        // authenticated device keeps whatever image the layout already shows.
        if (deviceEvent.getBleStatus().isAuthenticated())
        {
            getBinding().nameStatusView.setBleStatusText(getResources().getString(R.string.connected));
        } else
        {
            getBinding().nameStatusView.setBleStatusText(getResources().getString(R.string.disconnected));
            getBinding().ivWatchStatus.setImageResource(R.mipmap.device_image_off);
        }

        // If the firmware string does not parse to a version, versionText is left unchanged and
        // keeps any earlier value.
        FirmwareVersion ver = FirmwareVersionParser.parse(deviceEvent.getBleBase().getFirmwareVersionInfo());
        if (ver != null)
        {
            getBinding().versionText.setText(ver.getVersionName());
        }
    }

    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.item_main_device_state, this);
        binding = DeviceStatusBinding.bind(view);
        binding.rlContainer.setBackgroundColor(Color.TRANSPARENT);
        // Only the button text forwards clicks, not the whole card.
        binding.buttonText.setOnClickListener(this::onRootClick);
    }


    /*---------------------------------------------设备状态改变时，更新UI---------------------------------------*/
    public void updateDevice(ChangesDeviceEvent deviceEvent, BatteryEvent batteryEvent)
    {
        this.deviceEvent = deviceEvent;
        if (deviceEvent != null)
        {
            // A state of -2 is handled the same as having no event, so the card shows the scan
            // layout.
            if (deviceEvent.getBleStatus().getState() == -2)
            {
                showScanState();
            } else
            {
                showConnectedState();
            }
        } else
        {
            showScanState();
        }

        // This runs after showScanState's own updateBattery(null, null), so its arguments decide
        // the final battery display.
        getBinding().batteryView.updateBattery(batteryEvent, deviceEvent);
    }

    /*------------------------------------------------未绑定状态------------------------------------------------*/
    public final void showScanState()
    {
        // Clears the battery view by passing nulls. updateDevice then updates it again with its
        // own arguments.
        getBinding().batteryView.updateBattery(null, null);
        getBinding().buttonText.setText(R.string.scan_device);
        getBinding().linBinding.setVisibility(GONE);
        getBinding().ivWatchStatus.setImageResource(R.mipmap.device_image_off);
        getBinding().unbindText.setVisibility(VISIBLE);
    }

    public void setListener(OnStateClickListener onStateClickListener)
    {
        this.listener = onStateClickListener;
    }
}
