/*
 * Reads and writes the app's stored language preference on background tasks and reports back to a
 * DeviceSettingView. Loading applies the stored language tag through LocaleUtils and passes the
 * resulting integer to the view as its selected index. Saving stores the given string as the app
 * language, then asks the view to restart the app.
 */
package app.presenter.device;

import app.notification.PrefsManager;
import locale.LocaleUtils;

import setting.DeviceSettingView;

import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingView, DeviceSettingPresenter> {

    public DeviceSettingPresenter(DeviceSettingView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    public void loadDeviceId() {
        AsyncTaskRunner.run(new BackgroundTask<Integer>() {
            @Override
            public Integer doInBackground(String param) {
                String languageTag = PrefsManager.getInstance().getAppLang();
                LocaleUtils localeUtils = LocaleUtils.INSTANCE;
                localeUtils.applyLocale(languageTag);
                // The integer from this second applyLocale call is the value that reaches
                // setSelectedIndex.
                return localeUtils.applyLocale(languageTag);
            }

            @Override
            public void onComplete(Integer result) {
                // The view can be null by the time the background work finishes; the index is then
                // dropped.
                if (view != null) {
                    view.setSelectedIndex(result);
                }
            }
        }, "");
    }

    public void saveDeviceName(String name) {
        AsyncTaskRunner.run(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground(String param) {
                // param is the name string passed to run below, and it is stored as the app
                // language.
                PrefsManager.getInstance().saveAppLang(param);
                return true;
            }

            @Override
            public void onComplete(Boolean result) {
                view.restartApp();
            }
        }, name);
    }

}
