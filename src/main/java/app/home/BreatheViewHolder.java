package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.binding.ItemMainHomeBreathBinding;
import ble.gatt.GattUuids;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;

public class BreatheViewHolder extends BaseHomeViewHolder {
    public final TextView breatheTimeView;
    public final TextView breathePercentView;

    public BreatheViewHolder(BaseFragmentActivity activity, ItemMainHomeBreathBinding binding) {
        super(activity, binding.getRoot());
        breatheTimeView = binding.tvBreath;
        breathePercentView = binding.tvBreathPercent;
        itemView.setOnClickListener(v -> {
            openBreatheActivity(activity, v);
        });
    }

    public static void openBreatheActivity(BaseFragmentActivity activity, View v) {
        activity.navigateTo(BreatheActivity.class, false);
    }

    @SuppressLint("SetTextI18n")
    public void bindBreathe(BreatheBean breatheData) {
        if (breatheData == null) {
            breatheTimeView.setText("0");
            breathePercentView.setText("0%");
        } else {

            int count = breatheData.getBreatheTime();
            breatheTimeView.setText(count + "");
            // Float division, truncated, then capped at 100. For example, 45 over a 60 second
            // goal gives 75. A zero goal yields Infinity, which casts to Integer.MAX_VALUE
            // and caps to 100; with a zero count it yields NaN, which casts to 0.
            int percent = (int) (count / (GattUuids.getInstance().getBreatheGoalSeconds() * 1.0f) * 100);
            percent = percent > 100 ? 100 : percent;
            breathePercentView.setText(percent + "%");
        }
    }
}
