/*
 * Base for step-history bar chart pages. loadData reads the step goal and unit system from device
 * settings, sets the distance unit label, then calls the subclass's loadChartData, which asks the
 * presenter to load one period using title. When the presenter calls drawBars back, it fills in
 * total, average, goal percentage and distance, but only when steps are positive. It always
 * redraws the chart.
 */
package stepui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.kingstar.fit.R;

import app.binding.MoreStepPartBinding;

import app.utils.DateUtils;

import app.utils.StringUtils;

import app.cycle.ClockDisplayUtils;

import app.history.StepHistoryPresenter;

import com.rd.rdbluetooth.utils.UnitSystem;

import device.callback.BarCallback;

import base.BaseFragment;

import app.model.BreatheDayItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 步数柱状图页面基类
 */
public abstract class BaseStepFragment extends BaseFragment<StepHistoryPresenter, MoreStepPartBinding> implements BarCallback {
    /**
     * Subclasses pass this to the presenter; set it through setTitle. It is empty by default.
     */
    public String title="";
    /**
     * Filled by loadData; a value of zero or less skips the goal percentage.
     */
    public int stepGoal=0;
    public UnitSystem distanceUnit= UnitSystem.Metric;

    @Override
    public void drawBars(List<BreatheDayItem> datas,int historyGoalSum,int totalSteps,float totalDistance) {
        if(totalSteps>0) {
            showStepsAndCalories(totalSteps, historyGoalSum);
            showDistance(totalDistance);
        }
        showChart(datas);
    }
    public final String getDayLabel(String day) {
        // Gives the localized "today" for today's date, otherwise the string resource that
        // ClockDisplayUtils picks for the day.
        if (DateUtils.isToday(day)) {
            return getResources().getString(R.string.today);
        }
        return getString(ClockDisplayUtils.getDayResId(day));
    }

    @Override
    public View provideView() {
        return binding.getRoot();
    }

    @Override
    public MoreStepPartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MoreStepPartBinding.inflate(inflater,container,false);
    }

    @Override
    public void loadData() {
        // Settings are read again on every load, so a changed goal or unit takes effect the next
        // time.
        stepGoal = getHostActivity().getDeviceSettings().getGoals().getStep_goal();
        distanceUnit=getHostActivity().getDeviceSettings().getUnitSystem();
        if(distanceUnit==UnitSystem.Metric) {
            binding.totalDistance.setDataTextEnd(R.string.unit_km);
        }else {
            binding.totalDistance.setDataTextEnd(R.string.unit_mile);
        }
        loadChartData();
    }

    public abstract void loadChartData();

    /**
     * Each chart time label goes through getDayLabel.
     */
    @Override
    public String formatTime(String time){
        return getDayLabel(time);
    }

    /**
     * Returns this so that creating the page and setting its title can be chained.
     */
    public BaseStepFragment setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    public void initRefreshLayout() {
        binding.moreNumberColumnarChart.setGradientColors(R.color.colorAccent,R.color.colorAccent);
    }

    @Override
    public StepHistoryPresenter createPresenter() {
        return new StepHistoryPresenter(this);
    }
    public void showDistance(float totalDistance){
        if (distanceUnit == UnitSystem.Imperial){
            binding.totalDistance.setDataText(StringUtils.formatDistance(totalDistance,true));
        }else {
            binding.totalDistance.setDataText(StringUtils.formatDistance(totalDistance,false));
        }
    }
    @SuppressLint("SetTextI18n")
    public void showStepsAndCalories(int totalSteps,int dayCount) {

        // A dayCount of zero would divide by zero below, so nothing is shown for it.
        if (totalSteps > 0 && dayCount>0) {

            binding.totalSteps.setDataText(String.valueOf(totalSteps));

            // For example, 25000 steps over 3 days gives floor(8333.3) = 8333.
            int avgSteps = (int) Math.floor(1f * totalSteps / dayCount);
            binding.averageSteps.setDataText(String.valueOf(avgSteps));

            // Without a positive goal, the goal field keeps its old text.
            if(stepGoal<=0) return;
            // The percentage of the goal met across all days is truncated: 25000 steps over 3 days
            // against a goal of 10000 gives 83.3, shown as 83.
            int pgoal = BigDecimal.valueOf(100 * 1f * totalSteps / (dayCount * stepGoal))
                    .setScale(0, RoundingMode.DOWN)
                    .intValue();

            // Surpassing the goal still shows 100.
            if (pgoal > 100) {
                pgoal = 100;
            }
            binding.goal.setDataText(String.valueOf(pgoal));
        }
    }

    public void showChart(List<BreatheDayItem> data) {
        List<BreatheDayItem> realData = data;
        // A null list becomes an empty one, so the chart is still redrawn.
        if (data == null){
            realData = new ArrayList<>();
        }
        // The goal line uses the goal from getDeviceConfig, not the stepGoal field.
        binding.moreNumberColumnarChart.setData(realData, getDeviceConfig().getGoals().getStep_goal());
    }
}
