/*
 * Runs the Bluetooth LE device service in the app's main process, creating the shared managers,
 * the SMS observer and the location lookup. onStartCommand first reports the current connection
 * status through sendState, then handles the intent's action. The event-bus handlers store the
 * latest ChangesDeviceEvent in deviceEvent, which weather, statistics, registration and sync calls
 * all read. Weather runs as a chain: syncWeather asks for a location, and the callback calls
 * fetchWeather and reportCustomerStats. On each sync event, registerDevice also reports the device
 * to the server.
 */
package com.rd.rdbluetooth.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.bean.event.SyncDataEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.DeviceRegisterReq;
import com.rd.rdhttp.bean.http.device.DeviceRegisterRes;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdmap.location.RDMapLocation;

import app.utils.Logger;
import app.utils.AppNameUtil;
import app.utils.StringUtils;

import app.sync.DeviceSyncDispatcher;
import sync.DeviceSyncTask;

import app.nordic.BleConnectManager;

import status.StatusNotifier;

import app.notification.PrefsManager;
import app.notification.BondManager;

import java.util.ArrayList;
import java.util.Locale;

import json.JsonHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import location.QuickLocator;
import location.LocationCallback;

import service.ServiceManager;

import firmware.FirmwareVersion;
import firmware.FirmwareVersionParser;

import bluetooth.BluetoothAdapterHelper;

import request.NfcCardRequester;

import app.http.HttpCallback;

import lang.LanguageUtils;

/**
 * Service managing the connection state and data sync of the bound Bluetooth LE device.
 */

public class BluetoothLeService extends Service {

    /**
     * In any process other than the main one, onCreate returns before any field is set, so every
     * field below stays null there.
     */
    public PrefsManager deviceManager;  // Bound device and cached data
    public BluetoothAdapterHelper bluetoothHelper;
    public ServiceManager serviceManager;
    /**
     * Assigned only in onEvent(EventBean); methods that need the device return early or skip their
     * work while it is null.
     */
    public ChangesDeviceEvent deviceEvent;  // Latest device state event
    public BleConnectManager connectManager;  // Device connection manager

    public QuickLocator weatherRequester;  // Location lookup for weather
    public WeatherNowReq weatherRequest;  // Current weather information request

    public CustomerStatisticsBean customerStats;  // Customer statistics for device

    public DeviceSyncTask deviceSyncTask;  // Handles syncing operations
    public StatusNotifier statusNotifier;  // Notifies device status changes
    public SmsContentObserver smsObserver;  // Observes SMS content changes

    /**
     * Creation order matters: the event-bus registration at the end can deliver sticky events at
     * once, and the handlers use the managers, the sync task and the locator built before it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Only initialize in main process
        if (!AppNameUtil.isMainProcess(this)) {
            Logger.verbose("BluetoothLeService onCreate 非主进程执行！");
            return;
        }
        Logger.verbose("BluetoothLeService onCreate");
        deviceManager = PrefsManager.getInstance();
        bluetoothHelper = BluetoothAdapterHelper.getInstance();
        statusNotifier = new StatusNotifier(this);

        serviceManager = ServiceManager.getInstance();
        serviceManager.start(this);

        connectManager = BleConnectManager.getInstance();
        connectManager.init(this);
        // Built after connectManager.init so the sync task receives an initialized manager.
        deviceSyncTask = new DeviceSyncTask(this, connectManager);

        smsObserver = new SmsContentObserver(BluetoothLeService.this);
        // locationListener is an instance field initializer, so it is already set when onCreate
        // runs.
        weatherRequester = new QuickLocator(BluetoothLeService.this, locationListener);
        EventUtils.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without an action, or a null intent, gets no status update and no action
        // handling.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Logger.error("onStartCommand:" + intent.getAction());
        // Get bound devices, check device connected status
        BleBase device = deviceManager.getBindingDevice();
        if (device != null) {
            ChangesDeviceEvent deviceEvent = this.deviceEvent;
            if (deviceEvent != null) {
                // Reuses the event handler to recompute status from the stored device event; with
                // no stored event, code 3 is sent instead.
                onEvent(deviceEvent);
            } else {
                // Waiting for device connect
                sendState(3);
            }
        } else {
            sendState(1);
        }
        // Code 9 is sent on every start command that has an action, after the connection status;
        // it is also sent on MySqlEvent.STATE_STEP.
        sendState(9);
        // Handle action
        switch (intent.getAction()) {
            // Make sure the notification listener is running
            case "CONNECT_ACTION_START":
                AppNotificationListenerService.ensureCollectorRunning(this);
                AppNotificationListenerService.startListenerService(this);
                break;
            // Unbind device
            case "CONNECT_ACTION_UNBINDING":
                // The sync is dispatched before unbinding, while connectManager still holds the
                // current device.
                DeviceSyncDispatcher.syncNordicOnlyZ(this, deviceEvent);
                connectManager.unbindCurrentDevice();
                break;
            // Sync weather data
            case "CONNECT_ACTION_WEATHER_SYNC":
                syncWeather();
                break;
            case "CONNECT_ACTION_SET_SUSPEND_REC":
                // Defaults to false when the extra is absent.
                boolean type = intent.getBooleanExtra("CONNECT_DATA_BASE", false);
                connectManager.reportState(type);
                break;
            // Connect to specific device
            case "CONNECT_ACTION_CONNECT":
                BleBase connectDevice = intent.getParcelableExtra("CONNECT_DATA_BASE");
                connectManager.connect(connectDevice);
                break;
            // Refresh SMS monitoring after a permission change
            case "SMS_PERMISSION_CHANGE":
                // registerObserver also re-queries the newest unread SMS and updates the tracked
                // id.
                connectManager.mtkManager.syncSms();
                smsObserver.registerObserver();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Initiates weather data synchronization.
     */
    public final void syncWeather() {
        // Asynchronous: results arrive through locationListener, which then fetches weather and
        // reports statistics.
        weatherRequester.requestLocation();
    }

