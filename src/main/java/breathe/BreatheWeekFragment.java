/*
 * Breathe tab whose loadPeriod loads the week ending at date.
 */
package breathe;

public class BreatheWeekFragment extends BaseBreatheFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadWeekBreathe(date);
    }
}
