/*
 * Half-year sleep tab: each period load asks the presenter for half-year sleep.
 */
package sleep;

public class SleepHalfYearFragment extends BaseSleepFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadHalfYearSleep(date);
    }
}
