/*
 * Runs the live workout screen: it shows distance, pace, calories and elapsed time, and drives
 * start, pause, lock and stop. Data arrives as SportEvent posts handled on the main thread by
 * onEvent, which keeps the latest SportDataEvent, seconds, path points and GPS signal in fields.
 * Every state change goes through setSportStatus, which posts a SportStatusEvent and, when the
 * connected device is a phone-sport platform, sends a PhoneSportBean summary through the
 * presenter. SportSavePresenter saves the record every 300 seconds and at the end, and
 * onUploadFinished then closes the screen and may open SportDetailActivity. The back key is
 * swallowed, and cleanup forces a stop for any workout still in progress.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.model.LatLng;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.dialog.ConfirmDeleteDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.RoundAnimationView;

import app.binding.SportStartBinding;

import ec.SportSaveView;

import app.utils.DateUtils;
import app.utils.SpeedUtils;
import app.utils.StringUtils;

import statusbar.FacebookSdkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sport.SportSavePresenter;

import settings.SettingManager;

import app.sport2.SportType;

import app.sport2.WorkoutState;

import app.sport2.TargetType;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SportStartActivity extends BasePresenterActivity<SportSavePresenter, SportStartBinding> implements SportSaveView {

    /**
     * Read once in initView; it chooses km or mi in refreshRealTime and checkTargetReached.
     */
    public UnitSystem unit;
    public UserBean user;
    /**
     * 震动
     **/
    public Vibrator vibrator;
    public ConfirmDeleteDialog saveDialog;
    public ConfirmDeleteDialog endDialog;
    public SportSettingBean sportSetting;
    public SportEvent sportEvent;
    public WaitDialog savingDialog;
    /**
     * Starts as an empty event so refreshRealTime in initData can draw zero values before any data
     * arrives. Events of state 2 and 3 replace it with whatever the event carries, possibly null,
     * which is why later readers check for null.
     */
    public SportDataEvent sportData = new SportDataEvent();
    /**
     * Replaced as a whole by each state 6 event and handed to the presenter on every save.
     */
    public List<LatLng> pathPoints = new ArrayList<>();
    public FacebookSdkHelper immersionBar;
    /**
     * Elapsed seconds from state 4 events; it drives the time label, the 300-second autosave and
     * the time target.
     */
    public int sportTime = 0;
    /**
     * Stays 0 until a state 1 event sets it to the current time; it is sent as the sport date and
     * used as the record start.
     */
    public long startTime = 0;
    /**
     * activity是否在忙
     */
    public boolean busy = true;

    public SportType sportType;
    /**
     * setSportStatus shifts this value into previousStatus before overwriting it, so the pair
     * always describes the latest transition.
     */
    public WorkoutState sportStatus = WorkoutState.start;//当前运动状态
    public WorkoutState previousStatus = WorkoutState.stop;//上一次运动状态
    /**
     * 以前是否在运动
     */
    public boolean wasRunning = true;
    /**
     * 是否锁屏
     */
    public boolean isLockScreen = false;

    /**
     * 是否自动暂停运动
     */
    public boolean isAutostaticSuspendSport = false;
    /**
     * 是否到达目标
     */
    public boolean isCompletedTarget = false;

    @Override
    public View getLayoutView() {
        return binding.getRootLayout();
    }

    @Override
    public void initData() {
        // Indoor running hides the map button; sportType must already be set when this runs.
        if (sportType == SportType.IndoorRunning) {
            binding.mapButton.setVisibility(View.GONE);
        }
        setSportIcon(sportType);

        // init endDialog
        endDialog = new ConfirmDeleteDialog(this);
        endDialog.setMessage(R.string.endSaveRunData);
        // Only a confirm with isLeft true stops the workout; otherwise this listener leaves the
        // state unchanged.
        endDialog.setOnConfirmListener(isLeft -> {
            if (isLeft) {
                setSportStatus(WorkoutState.stop);
            }
        });

        // init saveDialog
        saveDialog = new ConfirmDeleteDialog(this);
        saveDialog.setMessage(R.string.saveRunData);
        // Same stop action as endDialog; the two differ only in their message.
        saveDialog.setOnConfirmListener(isLeft -> {
            if (isLeft) {
                setSportStatus(WorkoutState.stop);
            }
        });
        // init savingDialog
        savingDialog = new WaitDialog(this);
        savingDialog.setDialogCancelable(false);
        // Draws the initial, empty values right away.
        refreshRealTime();
    }

    @Override
    public boolean isSaving() {
        return busy;
    }

    @Override
    public void cleanup() {
        // Listeners are removed first. Then any state other than stop is ended through
        // setSportStatus, which still posts the stop status and sends the final record to the
        // device. sportSetting is read without a null check, so onResume must have run.
        busy = false;
        EventUtils.unregister(this);
        SettingManager.unregister(this);
        //运行中直接返回时,按结束处理
        if (sportStatus != WorkoutState.stop) {
            setSportStatus(WorkoutState.stop);
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // 取消保持屏幕常亮
        if (sportSetting.isScreenBright()) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getApp().getLastDeviceEvent();
    }

    @Override
    public void onUploadFinished(int sportId) {

        // Closes the progress dialog shown for the final save, may open the detail screen, then
        // always finishes this activity.
        if (savingDialog != null) savingDialog.dismiss();

        openSportDetail(sportId);

        //保存上传完成后关闭页面
        finish();
    }

    /**
     * 打开运动详情
     */
    public final void openSportDetail(int sportId) {
        // Opens details only with a known device that is a phone-sport platform and
        // BLE-authenticated, and only for sport types other than indoor running; otherwise nothing
        // is opened.
        ChangesDeviceEvent deviceEvent = getApp().getLastDeviceEvent();
        if (deviceEvent == null) return;
        if (isPhoneSportDevice(deviceEvent) && deviceEvent.getBleStatus().isAuthenticated() && sportType != SportType.IndoorRunning) {
            Intent intent = new Intent(this, SportDetailActivity.class);
            intent.putExtra("SPORT_MODEL_KEY", sportType.value());
            intent.putExtra("SPORT_IS_SEND_KEY", true);
            intent.putExtra("SPORT_ID_KEY", sportId);
            startActivity(intent);
        }
    }

    /**
     * 检查是否自动暂停/恢复运动
     *
     * @param phoneStaticTime 步行后静止时间
     */
    public final void checkAutoPause(int phoneStaticTime) {
        // Runs on every timer tick. A static time of 15 or more pauses the workout and keeps
        // calling suspendSport on each tick while it stays that high. A smaller value, say 3,
        // resumes only if this method made the pause.
        if (sportSetting.isAutoPause()) {
            //自动暂停
            if (phoneStaticTime >= 15) {
                isAutostaticSuspendSport = true;
                suspendSport();
            } else {
                if (isAutostaticSuspendSport) {
                    //自动恢复
                    isAutostaticSuspendSport = false;
                    startSport();
                }
            }
        }
    }

    @Override
    public SportStartBinding createBinding() {
        return SportStartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SportSavePresenter createPresenter() {
        return new SportSavePresenter(this);
    }

    @Override
    public void initView() {
        // Unit, sport type and user are read before anything else and are reused by the title bar,
        // the metrics and the user info passed to SettingManager; registering here lets onEvent
        // receive SportEvent posts.
        unit = getAppConfig().getUnitSystem();
        sportType = SettingManager.getSportType(this);
        user = getAppConfig().getUser();
        EventUtils.register(this);
        SettingManager.updateUserInfo(this, sportType, user.getWeight(), user.getHeight());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setupTitleBar();
        setupListeners();
    }


    public final void setupTitleBar() {
        // Any sport type not listed keeps the generic sport title.
        int nameId = R.string.sport_bottom_title;
        switch (sportType) {
            case Run:
                nameId = R.string.running;
                break;
            case Go:
                nameId = R.string.walking;
                break;
            case Cycling:
                nameId = R.string.riding;
                break;
            case Mountaineering:
                nameId = R.string.cilmbing;
                break;
            case IndoorRunning:
                nameId = R.string.inroom;
                break;
        }
        binding.titleBarItem.init(this, nameId, false, false, R.color.sport_start_nav_bar_color);
        binding.titleBarItem.setLeftImage(R.mipmap.white_left);
        binding.titleBarItem.setTitleNameTextColor(R.color.white);
        // The title bar's image opens the settings screen; openSportSettings ignores the tap while
        // the screen is locked.
        binding.titleBarItem.setOnImageView1ClickListener(this::openSportSettings);

        //沉浸式状态栏
        (immersionBar = FacebookSdkHelper.with(this)).
                statusBarDarkFont(false, 0.2f).init();
    }

    private void openSportSettings(View view) {
        if (isLockScreen) return;
        navigateTo(SportSettingActivity.class, false);
    }

    @SuppressLint("DefaultLocale")
    public final void refreshRealTime() {
        String pace = sportData.getCurrentSpeed();
        // Imperial converts the pace text and labels distance in mi. Both branches pass the same
        // getMile value, and the boolean tells formatDistance which unit to use.
        if (unit == UnitSystem.Imperial) {
            pace = SpeedUtils.toImperialPace(pace);//英里配速
            binding.distanceNumberText.setText(StringUtils.formatDistance(sportData.getMile(), true));
            binding.distanceNumberUpText.setText(R.string.mi_str);
            binding.paceLabelText.setText(R.string.unit_min_mi_no);
        } else {
            binding.distanceNumberText.setText(StringUtils.formatDistance(sportData.getMile(), false));
            binding.distanceNumberUpText.setText(R.string.km_str);
            binding.paceLabelText.setText(R.string.realtime_minutes_km_no);
        }
        // An empty pace is shown as 0'00'' rather than left blank.
        if (StringUtils.isEmptyValue(pace)) pace = "0'00''";
        binding.paceText.setText(pace);
        // Calories use two decimals with Locale.ENGLISH, so 12.5 shows as "12.50".
        binding.caloriesText.setText(String.format(Locale.ENGLISH, "%.2f", sportData.getCalorie()));
    }


    /**
     * 设置运动图标
     */
    public final void setSportIcon(SportType model) {
        switch (model) {
            case Run:
                binding.titleImage.setImageResource(R.mipmap.sport_white_run);
                break;
            case Go:
                binding.titleImage.setImageResource(R.mipmap.sport_white_go);
                break;
            case Cycling:
                binding.titleImage.setImageResource(R.mipmap.sport_white_cyclling);
                break;
            case Mountaineering:
                binding.titleImage.setImageResource(R.mipmap.sport_white_mountaineering);
                break;
            case IndoorRunning:
                binding.titleImage.setImageResource(R.mipmap.sport_white_indoor);
                break;
            default:
                break;
        }
    }

    /**
     * 设置gps信号
     */
    public final void setGpsSignal(int signal) {
        binding.gpsView.setSignal(signal);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        //判断是否已经锁屏
        switch (view.getId()) {
            case R.id.ib_setting:
                // Same lock guard as openSportSettings.
                if (isLockScreen) return;
                navigateTo(SportSettingActivity.class, false);

                break;
            case R.id.outdoorrun_start_ib://开始/恢复 运动
                startSport();
                break;
            case R.id.outdoorrun_suspend_ib://暂停运动
                suspendSport();
                break;
            case R.id.outdoorrun_lockscreen_ib://锁屏/解锁
                toggleLockScreen();
                break;
            case R.id.outdoorrun_map:
                Intent intent = new Intent(this, GdMapActivity.class);
                // Passes the latest SportEvent, which is null until the first event arrives.
                intent.putExtra("SPORT_DATA_EVENT_KEY", sportEvent);
                startActivity(intent);
                break;
        }
    }

    /**
     * 启动运动
     */
    public final void startSport() {
        // Layouts change only when unlocked, so a locked screen keeps only the slide-to-unlock
        // control visible while the status still becomes start.
        if (!isLockScreen) {
            binding.coreLayout.setVisibility(View.GONE);
            binding.slideUnlock.setVisibility(View.GONE);
            binding.suspendLayout.setVisibility(View.VISIBLE);
        }
        setSportStatus(WorkoutState.start);

    }

    /**
     * 暂停运动
     */
    public final void suspendSport() {
        if (!isLockScreen) {
            binding.coreLayout.setVisibility(View.VISIBLE);
            binding.suspendLayout.setVisibility(View.GONE);
            binding.slideUnlock.setVisibility(View.GONE);
        }
        setSportStatus(WorkoutState.suspend);

    }

    /**
     * 锁屏/解锁
     */
    public final void toggleLockScreen() {
        // Unlocking restores the controls and reapplies start or suspend from wasRunning. Locking
        // hides them, dims the map and title image, and sets the lock state, which leaves
        // wasRunning untouched.
        isLockScreen = !isLockScreen;
        if (!isLockScreen) {
            binding.titleBarItem.setImageView1Alpha(1f);
            binding.mapButton.setAlpha(1f);
            binding.mapButton.setClickable(true);
            binding.settingButton.setVisibility(View.VISIBLE);
            binding.lockScreenButton.setVisibility(View.VISIBLE);
            if (wasRunning) {
                startSport();
            } else {
                suspendSport();
            }
        } else {
            binding.coreLayout.setVisibility(View.GONE);
            binding.suspendLayout.setVisibility(View.GONE);
            binding.slideUnlock.setVisibility(View.VISIBLE);
            binding.titleBarItem.setImageView1Alpha(0.5f);

            binding.mapButton.setAlpha(0.5f);
            binding.mapButton.setClickable(false);
            binding.settingButton.setVisibility(View.GONE);
            binding.lockScreenButton.setVisibility(View.GONE);
            setSportStatus(WorkoutState.lock);
        }
    }

    public final void setupListeners() {
        //结束
        binding.finishButton.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onRecordStart() {
                showEndOrSaveDialog();
            }

            @Override
            public void onRecordStop() {
            }
        });
        //锁屏
        binding.slideUnlock.setOnLockListener(slideUnlock -> toggleLockScreen());
    }

    public final void showEndOrSaveDialog() {
        // The save prompt appears only when the distance is valid; otherwise the plain end prompt
        // appears. Both stop the workout when confirmed.
        if (sportData == null) {
            endDialog.show();
        } else {
            if (hasValidDistance()) {
                saveDialog.show();
            } else {
                endDialog.show();
            }
        }
    }

    public final void setSportStatus(WorkoutState status) {

        // For start, suspend, lock the event carries previous suspend and current lock, and
        // wasRunning stays false. Every call also sends the record to the device.
        previousStatus = sportStatus;
        sportStatus = status;
        if (sportStatus == WorkoutState.start) {
            wasRunning = true;
        } else if (sportStatus == WorkoutState.suspend) {
            wasRunning = false;
        }
        SportStatusEvent event = new SportStatusEvent();
        event.setSportStatusEnum(sportStatus);
        event.setBefSportStatusEnum(previousStatus);
        EventBus.getDefault().post(event);
        sendSportRecord();
    }

    /**
     * Too short a distance skips saving. A final save then just closes the screen, and a periodic
     * save does nothing.
     */
    public final void uploadSportData(boolean isEnd) {
        boolean isValidDistance = hasValidDistance();
        if (isValidDistance) {
            if (isEnd) {
                savingDialog.showMessage(R.string.progress_dialog_message);
            }
            this.busy = true;
            presenter.saveSportRecord(sportType.value(), startTime, sportTime, sportData, pathPoints, isEnd);

        } else {
            // 距离无效不需要存储 直接退出
            if (isEnd) finish();
        }
    }

    /**
     * 判断距离是否有效
     */
    public final boolean hasValidDistance() {
        if (sportData == null) return false;
        // getMile is divided by 1000 and rounded to two decimals, and at least 0.02 counts as
        // valid. For example, 30 becomes 0.03, which is valid, and 10 becomes 0.01, which is not.
        float distance = StringUtils.roundTo(sportData.getMile() / 1000f, 2);
        return distance >= 0.02f;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling in onKeyDown never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不返回 保证数据不丢失
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean isPhoneSportDevice(ChangesDeviceEvent deviceEvent) {
        DevicePlatform devicePlatform = deviceEvent.getDevicePlatform();
        if (devicePlatform == null) return false;
        return devicePlatform.isPhoneSport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are reloaded on every resume so changes made on the settings screen apply. The
        // keep-screen-on flag is added or cleared to match.
        sportSetting = SettingManager.getSportSetting();
        if (sportSetting.isScreenBright()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent sportEvent) {
        this.sportEvent = sportEvent;
        // The integer states come from the SportEvent producer, and any other value is ignored.
        switch (sportEvent.getState()) {
            case 1://开始
                startTime = DateUtils.now();
                startSport();
                break;
            case 2://运行中
                // Each update refreshes the display, checks the target and sends the current
                // record to the device.
                this.sportData = sportEvent.getSportEventData();
                refreshRealTime();
                checkTargetReached();
                sendSportRecord();
                break;
            case 3://结束
                this.sportData = sportEvent.getSportEventData();
                refreshRealTime();
                // The final data is shown and then saved with isEnd true, which either shows the
                // saving dialog or closes the screen.
                uploadSportData(true);
                break;
            case 4://计时
                this.sportTime = sportEvent.getSportTime();
                binding.timeText.setText(DateUtils.formatSeconds(sportTime));
                // Fires at 300, 600 and so on, and also at 0 if a tick reports 0. uploadSportData
                // skips it while the distance is still too short.
                if (this.sportTime % 300 == 0) {//每隔5分钟静默保存
                    uploadSportData(false);
                }
                checkTargetReached();
                // Auto-pause is checked on every tick using the phone's static time carried by the
                // event.
                checkAutoPause(sportEvent.getPhoneStaticTime());
                break;
            case 5://gps信号
                setGpsSignal(sportEvent.getGpsSignal());
                break;
            case 6://经纬度集合
                this.pathPoints = sportEvent.getPointsList();
                break;
        }
    }


    /**
     * 发送运动记录 运动开始/运动结束/运动暂停
     */
    public final void sendSportRecord() {
        // Returns early when there is no device event, the platform is not phone-sport, or there
        // is no data yet.
        ChangesDeviceEvent deviceEvent = getApp().getLastDeviceEvent();
        if (deviceEvent == null) return;
        if (!isPhoneSportDevice(deviceEvent)) return;
        //防止空指针
        if (sportData == null) return;

        PhoneSportBean phoneSportBean = new PhoneSportBean();
        phoneSportBean.setSportDate(startTime);//开始运动时间
        phoneSportBean.setSportTime(sportTime);//运动时间
        phoneSportBean.setSportDistance(sportData.getMile());//运动距离
        //运动热量 乘以100后发送
        phoneSportBean.setSportCalorie((int) (sportData.getCalorie() * 100));
        phoneSportBean.setSportPace(SpeedUtils.calcPace(sportData.getCurrentSpeed()));

        if (sportType == SportType.Cycling) {
            phoneSportBean.setSportStep(0);//骑行时，默认为0
            phoneSportBean.setAveBp(0);//默认为0
        } else {
            phoneSportBean.setSportStep(sportData.getStep());//运动步数
            phoneSportBean.setAveBp(sportData.getAveBp());//平均步频
        }
        // Start sends 1 and suspend sends 0. Lock sends 1 or 0 from wasRunning. Stop uses the
        // flagged call with whether the distance is valid.
        switch (sportStatus) {
            case start:
                presenter.sendSportData(1, sportType.value(), phoneSportBean);
                break;
            case suspend:
                presenter.sendSportData(0, sportType.value(), phoneSportBean);
                break;
            case lock:
                presenter.sendSportData(wasRunning ? 1 : 0, sportType.value(), phoneSportBean);
                break;
            case stop:
                presenter.sendSportDataWithFlag(hasValidDistance(), sportType.value(), phoneSportBean);
                break;
        }
    }


    /**
     * 检查目标运动完成情况
     */
    public final void checkTargetReached() {
        // Runs on data updates and timer ticks but alerts once, because isCompletedTarget stays
        // true afterwards. FreeRunning never counts as reached.
        boolean isReached = false;
        int strID = 0;
        if (sportData == null) return;
        if (isCompletedTarget) return;//防止多次提醒
        switch (sportSetting.getModel()) {
            case FreeRunning://自由设置
                break;
            case DistanceTarget://按距离
                float targetDistance;//当前距离
                // Both distances come from getMile. The one matching the unit system is compared
                // with the stored target, which is in km or mi.
                float distance = StringUtils.getDistance(sportData.getMile(), false);
                if (unit == UnitSystem.Imperial) {// 英制  单位 mi
                    targetDistance = StringUtils.getDistance(sportData.getMile(), true);
                } else { // 公制  单位 km
                    targetDistance = distance;
                }
                float targetDistance2 = sportSetting.getTarget(TargetType.DistanceTarget);
                isReached = targetDistance >= targetDistance2;
                strID = R.string.target_goal;//目标到达
                break;
            case TimeTarget://按时间
                // The time target is in minutes and sportTime is in seconds, so a target of 30 is
                // reached at 1800.
                isReached = sportTime >= (sportSetting.getTarget(TargetType.TimeTarget) * 60);
                strID = R.string.target_runtime;
                break;
            case CalorieTarget://按卡路里
                isReached = sportData.getCalorie() >= sportSetting.getTarget(TargetType.CalorieTarget);
                strID = R.string.target_calorie;//卡路里目标达成
                break;
        }
        if (isReached) {
            isCompletedTarget = true;
            /**
             * 目标到达消息提醒
             */
            if (sportSetting.isVibrator()) {//是否震动
                // The pattern waits 0 ms, vibrates 500 ms, and repeat -1 plays it once.
                long[] getNotification = new long[]{0, 500};
                vibrator.vibrate(getNotification, -1);//振动
            }

            // strID was set by the same case that set isReached.
            ToastUtils.showInfoToast(strID);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }
}
