/*
 * Wraps an inflated block of six history data items for sleep figures: all sleep, deep, light,
 * sleep time, wakefulness and waking time. bind finds each item in a fixed order under a
 * LinearLayout root and builds the binding only when all six are present; otherwise a
 * NullPointerException names the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.HistoryDataItem;

import views.ViewFinder;

public final class SleepDataBinding {
    public final HistoryDataItem allSleep;
    public final HistoryDataItem deepSleep;
    public final HistoryDataItem lightSleep;
    public final HistoryDataItem sleepTime;
    public final HistoryDataItem wakefulness;
    public final HistoryDataItem wakingTime;

    public SleepDataBinding(LinearLayout root, HistoryDataItem allSleep, HistoryDataItem deepSleep, HistoryDataItem lightSleep, HistoryDataItem sleepTime, HistoryDataItem wakefulness, HistoryDataItem wakingTime) {
        this.allSleep = allSleep;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.sleepTime = sleepTime;
        this.wakefulness = wakefulness;
        this.wakingTime = wakingTime;
    }

    /**
     * The order is all_sleep, deep_sleep, light_sleep, sleep_time, wakefulness, waking_time. If,
     * for example, sleep_time is absent, id holds R.id.sleep_time at the throw and the last two
     * items are not looked up.
     */
    public static SleepDataBinding bind(View view) {
        int id = R.id.all_sleep;
        HistoryDataItem allSleep = ViewFinder.find(view, id);
        if (allSleep != null) {
            id = R.id.deep_sleep;
            HistoryDataItem deepSleep = ViewFinder.find(view, id);
            if (deepSleep != null) {
                id = R.id.light_sleep;
                HistoryDataItem lightSleep = ViewFinder.find(view, id);
                if (lightSleep != null) {
                    id = R.id.sleep_time;
                    HistoryDataItem sleepTime = ViewFinder.find(view, id);
                    if (sleepTime != null) {
                        id = R.id.wakefulness;
                        HistoryDataItem wakefulness = ViewFinder.find(view, id);
                        if (wakefulness != null) {
                            id = R.id.waking_time;
                            HistoryDataItem wakingTime = ViewFinder.find(view, id);
                            if (wakingTime != null) {
                                // The cast requires the bound view to be a LinearLayout; any other
                                // type throws a ClassCastException.
                                return new SleepDataBinding((LinearLayout) view, allSleep,
                                        deepSleep, lightSleep, sleepTime, wakefulness,
                                        wakingTime);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the tracked ID into its full resource name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
