package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day arithmetic the history, cycle and statistics screens build their windows and bars with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    @Test
    public void dayShiftsKeepTheCalendarAndCountSignedAndAbsoluteDays() {
        // one month back from the 31st lands on the month's last day; leap years count
        assertEquals("2024-02-29", DateUtils.shiftDate("2024-03-31", -1, 0));
        assertEquals("2023-12-31", DateUtils.addDays("2024-01-01", -1));
        assertEquals("2024-03", DateUtils.addMonths("2024-05-15", -2, 0));
        // across the spring clock change a day is still one day
        assertEquals(31, DateUtils.daysBetween("2024-03-01", "2024-04-01"));
        assertEquals(31, DateUtils.daysBetween("2024-04-01", "2024-03-01"));
        assertEquals(-3, DateUtils.compareDates("2024-03-05", "2024-03-02"));
        assertEquals(3, DateUtils.timeBetween("2024-03-02", "2024-03-05"));
        assertEquals(29, DateUtils.daysBetween(2024, 2));
        assertTrue(DateUtils.toDayNumber("2024-12-31") < DateUtils.toDayNumber("2025-01-01"));
    }

    @Test
    public void instantsFormatBackToTheDayHourAndBarKeysTheyCameFrom() {
        long t = DateUtils.parseDateTime("2024-03-05 21:07:09");
        assertEquals(DateUtils.parseDate("2024-03-05"), DateUtils.parseDateTime("2024-03-05 00:00:00"));
        assertEquals("2024-03-05", DateUtils.formatDay(t));
        assertEquals("2024-03", DateUtils.formatMonth(t));
        assertEquals("21:07", DateUtils.formatTime(t));
        assertEquals("21", DateUtils.getDayIndex(t));
        assertEquals(0, DateUtils.parseDateTime("not a date"));
        assertEquals("01:02:05", DateUtils.formatDuration(3725));
    }
}
