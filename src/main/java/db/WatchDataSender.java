/*
 * Builds the text commands for watch settings and data requests and sends each through the shared
 * DeviceController. Setters format their values with join, while requests send the single field
 * "0". Alarms put a count first and separate records with spaces. resetDevice and sendPhoneSetting
 * send the same command.
 */
package db;

import android.content.Context;
import android.text.format.DateFormat;

import com.rd.rdmtk.bean.send.MtkAutoHeartBean;
import com.rd.rdmtk.bean.send.MtkClockBean;
import com.rd.rdmtk.bean.send.MtkUserBean;

import app.notification.PrefsManager;
import controller.DeviceController;
import data.model.PacketFlags;

import java.util.Calendar;
import java.util.List;

/**
 * Settings and requests for a MediaTek-family watch, as text commands on its data channel
 * (DeviceController): the command name, then the fields, '|' between the values of one field. The
 * watch answers requests with frames data.model parses.
 */
public class WatchDataSender {

    /**
     * Every command of the class passes through here, so the tag and length header always come
     * from DeviceController.send.
     */
    private static void send(Context context, String cmd, String fields) {
        DeviceController.getInstance(context).send(cmd, fields);
    }

    /**
     * A request is its command with the body "0", e.g. request(ctx, "rd_bo") sends "rd_bo
     * mtk_device 0 0 1 " followed by "0".
     */
    private static void request(Context context, String cmd) {
        send(context, cmd, "0");
    }

    /**
     * Values are written as their string form with '|' between them and none before the first:
     * join(1, 0) gives "1|0", join() gives "", and a null value prints as "null".
     */
    private static String join(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static void setBoolSettingA(Context context, boolean value) {
        send(context, "rd_bt_state", value ? "1" : "0");
    }

    public static void setClocks(Context context, List<MtkClockBean> clocks) {
        // The count leads, then one space-separated record per alarm with the checked flag as 1 or
        // 0; an empty list sends just "0".
        StringBuilder sb = new StringBuilder().append(clocks.size());
        for (MtkClockBean clock : clocks) {
            sb.append(' ').append(join(clock.getHours(), clock.getMinutes(), clock.getWeeks(), clock.getRing(),
                    clock.getAlertType(), clock.isClockCheck() ? 1 : 0, clock.getType()));
        }
        send(context, "rd_clock", sb.toString());
    }

    public static void setWearSwitch(Context context, boolean enable) {
        send(context, "rd_wear", enable ? "1" : "0");
    }

    public static void setUnits(Context context, int unitDistance, int unitTemp) {
        // Distance unit first, then temperature unit, e.g. join(1, 0) sends "1|0".
        send(context, PacketFlags.Unit.getCommand(), join(unitDistance, unitTemp));
    }

    public static void setUserInfo(Context context, MtkUserBean bean) {
        send(context, "rd_user", join(bean.getStepGoal(), bean.getSex(), bean.getHeight(), bean.getWeight()));
    }

    public static void setWeather(Context context, String weather) {
        send(context, "rd_weather", weather);
    }

    public static void setAutoHeart(Context context, MtkAutoHeartBean bean) {
        // The on/off flag leads as 1 or 0, then start hour, start minute, end hour, end minute and
        // interval.
        send(context, "rd_auto_heart", join(bean.isCheck() ? 1 : 0, bean.getStartHours(), bean.getStartMinutes(),
                bean.getEndHours(), bean.getEndMinutes(), bean.getInterval()));
    }

    public static void sendQrCode(Context context, String appType, String content, String name) {
        // The order on the wire is app type, name, then content, unlike the parameter order.
        send(context, "rd_qr", join(appType, name, content));
    }

    /**
     * Time, 12/24 h and the screen-on time the app keeps.
     */
    public static void sendPhoneSetting(Context context) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so March goes out as 3; the 12/24 h flag is 1 for 24 h, and
        // the last field comes from the cached watch settings.
        send(context, "rd_phone", join(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                DateFormat.is24HourFormat(context) ? 1 : 0, PrefsManager.getInstance().getWatch().getBrightTime()));
    }

    /**
     * Closes the remote camera of the watch.
     */
    public static void sendFlagOff(Context context) {
        send(context, "rd_camera", "0");
    }

    /**
     * The phone's 12/24 h format changed: the time goes again.
     */
    public static void resetDevice(Context context) {
        sendPhoneSetting(context);
    }

    public static void sendSimpleD() {
        // Hands a null Context to DeviceController.getInstance, which does not read it; otherwise
        // the same as sendSimpleN.
        request(null, PacketFlags.Step.getCommand());
    }

    public static void sendSimpleE(Context context) {
        request(context, PacketFlags.StepPart.getCommand());
    }

    public static void sendSimpleF(Context context) {
        request(context, "rd_heart");
    }

    public static void sendSimpleI(Context context) {
        request(context, "rd_bp");
    }

    public static void sendSimpleJ(Context context) {
        request(context, "rd_bo");
    }

    public static void sendSimpleK(Context context) {
        request(context, PacketFlags.TempPart.getCommand());
    }

    public static void sendSimpleL(Context context) {
        request(context, PacketFlags.SportPart.getCommand());
    }

    /**
     * Find the watch: it vibrates.
     */
    public static void sendSimpleM(Context context) {
        request(context, "rd_find");
    }

    public static void sendSimpleN(Context context) {
        request(context, PacketFlags.Step.getCommand());
    }

    public static void sendSimpleO(Context context) {
        request(context, "rd_ecg");
    }

    /**
     * Starts (or stops) the watch's history sync.
     */
    public static void sendSyncRequest(Context context, boolean start) {
        send(context, "rd_sync", start ? "1" : "0");
    }

    /**
     * Asks the data the history sync covers: steps of the days, hourly steps, sports, temperatures.
     */
    public static void sendDataRequest(Context context) {
        // Each is a separate command with body "0", leaving the phone in this order.
        request(context, PacketFlags.Step.getCommand());
        request(context, PacketFlags.StepPart.getCommand());
        request(context, PacketFlags.SportPart.getCommand());
        request(context, PacketFlags.TempPart.getCommand());
    }
}
