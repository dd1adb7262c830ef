/*
 * Drives the device tab's firmware and watch-face features for a FirmwareDialView. The simple
 * actions pass the view's context and current ChangesDeviceEvent on to BandConnector or
 * DeviceSyncDispatcher. The firmware check gates on the event and builds a request from the
 * version parsed off the device. It sends the request and, on success, gives the server version to
 * checkOtaVersion, which picks the prompt and hides the loading indicator. The dial load gates the
 * same way, then fetches faces that match the screen description and gives the view the list, or
 * null on failure. Both network callbacks return without acting once the presenter is detached.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexNewReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateReq;
import com.rd.rdhttp.bean.http.firmware.FirmwareUpdateRes;
import com.rd.rdhttp.bean.other.DialData;

import app.sync.BandConnector;
import app.sync.DeviceSyncDispatcher;
import app.utils.Logger;

import firmware.FirmwareVersion;
import firmware.FirmwareVersionParser;

import json.JsonHelper;

import app.http.HttpCallback;

import mvp.BasePresenter;

import api.DialRequester;
import request.NfcCardRequester;

import device.FirmwareDialView;

import java.util.ArrayList;
import java.util.Locale;

public class FirmwareDialPresenter extends BasePresenter<FirmwareDialView, FirmwareDialPresenter> {

    /**
     * Used only to serialize FirmwareVersion objects to JSON for verbose log lines.
     */
    public final JsonHelper versionComparator;

    public FirmwareDialPresenter(FirmwareDialView view) {
        super(view);
        versionComparator = new JsonHelper();
    }

    public void connectDevice(boolean shouldReconnect) {
        if (shouldReconnect) {
            BandConnector.reconnect(view.getContext());
        }
    }

    public void connectBleBase() {
        // Connects only while the view reports a connection, using the BleBase held by the current
        // event.
        if (view.isDeviceConnected()) {
            BandConnector.connect(view.getContext(), view.getDeviceEvent().getBleBase());
        }
    }

    /**
     * The weather switch of the device tab: switched on, the weather goes to the watch now.
     */
    public void onSyncToggled(boolean enabled) {
        if (enabled) {
            BandConnector.syncWeather(view.getContext());
        }
    }

    public void notifyDeviceChanged() {
        DeviceSyncDispatcher.notifyDeviceChanged(view.getContext(), view.getDeviceEvent());
    }

    public void syncGarveBex() {
        DeviceSyncDispatcher.syncGarveBex(view.getContext(), view.getDeviceEvent());
    }

    public void stopSync() {
        DeviceSyncDispatcher.stopSync(view.getContext(), view.getDeviceEvent());
    }

    /**
     * The answer is whatever sendSetting returns for this type; no capability is checked locally.
     */
    public boolean isSupported(int type) {
        return DeviceSyncDispatcher.sendSetting(view.getContext(), view.getDeviceEvent(), type);
    }

    public boolean isSupportedForType(int type) {
        return DeviceSyncDispatcher.sendTypedSetting(view.getContext(), view.getDeviceEvent(), type);
    }

    /**
     * True only when all of these hold: an event exists, its platform allows firmware upgrades,
     * and its BLE status is present and authenticated.
     */
    public final boolean isFirmwareUpgradable(ChangesDeviceEvent event) {
        if (event == null) {
            return false;
        }
        if (!event.getDevicePlatform().isFirmwareUpgrade()) {
            return false;
        }

        if (event.getBleStatus() == null || !event.getBleStatus().isAuthenticated()) {
            return false;
        }

        return true;
    }

    public final FirmwareUpdateReq buildFirmwareRequest(ChangesDeviceEvent event) {
        if (!isFirmwareUpgradable(event)) {
            return null;
        }

        BleBase data = event.getBleBase();
        if (data == null) {
            return null;
        }

        FirmwareVersion version = FirmwareVersionParser.parse(data.getFirmwareVersionInfo());
        if (version == null) {
            return null;
        }
        // An empty firmware type is treated like an unparsable version, and no request is built.
        if (version.getFirmwareType().equals("")) {
            return null;
        }

        // The request carries the full version string the device reported, plus the device's
        // firmware platform code.
        FirmwareUpdateReq req = new FirmwareUpdateReq();
        req.setVersion(version.getFirmwareVersionInfo());
        req.setWareSoft(event.getBleBase().getFirmwarePlatform());
        return req;
    }
    /**
     * Returns true once a request is sent, and the outcome reaches the view later. False means
     * buildFirmwareRequest gave null and nothing was sent, so no callback will hide a loading
     * indicator.
     */
    public boolean checkFirmwareUpdate() {
        FirmwareUpdateReq req = buildFirmwareRequest(view.getDeviceEvent());
        if (req == null) {
            return false;
        }
        new NfcCardRequester().request(req, new HttpCallback<Response<FirmwareUpdateRes>>() {
            @Override
            public void onFailure(FailBean failBean) {
                // Results that arrive after the presenter has detached are ignored, so the view is
                // not touched.
                if (isDetached()) {
                    return;
                }
                view.hideLoading();
            }

            @Override
            public void onSuccess(Response<FirmwareUpdateRes> model) {
                if (isDetached()) {
                    return;
                }
                // A null body, null data or any code other than ErrorCode.Ok only ends the loading
                // state and shows no prompt.
                if (model == null || model.getData() == null || model.getCode() != ErrorCode.Ok.getCode()) {
                    view.hideLoading();
                } else {

                    FirmwareVersion newBean = FirmwareVersionParser.parse(model.getData().getVersion());
                    Logger.verbose("FirmwareUtils newBean:" + versionComparator.toJson(newBean));
                    // On this path, hiding the loading indicator is left to checkOtaVersion.
                    checkOtaVersion(newBean, model.getData().getFilePath(), model.getData().getForceUpgrade());
                }
            }
        });
        return true;
    }

    /**
     * Each gate returns without calling the view. bean must be non-null, because isHaveData is
     * called on it directly.
     */
    public void loadWatchDials(GarveBexBean bean) {
        ChangesDeviceEvent event = view.getDeviceEvent();
        if (event == null) {
            return;
        }
        if (!event.getDevicePlatform().isDial()) {
            return;
        }
        if (event.getBleStatus() == null) {
            return;
        }
        if (!event.getBleStatus().isAuthenticated()) {
            return;
        }
        if (!bean.isHaveData()) {
            return;
        }
        GarveBexNewReq req = new GarveBexNewReq();
        // Formats the size as width*height with Locale.ENGLISH digits; for example, 240 by 280
        // gives "240*280".
        req.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", bean.getWidth(), bean.getHeight()));
        req.setScreenType(String.valueOf(bean.getShape()));
        // MTK devices are sent as type 0 and every other device as 1.
        req.setDeviceType(event.getBleBase().isMtkDevice() ? 0 : 1);
        req.setAngleType(bean.getScreenAngleType());
        req.setMajorVersion(String.valueOf(bean.getVersion()));
        new DialRequester().request(req, new HttpCallback<Response<ArrayList<DialData>>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isDetached()) {
                    return;
                }
                // Null tells the view the fetch failed, and the success path uses null for a
                // rejected response as well.
                view.showDials(null);
            }

            @Override
            public void onSuccess(Response<ArrayList<DialData>> data) {
                if (isDetached()) {
                    return;
                }
                if (data == null || data.getData() == null || data.getCode() != ErrorCode.Ok.getCode()) {
                    view.showDials(null);
                } else {
                    view.showDials(data.getData());
                }
            }
        });
    }

    // Compares the server firmware with the one on the device and tells the view which update to offer.
    public final void checkOtaVersion(FirmwareVersion newBean, String downloadUrl, int force) {
        // When the view has no event, nothing is compared, but hideLoading below still runs.
        ChangesDeviceEvent mChangesDeviceEvent = view.getDeviceEvent();
        if (mChangesDeviceEvent != null) {
            int platform = mChangesDeviceEvent.getBleBase().getFirmwarePlatform();
            FirmwareVersion oldBean = FirmwareVersionParser.parse(mChangesDeviceEvent.getBleBase().getFirmwareVersionInfo());
            Logger.verbose("checkOtaVersion() oldBean:" + versionComparator.toJson(oldBean));
            if (oldBean == null) {
                Logger.error("checkOtaVersion() oldBean == null");
                // Returning here means hideLoading at the end is not called on this path.
                return;
            }
            Logger.verbose("checkOtaVersion() isFirmwareComplete:" + mChangesDeviceEvent.getBleBase().isFirmwareComplete());
            Logger.verbose("checkOtaVersion() isVersionNew:" + FirmwareVersionParser.isNewer(newBean, oldBean));

            // The order matters: an incomplete firmware on the device gets the full update prompt
            // whatever the versions say. Example: complete, newer, force 2 gives the forced prompt
            // with 2; newer with force 0 gives the ordinary upgrade; not newer gives
            // showFirmwareLatest.
            if (!mChangesDeviceEvent.getBleBase().isFirmwareComplete()) {
                view.showFirmwareUpdate(platform, downloadUrl, newBean, oldBean);
            } else if (FirmwareVersionParser.isNewer(newBean, oldBean)) {

                if (force > 0) {
                    view.showForcedFirmwareUpdate(platform, downloadUrl, newBean, oldBean,  force);
                } else {
                    view.showFirmwareUpgrade(platform, downloadUrl, newBean, oldBean);
                }

            } else {
                view.showFirmwareLatest();
            }
        }
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
    }
}
