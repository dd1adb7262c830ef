/*
 * Breathe tab whose loadPeriod loads the month ending at date.
 */
package breathe;

public class BreatheMonthFragment extends BaseBreatheFragment {

    @Override
    public void loadPeriod(String date) {
        presenter.loadMonthBreathe(date);
    }
}
