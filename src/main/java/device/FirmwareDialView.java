package device;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;

import firmware.FirmwareVersion;
import mvp.BaseModel;

/**
 * The device tab as FirmwareDialPresenter sees it: the watch it shows, the dial images, and the
 * outcome of a firmware check.
 */
public interface FirmwareDialView extends BaseModel {
    ChangesDeviceEvent getDeviceEvent();

    /**
     * A watch is bound (it may be out of reach).
     */
    boolean isDeviceConnected();

    /**
     * The check is over: the next one may start.
     */
    void hideLoading();

    void showDials(ArrayList<DialData> dials);

    /**
     * The watch's firmware is incomplete: an update is due whatever the versions.
     */
    void showFirmwareUpdate(int platform, String downloadPath, FirmwareVersion newVersion, FirmwareVersion oldVersion);

    /**
     * A newer firmware the user may take.
     */
    void showFirmwareUpgrade(int platform, String downloadPath, FirmwareVersion newVersion, FirmwareVersion oldVersion);

    /**
     * A newer firmware the server pushes: force 1 mandatory, 2 offered.
     */
    void showForcedFirmwareUpdate(int platform, String downloadPath, FirmwareVersion newVersion, FirmwareVersion oldVersion, int force);

    void showFirmwareLatest();
}
