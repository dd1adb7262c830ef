/*
 * Parses the full settings reply from the watch into a fixed set of setting beans. The blocks are
 * read in sequence from index 2: five alarms, sedentary reminder, user profile, reminder mode,
 * do-not-disturb, automatic heart rate, phone settings, drinking reminder and wrist-raise, with an
 * optional wrist-raise time window after them. A single offset, offi, advances past each block, so
 * the blocks must be read in this order, and changing one block's size shifts every later one. All
 * beans are final and created up front, so the getters never return null even when parsing is
 * skipped.
 */
package device.protocol;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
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

import java.util.ArrayList;

/**
 * 收-手表设置数据
 */

public class WatchSettings extends NordicBean {
    public ArrayList<NordicClockBean> getClockBeans() {
        return clockBeans;
    }

    public final ArrayList<NordicClockBean> clockBeans = new ArrayList<>();

    //久坐
    public NordicSedentaryBean getSedentaryBean() {
        return sedentaryBean;
    }

    public final NordicSedentaryBean sedentaryBean = new NordicSedentaryBean();

    //用户
    public NordicUserBean getUserBean() {
        return userBean;
    }

    public final NordicUserBean userBean = new NordicUserBean();

    //提醒类型
    public NordicRemindModelBean getRemindModelBean() {
        return remindModelBean;
    }

    public final NordicRemindModelBean remindModelBean = new NordicRemindModelBean();

    //勿扰
    public NordicNoDisturbingBean getNoDisturbingBean() {
        return noDisturbingBean;
    }

    public final NordicNoDisturbingBean noDisturbingBean = new NordicNoDisturbingBean();

    //自动心率参数
    public NordicAutoHeartBean getAutoHeartBean() {
        return autoHeartBean;
    }

    public final NordicAutoHeartBean autoHeartBean = new NordicAutoHeartBean();

    //配对手机参数信息
    public NordicPhoneSettingBean getPhoneSettingBean() {
        return phoneSettingBean;
    }

    /**
     * Built with (0, 5) so the bean has values even when the reply is rejected. The phone block
     * below overwrites the time unit, bright time and phone system.
     */
    public final NordicPhoneSettingBean phoneSettingBean = new NordicPhoneSettingBean(0,5);

    //喝水提醒
    public NordicDrinkingBean getDrinkingBean() {
        return drinkingBean;
    }

    public final NordicDrinkingBean drinkingBean = new NordicDrinkingBean();

    //翻腕亮屏
    public NordicHandBrightBean getHandBrightBean() {
        return handBrightBean;
    }

    public final NordicHandBrightBean handBrightBean = new NordicHandBrightBean();

    public WatchSettings(int[] buffer) {
        super(BleCommand.WatchSetting);

        // 68 is exactly the fixed part: 2 header entries, 25 alarm entries, then 8+8+1+5+6+4+8+1
        // for the remaining blocks. Anything shorter leaves every bean untouched.
        if(buffer.length<68){
            Logger.error("oo- NordicWatchSettingBean() 数据长度错误！" + buffer.length);
            return;
        }

        //第1个闹钟组下标
        int offi = 2;

        //5组闹钟
        int i=0;
        // Each alarm takes 5 entries (hour, minute, weekday mask, label and enabled flag), so the
        // alarm blocks start at 2, 7, 12, 17 and 22.
        for(;i<5;i++){
            int[] dt = new int[5];
            System.arraycopy(buffer,offi,dt,0,dt.length);
            offi += dt.length;

            NordicClockBean bean = new NordicClockBean();
            bean.setHours(dt[0]);
            bean.setMinutes(dt[1]);
            // Only the low 7 bits are kept as the weekday mask, so 0xFF becomes 0x7F.
            bean.setWeeks(dt[2]&0x007f);
            bean.setClockLabel(dt[3]);
            bean.setClockCheck(dt[4]==1);

            // Alarms for which isFilter() returns true are dropped, so clockBeans can hold fewer
            // than five entries.
            if(!bean.isFilter())
                this.clockBeans.add(bean);
        }

        //久坐
        int[] dt = new int[8];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.sedentaryBean.setCheck(dt[0]==1);
        this.sedentaryBean.setStartHours(dt[1]);
        this.sedentaryBean.setEndHours(dt[2]);
        this.sedentaryBean.setWeeks(dt[3]);
        // Two-entry values are big-endian, so entries 1 and 44 give 300.
        this.sedentaryBean.setWarnTime(dt[4]*256 + dt[5]);
        this.sedentaryBean.setWarnStep(dt[6]*256 + dt[7]);

        //用户设置
        dt = new int[8];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.userBean.setSex(dt[0]);
        this.userBean.setAge(dt[1]);
        this.userBean.setHeight_cm(dt[2]);
        this.userBean.setWeight_kg(dt[3]);
        // Four entries form a big-endian step goal, so 0, 0, 39, 16 give 10000. A top entry of 128
        // or more overflows int and the goal becomes negative.
        this.userBean.setStep_goal(dt[4]*16777216 + dt[5]*65536 + dt[6]*256 + dt[7]);

        //提醒设置
        dt = new int[1];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.remindModelBean.setModel(dt[0]);

        //勿扰
        dt = new int[5];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.noDisturbingBean.setCheck(dt[0]==1);
        this.noDisturbingBean.setStartHours(dt[1]);
        this.noDisturbingBean.setStartMinutes(dt[2]);
        this.noDisturbingBean.setEndHours(dt[3]);
        this.noDisturbingBean.setEndMinutes(dt[4]);

        //自动心率参数
        dt = new int[6];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.autoHeartBean.setCheck(dt[0]==1);
        this.autoHeartBean.setStartHours(dt[1]);
        this.autoHeartBean.setStartMinutes(dt[2]);
        this.autoHeartBean.setEndHours(dt[3]);
        this.autoHeartBean.setEndMinutes(dt[4]);
        this.autoHeartBean.setTimeInterval(dt[5]);

        //配对手机参数
        dt = new int[4];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.phoneSettingBean.setTimeUnit(dt[1]);
        this.phoneSettingBean.setBrightTime(dt[2]);
        this.phoneSettingBean.setPhoneSystem(dt[3]);

        //喝水提醒
        dt = new int[8];
        // The drinking block sits at 59 to 66, and its last two entries form the interval
        // big-endian.
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.drinkingBean.setCheck(dt[0]==1);
        this.drinkingBean.setStartHours(dt[1]);
        this.drinkingBean.setStartMinutes(dt[2]);
        this.drinkingBean.setEndHours(dt[3]);
        this.drinkingBean.setEndMinutes(dt[4]);
        this.drinkingBean.setWeeks(dt[5]);
        this.drinkingBean.setTimeInterval(dt[6]*256 + dt[7]);

        //翻腕
        dt = new int[1];
        System.arraycopy(buffer,offi,dt,0,dt.length);
        offi += dt.length;

        this.handBrightBean.setCheck(dt[0]==1);

        // The 4-entry wrist-raise window at 68 to 71 is read only once stage 1 is reached and the
        // buffer holds it. setSupportTime(true) is called only in that case.
        if(MarkerChecker.getInstance().isStage1Reached())
        {
            dt = new int[4];

            //翻腕亮屏时间段
            if (buffer.length >= offi + dt.length) {
                System.arraycopy(buffer, offi, dt, 0, dt.length);

                this.handBrightBean.setSupportTime(true);
                this.handBrightBean.setStartHours(dt[0]);
                this.handBrightBean.setStartMinutes(dt[1]);
                this.handBrightBean.setEndHours(dt[2]);
                this.handBrightBean.setEndMinutes(dt[3]);
            }
        }
    }
}
