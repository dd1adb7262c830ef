package ble;

import android.content.Context;
import android.text.format.DateFormat;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdnordic.bean.other.NordicAddressBookBean;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicBreatheSetBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicNotifyBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSportBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import app.nordic2.Crc8;
import app.nordic2.PacketFlags;
import app.nordic2.PhoneSettingsSender;
import app.nordic2.WriteQueue;
import app.notification.PrefsManager;
import device.protocol.WatchInfo;
import util.LanguageIndex;
import weather.NordicBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * App-to-watch half of the Nordic-family protocol. A frame mirrors the watch's frames:
 * 0xED, flags (PacketFlags), CRC8 of the payload, a sequence number, the payload length (16-bit
 * big-endian), then the payload [group][key][data]. A request uses the key of the answer it asks
 * for; a setting is sent under the key the watch reports it with. Frames go out through the
 * WriteQueue, which cuts them to the MTU.
 */
public class BleCommands {
    private static int sequence = 0;

    /**
     * Builds one frame around [group][key][data].
     */
    public static byte[] frame(int group, int key, byte... data) {
        byte[] payload = new byte[data.length + 2];
        payload[0] = (byte) group;
        payload[1] = (byte) key;
        System.arraycopy(data, 0, payload, 2, data.length);
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0xED;
        frame[1] = (byte) PacketFlags.VALID;
        frame[2] = (byte) Crc8.crc8(payload);
        frame[3] = (byte) sequence;
        sequence = (sequence + 1) & 0xFF;
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        return frame;
    }

    private static void write(int group, int key, byte... data) {
        WriteQueue.getInstance().send(frame(group, key, data));
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    private static void put16(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }

    private static void put32(ByteArrayOutputStream out, long value) {
        out.write((int) (value >> 24));
        out.write((int) (value >> 16));
        out.write((int) (value >> 8));
        out.write((int) value);
    }

    /**
     * Text as its UTF-8 length byte and bytes, cut to maxBytes.
     */
    private static void putText(ByteArrayOutputStream out, String text, int maxBytes) {
        byte[] raw = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        int len = Math.min(raw.length, maxBytes);
        while (len > 0 && len < raw.length && (raw[len] & 0xC0) == 0x80) {
            len--;
        }
        out.write(len);
        out.write(raw, 0, len);
    }

    //========================
    // Link and sync
    //========================

    /**
     * First frame after connecting (1/4): the phone's settings; the watch answers with its info.
     */
    public static void sendPhoneSetting(Context context, NordicPhoneSettingBean bean) {
        PhoneSettingsSender.getInstance().init(context, bean);
        write(1, 4, bytes(bean.getLanguage(), bean.getTimeUnit(), bean.getBrightTime(), bean.getPhoneSystem()));
    }

    /**
     * A new link session numbers its frames from 0 again.
     */
    public static void prepareSync() {
        sequence = 0;
    }

    /**
     * Asks the total number of history parts (10/1 category 15), which opens a full sync.
     */
    public static void startSync(WatchInfo watchInfo) {
        requestCount(15);
    }

    /**
     * Asks the watch's Bluetooth-call side (1/12).
     */
    public static void syncExtraData() {
        write(1, 12);
    }

    /**
     * Asks whether the firmware is complete (1/8); platform 3 watches answer before syncing.
     */
    public static void sendPlatformCommand() {
        write(1, 8);
    }

    private static void requestCount(int category) {
        write(10, 1, bytes(category));
    }

    private static void requestPart(int key, int index) {
        write(10, key, bytes(index >> 8, index));
    }

    public static void requestStepCount() {
        requestCount(1);
    }

    public static void requestSleepCount() {
        requestCount(2);
    }

    public static void requestHeartCount() {
        requestCount(3);
    }

    public static void requestSportCount() {
        requestCount(4);
    }

    public static void requestBpCount() {
        requestCount(5);
    }

    public static void requestBoCount() {
        requestCount(6);
    }

    public static void requestTempCount() {
        requestCount(7);
    }

    public static void requestEcgCount() {
        requestCount(8);
    }

    public static void requestBreatheCount() {
        requestCount(9);
    }

    public static void requestStepPart(int index) {
        requestPart(3, index);
    }

    public static void requestSleepPart(int index) {
        requestPart(4, index);
    }

    public static void requestHeartPart(int index) {
        requestPart(5, index);
    }

    public static void requestSportPart(int index) {
        requestPart(15, index);
    }

    public static void requestBpPart(int index) {
        requestPart(7, index);
    }

    public static void requestBoPart(int index) {
        requestPart(8, index);
    }

    public static void requestTempPart(int index) {
        requestPart(17, index);
    }

    public static void requestEcgPart(int index) {
        requestPart(19, index);
    }

    public static void requestBreathePart(int index) {
        requestPart(20, index);
    }

    public static void requestBattery() {
        write(4, 11);
    }

    /**
     * Asks all settings of the watch (2/2).
     */
    public static void requestVersion() {
        write(2, 2);
    }

    //========================
    // Refresh requests of the screens (DeviceSyncDispatcher)
    //========================

    /**
     * Today's steps (10/11).
     */
    public static void sendSimpleD() {
        write(10, 11);
    }

    /**
     * Hourly steps: the step part count, whose parts follow outside a full sync.
     */
    public static void sendSimpleE() {
        requestCount(1);
    }

    public static void sendSimpleF() {
        requestCount(3);
    }

    public static void sendSimpleI() {
        requestCount(5);
    }

    public static void sendSimpleJ() {
        requestCount(6);
    }

    public static void sendSimpleK() {
        requestCount(7);
    }

    public static void sendSimpleL() {
        requestCount(4);
    }

    /**
     * Find the watch: it vibrates (4/1).
     */
    public static void sendSimpleM() {
        write(4, 1);
    }

    /**
     * Today's steps for the home screen (10/11).
     */
    public static void sendSimpleN() {
        write(10, 11);
    }

    public static void sendSimpleO() {
        requestCount(8);
    }

    public static void sendNordicOnlyG() {
        requestCount(9);
    }

    /**
     * Breathe reminders of the watch (2/22).
     */
    public static void sendNordicOnlyH() {
        write(2, 22);
    }

    /**
     * The breathe training running now (10/21).
     */
    public static void sendNordicOnlyR() {
        write(10, 21);
    }

    /**
     * Dial geometry of the watch (1/6).
     */
    public static void sendNordicOnlyS() {
        write(1, 6);
    }

    /**
     * The phone stopped ringing for find-phone (4/2, 0).
     */
    public static void sendNordicOnlyB() {
        write(4, 2, bytes(0));
    }

    /**
     * The app unbinds the watch (1/3).
     */
    public static void sendNordicOnlyZ() {
        write(1, 3);
    }

    /**
     * Remote camera on the watch: 1 opens (4/4), 0 closes (4/6).
     */
    public static void setFlag(int flag) {
        write(4, flag == 1 ? 4 : 6);
    }

    //========================
    // Settings
    //========================

    /**
     * The time, weekday (1 = Monday) and the 12/24 h format (1/1).
     */
    public static void syncTime(Context context) {
        Calendar c = Calendar.getInstance();
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        write(1, 1, bytes(c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), weekday,
                DateFormat.is24HourFormat(context) ? 1 : 0));
    }

