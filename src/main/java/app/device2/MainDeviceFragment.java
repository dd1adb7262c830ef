/*
 * Shows the settings screen for the paired watch and keeps it in step with the device. Device,
 * sync, battery and other events arrive on the event bus and update the title view, which items
 * are visible, and the firmware badge. Taps open setting screens, or they change a WatchBean that
 * is saved to the app config before the presenter is told. A firmware check is started through
 * performAction, which records a key in andTypeKey; the presenter's showFirmware callbacks read
 * that key to choose between a badge, a toast, a dialog or the update screen. Dial images are
 * restored from saved state or requested with syncGarveBex, arrive through showDials, and are sent
 * to the watch when tapped.
 */
package app.device2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.binding.MainDeviceBinding;
import bluetooth.BluetoothAdapterHelper;
import device.FirmwareDialView;
import app.cycle.ClockDisplayUtils;
import app.dial.DialSender;
import firmware.FirmwareVersion;
import firmware.FirmwareVersionParser;
import callback.ConfirmCallback;
import app.presenter.device.FirmwareDialPresenter;
import app.ui.ViewStyleUtils;
import app.utils.GpsUtils;
import app.utils.Logger;
import app.utils.NfcHelper;
import app.utils.StringUtils;
import app.garvebex.GarveBexSetting;

import com.google.gson.Gson;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.dialog.BLEDialog;
import com.rd.tengfei.dialog.ConfirmDialog;
import com.rd.tengfei.dialog.MessageDialog;
import com.rd.tengfei.dialog.SingleValueDialog;
import com.rd.tengfei.ui.addressbook.AddressBookActivity;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.ecg.EcgActivity;
import com.rd.tengfei.ui.firmware.RuFirmwareUpdateActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.nfc.NfcCardListActivity;
import com.rd.tengfei.ui.nfc.NfcChooseTypeActivity;
import com.rd.tengfei.ui.notifications.NotificationsActivity;
import com.rd.tengfei.ui.setting.AutoHeartActivity;
import com.rd.tengfei.ui.setting.BluetoothCallActivity;
import com.rd.tengfei.ui.setting.CameraActivity;
import com.rd.tengfei.ui.setting.DrinkingActivity;
import com.rd.tengfei.ui.setting.HandBrightActivity;
import com.rd.tengfei.ui.setting.NotDisturbActivity;
import com.rd.tengfei.ui.setting.SearchDeviceActivity;
import com.rd.tengfei.ui.setting.SedentaryActivity;
import com.rd.tengfei.ui.setting.UnboundDeviceActivity;
import com.rd.tengfei.ui.garvebex.GarveBexActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

/**
 * The presenter reports back through the FirmwareDialView methods below, and every list item
 * routes its tap to the onClick override.
 */
public class MainDeviceFragment extends BaseFragment<FirmwareDialPresenter, MainDeviceBinding> implements FirmwareDialView {

    /**
     * Used before a device search or scan to make sure Bluetooth is on.
     */
    public BLEDialog bleDialog;
    /**
     * This field and setBrightTime are built in initViews; refreshSettingViews reads setMode's
     * items, so it can only run after initViews.
     */
    public SingleValueDialog setMode;
    public SingleValueDialog setBrightTime;
    /**
     * One dialog serves both the unbind prompt from the title view and the prompt from the scan
     * icon; confirming either one leads to onUnbindConfirmed.
     */
    public MessageDialog dialog;
    /**
     * Both firmware dialogs are created on first use, and showing one dismisses the other.
     */
    public MessageDialog mandatoryUpdateDialog;
    public ConfirmDialog firmwareUpdateDialog;
    /**
     * -1 means no firmware check is pending; any other value records which path started the
     * pending check.
     */
    public int andTypeKey = -1;
    /**
     * Latest cached events; each can be null until an event arrives or loadDeviceState reads them
     * from the app.
     */
    public ChangesDeviceEvent deviceEvent;
    public SyncDataEvent syncDataEvent;
    public BatteryEvent batteryEvent;
    public final Gson gson = new Gson();
    /**
     * Replaced from the app config by refreshSettingViews; each edit on this screen saves it back.
     */
    public WatchBean watchBean = new WatchBean();
    public GarveBexBean device_GarveBexBean = new GarveBexBean();
    /**
     * Only the first three entries can be tapped, in onDialImageClick.
     */
    public ArrayList<DialData> dialDataList = new ArrayList<>();
    /**
     * Written to and read from the saved instance state, and set back to "" by resetDeviceState.
     */
    public String devicePre = "";

    @Override
    public FirmwareDialPresenter createPresenter() {
        return new FirmwareDialPresenter(this);
    }

