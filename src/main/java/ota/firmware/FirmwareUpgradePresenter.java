/*
 * Runs a firmware upgrade over Bluetooth GATT through the DFU SDK. initFromIntent checks the
 * device and version extras, and prepareFiles picks a bin or zip target and starts the download.
 * onDownloadSuccess then unpacks a zip if needed, and startDfu hands an UpgradeCallback to the
 * GattDfuAdapter. The callback turns SDK state, error and progress events into message codes 0 to
 * 6 on one handler, and handleMessage routes them to connecting, configuring or view updates. Once
 * the config is built in initDfuConfig, checkNeedUpgrade compares the image versions in the bin
 * file with those the device reports, and only changed images are flagged for upgrade.
 */
package ota.firmware;

import android.content.Intent;
import android.os.Message;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.image.wrapper.BinImageWrapper;
import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import base.BaseUpgradePresenter;
import firmware.FirmwareVersion;
import ble.gatt.WeakHandler;
import model.FirmwareItem;
import sync.SyncState;
import ui.FirmwareUpdateView;
import app.utils.FileUtils;
import app.utils.Logger;
import app.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class FirmwareUpgradePresenter extends BaseUpgradePresenter<FirmwareUpdateView, FirmwareUpgradePresenter> {

    /**
     * Read from the adapter in initDfuConfig; parseOldImageVersions returns an empty list and
     * startOta does nothing but log while it is null.
     */
    public OtaDeviceInfo otaDeviceInfo;
    /**
     * Created in startDfu and nulled in onDestroy; connectDevice, initDfuConfig and startOta call
     * it without a check, so they must only run after startDfu.
     */
    public GattDfuAdapter adapter;
    /**
     * Built once in initDfuConfig; while it is non-null, a repeated ready message (what 1) returns
     * early without rebuilding it or re-checking versions.
     */
    public DfuConfig dfuConfig;
    /**
     * Set together with the adapter in startDfu and kept so that onDestroy can clear its weak
     * reference after the adapter is destroyed.
     */
    public UpgradeCallback callback;

    /**
     * Taken from the FM_DOWNLOAD_PATH extra in initFromIntent; prepareFiles decides zip or bin
     * from its suffix, so a path ending in .zip sets isZip.
     */
    public String downloadPath = ""; // 下载路径
    /**
     * Set from the device event in initFromIntent and used both for the GATT connection and as the
     * DfuConfig address.
     */
    public String address; // 连接的设备mac

    /**
     * After prepareFiles this is always the ru_firmware.bin path, even for a zip download, because
     * onDownloadSuccess extracts into it and both the DfuConfig and the version parser read it.
     */
    public String firmwarePath = ""; // bin 文件路径
    /**
     * Set only when the download path ends in .zip, and opened in onDownloadSuccess only while
     * isZip is true.
     */
    public String zipPath = "";      // zip 文件路径
    /**
     * Reset to false on every prepareFiles call, so an earlier zip download does not carry over
     * into the next one.
     */
    public boolean isZip = false;    // 当前下载 URL 是否是 zip (区别于 bin)

    public FirmwareUpgradePresenter(FirmwareUpdateView view) {
        super(view);
    }

    /**
     * callback
     */
    public static class UpgradeCallback extends DfuAdapter.DfuHelperCallback {
        /**
         * Weak, so the callback given to the adapter does not keep the presenter reachable; every
         * handler method checks get() for null and drops the event once the presenter is gone or
         * clearReference has run.
         */
        public final WeakReference<FirmwareUpgradePresenter> activityRef;

        public UpgradeCallback(FirmwareUpgradePresenter activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void clearReference() {
            // Called from onDestroy after the adapter is destroyed, so events that still arrive
            // afterwards are dropped.
            activityRef.clear();
        }

        /**
         * Maps three SDK states to handler messages: 258 to 0 (connect), 527 to 1 (build the
         * config) and 4097 to 2 (connect again); any other state only reaches the superclass.
         */
        @Override
        public void onStateChanged(int newState) {
            super.onStateChanged(newState);
            if (activityRef.get() != null) {
                if (newState == 258) {
                    getConnectHandler(activityRef.get()).sendEmptyMessage(0);
                } else if (newState == 527) {
                    getReadyHandler(activityRef.get()).sendEmptyMessage(1);
                } else if (newState == 4097) {
                    getRetryHandler(activityRef.get()).sendEmptyMessage(2);
                }
            }
        }

        /**
         * Maps process state 258 to message 3 and 260 to message 4, which switch the view to
         * transferring and complete; this 258 comes through a different callback method than the
         * one in onStateChanged and is handled apart from it.
         */
        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            Logger.error("RuFirUpActivity onProcessStateChanged()----->" + state);
            if (activityRef.get() != null) {
                if (state == 258) {
                    getStageHandler(activityRef.get()).sendEmptyMessage(3);
                } else if (state == 260) {
                    getCompleteHandler(activityRef.get()).sendEmptyMessage(4);
                }
            }
        }

        /**
         * Only forwards to the superclass; otaDeviceInfo is read from the adapter in initDfuConfig
         * instead.
         */
        @Override
        public void onTargetInfoChanged(OtaDeviceInfo targetInfo) {
            super.onTargetInfoChanged(targetInfo);
        }

        /**
         * type and code go only to the log; message 5 carries no detail, so the view shows one
         * general error for every failure.
         */
        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            Logger.error("RuFirUpActivity onError type=" + type + " code=" + code);
            if (activityRef.get() != null) {
                getErrorHandler(activityRef.get()).sendEmptyMessage(5);
            }
        }

        /**
         * The message is obtained from the progress handler and sent through the update handler,
         * which return the same handler field; handleMessage receives what 6 with the
         * DfuProgressInfo in obj and casts it back.
         */
        @Override
        public void onProgressChanged(DfuProgressInfo mDfuProgressInfo) {
            super.onProgressChanged(mDfuProgressInfo);
            if (activityRef.get() != null) {
                final Message message = getProgressHandler(activityRef.get()).obtainMessage();
                message.what = 6;
                message.obj = mDfuProgressInfo;
                getUpdateHandler(activityRef.get()).sendMessage(message);
            }
        }
    }

    // 0 ,连接
    public static WeakHandler getConnectHandler(FirmwareUpgradePresenter activity) {
        // All eight of these getters return the same handler field; the number above each is the
        // message what the callback sends through it, and every message ends up in handleMessage.
        return activity.handler;
    }

    // 1 ,初始化配置
    public static WeakHandler getReadyHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 2
    public static WeakHandler getRetryHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 3  传输中
    public static WeakHandler getStageHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 4  传输完成
    public static WeakHandler getCompleteHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 5  出错
    public static WeakHandler getErrorHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 6  传输进度
    public static WeakHandler getProgressHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    // 6
    public static WeakHandler getUpdateHandler(FirmwareUpgradePresenter activity) {
        return activity.handler;
    }

    /**
     * Codes 0 and 2 both connect, 1 builds the config and checks versions, 3 to 5 switch the view
     * state and 6 forwards progress; any other code is ignored after the superclass call.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The SDK's callbacks can still be queued when the screen has gone.
        if (isDetached()) {
            return;
        }
        int what = msg.what;
        if (what == 0) {
            connectDevice();
        } else if (what == 1) {
            initDfuConfig();
        } else if (what == 2) {
            connectDevice();
        } else if (what == 3) {
            view.showTransferring();
        } else if (what == 4) {
            view.showTransferComplete();
        } else if (what == 5) {
            view.showError();
        } else if (what == 6) { // 进度
            DfuProgressInfo mDfuProgressInfo = (DfuProgressInfo) msg.obj;
            view.updateProgress(mDfuProgressInfo);
        }
    }

    /**
     * The screen goes: the link is the device service's again. A destroy hook, so it runs while
     * the view is still attached (release() comes after the view is detached).
     */
    @Override
    public void onDestroy() {
        // Undoes the true set in startDfu before the adapter is torn down, and runs even when no
        // DFU was ever started.
        SyncState.setSyncing(view.getContext(), false);
        // 释放DFU适配器
        if (adapter != null) {
            adapter.disconnect();
            adapter.abort();
            adapter.destroy();
            callback.clearReference();
            adapter = null;
        }
    }

    /**
     * 连接ota设备
     */
    public void connectDevice() {
        // Retries the link up to three times and refreshes the GATT cache; reached from message 0
        // and again from message 2, each time with the address from initFromIntent.
        ConnectParams connectInfo = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3)
                .refreshCache(true)
                .build();
        // adapter must already exist, and it does, because only callbacks registered in startDfu
        // post these messages.
        adapter.connectDevice(connectInfo);
    }

    /**
     * 下载成功
     */
    public void onDownloadSuccess() {
        // Returns quietly when the view is gone, so no extraction or DFU starts.
        if(view == null) return;
        Logger.info("RuFirUpActivity downloadSuccess()!  isZip:" + isZip);
        // A bin download already sits at firmwarePath, so only a zip needs this extraction step
        // before startDfu.
        if (isZip) { // 解压
            try {
                ZipFile zipFile = new ZipFile(zipPath);
                List<FileHeader> fileHeaders = zipFile.getFileHeaders();
                if (fileHeaders.isEmpty()) {
                    Logger.error("RuFirUpActivity Error! zip null！");
                    view.finishWithError();
                    return;
                }
                // Only the first entry is extracted, whatever its name, and written over
                // firmwarePath; a zip holding two images is upgraded from its first header alone.
                FileHeader fi = fileHeaders.get(0);
                InputStream inputStream = zipFile.getInputStream(fi);
                OutputStream outputStream = new FileOutputStream(firmwarePath);
                FileUtils.copyStream(inputStream, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
                view.finishWithError();
                return;
            }
        }
        // Reached for a bin download, or after a zip's first entry has been copied out.
        startDfu();
    }

    /**
     * 获取 bin 文件 (已存在则先删除)
     */
    public final File getFirmwareFile() {
        // Same directory as getZipFile; the fixed name means each call replaces the previous bin
        // before a new download is written.
        File dir = FileUtils.getFirmwareDir(view.getContext());
        File file = new File(dir, "ru_firmware.bin");
        if (!dir.exists()) dir.mkdirs();
        if (file.exists()) file.delete();
        return file;
    }

    /**
     * 获取 zip 文件 (已存在则先删除)
     */
    public final File getZipFile() {
        // The fixed zip name means only one zip download exists at a time, and each call starts it
        // from an empty slot.
        File dir = FileUtils.getFirmwareDir(view.getContext());
        File file = new File(dir, "ru_firmware.zip");
        if (!dir.exists()) dir.mkdirs();
        if (file.exists()) file.delete();
        return file;
    }

    /**
     * 标记本地固件是否有升级需要
     */
    public final void checkNeedUpgrade() {

        // 1.先查看要升级固件的版本
        List<FirmwareItem> newItems = parseNewImageVersions();

        // 2.获取当前固件版本
        List<FirmwareItem> oldItems = parseOldImageVersions();

        // An empty newItems also covers a bin that failed to load or threw a DfuException, so a
        // damaged download shows the latest-version view rather than an error.
        if (newItems.size() == 0) { // 无法读取新固件的版本,不升级
            view.showLatestVersion();

        } else if (oldItems.size() == 0) { // 读取到新固件，本地没有读到旧固件,直接升级
            // -1 has all 32 bits set in two's complement, so as a bitmask every bit is marked;
            // this branch is also taken when otaDeviceInfo is null, and startOta then only logs.
            startOta(-1);

        } else {
            // 两者都读到了

            int flag = 0x0000FFFF;
            // The 0x0000FFFF start value never survives, because newItems is non-empty in this
            // branch and the first pass sets flag to 0 before any bit is set.
            for (int i = 0; i < newItems.size(); i++) {
                if (i == 0) flag = 0x00000000;
                FirmwareItem newItem = newItems.get(i);

                // 版本不同的固件在位图中置位
                if (!hasSameVersion(oldItems, newItem)) {
                    Logger.verbose("RuFirUpActivity 需要升级:" + newItem.getFlashLayoutName() + " " + newItem.getFormatedVersion());
                    // Worked example: images with bit numbers 0 and 2 where only bit 2's version
                    // differs give flag = 1 << 2 = 4, and startOta(4) passes that as the file
                    // indicator.
                    flag |= 1 << newItem.getBitNumber();
                }
            }

            // Zero means every new image found an item on the device with the same name and the
            // same version.
            if (flag == 0) {
                view.showLatestVersion();
            } else {
                startOta(flag);
            }
        }
    }

    /**
     * 开始ota
     */
    public final void startOta(int layout_id) {
        // Both are set in initDfuConfig; if either is null, the upgrade stops after logging, with
        // no view update.
        if (dfuConfig == null || otaDeviceInfo == null) {
            Logger.error("RuFirUpActivity startOta--------------->null");
        } else {
            // The bitmask from checkNeedUpgrade is set as the file indicator just before the
            // procedure starts.
            dfuConfig.setFileIndicator(layout_id);
            adapter.startOtaProcedure(dfuConfig, otaDeviceInfo,true);
        }
    }

    /**
     * 获取要升级的固件相关信息列表。
     * 从本地文件中读取
     */
    public final List<FirmwareItem> parseNewImageVersions() {
        // Stays empty on every failure path below, which checkNeedUpgrade reads as nothing to
        // upgrade.
        List<FirmwareItem> list = new ArrayList<>();
        try {
            // Loads firmwarePath as a bin with the IC check on and the section-size and version
            // checks off.
            final BinInfo mBinInfo = FirmwareLoaderX.loadImageBinInfo(
                    new LoadParams.Builder()
                            .with(view.getContext())
                            .setFilePath(firmwarePath)
                            .setFileSuffix("bin")
                            .setIcCheckEnabled(true)
                            .setSectionSizeCheckEnabled(false)
                            .setVersionCheckEnabled(false)
                            .build());
            if (null == mBinInfo) {// 空
                Logger.error("RuFirUpActivity getNewImageVersion() mBinInfo==null。");
                return list;
            }

            // 提示bin文件错误 (4096 为加载成功)
            if (mBinInfo.status != 4096) {
                Logger.error("RuFirUpActivity getNewImageVersion() LoadFileException.SUCCESS Not!。");
                return list;
            }

            // Only a non-null, empty stream list stops here; a null list passes on to the sub-file
            // checks.
            if (mBinInfo.supportBinInputStreams != null && mBinInfo.supportBinInputStreams.size() <= 0) {
                Logger.error("RuFirUpActivity getNewImageVersion() supportBinInputStreams Null and Empty!");
                return list;
            }

            final List<SubFileInfo> subFinfos = mBinInfo.getSubFileInfos(0);

            if (subFinfos == null) {
                Logger.error("RuFirUpActivity getNewImageVersion() SubFileInfo Null!");
                return list;
            }

            if (subFinfos.isEmpty()) {
                Logger.error("RuFirUpActivity getNewImageVersion() SubFileInfo Empty!");
                return list;
            }

            // fileTypes is indexed by sub-file position i, so a sub-file skipped for a null stream
            // still uses up its index, and the next item takes the following entry's bit number.
            final List<FileTypeInfo> fileTypes = DfuAdapter.getSupportedFileContents(mBinInfo);
            SubFileInfo mSubFileInfo;
            for (int i = 0; i < subFinfos.size(); i++) {
                mSubFileInfo = subFinfos.get(i);

                final BaseBinInputStream binInputStream = mSubFileInfo.getBinInputStream(view.getContext(),
                        mSubFileInfo.icType);
                if (null == binInputStream) continue;
                final BinImageWrapper mWrapper = new BinImageWrapper
                        .Builder()
                        .setOtaVersion(binInputStream.otaVersion)
                        .setImageVersion(mSubFileInfo.version)
                        .setFormatWithBitNumber(mSubFileInfo.icType, mSubFileInfo.wrapperBitNumber())
                        .build();

                FirmwareItem item = new FirmwareItem();
                // A sub-file past the end of fileTypes keeps whatever bit number a new
                // FirmwareItem starts with.
                if (i < fileTypes.size()) {
                    item.setBitNumber(fileTypes.get(i).getBitNumber()); // 配置的bit位
                }
                item.setFlashLayoutName(mWrapper.getFlashLayoutName());
                item.setFormatedVersion(mWrapper.getFormatedVersion());
                list.add(item);

                // Log only; for an image version of 0x1A2B the hex part prints as 0x00001A2B.
                String newV = String.format("0x%08X (新:" + mWrapper.getFormatedVersion() + ")", mWrapper.getImageVersion());
                Logger.error("RuFirUpActivity " + mWrapper.getFlashLayoutName() + "----------------->" + newV);
            }

        } catch (DfuException e) {
            // The list built so far is returned, which is empty if the exception came from the
            // load itself.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取手表fw里当前固件信息列表。
     * 从手表中读取
     */
    public final List<FirmwareItem> parseOldImageVersions() {
        // Device items carry only the layout name and the formatted version; the bit number given
        // to the wrapper is not copied, and hasSameVersion compares only those two fields.
        List<FirmwareItem> list = new ArrayList<>();

        if (otaDeviceInfo == null) {
            Logger.error("RuFirUpActivity getOldImageVersion() mOtaDeviceInfo==null。");
            return list;
        }

        List<ImageVersionInfo> mExisImageVersionInfos = otaDeviceInfo.getExistImageVersionInfos();
        if (null == mExisImageVersionInfos) {
            Logger.error("RuFirUpActivity getOldImageVersion() list==null");
            return list;
        }
        if (mExisImageVersionInfos.isEmpty()) {
            Logger.error("RuFirUpActivity getOldImageVersion() list.isEmpty()");
            return list;
        }
        ImageVersionInfo mImageVersionInfo;
        for (int i = 0; i < mExisImageVersionInfos.size(); i++) {
            mImageVersionInfo = mExisImageVersionInfos.get(i);
            final SocImageWrapper mSocImageWrapper = new SocImageWrapper
                    .Builder()
                    .setDeviceInfo(otaDeviceInfo)
                    .setImageId(mImageVersionInfo.getImageId())
                    .setImageVersion(mImageVersionInfo.getVersion())
                    .setBitNumber(mImageVersionInfo.getBitNumber())
                    .build();
            FirmwareItem item = new FirmwareItem();
            item.setFlashLayoutName(mSocImageWrapper.getFlashLayoutName());
            item.setFormatedVersion(mSocImageWrapper.getFormatedVersion());
            list.add(item);

            String oldV = String.format("0x%08X (旧:" + mSocImageWrapper.getFormatedVersion() + ")", mSocImageWrapper.getImageVersion());
            Logger.error("RuFirUpActivity " + mSocImageWrapper.getFlashLayoutName() + "----------------->" + oldV);
        }
        return list;
    }

    public final void initDfuConfig() {
        // Guards against a second ready message (what 1) rebuilding the config and starting a
        // second version check.
        if (dfuConfig != null) {
            Logger.error("RuFirUpActivity mDfuConfig != null");
            return;
        }
        dfuConfig = new DfuConfig();

        // step: 设置OTA 协议类型
        otaDeviceInfo = adapter.getOtaDeviceInfo();
        // otaDeviceInfo must be read before checkNeedUpgrade, which uses it for the device's
        // versions and for startOta; when it is null, protocol type 0 is used and startOta later
        // refuses to run.
        if (otaDeviceInfo != null) {
            dfuConfig.setProtocolType(otaDeviceInfo.getProtocolType());
        } else {
            dfuConfig.setProtocolType(0);
        }

        // step: 设置 OTA WorkMode
        OtaModeInfo mSelectedOtaModeInfo = adapter.getPriorityWorkMode(0);
        dfuConfig.setOtaWorkMode(mSelectedOtaModeInfo.getWorkmode());


        // step: 设置通道类型
        dfuConfig.setChannelType(0);

        // step: 设置 image 升级路径
        dfuConfig.setFilePath(firmwarePath);

        // step: 设置其余配置信息
        dfuConfig.setAutomaticActiveEnabled(true);
        // The SDK's version check is off because checkNeedUpgrade compares versions itself; the
        // battery check is off as well.
        dfuConfig.setBreakpointResumeEnabled(true);//断点续传
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setBatteryCheckEnabled(false); //电量检查
        dfuConfig.setAddress(address);
        Logger.verbose("RuFirUpActivity mac:" + address);
        // Runs last, so the config, including the file path and address, is complete before
        // startOta uses it.
        checkNeedUpgrade();
    }

    public final void startDfu() {
        bindPresenter(this);
        // Marked as syncing here and cleared again in onDestroy.
        SyncState.setSyncing(view.getContext(), true);

        // 获取SDK连接对象
        adapter = GattDfuAdapter.getInstance(view.getContext());
        // 初始化SDK
        callback = new UpgradeCallback(this);
        // A new UpgradeCallback is made on each call and passed to initialize; its state events
        // then drive connectDevice and initDfuConfig through the handler.
        adapter.initialize(callback);
    }

    public void initFromIntent(Intent intent) {

        // Each check ends the screen with finishWithError and returns, in this order: device
        // event, its BleBase, a non-empty address, both version extras, then a non-empty download
        // path.
        final ChangesDeviceEvent deviceEvent = view.getDeviceEvent();
        if(deviceEvent == null){
            Logger.error("RuFirUpActivity Error,deviceEvent == null");
            view.finishWithError();
            return;
        }
        BleBase remoteDevice = deviceEvent.getBleBase();
        if (remoteDevice == null) {
            Logger.error("RuFirUpActivity Error,bleBase == null");
            view.finishWithError();
            return;
        }
        address = remoteDevice.getAddress();
        if (address.equals("")) {
            Logger.error("RuFirUpActivity Error,mac.equals(\"\")");
            view.finishWithError();
            return;
        }

        // Both version objects are used only for showVersionInfo; the upgrade decision comes later
        // from checkNeedUpgrade.
        final FirmwareVersion newScBean = (FirmwareVersion) intent.getSerializableExtra("NEW_FIRMWARE_VER_KEY");
        final FirmwareVersion oldScBean = (FirmwareVersion) intent.getSerializableExtra("OLD_FIRMWARE_VER_KEY");
        downloadPath = intent.getStringExtra("FM_DOWNLOAD_PATH"); // 固件下载地址

        if (newScBean == null || oldScBean == null) {
            Logger.error("RuFirUpActivity Error,newBean and oldBean == null");
            view.finishWithError();
            return;
        }

        if (StringUtils.isEmpty(downloadPath)) {
            Logger.error("RuFirUpActivity Error,downloadPath isEmpty!");
            view.finishWithError();
            return;
        }

        // Reached only when every check passed; downloadPath and address are now set for
        // prepareFiles and connectDevice.
        view.showVersionInfo(newScBean, oldScBean);
    }

    /**
     * list中是否有同名同版本的固件
     */
    public final boolean hasSameVersion(List<FirmwareItem> List, FirmwareItem newItem) {
        // A null or empty list, or a null item, counts as not matched, so the caller flags the
        // image for upgrade.
        if (List == null) return false;
        if (List.isEmpty()) return false;
        if (newItem == null) return false;

        boolean has = false;
        for (int i = 0; i < List.size(); i++) {
            FirmwareItem item = List.get(i);
            // Items match by a non-empty flash layout name; an empty name on either side never
            // matches.
            if ((item != null) && !StringUtils.isEmpty(item.getFlashLayoutName())
                    && !StringUtils.isEmpty(newItem.getFlashLayoutName())
                    && item.getFlashLayoutName().equals(newItem.getFlashLayoutName())) {
                // An item with the same name but a different version is only logged and the search
                // goes on, so a later duplicate name with the same version still returns true.
                if (!item.getFormatedVersion().equals(newItem.getFormatedVersion())) {
                    Logger.error("RuFirUpActivity 需要升级:" + item.getFlashLayoutName() + " " + item.getFormatedVersion()
                            + "----" + newItem.getFlashLayoutName() + " " + newItem.getFormatedVersion());
                } else {
                    Logger.error("RuFirUpActivity 不需要升级:" + item.getFlashLayoutName() + " " + item.getFormatedVersion()
                            + "----" + newItem.getFlashLayoutName() + " " + newItem.getFormatedVersion());
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /** 下载前准备工作, 先看是zip | bin
     */
    public void prepareFiles() {
        // The bin path is taken first for every download type, so firmwarePath is already set as
        // the extraction target for a zip.
        File file = getFirmwareFile();
        firmwarePath = file.getAbsolutePath();
        isZip = false;
        // The suffix checks are case-sensitive, so a path ending in .ZIP or .BIN falls to the
        // error branch.
        if (downloadPath.endsWith(".zip")) {
            isZip = true;
            file = getZipFile();
            this.zipPath = file.getAbsolutePath();
            // Zip downloads go to ru_firmware.zip, while firmwarePath still names the bin file to
            // extract into.
            download(downloadPath, file.getParent(), file.getName());
        } else if (downloadPath.endsWith(".bin")) {
            // A bin download is written straight to the file at firmwarePath.
            download(downloadPath, file.getParent(), file.getName());
        } else {
            Logger.error("RuFirUpActivity Error,下载的文件类型错误！");
            view.finishWithError();
        }
    }
}
