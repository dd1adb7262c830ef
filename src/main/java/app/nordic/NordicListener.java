/*
 * Handles connection-state callbacks and decoded packets from a Nordic-platform watch, turning
 * them into updates on the adapter's shared device event, stored health records, stored watch
 * settings and app events. onStateChanged moves the connection status through 0, 1, 2 and -1. It
 * unbinds the manager when its address or name is empty or does not match the bound device, and on
 * authentication it hands off to adapter.syncWatchData. In onReceive, the WatchInfo packet sets
 * status 3, keeps the packet in the watchInfo field, pushes the phone's settings and may start a
 * data sync. syncData and onWatchInfoReady both depend on that field. Most history packets are
 * upserted row by row under the device address, and multi-packet lists post their completion event
 * only on the packet whose index equals its max. Sync packets then either advance the sync or
 * finish it through the adapter.
 */
package app.nordic;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import device.protocol.AddressBookResponse;
import device.protocol.AlarmClockList;
import device.protocol.BatteryInfo;
import device.protocol.BleInfoSetting;
import device.protocol.BloodOxygen;
import device.protocol.BloodOxygenPartList;
import device.protocol.BloodPressure;
import device.protocol.BloodPressureList;
import device.protocol.BloodPressureList.BloodPressureRecord;
import device.protocol.BodyTemperature;
import device.protocol.BluetoothInfo;
import device.protocol.BreatheHistory;
import device.protocol.BreatheInfo;
import device.protocol.BreatheStatus;
import device.protocol.BrightTimeList;
import device.protocol.CameraState;
import device.protocol.Command16Packet;
import device.protocol.Command2Packet;
import device.protocol.EcgData;
import device.protocol.EcgDataPacket;
import device.protocol.EcgSetInfo;
import device.protocol.FirmwareCompleteBean;
import device.protocol.HeartRateDataPacket;
import device.protocol.HeartRateInfo;
import device.protocol.MenstrualCycleSetting;
import device.protocol.MusicSetting;
import device.protocol.NordicBean;
import device.protocol.PhoneCallSetting;
import device.protocol.QrCodeAppSetting;
import device.protocol.SleepList;
import device.protocol.SportPartList;
import device.protocol.StepData2;
import device.protocol.StepPartList;
import device.protocol.SyncRequest;
import device.protocol.TemperaturePartList;
import device.protocol.UnitSetting;
import device.protocol.GarveBexInfo;
import device.protocol.WatchInfo;
import device.protocol.WatchSettings;
import device.protocol.WatchSettingsPush;

import app.utils.DateUtils;
import app.utils.Logger;
import app.utils.StringUtils;

import app.sync.DeviceSyncDispatcher;
import app.nordic2.PhoneSettingsSender;

import app.notification.PrefsManager;

import app.steps.IntListConsumer;
import app.steps.IntListHolder;

import ble.BleCommands;

import ble.BleCommand;
import ble.BleState;

import listener.ConnectionListener;

import music.MusicController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugs into the connection layer as a ConnectionListener. It depends on the adapter exposing
 * deviceEvent, nordicManager, bleService and the sync bookkeeping methods used below, so it cannot
 * do useful work without a connected adapter.
 */
public class NordicListener implements ConnectionListener {
    /**
     * Preferences store fetched once in the constructor; every save helper and settings case in
     * onReceive writes through this instance.
     */
    public final PrefsManager settings;
    /**
     * Used only by the EcgPart case, to turn the stored ECG JSON strings back into objects and to
     * serialise them again before saving.
     */
    public final Gson jsonHelper = new Gson();
    /**
     * Shared connection manager: source of the device event that is mutated and re-published, of
     * the Nordic manager used for address checks and unbinding, and of the sync state that
     * syncData consults.
     */
    public final BleConnectManager adapter;

    /**
     * Holds the latest WatchInfo packet. It stays null until the first one arrives, and syncData
     * logs and returns while it is null. onWatchInfoReady reads it without a null check, so any
     * new caller must make sure it has been set.
     */
    public WatchInfo watchInfo;

    /**
     * Takes the adapter from the caller and the preferences from the PrefsManager singleton. No
     * connection work happens until a callback arrives.
     */
    public NordicListener(BleConnectManager adapter) {
        this.adapter = adapter;
        settings = PrefsManager.getInstance();
    }

    /**
     * Maps low-level connection states onto the status code of the shared device event and
     * republishes that event through adapter.onEvent. State 3 is not set here; it comes from the
     * WatchInfo case of onReceive.
     */
    @Override
    public void onStateChanged(BleState state) {
        // Without a device event there is nothing to update or compare against, so every state
        // change is ignored until one exists.
        if (adapter.deviceEvent == null) {
            return;
        }
        BleBase bleBase = adapter.deviceEvent.getBleBase();
        if (bleBase == null) {
            return;
        }
        // Only Nordic devices are handled, so state changes for any other bound device leave the
        // event and the manager untouched.
        if (!bleBase.isNordicDevice()) {
            return;
        }
        // Read once before the switch, so all three checks in a case compare the same snapshot of
        // the manager's address and name with the bound device's address.
        String address = adapter.nordicManager.getAddress();
        String name = adapter.nordicManager.getName();


        switch (state) {
            // Unbinds with reason code 5 but does not change the status itself; status -1 is
            // published only from the Unbind case.
            case Disconnect: {
                adapter.nordicManager.unbind(5);
                break;
            }
            // Any of the three checks failing unbinds with code 6 and returns before publishing.
            // For example, if the manager reports one address and bleBase holds a different one,
            // the connection is dropped and status 0 is never set.
            case Connecting: {
                if (StringUtils.isEmpty(address)) {
                    adapter.nordicManager.unbind(6);
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    adapter.nordicManager.unbind(6);
                    return;
                }
                if (!address.equals(bleBase.getAddress())) {
                    adapter.nordicManager.unbind(6);
                    return;
                }
                // Status 0 marks a connection in progress; the same deviceEvent object is mutated
                // and sent again for each step.
                adapter.deviceEvent.getBleStatus().setState(0);
                adapter.onEvent(adapter.deviceEvent);
                break;
            }
            // Uses the same three checks as Connecting, but with unbind code 7, so a mismatched
            // device is dropped at whichever step first notices it.
            case Connected: {
                if (StringUtils.isEmpty(address)) {
                    adapter.nordicManager.unbind(7);
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    adapter.nordicManager.unbind(7);
                    return;
                }
                if (!address.equals(bleBase.getAddress())) {
                    adapter.nordicManager.unbind(7);
                    return;
                }

                adapter.deviceEvent.getBleStatus().setState(1);
                // Copies the manager's name into bleBase so listeners of status 1 see the name of
                // the device actually connected; the name check above guarantees it is non-empty
                // here.
                adapter.deviceEvent.getBleBase().setName(adapter.nordicManager.getName());
                adapter.onEvent(adapter.deviceEvent);
                break;
            }
            // Uses the same checks again with code 8; status 2 means the services were found but
            // the watch has not yet reported its info.
            case ServicesDiscovered: {
                if (StringUtils.isEmpty(address)) {
                    adapter.nordicManager.unbind(8);
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    adapter.nordicManager.unbind(8);
                    return;
                }
                if (!address.equals(bleBase.getAddress())) {
                    adapter.nordicManager.unbind(8);
                    return;
                }
                adapter.deviceEvent.getBleStatus().setState(2);
                adapter.onEvent(adapter.deviceEvent);
                break;

            }
            // Unlike the earlier states, no address check runs here, and the status is left
            // unchanged; the adapter's sync path takes over.
            case Authenticated: {
                adapter.syncWatchData();
                break;
            }
            // Status -1 is published after an unbind, so listeners can tell an unbound device
            // apart from one that is still connecting (0).
            case Unbind: {
                adapter.deviceEvent.getBleStatus().setState(-1);
                adapter.onEvent(adapter.deviceEvent);
                break;
            }
        }
    }

