/*
 * Shows the daily step card, opening the step screen when tapped. The card holds a circular
 * progress toward the step goal, the goal itself, and calories and distance in the user's unit.
 * The constructor pulls five views from a generated binding. bindStep reads the goal and the
 * distance unit from the activity's app config on every call, and bindDeviceEvent passes
 * connection changes through to the title item.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.view.CircleProgressView;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.item.MainHomeTitleItem;

import app.binding.StepSummaryBinding;

import app.utils.Logger;
import app.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class StepCardHolder extends BaseHomeViewHolder {

    public final MainHomeTitleItem titleView;
    public final CircleProgressView progressView;
    public final SimpleDataView caloriesView;
    public final SimpleDataView stepGoalView;
    public final SimpleDataView distanceView;

    public StepCardHolder(BaseFragmentActivity activity, StepSummaryBinding binding) {
        super(activity, binding.getRoot());
        this.titleView = binding.homeTitleItem;
        this.progressView = binding.stepProgress;
        this.caloriesView = binding.sdvCal;
        this.stepGoalView = binding.sdvTarget;
        this.distanceView = binding.sdvDistance;

        itemView.setOnClickListener(v -> openStepPart(activity, v));
    }

    /**
     * Opens the step screen.
     */
    public static void openStepPart(BaseFragmentActivity activity, View view) {
        activity.navigateTo(StepPartActivity.class, false);
    }

    /**
     * Forward device-connection changes to the home-title item.
     */
    public void bindDeviceEvent(ChangesDeviceEvent event) {
        titleView.setDeviceEvent(event);
    }

    /**
     * Shows goal progress, calories and distance for the given step record.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindStep(StepBean stepBean) {
        // The goal label is set before the null check, so it stays current even when there is no
        // step record.
        int stepGoal = activity.getAppConfig().getGoalConfig().getStep_goal();
        stepGoalView.setTitle(String.valueOf(stepGoal));
        UnitSystem unitSystem = activity.getAppConfig().getDistanceUnit();
        if (stepBean == null) {
            // Without a record, the ring shows 0 percent with the label "0" and both numbers read
            // "0.00"; only the unit label depends on the unit system.
            progressView.setProgress(0, "0");
            caloriesView.setTitle("0.00");
            if (unitSystem == UnitSystem.Metric) {
                distanceView.setTitle("0.00");
                distanceView.setValue(activity.getString(R.string.km_str));
            } else {
                distanceView.setTitle("0.00");
                distanceView.setValue(activity.getString(R.string.mi_str));
            }
            Logger.verbose("MainHomeFragment getWatchStep:null");
        } else {
            // The percent of goal is computed in float, cut toward zero and capped at 100. For
            // example, 7500 steps against a 10000 goal gives 75.0 and then 75, while 12000 steps
            // gives 120, shown as 100. The ring's label is the raw step count, not the percent.
            BigDecimal stepValue = BigDecimal.valueOf(((float) stepBean.getWatchStep()) * 100 / (float) stepGoal);
            stepValue = stepValue.setScale(0, RoundingMode.DOWN);
            int mTargetPerc = stepValue.intValue();
            mTargetPerc = mTargetPerc > 100 ? 100 : mTargetPerc;
            progressView.setProgress(mTargetPerc, String.valueOf(stepBean.getWatchStep()));

            // Calories always show two decimals with English formatting, so the decimal separator
            // is a dot whatever the device locale.
            caloriesView.setTitle(String.format(Locale.ENGLISH, "%.2f", stepBean.getWatchCalorie()));
            stepBean.getWatchDistance();
            // This branch tests for Imperial, which gets miles and passes true to formatDistance;
            // any other unit value shows kilometres.
            if (unitSystem == UnitSystem.Imperial) {
                distanceView.setTitle(StringUtils.formatDistance(stepBean.getWatchDistance(), true));
                distanceView.setValue(activity.getString(R.string.mi_str));
            } else {//metric
                distanceView.setTitle(StringUtils.formatDistance(stepBean.getWatchDistance(), false));
                distanceView.setValue(activity.getString(R.string.km_str));
            }
            Logger.verbose("MainHomeFragment getWatchStep:" + stepBean.getWatchStep());
        }
    }

}
