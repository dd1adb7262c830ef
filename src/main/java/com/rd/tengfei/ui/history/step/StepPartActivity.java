/*
 * Shows one day's step detail: a header card with a line chart and the day's total sits above a
 * calendar list whose adapter holds that day's parts. Every date change goes through
 * setSelectedDate, which stores the date and asks HourlyStepPresenter to load it. The presenter is
 * built with this activity as its DetailCallback, and onDetailReady fills the adapter, the chart
 * and the total. A date picked in the calendar title bar, the initial load, and database events
 * for step or step-part data all call setSelectedDate. The more button opens MoreStepPartActivity
 * with the current date.
 */
package com.rd.tengfei.ui.history.step;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import device.callback.DetailCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import compat.ColorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.history.HourlyStepPresenter;

import app.watchhistory.StepHistoryAdapter;

import app.steps.DailyStepStats;

import app.utils.DateUtils;

import app.binding.StepCardBinding;
import app.binding.StepPartBinding2;

public class StepPartActivity extends BasePresenterActivity<HourlyStepPresenter, StepPartBinding2> implements DetailCallback {
    public String selectedDate = "";
    public StepCardBinding headerBinding;
    public StepHistoryAdapter stepAdapter;
    /**
     * Passes the current date under "YMD_KEY", the extra that MoreStepPartActivity reads, so the
     * statistics screen opens on the day shown here.
     */
    private void onMoreClick(View v) {
        navigateWithStringExtra("YMD_KEY", selectedDate, MoreStepPartActivity.class);
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // selectedDate already holds DateUtils.today() from initView, so this starts the first
        // load for that day.
        setSelectedDate(selectedDate);
    }

    @Override
    public void onDetailReady(DailyStepStats hourlySteps) {
        // The adapter gets the part list even when it is empty, so an empty day clears the rows
        // left from the previous date.
        stepAdapter.setData(hourlySteps.getParts());
        // When the day has parts, the chart is scaled to the day's maximum step count. When it has
        // none, resetMaxStep uses the user's step goal as the scale instead.
        if (hourlySteps.getParts().size() > 0) {
            headerBinding.lineChartView.setWatchData(hourlySteps.getParts(), hourlySteps.getMaxStep());
        } else {
            headerBinding.lineChartView.resetMaxStep(getAppConfig().getUser().getStep_goal());
        }
        headerBinding.tvStep.setText(String.valueOf(hourlySteps.getTotalStep()));
    }

    @Override
    public StepPartBinding2 createBinding() {
        return StepPartBinding2.inflate(LayoutInflater.from(this));
    }

    public final void initCalendar() {
        // The header card is inflated on its own and added as a header view, so headerBinding must
        // exist before onDetailReady can run.
        headerBinding = StepCardBinding.inflate(LayoutInflater.from(this));
        headerBinding.lineChartView.setGradientColors(R.color.colorAccent, R.color.colorAccent);
        binding.calendarRecyclerView.addHeaderView(headerBinding.getRoot());
        binding.calendarRecyclerView.setCalendarSelectColor(ColorUtils.getColor(this, R.color.colorAccent));
        stepAdapter = new StepHistoryAdapter();
        binding.calendarRecyclerView.setAdapter(stepAdapter);
        // A date picked in the calendar title bar becomes the selected date and triggers a reload
        // for that day.
        binding.calendarRecyclerView.setOnCalendarTitleBarItemListener((date) -> {
            setSelectedDate(date);
        });
    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.step_page_detail, true);
        binding.titleBarItem.setRightImage(R.mipmap.more_image);
        binding.titleBarItem.setOnImageView1ClickListener((v) -> {
            onMoreClick(v);
        });
    }

    @Override
    public HourlyStepPresenter createPresenter() {
        return new HourlyStepPresenter(this);
    }

    /**
     * Updates the date before the load, so the MySqlEvent handler reloads whichever day was
     * requested last.
     */
    public final void setSelectedDate(String date) {
        this.selectedDate = date;
        presenter.loadHourlySteps(date);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    @Override
    public void initView() {
        // The registration here is matched by the unregister call in onDestroy.
        EventUtils.register(this);
        selectedDate = DateUtils.today();
        initTitleBar();
        initCalendar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Only step and step-part state changes reload the view; every other database event is
        // ignored. The reload reuses the current date.
        if (event.getState() == MySqlEvent.STATE_STEP || event.getState() == MySqlEvent.STATE_STEP_PART) {
            setSelectedDate(selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to sync step data each time the screen comes to the front.
        presenter.syncStepData();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
