/*
 * Runs the health dashboard: a RecyclerView backed by HomeAdapter, whose cards are filled when
 * HealthDataPresenter calls back through the HealthDataView show methods. initView must run first.
 * It registers for events, builds the wait dialog, takes the device event from the activity's
 * language helper and creates the adapter. Loads start on resume while the menu is visible, on
 * database events and on menstrual-cycle changes. Each load passes today's date and the latest
 * stored device event. The title item's share and refresh taps either snapshot the title bar and
 * list or ask the presenter to re-check the device.
 */
package app.device2;

import app.home.HomeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.view.item.MainHomeTitleItem;

import app.binding.MainHomeBinding;

import app.utils.DateUtils;
import app.utils.DensityUtils;
import app.utils.Logger;

import app.base.BaseFragment;

import data.ActivityData;
import data.BoData;
import data.HeartRateData;
import data.TempData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.device.HealthDataPresenter;

import app.share.FileShareUtils;

import ui.HealthDataView;

import app.steps.StepSummary;

import toast.ToastUtils;

import app.cycle.CalendarSnapshotter;

import app.widget.DividerDecoration;

public class HealthHomeFragment extends BaseFragment<HealthDataPresenter, MainHomeBinding> implements MainHomeTitleItem.OnTitleActionListener, HealthDataView {
    public HomeAdapter homeAdapter;
    public WaitDialog waitDialog;
    /**
     * Holds today's date from DateUtils, not an account; it is re-read before every load so each
     * request uses the current day.
     */
    public String currentAccount = "";
    /**
     * Mirrors setMenuVisibility and starts true, so onResume loads data unless the host has hidden
     * this page's menu.
     */
    public boolean menuVisible = true;
    /**
     * Latest device event: set from the activity in initView, replaced by each ChangesDeviceEvent,
     * and passed to every presenter call.
     */
    public ChangesDeviceEvent changesDeviceEvent;

    @Override
    public HealthDataPresenter createPresenter() {
        return new HealthDataPresenter(this);
    }
    @Override
    public MainHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return MainHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Makes this fragment the title item's listener, so its share and refresh taps arrive at
     * onShare and onRefresh below.
     */
    public final void initTitleBar(){
        binding.layoutStep.homeTitleItem.init(this);
    }

