package ui;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import firmware.FirmwareVersion;
import mvp.BaseModel;

/**
 * The firmware update screen as FirmwareUpgradePresenter and its download base see it.
 */
public interface FirmwareUpdateView extends BaseModel {
    ChangesDeviceEvent getDeviceEvent();

    void showVersionInfo(FirmwareVersion newVersion, FirmwareVersion oldVersion);

    /**
     * Nothing in the file is newer than what the watch has.
     */
    void showLatestVersion();

    /**
     * The file is downloaded: the update may start.
     */
    void onStartCheck();

    /**
     * No network for the download.
     */
    void onVersionCheckFailure();

    /**
     * The download failed.
     */
    void onVersionCheckError();

    void showTransferring();

    void updateProgress(DfuProgressInfo progressInfo);

    void showTransferComplete();

    /**
     * The update ended with an error on the watch's side.
     */
    void showError();

    /**
     * What the screen was opened with does not allow an update.
     */
    void finishWithError();
}
