/*
 * Shows step history over a month period named by title.
 */
package stepui;

public class MonthStepFragment extends BaseStepFragment {
    public MonthStepFragment() {
    }


    @Override
    public void loadChartData() {
        presenter.loadMonthSteps(title);
    }
}