    /**
     * Called from initData. When there is no saved state, the defaults stay in place;
     * loadConnectedDevice runs in both cases.
     */
    public final void restoreState(Bundle savedInstanceState) {
        // Restore device quick-dial images, global dial config, and preserved image path.
        if (savedInstanceState != null) {
            String garveBexNewString = savedInstanceState.getString("WATCH_DIAL_NEW");
            if (!StringUtils.isEmpty(garveBexNewString)) {
                // A TypeToken is needed because the element type of a generic list is erased at
                // runtime.
                ArrayList<DialData> newDataList = gson.fromJson(garveBexNewString, new com.google.gson.reflect.TypeToken<List<DialData>>() {
                }.getType());
                // fromJson can return null, and in that case the current list is kept.
                if (newDataList != null) {
                    dialDataList = newDataList;
                }
            }
            String garveBexBeanString = savedInstanceState.getString("WATCH_DIAL_BEAN");
            if (!StringUtils.isEmpty(garveBexBeanString)) {
                // When parsing yields null, the field falls back to a fresh bean so later
                // isHaveData calls have an object to use.
                device_GarveBexBean = gson.fromJson(garveBexBeanString, GarveBexBean.class);
                if (device_GarveBexBean == null) {
                    device_GarveBexBean = new GarveBexBean();
                }
            }
            // This local shadows the field, so the field is set through this.devicePre; a missing
            // key resets it to "".
            String devicePre = savedInstanceState.getString("CON_STATE_IMAGE_PATH");
            if (devicePre != null) {
                this.devicePre = devicePre;
            } else {
                this.devicePre = "";
            }
        }
        loadConnectedDevice();
    }

    /**
     * Asks the presenter for dials only when all of these hold: the device is authenticated, its
     * platform supports dials, and no dial list came back from saved state. For example, after a
     * rotation that restored three dials, no new sync is sent.
     */
    public final void loadConnectedDevice() {
        deviceEvent = getBaseActivity().getApp().getDeviceEvent();//获取已连接设备的相关数据
        if (deviceEvent != null && deviceEvent.getBleStatus() != null && deviceEvent.getBleStatus().isAuthenticated()) {
            if (deviceEvent.getDevicePlatform() != null) {
                if (deviceEvent.getDevicePlatform().isDial()) {
                    if (!dialDataList.isEmpty()) {
                        return;
                    }
                    presenter.syncGarveBex();
                }
            }
        }
    }

    @Override
    public MainDeviceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MainDeviceBinding.inflate(inflater, container, false);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    public Context getHostContext() {
        return getContext();
    }

    /**
     * Registers on the event bus, which onDestroyView undoes, and creates the dialogs that the
     * click handlers and refreshSettingViews rely on.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initViews() {
        bleDialog = new BLEDialog(getBaseActivity());
        ViewStyleUtils.applyStyle(getBaseActivity(), binding.divider);
        EventUtils.register(this);
        //初始化标题控件
        binding.devTitle.deviceView.setListener(() -> checkBindAndSearch());
        binding.notificationsItem.setOnClickListener(this);
        binding.cameraItem.setOnClickListener(this);
        binding.devTitle.ivScan.setOnClickListener(this);
        binding.bluetoothCallItem.setOnClickListener(this);
        binding.findDeviceItem.setOnClickListener(this);
        binding.autoHeartItem.setOnClickListener(this);
        binding.garveBexItem.setOnClickListener(this);
        binding.weatherItem.setOnClickListener(this);
        binding.sedentaryItem.setOnClickListener(this);
        binding.drinkItem.setOnClickListener(this);
        binding.notifyModeItem.setOnClickListener(this);
        binding.ecgItem.setOnClickListener(this);
        binding.notifyAlarmItem.setOnClickListener(this);
        binding.handBrightItem.setOnClickListener(this);
        binding.brightTimeItem.setOnClickListener(this);
        binding.addressBlockItem.setOnClickListener(this);
        binding.firmwareUpgradeItem.setOnClickListener(this);
        binding.notDisturbItem.setOnClickListener(this);
        binding.nfcItem.setOnClickListener(this);

        dialog = new MessageDialog(getBaseActivity());
        dialog.setOnConfirmListener(confirm -> onUnbindConfirmed(confirm));


        // The remind-mode dialog reports its selected index, and that index is stored as the
        // remind model.
        setMode = new SingleValueDialog(getBaseActivity(), ClockDisplayUtils.getRemindModes(getBaseActivity()), "", "", (value) -> onRemindModeSelected(value));
        // The bright-time choices depend on a range kept in the app config, so onClick builds the
        // list again before each display.
        ArrayList<String> brightTimes = ClockDisplayUtils.getBrightTimes(getBaseActivity(), getBaseActivity().getAppConfig().getBrightTimeRange());
        setBrightTime = new SingleValueDialog(getBaseActivity(), brightTimes, "", "", value -> onBrightTimeSelected(value));

        bindDialImageClick();
    }

    /**
     * When no device is bound, the search starts only after permission is granted. Otherwise the
     * shared dialog asks the user to unbind.
     */
    private void checkBindAndSearch() {
        if (getBaseActivity().getApp().isUnbound()) {
            getBaseActivity().getPermissionHelper().requestSearchPermission((a, confirm) -> onBindCheckResult(a, confirm));
        } else {
            dialog.setMessage(R.string.unbind_device_msg);
            dialog.show();
        }
    }

