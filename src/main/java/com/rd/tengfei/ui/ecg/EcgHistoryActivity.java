/*
 * Lists stored ECG recordings for a day picked on a calendar and opens a report for a tapped row.
 * Each request goes through requestHistory, which records the date in selectedDate and asks the
 * presenter for that day. The presenter answers through onEcgLoaded, which refills historyList and
 * the adapter. When the app is not yet synced, a wait dialog shows while the presenter refreshes,
 * and a database event then reloads selectedDate.
 */
package com.rd.tengfei.ui.ecg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.HistoryEcgBinding;

import app.history.EcgDayPresenter;

import app.utils.DateUtils;

import app.watchhistory.EcgHistoryAdapter;

import device.callback.EcgCallback;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcgHistoryActivity extends BasePresenterActivity<EcgDayPresenter, HistoryEcgBinding>
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, EcgCallback {

    public List<EcgBean> historyList;
    public Calendar calendar;
    public EcgHistoryAdapter adapter;
    public WaitDialog refreshDialog;
    /**
     * Set to today by initCalendar and reused when a database event asks for a reload.
     */
    public String selectedDate;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public HistoryEcgBinding createBinding() {
        return HistoryEcgBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        historyList = new ArrayList<>();
        calendar = Calendar.getInstance();
        binding.titleBarItem.initTitle(this, R.string.ecg_check, true);

        EventUtils.register(this);
        initCalendar();
        initRecycler();
        // Created before loadHistory, which may show it at once. The user cannot cancel it;
        // onEcgLoaded dismisses it.
        refreshDialog = new WaitDialog(this);
        refreshDialog.setCanCancel(false);

        // Must follow initCalendar so selectedDate already holds today's date when the refresh
        // event arrives.
        loadHistory();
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
        // Only the ECG-table event triggers a reload; other database events are ignored.
        if (event.getState() == MySqlEvent.STATE_ECG_PATE) {
            requestHistory(selectedDate);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public EcgDayPresenter createPresenter() {
        return new EcgDayPresenter(this);
    }

    public final void initCalendar() {
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2, shifted to 3 for display and formatting.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedDate = DateUtils.formatDate(currentYear, currentMonth, currentDay);
        // Dates after today cannot be selected; the range begins on the first day of 1997.
        binding.calendarView.setRange(1997, 1, 1, currentYear, currentMonth, currentDay);
        binding.tvYear.setText(String.valueOf(currentYear));
        binding.tvMonth.setText(String.valueOf(currentMonth));
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
    }

    public final void initRecycler() {
        adapter = new EcgHistoryAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onHistoryItemClick(position));
    }

    private void onHistoryItemClick(int position) {
        // Ignores positions outside the current list, such as a tap on a row that a reload has
        // since removed.
        if (position < 0 || position >= historyList.size()) return;
        EcgBean bean = historyList.get(position);
        // The record's watch date is sent as the report key, under the same extra name EcgActivity
        // uses for its save time.
        navigateWithStringExtra("KEY_DATA", String.valueOf(bean.getWatchDate()), EcgReportActivity.class);
    }

    public final void loadHistory() {
        if (getApp().isSynced()) {
            requestHistory(DateUtils.getTodayDate());
        } else {
            // Passes 30000 ms to the dialog while the presenter refreshes.
            refreshDialog.showMessage(R.string.progress_dialog_message, 30000L);
            presenter.refresh();
        }
    }

    public final void requestHistory(String date) {
        selectedDate = date;
        presenter.loadDay(date);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendarDay, boolean isClick) {
        // Only user taps load data; selection changes not made by a click are ignored.
        if (isClick) {
            requestHistory(DateUtils.formatDate(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay()));
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarDay) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        binding.tvYear.setText(String.valueOf(year));
        binding.tvMonth.setText(String.valueOf(month));
        // A month change loads the first day of that month, e.g. month 5 loads day 1 of month 5.
        requestHistory(DateUtils.formatDate(year, month, 1));
    }

    @Override
    public void onEcgLoaded(List<EcgBean> ecgBeans) {
        // The list is replaced, not merged, and the adapter receives this same list instance. The
        // dialog is dismissed even if it was never shown.
        historyList.clear();
        historyList.addAll(ecgBeans);
        refreshDialog.dismiss();
        adapter.setData(historyList);
    }
}
