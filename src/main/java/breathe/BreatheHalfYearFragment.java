/*
 * Breathe tab whose loadPeriod loads the half year ending at date.
 */
package breathe;

public class BreatheHalfYearFragment extends BaseBreatheFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadHalfYearBreathe(date);
    }
}
