/*
 * Shows step history over a year period named by title.
 */
package stepui;

public class YearStepFragment extends BaseStepFragment {

    @Override
    public void loadChartData() {
        presenter.loadYearSteps(title);
    }
}
