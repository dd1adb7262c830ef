/*
 * Breathe tab whose loadPeriod loads the year ending at date.
 */
package breathe;

public class BreatheYearFragment extends BaseBreatheFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadYearBreathe(date);
    }
}
