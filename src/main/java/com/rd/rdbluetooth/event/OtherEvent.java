/*
 * A general event carrying a state code plus optional payload fields: a device address, a progress
 * value, an index, a boolean result, a UserBean and a JSON string. Constructors set only the state
 * and mac, and each sender fills in whatever extra fields its state needs through the setters.
 * Nothing links a state to the fields it uses.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.EventBean;

public class OtherEvent extends EventBean {
    /**
     * progress, index and result default to 0, 0.0 and false, and userBean and json stay null
     * unless a setter is called.
     */
    private String mac;
    private float progress;
    private int state;
    private UserBean userBean;
    private int index;
    private boolean result;
    /**
     * The codes are grouped by hundreds: values 1001 to 1061 cover system, service and device
     * states, and values 2001 to 2023 cover sync and settings. Every code in this class is
     * distinct.
     */
    public static final int STATE_CHANGE_BLUETOOTH_OFF = 1003;
    public static final int STATE_CHANGE_BLUETOOTH_ON = 1004;
    public static final int STATE_KEEP_LIVE_DO_WORK = 1005;
    /*
    * 通知服务开启
    * */
    public static final int NotificationServiceRunning = 1001;
    /*
    * 通知服务获取失败
    * */
    public static final int NotificationServiceFailure = 1002;

    /*
    * 找手机
    * */
    public static final int STATE_FIND_PHONE_OFF = 1021;
    public static final int STATE_FIND_PHONE_ON = 1022;

    /*
    * headset
    * */
    public static final int STATE_HEADSET_OFF = 1031;
    public static final int STATE_HEADSET_ON = 1032;

    /*
    * camera
    * */
    public static final int STATE_CAMERA_OFF = 1011;
    public static final int STATE_CAMERA_ON = 1012;
    public static final int STATE_CAMERA_TAKE = 1013;


    public static final int STATE_APP_NOTIFICATION_UP_DATA = 1041;//app通知数据更新

    public static final int STATE_FIRMWARE_NOT_COMPLETE = 1051;

    public static final int STATE_LOCALE_CHANGED = 1061; //修改了语言

   /**
    * STATE_UNIT signals the switch between metric and imperial units. STATE_TIME_CHANGED signals a
    * switch between the 24-hour and 12-hour clock.
    */
   public static final int STATE_START_SYNC = 2001;
    public static final int STATE_UNIT = 2002;//公英制切换通知
    public static final int STATE_TIME_CHANGED = 2003;//24小时 12小时切换
    public static final int STATE_GET_DIAL_SUCCESS = 2004;//列表获取成功
    public static final int STATE_WATCH_SETTING_SYNC_CHANGE = 2005;//同步监测结束
    public static final int STATE_WATCH_SETTING_CHANGE = 2006;//计步设置模块
    public static final int STATE_ALARM_CLOCK_CHANGE = 2007;//闹钟列表
    public static final int STATE_PUSH_ADDRESS_BOOK = 2008;
    public static final int STATE_PHONE_CALL_HANGUP = 2009;
    public static final int STATE_PHONE_CALL_ANSWER = 2010;
    public static final int STATE_PHONE_CALL_MUTE = 2011;
    public static final int STATE_QR_CODE_APP_LIST_CHANGE = 2012;
    public static final int STATE_BREATHE_INFO_CHANGE= 2013;
    public static final int STATE_BT_INFO_BACK = 2014;
    public static final int STATE_SET_BLE_INFO_BACK = 2015;
    public static final int STATE_BLE_BOND_BONDED = 2022;//配对完成
    public static final int STATE_MENSTRUAL_CYCLE_CHANGE = 2023;//女生经期变化

    /**
     * mac is set to an empty string rather than null, so getMac on an event built this way returns
     * "".
     */
    public OtherEvent(int state) {
        setState(state);
        setMac("");
    }

    /**
     * mac is stored as given, so a null passed here comes back from getMac as null.
     */
    public OtherEvent(int state, String mac){
        setState(state);
        setMac(mac);
    }
    public String getMac() {
        return mac;
    }

    public float getProgress() {
        return progress;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Holds a JSON string that is set and read only through this accessor pair; the class itself
     * never parses it.
     */
    private String json;
    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }


}
