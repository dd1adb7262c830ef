/*
 * Robolectric tests of CycleCalendarHelper with fixed dates. They cover computing the current
 * cycle's phases from the saved start, shifting phases by whole cycles, the status text, the month
 * grid behind the calendar, and the home card's status code. cycle() builds the MenstrualBean
 * input, and cell() finds one day in the grid by its date.
 */
package app.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rd.rdbluetooth.bean.MenstrualBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.calendar.CalendarDay;

/** The menstrual cycle rules behind the female-health calendar, its status line and home card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CycleCalendarHelperTest {

    /**
     * The arguments are the start date, the period length in days and the cycle length in days.
     */
    private static MenstrualBean cycle(int year, int month, int day, int period, int length) {
        MenstrualBean bean = new MenstrualBean();
        bean.setStartYear(year);
        bean.setStartMonth(month);
        bean.setStartDay(day);
        bean.setContinuousDay(period);
        bean.setCycle(length);
        return bean;
    }

    private static CalendarDay cell(List<CalendarDay> grid, String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (CalendarDay day : grid) {
            // Only day cells with a date can match; month headers and blank cells are skipped.
            if (day.getType() == CalendarDay.TYPE_DAY && day.getDate() != null && format.format(day.getDate()).equals(date)) {
                return day;
            }
        }
        throw new AssertionError("no cell " + date);
    }

    @Test
    public void phasesFollowTheLastPeriodByWholeCycles() {
        // With a start on 4 January and a 28-day cycle, later starts fall on 1 February and 1
        // March. So 3 March is day 3 of the period that starts 1 March, and a 5-day period ends 5
        // March. The expected window of 10 to 19 February belongs to the cycle before, from day 10
        // to day 19 of that cycle. The next window starts 10 March, 9 days after 1 March.
        MenstrualBean bean = cycle(2026, 1, 4, 5, 28);
        CycleCalendarHelper.CyclePhases now = CycleCalendarHelper.computeCyclePhases(bean, "2026-03-03");
        assertEquals("2026-03-01", now.periodStart);
        assertEquals("2026-03-05", now.periodEnd);
        assertEquals("2026-02-10", now.ovulationStart);
        assertEquals("2026-02-19", now.ovulationEnd);
        assertEquals("2026-03-10", now.nextOvulationStart);
        assertEquals("2026-03-29", CycleCalendarHelper.shiftCyclePhases(now, 28).periodStart);
        // A cycle length of 0 yields null instead of phases.
        assertNull(CycleCalendarHelper.computeCyclePhases(cycle(2026, 1, 4, 5, 0), "2026-03-03"));

        Application app = RuntimeEnvironment.getApplication();
        // On 3 March, day 3 of the period, the text is the two strings followed by the day number.
        assertEquals(app.getString(com.rd.kingstar.fit.R.string.menstrual_period)
                        + app.getString(com.rd.kingstar.fit.R.string.days_unit) + "3",
                CycleCalendarHelper.buildStatusText(app, now, "2026-03-03", "en"));
        // 7 March is past the period and 3 days before the next window, which starts 10 March.
        assertTrue(CycleCalendarHelper.buildStatusText(app, now, "2026-03-07", "en").startsWith("In 3 days"));
    }

    @Test
    public void gridMarksPeriodFertileDaysAndTheOvulationMark() {
        // A start on 1 March gives the same phases as above. The shifts by -28, 28 and 56 add the
        // neighbouring cycles, so the grid begins with February.
        MenstrualBean bean = cycle(2026, 3, 1, 5, 28);
        CycleCalendarHelper.CyclePhases now = CycleCalendarHelper.computeCyclePhases(bean, "2026-03-03");
        List<CalendarDay> grid = CycleCalendarHelper.buildCalendarMonths(bean,
                CycleCalendarHelper.shiftCyclePhases(now, -28), now,
                CycleCalendarHelper.shiftCyclePhases(now, 28), CycleCalendarHelper.shiftCyclePhases(now, 56));

        assertEquals(CalendarDay.TYPE_MONTH, grid.get(0).getType());
        assertEquals("2026-02", grid.get(0).getMonthText());
        assertEquals(CalendarDay.MENSTRUAL_START, cell(grid, "2026-03-01").getDayType());
        assertEquals(CalendarDay.MENSTRUAL_MIDDLE, cell(grid, "2026-03-03").getDayType());
        assertEquals(CalendarDay.MENSTRUAL_END, cell(grid, "2026-03-05").getDayType());
        assertEquals(CalendarDay.NORMAL, cell(grid, "2026-03-06").getDayType());
        // The window starts 9 days after the period start (1 March + 9 = 10 March). 15 March lies
        // inside it and carries the ovulation mark.
        assertEquals(CalendarDay.FERTILE_START, cell(grid, "2026-03-10").getDayType());
        assertEquals(CalendarDay.FERTILE_MIDDLE, cell(grid, "2026-03-15").getDayType());
        assertTrue(cell(grid, "2026-03-15").isOvulationDay());
        // The cycle shifted by 28 starts on 29 March.
        assertEquals(CalendarDay.MENSTRUAL_START, cell(grid, "2026-03-29").getDayType());
        // blank cells before 1 February 2026 (a Sunday) keep the weeks in their columns
        assertEquals("1", grid.get(1).getDayText());
    }

    @Test
    public void homeCardStatusIsFertileNormalOrPeriod() {
        // On 15 February the test expects 1, on 25 February 2, and on 5 March, the last day of the
        // period, 3.
        CycleCalendarHelper.CycleInput input = new CycleCalendarHelper.CycleInput();
        input.currentFertileEnd = "2026-02-10";
        input.currentFertileStart = "2026-02-19";
        input.currentPeriodStart = "2026-03-01";
        input.currentPeriodEnd = "2026-03-05";
        input.currentNextFertileStart = "2026-03-10";
        input.today = "2026-02-15";
        assertEquals(1, CycleCalendarHelper.computeStatus(input));
        input.today = "2026-02-25";
        assertEquals(2, CycleCalendarHelper.computeStatus(input));
        input.today = "2026-03-05";
        assertEquals(3, CycleCalendarHelper.computeStatus(input));
    }
}
