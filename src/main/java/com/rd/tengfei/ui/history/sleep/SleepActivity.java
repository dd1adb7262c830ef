/*
 * Shows one day's sleep detail. initView registers for database events, selects today, wires the
 * title bar and calendar, and then asks the presenter to load sleep for that date. The result
 * comes back through onDayDataReady and is drawn together with the current dateString. Picking
 * another date in the calendar, or a sleep-part database event, repeats the load for the stored
 * date. The more icon opens MoreSleepActivity with that date.
 */
package com.rd.tengfei.ui.history.sleep;

import android.view.LayoutInflater;
import android.view.View;

import device.callback.DayCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.SleepBinding;
import app.history.SleepHistoryPresenter2;
import app.steps.StepSummary;
import app.utils.DateUtils;
import app.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 睡眠详情页面
 */
public class SleepActivity extends BasePresenterActivity<SleepHistoryPresenter2, SleepBinding> implements DayCallback {
    public String dateString;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void onDayDataReady(StepSummary summary) {
        // A null summary draws nothing and leaves the view as it was.
        if (summary != null) {
            // The date passed along is the field's value at the moment the result arrives.
            binding.calendarSleepViewItem.setSleepData(summary, dateString);
        }
    }

    @Override
    public SleepBinding createBinding() {
        return SleepBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SleepHistoryPresenter2 createPresenter() {
        return new SleepHistoryPresenter2(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so onEvent only receives events while this page
        // exists.
        EventUtils.register(this);
        dateString = DateUtils.getToday();
        // The title and calendar listeners are set up before the first load.
        init();
        // 刷新数据
        setDateString(dateString);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        int state = event.getState();
        // Only sleep-part updates trigger a reload; other database states are ignored.
        if (state == MySqlEvent.STATE_SLEEP_PART) {
            // 以下数据有更新 刷新
            if (!StringUtils.isEmpty(dateString)) {
                setDateString(dateString);
            }
        }
    }

    public final void init() {
        // 初始化标题
        binding.titleBarItem.init(this, R.string.sleep_page_detail, true);
        binding.titleBarItem.setRightImage(R.mipmap.more_image);
        // Sends the selected date under "YMD_KEY", which MoreSleepActivity reads, falling back to
        // today if it is empty.
        binding.titleBarItem.setOnImageView1ClickListener(v -> navigateWithStringExtra("YMD_KEY", dateString, MoreSleepActivity.class));
        binding.calendarSleepViewItem.setOnCalendarTitleBarItemListener(dateData -> setDateString(dateData));
    }


    /**
     * 选中日期
     *
     * @param dateString 日期
     */
    public final void setDateString(String dateString) {
        // The date is stored before loading, so later events and the more icon use the date now
        // shown.
        this.dateString = dateString;
        presenter.loadSleepOfDay(dateString);
    }

}