    @Override
    public void initView() {
        initTitleBar();
        // Registration here pairs with the unregister in onDestroyView, so handlers only run while
        // the binding exists.
        EventUtils.register(this);
        waitDialog = new WaitDialog(getBaseActivity());
        // The dialog cannot be dismissed by the user; only the share callback closes it.
        waitDialog.setDismissible(false);

        currentAccount = DateUtils.getTodayDate();
        // Takes the activity's current device event so the adapter has device state before any
        // event is posted.
        changesDeviceEvent = getBaseActivity().getLanguageHelper().getChangesDeviceEvent();
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        homeAdapter = new HomeAdapter(getBaseActivity(), binding.layoutStep.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.recyclerView.setAdapter(homeAdapter);
        binding.recyclerView.setHasFixedSize(true);
        DividerDecoration divider = new DividerDecoration(getHostContext(), DividerDecoration.VERTICAL,
                R.drawable.divider_act_color, DensityUtils.dp2px(getHostContext(), 0.0F));
        binding.recyclerView.addItemDecoration(divider);

        // Turning off change animations keeps a card from cross-fading each time its data is
        // rebound; the null check covers a list with no animator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator)
                binding.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // Pushes the starting event through both adapter calls, as onEvent does for states -2 and
        // 3.
        if (homeAdapter != null){
            homeAdapter.updateDevice(changesDeviceEvent);
            homeAdapter.onDeviceEvent(changesDeviceEvent);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Events that arrive before setupRecyclerView has created the adapter are dropped.
        if (event == null || homeAdapter == null) return;
        if (event instanceof ChangesDeviceEvent) {
            changesDeviceEvent = (ChangesDeviceEvent) event;
            homeAdapter.onDeviceEvent(changesDeviceEvent);
            // Every device event reaches onDeviceEvent, but updateDevice only runs for state -2 or
            // 3; an event with state 1, for example, only reaches onDeviceEvent.
            int state = changesDeviceEvent.getBleStatus().getState();
            if (state == -2 || state == 3) {
                homeAdapter.updateDevice(changesDeviceEvent);
            }
        }
    }
    @Override
    public void showMenstrualData(MenstrualBean menstrualBean) {
        if (homeAdapter != null) {
            homeAdapter.setMenstrualData(menstrualBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // Only a menstrual-cycle change reloads data here; the result comes back through
        // showMenstrualData.
        if (event.getState() == OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE) {
            presenter.loadMenstrualData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("MainHomeFragment onResume menuVisible:" + menuVisible);
        // A page whose menu is hidden skips the reload.
        if (menuVisible) {
            refreshData();
        }
    }
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Records the flag that onResume reads.
        menuVisible = visible;
    }

    public final void refreshData() {
        // The date is refreshed first, then the day's data is loaded and the device change is
        // handled, both with the same stored event.
        currentAccount = DateUtils.getTodayDate();
        presenter.loadDayData(currentAccount, changesDeviceEvent);
        presenter.handleDeviceChange(changesDeviceEvent);
        Logger.verbose("MainHomeFragment onRefresh");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMySql(MySqlEvent msg) {
        // Database events before the adapter exists are ignored; otherwise the presenter decides
        // what to reload for today's date.
        if (msg == null || homeAdapter == null) return;
        currentAccount = DateUtils.getTodayDate();
        presenter.handleDataEvent(changesDeviceEvent, msg, currentAccount);
    }

    @Override
    public void showSportData(ActivityData activityData) {
        if (homeAdapter != null) {
            homeAdapter.setSportData(activityData);
        }
    }
    @Override
    public void showStepData(StepBean stepBean) {
        if (homeAdapter != null) {
            homeAdapter.setStepData(stepBean);
        }
    }
    @Override
    public void showBreatheData(BreatheBean breatheBean) {
        if (homeAdapter != null) {
            homeAdapter.setBreatheData(breatheBean);
        }
    }
    @Override
    public void showEcgData(EcgBean ecgBean) {
        if (homeAdapter != null) {
            homeAdapter.setEcgData(ecgBean);
        }
    }
    @Override
    public void showBpData(BPBean bpBean) {
        if (homeAdapter != null) {
            homeAdapter.setBpData(bpBean);
        }
    }
    @Override
    public void showHeartData(HeartRateData heartRateData) {
        if (homeAdapter != null) {
            homeAdapter.setHeartRateData(heartRateData);
        }
    }
    @Override
    public void showBoData(BoData boData) {
        if (homeAdapter != null) {
            homeAdapter.setBoData(boData);
        }
    }
    @Override
    public void showTempData(TempData tempData) {
        if (homeAdapter != null) {
            homeAdapter.setTempData(tempData);
        }
    }
    @Override
    public View getRootView(){
        return binding.getRoot();
    }
    @Override
    public Context getHostContext() {
        return getContext();
    }
    public View getRecyclerView(){
        return binding.recyclerView;
    }
    public View getTitleBarView(){
        return binding.layoutStep.getRoot();
    }
    @Override
    public void showSleepData(StepSummary stepSummary) {
        if (homeAdapter != null) {
            homeAdapter.setSleepData(stepSummary);
        }
    }
    @Override
    public void onFirstVisible() {
    }
    @Override
    public void onShare() {
        // The dialog is shown before the snapshot starts and is closed in the share callback.
        waitDialog.showMessage(R.string.progress_dialog_message);
        // Captures the title bar and the list over the act_color background with a
        // CalendarSnapshotter, then shares the result.
        new FileShareUtils(getBaseActivity())
                .backgroundColor(R.color.act_color)
                .views(binding.layoutStep.getRoot(),binding.recyclerView)
                .snapshotter(new CalendarSnapshotter())
                .share(() -> {
                    dismissWaitDialog();
                });
    }

    @Override
    public void onRefresh() {
        // A toast is shown when the presenter reports false for the current device event.
        if (!presenter.checkDeviceChange(changesDeviceEvent)) {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    private void dismissWaitDialog(){
        waitDialog.dismiss();
    }
}
