/*
 * Shows one day's breathing-training record and lets the user edit five daily reminder times and
 * an on/off switch. initView registers for database events, picks today, sets up the title and
 * asks the presenter to load that day. The presenter answers through onBreatheReceived, which
 * draws the record and lines up the five time rows with the stored settings. Tapping a row stores
 * its number in selectCount and opens the time picker. The picker's result updates that row and
 * the matching entry of breatheSetBean's list, then saves the whole settings object. Database
 * events for breathing data reload the current date.
 */
package com.rd.tengfei.ui.history.breathe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.dialog.TimePickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.BreatheTimeItem;

import app.binding.BreatheBinding;
import app.cycle.ClockDisplayUtils;
import app.history.BreathePresenter;
import app.utils.DateUtils;
import app.utils.StringUtils;

import device.callback.BreatheCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼吸训练详情页面
 */
public class BreatheActivity extends BasePresenterActivity<BreathePresenter, BreatheBinding> implements BreatheCallback {
    public String dateString; // 选中日期
    public TimePickerDialog dialog; // 时间选择对话框
    public BreatheSetBean breatheSetBean; // 呼吸训练设置数据
    /**
     * 1-based row number. It is passed as is to getBreatheItem and minus one as the list index. It
     * stays 0 until the first row tap, and the picker is only opened from that tap listener, so it
     * is set before any picker result arrives.
     */
    public int selectCount = 0; // 当前选中项 (0: 未选中, 1-5: 具体项)

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public BreatheBinding createBinding() {
        return BreatheBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 创建时间项
     */
    public final void createTimeItem() {
        // Settings are re-read from the app config each time a day's data arrives, replacing the
        // bean loaded in setCallBackTimePicker.
        breatheSetBean = getAppConfig().getBreatheSet();
        binding.calendarBreatheViewItem.setSwitch(breatheSetBean.isCheck());
        List<BreatheSetBean.Data> list = breatheSetBean.getList();
        // With no stored entries, five are seeded from the times the rows currently show, so list
        // index i matches row i + 1.
        if (list.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                BreatheTimeItem item = binding.calendarBreatheViewItem.getBreatheItem(i + 1);
                BreatheSetBean.Data data = new BreatheSetBean.Data();
                // The row holds hour and minute as text; StringUtils.toInt turns it into the
                // number the bean stores.
                data.setHour(StringUtils.toInt(item.getHour()));
                data.setMinute(StringUtils.toInt(item.getMinute()));
                list.add(data);
            }
        } else {
            // Stored entries are pushed into rows 1 to n. For example, a list of three fills rows
            // 1 to 3, and the loop below adds entries for rows 4 and 5 from their displayed times.
            for (int i = 0; i < list.size(); i++) {
                BreatheTimeItem item = binding.calendarBreatheViewItem.getBreatheItem(i + 1);
                BreatheSetBean.Data localBean = list.get(i);
                item.setTime(String.valueOf(localBean.getHour()), String.valueOf(localBean.getMinute()));
            }

            if (list.size() < 5) {
                // 补齐剩余的时间项,列表下标 i 对应第 i + 1 项
                for (int i = list.size(); i < 5; i++) {
                    BreatheTimeItem item = binding.calendarBreatheViewItem.getBreatheItem(i + 1);
                    BreatheSetBean.Data data = new BreatheSetBean.Data();
                    data.setHour(StringUtils.toInt(item.getHour()));
                    data.setMinute(StringUtils.toInt(item.getMinute()));
                    list.add(data);
                }
            }
        }
    }