    /**
     * The phone's 12/24 h format changed: the time goes again with the new format.
     */
    public static void resetDevice(Context context) {
        syncTime(context);
    }

    public static void syncLanguage(Context context) {
        write(1, 5, bytes(LanguageIndex.getCurrent()));
    }

    public static void setPhoneSetting(NordicPhoneSettingBean bean) {
        write(2, 9, bytes(bean.getLanguage(), bean.getTimeUnit(), bean.getBrightTime(), bean.getPhoneSystem()));
    }

    /**
     * Distance unit then temperature unit (UnitSystem values); the watch answers 2/5.
     */
    public static void setUnits(int unitDistance, int unitTemp) {
        write(2, 5, bytes(unitDistance, unitTemp));
    }

    public static void syncUnits() {
        PrefsManager prefs = PrefsManager.getInstance();
        setUnits(prefs.getUnitMeasure().getValue(), prefs.getUnitTemp().getValue());
    }

    public static void setUserInfo(NordicUserBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bean.getSex());
        out.write(bean.getAge());
        out.write(bean.getHeight_cm());
        out.write(bean.getWeight_kg());
        put32(out, bean.getStep_goal());
        write(2, 4, out.toByteArray());
    }

    public static void syncUserInfo() {
        UserBean user = PrefsManager.getInstance().getUser();
        NordicUserBean bean = new NordicUserBean();
        bean.setSex(user.getSex());
        bean.setAge(user.getAge());
        bean.setHeight_cm(user.getHeight());
        bean.setWeight_kg(user.getWeight());
        bean.setStep_goal(user.getStep_goal());
        setUserInfo(bean);
    }

    public static void syncSportGoal() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        put32(out, PrefsManager.getInstance().getUser().getStep_goal());
        write(2, 14, out.toByteArray());
    }

    /**
     * Up to five alarms as the watch reports them (2/17): the count, then hour, minute, weekday
     * mask, label and switch of each. The watch answers with its new list.
     */
    public static void setClocks(List<NordicClockBean> clocks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = Math.min(clocks.size(), 5);
        out.write(count);
        for (int i = 0; i < count; i++) {
            NordicClockBean clock = clocks.get(i);
            out.write(clock.getHours());
            out.write(clock.getMinutes());
            out.write(clock.getWeeks());
            out.write(clock.getClockLabel());
            out.write(clock.isClockCheck() ? 1 : 0);
        }
        write(2, 17, out.toByteArray());
    }

    public static void syncAlarms() {
        List<NordicClockBean> list = new ArrayList<>();
        for (ClockBean.clock clock : PrefsManager.getInstance().getWatchClock().getClocks()) {
            NordicClockBean bean = new NordicClockBean();
            bean.setHours(clock.getHours());
            bean.setMinutes(clock.getMinutes());
            bean.setWeeks(clock.getWeeks());
            bean.setClockLabel(clock.getClockLabel());
            bean.setClockCheck(clock.isClockCheck());
            list.add(bean);
        }
        setClocks(list);
    }

    public static void setSedentary(NordicSedentaryBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bean.isCheck() ? 1 : 0);
        out.write(bean.getStartHours());
        out.write(bean.getEndHours());
        out.write(bean.getWeeks());
        put16(out, bean.getWarnTime());
        put16(out, bean.getWarnStep());
        write(2, 3, out.toByteArray());
    }

    /**
     * Reminder mode (vibrate, ring...).
     */
    public static void setIntSettingJ(int model) {
        write(2, 6, bytes(model));
    }

    public static void setNoDisturbing(NordicNoDisturbingBean bean) {
        write(2, 7, bytes(bean.isCheck() ? 1 : 0, bean.getStartHours(), bean.getStartMinutes(),
                bean.getEndHours(), bean.getEndMinutes()));
    }

    public static void setAutoHeart(NordicAutoHeartBean bean) {
        write(2, 8, bytes(bean.isCheck() ? 1 : 0, bean.getStartHours(), bean.getStartMinutes(),
                bean.getEndHours(), bean.getEndMinutes(), bean.getTimeInterval()));
    }

    /**
     * Screen-on time in seconds.
     */
    public static void setIntSettingC(int brightTime) {
        write(2, 10, bytes(brightTime));
    }

    public static void setDrinking(NordicDrinkingBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bean.isCheck() ? 1 : 0);
        out.write(bean.getStartHours());
        out.write(bean.getStartMinutes());
        out.write(bean.getEndHours());
        out.write(bean.getEndMinutes());
        out.write(bean.getWeeks());
        put16(out, bean.getTimeInterval());
        write(2, 11, out.toByteArray());
    }

    public static void setHandBright(NordicHandBrightBean bean) {
        write(2, 12, bytes(bean.isCheck() ? 1 : 0, bean.getStartHours(), bean.getStartMinutes(),
                bean.getEndHours(), bean.getEndMinutes()));
    }

    /**
     * Wear detection of the automatic measurements.
     */
    public static void setWearSwitch(boolean enable) {
        write(2, 13, bytes(enable ? 1 : 0));
    }

    /**
     * In the order the watch reports it (2/19, see MenstrualCycleSetting).
     */
    public static void setMenstrual(MenstrualBean bean) {
        write(2, 19, bytes(bean.isEnable() ? 1 : 0, bean.getStartYear() - 2000, bean.getStartMonth(),
                bean.getStartDay(), bean.getContinuousDay(), bean.getMenBefRemindDay(), bean.getCycle(),
                bean.getRemindHour(), bean.getRemindMinute(), bean.getOvuBefRemindDay()));
    }

    /**
     * The cycle stored on the phone; none stored yet (no cycle length) leaves the watch's as it is.
     */
    public static void syncMenstrualCycle() {
        MenstrualBean menstrual = PrefsManager.getInstance().getMenstrual();
        if (menstrual.getCycle() == 0) {
            return;
        }
        setMenstrual(menstrual);
    }

    /**
     * Switch and five reminder times, as the watch reports them (2/22).
     */
    public static void setBreatheSet(NordicBreatheSetBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bean.isCheck() ? 1 : 0);
        for (int i = 0; i < 5; i++) {
            if (i < bean.getList().size()) {
                out.write(bean.getList().get(i).getHour());
                out.write(bean.getList().get(i).getMinute());
            } else {
                out.write(0xFF);
                out.write(0xFF);
            }
        }
        write(2, 22, out.toByteArray());
    }

    /**
     * Renames the watch's Bluetooth name; it answers 1/13.
     */
    public static void setStringValue(String value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putText(out, value, 20);
        write(1, 13, out.toByteArray());
    }

    //========================
    // Content pushed to the watch
    //========================

    /**
     * Contacts (3/56), one frame each: the number of contacts, the index, then name and number.
     * The watch acks each with the same two values; no contact sends one empty frame.
     */
    public static void setAddressBook(List<NordicAddressBookBean> contacts) {
        int total = contacts.size();
        for (int i = 0; i == 0 || i < total; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            put16(out, total);
            put16(out, i);
            if (i < total) {
                putText(out, contacts.get(i).getPhoneName(), 32);
                putText(out, contacts.get(i).getPhoneNumber(), 20);
            }
            write(3, 56, out.toByteArray());
        }
    }

    public static void syncContacts() {
        List<NordicAddressBookBean> list = new ArrayList<>();
        for (AddressBookBean.Contact contact : PrefsManager.getInstance().getAddressBook().getContacts()) {
            NordicAddressBookBean bean = new NordicAddressBookBean();
            bean.setPhoneName(contact.getName());
            bean.setPhoneNumber(contact.getPhoneNumber());
            list.add(bean);
        }
        setAddressBook(list);
    }

    /**
     * Quick SMS replies the watch may offer (3/57); the app keeps none, so the list is empty.
     */
    public static void syncQuickReplies() {
        write(3, 57, bytes(0));
    }

    /**
     * A QR code for one app slot (3/67).
     */
    public static void sendQrCode(String appType, String qrType, String content, String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putText(out, appType, 16);
        putText(out, qrType, 16);
        byte[] raw = (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
        put16(out, raw.length);
        out.write(raw, 0, raw.length);
        putText(out, name, 32);
        write(3, 67, out.toByteArray());
    }

    /**
     * Up to three days (3/70): the server's condition code (16-bit), then current, maximum and
     * minimum temperature (signed degrees Celsius) of each.
     */
    public static void setWeather(NordicBean weather) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<NordicBean.Day> days = weather.getDays();
        int count = Math.min(days.size(), 3);
        out.write(count);
        for (int i = 0; i < count; i++) {
            NordicBean.Day day = days.get(i);
            put16(out, day.getCode());
            out.write(day.getTemp());
            out.write(day.getTempMax());
            out.write(day.getTempMin());
        }
        write(3, 70, out.toByteArray());
    }

    public static void syncWeather() {
        setWeather(NordicBean.toNordicWeather(PrefsManager.getInstance().getWeatherNow()));
    }

    /**
     * A notification (3/2): the app kind, then the text cut to 200 bytes.
     */
    public static void sendNotify(NordicNotifyBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bean.getNordicNotifyEnum().ordinal());
        byte[] raw = (bean.getText() == null ? "" : bean.getText()).getBytes(StandardCharsets.UTF_8);
        int len = Math.min(raw.length, 200);
        put16(out, len);
        out.write(raw, 0, len);
        write(3, 2, out.toByteArray());
    }

    private static void putSport(ByteArrayOutputStream out, NordicPhoneSportBean bean) {
        put32(out, bean.getSportDate() / 1000);
        put32(out, bean.getSportTime());
        put32(out, (long) (bean.getSportDistance() * 1000));
        put32(out, bean.getSportCalorie());
        put16(out, bean.getSportPace());
        put32(out, bean.getSportStep());
        put16(out, bean.getAveBp());
    }

    /**
     * A phone workout (4/20): status and sport type, then start (Unix seconds), seconds, metres,
     * calories x100, pace, steps and cadence.
     */
    public static void sendPhoneSport(int status, int type, NordicPhoneSportBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(status);
        out.write(type);
        putSport(out, bean);
        write(4, 20, out.toByteArray());
    }

    /**
     * As sendPhoneSport (4/21), with the GPS-valid flag in place of the status.
     */
    public static void sendPhoneSportWithFlag(boolean isGl, int type, NordicPhoneSportBean bean) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(isGl ? 1 : 0);
        out.write(type);
        putSport(out, bean);
        write(4, 21, out.toByteArray());
    }

    //========================
    // File and dial push
    //========================

    /**
     * Starts a file push (3/68); the watch answers with the picture size it takes.
     */
    public static void startFilePush(int type) {
        write(3, 68, bytes(type));
    }

    /**
     * Push header or frame of a file (3/69); the watch acks each on 3/69.
     */
    public static void writeFileData(byte[] data) {
        write(3, 69, data);
    }

    public static void stopFilePush() {
        write(3, 71);
    }

    /**
     * Push header or frame of a dial (3/50); the watch acks each on 3/50.
     */
    public static void send(byte[] data) {
        write(3, 50, data);
    }

    public static void stop() {
        write(3, 51);
    }
}
