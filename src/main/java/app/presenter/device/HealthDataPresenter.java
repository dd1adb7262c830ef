/*
 * Loads one day of health records for the current user from the local watch tables and hands each
 * kind to the view. loadDayData chooses which loaders run from the device's DevicePlatform
 * capability flags. handleDataEvent reruns a single loader when a database event names a data type
 * that the device supports. Each loader runs its query through AsyncTaskRunner as an AsyncTask2
 * whose doInBackground receives the date, then passes the result to the view in onComplete. No
 * loader waits for another. The heart rate, blood oxygen and temperature loaders also work out the
 * day's maximum and minimum readings.
 */
package app.presenter.device;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;

import java.util.List;

import app.steps.StepSummary;
import app.sport2.SportType;
import app.sync.DeviceSyncDispatcher;
import data.ActivityData;
import data.BoData;
import data.HeartRateData;
import data.TempData;
import mvp.BasePresenter;
import task.AsyncTask2;
import task.AsyncTaskRunner;
import ui.HealthDataView;

/**
 * 健康数据加载
 */

public class HealthDataPresenter extends BasePresenter<HealthDataView,HealthDataPresenter> {

    public HealthDataPresenter(HealthDataView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 设备数据改变
     * @param event
     */
    public void handleDeviceChange(ChangesDeviceEvent event){
        // A null event does nothing. The step and breathe syncs are checked separately, so a
        // device with both flags triggers both.
        if (event!=null){
            if (event.getDevicePlatform().isStep()){
                DeviceSyncDispatcher.syncStepSetting(view.getContext(), event);
            }
            if (event.getDevicePlatform().isBreathe()) {
                DeviceSyncDispatcher.syncBreatheSetting(view.getContext(), event);
            }
        }
    }

    /**
     * 设备状态改变
     * @param event
     */
    public boolean checkDeviceChange(ChangesDeviceEvent event){
        return DeviceSyncDispatcher.syncPhoneSetting(view.getContext(),event);
    }

    /**
     * 加载某日数据
     * @param date
     */
    public void loadDayData(String date, ChangesDeviceEvent event) {
        // With no event, every loader except ECG runs; the null-platform case below runs the same
        // set, so ECG is loaded only when a platform explicitly reports isEcg.
        if (event==null) {
            loadStepData(date);
            loadSleepData(date);
            loadHeartData(date);
            loadSportData(date);
            loadBpData(date);
            loadBoData(date);
            loadTempData(date);
            loadBreatheData(date);
            loadMenstrualData();
            return;
        }
        DevicePlatform devicePlatform = event.getDevicePlatform();
        if (devicePlatform == null) {
            loadStepData(date);
            loadSleepData(date);
            loadHeartData(date);
            loadSportData(date);
            loadBpData(date);
            loadBoData(date);
            loadTempData(date);
            loadBreatheData(date);
            loadMenstrualData();
            return;
        }
        // Each flag enables its own loader independently. For example, a platform reporting only
        // step and heart loads step, heart and menstrual data, and nothing else.
        if (devicePlatform.isStep()) {
            loadStepData(date);
        }
        if (devicePlatform.isSleep()) {
            loadSleepData(date);
        }
        if (devicePlatform.isSports()) {
            loadSportData(date);
        }
        if (devicePlatform.isHeart()) {
            loadHeartData(date);
        }
        if (devicePlatform.isBp()) {
            loadBpData(date);
        }
        if (devicePlatform.isBo()) {
            loadBoData(date);
        }
        if (devicePlatform.isTemp()) {
            loadTempData(date);
        }
        if (devicePlatform.isBreathe()) {
            loadBreatheData(date);
        }
        if (devicePlatform.isEcg()) {
            loadEcgData(date);
        }
        // 加载经期数据
        loadMenstrualData();
    }

    /**
     * 加载步数数据
     * @param date
     */
    public void loadStepData(String date) {
        // The date passed as execute's second argument arrives as doInBackground's parameter,
        // which shadows the outer date of the same name.
        AsyncTaskRunner.execute(new AsyncTask2<StepBean>() {
            @Override
            public StepBean doInBackground(String date) {
                StepBean stepBean = WatchStepDB.getDayStepFirst(view.getRepository().getUserId(),
                        date);
                // A day with no record yields an empty StepBean, so the view gets an object to
                // show rather than nothing.
                if (stepBean == null) {
                    stepBean = new StepBean();
                }
                return stepBean;
            }

            @Override
            public void onComplete(StepBean result) {
                if (result != null) {
                    view.showStepData(result);
                }
            }
        }, date);
    }

    public void loadSleepData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<StepSummary>() {
            @Override
            public StepSummary doInBackground(String date) {
                // Unlike the other day loaders, a missing sleep summary is not replaced; whatever
                // the query returns, null included, is passed to showSleepData.
                return WatchSleepDB.getSleepOfDay(view.getRepository().getUserId(), date);
            }

            @Override
            public void onComplete(StepSummary result) {
                // The only guard here is on the view; a null result still reaches showSleepData.
                if (view == null) {
                    return;
                }
                view.showSleepData(result);
            }
        }, date);
    }

    public void loadSportData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<ActivityData>() {
            @Override
            public ActivityData doInBackground(String date) {
                // The first record of the day is fetched separately for each of five sport types
                // (run, go, cycling, mountaineering and indoor running), so each type costs one
                // query.
                ActivityData activityData = new ActivityData();
                activityData.setRun(WatchSportDB.getDaySportFirstByModel(view.getRepository().getUserId(), date,
                        SportType.Run.value()));
                activityData.setGo(WatchSportDB.getDaySportFirstByModel(view.getRepository().getUserId(), date,
                        SportType.Go.value()));
                activityData.setCycling(WatchSportDB.getDaySportFirstByModel(view.getRepository().getUserId(), date,
                        SportType.Cycling.value()));
                activityData.setMountaineering(WatchSportDB.getDaySportFirstByModel(view.getRepository().getUserId(), date,
                        SportType.Mountaineering.value()));
                activityData.setIndoorRunning(WatchSportDB.getDaySportFirstByModel(view.getRepository().getUserId(), date,
                        SportType.IndoorRunning.value()));
                return activityData;
            }

            @Override
            public void onComplete(ActivityData result) {
                if (result != null) {
                    view.showSportData(result);
                }
            }
        }, date);
    }

    /**
     * 加载心率数据
     *
     * @param date
     */
    public void loadHeartData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<HeartRateData>() {
            @Override
            public HeartRateData doInBackground(String date) {
                HeartRateData heartRateData = new HeartRateData();
                // The first record is kept for display, and the full list is used only for the
                // range below.
                HeartRateBean dayHeartRateFirst = WatchHeartDB.getDayHeartRateFirst(view.getRepository().getUserId(), date);
                heartRateData.setFirst(dayHeartRateFirst);
                List<HeartRateBean> dayHeartRateList = WatchHeartDB.getDayHeartRateList(view.getRepository().getUserId(), date);
                //找出最大和最小心率
                int max = -1;
                int min = -1;
                // The value -1 marks "no reading seen yet". For readings 72, 65 and 90, the first
                // seeds both to 72, then 65 lowers min and 90 raises max, giving max 90 and min
                // 65.
                if (dayHeartRateList != null && !dayHeartRateList.isEmpty()) {
                    for (HeartRateBean heartRateBean : dayHeartRateList) {
                        if (max == -1 || min == -1) {
                            max = heartRateBean.getWatchHeartRate();
                            min = heartRateBean.getWatchHeartRate();
                        }
                        if (heartRateBean.getWatchHeartRate() > max) {
                            max = heartRateBean.getWatchHeartRate();
                        }
                        if (heartRateBean.getWatchHeartRate() < min) {
                            min = heartRateBean.getWatchHeartRate();
                        }
                    }
                }
                // A null or empty list leaves the markers at -1, and these become 0 for the view.
                heartRateData.setMax(max > -1 ? max : 0);
                heartRateData.setMin(min > -1 ? min : 0);
                return heartRateData;
            }

            @Override
            public void onComplete(HeartRateData result) {
                if (result != null) {
                    view.showHeartData(result);
                }
            }
        }, date);
    }

    /**
     * 加载血压数据
     *
     * @param date
     */
    public void loadBpData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<BPBean>() {
            @Override
            public BPBean doInBackground(String date) {
                // A day without a blood pressure record yields an empty BPBean instead of null.
                BPBean bpBean = WatchBpDB.getDayBPFirst(view.getRepository().getUserId(), date);
                if (bpBean == null) {
                    bpBean = new BPBean();
                }
                return bpBean;
            }

            @Override
            public void onComplete(BPBean result) {
                if (result != null) {
                    view.showBpData(result);
                }
            }
        }, date);
    }

    /**
     * 加载血氧数据
     *
     * @param date
     */
    public void loadBoData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<BoData>() {
            @Override
            public BoData doInBackground(String date) {
                BoData boData = new BoData();
                // This uses the same marker scheme as heart rate. For example, oxygen readings 98,
                // 95 and 97 give max 98 and min 95.
                BOBean dayBOFirst = WatchBoDB.getDayBOFirst(view.getRepository().getUserId(),
                        date);
                boData.setFirst(dayBOFirst);
                List<BOBean> boList = WatchBoDB.getDayBO(view.getRepository().getUserId(), date);
                //找出最大和最小值
                int max = -1;
                int min = -1;
                if (boList != null && !boList.isEmpty()) {
                    for (BOBean bo : boList) {
                        if (max == -1 || min == -1) {
                            max = bo.getWatchBO();
                            min = bo.getWatchBO();
                        }
                        if (bo.getWatchBO() > max) {
                            max = bo.getWatchBO();
                        }
                        if (bo.getWatchBO() < min) {
                            min = bo.getWatchBO();
                        }
                    }
                }
                // No readings that day gives 0 for both values.
                boData.setMax(max > -1 ? max : 0);
                boData.setMin(min > -1 ? min : 0);
                return boData;
            }

            @Override
            public void onComplete(BoData result) {
                if (result != null) {
                    view.showBoData(result);
                }
            }

        }, date);
    }

    /**
     * 加载体温数据
     *
     * @param date
     */
    public void loadTempData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<TempData>() {
            @Override
            public TempData doInBackground(String date) {
                TempData tempData = new TempData();
                TempBean dayTempFirst = WatchTempDB.getDayTempFirst(view.getRepository().getUserId(),
                        date);
                // Both the first record and the full list are read before the range is computed.
                List<TempBean> dayTempList = WatchTempDB.getDayTempList(view.getRepository().getUserId(), date);
                tempData.setFirst(dayTempFirst);
                //计算最大最小值
                float max = -1.0f;
                float min = -1.0f;
                // The float marker -1.0f is compared exactly. For example, readings 36.5, 37.1 and
                // 36.2 seed both values to 36.5, then end at max 37.1 and min 36.2.
                if (dayTempList != null && !dayTempList.isEmpty()) {
                    for (TempBean tempBean : dayTempList) {
                        if (max == -1.0f || min == -1.0f) {
                            max = tempBean.getWatchTemp();
                            min = tempBean.getWatchTemp();
                        }
                        if (tempBean.getWatchTemp() > max) {
                            max = tempBean.getWatchTemp();
                        }
                        if (tempBean.getWatchTemp() < min) {
                            min = tempBean.getWatchTemp();
                        }
                    }
                }
                // A null or empty list gives 0f for both values.
                tempData.setMax(max > -1.0f ? max : 0f);
                tempData.setMin(min > -1.0f ? min : 0f);

                return tempData;

            }

            @Override
            public void onComplete(TempData result) {
                if (result != null) {
                    view.showTempData(result);
                }
            }
        }, date);
    }

    /**
     * 加载呼吸数据
     *
     * @param date
     */
    public void loadBreatheData(String date) {
        AsyncTaskRunner.execute(new AsyncTask2<BreatheBean>() {
            @Override
            public BreatheBean doInBackground(String date) {
                // Breathing data is a single record per day, with no list and no range; a missing
                // one becomes an empty BreatheBean.
                BreatheBean breatheBean = WatchBreatheDB.getDayBreathe(view.getRepository().getUserId(),
                        date);
                if (breatheBean == null) {
                    breatheBean = new BreatheBean();
                }
                return breatheBean;
            }

            @Override
            public void onComplete(BreatheBean result) {
                if (result != null) {
                    view.showBreatheData(result);
                }
            }
        }, date);
    }

    /**
     * 加载心电数据
     *
     * @param date
     */
    public void loadEcgData(String date) {
        // ECG is loaded only by loadDayData when the platform reports isEcg, and by
        // handleDataEvent on STATE_ECG_PATE.
        AsyncTaskRunner.execute(new AsyncTask2<EcgBean>() {
            @Override
            public EcgBean doInBackground(String date) {
                // The day's latest record (the list is newest first); a missing one becomes an
                // empty EcgBean.
                List<EcgBean> ecgBeans = WatchEcgDB.getDayEcgList(view.getRepository().getUserId(), date);
                EcgBean ecgBean = ecgBeans.isEmpty() ? null : ecgBeans.get(0);
                if (ecgBean == null) {
                    ecgBean = new EcgBean();
                }
                return ecgBean;
            }

            @Override
            public void onComplete(EcgBean result) {
                if (result != null) {
                    view.showEcgData(result);
                }
            }
        }, date);
    }

    /**
     * 加载经期数据
     */
    public void loadMenstrualData() {
        // Menstrual data is not tied to a date: the task gets null as its parameter, which is
        // ignored. loadDayData calls it every time, whatever the platform flags.
        AsyncTaskRunner.execute(new AsyncTask2<MenstrualBean>() {
            @Override
            public MenstrualBean doInBackground(String params) {
                return view.getRepository().getMenstrualData();
            }

            @Override
            public void onComplete(MenstrualBean result) {
                // There is no empty default here, so null data leaves the view's menstrual display
                // untouched.
                if (result != null) {
                    view.showMenstrualData(result);
                }
            }
        }, null);
    }

    /**
     * 处理数据接收广播
     *
     * @param deviceModel 当前设备
     * @param event       接收事件
     * @param date        当前查询的日期
     */
    public void handleDataEvent(ChangesDeviceEvent deviceModel, MySqlEvent event, String date) {
        // With no platform nothing reloads, unlike loadDayData, which loads every type in that
        // case.
        DevicePlatform devicePlatform = deviceModel.getDevicePlatform();
        if (devicePlatform == null) {
            return;
        }
        // For heart, blood pressure, blood oxygen, temperature and breath, both the full state and
        // the _PART state reload the same loader. Step, sleep, sport and ECG each respond to one
        // state. Every case is also gated by its capability flag, so STATE_BP on a device without
        // isBp does nothing. Unlisted states fall through the switch, and menstrual data is never
        // reloaded here.
        switch (event.getState()) {
            //步数
            case MySqlEvent.STATE_STEP: {
                if (devicePlatform.isStep())
                    loadStepData(date);
                break;
            }
            //睡眠
            case MySqlEvent.STATE_SLEEP_PART: {
                if (devicePlatform.isSleep())
                    loadSleepData(date);
                break;
            }
            case MySqlEvent.STATE_SPORT_PART: {
                if (devicePlatform.isSports())
                    loadSportData(date);
                break;
            }
            //心率
            case MySqlEvent.STATE_HEART:
            case MySqlEvent.STATE_HEART_PART: {
                if (devicePlatform.isHeart())
                    loadHeartData(date);
                break;
            }
            //血压
            case MySqlEvent.STATE_BP:
            case MySqlEvent.STATE_BP_PART: {
                if (devicePlatform.isBp())
                    loadBpData(date);
                break;
            }
            //血氧
            case MySqlEvent.STATE_BO:
            case MySqlEvent.STATE_BO_PART: {
                if (devicePlatform.isBo())
                    loadBoData(date);
                break;
            }
            case MySqlEvent.STATE_ECG_PATE: {
                if (devicePlatform.isEcg())
                    loadEcgData(date);
                break;
            }
            //体温
            case MySqlEvent.STATE_TEMP:
            case MySqlEvent.STATE_TEMP_PART: {
                if (devicePlatform.isTemp())
                    loadTempData(date);
                break;
            }
            // 呼吸
            case MySqlEvent.STATE_BREATH:
            case MySqlEvent.STATE_BREATH_PART: {
                if (devicePlatform.isBreathe())
                    loadBreatheData(date);
                break;
            }
        }
    }
}
