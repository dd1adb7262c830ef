package setting;

import mvp.BaseModel;

/**
 * The app language screen: the position of the stored language, and the restart once a new one is
 * saved.
 */
public interface DeviceSettingView extends BaseModel {
    void setSelectedIndex(int index);

    void restartApp();
}
