/*
 * Parses a settings-change message from the watch. It uses the same block layout as the full
 * settings reply but has no alarm blocks: sedentary, user, reminder mode, do-not-disturb,
 * automatic heart rate, phone settings, drinking and wrist-raise, read in order from index 2 with
 * a running index, plus an optional wrist-raise time window. Unlike the full reply, every bean
 * here is created inside the constructor. After a rejected message each getter therefore returns
 * null, and callers must check for it.
 */
package device.protocol;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicRemindModelBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;

import app.utils.Logger;
import ble.BleCommand;
import util.MarkerChecker;

/**
 * 收->手表设置变更
 */

public class WatchSettingsPush extends NordicBean {

    //久坐
    public NordicSedentaryBean getSedentaryBean() {
        return sedentaryBean;
    }

    public NordicSedentaryBean sedentaryBean;

    //用户
    public NordicUserBean getUserBean() {
        return userBean;
    }

    public NordicUserBean userBean;

    //提醒类型
    public NordicRemindModelBean getRemindModelBean() {
        return remindModelBean;
    }

    public NordicRemindModelBean remindModelBean;

    //勿扰
    public NordicNoDisturbingBean getNoDisturbingBean() {
        return noDisturbingBean;
    }

    public NordicNoDisturbingBean noDisturbingBean;

    //自动心率参数
    public NordicAutoHeartBean getAutoHeartBean() {
        return autoHeartBean;
    }

    public NordicAutoHeartBean autoHeartBean;

    //配对手机参数信息
    public NordicPhoneSettingBean getPhoneSettingBean() {
        return phoneSettingBean;
    }

    public NordicPhoneSettingBean phoneSettingBean;

    //喝水提醒
    public NordicDrinkingBean getDrinkingBean() {
        return drinkingBean;
    }

    public NordicDrinkingBean drinkingBean;

    //翻腕亮屏
    public NordicHandBrightBean getHandBrightBean() {
        return handBrightBean;
    }

    public NordicHandBrightBean handBrightBean;

    public WatchSettingsPush(int[] buffer) {
        super(BleCommand.WatchSettingPush);

        // 43 covers the 2 header entries plus 8+8+1+5+6+4+8+1 for the fixed blocks. A shorter
        // message leaves every bean null.
        if(buffer.length<43){
            Logger.error("oo- NordicWatchSettingPushBean() 数据长度错误！" + buffer.length);
            return;
        }

        int index=2;
        //久坐
        int[] dt = new int[8];
        // The sedentary block sits at 2 to 9: flag, start hour, end hour and weekdays, then the
        // warning time and step threshold as big-endian pairs, so entries 0 and 60 give 60.
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        sedentaryBean = new NordicSedentaryBean();

        this.sedentaryBean.setCheck(dt[0]==1);
        this.sedentaryBean.setStartHours(dt[1]);
        this.sedentaryBean.setEndHours(dt[2]);
        this.sedentaryBean.setWeeks(dt[3]);
        this.sedentaryBean.setWarnTime(dt[4]*256 + dt[5]);
        this.sedentaryBean.setWarnStep(dt[6]*256 + dt[7]);

        //用户设置
        dt = new int[8];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        userBean = new NordicUserBean();

        this.userBean.setSex(dt[0]);
        this.userBean.setAge(dt[1]);
        this.userBean.setHeight_cm(dt[2]);
        this.userBean.setWeight_kg(dt[3]);
        // Uses the same big-endian 32-bit combination as the full reply, so 0, 0, 39, 16 give
        // 10000, and a top entry of 128 or more wraps negative.
        int step_goal = dt[4]*16777216 + dt[5]*65536 + dt[6]*256 + dt[7];
        this.userBean.setStep_goal(step_goal);

        //提醒设置
        remindModelBean = new NordicRemindModelBean();

        dt = new int[1];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        this.remindModelBean.setModel(dt[0]);

        //勿扰
        dt = new int[5];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        noDisturbingBean = new NordicNoDisturbingBean();

        this.noDisturbingBean.setCheck(dt[0]==1);
        this.noDisturbingBean.setStartHours(dt[1]);
        this.noDisturbingBean.setStartMinutes(dt[2]);
        this.noDisturbingBean.setEndHours(dt[3]);
        this.noDisturbingBean.setEndMinutes(dt[4]);

        //自动心率参数
        dt = new int[6];
        // The automatic heart rate block sits at 24 to 29, after do-not-disturb at 19 to 23, and
        // its last entry is the interval.
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        autoHeartBean = new NordicAutoHeartBean();

        this.autoHeartBean.setCheck(dt[0]==1);
        this.autoHeartBean.setStartHours(dt[1]);
        this.autoHeartBean.setStartMinutes(dt[2]);
        this.autoHeartBean.setEndHours(dt[3]);
        this.autoHeartBean.setEndMinutes(dt[4]);
        this.autoHeartBean.setTimeInterval(dt[5]);

        //配对手机参数
        dt = new int[4];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        // The constructor receives the time unit and bright time from entries 1 and 2. The setters
        // below store those same values again and add the phone system from entry 3.
        this.phoneSettingBean = new NordicPhoneSettingBean(dt[1],dt[2]);

        this.phoneSettingBean.setTimeUnit(dt[1]);
        this.phoneSettingBean.setBrightTime(dt[2]);
        this.phoneSettingBean.setPhoneSystem(dt[3]);

        //喝水提醒
        dt = new int[8];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        drinkingBean = new NordicDrinkingBean();

        this.drinkingBean.setCheck(dt[0]==1);
        this.drinkingBean.setStartHours(dt[1]);
        this.drinkingBean.setStartMinutes(dt[2]);
        this.drinkingBean.setEndHours(dt[3]);
        this.drinkingBean.setEndMinutes(dt[4]);
        this.drinkingBean.setWeeks(dt[5]);
        // The interval comes from entries 6 and 7 big-endian, so 0 and 90 give 90.
        this.drinkingBean.setTimeInterval(dt[6]*256 + dt[7]);

        //翻腕
        dt = new int[1];
        System.arraycopy(buffer,index,dt,0,dt.length);
        index += dt.length;

        handBrightBean = new NordicHandBrightBean();
        handBrightBean.setCheck(dt[0]==1);
        // The window at 43 to 46 is read only after stage 1 is reached and when the message
        // carries it. Otherwise only setCheck is applied to the new bean.
        if(MarkerChecker.getInstance().isStage1Reached()) {
            if (buffer.length >= index + 4) {
                dt = new int[4];
                System.arraycopy(buffer, index, dt, 0, dt.length);

                this.handBrightBean.setSupportTime(true);
                this.handBrightBean.setStartHours(dt[0]);
                this.handBrightBean.setStartMinutes(dt[1]);
                this.handBrightBean.setEndHours(dt[2]);
                this.handBrightBean.setEndMinutes(dt[3]);
            }
        }
    }
}
