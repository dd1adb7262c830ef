/*
 * Shows step history over a week period named by title.
 */
package stepui;

public class WeekStepFragment extends BaseStepFragment {

    @Override
    public void loadChartData() {
        presenter.loadWeekSteps(title);
    }
}