    /**
     * 设置时间和开关回调事件
     */
    @SuppressLint("NonConstantResourceId")
    public final void setCallBackTimePicker() {
        breatheSetBean = getAppConfig().getBreatheSet();
        // Picking a date in the calendar header reloads that day through setDateString, which also
        // updates dateString.
        binding.calendarBreatheViewItem.setOnCalendarTitleBarItemListener(this::setDateString);
        // The switch writes its state into the bean and saves at once, with no confirm step. The
        // lambda reads the field when it runs, so it uses whichever bean createTimeItem loaded
        // last.
        binding.calendarBreatheViewItem.setSwitchOnClickListener((buttonView, isChecked) -> {
            breatheSetBean.setCheck(isChecked);
            presenter.saveSettings(breatheSetBean);
        });
        binding.calendarBreatheViewItem.setItemOnClickListener(v -> {
            // Maps the tapped row to its number. An id outside the five cases leaves selectCount
            // at its previous value.
            switch (v.getId()) {
                case R.id.item_one -> selectCount = 1;
                case R.id.item_two -> selectCount = 2;
                case R.id.item_three -> selectCount = 3;
                case R.id.item_four -> selectCount = 4;
                case R.id.item_five -> selectCount = 5;
            }
            BreatheTimeItem item = binding.calendarBreatheViewItem.getBreatheItem(selectCount);

            // The dialog is assigned further down in this method, but this listener only runs on a
            // later click, so the dialog exists by then. It opens preset to the row's current
            // time.
            dialog.showTime(item.getHour(), item.getMinute());
        });
        dialog = new TimePickerDialog(this, getResources().getString(R.string.select_time), getResources().getString(R.string.hour), getResources().getString(R.string.minute),
                ClockDisplayUtils.getHourList(), ClockDisplayUtils.getMinuteList(), (hourStr, minuteStr) -> {
            // An empty hour or minute discards the pick without touching the row or the settings.
            if (StringUtils.isEmpty(hourStr) || StringUtils.isEmpty(minuteStr)) return;
            BreatheTimeItem item = binding.calendarBreatheViewItem.getBreatheItem(selectCount);

            item.setTime(hourStr, minuteStr);
            // If the row already has an entry, that entry is edited in place; for example, row 3
            // with five entries edits index 2. Otherwise a new entry is appended.
            if (selectCount <= breatheSetBean.getList().size()) {
                BreatheSetBean.Data data = breatheSetBean.getList().get(selectCount - 1);
                data.setHour(StringUtils.toInt(item.getHour()));
                data.setMinute(StringUtils.toInt(item.getMinute()));
            } else {
                BreatheSetBean.Data data = new BreatheSetBean.Data();
                data.setHour(StringUtils.toInt(item.getHour()));
                data.setMinute(StringUtils.toInt(item.getMinute()));
                breatheSetBean.getList().add(data);
            }
            // The whole settings bean is saved after every accepted pick, not only the changed
            // entry.
            presenter.saveSettings(breatheSetBean);
        });
    }

    /**
     * 初始化标题
     */
    public final void initTitle() {
        binding.titleBarItem.init(this, R.string.breathe_training_details, true);
        binding.titleBarItem.setRightImage(R.mipmap.more_image);
        // The more icon opens the statistics page with the selected date under "YMD_KEY", the key
        // BreathePartActivity reads.
        binding.titleBarItem.setOnImageView1ClickListener(v -> navigateWithStringExtra("YMD_KEY", dateString, BreathePartActivity.class));
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so onEvent only receives events while this
        // activity exists.
        EventUtils.register(this);
        dateString = DateUtils.getToday();
        // 初始化标题
        initTitle();
        // 刷新数据
        setDateString(dateString);
        setCallBackTimePicker();//设置时间回调
    }

    @Override
    public void initData() {

    }

    @Override
    public BreathePresenter createPresenter() {
        return new BreathePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent event) {
        int state = event.getState();
        // A change to either breathing records or breathing parts reloads the date currently
        // shown.
        if (state == MySqlEvent.STATE_BREATH || state == MySqlEvent.STATE_BREATH_PART) {
            // 以下数据有更新 刷新
            if (!StringUtils.isEmpty(dateString)) {
                setDateString(dateString);
            }
        }
    }

    /**
     * 选中日期
     *
     * @param dateString 日期
     */
    public final void setDateString(String dateString) {
        // The field is stored before loading, so later events and the statistics link use the
        // newest date.
        this.dateString = dateString;
        presenter.loadDay(dateString);// 读取数据中
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to refresh each time the page comes to the front, including the first
        // show after initView.
        presenter.refresh();
    }

    @Override
    public void onBreatheReceived(BreatheBean data) {
        // The record is drawn first. Then the time rows and the settings list are synced again, so
        // every load also refreshes the reminder rows.
        binding.calendarBreatheViewItem.setBreatheData(data);
        createTimeItem();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
