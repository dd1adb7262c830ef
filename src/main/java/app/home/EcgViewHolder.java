/*
 * ECG card: tapping it opens EcgActivity, and bindEcg shows the average heart rate followed by the
 * bpm string resource.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.ecg.EcgActivity;

import app.binding.ItemMainHomeEcgBinding;

public class EcgViewHolder extends BaseHomeViewHolder {
    public final TextView ecgView;

    public EcgViewHolder(BaseFragmentActivity activity, ItemMainHomeEcgBinding binding) {
        super(activity, binding.getRoot());
        ecgView = binding.tvEcg;
        itemView.setOnClickListener(v -> {
            openEcgActivity(activity, v);
        });
    }

    public static void openEcgActivity(BaseFragmentActivity activity, View v) {
        activity.navigateTo(EcgActivity.class, false);
    }

    @SuppressLint("SetTextI18n")
    public void bindEcg(EcgBean ecgData) {
        // Null data and an average of 0 both show dashes; otherwise the resource text is appended
        // to the %d pattern, so 72 prints as 72 followed by that text.
        if (ecgData == null) {
            ecgView.setText("--");
        } else {
            ecgView.setText(ecgData.getAvgHr() == 0 ? "--" : String.format("%d" + activity.getString(R.string.bpm), ecgData.getAvgHr()));
        }

    }
}
