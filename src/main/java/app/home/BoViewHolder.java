/*
 * Blood-oxygen card on the home list. The constructor wires three text views from the binding and
 * makes a tap anywhere on the card open BOActivity. bindBo fills the views from a BoData and shows
 * dashes for anything missing or zero.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.binding.ItemMainHomeBoBinding;
import app.utils.Logger;

import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.BOActivity;

import data.BoData;

public class BoViewHolder extends BaseHomeViewHolder {
    public final TextView minBoView;
    public final TextView watchBoView;
    public final TextView avgBoView;

    public BoViewHolder(BaseFragmentActivity activity, ItemMainHomeBoBinding binding) {
        super(activity, binding.getRoot());
        watchBoView = binding.tvBloodOxygen;
        avgBoView = binding.tvBoMax;
        minBoView = binding.tvBoMin;
        itemView.setOnClickListener(v -> {
            openBoActivity(activity, v);
        });
    }

    /**
     * Static, and ignores its View argument; it only asks the activity to navigate to BOActivity.
     */
    public static void openBoActivity(BaseFragmentActivity activity, View v) {
        activity.navigateTo(BOActivity.class, false);
    }

    @SuppressLint("SetTextI18n")
    public void bindBo(BoData boData) {
        // A null BoData or a null inner reading resets all three fields, so a rebound card keeps
        // none of its old values.
        if (boData == null || boData.getBo() == null) {
            watchBoView.setText("--");
            avgBoView.setText("--");
            minBoView.setText("--");
            Logger.verbose("MainHomeFragment BO:null");
        } else {
            // The watch value comes from the inner reading, while average and minimum come from
            // BoData itself; 97 shows as 97% and 0 as dashes.
            watchBoView.setText(boData.getBo().getWatchBO() == 0 ? "--" : boData.getBo().getWatchBO() + "%");
            avgBoView.setText(boData.getAvgBo() == 0 ? "--" : boData.getAvgBo() + "%");
            minBoView.setText(boData.getMinBo() == 0 ? "--" : boData.getMinBo() + "%");
            Logger.verbose("MainHomeFragment BO" + boData.getBo().getWatchBO());
        }
    }
}
