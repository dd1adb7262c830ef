package breathe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.binding.MoreBreathePartBinding;
import app.history.BreatheHistoryPresenter;
import app.history.PeriodTabFragment;
import app.model.BreatheDayItem;
import device.callback.ChartCallback;

/**
 * Breathe statistics tab: one period (week, month, half year, year) ending at the given day, as a
 * chart of daily training time with the period's total and daily average (seconds).
 */
public abstract class BaseBreatheFragment extends PeriodTabFragment<BreatheHistoryPresenter, MoreBreathePartBinding> implements ChartCallback {

    @Override
    public BreatheHistoryPresenter createPresenter() {
        return new BreatheHistoryPresenter(this);
    }

    @Override
    public MoreBreathePartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MoreBreathePartBinding.inflate(inflater, container, false);
    }

    @Override
    public View provideView() {
        return binding.getRoot();
    }

    @Override
    public void drawChart(List<BreatheDayItem> items, int totalTime, int dayCount) {
        binding.totalTime.setDataText(String.valueOf(totalTime));
        binding.averageTime.setDataText(String.valueOf(dayCount > 0 ? totalTime / dayCount : 0));
        binding.moreTimeColumnarChart.setData(items, 0);
    }
}
