/*
 * Blood-pressure card: tapping it opens BPActivity, and bindBp writes the watch high and low
 * values into one text view as high/low.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.BPActivity;

import app.binding.ItemMainHomeBpBinding;
import app.utils.Logger;

public class BpViewHolder extends BaseHomeViewHolder {
    public final TextView bpView;

    public BpViewHolder( BaseFragmentActivity activity, ItemMainHomeBpBinding binding) {
        super(activity, binding.getRoot());
        bpView = binding.tvBloodPressure;
        itemView.setOnClickListener(v -> {
            openBpActivity(activity, v);
        });
    }

    public static void openBpActivity(BaseFragmentActivity activity, View v) {
        activity.navigateTo(BPActivity.class, false);
    }

    @SuppressLint("SetTextI18n")
    public void bindBp(BPBean bpData) {
        // Null data shows the two-part placeholder instead of leaving the previous reading on
        // screen.
        if (bpData == null) {
            bpView.setText("--/--");
            Logger.verbose("MainHomeFragment BP:null");
        } else {
            // Each half is replaced on its own, so high 120 with low 0 shows 120/--; the log line
            // below prints low before high.
            bpView.setText((bpData.getWatchHp() == 0 ? "--" : bpData.getWatchHp()) + "/"
                    + (bpData.getWatchLp() == 0 ? "--" : bpData.getWatchLp()));
            Logger.verbose("MainHomeFragment BP:" + bpData.getWatchLp() + "/" + bpData.getWatchHp());
        }
    }
}
