/*
 * A home-screen sport summary showing distance with its unit, duration, a sport image and a
 * watch-or-phone icon. initView sets starting values from HomeMotionDataView XML attributes.
 * setSportData then fills the card from a SportBean, or shows a zeroed state when it is null. The
 * distance unit label and the number's formatting both follow the unit system stored in
 * PrefsManager.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.RunBinding;

import app.utils.DateUtils;
import app.utils.Logger;
import app.utils.StringUtils;

import app.notification.PrefsManager;

public class MotionRelativeLayoutItem extends RelativeLayout
{
    public RunBinding binding;

    public MotionRelativeLayoutItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public MotionRelativeLayoutItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Read on every distance update, so a change of unit setting shows up the next time data is
     * set.
     */
    public PrefsManager userSettings;
    public Context context;

    private void setTimeText(String time)
    {
        binding.tvTime.setText(time);
    }

    public final void initView(Context context, AttributeSet attrs)
    {
        View view = View.inflate(context, R.layout.home_motion_item, this);
        binding = RunBinding.bind(view);
        this.context = context;
        userSettings = PrefsManager.getInstance();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.HomeMotionDataView);
        if (typedArray != null)
        {
            // Each attribute is applied only when present, so any missing one keeps the layout's
            // default.
            if (typedArray.hasValue(2))
            {
                int id = typedArray.getResourceId(2, R.mipmap.motion_image_1);
                binding.ivImage.setBackgroundResource(id);
            }
            if (typedArray.hasValue(1))
            {
                // The watch icon is the default when the flag is present but cannot be read as a
                // boolean.
                boolean isWatch = typedArray.getBoolean(1, true);
                if (isWatch)
                {
                    binding.ivDevice.setBackgroundResource(R.mipmap.devices_image);
                } else
                {
                    binding.ivDevice.setBackgroundResource(R.mipmap.device_phone_image);
                }
            }
            if (typedArray.hasValue(0))
            {
                String number = typedArray.getString(0);
                binding.tvDistance.setText(number);
            }
            if (typedArray.hasValue(3))
            {
                String time = typedArray.getString(3);
                binding.tvTime.setText(time);
            }

        }

        typedArray.recycle();
    }

    public final void updateDeviceIcon(boolean isDevices)
    {
        if (isDevices)
        {
            binding.ivDevice.setBackgroundResource(R.mipmap.devices_image);
        } else
        {
            binding.ivDevice.setBackgroundResource(R.mipmap.device_phone_image);
        }
    }

    /*------------------------------------------------更新运动数据----------------------------------------------*/
    @SuppressLint("DefaultLocale")
    public final void updateDistanceText(int sportStyle, int devicesType, float d)
    {
        // The unit label is set first, whether or not a number follows, so even a "--" distance
        // shows a unit.
        UnitSystem unitSystem = userSettings.getUnitMeasure();
        if (unitSystem == UnitSystem.Imperial)
        {
            binding.tvRunEnd.setText(context.getString(R.string.mi_str));
        } else
        {
            binding.tvRunEnd.setText(context.getString(R.string.km_str));
        }

        // 这些运动模式在该设备类型下不显示距离
        if (devicesType == 1 && (sportStyle == 5 || sportStyle == 6 || sportStyle == 7 || sportStyle == 8 || sportStyle == 9
                || sportStyle == 10 || sportStyle == 11 || sportStyle == 15 || sportStyle == 19))
        {
            binding.tvDistance.setText("--");
        } else
        {
            float v = d;
            // A value whose d/1000 is 10000 or more, meaning d is at least 10,000,000, is shown as
            // 0.
            if (d / 1000.0f >= 10000.0f)
            {
                v = 0.00f;
            }
            // The boolean picks imperial or metric formatting to match the label set above.
            binding.tvDistance.setText(StringUtils.formatDistance(v, unitSystem == UnitSystem.Imperial));
        }

    }

    public void setSportData(SportBean sportBean)
    {
        if (sportBean == null)
        {
            // Style -1 and type 0 never match the "--" rule, so an empty card shows a formatted
            // zero distance.
            updateDistanceText(-1, 0, 0.0f);
            setTimeText("00:00:00");
            // Without data, the card falls back to the watch icon.
            updateDeviceIcon(true);
            Logger.verbose("MainHomeFragment getDistance:null");
        } else
        {
            String time = DateUtils.formatDuration(sportBean.getSportTime());
            updateDistanceText(sportBean.getSportMode(), sportBean.getDevicesType(), sportBean.getDistance());
            setTimeText(time);
            updateDeviceIcon(sportBean.isDevices());
            Logger.verbose("MainHomeFragment getDistance:" + sportBean.getDistance());

        }
    }

    public void setImageResource(int resource)
    {
        binding.ivImage.setBackgroundResource(resource);
    }
}
