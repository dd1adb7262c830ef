/*
 * Shows step history over a half-year period named by title.
 */
package stepui;

public class HalfYearStepFragment extends BaseStepFragment {

    @Override
    public void loadChartData() {
        presenter.loadHalfYearSteps(title);
    }
}
