/*
 * Year sleep tab: each period load asks the presenter for year sleep.
 */
package sleep;

public class SleepYearFragment extends BaseSleepFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadYearSleep(date);
    }
}