    /**
     * Sync steps reach the Sync case of onReceive.
     */
    @Override
    public void onSyncState(SyncRequest syncRequest) {
        // A sync request passes through the same guards as every other packet, so it is dropped
        // when there is no device event, no bleBase or an empty address.
        onReceive(syncRequest);
    }

    /**
     * Dispatches each decoded packet by its type. Packets typed BleCommand.NordicBean are ignored.
     * Every other packet needs a device event with a non-empty address, and that address is the
     * key for every record written below.
     */
    @Override
    public void onReceive(NordicBean nordicBean) {
        if (adapter.deviceEvent == null) {
            return;
        }
        // The base NordicBean type is skipped before any casting, so only concrete packet types
        // reach the switch, where each case casts to its own class.
        if (nordicBean.getType() != BleCommand.NordicBean) {

            BleBase bleBase = adapter.deviceEvent.getBleBase();
            if (bleBase == null) {
                return;
            }
            String address = bleBase.getAddress();
            if (StringUtils.isEmpty(address)) {
                return;
            }
            // Logs max and index for every packet so multi-packet batches can be followed; for
            // single packets these values are simply whatever the bean holds.
            Logger.debug("onReceive nordicBean:" + nordicBean.getType().name() + "  max:" + nordicBean.getMax() + "  index" + nordicBean.getIndex());

            switch (nordicBean.getType()) {
                // The completion flag is written to bleBase before onFirmwareComplete runs. If
                // firmware is complete but no WatchInfo has arrived yet, syncData logs and
                // returns, so no sync starts from this packet.
                case FirmwareComplete: {
                    FirmwareCompleteBean firmwareCompleteBean = (FirmwareCompleteBean) nordicBean;
                    adapter.deviceEvent.getBleBase().setFirmwareComplete(firmwareCompleteBean.isComplete());
                    onFirmwareComplete(firmwareCompleteBean);
                }
                break;
                case WatchInfo: {
                    // The packet is kept in a field because onWatchInfoReady and syncData read it
                    // later. Until the first WatchInfo arrives the field is null and syncData
                    // refuses to run.
                    watchInfo = (WatchInfo) nordicBean;
                    // Firmware version, platform and the device-platform setup are applied before
                    // status 3 is published, so listeners reacting to status 3 already see them.
                    adapter.deviceEvent.getBleBase().setFirmwareVersionInfo(watchInfo.getFirmwareVersion());
                    adapter.deviceEvent.getBleBase().setFirmwarePlatform(watchInfo.getFirmwarePlatform());
                    adapter.deviceEvent.getDevicePlatform().initPlatformNordic(watchInfo);
                    adapter.deviceEvent.getBleStatus().setState(3);
                    adapter.onEvent(adapter.deviceEvent);
                    // The settings the phone keeps (time, user, alarms...) go to the watch now.
                    PhoneSettingsSender.getInstance().applySettings(watchInfo);
                    // The sync starts here only when the adapter reports this sync type as
                    // inactive for the feature bit; otherwise the packet just records the info and
                    // leaves starting the sync to other code.
                    if (!adapter.isSyncTypeActive(watchInfo.isFeatureBit3())) {
                        onWatchInfoReady();
                    }
                }break;
                // A full settings snapshot from the watch. Each save helper converts one device
                // bean and writes it to preferences, and each of them dereferences its argument,
                // so every getter here is expected to return a non-null bean. Only this case also
                // saves alarm clocks and runs the pair-setting sync.
                case WatchSetting: {
                    WatchSettings settingBean = (WatchSettings) nordicBean;
                    saveAlarmClocks(settingBean.getClockBeans());
                    saveSedentary(settingBean.getSedentaryBean());
                    saveNoDisturbing(settingBean.getNoDisturbingBean());
                    saveAutoHeart(settingBean.getAutoHeartBean());
                    saveDrinking(settingBean.getDrinkingBean());
                    saveWatchSetting(settingBean.getRemindModelBean(),settingBean.getPhoneSettingBean());
                    saveHandBright(settingBean.getHandBrightBean());

                    // The units come from the phone's stored preferences, not from the packet, and
                    // are sent along with the pair-setting sync.
                    UnitSystem unitDistanceEnum = settings.getUnitMeasure();
                    UnitSystem unitTemp = settings.getUnitTemp();
                    DeviceSyncDispatcher.syncPairSetting(adapter.bleService, adapter.deviceEvent, unitDistanceEnum, unitTemp);

                    OtherEvent otherEvent = new OtherEvent(OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE);
                    // toUserBean copies the watch's user fields onto the stored user and does not
                    // save it itself; the result only travels on the event.
                    UserBean userBean =toUserBean(settingBean.getUserBean());
                    otherEvent.setUserBean(userBean);
                    EventUtils.post(otherEvent);

                }
                break;
                // The bright-time entries are stored as they arrive, as a list of strings, with no
                // conversion.
                case BrightTimeList: {
                    BrightTimeList bean = (BrightTimeList) nordicBean;
                    saveBrightTimeList(bean.getBrightTimes());
                }
                break;
                // A watch-initiated change: it runs the same conversions as WatchSetting except
                // alarm clocks and the pair-setting sync, and it posts STATE_WATCH_SETTING_CHANGE
                // instead of the sync-change state so listeners can tell the two apart.
                case WatchSettingPush: {
                    WatchSettingsPush settingBean = (WatchSettingsPush) nordicBean;
                    saveSedentary(settingBean.getSedentaryBean());
                    saveNoDisturbing(settingBean.getNoDisturbingBean());
                    saveAutoHeart(settingBean.getAutoHeartBean());
                    saveDrinking(settingBean.getDrinkingBean());
                    saveWatchSetting(settingBean.getRemindModelBean(),settingBean.getPhoneSettingBean());
                    saveHandBright(settingBean.getHandBrightBean());
                    OtherEvent otherEvent = new OtherEvent(OtherEvent.STATE_WATCH_SETTING_CHANGE);
                    UserBean userBean =toUserBean(settingBean.getUserBean());
                    otherEvent.setUserBean(userBean);
                    EventUtils.post(otherEvent);
                }
                break;
                // Performs the same field-by-field conversion as saveAlarmClocks, keeping the
                // watch's order, then notifies listeners. An empty list saves a ClockBean with no
                // clocks.
                case AlarmClock:
                    ArrayList<NordicClockBean> clockList = ((AlarmClockList) nordicBean).getClocks();
                    ArrayList<ClockBean.clock> clockBeans = new ArrayList<>();
                    for(NordicClockBean clockBean:clockList){
                        ClockBean.clock clock = new ClockBean.clock();
                        clock.setClockCheck(clockBean.isClockCheck());
                        clock.setClockLabel(clockBean.getClockLabel());
                        clock.setHours(clockBean.getHours());
                        clock.setMinutes(clockBean.getMinutes());
                        clock.setWeeks(clockBean.getWeeks());
                        clockBeans.add(clock);
                    }
                    ClockBean clockBean = new ClockBean();
                    clockBean.setClocks(clockBeans);
                    settings.saveWatchClock(clockBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_ALARM_CLOCK_CHANGE));
                    break;
                // Battery data is published through adapter.onEvent like connection status, not
                // through EventUtils.post, so it reaches the adapter's own event path.
                case Battery:
                    BatteryInfo batteryInfo = (BatteryInfo) nordicBean;
                    BatteryEvent batteryEvent = new BatteryEvent();
                    batteryEvent.setBattery(batteryInfo.getLevel());
                    batteryEvent.setBatteryLevel(batteryInfo.getLevelGrade());
                    batteryEvent.setBatteryState(batteryInfo.getStatus());
                    batteryEvent.setLowPower(batteryInfo.isLowBattery());
                    adapter.onEvent(batteryEvent);
                    break;
                // The open flag decides which of the two find-phone events is posted; the watch
                // can start and stop the search.
                case FindPhone:
                    Command2Packet findPhone = (Command2Packet) nordicBean;
                    if (findPhone.isOpen()) {
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_ON));
                    } else {
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_FIND_PHONE_OFF));
                    }
                    break;
                case Camera:
                    CameraState cameraSetting = (CameraState) nordicBean;
                    // Mode 0 closes the camera, 1 opens it and 2 takes a picture; any other mode
                    // posts nothing.
                    switch (cameraSetting.getCameraMode()) {
                        case 0:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_OFF));
                            break;
                        case 1:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_ON));
                            break;
                        case 2:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_CAMERA_TAKE));
                            break;
                    }
                    break;
                case GarveBex:
                    //读表盘
                    GarveBexInfo dialInfo = (GarveBexInfo) nordicBean;
                    // The dial info is stamped with the bound device's address before it is saved,
                    // tying the stored dial to this watch.
                    GarveBexBean garveBexBean = new GarveBexBean(dialInfo);
                    garveBexBean.setAddress(adapter.deviceEvent.getBleBase().getAddress());
                    settings.saveGarveBex(garveBexBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_GET_DIAL_SUCCESS));
                    break;
                case Unit:
                    UnitSetting unitSetting = (UnitSetting) nordicBean;
                    // Only a successful unit change posts an event; a failed one is dropped with
                    // no notice.
                    if (unitSetting.isSuccess()) {
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_UNIT));
                    }
                    break;
                case Step: {
                    StepData2 stepData2 = (StepData2) nordicBean;
                    // The day-total row is looked up by the calendar day of the packet timestamp,
                    // so later Step packets on the same day overwrite that row rather than adding
                    // new ones, while the stored date moves to the newest timestamp.
                    StepBean stepBean = WatchStepDB.getDayStepFirst(address, DateUtils.toDayDate(stepData2.getTimestamp()));
                    if (stepBean == null) {
                        stepBean = new StepBean();
                    }
                    stepBean.setAddress(address);
                    stepBean.setWatchDate(stepData2.getTimestamp());
                    stepBean.setWatchStep(stepData2.getSteps());
                    stepBean.setWatchDistance(stepData2.getDistance());
                    stepBean.setWatchCalorie(stepData2.getCalories());
                    stepBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP));
                }
                break;

                case StepPart: {
                    // Device-reset handling runs before any part is stored, so parts from this
                    // packet are checked against the state left after that call.
                    WatchStepDB.checkDeviceReset(address);
                    StepPartList stepPartList = (StepPartList) nordicBean;
                    List<StepPartList.StepPartData> resArray = stepPartList.getStepParts();
                    if (!resArray.isEmpty()) {
                        for (StepPartList.StepPartData stepPart : resArray) {
                            // Parts are matched on their exact timestamp, unlike the day-level key
                            // of the Step case, so each interval keeps its own row and a resent
                            // interval replaces its earlier values.
                            StepPartBean stepPartBean = WatchStepDB.getStepPartFirst(address, stepPart.getTimestamp());
                            if (stepPartBean == null) {
                                stepPartBean = new StepPartBean();
                            }
                            stepPartBean.setAddress(address);
                            stepPartBean.setWatchDate(stepPart.getTimestamp());
                            stepPartBean.setWatchStep(stepPart.getSteps());
                            stepPartBean.setWatchDistance(stepPart.getDistance());
                            stepPartBean.setWatchCalorie(stepPart.getCalories());
                            stepPartBean.saveToDate();
                        }
                    }
                    // Only the last packet of a batch posts the event. With max 3, packets 1 and 2
                    // save silently and packet 3 saves and posts. The event is posted even if that
                    // last packet carried no parts.
                    if (stepPartList.getMax() == stepPartList.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_STEP_PART));
                    }
                }
                break;

                case HeartRate: {
                    HeartRateInfo heartRateInfo = (HeartRateInfo) nordicBean;
                    // A single live reading is upserted under the address and its timestamp, and
                    // listeners are notified immediately, unlike the part lists, which notify once
                    // per batch.
                    HeartRateBean heartRateBean = WatchHeartDB.getDayHeartRate(address, heartRateInfo.getTimestamp());

                    if (null == heartRateBean) {
                        heartRateBean = new HeartRateBean();
                    }

                    heartRateBean.setAddress(address);
                    heartRateBean.setWatchHeartRate(heartRateInfo.getHeartRate());
                    heartRateBean.setWatchDate(heartRateInfo.getTimestamp());

                    heartRateBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART));

                }
                break;

                // Batch heart-rate history: each item goes through the same upsert as a single
                // reading, with one event when index equals max.
                case HeartRatePart: {
                    HeartRateDataPacket stepData = (HeartRateDataPacket) nordicBean;
                    List<HeartRateDataPacket.HeartRatePartItem> resArray = stepData.getParts();
                    if (!resArray.isEmpty()) {
                        for (HeartRateDataPacket.HeartRatePartItem hrData : resArray) {
                            HeartRateBean heartRateBean = WatchHeartDB.getDayHeartRate(address, hrData.getTimestamp());
                            if (null == heartRateBean) {
                                heartRateBean = new HeartRateBean();
                            }
                            heartRateBean.setAddress(address);
                            heartRateBean.setWatchHeartRate(hrData.getHeartRate());
                            heartRateBean.setWatchDate(hrData.getTimestamp());
                            heartRateBean.saveToDate();
                        }
                    }
                    if (stepData.getMax() == stepData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_HEART_PART));
                    }
                }
                break;
                case Sleep: {
                    SleepList sleepList = (SleepList) nordicBean;
                    List<SleepList.SleepSegment> resArray = sleepList.getSegments();
                    if (!resArray.isEmpty()) {
                        for (SleepList.SleepSegment sleep : resArray) {
                            // Each segment stores a sleep mode starting at its timestamp; a
                            // segment with a timestamp already stored overwrites that row's mode.
                            SleepBean sleepBean = WatchSleepDB.getFirstSleepOfTime(address, sleep.getTimestamp());
                            if (sleepBean == null) {
                                sleepBean = new SleepBean();
                            }
                            sleepBean.setAddress(address);
                            sleepBean.setWatchSleepMode(sleep.getType());
                            sleepBean.setWatchDate(sleep.getTimestamp());
                            sleepBean.saveToDate();
                        }
                    }
                    if (sleepList.getMax() == sleepList.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SLEEP_PART));
                    }
                }
                break;

                case BP: {
                    BloodPressure bloodData = (BloodPressure) nordicBean;
                    // Both values must be positive to be stored, and otherwise no event is posted;
                    // a reading of 120 over 0 is discarded entirely.
                    if (bloodData.getSystolic() > 0 && bloodData.getDiastolic() > 0) {
                        BPBean bpBean = WatchBpDB.getDayBP(address, bloodData.getTimestamp());

                        if (bpBean == null) {
                            bpBean = new BPBean();
                        }
                        bpBean.setAddress(address);
                        bpBean.setWatchHp(bloodData.getSystolic());
                        bpBean.setWatchLp(bloodData.getDiastolic());
                        bpBean.setWatchDate(bloodData.getTimestamp());
                        bpBean.saveToDate();
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP));
                    }
                }
                break;

                case BpPart: {
                    BloodPressureList stepData = (BloodPressureList) nordicBean;
                    List<BloodPressureRecord> resArray = stepData.getRecords();

                    if (!resArray.isEmpty()) {
                        for (BloodPressureRecord bpData : resArray) {
                            // Invalid records are skipped one by one, but the batch-complete event
                            // still fires on the last packet even if every record in it was
                            // skipped.
                            if (bpData.getSystolic() > 0 && bpData.getDiastolic() > 0) {

                                // Records in this list carry their time through getTime instead of
                                // getTimestamp, but it is used in the same way, both as the lookup
                                // key and as the stored date.
                                BPBean bpBean = WatchBpDB.getDayBP(address, bpData.getTime());

                                if (null == bpBean) {
                                    bpBean = new BPBean();
                                }

                                bpBean.setAddress(address);
                                bpBean.setWatchHp(bpData.getSystolic());
                                bpBean.setWatchLp(bpData.getDiastolic());
                                bpBean.setWatchDate(bpData.getTime());
                                bpBean.saveToDate();
                            }
                        }
                    }
                    if (stepData.getMax() == stepData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BP_PART));
                    }
                }
                break;

                case BO: {
                    BloodOxygen bloodOxygen = (BloodOxygen) nordicBean;
                    // Returning here leaves onReceive, which is equivalent to break because
                    // nothing follows the switch; a zero or negative oxygen value stores nothing
                    // and posts nothing.
                    if (bloodOxygen.getOxygen() <= 0) return;

                    BOBean bandBean = WatchBoDB.getDayBO(address, bloodOxygen.getTimestamp());
                    if (null == bandBean) {
                        bandBean = new BOBean();
                    }
                    bandBean.setAddress(address);
                    bandBean.setWatchBO(bloodOxygen.getOxygen());
                    bandBean.setWatchDate(bloodOxygen.getTimestamp());
                    bandBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO));
                }
                break;

                case BoPart: {
                    BloodOxygenPartList stepData = (BloodOxygenPartList) nordicBean;
                    List<BloodOxygenPartList.BloodOxygenPart> resArray = stepData.getParts();
                    if (!resArray.isEmpty()) {
                        for (BloodOxygenPartList.BloodOxygenPart boData : resArray) {
                            // A non-positive oxygen value skips just that record, while the rest
                            // of the list and the completion event are unaffected.
                            if (boData.getOxygen() <= 0) continue;
                            BOBean wearBandBean = WatchBoDB.getDayBO(address, boData.getTimestamp());
                            if (wearBandBean == null) {
                                wearBandBean = new BOBean();
                            }
                            wearBandBean.setAddress(address);
                            wearBandBean.setWatchBO(boData.getOxygen());
                            wearBandBean.setWatchDate(boData.getTimestamp());
                            wearBandBean.saveToDate();
                        }
                    }
                    if (stepData.getMax() == stepData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BO_PART));
                    }
                }
                break;
                case SportPart: {
                    SportPartList portData = (SportPartList) nordicBean;
                    List<SportPartList.SportRecord> resArray = portData.getRecords();
                    if (!resArray.isEmpty()) {
                        // The device type is computed once per packet and used both in the lookup
                        // key and on every saved row.
                        int mType = adapter.getDeviceType(adapter.deviceEvent);
                        for (SportPartList.SportRecord portBandBean : resArray) {
                            // The key combines address, timestamp, sport mode and device type, so
                            // two records with the same timestamp but different modes stay as
                            // separate rows.
                            SportBean sportBean = WatchSportDB.getDaySportByModelType(address, portBandBean.getTimestamp(), portBandBean.getSportMode(), mType);

                            if (null == sportBean) {
                                sportBean = new SportBean();
                            }

                            sportBean.setAddress(address);
                            sportBean.setDevicesType(mType);
                            sportBean.setWatchDate(portBandBean.getTimestamp());
                            sportBean.setDataText(portBandBean.getDataText());
                            sportBean.setDistance(portBandBean.getDistance());
                            sportBean.setSportMode(portBandBean.getSportMode());
                            sportBean.setSportTime(portBandBean.getSportTime());
                            sportBean.setCalorie(portBandBean.getCalorie());
                            sportBean.setStep(portBandBean.getStep());
                            sportBean.setmCurrentSpeed(portBandBean.getCurrentSpeed());

                            sportBean.setMaxCurrentSpeed(portBandBean.getMaxSpeed());
                            sportBean.setMinCurrentSpeed(portBandBean.getMinSpeed());
                            sportBean.setAveCurrentSpeed(portBandBean.getAveSpeed());

                            sportBean.setMaxHeartRate(portBandBean.getMaxHeartRate());
                            sportBean.setMinHeartRate(portBandBean.getMinHeartRate());
                            sportBean.setAveHeartRate(portBandBean.getAveHeartRate());

                            sportBean.setMaxBp(portBandBean.getMaxBp());
                            sportBean.setMinBp(portBandBean.getMinBp());
                            sportBean.setAveBp(portBandBean.getAveBp());
                            sportBean.saveToDate();
                        }
                    }
                    if (portData.getMax() == portData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SPORT_PART));
                    }
                }
                break;
                case Temp: {
                    BodyTemperature temperature = (BodyTemperature) nordicBean;

                    // A single temperature reading is upserted under address and timestamp, and
                    // the notice goes out at once.
                    TempBean tempBean = WatchTempDB.getDayTemp(address, temperature.getTimestamp());

                    if (tempBean == null) {
                        tempBean = new TempBean();
                    }
                    tempBean.setAddress(address);
                    tempBean.setWatchTemp(temperature.getTemperature());
                    tempBean.setWatchDate(temperature.getTimestamp());
                    tempBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP));
                }
                break;

                case TempPart: {
                    TemperaturePartList temperatureData = (TemperaturePartList) nordicBean;
                    List<TemperaturePartList.TemperatureRecord> resArray = temperatureData.getRecords();
                    if (!resArray.isEmpty()) {
                        for (TemperaturePartList.TemperatureRecord wearBandBean : resArray) {
                            // Each history record uses the same upsert as a single reading, and
                            // the batch event follows the same index-equals-max rule.
                            TempBean tempBean = WatchTempDB.getDayTemp(address, wearBandBean.getTimestamp());
                            if (tempBean == null) {
                                tempBean = new TempBean();
                            }

                            tempBean.setAddress(address);
                            tempBean.setWatchTemp(wearBandBean.getTemperature());
                            tempBean.setWatchDate(wearBandBean.getTimestamp());
                            tempBean.saveToDate();
                        }
                    }
                    if (temperatureData.getMax() == temperatureData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_TEMP_PART));
                    }
                }
                break;

                case Breathe: {
                    BreatheStatus breatheStatus = (BreatheStatus) nordicBean;
                    // A single breathe session is stored with its duration under its timestamp,
                    // replacing any row already stored there.
                    BreatheBean breatheBean = WatchBreatheDB.getDayBreathe(address, breatheStatus.getTimestamp());
                    if (breatheBean == null) {
                        breatheBean = new BreatheBean();
                    }
                    breatheBean.setAddress(address);
                    breatheBean.setBreatheTime(breatheStatus.getBreatheTime());
                    breatheBean.setWatchDate(breatheStatus.getTimestamp());
                    breatheBean.saveToDate();
                    EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BREATH));
                }
                break;

                case BreathePart: {
                    BreatheHistory portData = (BreatheHistory) nordicBean;
                    List<BreatheHistory.BreatheRecord> resArray = portData.getRecords();

                    if (!resArray.isEmpty()) {
                        for (BreatheHistory.BreatheRecord wearBandBean : resArray) {
                            // Each history record is upserted like a single session, with one
                            // batch event on the last packet.
                            BreatheBean breatheBean = WatchBreatheDB.getDayBreathe(address, wearBandBean.getTimestamp());

                            if (breatheBean == null) {
                                breatheBean = new BreatheBean();
                            }

                            breatheBean.setAddress(address);
                            breatheBean.setBreatheTime(wearBandBean.getBreatheTime());
                            breatheBean.setWatchDate(wearBandBean.getTimestamp());
                            breatheBean.saveToDate();
                        }
                    }
                    if (portData.getMax() == portData.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_BREATH_PART));
                    }
                }
                break;

                case BreatheInfo:
                    // Stores the breathing reminder setting: the enabled flag plus one hour and
                    // minute entry per segment, kept in the watch's order, then notifies
                    // listeners.
                    BreatheInfo breatheInfo = (BreatheInfo) nordicBean;
                    BreatheSetBean breatheSetBean = new BreatheSetBean();
                    breatheSetBean.setCheck(breatheInfo.isEnabled());
                    List<BreatheSetBean.Data> breathList = new ArrayList<>();
                    for (BreatheInfo.BreatheSegment segment : breatheInfo.getSegments()){
                        BreatheSetBean.Data data = new BreatheSetBean.Data();
                        data.setHour(segment.getHour());
                        data.setMinute(segment.getMinute());
                        breathList.add(data);
                    }
                    breatheSetBean.setList(breathList);
                    settings.saveBreatheSet(breatheSetBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_BREATHE_INFO_CHANGE));
                    break;

                case EcgPart: {
                    EcgDataPacket ecgPacket = (EcgDataPacket) nordicBean;
                    // An ECG recording may arrive over several packets that share one timestamp.
                    // The existing row for that timestamp is loaded so each packet adds to the
                    // stored sample lists instead of starting over.
                    EcgBean ecgBean = WatchEcgDB.getEcgToDate(address, ecgPacket.getTimestamp());
                    IntListHolder holder  = null;
                    IntListConsumer consumer = null;

                    if (ecgBean != null) {
                        // Gson returns null for a null JSON string, so a row without stored data
                        // leaves holder or consumer null, and the checks below then create fresh
                        // ones.
                        holder = jsonHelper.fromJson(ecgBean.getEcgDataJson(), IntListHolder.class);
                        consumer = jsonHelper.fromJson(ecgBean.getEcgHrDataJson(), IntListConsumer.class);
                    }

                    if (ecgBean == null)
                        ecgBean = new EcgBean();
                    if (holder == null)
                        holder = new IntListHolder();
                    if (consumer == null)
                        consumer = new IntListConsumer();

                    ecgBean.setAddress(address);
                    ecgBean.setAvgHr(ecgPacket.getAvgHr());

                    // The ECG samples go through setInts and the heart-rate values through
                    // consumeInts, and both objects are serialised back into the row's two JSON
                    // columns.
                    holder.setInts(ecgPacket.getEcgData());
                    consumer.consumeInts(ecgPacket.getHrData());

                    ecgBean.setEcgDataJson(jsonHelper.toJson(holder));
                    ecgBean.setEcgHrDataJson(jsonHelper.toJson(consumer));

                    ecgBean.setMaxHr(ecgPacket.getMaxHr());
                    ecgBean.setMinHr(ecgPacket.getMinHr());
                    ecgBean.setWatchDate(ecgPacket.getTimestamp());
                    // Speed, gain, rate and dimension are written as fixed constants for every
                    // stored recording, rather than taken from the packet as in the EcgSetInfo
                    // case.
                    ecgBean.setEcgSpeed(25);
                    ecgBean.setEcgGain(10);
                    ecgBean.setEcgRate(0);
                    ecgBean.setEcgDimension(0);
                    ecgBean.saveToDate();
                    // The completion event is posted only when the last packet of the recording
                    // has been saved, following the index-equals-max rule.
                    if (ecgPacket.getMax() == ecgPacket.getIndex()) {
                        EventUtils.post(new MySqlEvent(MySqlEvent.STATE_ECG_PATE));
                    }
                }
                break;

                case Ecg: {
                    // Live ECG is not stored: heart rate and samples go straight out in an event
                    // of kind 3 for on-screen display.
                    EcgData ecgData2 = (EcgData) nordicBean;
                    EcgEvent ecgEvent = new EcgEvent(3);
                    ecgEvent.setEcgHeartRate(ecgData2.getHeartRate());
                    ecgEvent.setEcgList(ecgData2.getEcgSamples());
                    EventUtils.post(ecgEvent);
                }
                break;
                case EcgSetInfo: {
                    // The watch's ECG display parameters are forwarded as an event of kind 0 and
                    // are not saved.
                    EcgSetInfo ecgSetInfo = (EcgSetInfo) nordicBean;
                    EcgEvent event = new EcgEvent(0);
                    event.setEcgSpeed(ecgSetInfo.getSpeed());
                    event.setEcgDimension(ecgSetInfo.getDimension());
                    event.setEcgRate(ecgSetInfo.getRate());
                    event.setEcgGain(ecgSetInfo.getGain());
                    EventUtils.post(event);
                }
                break;
                case EcgSet: {
                    Command16Packet ecgSet = (Command16Packet) nordicBean;
                    // The result of an ECG setting command is reported as event kind 1 on success
                    // or 2 on failure.
                    if (ecgSet.isSuccess()) {
                        EventUtils.post(new EcgEvent(1));
                    } else {
                        EventUtils.post(new EcgEvent(2));
                    }
                }
                break;
                case AddressBookPush: {
                    AddressBookResponse bean =(AddressBookResponse) nordicBean;
                    OtherEvent event = new OtherEvent(OtherEvent.STATE_PUSH_ADDRESS_BOOK);
                    event.setIndex(bean.getCount());
                    // The event carries the index of the contact the watch has just stored.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }
                break;

                case Music: {
                    MusicSetting music = (MusicSetting) nordicBean;
                    // Actions 1 to 6 map to play, pause, previous, next, volume up and volume down
                    // on the service's context; any other action is ignored.
                    switch (music.getAction()) {
                        case 1:
                            MusicController.play(adapter.bleService);
                            break;
                        case 2:
                            MusicController.pause(adapter.bleService);
                            break;
                        case 3:
                            MusicController.previous(adapter.bleService);
                            break;
                        case 4:
                            MusicController.next(adapter.bleService);
                            break;
                        case 5:
                            MusicController.volumeUp(adapter.bleService);
                            break;
                        case 6:
                            MusicController.volumeDown(adapter.bleService);
                            break;
                    }
                }
                break;

                case BlePhoneCall: {
                    PhoneCallSetting blePhoneCallSetting = (PhoneCallSetting) nordicBean;
                    // Call states 0, 1 and 2 map to hang up, answer and mute events; other values
                    // post nothing.
                    switch (blePhoneCallSetting.getCallState()) {
                        case 0:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_HANGUP));
                            break;
                        case 1:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_ANSWER));
                            break;
                        case 2:
                            EventUtils.post(new OtherEvent(OtherEvent.STATE_PHONE_CALL_MUTE));
                            break;
                    }
                }
                break;

                case QrCodeAppList: {
                    QrCodeAppSetting qrCodeAppList = (QrCodeAppSetting) nordicBean;
                    QrAppListBean qrAppListBean = new QrAppListBean();
                    // The enabled flag picks the stored layout: when true, shown and pushed app
                    // ids go into separate card and pay lists, otherwise all ids go into a single
                    // list. The threshold is stored as the maximum byte length in both cases.
                    boolean typeSort = qrCodeAppList.isEnabled();
                    qrAppListBean.setTypeSort(typeSort);
                    qrAppListBean.setMaxBytesLen(qrCodeAppList.getThreshold());
                    if (typeSort) {
                        qrAppListBean.setCardList(qrCodeAppList.getShownAppIds());
                        qrAppListBean.setPayList(qrCodeAppList.getPushAppIds());
                    } else {
                        qrAppListBean.setList(qrCodeAppList.getAppIds());
                    }
                    settings.saveQrAppList(qrAppListBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE));
                }
                break;

                case MenstrualCycle:
                    // Copies the cycle settings field by field into the app bean, including the
                    // start date, period and cycle lengths, the reminder lead days and the
                    // reminder time, then saves it and notifies listeners.
                    MenstrualCycleSetting menstrualCycleSetting = (MenstrualCycleSetting) nordicBean;
                    MenstrualBean menstrualBean = new MenstrualBean();
                    menstrualBean.setEnable(menstrualCycleSetting.isEnabled());
                    menstrualBean.setStartYear(menstrualCycleSetting.getYear());
                    menstrualBean.setStartMonth(menstrualCycleSetting.getMonth());
                    menstrualBean.setStartDay(menstrualCycleSetting.getDay());
                    menstrualBean.setContinuousDay(menstrualCycleSetting.getPeriodDays());
                    menstrualBean.setCycle(menstrualCycleSetting.getCycleDays());
                    menstrualBean.setMenBefRemindDay(menstrualCycleSetting.getMenstrualRemindDays());
                    menstrualBean.setOvuBefRemindDay(menstrualCycleSetting.getOvulationRemindDays());
                    menstrualBean.setRemindHour(menstrualCycleSetting.getRemindHour());
                    menstrualBean.setRemindMinute(menstrualCycleSetting.getRemindMinute());
                    settings.saveMenstrual(menstrualBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE));
                    break;
                case BTInfo:
                    // The watch's Bluetooth companion info, with connection flag, chip type, MAC
                    // and name, is saved and then announced.
                    BluetoothInfo btInfo = (BluetoothInfo) nordicBean;
                    BtInfoBean btInfoBean = new  BtInfoBean();
                    btInfoBean.setBtConnect(btInfo.isConnected());
                    btInfoBean.setTypeIc(btInfo.getDeviceType());
                    btInfoBean.setMacAddress(btInfo.getMacAddress());
                    btInfoBean.setName(btInfo.getDeviceName());
                    settings.saveBtInfo(btInfoBean);
                    EventUtils.post(new OtherEvent(OtherEvent.STATE_BT_INFO_BACK));
                    break;
                case SetBleInfo:
                    // Reports whether the BLE info setting ended up enabled; the flag is passed on
                    // as the event result and not stored.
                    BleInfoSetting bt = (BleInfoSetting) nordicBean;
                    OtherEvent bleSetting = new OtherEvent(OtherEvent.STATE_SET_BLE_INFO_BACK);
                    bleSetting.setResult(bt.isEnabled());
                    EventUtils.post(bleSetting);
                    break;
                case Sync:
                    SyncRequest syncRequest = (SyncRequest) nordicBean;
                    // A start index of 1 continues the sync up to the end index; any other start
                    // index ends it. For example, start 1 and end 5 calls sendSyncEvent(5), while
                    // start 2 calls finishSync.
                    if (syncRequest.getStartIndex() == 1) {
                        adapter.sendSyncEvent(syncRequest.getEndIndex());
                    } else {
                        adapter.finishSync();
                    }
                    break;
            }
        }

    }


    /**
     * Starts from the stored user, so fields the watch does not send keep their stored values.
     * Sex, age, step goal, weight in kg and height in cm are overwritten. Nothing is saved here,
     * and settings.getUser must return a non-null user.
     */
    public final UserBean toUserBean(NordicUserBean nordicUserBean){
        UserBean userBean = settings.getUser();
        userBean.setSex(nordicUserBean.getSex());
        userBean.setAge(nordicUserBean.getAge());
        userBean.setStep_goal(nordicUserBean.getStep_goal());
        userBean.setWeight(nordicUserBean.getWeight_kg());
        userBean.setHeight(nordicUserBean.getHeight_cm());
        return userBean;
    }


    /**
     * Precondition: watchInfo is non-null. The only caller in this class assigns it just before
     * calling. Platform 3 gets the platform command instead of a data sync, and every other
     * platform goes straight to syncData.
     */
    public void onWatchInfoReady(){
        if (watchInfo.getFirmwarePlatform() == 3){
            BleCommands.sendPlatformCommand();
        }  else {
            syncData();
        }
    }




    /**
     * A complete firmware starts syncData, which still requires watchInfo and no sync in progress.
     * An incomplete firmware posts an event and starts no sync.
     */
    public final void onFirmwareComplete(FirmwareCompleteBean firmwareCompleteBean) {
        if (firmwareCompleteBean.isComplete()) {
            syncData();
        } else {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_FIRMWARE_NOT_COMPLETE));
        }
    }

    /**
     * Passes the bright-time strings unchanged to preferences.
     */
    public final void saveBrightTimeList(ArrayList<String> list){
        settings.saveBrightTimeList(list);
    }

    /**
     * Replaces the stored clock set with the given list, converted in order. An empty list stores
     * a ClockBean with no clocks, and a null list throws.
     */
    public final void saveAlarmClocks(List<NordicClockBean> nordicClockBeans) {
        ArrayList<ClockBean.clock> clockList = new ArrayList<>();
        for (NordicClockBean nordicClockBean :nordicClockBeans){
            ClockBean.clock clock = new ClockBean.clock();
            clock.setClockCheck(nordicClockBean.isClockCheck());
            clock.setClockLabel(nordicClockBean.getClockLabel());
            clock.setHours(nordicClockBean.getHours());
            clock.setMinutes(nordicClockBean.getMinutes());
            clock.setWeeks(nordicClockBean.getWeeks());
            clockList.add(clock);
        }
        ClockBean clockBean = new ClockBean();
        clockBean.setClocks(clockList);
        settings.saveWatchClock(clockBean);
    }


    /**
     * Copies the do-not-disturb enabled flag and its start and end time into the app bean and
     * saves it; the bean must not be null.
     */
    public final void  saveNoDisturbing(NordicNoDisturbingBean bean){
        NoDisturbingBean noDisturbingBean = new NoDisturbingBean();
        noDisturbingBean.setCheck(bean.isCheck());
        noDisturbingBean.setStartHours(bean.getStartHours());
        noDisturbingBean.setStartMinutes(bean.getStartMinutes());
        noDisturbingBean.setEndHours(bean.getEndHours());
        noDisturbingBean.setEndMinutes(bean.getEndMinutes());
        settings.saveWatchNoDisturbing(noDisturbingBean);
    }

    /**
     * Copies the drinking reminder window, its interval and its weekday setting, then saves them.
     */
    public final void saveDrinking(NordicDrinkingBean bean){
        DrinkingBean drinkingBean = new DrinkingBean();
        drinkingBean.setCheck(bean.isCheck());
        drinkingBean.setEndHours(bean.getEndHours());
        drinkingBean.setEndMinutes(bean.getEndMinutes());
        drinkingBean.setStartHours(bean.getStartHours());
        drinkingBean.setStartMinutes(bean.getStartMinutes());
        drinkingBean.setTimeInterval(bean.getTimeInterval());
        drinkingBean.setWeeks(bean.getWeeks());
        settings.saveWatchDrinking(drinkingBean);
    }

    /**
     * Copies the raise-to-wake flag, whether a time window is supported, and the window's start
     * and end, then saves them.
     */
    public final void saveHandBright(NordicHandBrightBean bean){
        HandBrightBean handBrightBean = new HandBrightBean();
        handBrightBean.setCheck(bean.isCheck());
        handBrightBean.setSupportTime(bean.isSupportTime());
        handBrightBean.setStartHours(bean.getStartHours());
        handBrightBean.setStartMinutes(bean.getStartMinutes());
        handBrightBean.setEndHours(bean.getEndHours());
        handBrightBean.setEndMinutes(bean.getEndMinutes());
        settings.saveWatchHandBright(handBrightBean);
    }

    /**
     * The field names differ between the two beans: start and end hours and minutes go to start_h,
     * end_h, start_m and end_m, and the time interval becomes time.
     */
    public final void saveAutoHeart(NordicAutoHeartBean autoHeartBean){
        AutoHeartBean bean = new AutoHeartBean();
        bean.setCheck(autoHeartBean.isCheck());
        bean.setStart_h(autoHeartBean.getStartHours());
        bean.setEnd_h(autoHeartBean.getEndHours());
        bean.setStart_m(autoHeartBean.getStartMinutes());
        bean.setEnd_m(autoHeartBean.getEndMinutes());
        bean.setTime(autoHeartBean.getTimeInterval());
        settings.saveAutoHeart(bean);
    }

    /**
     * Only whole hours are copied for the sedentary window, together with the step and time
     * thresholds and the weekday setting.
     */
    public final void saveSedentary(NordicSedentaryBean bean) {
        SedentaryBean sedentaryBean = new SedentaryBean();
        sedentaryBean.setCheck(bean.isCheck());
        sedentaryBean.setEndHours(bean.getEndHours());
        sedentaryBean.setStartHours(bean.getStartHours());
        sedentaryBean.setWarnStep(bean.getWarnStep());
        sedentaryBean.setWarnTime(bean.getWarnTime());
        sedentaryBean.setWeeks(bean.getWeeks());
        settings.saveWatchSedentary(sedentaryBean);

    }

    /**
     * Reads the stored watch bean, changes three fields and writes it back, so its other fields
     * keep their stored values. The remind model comes from the first bean, and bright time and
     * time unit from the second.
     */
    public final void saveWatchSetting(NordicRemindModelBean remindModelBean,NordicPhoneSettingBean bean){
        WatchBean watch = settings.getWatch();

        watch.setRemindModel(remindModelBean.getModel());
        watch.setBrightTime(bean.getBrightTime());
        watch.setTimeUnit(bean.getTimeUnit());
        settings.saveWatch(watch);
    }

    /**
     * Starts a data sync for the current watch. It refuses to run without watchInfo or while a
     * sync is already running, and sends extra data only for watches with feature bit 6 when the
     * adapter's sync data type is 1.
     */
    public final void syncData() {
        if (adapter == null || watchInfo == null) {
            Logger.error("MyNordicListener  syncData()  adapter == null || watchInfoBean == null");
            return;
        }
        // This check lets both WatchInfo and FirmwareComplete call syncData without starting two
        // syncs; the second call logs and returns.
        if (adapter.isSyncing()) {
            Logger.error("MyNordicListener  syncData() 正在同步数据");
            return;
        }
        // The adapter is marked as syncing before the start command is sent, so any call that
        // arrives while the command is going out is turned away by the check above.
        adapter.startSync();
        BleCommands.startSync(watchInfo);

        // Both conditions must hold: a watch without bit 6, or a sync data type other than 1, gets
        // only the standard sync command.
        if (watchInfo.isFeatureBit6()) {
            if (adapter.getSyncDataType() == 1) {
                BleCommands.syncExtraData();
            }
        }
    }
}
