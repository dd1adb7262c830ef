/*
 * Builds month-by-month calendar grids of CalendarDay cells and works out where a menstrual
 * cycle's period and ovulation days fall. computeCyclePhases projects a start date, period length
 * and cycle length onto one cycle near a given day as a CyclePhases set of "yyyy-MM-dd" strings,
 * and shiftCyclePhases moves such a set by a day offset. buildCalendarMonths lays out a
 * Sunday-first grid, with one header per month, blank padding cells and one cell per date, and
 * tags cells from four phase sets, while buildCalendarFrom lays out a plain grid. computeStatus
 * and buildStatusText turn phase dates into a status code or a localized sentence.
 */
package app.cycle;

import static app.utils.DateUtils.addDays;
import static app.utils.DateUtils.compareDates;
import static app.utils.DateUtils.daysBetween;

import android.content.Context;
import android.text.TextUtils;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;

import app.utils.DateUtils;

import app.calendar.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CycleCalendarHelper {

    /**
     * All four phases are dereferenced whenever current and next are non-null, so a null previous
     * or last phase throws inside the try and the list built so far, here empty, is returned. With
     * current or next null the grid covers the current month and the following one with no
     * statuses set.
     */
    public static List<CalendarDay> buildCalendarMonths(MenstrualBean bean, CyclePhases privousPeriodPhase, CyclePhases currentPeriodPhase, CyclePhases nextPeriodPhase, CyclePhases lastPeriodPhase) {
        String startDate = null;
        String endDate = null;
        String privousMarkDate = null;
        String currentMarkDate = null;
        String nextMarkDate = null;
        String lastMarkDate = null;
        List<CalendarDay> list = new ArrayList<>();

        try {
            Calendar sCalendar = Calendar.getInstance();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            if (currentPeriodPhase != null && nextPeriodPhase != null) {
                // The format-parse round trip turns the ovulation start into a normalized
                // "yyyy-MM-dd" string; the grid later starts on the first of that date's month.
                startDate = mSimpleDateFormat.format(mSimpleDateFormat.parse(currentPeriodPhase.ovulationStart));

                // 各周期月经开始前14天
                privousMarkDate = addDays(privousPeriodPhase.periodStart, -14);
                currentMarkDate = addDays(currentPeriodPhase.periodStart, -14);
                nextMarkDate = addDays(nextPeriodPhase.periodStart, -14);
                lastMarkDate = addDays(lastPeriodPhase.periodStart, -14);
            } else {
                startDate = mSimpleDateFormat.format(new Date());
            }
            sCalendar.setTime(mSimpleDateFormat.parse(startDate));
            // Unless both phases are given, the grid runs from today's month through the month one month later.
            // Otherwise it ends at the next phase's nextOvulationStart.
            if (currentPeriodPhase == null || nextPeriodPhase == null) {
                sCalendar.add(Calendar.MONTH, 1);
                endDate = mSimpleDateFormat.format(new Date(sCalendar.getTimeInMillis()));
            } else {
                endDate = nextPeriodPhase.nextOvulationStart;
            }

            // Parsing, formatting and parsing again leaves endTime at midnight of the end date,
            // matching the midnight month starts that sCalendar is compared against.
            Date endTime = mSimpleDateFormat.parse(endDate);
            String formatDate = mSimpleDateFormat.format(endTime);
            endTime = mSimpleDateFormat.parse(formatDate);

            formatDate = mSimpleDateFormat.format(mSimpleDateFormat.parse(startDate));
            sCalendar.setTime(mSimpleDateFormat.parse(formatDate));
            // In the month loop the first day of each month is compared with endTime, so the month
            // containing the end date is still laid out.
            sCalendar.set(Calendar.DATE, 1);
            Calendar fCalendar = Calendar.getInstance();
            boolean hasSettedToday = false;

            while (sCalendar.getTimeInMillis() <= endTime.getTime()) {
                CalendarDay calendarDay = new CalendarDay();
                calendarDay.setDate(sCalendar.getTime());
                calendarDay.setMonthLabel(monthFormat.format(calendarDay.getDate()));
                calendarDay.setType(CalendarDay.MONTH_HEADER);
                list.add(calendarDay);
                fCalendar.setTime(sCalendar.getTime());
                // Working from the 1st, adding a month and stepping back a day gives the month's
                // last day without depending on the month's length.
                fCalendar.set(Calendar.DATE, 1);
                fCalendar.add(Calendar.MONTH, 1);
                fCalendar.add(Calendar.DAY_OF_MONTH, -1);
                Date monthEndDate = fCalendar.getTime();
                fCalendar.set(Calendar.DATE, 1);
                while (fCalendar.getTimeInMillis() <= monthEndDate.getTime()) {
                    CalendarDay dayItem;
                    int dayToFill = -1;
                    // Leading blanks put day 1 under its weekday in a Sunday-first row:
                    // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Tuesday (3) gets 2
                    // blank cells.
                    if (fCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dayToFill = fCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                        appendEmptyDays(list, dayToFill, calendarDay.getMonthLabel());
                    }
                    Date day = fCalendar.getTime();
                    String currentDate = mSimpleDateFormat.format(day);

                    dayItem = new CalendarDay();

                    // 今日の日付を取得する
                    if (!hasSettedToday && TextUtils.equals(currentDate, mSimpleDateFormat.format(new Date()))) {

                        // 今日の日付のtrueを設定する
                        dayItem.setToday(true);
                        // Only the first matching cell is flagged, so later cells skip the date
                        // comparison.
                        hasSettedToday = true;
                    }
                    dayItem.setDate(fCalendar.getTime());
                    dayItem.setDayText(fCalendar.get(Calendar.DAY_OF_MONTH) + "");
                    dayItem.setMonthLabel(calendarDay.getMonthLabel());
                    // Without both phases every cell keeps the status a new CalendarDay starts
                    // with.
                    if (currentPeriodPhase != null && nextPeriodPhase != null) {
                        // Checks run in priority order and the first hit wins: period start,
                        // period end, inside a period, ovulation start, ovulation end, inside an
                        // ovulation window. Each check tests the day against all four phase sets,
                        // so a date shared by two sets still gets one status, and days matching
                        // nothing keep their default.
                        if (TextUtils.equals(currentDate, currentPeriodPhase.periodStart) || TextUtils.equals(currentDate, nextPeriodPhase.periodStart) || TextUtils.equals(currentDate, privousPeriodPhase.periodStart) || TextUtils.equals(currentDate, lastPeriodPhase.periodStart)) {
                            dayItem.setStatus(CalendarDay.PERIOD_START);
                        } else if (TextUtils.equals(currentDate, currentPeriodPhase.periodEnd) || TextUtils.equals(currentDate, nextPeriodPhase.periodEnd) || TextUtils.equals(currentDate, privousPeriodPhase.periodEnd) || TextUtils.equals(currentDate, lastPeriodPhase.periodEnd)) {
                            dayItem.setStatus(CalendarDay.PERIOD_END);
                        } else if (compareDates(currentPeriodPhase.periodStart, currentDate) >= 0 && compareDates(currentDate, currentPeriodPhase.periodEnd) >= 0 ||
                                compareDates(nextPeriodPhase.periodStart, currentDate) >= 0 && compareDates(currentDate, nextPeriodPhase.periodEnd) >= 0 ||
                                compareDates(privousPeriodPhase.periodStart, currentDate) >= 0 && compareDates(currentDate, privousPeriodPhase.periodEnd) >= 0 ||
                                compareDates(lastPeriodPhase.periodStart, currentDate) >= 0 && compareDates(currentDate, lastPeriodPhase.periodEnd) >= 0) {
                            dayItem.setStatus(CalendarDay.PERIOD);

                        }
                        else if (TextUtils.equals(currentDate, currentPeriodPhase.ovulationStart) || TextUtils.equals(currentDate, nextPeriodPhase.ovulationStart) || TextUtils.equals(currentDate, privousPeriodPhase.ovulationStart) || TextUtils.equals(currentDate, lastPeriodPhase.ovulationStart)) {
                            dayItem.setStatus(CalendarDay.OVULATION_START);
                        } else if (TextUtils.equals(currentDate, currentPeriodPhase.ovulationEnd) || TextUtils.equals(currentDate, nextPeriodPhase.ovulationEnd) || TextUtils.equals(currentDate, privousPeriodPhase.ovulationEnd) || TextUtils.equals(currentDate, lastPeriodPhase.ovulationEnd)) {
                            dayItem.setStatus(CalendarDay.OVULATION_END);
                        } else if (compareDates(currentDate, currentPeriodPhase.ovulationEnd) >= 0 && compareDates(currentPeriodPhase.ovulationStart, currentDate) >= 0
                                || compareDates(currentDate, nextPeriodPhase.ovulationEnd) >= 0 && compareDates(nextPeriodPhase.ovulationStart, currentDate) >= 0
                                || compareDates(currentDate, privousPeriodPhase.ovulationEnd) >= 0 && compareDates(privousPeriodPhase.ovulationStart, currentDate) >= 0
                                || compareDates(currentDate, lastPeriodPhase.ovulationEnd) >= 0 && compareDates(lastPeriodPhase.ovulationStart, currentDate) >= 0) {
                            dayItem.setStatus(CalendarDay.FERTILE);
                        }

                        // The marker 14 days before each period start is only set when cycle is at
                        // least period length plus 19. For phases from computeCyclePhases this
                        // holds exactly when the previous period's last day (start minus cycle
                        // plus period minus 1) falls before the ovulation start (start minus 19):
                        // period 5 with cycle 24 qualifies, cycle 23 does not.
                        if (bean.getCycle() >= bean.getContinuousDay() + 19) {
                            if (TextUtils.equals(currentDate, currentMarkDate) || TextUtils.equals(currentDate, nextMarkDate) || TextUtils.equals(currentDate, privousMarkDate) || TextUtils.equals(currentDate, lastMarkDate)) {
                                dayItem.setHighlighted(true);
                            }
                        }
                    }
                    list.add(dayItem);

                    // On the month's last day, trailing blanks complete the week as 7 minus
                    // DAY_OF_WEEK, so a month ending on a Thursday (5) gets 2 cells and one ending
                    // on a Saturday gets none.
                    if (fCalendar.getTimeInMillis() == monthEndDate.getTime()) {
                        appendEmptyDays(list, 7 - fCalendar.get(Calendar.DAY_OF_WEEK), calendarDay.getMonthLabel());
                    }
                    fCalendar.add(Calendar.DATE, 1);
                }
                sCalendar.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }
        // Any parse or null-pointer failure lands in the empty catch, so callers receive whatever
        // cells were added before it rather than an exception.
        return list;
    }


    /**
     * Adds dayToFill placeholder cells that carry only the month label, so blanks group with their
     * month; zero or a negative count adds nothing.
     */
    public static void appendEmptyDays(List<CalendarDay> list, int dayToFill, String monthLabel) {
        for (int i = 0; i < dayToFill; i++) {
            CalendarDay instance = new CalendarDay();
            instance.setMonthLabel(monthLabel);
            list.add(instance);
        }
    }

    /**
     * Returns 1, 2 or 3 by testing today against up to three cycles in a fixed order: earlier,
     * current, later. Within a block the first branch whose two compareDates tests hold sets
     * status; a later block that matches overwrites an earlier result, so the later cycle has the
     * final say, and with no match anywhere the result stays 2. The earlier block runs only when
     * earlierFertileEnd is non-empty.
     */
    public static int computeStatus(CycleInput cycleInput) {

        // 1: 排卵期, 2: 普通, 3: 月经期
        int status = 2;

        //取前一次
        if (!TextUtils.isEmpty(cycleInput.earlierFertileEnd)) {
            if (compareDates(cycleInput.today, cycleInput.earlierFertileStart) >= 0
                    && compareDates(cycleInput.earlierFertileEnd, cycleInput.today) >= 0
                    ) {
                status = 1;
            } else if (compareDates(cycleInput.earlierFertileStart, cycleInput.today) > 0
                    && compareDates(cycleInput.today, cycleInput.earlierPeriodStart) > 0
                    ) {
                status = 2;
            } else if (compareDates(cycleInput.earlierPeriodStart, cycleInput.today) >= 0
                    && compareDates(cycleInput.today, cycleInput.earlierPeriodEnd) >= 0
                    ) {
                status = 3;
            } else if (compareDates(cycleInput.earlierPeriodEnd, cycleInput.today) > 0
                    && compareDates(cycleInput.today, cycleInput.earlierNextFertileStart) <= 0
                    ) {
                status = 2;
            }
        }

        //取当前时间
        //排卵日
        if (compareDates(cycleInput.today, cycleInput.currentFertileStart) >= 0
                && compareDates(cycleInput.currentFertileEnd, cycleInput.today) >= 0) {
            status = 1;
        } else if (compareDates(cycleInput.currentFertileStart, cycleInput.today) > 0
                && compareDates(cycleInput.today, cycleInput.currentPeriodStart) > 0
                ) {
            status = 2;
            //月经期
        } else if (compareDates(cycleInput.currentPeriodStart, cycleInput.today) >= 0
                && compareDates(cycleInput.today, cycleInput.currentPeriodEnd) >= 0) {
            status = 3;
        } else if (compareDates(cycleInput.currentPeriodEnd, cycleInput.today) > 0
                && compareDates(cycleInput.today, cycleInput.currentNextFertileStart) > 0) {
            status = 2;
        }

        //没有后一次周期时
        if (TextUtils.isEmpty(cycleInput.laterFertileEnd)) {
            // An empty laterFertileEnd skips the later block, so its other fields are not read.
            return status;
        }
        //取后一次
        if (compareDates(cycleInput.today, cycleInput.laterFertileStart) >= 0
                && compareDates(cycleInput.laterFertileEnd, cycleInput.today) >= 0) {
            status = 1;
        } else if (compareDates(cycleInput.laterFertileStart, cycleInput.today) > 0
                && compareDates(cycleInput.today, cycleInput.laterPeriodStart) > 0
                ) {
            status = 2;
        } else if (compareDates(cycleInput.laterPeriodStart, cycleInput.today) >= 0
                && compareDates(cycleInput.today, cycleInput.laterPeriodEnd) >= 0
                ) {
            status = 3;
        } else if (compareDates(cycleInput.laterPeriodEnd, cycleInput.today) > 0
                && compareDates(cycleInput.today, cycleInput.laterNextFertileStart) > 0
                ) {
            status = 2;
        }

        return status;
    }


    /**
     * Builds the status sentence for the day current against one phase set; the first of four
     * ordered cases that matches is used, and with no match the result is empty. Chinese locales
     * ("zh-CN", "zh-TW") read label, auxiliary word, count, unit; other languages read label, unit
     * string, count.
     */
    public static String buildStatusText(Context mAct, CyclePhases phase, String current, String languageName) {
        String currentOvulationStart = phase.ovulationStart;
        String currentOvulationEnd = phase.ovulationEnd;
        String currentPeriodStart = phase.periodStart;
        String currentPeriodEnd = phase.periodEnd;
        String currentNextOvulationStart = phase.nextOvulationStart;
        StringBuffer mBuffer = new StringBuffer();

        if (compareDates(current, currentOvulationEnd) >= 0 && compareDates(currentOvulationStart, current) >= 0) {
            // Adding 1 makes the count include the window's first day.
            int days = daysBetween(currentOvulationStart, current) + 1;

            if (TextUtils.equals(languageName, "zh-CN") || TextUtils.equals(languageName, "zh-TW")) {
                mBuffer.append(mAct.getResources().getString(R.string.ovulation_period));
                mBuffer.append(mAct.getResources().getString(R.string.auxiliary_word_di));
                mBuffer.append(String.valueOf(days));
                mBuffer.append(mAct.getResources().getString(R.string.days_unit));
            } else {
                mBuffer.append(mAct.getResources().getString(R.string.ovulation_period));
                mBuffer.append(mAct.getResources().getString(R.string.days_unit));
                mBuffer.append(String.valueOf(days));
            }

        } else if (compareDates(currentOvulationEnd, current) > 0 && compareDates(current, currentPeriodStart) > 0) {

            // Countdown case: days until the period start, substituted as a string into the
            // several_days_later format resource with Locale.ENGLISH fixing the formatting locale,
            // then followed by the period label.
            int days = daysBetween(current, currentPeriodStart);
            String tempStr = mAct.getResources().getString(R.string.several_days_later);
            mBuffer.append(String.format(Locale.ENGLISH, tempStr, String.valueOf(days)));
            mBuffer.append(mAct.getResources().getString(R.string.menstrual_period));
        } else if (compareDates(currentPeriodStart, current) >= 0 && compareDates(current, currentPeriodEnd) >= 0) {

            int days = daysBetween(currentPeriodStart, current) + 1;

            if (TextUtils.equals(languageName, "zh-CN") || TextUtils.equals(languageName, "zh-TW")) {
                mBuffer.append(mAct.getResources().getString(R.string.menstrual_period));
                mBuffer.append(mAct.getResources().getString(R.string.auxiliary_word_di));
                mBuffer.append(String.valueOf(days));
                mBuffer.append(mAct.getResources().getString(R.string.days_unit));
            } else {
                mBuffer.append(mAct.getResources().getString(R.string.menstrual_period));
                mBuffer.append(mAct.getResources().getString(R.string.days_unit));
                mBuffer.append(String.valueOf(days));
            }

        } else if (compareDates(currentPeriodEnd, current) > 0 && compareDates(current, currentNextOvulationStart) > 0) {

            // Same countdown shape, measured to the next ovulation start and followed by the
            // ovulation label.
            int days = daysBetween(current, currentNextOvulationStart);
            String tempStr = mAct.getResources().getString(R.string.several_days_later);
            mBuffer.append(String.format(Locale.ENGLISH, tempStr, String.valueOf(days)));
            mBuffer.append(mAct.getResources().getString(R.string.ovulation_period));
        }

        return mBuffer.toString();
    }

    /**
     * Builds a status-free grid from the month of today, a "yyyy-MM-dd" string, through the
     * device's current month, with the same header, blank and today handling as
     * buildCalendarMonths. If today fails to parse, sCalendar keeps the current time and only the
     * current month is laid out; a month later than the current one yields an empty list.
     */
    public static List<CalendarDay> buildCalendarFrom(String today) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        List<CalendarDay> list = new ArrayList<>();


        Calendar sCalendar = Calendar.getInstance();
        try {
            sCalendar.setTime(mSimpleDateFormat.parse(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sCalendar.set(Calendar.DATE, 1);
        // endCal is the last day of the current month at the current time of day, so the strict
        // comparison against midnight month starts still includes the current month.
        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.DATE, 1);
        endCal.add(Calendar.MONTH, 1);
        endCal.add(Calendar.DAY_OF_MONTH, -1);

        Calendar fCalendar = Calendar.getInstance();

        boolean hasSettedToday = false;
        while (sCalendar.getTimeInMillis() < endCal.getTimeInMillis()) {
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setDate(sCalendar.getTime());
            calendarDay.setMonthLabel(monthFormat.format(calendarDay.getDate()));
            calendarDay.setType(CalendarDay.MONTH_HEADER);
            list.add(calendarDay);

            fCalendar.setTime(sCalendar.getTime());
            fCalendar.set(Calendar.DATE, 1);
            fCalendar.add(Calendar.MONTH, 1);
            fCalendar.add(Calendar.DAY_OF_MONTH, -1);
            Date mDate = fCalendar.getTime();
            fCalendar.set(Calendar.DATE, 1);
            while (fCalendar.getTimeInMillis() <= mDate.getTime()) {
                CalendarDay dayItem;
                int dayToFil = -1;
                if (fCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    dayToFil = fCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                    appendEmptyDays(list, dayToFil, calendarDay.getMonthLabel());
                }
                Date time = fCalendar.getTime();
                String pastDay = mSimpleDateFormat.format(time);
                dayItem = new CalendarDay();
                if (!hasSettedToday && TextUtils.equals(pastDay, mSimpleDateFormat.format(new Date()))) {
                    dayItem.setToday(true);
                    hasSettedToday = true;
                }
                dayItem.setDate(fCalendar.getTime());
                dayItem.setDayText(fCalendar.get(Calendar.DAY_OF_MONTH) + "");
                dayItem.setMonthLabel(calendarDay.getMonthLabel());
                // Every date cell gets NORMAL; no cycle data is consulted here.
                dayItem.setStatus(CalendarDay.NORMAL);
                list.add(dayItem);
                if (fCalendar.getTimeInMillis() == mDate.getTime()) {
                    appendEmptyDays(list, 7 - fCalendar.get(Calendar.DAY_OF_WEEK), calendarDay.getMonthLabel());
                }
                fCalendar.add(Calendar.DATE, 1);
            }
            sCalendar.add(Calendar.MONTH, 1);
        }
        return list;
    }

    /**
     * Since buildCalendarFrom ends at the device's current month, starting from DateUtils.today()
     * gives that one month when the two agree.
     */
    public static List<CalendarDay> getCurrentCalendar() {
        String today = DateUtils.today();
        return CycleCalendarHelper.buildCalendarFrom(today);
    }

    /**
     * Returns null when the period or cycle length is not positive; a positive cycle is also what
     * lets the stepping loops below terminate.
     */
    public static CyclePhases computeCyclePhases(MenstrualBean menstrualBean, String today) {
        CyclePhases result;
        int period = menstrualBean.getContinuousDay();
        int cycle = menstrualBean.getCycle();
        if (period <= 0 || cycle <= 0) {
            return null;
        }

        // Month and day are zero-padded to two digits so the string matches the "yyyy-MM-dd" text
        // other methods compare with TextUtils.equals; the year is appended as is.
        StringBuffer buffer = new StringBuffer();
        buffer.append(menstrualBean.getStartYear());
        buffer.append("-");
        buffer.append(menstrualBean.getStartMonth() < 10 ? "0" + menstrualBean.getStartMonth() : menstrualBean.getStartMonth());
        buffer.append("-");
        buffer.append(menstrualBean.getStartDay() < 10 ? "0" + menstrualBean.getStartDay() : menstrualBean.getStartDay());
        String periodStart = buffer.toString();
        // Offsets from the period start: ovulation window at minus 19 to minus 10 days, period end
        // period minus 1 days later, next ovulation start one cycle after the ovulation start.
        // With period 5 and cycle 28 that gives minus 19 to minus 10, plus 4 and plus 9.
        String ovulationStart = DateUtils.addDays(periodStart, -19);
        String ovulationEnd = DateUtils.addDays(periodStart, -10);
        String periodEnd = DateUtils.addDays(periodStart, period - 1);
        String ovulationStartNextTime = DateUtils.addDays(ovulationStart, cycle);

        // Both loops move all five dates together by whole cycles, forward first and then
        // backward, so the offsets above stay fixed and today only decides which cycle is
        // returned.
        while (true) {
            if (DateUtils.compareDates(ovulationStartNextTime, today) > 0) {
                ovulationStart = DateUtils.addDays(ovulationStart, cycle);
                ovulationEnd = DateUtils.addDays(ovulationEnd, cycle);
                periodStart = DateUtils.addDays(periodStart, cycle);
                periodEnd = DateUtils.addDays(periodEnd, cycle);
                ovulationStartNextTime = DateUtils.addDays(ovulationStartNextTime, cycle);
            } else {
                break;
            }
        }

        while (true) {

            if (DateUtils.compareDates(today, ovulationStart) > 0) {
                ovulationStart = DateUtils.addDays(ovulationStart, -cycle);
                ovulationEnd = DateUtils.addDays(ovulationEnd, -cycle);
                periodStart = DateUtils.addDays(periodStart, -cycle);
                periodEnd = DateUtils.addDays(periodEnd, -cycle);
                ovulationStartNextTime = DateUtils.addDays(ovulationStartNextTime, -cycle);
            } else {
                break;
            }
        }

        result = new CyclePhases();
        result.ovulationStart = ovulationStart;
        result.ovulationEnd = ovulationEnd;
        result.periodStart = periodStart;
        result.periodEnd = periodEnd;
        result.nextOvulationStart = ovulationStartNextTime;
        return result;
    }
    /**
     * Returns a new set with every date moved by daysDiff, leaving the input unchanged. A null
     * phase or a zero offset returns null rather than a copy, so callers must handle null even for
     * a valid phase.
     */
    public static CyclePhases shiftCyclePhases(CyclePhases phase, int daysDiff) {
        if (phase == null || daysDiff == 0) return null;
        CyclePhases temp = new CyclePhases();
        temp.ovulationStart = DateUtils.addDays(phase.ovulationStart, daysDiff);
        temp.ovulationEnd = DateUtils.addDays(phase.ovulationEnd, daysDiff);
        temp.periodStart = DateUtils.addDays(phase.periodStart, daysDiff);
        temp.periodEnd = DateUtils.addDays(phase.periodEnd, daysDiff);
        temp.nextOvulationStart = DateUtils.addDays(phase.nextOvulationStart, daysDiff);
        return temp;
    }

     /**
      * Five "yyyy-MM-dd" strings for one cycle, all filled by computeCyclePhases; the equality
      * checks in buildCalendarMonths need exactly this format to match.
      */
     public static class CyclePhases {
        public String ovulationStart;
        public String ovulationEnd;
        public String periodStart;
        public String periodEnd;
        public String nextOvulationStart;
    }

     /**
      * Input for computeStatus: today plus three groups of five dates for the earlier, current and
      * later cycles; the earlier and later groups are optional and count as absent when their
      * FertileEnd field is empty.
      */
     public static class CycleInput {
        public String today;

         public String earlierFertileStart;
         public String earlierFertileEnd;
        public String earlierPeriodStart;
        public String earlierPeriodEnd;
        public String earlierNextFertileStart;


        public String currentFertileStart;
        public String currentFertileEnd;
        public String currentPeriodStart;
        public String currentPeriodEnd;
        public String currentNextFertileStart;

        public String laterFertileStart;
        public String laterFertileEnd;
        public String laterPeriodStart;
        public String laterPeriodEnd;
        public String laterNextFertileStart;
    }
}
