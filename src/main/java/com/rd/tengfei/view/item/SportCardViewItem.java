/*
 * A sport summary card with a distance value and unit, a sport name, calories and duration.
 * initView takes the sport name and unit from HomeMotionDataView XML attributes. Later setters
 * replace the shown values. updateDistanceUnit and setSportModel set the unit and name from the
 * stored unit system and a SportType.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.tengfei.bdnotification.R.styleable;

import app.binding.DataSummaryBinding;

import app.notification.PrefsManager;

import app.sport2.SportType;

public class SportCardViewItem extends LinearLayout {
    public SportCardViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DataSummaryBinding binding;

    public SportCardViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_sport_item, this);
        binding = DataSummaryBinding.bind(view);


        // Uses the same styleable as the home motion item, but here index 1 is read as the sport
        // name and index 2 as the unit text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.HomeMotionDataView);
        if (typedArray != null) {
            if (typedArray.hasValue(1)) {
                String text = typedArray.getString(1);
                binding.tvCompanyName.setText(text);
            }
            if (typedArray.hasValue(2)) {
                String text = typedArray.getString(2);
                binding.tvCompanyUnit.setText(text);
            }

        }

        typedArray.recycle();
    }


    public void updateDistanceUnit() {
        // The unit is read from PrefsManager each time, so calling this after a settings change
        // updates the label.
        if (PrefsManager.getInstance().getUnitMeasure() == UnitSystem.Imperial) {
            binding.tvCompanyUnit.setText(getContext().getResources().getString(R.string.mi_str));
        } else {
            binding.tvCompanyUnit.setText(getContext().getResources().getString(R.string.km_str));
        }
    }

    public void reset() {
        // Resetting only refreshes the unit label. Distance, calories and time keep their current
        // values.
        updateDistanceUnit();
    }

    public void setSportCalories(String calories) {
        binding.sdvCal.setTitle(calories);
    }


    public void setTextPeiSu(String pei) {
    }


    public void setSportTime(String time) {
        binding.sdvTime.setTitle(time);
    }

    public void setTextDistance(String distance) {
        binding.tvCompany.setText(distance);
    }

    public void setSportModel(SportType type) {
        // A SportType without a case here leaves the sport name unchanged.
        switch (type) {
            case Run:
                binding.tvCompanyName.setText(R.string.sporttext_huwaipao);
                break;

            case Go:
                binding.tvCompanyName.setText(R.string.sporttext_jianzou);
                break;
            case Cycling:
                binding.tvCompanyName.setText(R.string.sporttext_riding);
                break;
            case Mountaineering:
                binding.tvCompanyName.setText(R.string.sporttext_dengshan);
                break;
            case IndoorRunning:
                binding.tvCompanyName.setText(R.string.sporttext_shileipao);
                break;
        }
    }
}
