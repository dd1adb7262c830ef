/*
 * Holds process-wide switches and blacklists for the Bluetooth and firmware-update stacks, then
 * starts those stacks in a fixed order from init. Callers set flags and lists on the singleton
 * before init, because init reads them at call time. Storage, adapter, screen and bond helpers
 * always start. The wearable manager starts only when bleEnabled, the RtkCore and RtkDfu libraries
 * only when dfuEnabled, and the device parameters are stored last.
 */
package app.notification;

import android.content.Context;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

import app.dfu.DfuParams;
import app.config.FilterHelper;
import app.wearable.MtkDeviceHead;
import app.wearable.WearableManager;
import bluetooth.BluetoothAdapterHelper;
import screen.ScreenMonitor;

/**
 * DFU SDK 配置管理类
 * 负责SDK初始化和参数配置
 */
public class DfuSdkConfig {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    public static volatile DfuSdkConfig instance;
    
    // 配置标志
    public boolean debugEnabled = false;
    public boolean bleEnabled = true;
    public boolean dfuEnabled = true;
    
    /**
     * Empty arrays by default, so init hands over an empty list rather than null when no setter
     * was called.
     */
    public String[] bleBlackList = new String[0];
    public String[] dfuBlackList = new String[0];

    public static DfuSdkConfig getInstance() {
        if (instance == null) {
            synchronized (DfuSdkConfig.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the monitor.
                if (instance == null) {
                    instance = new DfuSdkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK配置
     * 
     * @param context 应用上下文
     * @param projectName 项目名称
     * @param aesKey AES密钥
     * @param otaType OTA类型
     */
    public void init(Context context, String projectName, String aesKey, int otaType) {
        // 初始化PrefsManager
        PrefsManager.getInstance().initSharedPrefs(context);
        // The Bluetooth helpers look up their system services through the application context.
        BluetoothAdapterHelper.getInstance().init(context);
        ScreenMonitor.getInstance().init(context);
        BondManager.getInstance().init(context);

        // 初始化设备管理器
        if (bleEnabled) {
            // The BLE blacklist is passed on right after the manager starts; a later
            // setBleBlackList call is not passed on unless init runs again.
            WearableManager.getInstance().init(context);
            MtkDeviceHead.setUuids(bleBlackList);
        }

        // 初始化DFU库
        if (dfuEnabled) {
            // The DFU blacklist is set on FilterHelper before RtkCore and RtkDfu are initialized.
            FilterHelper.setBlackList(dfuBlackList);
            initRtk(context);
        }

        // 配置设备参数
        configureDevice(context, projectName, aesKey, otaType);
    }

    /**
     * 配置设备参数
     */
    public final void configureDevice(Context context, String projectName, String aesKey, int otaType) {
        // Runs whether or not DFU is enabled, so otaType, projectName and aesKey are always stored
        // in the DfuParams object for this context.
        DfuParams instance = DfuParams.getInstance(context);
        instance.setOtaType(otaType);
        instance.setProjectName(projectName);
        instance.setAesKey(aesKey);
    }

    /**
     * 初始化Realtek DFU库
     */
    public final void initRtk(Context context) {
        // debugEnabled drives both the SDK debug switch and log printing, so it must be set before
        // init; RtkCore is initialized before RtkDfu.
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(debugEnabled)
                .printLog(debugEnabled)
                .logTag("dfuRtl")
                .build();
        RtkCore.initialize(context, rtkConfigure);
        RtkDfu.initialize(context, debugEnabled);
    }

    /**
     * 启用/禁用BLE功能
     */
    public DfuSdkConfig setBleEnabled(boolean enabled) {
        this.bleEnabled = enabled;
        // Returns the static instance field rather than this, so chaining reaches this object only
        // when it is the one made by getInstance().
        return instance;
    }

    /**
     * 启用/禁用DFU功能
     */
    public DfuSdkConfig setDfuEnabled(boolean enabled) {
        this.dfuEnabled = enabled;
        return instance;
    }

    /**
     * 设置BLE黑名单
     */
    public DfuSdkConfig setBleBlackList(String[] blackList) {
        this.bleBlackList = blackList;
        return instance;
    }

    /**
     * 设置DFU黑名单
     */
    public DfuSdkConfig setDfuBlackList(String[] blackList) {
        this.dfuBlackList = blackList;
        return instance;
    }

    public boolean isBleEnabled() {
        return bleEnabled;
    }

    public boolean isDfuEnabled() {
        return dfuEnabled;
    }
}
