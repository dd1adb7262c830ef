/*
 * Ten one-way callbacks through which a presenter fills the home health page. Each takes one
 * card's data: database table beans for steps, blood pressure, breathing and ECG, app data classes
 * for activity, heart rate, blood oxygen and temperature, a StepSummary for sleep, and the
 * Bluetooth library's MenstrualBean for the cycle card. None returns a value, so the presenter
 * only pushes data to the view.
 */
package ui;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.StepBean;

import app.mvp.BaseModel;
import app.steps.StepSummary;
import data.ActivityData;
import data.BoData;
import data.HeartRateData;
import data.TempData;

/**
 * The home health page as HealthDataPresenter sees it: one call per card with the day's data.
 */
public interface HealthDataView extends BaseModel {

    void showStepData(StepBean stepBean);

    void showSleepData(StepSummary stepSummary);

    void showSportData(ActivityData activityData);

    void showHeartData(HeartRateData heartRateData);

    void showBpData(BPBean bpBean);

    void showBoData(BoData boData);

    void showTempData(TempData tempData);

    void showBreatheData(BreatheBean breatheBean);

    void showEcgData(EcgBean ecgBean);

    void showMenstrualData(MenstrualBean menstrualBean);
}
