/*
 * Lists stored sport sessions through an adapter that groups them by date string. A refresh
 * behaves differently by connection: while connected it shows a wait dialog for 10,000 ms and
 * calls presenter.launchSportPage, and the dialog's timeout falls back to a local history load;
 * while disconnected the first request loads local history, and later taps only warn. Each list
 * load schedules message 1 to close the dialog. Message 0 waits for a smooth scroll to finish
 * before shifting the list. A date picked in the calendar scrolls to that group, a long press
 * deletes after confirmation, a tap opens SportDetailActivity, and database events for no data or
 * partial sport data trigger a reload.
 */
package com.rd.tengfei.ui.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.tengfei.adapter.SportHistoryAdapter;
import com.rd.tengfei.dialog.ConfirmDeleteDialog;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.CalendarActivity;

import app.binding.SportHistoryBinding;

import app.sport.SportHistoryPresenter;

import app.utils.DensityUtils;
import app.utils.Logger;

import ec.SportHistoryView;

import decoration.SpaceItemDecoration;

import handler.CountdownHandler;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：运动历史
 */
public class SportHistoryActivity extends BasePresenterActivity<SportHistoryPresenter, SportHistoryBinding>
        implements SportHistoryView {

    // region ── 字段 ────────────────────────────────────────────────────────

    public List<SportBean> sportList;
    /**
     * Built in setupRecyclerView with the same list object first assigned to sportList.
     */
    public SportHistoryAdapter adapter;
    /**
     * Created in initView; its messages 0 and 1 are handled in handleMessage.
     */
    public CountdownHandler messageHandler;
    /**
     * Its timeout calls startSync, so an unanswered refresh still reloads stored history.
     */
    public WaitDialog refreshDialog;
    public ConfirmDeleteDialog deleteDialog;
    /**
     * Set on long press and read by onDeleteConfirmed after the user confirms.
     */
    public SportBean selectedSport;
    public Context context;

    /**
     * Read in initView before setupRecyclerView, because the adapter is constructed with it.
     */
    public UnitSystem unitSystem;

    public LinearLayoutManager layoutManager;
    /**
     * One scroller instance is reused for every scrollToDate call.
     */
    public SportHistoryAdapter.TopSmoothScroller smoothScroller;

    // endregion ────────────────────────────────────────────────────────────

    // region ── Handler ─────────────────────────────────────────────────────

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
            case 1:
                // 数据刷新完成
                messageHandler.removeMessages(1);
                if (refreshDialog != null) {
                    refreshDialog.dismiss();
                }
                // The toast appears only while a device is connected.
                if (!getApp().isDisconnected()) {
                    ToastUtils.showNormal(R.string.data_refreshed_msg);
                }
                break;
            case 0:
                // While a smooth scroll is still running, this checks again every 100 ms and
                // shifts the list only after it stops.
                if (layoutManager.isSmoothScrolling()) {
                    messageHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    // 偏移头部高度（日期标题的高度） 将其显示到RecyclerView上面
                    int offset = -DensityUtils.dpToPx(context, 45);
                    binding.groupRecyclerView.scrollBy(0, offset);
                }
                break;
            default:
                break;
        }
    }

    // endregion ────────────────────────────────────────────────────────────

    // region ── 初始化 ───────────────────────────────────────────────────────

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The true flag lets a disconnected first open load local history instead of showing a
        // warning.
        requestSync(true);
    }

    @Override
    public void onSportListLoaded(List<SportBean> dbData) {
        // The old list is emptied, then the field points at the loaded list, which is passed to
        // the adapter.
        this.sportList.clear();
        this.sportList = dbData;
        if (this.sportList.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        } else {
            binding.groupRecyclerView.setVisibility(View.VISIBLE);
            binding.tvNoHistoricalData.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setData(this.sportList);
                binding.groupRecyclerView.notifyDataSetChanged();
            }
        }
        Logger.verbose("oo- SportHistoryActivity onRefreshSportData()");
        // Every load, whether empty or not, schedules the dialog close.
        scheduleRefreshTimeout();
    }

    public final void scheduleRefreshTimeout() {
        // Removing before sending debounces the close. Two loads 300 ms apart give a single
        // message 1, sent 1000 ms after the second load.
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    // endregion ────────────────────────────────────────────────────────────

    @Override
    public SportHistoryBinding createBinding() {
        return SportHistoryBinding.inflate(LayoutInflater.from(this));
    }


    public final void setupRecyclerView() {
        // Starts with an empty list, so onResume and onSportListLoaded can call methods on it
        // before any data arrives.
        sportList = new ArrayList<>();
        smoothScroller = new SportHistoryAdapter.TopSmoothScroller(this);
        adapter = new SportHistoryAdapter(this, unitSystem, sportList);
        layoutManager = new LinearLayoutManager(this);

        binding.groupRecyclerView.setLayoutManager(layoutManager);
        binding.groupRecyclerView.addItemDecoration(new SpaceItemDecoration());
        binding.groupRecyclerView.setAdapter(adapter);
        binding.groupRecyclerView.notifyDataSetChanged();

        adapter.setOnItemActionListener(new SportHistoryAdapter.SportItemListener() {
            @Override
            public void onItemLongClick(SportBean sportBean) {
                // The delete is not done here; it waits for onDeleteConfirmed.
                selectedSport = sportBean;
                deleteDialog.show();
            }

            @Override
            public void onItemClick(SportBean sportBean) {
                if (sportBean != null) {
                    Intent intent = new Intent(context, SportDetailActivity.class);
                    // These keys match what SportDetailActivity reads. The false send flag means
                    // the detail screen does not take a screenshot.
                    intent.putExtra("SPORT_MODEL_KEY", sportBean.getSportMode());
                    // 不需要发送到设备
                    intent.putExtra("SPORT_IS_SEND_KEY", false);
                    intent.putExtra("SPORT_ID_KEY", sportBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    // region ── UI 构建 ──────────────────────────────────────────────────────

    public final void setupTitleBar() {
        binding.titleBarItem.initTitle(
                this,
                R.string.sport_history,
                true
        );

        // The first right image refreshes and the second opens the calendar, matching the two
        // listeners below.
        binding.titleBarItem.setRightImages(
                R.mipmap.history_refresh_image,
                R.mipmap.history_calendar_image
        );

        // 刷新
        binding.titleBarItem.setOnImageView1ClickListener(this::onRefreshClick);

        // 选择日期
        binding.titleBarItem.setOnImageView2ClickListener(this::onCalendarClick);
    }

    // endregion ────────────────────────────────────────────────────────────

    /**
     * 滚动到指定日期第一条记录
     */
    public final void scrollToDate(String date) {
        // A missing list or adapter, or an empty list, ends without a toast.
        if (sportList == null || adapter == null) {
            return;
        }
        if (sportList.isEmpty()) {
            return;
        }
        int position = adapter.getPositionForGroup(date);
        // A negative position, or one at or past sportList.size(), counts as not found and shows a
        // toast.
        if (position >= 0 && position < sportList.size()) {
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);

            // When the target is not a header row, message 0 later shifts the list so the date
            // header above it stays visible.
            if (!adapter.isGroupHeader(position)) {
                messageHandler.sendEmptyMessageDelayed(0, 100);
            }
        } else {
            ToastUtils.showNormal(R.string.not_found_sport_data);
        }
    }

    // region ── 点击处理 ──────────────────────────────────────────────────────

    private void onRefreshClick(View v) {
        // The false flag means a disconnected refresh only warns and does not reload local data.
        requestSync(false);
    }

    private void onCalendarClick(View v) {
        Intent intent = new Intent(this, CalendarActivity.class);
        // Request code 1001 is the code onActivityResult checks.
        startActivityForResult(intent, 1001);
    }

    public final void requestSync(boolean isFirst) {
        // Disconnected with isFirst true loads local history. Disconnected with isFirst false
        // shows a toast. Connected shows the wait dialog and asks the presenter to launch the
        // device's sport page.
        boolean disConnected = getApp().isDisconnected();
        if (disConnected) {
            if (isFirst) {
                startSync();
            } else {
                ToastUtils.showNormal(R.string.not_connected);
            }
        } else {
            // 显示刷新进度框
            refreshDialog.showWithTimeout(getString(R.string.refreshing_msg),
                    10000L);
            presenter.launchSportPage();
        }
    }

    private void onDeleteConfirmed(boolean isOK) {
        // Cancelling the dialog changes nothing and keeps selectedSport as it is.
        if (!isOK) return;

        if (selectedSport != null && adapter != null) {
            // The record is removed from the database first, then from the adapter.
            WatchSportDB.deleteSportHistory(selectedSport);
            adapter.removeItem(selectedSport);
            binding.groupRecyclerView.notifyDataSetChanged();
        }

        // The empty state is judged from sportList.
        if (sportList.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        }
    }

    // endregion ────────────────────────────────────────────────────────────

    // region ── SportHistoryView 接口实现 ────────────────────────────────────

    @Override
    public SportHistoryPresenter createPresenter() {
        return new SportHistoryPresenter(this);
    }

    public final void startSync() {
        // Asks the presenter to read stored sport history.
        presenter.loadHistory();
    }

    @Override
    public ChangesDeviceEvent getDeviceChangeEvent() {
        // Gives the presenter the app's current device change event.
        return getApp().getChangesDeviceEvent();
    }


    // endregion ────────────────────────────────────────────────────────────

    // region ── Lifecycle ────────────────────────────────────────────────────

    @Override
    public void initView() {
        // Stored for the detail intent and for the dp-to-pixel conversion in handleMessage.
        context = this;

        EventUtils.register(this);
        messageHandler = new CountdownHandler(this);
        unitSystem = getAppConfig().getUnitSystem();

        setupTitleBar();

        // 刷新数据超时dialog
        refreshDialog = new WaitDialog(this);
        refreshDialog.setOutsideCancelable(false);
        // A refresh that times out falls back to loading local history.
        refreshDialog.setOnTimeoutListener(this::startSync);

        // 删除历史dialog
        deleteDialog = new ConfirmDeleteDialog(this);
        deleteDialog.setContentText(R.string.delete_history_data);
        deleteDialog.setOnConfirmListener(this::onDeleteConfirmed);

        // recyclerView
        setupRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1001 that carries data triggers a scroll to the
        // chosen date.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String curDate = data.getStringExtra("CHOOSE_DATE_KEY");
            scrollToDate(curDate);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Pending scroll-offset and refresh-done messages are removed here.
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(1);
        }
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        // Matches the register call in initView.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent mySqlEvent) {
        // Only the no-data and partial-sport states reload the list; other database states are
        // ignored.
        if (mySqlEvent.getState() == MySqlEvent.STATE_NOT_DATA
                || mySqlEvent.getState() == MySqlEvent.STATE_SPORT_PART) {
            startSync();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sportList is created in initView, so it is non-null here. An empty list shows the
        // no-data text.
        if (sportList.isEmpty()) {
            binding.groupRecyclerView.setVisibility(View.GONE);
            binding.tvNoHistoricalData.setVisibility(View.VISIBLE);
        }
    }

    // endregion ────────────────────────────────────────────────────────────

    @Override
    public Context getContext() {
        return this;
    }


}