    /**
     * Callback to handle location updates.
     */
    public final LocationCallback locationListener = this::onLocationReceived;

    /**
     * Handles received location updates.
     */
    private void onLocationReceived(RDMapLocation location) {
        // Both calls receive the same location; each checks deviceEvent on its own.
        fetchWeather(location);
        reportCustomerStats(location);
    }

    /**
     * Fetches weather information based on the current location.
     * If weather data needs to be updated (older than 3 hours), makes a new request.
     */
    public final void fetchWeather(RDMapLocation location) {
        Logger.error("QuickLocation getWeather()");
        WatchBean weatherWatch = deviceManager.getWatch();
        // Nothing happens unless the stored device event exists and both its platform and the
        // saved watch settings report weather support.
        if (deviceEvent != null && deviceEvent.getDevicePlatform().isWeather()
                && weatherWatch.isWeather()) {
            WeatherNowRes weatherNow = deviceManager.getWeatherNow();
            if (weatherRequest == null) {
                weatherRequest = new WeatherNowReq();
            }
            String language = Locale.getDefault().getLanguage();
            Logger.error("QuickLocation getWeather() WeatherNowRes:"
                    + new JsonHelper().toJson(weatherNow));
            long cur = System.currentTimeMillis();
            // Example: data updated two hours ago gives 7,200,000 ms, at most 10,800,000, so
            // cached data is sent when the language also matches. A negative difference, such as a
            // timestamp later than the clock, forces a new request.
            long timeDiff = cur - weatherNow.getUpdated();
            // Skip request if data is still valid (at most 3 hours old)
            if (timeDiff >= 0 && timeDiff <= 10800000L
                    && weatherRequest.getLang().equals(language)) {
                DeviceSyncDispatcher.syncWeather(BluetoothLeService.this, deviceEvent, weatherNow);
                Logger.error("QuickLocation getWeather() setWeather()");
                return;
            }

            // Prepare and send weather request
            weatherRequest.setLocation(location.getLongitude() + "," + location.getLatitude());
            weatherRequest.setLang(language);
            weatherRequest.setMac(deviceEvent.getBleBase().getAddress());
            FirmwareVersion firmwareVersion = FirmwareVersionParser
                    .parse(deviceEvent.getBleBase().getFirmwareVersionInfo());
            // Without a parsed firmware version or a non-empty firmware type, no request is sent.
            // The fields already set stay on the reused request object.
            if (firmwareVersion == null) {
                return;
            }
            String project = firmwareVersion.getFirmwareType();
            if (StringUtils.isEmpty(project)) {
                return;
            }
            weatherRequest.setProject(project);
            new NfcCardRequester().getWeatherNow(weatherRequest, new HttpCallback<Response<ArrayList<WeatherData>>>() {
                @Override
                public void onFail(FailBean failBean) {
                    // On a network failure, previously cached weather is sent if it has any
                    // entries.
                    WeatherNowRes weatherNow = deviceManager.getWeatherNow();
                    if (weatherNow.getData().size() > 0) {
                        DeviceSyncDispatcher.syncWeather(BluetoothLeService.this, deviceEvent, weatherNow);
                    }
                }

                @Override
                public void onSuccess(Response<ArrayList<WeatherData>> response) {
                    // A null response, null data or a non-OK code gets the same cached-data
                    // fallback as a failure.
                    if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                        WeatherNowRes weatherNow = deviceManager.getWeatherNow();
                        if (weatherNow.getData().size() > 0) {
                            DeviceSyncDispatcher.syncWeather(BluetoothLeService.this, deviceEvent, weatherNow);
                        }
                        return;
                    }
                    WeatherNowRes weatherData = new WeatherNowRes();
                    // An empty result list leaves the cache unchanged and sends nothing to the
                    // device.
                    if (response.getData().size() > 0) {
                        weatherData.setData(response.getData());
                        DeviceSyncDispatcher.syncWeather(BluetoothLeService.this, deviceEvent, weatherData);
                        // The timestamp is set after dispatch but before saving, so the cache age
                        // counts from when the response arrived.
                        weatherData.setUpdated(System.currentTimeMillis());
                        deviceManager.saveWeatherNow(weatherData);
                    }
                }

            });

            // Runs right after the request is queued, not after the response arrives.
            Logger.error("QuickLocation getWeather() postAsynJson():"
                    + new JsonHelper().toJson(weatherRequest));
        }
    }

    /**
     * Collects and reports customer statistics based on location data.
     */
    public final void reportCustomerStats(RDMapLocation location) {
        // Reports at most once per pair of device address and firmware info. Example: stored stats
        // for address A with model M and a connected device A with model M return early. A device
        // B, or firmware M2, builds a fresh bean and posts it.
        if (deviceEvent != null) {
            BleBase bleBase = deviceEvent.getBleBase();
            if (bleBase == null) {
                return;
            }
            FirmwareVersion firmwareVersionObj = FirmwareVersionParser
                    .parse(bleBase.getFirmwareVersionInfo());
            if (firmwareVersionObj == null) {
                return;
            }
            String model = firmwareVersionObj.getFirmwareVersionInfo();
            customerStats = deviceManager.getCustomerStatistics();
            if (customerStats.getMac().equals("")
                    || customerStats.getFirmwareType().equals("")
                    || !bleBase.getAddress().equals(customerStats.getMac())
                    || !customerStats.getFirmwareType().equals(model)) {
                customerStats = new CustomerStatisticsBean(bleBase.getAddress(), model);
            } else {
                return;
            }

            customerStats.setLang(LanguageUtils.getLanguage());
            customerStats.setCountryCode(location.getAdCode());
            customerStats.setCountry(location.getCountryName());
            customerStats.setCityName(location.getCityName());
            customerStats.setCityCode(location.getCityCode());
            customerStats.setLang(Locale.getDefault().getLanguage());
            customerStats.setBle(bleBase.getName());
            // Stats are saved only on an OK response. After a failure nothing is stored, so the
            // next location update posts again.
            new NfcCardRequester().postCustomerStatistics(customerStats, new HttpCallback<Response<String>>() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && response.getCode() == ErrorCode.Ok.getCode()
                            && customerStats != null) {
                        deviceManager.saveCustomerStatistics(customerStats);
                    }
                }

                @Override
                public void onFail(FailBean failBean) {

                }
            });
        }
    }

    /**
     * Passes a device status code to the status notifier.
     */
    public final void sendState(int code) {
        // Any exception from the notifier is caught and printed, so a status update never breaks
        // the event or command handler that sent it.
        try {
            statusNotifier.postState(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the connected device's mac address with the server if not yet registered.
     */
    public final void registerDevice() {
        // Skipped when the address is empty, is already recorded as registered, or has no parsed
        // non-empty firmware info. On an OK response, the address returned by the server is
        // recorded.
        if (deviceEvent != null) {
            BleBase bleBase = deviceEvent.getBleBase();
            if (bleBase == null) {
                return;
            }
            String mac = bleBase.getAddress();
            if (StringUtils.isEmpty(mac)) {
                return;
            }
            if (deviceManager.isZfbDeviceRegistered(mac)) {
                Logger.debug("zfbDeviceRegister() mac地址已激活:" + mac);
                return;
            }
            FirmwareVersion firmwareVersionObj = FirmwareVersionParser
                    .parse(bleBase.getFirmwareVersionInfo());
            if (firmwareVersionObj == null) {
                return;
            }
            String firmwareVersionInfo = firmwareVersionObj.getFirmwareVersionInfo();
            if (StringUtils.isEmpty(firmwareVersionInfo)) {
                return;
            }
            DeviceRegisterReq request = new DeviceRegisterReq();
            request.setMac(mac);
            request.setFirmwareVersion(firmwareVersionInfo);
            new NfcCardRequester().registerDevice(request,new HttpCallback<Response<DeviceRegisterRes>>(){

                @Override
                public void onSuccess(Response<DeviceRegisterRes> response) {
                    if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                        DeviceRegisterRes data = response.getData();
                        if (data != null) {
                            String mac = data.getMac();
                            // Records the address from the server response, not the one sent in
                            // the request.
                            deviceManager.addZfbDevice(mac);
                        }

                    }
                }

                @Override
                public void onFail(FailBean failBean) {

                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service only supports being started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops event handlers from running against components released below.
        EventUtils.unregister(this);
        serviceManager.stop();
        weatherRequester.release();
        deviceSyncTask.release();
        smsObserver.reset();
        connectManager.release();
        Logger.verbose("BluetoothLeService onDestroy");
    }

    /**
     * Sticky, so the last STATE_STEP event posted before registration is delivered at once and
     * sends code 9.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MySqlEvent event) {
        if (event.getState() == MySqlEvent.STATE_STEP) {
            sendState(9);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent) {
            // The event is stored before the switch, so states with no case still replace
            // deviceEvent.
            deviceEvent = (ChangesDeviceEvent) eventBean;
            int state = deviceEvent.getBleStatus().getState();
            // State 0 sends 4 and state 2 sends 6. State -2 sends 1. State -1 sends 2 when the
            // adapter is off, otherwise 1 or 3 depending on whether a device is bound. Any other
            // state sends nothing.
            switch (state) {
                case 0:
                    sendState(4);
                    break;
                case -1:
                    if (!bluetoothHelper.isBluetoothEnabled()) {
                        sendState(2);
                    } else {
                        BleBase device = deviceManager.getBindingDevice();
                        if (device == null) {
                            sendState(1);
                        } else {
                            sendState(3);
                        }
                    }
                    break;
                case -2:
                    sendState(1);
                    break;
                case 2:
                    sendState(6);
                    break;
            }
        } else if (eventBean instanceof SyncDataEvent) {
            int state = ((SyncDataEvent) eventBean).getState();
            switch (state) {
                // Sync states 1 and 2 both report status 7 and start a weather sync and device
                // registration; other states are ignored.
                case 1:
                case 2:
                    sendState(7);
                    syncWeather();
                    registerDevice();
                    break;
                default:
                    break;
            }
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent event = (OtherEvent) eventBean;
            // Every OtherEvent is passed to the connection manager before this service's own
            // handling below.
            connectManager.onOtherEvent(event);
            int state = event.getState();
            switch (state) {
                case OtherEvent.STATE_CHANGE_BLUETOOTH_OFF:
                    sendState(2);
                    break;
                case OtherEvent.STATE_CHANGE_BLUETOOTH_ON:
                    BleBase device = deviceManager.getBindingDevice();
                    if (device != null) {
                        sendState(3);
                    } else {
                        sendState(1);
                    }
                    break;
                case OtherEvent.STATE_PHONE_CALL_HANGUP:
                    deviceSyncTask.onAppOpen(this);
                    break;
                case OtherEvent.STATE_PHONE_CALL_ANSWER:
                    deviceSyncTask.onAppClose(this);
                    break;
                case OtherEvent.STATE_PHONE_CALL_MUTE:
                    deviceSyncTask.onAuthorizedFail();
                    break;
                case OtherEvent.STATE_TIME_CHANGED:
                    DeviceSyncDispatcher.syncDeviceReset(this, deviceEvent);
                    break;
                case OtherEvent.STATE_START_SYNC:
                    // Both the sync data type and the sync mode are reset to 0 when a sync starts.
                    connectManager.setSyncDataType(0);
                    connectManager.setSyncMode(0);
                    break;
                case OtherEvent.STATE_BT_INFO_BACK:
                    BondManager bondManager = BondManager.getInstance();
                    bondManager.setBonding(true);
                    break;
                case OtherEvent.STATE_LOCALE_CHANGED:
                    Logger.verbose("BluetoothLeService STATE_LOCALE_CHANGED");
                    // Sends status 10, then pushes phone settings using the stored device event.
                    sendState(10);
                    DeviceSyncDispatcher.syncPhoneSetting(this, deviceEvent);
                    break;
                default:
                    break;
            }
        }
    }
}
