/*
 * Sends watch settings, data-sync requests and phone notifications from the app to a connected
 * watch, choosing one of two command paths by device family. Each sync method takes a
 * ChangesDeviceEvent and returns false unless isEventAuthenticated passes. It then asks the
 * event's BleBase whether the device is MTK or Nordic: MTK work goes through WatchDataSender, and
 * Nordic work through BleCommands, usually after copying the app-level bean field by field into a
 * family-specific bean. A true result only means the guard passed and no unsupported-family branch
 * refused the call; it does not confirm that a command was sent or acknowledged. sendNotify works
 * differently: it takes no event, reads the bound device from PrefsManager and returns nothing.
 */
package app.sync;

import android.content.Context;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkClockBean;
import com.rd.rdmtk.bean.send.MtkUserBean;
import com.rd.rdnordic.bean.other.NordicAddressBookBean;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicBreatheSetBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicMenstrualBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicNotifyBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSportBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import app.notification.PrefsManager;
import app.utils.Logger;
import app.utils.StringUtils;

import db.NotifySender;
import db.WatchDataSender;

import app.config.AppFilterConfig;

import ble.BleCommands;

import weather.NordicBean;

import java.util.ArrayList;

/**
 * Every member is static and the class declares no fields, so calls share no state here; any
 * ordering between commands is up to WatchDataSender and BleCommands.
 */
public class DeviceSyncDispatcher {

    //========================
    // 布尔配置
    //========================

