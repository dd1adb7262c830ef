/*
 * Turns a step-segment packet into StepData records by reading each field from index 4 onward as a
 * '|'-separated day, time, steps, distance and calories.
 */
package data.model;

import app.utils.DateUtils;
import app.utils.StringUtils;

import com.rd.rdmtk.bean.other.StepData;

import java.util.ArrayList;

public class StepPartInfo extends FotaInfo {

    public ArrayList<StepData> steps = new ArrayList<>();

    public StepPartInfo(String[] data) {
        super(PacketFlags.StepPart);
        if (data.length < 5) {
            return;
        }
        for (int i = 4; i < data.length; i++) {
            StepData stepData = new StepData();
            // Fields with fewer than five parts are skipped rather than read.
            if (data[i].split("\\|").length < 5) {
                continue;
            }
            String dayText = data[i].split("\\|")[0];
            String timeText = data[i].split("\\|")[1];
            // The watch date is parsed from the day and the time joined by a space.
            stepData.setWatchDate(DateUtils.parseDate(dayText + " " + timeText));
            stepData.setStep(StringUtils.parseInt(data[i].split("\\|")[2]));
            // Distance and calories come in tenths: 87 becomes 8.7.
            stepData.setDistance(StringUtils.parseFloat(data[i].split("\\|")[3]) / 10f);
            stepData.setCalorie(StringUtils.parseFloat(data[i].split("\\|")[4]) / 10f);
            steps.add(stepData);
        }
    }

    public ArrayList<StepData> getSteps() {
        return steps;
    }
}
