/*
 * Loads one ECG record for the view's device and day, and decodes its JSON sample list through
 * JsonHelper into an IntListHolder. The samples are then cut into seven equal rows for the report
 * view. When the view is non-null, the result reaches onReportReceived even when data is missing,
 * with only the bean or nothing set.
 */
package app.history;

import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;

import app.steps.IntListHolder;
import device.callback.ReportCallback;
import json.JsonHelper;
import app.model.EcgReportResult;
import mvp.BasePresenter;
import task.AsyncTaskRunner;
import task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class EcgWavePresenter extends BasePresenter<ReportCallback, EcgWavePresenter> {
    public EcgWavePresenter(ReportCallback view) {
        super(view);
    }

    public void loadEcgWave(String day) {
        AsyncTaskRunner.execute(new BackgroundTask<EcgReportResult>() {
            @Override
            public EcgReportResult doInBackground(String p) {
                EcgReportResult result = new EcgReportResult();
                EcgBean bean = WatchEcgDB.getEcgToDate(view.getDevice().getMac(), p);
                List<int[]> list2 = new ArrayList<>(1);
                // With no record, the result is returned with neither a bean nor waves set.
                if (bean == null) {
                    return result;
                } else {
                    result.setEcgBean(bean);
                }

                IntListHolder holder = new JsonHelper().fromJson(bean.getEcgDataJson(), IntListHolder.class);
                ArrayList<Integer> list = holder.getInts();
                // An empty sample list returns the result with the bean set but no waves.
                if (list.isEmpty()) {
                    return result;
                }
                // split the samples into 7 equal rows; the remainder is dropped
                int floor = (int) Math.floor(list.size() / 7.0);

                for (int i = 0; i < 7; i++) {
                    int[] wave = new int[floor];
                    for (int i2 = 0; i2 < floor; i2++) {
                        // Row i takes the slice starting at i * floor, so rows never overlap and
                        // stay in sample order.
                        wave[i2] = list.get((i * floor) + i2);
                    }
                    list2.add(wave);
                }
                result.setWaves(list2);
                return result;
            }

            @Override
            public void onComplete(EcgReportResult result) {
                if (view != null) view.onReportReceived(result);
            }
        }, day);
    }


    @Override
    public void onDestroy() {

    }
}
