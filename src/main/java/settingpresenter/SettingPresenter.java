package settingpresenter;

import com.rd.rdbluetooth.utils.UnitSystem;

import app.sync.DeviceSyncDispatcher;
import mvp.BasePresenter;
import settingcontract.SettingView;

public class SettingPresenter extends BasePresenter<SettingView, SettingPresenter> {
    public SettingPresenter(SettingView view) {
        super(view);
    }

    /**
     * Sends the distance and temperature units to the watch; false when it is not connected.
     */
    public boolean saveUnits(UnitSystem unitSystem, UnitSystem temperatureUnit) {
        return DeviceSyncDispatcher.syncPairSetting(view.getContext(), view.getDeviceEvent(), unitSystem, temperatureUnit);
    }
}
