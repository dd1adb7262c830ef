/*
 * Shows a heart-rate card with the latest watch reading and a low and a high value, and opens the
 * heart-rate history screen when the card is tapped. The constructor takes three text views from a
 * generated binding and sets the click listener. bindHeartRate then refreshes those views from a
 * HeartRateData record.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import app.binding.HeartRateItemBinding;

import data.HeartRateData;

import app.utils.Logger;

import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.HeartRateActivity;

public class HeartRateCardHolder extends BaseHomeViewHolder {

    public final TextView heartRateView;
    public final TextView averageHeartRateView;
    public final TextView maxHeartRateView;

    /**
     * Create a holder bound to one inflated item.
     */
    public HeartRateCardHolder(BaseFragmentActivity activity, HeartRateItemBinding itemBinding) {
        super(activity, itemBinding.getRoot());
        this.heartRateView = itemBinding.heartRateValue;
        // The field named averageHeartRateView holds the binding's minValue view, and
        // bindHeartRate fills it from getMinValue.
        this.averageHeartRateView = itemBinding.minValue;
        this.maxHeartRateView = itemBinding.maxValue;

        itemView.setOnClickListener(v -> openHeartRate(activity, v));
    }

    /**
     * Opens the heart-rate screen.
     */
    public static void openHeartRate(BaseFragmentActivity activity, View view) {
        activity.navigateTo(HeartRateActivity.class, false);
    }

    /**
     * Renders the heart-rate summary row; values that are not positive show as "--".
     */
    public void bindHeartRate(HeartRateData mdHeartRate) {
        if (mdHeartRate != null && mdHeartRate.getHeartRate() != null) {
            // Each value goes through String.valueOf on a ternary that mixes an int and a String,
            // so a positive reading shows its number and zero or less shows "--". For example, a
            // reading of 72 shows "72" and a reading of 0 shows "--".
            heartRateView.setText(String.valueOf(mdHeartRate.getHeartRate().getWatchHeartRate() > 0 ? mdHeartRate.getHeartRate().getWatchHeartRate() : "--"));
            averageHeartRateView.setText(String.valueOf(mdHeartRate.getMinValue() > 0 ? mdHeartRate.getMinValue() : "--"));
            maxHeartRateView.setText(String.valueOf(mdHeartRate.getMaxValue() > 0 ? mdHeartRate.getMaxValue() : "--"));
            Logger.verbose("MainHomeFragment Heart:" + mdHeartRate.getHeartRate().getWatchHeartRate());
        } else {
            // The main value and the min and max views are all reset here.
            heartRateView.setText("--");
            averageHeartRateView.setText("--");
            maxHeartRateView.setText("--");
            Logger.verbose("MainHomeFragment Heart:null");
        }
    }

}
