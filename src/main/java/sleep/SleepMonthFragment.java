/*
 * Month sleep tab: each period load asks the presenter for month sleep.
 */
package sleep;

public class SleepMonthFragment extends BaseSleepFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadMonthSleep(date);
    }
}
