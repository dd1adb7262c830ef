/*
 * Lists the watch alarms and lets the user add, edit or delete them. The list is requested from
 * the presenter on every resume and on one device event. The presenter's answer in onClocksLoaded
 * becomes the shared clockBean that the adapter shows. Deleting edits that object, sends it to the
 * watch and stores it only when sending works. Adding or editing opens the edit screen with a
 * position, where a position equal to the current count means a new alarm.
 */
package com.rd.tengfei.ui.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.AlarmClockBinding;
import ble.gatt.GattUuids;
import ota.firmware.AlarmClockPresenter;
import toast.ToastUtils;
import ui.listener.ItemSelectListener;
import contract.AlarmClockView;
import adapter.ClockListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockActivity extends BasePresenterActivity<AlarmClockPresenter, AlarmClockBinding> implements AlarmClockView {
    public ClockListAdapter clockAdapter;

    /**
     * Last list from the presenter; null until the first onClocksLoaded.
     */
    public ClockBean clockBean;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public AlarmClockBinding createBinding() {
        return AlarmClockBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AlarmClockPresenter createPresenter() {
        return new AlarmClockPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public final void loadClocks() {
        presenter.requestClocks();
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getApp().getDeviceEvent();
    }

    @Override
    public void initView() {
        // Registered in initView and unregistered in onDestroy, so events arrive for the whole
        // life of the screen.
        EventUtils.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only an OtherEvent whose state is 2007 reloads the list; other events are ignored.
        if (event instanceof OtherEvent && ((OtherEvent) event).getState() == 2007) {
            loadClocks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadClocks();
    }

    public final void init() {
        binding.titleBarItem.initTitle(this, R.string.notify_alarm, true);
        binding.titleBarItem.setImageView1Resource(R.drawable.add_image);
        binding.titleBarItem.setOnImageView1ClickListener(this::onAddClockClick);
        clockAdapter = new ClockListAdapter(this);
        clockAdapter.setOnItemClickListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The list is copied before the removal so that, if sending fails, the old alarms
                // are put back and the adapter shows them unchanged. Example: with three alarms
                // and position 1, two are sent; on failure the copy of three is restored.
                ArrayList<ClockBean.clock> clocks = new ArrayList<>(clockBean.getClocks());
                clockBean.getClocks().remove(position);
                if (presenter.sendClocks(clockBean)) {
                    ToastUtils.showSuccess(R.string.delete_success);
                    getAppConfig().saveWatchClock(clockBean);
                } else {
                    ToastUtils.showFailure(R.string.not_connected);
                    clockBean.setClocks(clocks);
                }
                clockAdapter.setClockBean(clockBean);
            }

            @Override
            public void onItemClick(int position) {
                navigateWithIntExtra("POSITION_KEY", position, EditAlarmClockActivity.class);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(clockAdapter);
    }

    @Override
    public void onClocksLoaded(ClockBean clockBean) {
        this.clockBean = clockBean;
        clockAdapter.setClockBean(clockBean);
    }


    private void onAddClockClick(View v) {
        // At the device's maximum count a toast refuses. Otherwise the edit screen gets the
        // current count as position: 2 alarms give position 2, the next free slot, and a list not
        // yet loaded gives 0.
        if (clockBean != null && clockBean.getClocks() != null &&
                clockBean.getClocks().size() >= GattUuids.getInstance().getMaxClockCount()) {
            ToastUtils.showFailure(R.string.max_clock);
        } else
            navigateWithIntExtra("POSITION_KEY",
                    clockBean != null && clockBean.getClocks() != null ? clockBean.getClocks().size() : 0,
                    EditAlarmClockActivity.class);
    }
}
