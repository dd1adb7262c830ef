/*
 * Describes which features a connected watch supports, as 35 boolean flags. The flags start from
 * fixed defaults and are then overwritten as a whole by one of two platform-specific initialisers:
 * initPlatformMtk reads an MtkPlatformInfo, and initPlatformNordic reads feature bits from a
 * WatchInfo. unBind resets them to the defaults. The object can be cloned, or written to an
 * Android Parcel and rebuilt from one, so the same flag set can be handed to other components
 * without sharing the instance.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import model.MtkPlatformInfo;

import device.protocol.WatchInfo;

/**
 * Each field is a primitive boolean, so the shallow copy made by clone() and the byte-per-flag
 * Parcel form both capture the full state.
 */
public class DevicePlatform implements Cloneable, Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor, which reads the bytes in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<DevicePlatform> CREATOR = new Parcelable.Creator<DevicePlatform>() {
        @Override
        public DevicePlatform createFromParcel(Parcel source) {
            return new DevicePlatform(source);
        }

        @Override
        public DevicePlatform[] newArray(int size) {
            // The new array has the requested length and every slot is null; Android fills it
            // itself.
            return new DevicePlatform[size];
        }
    };
    private boolean appActiveTest;//app是否主动测量

    /**
     * btInfo, bleInfo and nfc are false after intDefault and after initPlatformMtk, and can only
     * become true in initPlatformNordic. bleBond is the exception among these, since
     * initPlatformMtk also copies it from its info object.
     */
    private boolean btInfo;
    private boolean bleInfo;
    private boolean nfc;
    private boolean bleBond;

    private boolean findDevice;//查找手环
    private boolean systemControl;//系统控制
    private boolean firmwareUpgrade;//升级固件状态
    /**
     * bluetoothCall is true only after initPlatformMtk; intDefault and initPlatformNordic both set
     * it false. blePhoneCalls follows the opposite pattern and can only come from feature bit 16
     * in initPlatformNordic.
     */
    private boolean bluetoothCall;//蓝牙通话

    private boolean breathe;//呼吸率

    private boolean step;//步数
    private boolean sports;//多种模式运动。
    private boolean sleep;//睡眠
    private boolean heart;
    private boolean autoHeart;//自动心率
    private boolean bo;//血氧
    private boolean bp;//血压
    private boolean ecg;//心电
    private boolean temp;//体温
    private boolean alarmClock;//闹钟
    private boolean dial;//表盘
    /**
     * The capitalised field name is read by isWeather and serialised at the same position as the
     * other flags.
     */
    private boolean Weather;//天气
    private boolean addressBook;//通讯录
    private boolean camera;//camera


    private boolean drink;//喝水提醒
    private boolean notifyMode;//模式切换
    private boolean handBright;//是否开启举手亮屏功能
    private boolean brightTime;//亮屏时间
    private boolean notDisturb;//勿扰
    private boolean sedentary;//久坐提醒
    private boolean notifications;//Notifications
    private boolean qrCode;

    /* phone App计步 */
    private boolean phoneSport;

    //女生经期功能
    private boolean menstrualCycle;
    //通话
    private boolean blePhoneCalls;

    /**
     * A new instance is never all-false, because it starts with the defaults in intDefault; for
     * example, step is true and ecg is false.
     */
    public DevicePlatform() {
        intDefault();
    }

    /**
     * Assigns every one of the 35 flags, so after this call no value from an earlier platform
     * initialisation survives.
     */
    private void intDefault() {
        step = true;
        sleep = true;
        sports = true;
        heart = true;
        bp = true;
        bo = true;
        temp = true;
        breathe = true;

        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;

        firmwareUpgrade = true;
        bluetoothCall = false;
        autoHeart = true;
        ecg = false;
        Weather = false;
        alarmClock = true;
        camera = true;
        dial = true;
        addressBook = false;
        qrCode = false;

        blePhoneCalls = false;

        menstrualCycle = false;
        phoneSport = false;
        appActiveTest = false;
        systemControl = false;

        btInfo = false;
        bleInfo = false;
        nfc = false;
        bleBond = false;
    }

    /**
     * Overwrites all 35 flags, so the result does not depend on any earlier state. Fifteen flags
     * are copied from platformInfo and the other twenty are fixed. A null platformInfo throws
     * NullPointerException at the first getter call, before any field changes.
     */
    public void initPlatformMtk(MtkPlatformInfo platformInfo) {


        step = platformInfo.isStep();
        sports = platformInfo.isSports();
        sleep = platformInfo.isSleep();
        heart = platformInfo.isHeart();
        bp = platformInfo.isBp();
        bo = platformInfo.isBo();
        autoHeart = platformInfo.isAutoHeart();
        ecg = platformInfo.isEcg();
        temp = platformInfo.isTemp();
        Weather = platformInfo.isWeather();
        alarmClock = platformInfo.isAlarmClock();
        camera = platformInfo.isCamera();
        dial = platformInfo.isDial();
        qrCode = platformInfo.isQrCode();
        bleBond = platformInfo.isBleBond();

        // These fixed values differ from the defaults. For example, sedentary, drink and
        // firmwareUpgrade are true after intDefault but false here, and bluetoothCall becomes
        // true.
        addressBook = false;
        notifications = true;
        findDevice = true;
        sedentary = false;
        drink = false;
        notifyMode = false;
        handBright = false;
        brightTime = false;
        notDisturb = false;

        firmwareUpgrade = false;
        bluetoothCall = true;
        blePhoneCalls = false;
        menstrualCycle = false;
        phoneSport = false;
        breathe = false;
        appActiveTest = false;
        systemControl = false;

        btInfo = false;
        bleInfo = false;
        nfc = false;
    }

    /**
     * Overwrites all 35 flags: 22 come from the watchInfo feature bits and 13 are fixed
     * afterwards. The two heart flags come from different getters, with heart reading
     * isFeatureBit8Alias and autoHeart reading isFeatureBit8. A null watchInfo throws
     * NullPointerException before any field changes.
     */
    public void initPlatformNordic(WatchInfo watchInfo) {
        temp = watchInfo.isFeatureBit18();
        bp = watchInfo.isFeatureBit19();
        bo = watchInfo.isFeatureBit20();
        addressBook = watchInfo.isFeatureBit21();
        dial = watchInfo.isFeatureBit22();
        Weather = watchInfo.isFeatureBit23();
        blePhoneCalls = watchInfo.isFeatureBit16();
        menstrualCycle = watchInfo.isFeatureBit17();
        ecg = watchInfo.isFeatureBit15();
        phoneSport = watchInfo.isFeatureBit14();
        qrCode = watchInfo.isFeatureBit13();
        breathe = watchInfo.isFeatureBit12();
        appActiveTest = watchInfo.isFeatureBit11();
        step = watchInfo.isFeatureBit10();
        sleep = watchInfo.isFeatureBit9();
        heart = watchInfo.isFeatureBit8Alias();
        autoHeart = watchInfo.isFeatureBit8();
        appActiveTest = watchInfo.isFeatureBit11();
        systemControl = watchInfo.isFeatureBit7();
        btInfo = watchInfo.isFeatureBit6();
        bleInfo = watchInfo.isFeatureBit5();
        nfc = watchInfo.isFeatureBit4();
        bleBond = watchInfo.isFeatureBit3();
        // Every flag that has no feature bit is set to the same value it has in intDefault. For
        // example, sports is true and bluetoothCall is false.
        sports = true;
        alarmClock = true;
        camera = true;
        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;

        firmwareUpgrade = true;
        bluetoothCall = false;
    }


    public boolean isAddressBook() {
        return addressBook;
    }

    public boolean isAlarmClock() {

        return alarmClock;
    }

    public boolean isAppActiveTest() {
        return appActiveTest;
    }

    public boolean isAutoHeart() {
        return autoHeart;
    }

    public boolean isBleBond() {
        return bleBond;
    }

    public boolean isBleInfo() {
        return bleInfo;
    }

    public boolean isBlePhoneCalls() {
        return blePhoneCalls;
    }

    public boolean isBluetoothCall() {
        return bluetoothCall;
    }


    public boolean isBo() {
        return bo;
    }

    public boolean isBp() {
        return bp;
    }

    public boolean isBreathe() {
        return breathe;
    }

    public boolean isBrightTime() {
        return brightTime;
    }

    public boolean isBtInfo() {
        return btInfo;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isDial() {
        return dial;
    }

    public boolean isDrink() {
        return drink;
    }

    public boolean isEcg() {
        return ecg;
    }

    public boolean isFindDevice() {
        return findDevice;
    }

    public boolean isFirmwareUpgrade() {
        return firmwareUpgrade;
    }

    public boolean isHandBright() {
        return handBright;
    }

    public boolean isHeart() {
        return heart;
    }

    public boolean isMenstrualCycle() {
        return menstrualCycle;
    }

    public boolean isNfc() {
        return nfc;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public boolean isNotifyMode() {
        return notifyMode;
    }

    public boolean isPhoneSport() {
        return phoneSport;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public boolean isSedentary() {
        return sedentary;
    }

    public boolean isSleep() {
        return sleep;
    }

    public boolean isSports() {
        return sports;
    }

    public boolean isStep() {
        return step;
    }

    public boolean isSystemControl() {
        return systemControl;
    }

    public boolean isTemp() {
        return temp;
    }

    public boolean isWeather() {
        return Weather;
    }


    /**
     * Returns every flag to the intDefault values, so the defaults apply again until the next
     * platform initialisation.
     */
    public void unBind() {
        intDefault();
    }


    /**
     * Writes one byte per flag, 1 for true and 0 for false, in an order that differs from the
     * field declarations. The Parcel constructor reads in exactly this sequence. A flag added to
     * only one side, or in a different position, shifts every later flag, so the bleBond byte
     * would land in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.step ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sleep ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sports ? (byte) 1 : (byte) 0);
        dest.writeByte(this.heart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notifications ? (byte) 1 : (byte) 0);
        dest.writeByte(this.findDevice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sedentary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.drink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notifyMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.handBright ? (byte) 1 : (byte) 0);
        dest.writeByte(this.brightTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notDisturb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firmwareUpgrade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bluetoothCall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoHeart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ecg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.temp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Weather ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alarmClock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.camera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.qrCode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blePhoneCalls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.menstrualCycle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.phoneSport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.breathe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appActiveTest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.systemControl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.btInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bleInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.nfc ? (byte) 1 : (byte) 0);
        dest.writeByte(this.addressBook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bleBond ? (byte) 1 : (byte) 0);
    }


    /**
     * Returns 0 because only plain bytes are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The class implements Cloneable, so super.clone() succeeds and the catch branch, which would
     * return null, is not reached. Because every field is a boolean, later changes to the copy and
     * the original do not affect each other.
     */
    @Override
    public DevicePlatform clone() {
        DevicePlatform clone = null;
        try {
            clone = (DevicePlatform) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    /**
     * Reads 35 bytes in the same order writeToParcel used, treating any non-zero byte as true.
     */
    public DevicePlatform(Parcel in) {
        this.step = in.readByte() != 0;
        this.sleep = in.readByte() != 0;
        this.sports = in.readByte() != 0;
        this.heart = in.readByte() != 0;
        this.bp = in.readByte() != 0;
        this.bo = in.readByte() != 0;
        this.notifications = in.readByte() != 0;
        this.findDevice = in.readByte() != 0;
        this.sedentary = in.readByte() != 0;
        this.drink = in.readByte() != 0;
        this.notifyMode = in.readByte() != 0;
        this.handBright = in.readByte() != 0;
        this.brightTime = in.readByte() != 0;
        this.notDisturb = in.readByte() != 0;
        this.firmwareUpgrade = in.readByte() != 0;
        this.bluetoothCall = in.readByte() != 0;
        this.autoHeart = in.readByte() != 0;
        this.ecg = in.readByte() != 0;
        this.temp = in.readByte() != 0;
        this.Weather = in.readByte() != 0;
        this.alarmClock = in.readByte() != 0;
        this.camera = in.readByte() != 0;
        this.dial = in.readByte() != 0;
        this.qrCode = in.readByte() != 0;
        this.blePhoneCalls = in.readByte() != 0;
        this.menstrualCycle = in.readByte() != 0;
        this.phoneSport = in.readByte() != 0;
        this.breathe = in.readByte() != 0;
        this.appActiveTest = in.readByte() != 0;
        this.systemControl = in.readByte() != 0;
        this.btInfo = in.readByte() != 0;
        this.bleInfo = in.readByte() != 0;
        this.nfc = in.readByte() != 0;
        this.addressBook = in.readByte() != 0;
        this.bleBond = in.readByte() != 0;
    }
}