    /**
     * The bond for the stored address is removed, and the unbound screen opens with a bottom slide
     * only when removeBond succeeds. Once the user confirms, connectDevice(true) runs whether or
     * not the bond was removed.
     */
    private void onUnbindConfirmed(boolean confirm) {
        if (confirm) {
            String address = getBaseActivity().getAppConfig().getAddress();
            if (BluetoothAdapterHelper.getInstance().removeBond(address)) {
                startActivity(new Intent(getHostContext(), UnboundDeviceActivity.class));
                getBaseActivity().overridePendingTransition(R.anim.activity_in_from_bottom, R.anim.activity_bottom_silent);
            }
            presenter.connectDevice(true);
        }
    }

    private void onBindCheckResult(ConfirmCallback confirmCall, boolean confirm) {
        // The checks short-circuit in order: permission, then Bluetooth on, then GPS. If Bluetooth
        // is off, the GPS dialog is never shown.
        if (confirm && bleDialog.ensureBluetoothOn() && GpsUtils.showGpsDialog(getBaseActivity())) {
            getBaseActivity().navigateTo(SearchDeviceActivity.class, false);
        }
    }

    /**
     * The choice is saved locally first, so it persists and the hint updates even when the
     * presenter reports failure and the not-connected toast shows. The hint is read back from the
     * items at the stored index.
     */
    private void onRemindModeSelected(String select) {
        int key = setMode.getSelectedIndex();
        watchBean.setRemindModel(key);
        getBaseActivity().getAppConfig().saveWatchBean(watchBean);
        binding.notifyModeItem.setHint((String) setMode.getItems().get(watchBean.getRemindModel()));
        boolean success = presenter.isSupportedForType(key);
        if (success) {
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    /**
     * The chosen label is turned back into a number with parseBrightTime. It is saved before the
     * presenter is asked, so the local value persists even when the device is not connected.
     */
    private void onBrightTimeSelected(String value) {
        int brightTime = ClockDisplayUtils.parseBrightTime(getBaseActivity(), value);
        watchBean.setBrightTime(brightTime);
        getBaseActivity().getAppConfig().saveWatchBean(watchBean);
        binding.brightTimeItem.setHint(value);
        boolean success = presenter.isSupported(watchBean.getBrightTime());
        if (success) {
            ToastUtils.showWarningToast(R.string.save_success);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after the base class setup so that the presenter exists when loadConnectedDevice
        // calls syncGarveBex.
        restoreState(savedInstanceState);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This first switch handles items that work without a connected device. Each of them
        // returns, so they never reach the connection check below.
        switch (v.getId()) {
            case R.id.mi_notifications:
                getBaseActivity().navigateTo(NotificationsActivity.class, false);
                return;
            case R.id.mi_nfc:
                // With no stored NFC cards the user first picks a card type; otherwise the card
                // list opens.
                if (NfcCardDB.getAllNfcCardList().isEmpty()) {
                    getBaseActivity().navigateTo(NfcChooseTypeActivity.class, false);
                } else {
                    getBaseActivity().navigateTo(NfcCardListActivity.class, false);
                }
                return;
            case R.id.mi_bluetooth_call:
                getBaseActivity().navigateTo(BluetoothCallActivity.class, false);
                return;
            case R.id.iv_scan:
                // Scanning is offered only when no device is bound. Otherwise the shared dialog
                // shows a different message, but confirming it still unbinds through
                // onUnbindConfirmed.
                if (getBaseActivity().getApp().isUnbound()) {
                    getBaseActivity().getPermissionHelper().requestScanPermission((a, b) -> onScanConfirmed(a, b));
                } else {
                    dialog.setMessage(R.string.issure_unbind_device);
                    dialog.show();
                }
                return;
        }
        // Every item handled below needs an authenticated device; without one, only the
        // not-connected toast is shown.
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.showInfoToast(R.string.not_connected);
            return;
        }
        switch (v.getId()) {
            case R.id.mi_bright_time:
                // The list is rebuilt because the range in the config may have changed, and the
                // current value is formatted so the dialog opens on it.
                ArrayList<String> times = ClockDisplayUtils.getBrightTimes(getBaseActivity(), getBaseActivity().getAppConfig().getBrightTimeRange());
                String select = ClockDisplayUtils.formatBrightTime(getBaseActivity(), watchBean.getBrightTime());
                setBrightTime.setItems(times);
                setBrightTime.showWithValue(select);
                break;
            case R.id.mi_camera:
                // On Nordic devices, a tap opens the camera screen, after stopping sync, only if
                // the camera setting is already on. On other devices, a tap flips the camera
                // setting.
                if (deviceEvent.getBleBase().isNordicDevice()) {
                    if (watchBean.isCamera()) {//相机已打开
                        presenter.stopSync();
                        getBaseActivity().navigateTo(CameraActivity.class, false);
                    } else {
                        ToastUtils.showSuccessToast(R.string.camera_is_close);
                    }
                } else {
                    toggleCamera();
                }

                break;
            case R.id.mi_sedentary:
                getBaseActivity().navigateTo(SedentaryActivity.class, false);
                break;
            case R.id.mi_drink:
                getBaseActivity().navigateTo(DrinkingActivity.class, false);
                break;
            case R.id.mi_notify_mode:
                setMode.showWithIndex(watchBean.getRemindModel());
                break;
            case R.id.mi_find_device:
                presenter.notifyDeviceChanged();
                binding.findDeviceItem.lockClick(2000L);
                break;
            case R.id.mi_auto_heart:
                getBaseActivity().navigateTo(AutoHeartActivity.class, false);
                break;
            case R.id.mi_weather:
                toggleWeather();
                break;
            case R.id.mi_notify_alarm:
                getBaseActivity().navigateTo(AlarmClockActivity.class, false);
                break;
            case R.id.mi_firmware_upgrade://固件更新
                // Low battery blocks the check. Key 2 makes showFirmwareLatest show a toast and
                // makes the update callbacks open the update screen directly.
                if (isBatteryLow()) {
                    ToastUtils.showSuccessToast(R.string.low_device_power);
                } else {
                    performAction(2);
                }
                break;
            case R.id.mi_watch_dial:
                // Without dial data the tap only starts a sync, and the user has to tap again once
                // the data has arrived.
                if (device_GarveBexBean.isHaveData()) {
                    getBaseActivity().navigateTo(GarveBexActivity.class, false);
                } else {
                    presenter.syncGarveBex();
                }
                break;
            case R.id.mi_hand_bright:
                getBaseActivity().navigateTo(HandBrightActivity.class, false);
                break;
            case R.id.mi_not_disturb:
                getBaseActivity().navigateTo(NotDisturbActivity.class, false);
                break;
            case R.id.mi_address_bock:
                getBaseActivity().navigateTo(AddressBookActivity.class, false);
                break;
            case R.id.mi_ecg:
                if (batteryEvent.isLowPower()) {
                    ToastUtils.showSuccessToast(R.string.low_device_power);
                } else {
                    getBaseActivity().navigateTo(EcgActivity.class, false);
                }
                break;
        }
    }

    /**
     * Low means a battery value of 18 or less with a battery state of 0. For example, 18 with
     * state 0 gives true, 18 with any other state gives false, 19 gives false, and no event yet
     * gives false.
     */
    public final boolean isBatteryLow() {
        return batteryEvent != null && batteryEvent.getBattery() <= 18 && batteryEvent.getBatteryState() == 0;
    }

    /**
     * The new value comes from flipping the switch's current state. It is saved before the
     * presenter is told, so it persists whatever the presenter does with it.
     */
    public final void toggleWeather() {
        boolean check = !binding.weatherItem.isCheck();
        binding.weatherItem.setCheck(check);
        watchBean.setWeather(check);
        getBaseActivity().getAppConfig().saveWatchBean(watchBean);

        presenter.onSyncToggled(check);
    }

    /**
     * check is the requested new value. When the device is not connected, the switch is set back
     * to the stored value. Turning the setting on waits for camera permission, which
     * onCameraConfirmed handles; turning it off takes effect at once.
     */
    public final void toggleCamera() {
        boolean check = !watchBean.isCamera();
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.showInfoToast(R.string.not_connected);
            binding.cameraItem.setCheck(!check);
        } else {
            if (check) {
                getBaseActivity().getPermissionHelper().requestCameraPermission((a, b) -> onCameraConfirmed(a, b));
            } else {
                binding.cameraItem.setCheck(false);
                watchBean.setCamera(false);
                getBaseActivity().getAppConfig().saveWatchBean(watchBean);
            }
        }
    }

    /**
     * Uses the same checks as onBindCheckResult, but starts a scan on the host activity. The host
     * must be a MainActivity, or the cast throws ClassCastException.
     */
    private void onScanConfirmed(ConfirmCallback confirmCall, boolean confirm) {
        if (confirm) {
            if (bleDialog.ensureBluetoothOn() && GpsUtils.showGpsDialog(getBaseActivity())) {
                ((MainActivity) getBaseActivity()).startScan();
            }
        }
    }

    /**
     * Nothing is saved if permission is refused.
     */
    private void onCameraConfirmed(ConfirmCallback confirmCall, boolean confirm) {
        if (confirm) {
            binding.cameraItem.setCheck(true);
            watchBean.setCamera(true);
            getBaseActivity().getAppConfig().saveWatchBean(watchBean);
        }
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getBaseActivity().getApp().getDeviceEvent();
    }

    @Override
    public boolean isDeviceConnected() {
        // A bound device counts as connected here, whatever its link state.
        return !getBaseActivity().getApp().isUnbound();
    }

    @Override
    public void hideLoading() {
        andTypeKey = -1;
    }

    @Override
    public void showDials(ArrayList<DialData> dialDataList) {
        if (dialDataList == null) {
            this.dialDataList.clear();
        } else {
            this.dialDataList = dialDataList;
        }

        if (binding != null) {
            binding.garveBexItem.setShowImage(this.dialDataList);
        }
    }

    public void startUpdateCheck() {
        // Key 0 makes a forced-update result show the mandatory or optional dialog.
        performAction(0);
    }

    @Override
    public void showFirmwareLatest() {
        // The badge is cleared, and the toast is shown only when the user asked through the
        // firmware item, which is key 2.
        binding.firmwareUpgradeItem.setPoint(false);
        if (andTypeKey == 2) {
            ToastUtils.showInfoToast(R.string.latest_version);
        }
    }

    @Override
    public void showForcedFirmwareUpdate(int firmwareType, String downloadPath, FirmwareVersion newVersion, FirmwareVersion oldVersion, int alertPriority) {
        // The badge is always set. Key 3, after a sync, shows a dialog only when a sync event
        // exists with a sync data type other than 0. Key 0 shows a dialog for priority 1
        // (mandatory) or 2 (optional), and nothing for other priorities. Key 2 opens the update
        // screen directly. Keys 1 and 4 leave only the badge.
        binding.firmwareUpgradeItem.setPoint(true);
        if (andTypeKey == 3) {
            if (syncDataEvent == null || syncDataEvent.getSyncDataType() == 0) {
                return;
            }
            if (alertPriority == 1) {
                showMandatoryUpdateDialog(newVersion, downloadPath);
            } else if (alertPriority == 2) {
                showFirmwareUpdateDialog(newVersion, downloadPath);
            }
        } else if (andTypeKey == 0) {
            if (alertPriority == 1) {
                showMandatoryUpdateDialog(newVersion, downloadPath);
            } else if (alertPriority == 2) {
                showFirmwareUpdateDialog(newVersion, downloadPath);
            }
        } else if (andTypeKey == 2) {
            openFirmwareUpdate(firmwareType, downloadPath, newVersion, oldVersion);
        }
    }

    @Override
    public void showFirmwareUpdate(int firmwareType, String downloadPath, FirmwareVersion newVersion, FirmwareVersion olderVersion) {
        // Only a user-started check, key 2, goes straight to the update screen; other keys just
        // show the badge.
        binding.firmwareUpgradeItem.setPoint(true);
        if (andTypeKey == 2) {
            openFirmwareUpdate(firmwareType, downloadPath, newVersion, olderVersion);
        }
    }

    @Override
    public void showFirmwareUpgrade(int firmwareType, String downloadPath, FirmwareVersion newVersion, FirmwareVersion olderVersion) {
        // Only key 4 opens the update screen from this callback.
        binding.firmwareUpgradeItem.setPoint(true);
        if (andTypeKey == 4) {
            openFirmwareUpdate(firmwareType, downloadPath, newVersion, olderVersion);
        }
    }

    /**
     * Starts a firmware check only when no other check is pending (andTypeKey == -1); a second
     * request while one is pending is dropped, not queued. The key is stored only if the presenter
     * accepts the check, and hideLoading sets it back to -1. Keys used here: 0 from
     * startUpdateCheck, 1 from applyDeviceState, 2 from the firmware item tap, 3 after a sync
     * event, 4 read only by showFirmwareUpgrade.
     */
    public void performAction(int andTypeKey) {
        // A pending check blocks new ones until hideLoading runs.
        if (this.andTypeKey != -1) {
            return;
        }
        if (presenter.checkFirmwareUpdate()) {
            this.andTypeKey = andTypeKey;
            // The badge is cleared when a check is accepted; the presenter's update callbacks set
            // it again if an update is found.
            binding.firmwareUpgradeItem.setPoint(false);
        }
    }

    /**
     * The optional dialog is dismissed first so that only one update dialog is visible. The
     * mandatory dialog is created once and cannot be cancelled.
     */
    public final void showMandatoryUpdateDialog(FirmwareVersion newVersion, String downloadPath) {
        if (firmwareUpdateDialog != null && firmwareUpdateDialog.isShowing()) {
            firmwareUpdateDialog.dismiss();
        }

        if (mandatoryUpdateDialog == null) {
            mandatoryUpdateDialog = new MessageDialog(getBaseActivity());
            mandatoryUpdateDialog.setMessage(R.string.firmware_mandatory_update);
            mandatoryUpdateDialog.setCancelable(false);
            mandatoryUpdateDialog.setOnConfirmListener(confirm -> onMandatoryUpdateConfirmed(downloadPath, newVersion, confirm));
        }

        mandatoryUpdateDialog.showDialog();
    }

    /**
     * When the user confirms, the battery is checked first. The firmware platform and the current
     * version are then read from the cached device event, and if that version string does not
     * parse, nothing opens.
     */
    private void onMandatoryUpdateConfirmed(String downloadPath, FirmwareVersion newVersion, boolean confirm) {
        if (!confirm) {
            return;
        }
        if (isBatteryLow()) {
            ToastUtils.showSuccessToast(R.string.low_device_power);
            return;
        }
        if (deviceEvent != null) {
            int firmwareType = deviceEvent.getBleBase().getFirmwarePlatform();
            FirmwareVersion olderVersion = FirmwareVersionParser.parse(deviceEvent.getBleBase().getFirmwareVersionInfo());
            if (olderVersion == null) {
                return;
            }
            openFirmwareUpdate(firmwareType, downloadPath, newVersion, olderVersion);
        }
    }

    /**
     * The message is chosen on every display, so a battery that became low since the last display
     * switches it to the low-battery text.
     */
    public final void showFirmwareUpdateDialog(FirmwareVersion newVersion, String downloadPath) {
        if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isShowing()) {
            mandatoryUpdateDialog.dismiss();
        }

        if (firmwareUpdateDialog == null) {
            firmwareUpdateDialog = new ConfirmDialog(getBaseActivity(), false);
            firmwareUpdateDialog.setCancelable(false);
            firmwareUpdateDialog.setOnConfirmListener(confirm -> onFirmwareUpdateConfirmed(downloadPath, newVersion, confirm));
        }

        if (isBatteryLow()) {
            firmwareUpdateDialog.setMessage(R.string.firmware_need_update_low_battery);
        } else {
            firmwareUpdateDialog.setMessage(R.string.firmware_need_update);
        }
        firmwareUpdateDialog.showDialog();
    }

