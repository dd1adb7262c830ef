/*
 * Turns a daily step packet into StepData records, one for each field from index 2 onward, where
 * each field holds a '|'-separated day, steps, distance and calories.
 */
package data.model;

import app.utils.DateUtils;
import app.utils.StringUtils;

import com.rd.rdmtk.bean.other.StepData;

import java.util.ArrayList;

public class StepInfo extends FotaInfo {

    public ArrayList<StepData> steps = new ArrayList<>();

    public StepInfo(String[] data) {
        super(PacketFlags.Step);
        if (data.length < 3) {
            return;
        }
        for (int i = 2; i < data.length; i++) {
            StepData stepData = new StepData();
            String day = data[i].split("\\|")[0];
            // The current clock time is appended to the day text, so the watch date carries the
            // time of parsing.
            String nowTime=DateUtils.formatTime(System.currentTimeMillis());
            day+=" "+nowTime;
            stepData.setWatchDate(DateUtils.parseDate(day));
            stepData.setStep(StringUtils.parseInt(data[i].split("\\|")[1]));
            // Distance and calories arrive in tenths, so 125 becomes 12.5.
            stepData.setDistance(StringUtils.parseFloat(data[i].split("\\|")[2])/10f);
            stepData.setCalorie(StringUtils.parseFloat(data[i].split("\\|")[3])/10f);
            steps.add(stepData);
        }
    }

    public ArrayList<StepData> getSteps() {
        return steps;
    }
}
