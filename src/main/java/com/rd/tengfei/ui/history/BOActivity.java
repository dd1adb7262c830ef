/*
 * Shows blood-oxygen history for one day: a calendar list with a chart card as its header, filled
 * by OxygenDayPresenter. The selected date is the shared state. Picking a date in the title bar,
 * opening the screen and each blood-oxygen database event all reload it through onDateSelected.
 * The presenter answers with onBoLoaded for the list and onBoUpdated for the chart.
 */
package com.rd.tengfei.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.CalendarActivityBinding;
import app.binding.BoCardViewBinding;

import app.utils.StringUtils;
import app.utils.DateUtils;

import app.history.OxygenDayPresenter;
import app.watchhistory.BoHistoryAdapter;
import app.chart.OxygenChart;
import device.callback.BoCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血氧详情界面
 */
public class BOActivity extends BasePresenterActivity<OxygenDayPresenter, CalendarActivityBinding> implements BoCallback {
    public BoHistoryAdapter boAdapter;
    public BoCardViewBinding calendarBinding;
    public OxygenChart chartHelper;
    /**
     * Date last requested; kept so that database events can reload the same day.
     */
    public String selectedDate;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public CalendarActivityBinding createBinding() {
        return CalendarActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the header, the chart, the adapter and the date listener. These must exist before the
     * first load, because the load callbacks use the adapter and the chart directly.
     */
    public final void initCalendar() {
        calendarBinding = BoCardViewBinding.inflate(LayoutInflater.from(this));
        binding.calendarRecyclerView.addHeaderView(calendarBinding.getRoot());
        binding.calendarRecyclerView.setCalendarSelectColor(ContextCompat.getColor(this, R.color.bo_start_color));
        chartHelper = new OxygenChart(calendarBinding.chartView, this);
        chartHelper.setLineColor(R.color.bo_line_color);
        boAdapter = new BoHistoryAdapter();
        binding.calendarRecyclerView.setAdapter(boAdapter);
        binding.calendarRecyclerView.setOnCalendarTitleBarItemListener(date -> {
            onDateSelected(date);
        });
    }

    @Override
    public OxygenDayPresenter createPresenter() {
        return new OxygenDayPresenter(this);
    }

    public final void onDateSelected(String date) {
        selectedDate = date;
        presenter.loadDay(date);
    }

    @Override
    public void onBoLoaded(List<BOBean> data) {
        // The list gets the rows here, but the chart is only redrawn; its data arrives separately
        // through onBoUpdated.
        boAdapter.setData(data);
        if (data != null) {
            data.size();
        }
        chartHelper.refreshChart();
    }

    @Override
    public void onBoUpdated(List<BOBean> data) {
        chartHelper.setData(data);
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy.
        EventUtils.register(this);
        binding.titleBarItem.initTitle(this, R.string.bo_page_detail, true);
        initCalendar();
        // The current day becomes the first selection and is loaded at once, after initCalendar
        // has created the views the answer goes to.
        selectedDate = DateUtils.formatDate(System.currentTimeMillis());
        onDateSelected(selectedDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        // Both the partial and the full blood-oxygen states reload the open day. Delivery is on
        // the main thread, so the views can be touched here.
        if (event.getState() == MySqlEvent.STATE_BO_PART || event.getState() == MySqlEvent.STATE_BO) {
            if (!StringUtils.isEmpty(selectedDate)) {
                onDateSelected(selectedDate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to refresh each time the screen comes back to the foreground, in
        // addition to the load started in initView.
        presenter.refresh();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getChangesDeviceEvent();
    }
}