    public static boolean updateDeviceSetting(Context context, ChangesDeviceEvent event, boolean value) {
        // Only MTK devices act on the flag. A Nordic device, or any other device, still gets true
        // without anything being sent, so callers cannot use the result to tell whether the watch
        // received the value.
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setBoolSettingA(context, value);
        }
        return true;
    }

    /**
     * Only Nordic devices get a command. The enabled flag and every hour/minute entry are copied
     * into a new NordicBreatheSetBean and sent, while MTK devices get true with nothing sent. An
     * empty source list gives an empty Nordic list, which is still sent.
     */
    public static boolean syncBreatheSet(Context context, ChangesDeviceEvent event, BreatheSetBean breatheSetBean) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            NordicBreatheSetBean breatheSetBeanNordic = new NordicBreatheSetBean();
            breatheSetBeanNordic.setCheck(breatheSetBean.isCheck());
            // Entries are appended through the Nordic bean's getList() in source order, so the
            // first app entry becomes the first Nordic entry.
            for (BreatheSetBean.Data data : breatheSetBean.getList()) {
                NordicBreatheSetBean.Data data1 = new NordicBreatheSetBean.Data();
                data1.setHour(data.getHour());
                data1.setMinute(data.getMinute());
                breatheSetBeanNordic.getList().add(data1);
            }
            BleCommands.setBreatheSet(breatheSetBeanNordic);
        }
        return true;
    }

    /**
     * Forwards one integer to BleCommands.setIntSettingC for Nordic devices. Unlike
     * updateDeviceSetting, this method refuses MTK devices with false, so a false result means
     * either an unauthenticated event or an MTK watch.
     */
    public static boolean sendSetting(Context context, ChangesDeviceEvent event, int value) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            BleCommands.setIntSettingC(value);
        }
        return true;
    }

    //========================
    // MTK：ClockBean -> MtkClockBean list
    //========================
    public static boolean syncClocks(Context context, ChangesDeviceEvent event, ClockBean clockBean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The MTK branch returns true as soon as the list is handed to WatchDataSender, so an MTK
        // device never reaches the Nordic check below.
        if (event.getBleBase().isMtkDevice()) {
            ArrayList<MtkClockBean> list = new ArrayList<>();
            for (ClockBean.clock clock : clockBean.getClocks()) {
                MtkClockBean clockMtk = new MtkClockBean();
                clockMtk.setHours(clock.getHours());
                clockMtk.setMinutes(clock.getMinutes());
                clockMtk.setWeeks(clock.getWeeks());
                // Ring, alert type and clock type are fixed at 1, 2 and 3 for every MTK alarm,
                // whatever the app bean holds. Only the hours, minutes, weeks and on/off flag come
                // from the source clock, and the clock label is not carried over on this path.
                clockMtk.setRing(1);
                clockMtk.setAlertType(2);
                clockMtk.setClockCheck(clock.isClockCheck());
                clockMtk.setType(3);
                list.add(clockMtk);
            }
            WatchDataSender.setClocks(context, list);
            return true;
        }

        //========================
        // Nordic：ClockBean -> NordicClockBean list
        //========================

        if (event.getBleBase().isNordicDevice()) {
            // Nordic alarms carry the label along with the time, weeks and enabled flag, and no
            // fixed ring or type values are set on them. An empty clock list yields an empty list
            // passed to BleCommands.setClocks.
            ArrayList<NordicClockBean> list = new ArrayList<>();
            for (ClockBean.clock clock : clockBean.getClocks()) {
                NordicClockBean clockNordic = new NordicClockBean();
                clockNordic.setClockCheck(clock.isClockCheck());
                clockNordic.setClockLabel(clock.getClockLabel());
                clockNordic.setHours(clock.getHours());
                clockNordic.setMinutes(clock.getMinutes());
                clockNordic.setWeeks(clock.getWeeks());
                list.add(clockNordic);
            }
            BleCommands.setClocks(list);
        }
        return true;
    }

    /**
     * Drinking reminders are Nordic-only: an MTK watch is refused with false. The Nordic bean
     * copies the enabled flag, the start and end hour and minute, the weeks and the interval one
     * to one.
     */
    public static boolean syncDrinking(Context context, ChangesDeviceEvent event, DrinkingBean drinkingBean) {

        if (!isEventAuthenticated(event)) {
            return false;
        }
        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            NordicDrinkingBean drinkingBeanNordic = new NordicDrinkingBean();
            drinkingBeanNordic.setCheck(drinkingBean.isCheck());
            drinkingBeanNordic.setStartHours(drinkingBean.getStartHours());
            drinkingBeanNordic.setStartMinutes(drinkingBean.getStartMinutes());
            drinkingBeanNordic.setEndHours(drinkingBean.getEndHours());
            drinkingBeanNordic.setEndMinutes(drinkingBean.getEndMinutes());
            drinkingBeanNordic.setWeeks(drinkingBean.getWeeks());
            drinkingBeanNordic.setTimeInterval(drinkingBean.getTimeInterval());
            BleCommands.setDrinking(drinkingBeanNordic);
        }
        return true;
    }

    /**
     * Both families receive the same boolean. MTK gets it through WatchDataSender together with
     * the context, Nordic through BleCommands without it. A device that is neither still returns
     * true.
     */
    public static boolean syncWearSwitch(Context context, ChangesDeviceEvent event, boolean enable) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setWearSwitch(context, enable);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.setWearSwitch(enable);
        }
        return true;
    }

    //========================
    // 抬手亮屏
    //========================
    public static boolean syncHandBright(Context context, ChangesDeviceEvent event, HandBrightBean handBrightBean) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        // MTK is refused with false before any bean is built. The Nordic bean copies the enabled
        // flag and the start and end hour and minute unchanged.
        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            NordicHandBrightBean bright = new NordicHandBrightBean();
            bright.setCheck(handBrightBean.isCheck());
            bright.setStartHours(handBrightBean.getStartHours());
            bright.setStartMinutes(handBrightBean.getStartMinutes());
            bright.setEndHours(handBrightBean.getEndHours());
            bright.setEndMinutes(handBrightBean.getEndMinutes());
            BleCommands.setHandBright(bright);
        }
        return true;
    }

    //========================
    // 月经/女性健康
    //========================
    public static boolean syncMenstrual(Context context, ChangesDeviceEvent event, MenstrualBean menstrualBean) {
        // Menstrual settings go only to Nordic devices. For MTK the method falls through and
        // returns true, whereas syncNoDisturbing and syncSedentary return false for MTK.
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            // All ten fields are copied unchanged: the enable flag, start year, month and day, the
            // continuous-day count, the cycle, the two before-remind day counts, and the remind
            // hour and minute.
            NordicMenstrualBean menstrualBeanNordic = new NordicMenstrualBean();
            menstrualBeanNordic.setEnable(menstrualBean.isEnable());
            menstrualBeanNordic.setStartYear(menstrualBean.getStartYear());
            menstrualBeanNordic.setStartMonth(menstrualBean.getStartMonth());
            menstrualBeanNordic.setStartDay(menstrualBean.getStartDay());
            menstrualBeanNordic.setContinuousDay(menstrualBean.getContinuousDay());
            menstrualBeanNordic.setCycle(menstrualBean.getCycle());
            menstrualBeanNordic.setMenBefRemindDay(menstrualBean.getMenBefRemindDay());
            menstrualBeanNordic.setOvuBefRemindDay(menstrualBean.getOvuBefRemindDay());
            menstrualBeanNordic.setRemindHour(menstrualBean.getRemindHour());
            menstrualBeanNordic.setRemindMinute(menstrualBean.getRemindMinute());
            BleCommands.setMenstrual(menstrualBeanNordic);
        }
        return true;
    }

    //========================
    //  勿扰模式 (MTK 不支持)
    //========================
    public static boolean syncNoDisturbing(Context context, ChangesDeviceEvent event, NoDisturbingBean noDisturbingBean) {

        // The MTK refusal comes before the Nordic branch, so a false result means either a failed
        // guard or an MTK watch. The Nordic bean mirrors the source's flag and its start and end
        // times.
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            NordicNoDisturbingBean bean = new NordicNoDisturbingBean();
            bean.setCheck(noDisturbingBean.isCheck());
            bean.setStartHours(noDisturbingBean.getStartHours());
            bean.setStartMinutes(noDisturbingBean.getStartMinutes());
            bean.setEndHours(noDisturbingBean.getEndHours());
            bean.setEndMinutes(noDisturbingBean.getEndMinutes());
            BleCommands.setNoDisturbing(bean);
        }
        return true;
    }

    /**
     * Same shape as sendSetting, but the value goes to BleCommands.setIntSettingJ. MTK devices get
     * false.
     */
    public static boolean sendTypedSetting(Context context, ChangesDeviceEvent event, int value) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            BleCommands.setIntSettingJ(value);
        }
        return true;
    }

    //========================
    // 久坐
    //========================
    public static boolean syncSedentary(Context context, ChangesDeviceEvent event, SedentaryBean sedentaryBean) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        // MTK is refused with false. For the window, only start and end hours are copied, together
        // with weeks, warn time and warn step; no minute fields are set on the Nordic bean.
        if (event.getBleBase().isMtkDevice()) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            NordicSedentaryBean bean = new NordicSedentaryBean();
            bean.setCheck(sedentaryBean.isCheck());
            bean.setStartHours(sedentaryBean.getStartHours());
            bean.setEndHours(sedentaryBean.getEndHours());
            bean.setWeeks(sedentaryBean.getWeeks());
            bean.setWarnTime(sedentaryBean.getWarnTime());
            bean.setWarnStep(sedentaryBean.getWarnStep());
            BleCommands.setSedentary(bean);
        }
        return true;
    }

    //========================
    // 单位系统
    //========================
    public static boolean syncPairSetting(Context context, ChangesDeviceEvent event, UnitSystem unitDist, UnitSystem unitTemp) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        // Both families take the raw getValue() integers, distance unit first and temperature unit
        // second. Swapping the arguments would swap the units on the watch.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setUnits(context, unitDist.getValue(), unitTemp.getValue());
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.setUnits(unitDist.getValue(), unitTemp.getValue());
        }
        return true;
    }

    //========================
    // 用户栏目
    //========================
    public static boolean syncUserProfile(Context context, ChangesDeviceEvent event, UserBean userBean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The MTK bean is built from step goal, sex, height and weight only, passed in that
        // constructor order. Age is set only on the Nordic bean, which receives the same values
        // through named setters.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setUserInfo(context, new MtkUserBean(userBean.getStep_goal(), userBean.getSex(),
                    userBean.getHeight(), userBean.getWeight()));
        } else if (event.getBleBase().isNordicDevice()) {
            NordicUserBean bean = new NordicUserBean();
            bean.setStep_goal(userBean.getStep_goal());
            bean.setWeight_kg(userBean.getWeight());
            bean.setHeight_cm(userBean.getHeight());
            bean.setAge(userBean.getAge());
            bean.setSex(userBean.getSex());
            BleCommands.setUserInfo(bean);
        }
        return true;
    }

    //========================
    // 天气
    //========================
    public static boolean syncWeather(Context context, ChangesDeviceEvent event, WeatherNowRes weatherNowRes) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The same WeatherNowRes is converted by two NordicBean helpers. The MTK conversion also
        // takes the context and the Nordic one does not, and each result is passed straight to its
        // sender.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setWeather(context, NordicBean.toMtkWeather(context, weatherNowRes));
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.setWeather(NordicBean.toNordicWeather(weatherNowRes));
        }
        return true;
    }

    //========================
    // 心率
    //========================
    public static boolean syncAutoHeart(Context context, ChangesDeviceEvent event, AutoHeartBean autoHeartBean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The MTK constructor takes flag, start hour, start minute, end hour, end minute and
        // interval by position, so reordering these getter calls would shift values between
        // fields. The Nordic bean sets the same six values through named setters.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.setAutoHeart(context, new MtkAutoHeartBean(autoHeartBean.isCheck(), autoHeartBean.getStart_h(),
                    autoHeartBean.getStart_m(), autoHeartBean.getEnd_h(), autoHeartBean.getEnd_m(), autoHeartBean.getTime()));
        } else if (event.getBleBase().isNordicDevice()) {
            NordicAutoHeartBean autoHeartBeanNordic = new NordicAutoHeartBean();
            autoHeartBeanNordic.setCheck(autoHeartBean.isCheck());
            autoHeartBeanNordic.setStartHours(autoHeartBean.getStart_h());
            autoHeartBeanNordic.setStartMinutes(autoHeartBean.getStart_m());
            autoHeartBeanNordic.setEndHours(autoHeartBean.getEnd_h());
            autoHeartBeanNordic.setEndMinutes(autoHeartBean.getEnd_m());
            autoHeartBeanNordic.setTimeInterval(autoHeartBean.getTime());
            BleCommands.setAutoHeart(autoHeartBeanNordic);
        }
        return true;
    }

    //========================
    // 常用联系人
    //========================
    public static boolean syncAddressBook(Context context, ChangesDeviceEvent event, AddressBookBean bean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // Contacts are sent only to Nordic watches; MTK devices get true with nothing sent. Each
        // contact's name and number become one NordicAddressBookBean, in list order, and an empty
        // contact list sends an empty list.
        if (event.getBleBase().isNordicDevice()) {
            java.util.List<NordicAddressBookBean> addressBean = new java.util.ArrayList<>();
            for (AddressBookBean.Contact contact : bean.getContacts()) {
                NordicAddressBookBean b = new NordicAddressBookBean();
                b.setPhoneName(contact.getName());
                b.setPhoneNumber(contact.getPhoneNumber());
                addressBean.add(b);
            }
            BleCommands.setAddressBook(addressBean);
        }
        return true;
    }

    //========================
    // 二维码
    //========================
    public static boolean syncQrCode(Context context, ChangesDeviceEvent event, QrCodeBean qrCodeBean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // MTK receives app type, content and name. The Nordic command also takes the QR type,
        // passed as its second argument.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendQrCode(context, qrCodeBean.getAppType(), qrCodeBean.getContent(), qrCodeBean.getName());
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendQrCode(qrCodeBean.getAppType(), qrCodeBean.getQrType(), qrCodeBean.getContent(), qrCodeBean.getName());
        }
        return true;
    }

    //========================
    // 运动
    //========================
    public static boolean syncPhoneSport(Context context, ChangesDeviceEvent event, int status, int type, PhoneSportBean bean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }
        // Seven sport fields are copied into a Nordic bean and sent with the caller's status and
        // type. MTK devices still get true without a command.
        if (event.getBleBase().isNordicDevice()) {
            NordicPhoneSportBean b = new NordicPhoneSportBean();
            b.setSportDate(bean.getSportDate());
            b.setSportTime(bean.getSportTime());
            b.setSportDistance(bean.getSportDistance());
            b.setSportCalorie(bean.getSportCalorie());
            b.setSportPace(bean.getSportPace());
            b.setSportStep(bean.getSportStep());
            b.setAveBp(bean.getAveBp());
            BleCommands.sendPhoneSport(status, type, b);
        }
        return true;
    }

    /**
     * Builds the same seven-field NordicPhoneSportBean as syncPhoneSport but sends it through
     * sendPhoneSportWithFlag, with isGl and type1 in place of status and type. Any change to the
     * field mapping has to be made in both methods to keep them in step.
     */
    public static boolean syncPhoneSportWithFlag(Context context, ChangesDeviceEvent event, boolean isGl, int type1, PhoneSportBean bean) {
        if (!isEventAuthenticated(event)) {
            return false;
        }
        if (event.getBleBase().isNordicDevice()) {
            NordicPhoneSportBean b = new NordicPhoneSportBean();
            b.setSportDate(bean.getSportDate());
            b.setSportTime(bean.getSportTime());
            b.setSportDistance(bean.getSportDistance());
            b.setSportCalorie(bean.getSportCalorie());
            b.setSportPace(bean.getSportPace());
            b.setSportStep(bean.getSportStep());
            b.setAveBp(bean.getAveBp());
            BleCommands.sendPhoneSportWithFlag(isGl, type1, b);
        }
        return true;
    }

    /**
     * 手机设置同步
     */
    public static boolean syncPhoneSetting(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The start-of-sync event is posted as soon as the guard passes, before the family check.
        // Listeners therefore see it even when the device is neither MTK nor Nordic and nothing
        // else is sent.
        EventUtils.post(new OtherEvent(OtherEvent.STATE_START_SYNC));

        if (event.getBleBase().isMtkDevice()) {
            //MTK设备
            WatchDataSender.sendPhoneSetting(context);
        } else if (event.getBleBase().isNordicDevice()) {
            //nordic设备
            WatchBean bean = PrefsManager.getInstance().getWatch();
            BleCommands.sendPhoneSetting(context, new NordicPhoneSettingBean(bean.getTimeUnit(), bean.getBrightTime()));
        }
        return true;
    }

    /**
     * 非 MTK 设备同步内容为0
     */
    public static boolean syncFlagOff(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // Every non-MTK device, not only Nordic ones, takes the else branch and gets
        // BleCommands.setFlag(0). stopSync sends setFlag(1) through the same kind of branch.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendFlagOff(context);
        } else {
            //nordic设备
            BleCommands.setFlag(0);
        }
        return true;
    }

    public static boolean syncDeviceReset(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // Both families receive the context for the reset. A device that is neither MTK nor Nordic
        // still gets true with no command.
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.resetDevice(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.resetDevice(context);
        }
        return true;
    }

    public static boolean syncNordicOnlyB(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        // The empty MTK branch leaves the method returning true with nothing sent, so only Nordic
        // devices receive sendNordicOnlyB.
        if (event.getBleBase().isMtkDevice()) {
            // MTK 设备不处理
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyB();
        }
        return true;
    }

    /**
     * The data requests from here through syncEcg share one shape. After the guard, MTK calls a
     * WatchDataSender.sendSimple method and Nordic calls the BleCommands method with the same
     * letter; here the MTK call is the only one in the group that takes no context.
     */
    public static boolean syncDaySteps(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleD();
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleD();
        }
        return true;
    }

    public static boolean syncHourSteps(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            // The MTK request takes the context, while the Nordic counterpart takes no arguments.
            WatchDataSender.sendSimpleE(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleE();
        }
        return true;
    }

    public static boolean syncHeartRate(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleF(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleF();
        }
        return true;
    }

    /**
     * Nordic-only request: MTK devices pass the guard and return true without any command.
     */
    public static boolean syncBreatheRecords(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyG();
        }
        return true;
    }

    /**
     * Nordic-only, like syncBreatheRecords. The result is true for MTK even though nothing is
     * sent.
     */
    public static boolean syncBreatheConfig(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyH();
        }
        return true;
    }

    /**
     * Paired request: WatchDataSender.sendSimpleI with the context for MTK, and
     * BleCommands.sendSimpleI with no arguments for Nordic.
     */
    public static boolean syncBp(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleI(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleI();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the J letter on both sides.
     */
    public static boolean syncBo(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleJ(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleJ();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the K letter on both sides.
     */
    public static boolean syncTemps(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleK(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleK();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the L letter on both sides.
     */
    public static boolean launchSport(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleL(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleL();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the M letter on both sides.
     */
    public static boolean notifyDeviceChanged(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleM(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleM();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the N letter on both sides.
     */
    public static boolean syncStepSetting(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }
        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleN(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleN();
        }
        return true;
    }

    /**
     * Same pairing as syncBp, using the O letter on both sides.
     */
    public static boolean syncEcg(Context context, ChangesDeviceEvent event) {

        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isMtkDevice()) {
            WatchDataSender.sendSimpleO(context);
        } else if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendSimpleO();
        }
        return true;
    }

    public static boolean isEventAuthenticated(ChangesDeviceEvent event) {
        // A null event gives false; otherwise the answer is the authentication state reported by
        // event.getBleStatus(). Every method here that takes an event calls this first and returns
        // false when it fails.
        return event != null && event.getBleStatus().isAuthenticated();
    }

    public static boolean stopSync(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }
        // As in syncFlagOff, every non-MTK device takes the else branch, here receiving
        // setFlag(1). MTK devices get true with nothing sent.
        if (event.getBleBase().isMtkDevice()) {
            // MTK 设备不处理
        } else {
            BleCommands.setFlag(1);
        }
        return true;
    }


    /**
     * Nordic-only request through sendNordicOnlyR; MTK devices return true with nothing sent.
     */
    public static boolean syncBreatheSetting(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyR();
        }
        return true;
    }

    /**
     * Nordic-only request through sendNordicOnlyS; MTK devices return true with nothing sent.
     */
    public static boolean syncGarveBex(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyS();
        }
        return true;
    }

    public static boolean syncStringValue(Context context, ChangesDeviceEvent event, String value) {
        if (!isEventAuthenticated(event)) {
            return false;
        }


        // The string is passed unchanged to the Nordic command; MTK devices get true with nothing
        // sent.
        if (event.getBleBase().isNordicDevice()) {
            BleCommands.setStringValue(value);
        }
        return true;
    }

    //========================
    //  通知推送
    //========================
    public static void sendNotify(Context context, String packageName, String title, String content) {

        // This method does not use an event or the authentication check. It targets whichever
        // device PrefsManager reports as bound. A null context ends the call silently, and a
        // missing device or empty address ends it after logging an error.
        if (context == null) {
            return;
        }
        BleBase bleBase = PrefsManager.getInstance().getBindingDevice();
        if (bleBase == null) {
            Logger.error("Error！sendNotify() bleBase==null");
            return;
        }
        if (StringUtils.isEmpty(bleBase.getAddress())) {
            Logger.error("Error！sendNotify() address isEmpty.");
            return;
        }

        // MTK receives title and content as two separate strings when the title is non-empty, and
        // otherwise a one-element array holding only the content.
        if (bleBase.isMtkDevice()) {
            if (!StringUtils.isEmpty(title)) {
                NotifySender.sendNotify(context, packageName, new String[]{title, content});
            } else {
                NotifySender.sendNotify(context, packageName, new String[]{content});
            }
        } else {
            // Other watches get a single text: a title "Mail" with content "Hi" becomes "Mail:Hi",
            // and an empty title leaves the content unchanged. This branch covers every non-MTK
            // device, not only Nordic ones.
            if (!StringUtils.isEmpty(title)) {
                content = title + ":" + content;
            }
            NordicNotifyBean bean = new NordicNotifyBean();
            // The name shown on the watch comes from AppFilterConfig.getPageName for the package,
            // not from the raw package name.
            String name = AppFilterConfig.getPageName(context, packageName);
            bean.setPageName(name);
            bean.setText(content);
            BleCommands.sendNotify(bean);

        }
    }

    /**
     * Nordic-only request through sendNordicOnlyZ; MTK devices pass the guard and return true
     * without a command.
     */
    public static boolean syncNordicOnlyZ(Context context, ChangesDeviceEvent event) {
        if (!isEventAuthenticated(event)) {
            return false;
        }

        if (event.getBleBase().isNordicDevice()) {
            BleCommands.sendNordicOnlyZ();
        }
        return true;
    }

}
