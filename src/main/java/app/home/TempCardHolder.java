/*
 * Shows a temperature card with the current watch reading and a maximum and minimum in the
 * configured unit, and opens the temperature screen when tapped. The constructor takes three text
 * views from the binding and sets the click listener. bindTemp formats all three values and writes
 * them to the views together at the end.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.TempActivity;

import app.binding.HomeTempItemBinding;

import data.TempData;

import app.utils.DensityUtils;
import app.utils.Logger;

import java.util.Locale;

public class TempCardHolder extends BaseHomeViewHolder {

    public final TextView tempView;
    public final TextView maxTempView;
    public final TextView minTempView;

    /**
     * Create a holder bound to one inflated item.
     */
    public TempCardHolder(BaseFragmentActivity activity, HomeTempItemBinding itemBinding) {
        super(activity, itemBinding.getRoot());
        this.tempView = itemBinding.tempText;
        this.maxTempView = itemBinding.tempMaxText;
        this.minTempView = itemBinding.tempMinText;

        itemView.setOnClickListener(v -> openTemp(activity, v));
    }

    /**
     * Opens the temperature screen.
     */
    public static void openTemp(BaseFragmentActivity activity, View view) {
        activity.navigateTo(TempActivity.class, false);
    }

    /**
     * Renders the current, maximum and minimum temperature in the configured unit.
     */
    public void bindTemp(TempData tempData) {
        // All three texts start as "--" and are replaced only when a non-zero reading exists. A
        // null record, a null TempBean or a reading of exactly 0 therefore leaves every view at
        // "--".
        String temp = "--", tempMax = temp;
        String tempMin;
        tempMin = tempMax;
        UnitSystem unitSystem = activity.getAppConfig().getTempUnit();
        if (tempData != null && tempData.getTempBean() != null &&
                tempData.getTempBean().getWatchTemp() != 0) {
            String valueTemp;
            String maxTemp;
            String minTemp;
            // Fahrenheit values go through DensityUtils.celsiusToFahrenheit; any other unit shows
            // the numbers as stored. Each value gets one decimal with English formatting, so 36.48
            // shows as "36.5".
            if (unitSystem == UnitSystem.Fahrenheit) {
                valueTemp = String.format(Locale.ENGLISH, "%.1f", DensityUtils.celsiusToFahrenheit(tempData.getTempBean().getWatchTemp()));
                // The maximum and minimum are formatted whenever the current reading is non-zero,
                // even if they are zero themselves.
                maxTemp = String.format(Locale.ENGLISH, "%.1f", DensityUtils.celsiusToFahrenheit(tempData.getMaxTemp()));
                minTemp = String.format(Locale.ENGLISH, "%.1f", DensityUtils.celsiusToFahrenheit(tempData.getMinTemp()));
            } else {//metric
                valueTemp = String.format(Locale.ENGLISH, "%.1f", tempData.getTempBean().getWatchTemp());
                maxTemp = String.format(Locale.ENGLISH, "%.1f", tempData.getMaxTemp());
                minTemp = String.format(Locale.ENGLISH, "%.1f", tempData.getMinTemp());
            }

            Logger.verbose("MainHomeFragment Temp:" + tempData.getTempBean().getWatchTemp());

            // The unit suffix comes from string resources and is appended after formatting, chosen
            // by the same Fahrenheit test as above.
            if (unitSystem == UnitSystem.Fahrenheit) {
                temp = valueTemp + activity.getResources().getString(R.string.unit_fahrenheit);
                tempMax = maxTemp +
                        activity.getResources().getString(R.string.unit_fahrenheit);
                tempMin = minTemp +
                        activity.getResources().getString(R.string.unit_fahrenheit);
            } else {//metric
                temp = valueTemp + activity.getResources().getString(R.string.unit_celsius);
                tempMax = maxTemp +
                        activity.getResources().getString(R.string.unit_celsius);
                tempMin = minTemp +
                        activity.getResources().getString(R.string.unit_celsius);
            }

        } else {
            Logger.verbose("MainHomeFragment Temp:null");
        }

        // Writing once at the end lets the reading path and the placeholder path share the same
        // three setText calls.
        tempView.setText(temp);
        maxTempView.setText(tempMax);
        minTempView.setText(tempMin);
    }

}