    /**
     * The checks run in this order: Bluetooth adapter enabled, app connected, battery level. Low
     * battery shows the dialog again with the low-battery message instead of going on.
     */
    private void onFirmwareUpdateConfirmed(String downloadPath, FirmwareVersion newVersion, boolean confirm) {
        if (!confirm) {
            return;
        }
        if (!BluetoothAdapterHelper.getInstance().isEnabled()) {
            ToastUtils.showInfoToast(R.string.not_connected);
            return;
        }
        if (getBaseActivity().getApp().isDisconnected()) {
            ToastUtils.showInfoToast(R.string.not_connected);
        } else if (isBatteryLow()) {
            firmwareUpdateDialog.setMessage(R.string.firmware_need_update_low_battery);
            firmwareUpdateDialog.showDialog();
        } else {
            if (deviceEvent != null) {
                int firmwareType = deviceEvent.getBleBase().getFirmwarePlatform();
                FirmwareVersion olderVersion = FirmwareVersionParser.parse(deviceEvent.getBleBase().getFirmwareVersionInfo());
                if (olderVersion == null) {
                    return;
                }
                openFirmwareUpdate(firmwareType, downloadPath, newVersion, olderVersion);
            }
        }
    }

    /**
     * Only firmware type 3 has an update screen; for any other type no activity is started.
     * Passing FirmwareVersion through putExtra requires it to be Serializable or Parcelable.
     */
    public final void openFirmwareUpdate(int firmwareType, String downloadPath, FirmwareVersion newVersion, FirmwareVersion olderVersion) {
        Intent intent = null;
        if (firmwareType == 3) {
            intent = new Intent(getBaseActivity(), RuFirmwareUpdateActivity.class);
        }
        if (intent != null) {
            intent.putExtra("OLD_FIRMWARE_VER_KEY", olderVersion);
            intent.putExtra("NEW_FIRMWARE_VER_KEY", newVersion);
            intent.putExtra("FM_DOWNLOAD_PATH", downloadPath);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initViews, so no events reach the fragment after its
        // views are gone.
        EventUtils.unregister(this);
    }

    /**
     * Events are delivered on the main thread, so views are changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null)
            return;
        if (event instanceof ChangesDeviceEvent) {
            applyDeviceState((ChangesDeviceEvent) event, false);
        } else if (event instanceof SyncDataEvent) {
            syncDataEvent = (SyncDataEvent) event;
            int state = syncDataEvent.getState();
            // Sync states 1 and 2 refresh item visibility and start a key-3 check, which is
            // dropped if another check is still pending.
            if (state == 1 || state == 2) {
                updateItemVisibility(deviceEvent);
                performAction(3);
            }
        } else if (event instanceof BatteryEvent) {
            batteryEvent = (BatteryEvent) event;
            if (binding != null) {
                // The title view is updated with both the cached device event and the new battery
                // event.
                binding.devTitle.deviceView.updateDevice(deviceEvent, batteryEvent);
            }
        } else if (event instanceof OtherEvent) {
            switch (((OtherEvent) event).getState()) {
                case OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE:
                case OtherEvent.STATE_WATCH_SETTING_CHANGE:
                    refreshSettingViews();
                    break;
                case OtherEvent.STATE_GET_DIAL_SUCCESS:
                    // The bean is read again from the config. When it has data, the presenter
                    // loads the dial images, and they come back through showDials.
                    device_GarveBexBean = getBaseActivity().getAppConfig().getGarveBexBean();
                    if (!device_GarveBexBean.isHaveData()) {
                        return;
                    }
                    presenter.loadWatchDials(getBaseActivity().getAppConfig().getGarveBexBean());
                    break;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void bindDialImageClick() {
        binding.garveBexItem.setImageOnClickListener(v -> onDialImageClick(v));
    }

    /**
     * An empty list starts a sync, and the tap then sends nothing because the bounds check fails.
     * The image ids map to list positions 0 to 2, and only positions inside the list are sent. For
     * example, with two dials a tap on iv_3 gives index 2, which is not less than 2, so it is
     * skipped.
     */
    private void onDialImageClick(View v) {
        if (dialDataList.isEmpty()) {
            presenter.syncGarveBex();
        }

        int index = -1;
        switch (v.getId()) {
            case R.id.iv_1:
                index = 0;
                break;
            case R.id.iv_2:
                index = 1;
                break;
            case R.id.iv_3:
                index = 2;
                break;
        }
        if (index >= 0 && index < dialDataList.size()) {
            DialData dialData = dialDataList.get(index);
            DialSender.getInstance().sendDial(getBaseActivity(), dialData, new GarveBexSetting(dialData, false));
        }
    }

    public void loadDeviceState() {
        // The battery event is read before applyDeviceState because the title view draws from both
        // the battery and device events.
        batteryEvent = getBaseActivity().getApp().getBatteryEvent();//获取电量相关数据
        deviceEvent = getBaseActivity().getApp().getDeviceEvent();
        updateItemVisibility(deviceEvent);
        // Passing true lets a connected, complete device start the key-1 firmware check; the
        // event-bus path passes false.
        applyDeviceState(deviceEvent, true);
        binding.garveBexItem.setShowImage(dialDataList);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("MainDeviceFragment onResume()");
        // Runs on every resume, so the screen picks up changes made on other screens.
        loadDeviceState();
        refreshSettingViews();
    }

    public final void applyDeviceState(ChangesDeviceEvent event, boolean defaultState) {
        // The event is cached before the binding check, so it is kept even when there is no view
        // to update.
        deviceEvent = event;
        if (binding == null) {
            return;
        }
        binding.devTitle.deviceView.updateDevice(deviceEvent, batteryEvent);
        if (deviceEvent != null) {
            int state = deviceEvent.getBleStatus().getState();
            switch (state) {
                // State 3 with incomplete firmware shows the badge. Otherwise a key-1 check starts
                // only from loadDeviceState and only when no check is pending.
                case 3:
                    if (binding == null) {
                        return;
                    }
                    if (!deviceEvent.getBleBase().isFirmwareComplete()) {
                        binding.firmwareUpgradeItem.setPoint(true);
                    } else {
                        if (defaultState && andTypeKey == -1) {
                            performAction(1);
                        }
                    }
                    return;
                // State -2 clears all device data and brings back the default item set. Any other
                // state only updates the title.
                case -2:
                    resetDeviceState();
                    updateItemVisibility(null);
                    break;
            }
        }
    }

    public final void resetDeviceState() {
        // The list is cleared in place, then handed to the view so the shown images empty as well;
        // the config, the dial bean and devicePre are reset with it.
        dialDataList.clear();
        if (binding != null) {
            binding.garveBexItem.setShowImage(dialDataList);
            binding.firmwareUpgradeItem.setPoint(false);
        }
        getBaseActivity().getAppConfig().clearDeviceData();
        device_GarveBexBean.clear();
        devicePre = "";
    }

    public final void updateItemVisibility(ChangesDeviceEvent event) {
        if (binding == null) {
            return;
        }
        // With no event, a fixed default set is shown: Bluetooth call, ECG, weather, address book
        // and NFC are hidden, and the rest are visible.
        if (event == null) {
            binding.notificationsItem.setVisibility(View.VISIBLE);
            binding.findDeviceItem.setVisibility(View.VISIBLE);
            binding.sedentaryItem.setVisibility(View.VISIBLE);
            binding.drinkItem.setVisibility(View.VISIBLE);
            binding.notifyModeItem.setVisibility(View.VISIBLE);
            binding.handBrightItem.setVisibility(View.VISIBLE);
            binding.brightTimeItem.setVisibility(View.VISIBLE);
            binding.notDisturbItem.setVisibility(View.VISIBLE);
            binding.firmwareUpgradeItem.setVisibility(View.VISIBLE);
            binding.bluetoothCallItem.setVisibility(View.GONE);
            binding.cameraItem.setVisibility(View.VISIBLE);
            binding.autoHeartItem.setVisibility(View.VISIBLE);
            binding.ecgItem.setVisibility(View.GONE);
            binding.weatherItem.setVisibility(View.GONE);
            binding.notifyAlarmItem.setVisibility(View.VISIBLE);
            binding.garveBexItem.setVisibility(View.VISIBLE);
            binding.addressBlockItem.setVisibility(View.GONE);
            binding.nfcItem.setVisibility(View.GONE);
        } else {
            DevicePlatform devicePlatform = event.getDevicePlatform();

            binding.cameraItem.setVisibility(devicePlatform.isCamera() ? View.VISIBLE : View.GONE);
            binding.notificationsItem.setVisibility(devicePlatform.isNotifications() ? View.VISIBLE : View.GONE);
            binding.findDeviceItem.setVisibility(devicePlatform.isFindDevice() ? View.VISIBLE : View.GONE);
            binding.sedentaryItem.setVisibility(devicePlatform.isSedentary() ? View.VISIBLE : View.GONE);
            binding.drinkItem.setVisibility(devicePlatform.isDrink() ? View.VISIBLE : View.GONE);
            binding.notifyModeItem.setVisibility(devicePlatform.isNotifyMode() ? View.VISIBLE : View.GONE);
            binding.handBrightItem.setVisibility(devicePlatform.isHandBright() ? View.VISIBLE : View.GONE);
            binding.brightTimeItem.setVisibility(devicePlatform.isBrightTime() ? View.VISIBLE : View.GONE);
            binding.notDisturbItem.setVisibility(devicePlatform.isNotDisturb() ? View.VISIBLE : View.GONE);
            binding.firmwareUpgradeItem.setVisibility(devicePlatform.isFirmwareUpgrade() ? View.VISIBLE : View.GONE);
            binding.bluetoothCallItem.setVisibility(devicePlatform.isBluetoothCall() ? View.VISIBLE : View.GONE);
            binding.autoHeartItem.setVisibility(devicePlatform.isAutoHeart() ? View.VISIBLE : View.GONE);
            // ECG is hidden in both branches, whatever the platform reports.
            binding.ecgItem.setVisibility(View.GONE);
            binding.weatherItem.setVisibility(devicePlatform.isWeather() ? View.VISIBLE : View.GONE);
            binding.notifyAlarmItem.setVisibility(devicePlatform.isAlarmClock() ? View.VISIBLE : View.GONE);
            binding.garveBexItem.setVisibility(devicePlatform.isDial() ? View.VISIBLE : View.GONE);
            binding.addressBlockItem.setVisibility(devicePlatform.isAddressBook() ? View.VISIBLE : View.GONE);
            // NFC needs both the platform flag and NFC support on the phone.
            binding.nfcItem.setVisibility(devicePlatform.isNfc() && NfcHelper.isNfcSupported(getBaseActivity()) ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
    public final void refreshSettingViews() {
        // The in-memory bean is replaced by the stored one. The remind model must be a valid index
        // into setMode's items, and setMode must already exist from initViews.
        watchBean = getBaseActivity().getAppConfig().getWatchBean();
        binding.notifyModeItem.setHint((String) setMode.getItems().get(watchBean.getRemindModel()));
        binding.brightTimeItem.setHint(ClockDisplayUtils.formatBrightTime(getBaseActivity(), watchBean.getBrightTime()));
        binding.cameraItem.setCheck(watchBean.isCamera());
        binding.weatherItem.setCheck(watchBean.isWeather());
        // The switch listener is set again on every refresh, and the new one replaces the earlier
        // one.
        binding.cameraItem.setSwitchOnClickListener(v -> onCameraSwitchClick(v));
    }

    private void onCameraSwitchClick(View v) {
        toggleCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-empty values are written. restoreState then reads null for a missing key and
        // keeps its defaults, so the keys here must match the ones read there.
        if (!dialDataList.isEmpty()) {
            outState.putString("WATCH_DIAL_NEW", gson.toJson(dialDataList));
        }
        if (device_GarveBexBean.isHaveData()) {
            outState.putString("WATCH_DIAL_BEAN", gson.toJson(device_GarveBexBean));
        }
        if (!StringUtils.isEmpty(devicePre)) {
            outState.putString("CON_STATE_IMAGE_PATH", devicePre);
        }
        super.onSaveInstanceState(outState);
    }

}
