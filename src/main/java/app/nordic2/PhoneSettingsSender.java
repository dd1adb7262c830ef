/*
 * Singleton that remembers a context and a phone-setting bean from init. On applySettings it
 * writes those settings, then syncs time, language, user info, units, sport goal and alarms to the
 * watch. Weather, contacts with quick replies, and menstrual-cycle data are sent only when the
 * given WatchInfo reports support, and battery and version are requested last. applySettings sends
 * nothing until init has run with a non-null bean, or once the context has been collected.
 */
package app.nordic2;

import android.content.Context;

import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;

import device.protocol.WatchInfo;

import ble.BleCommands;

import java.lang.ref.WeakReference;

public class PhoneSettingsSender {
    private volatile static PhoneSettingsSender instance;
    /**
     * Held weakly so that the singleton does not keep an activity or other context alive.
     */
    private WeakReference<Context> contextRef;
    private NordicPhoneSettingBean settings;

    public static PhoneSettingsSender getInstance() {
        if (instance == null) {
            synchronized (PhoneSettingsSender.class) {
                if (instance == null) {
                    instance = new PhoneSettingsSender();
                }
            }
        }
        return instance;
    }

    public void init(Context context, NordicPhoneSettingBean phoneSettingBean) {
        contextRef = new WeakReference<>(context);
        settings = phoneSettingBean;
        BleCommands.prepareSync();
    }

    public void applySettings(WatchInfo watchInfo) {
        if (contextRef == null) {
            return;
        }
        if (settings == null) {
            return;
        }
        if (watchInfo == null) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }
        BleCommands.setPhoneSetting(settings);
        BleCommands.syncTime(contextRef.get());
        BleCommands.syncLanguage(contextRef.get());
        BleCommands.syncUserInfo();
        BleCommands.syncUnits();
        BleCommands.syncSportGoal();
        BleCommands.syncAlarms();
        if (watchInfo.supportsWeather()) {
            BleCommands.syncWeather();
        }
        if (watchInfo.supportsContacts()) {
            BleCommands.syncContacts();
            BleCommands.syncQuickReplies();
        }
        if (watchInfo.supportsMenstrualCycle()) {
            BleCommands.syncMenstrualCycle();
        }
        BleCommands.requestBattery();
        BleCommands.requestVersion();
    }
}
