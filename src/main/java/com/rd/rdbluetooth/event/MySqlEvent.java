/*
 * An event that carries a single int state code identifying which kind of stored data, such as
 * steps, sleep or heart rate, it concerns.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class MySqlEvent extends EventBean {
    /**
     * Holds one of the STATE_ constants below; the constructor and setState accept any int without
     * checking it.
     */
    private int state;
    //步数
    public static final int STATE_STEP = 1001;
    public static final int STATE_STEP_PART = 1002;
    public static final int STATE_NOT_DATA = 1111;

    //睡眠
    public static final int STATE_SLEEP_PART = 1003;
    //心率
    public static final int STATE_HEART = 1004;
    public static final int STATE_HEART_PART = 1005;
    public static final int STATE_BP = 1006;
    public static final int STATE_BP_PART = 1007;

    public static final int STATE_BO = 1008;
    public static final int STATE_BO_PART = 1009;

    public static final int STATE_ECG_PATE = 1011;

    public static final int STATE_TEMP = 1012;
    public static final int STATE_TEMP_PART = 1013;

    public static final int STATE_SPORT = 1014;
    public static final int STATE_SPORT_PART = 1015;
    //呼吸率
    public static final int STATE_BREATH = 1016;
    public static final int STATE_BREATH_PART = 1017;

    public MySqlEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
