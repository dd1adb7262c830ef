/*
 * Week sleep tab: each period load asks the presenter for week sleep.
 */
package sleep;

public class SleepWeekFragment extends BaseSleepFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadWeekSleep(date);
    }
}
