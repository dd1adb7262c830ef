package app.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Days travel as "yyyy-MM-dd" strings, instants as epoch milliseconds in
 * the default time zone. Several members are one operation under the names their callers use.
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** Parses with the given pattern; text that does not parse gives 0. */
    public static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    // ---- parsing

    public static long parseDateTime(String dateTime) {
        return parse(DATE_TIME, dateTime);
    }

    public static long parseTimestamp(String dateTime) {
        return parseDateTime(dateTime);
    }

    public static long parseTime(String dateTime) {
        return parseDateTime(dateTime);
    }

    /** Local midnight of the day. */
    public static long parseDate(String date) {
        return parse(DATE, date);
    }

    /** yyyyMMdd as a number, e.g. 20240305, for ordering days. */
    public static int toDayNumber(String date) {
        return Integer.parseInt(format("yyyyMMdd", parseDate(date)));
    }

    public static int toDateNumber(String date) {
        return toDayNumber(date);
    }

    /** month is 1-based, as the watch sends it. */
    public static long toTimestamp(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    // ---- formatting an instant

    public static String formatDate(long millis) {
        return format(DATE, millis);
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    /** month is 1-based (the calendar views' numbering). */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
    }

    public static String formatDay(long millis) {
        return formatDate(millis);
    }

    public static String formatDateKey(long millis) {
        return formatDate(millis);
    }

    public static String toDayDate(long millis) {
        return formatDate(millis);
    }

    /** "yyyy-MM", the key of a month bar. */
    public static String formatMonth(long millis) {
        return format("yyyy-MM", millis);
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatEcgDateTime(long millis) {
        return format(DATE_TIME, millis);
    }

    /** For file names. */
    public static String formatTimestamp(long millis) {
        return format("yyyyMMddHHmmss", millis);
    }

    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    public static String formatHour(long millis) {
        return format("HH", millis);
    }

    /** Hour of the day as "0".."23", the index of an hourly bar. */
    public static String getDayIndex(long millis) {
        return String.valueOf(getHour(millis));
    }

    public static int getHour(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.MINUTE);
    }

    public static String formatWeekday(long millis) {
        return format("EEE", millis);
    }

    public static String weekdayOf(long millis) {
        return formatWeekday(millis);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatSeconds(int seconds) {
        return formatDuration(seconds);
    }

    public static String formatSportTime(int seconds) {
        return formatDuration(seconds);
    }

    // ---- now

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentMillis() {
        return now();
    }

    public static long getCurrentTimeMillis() {
        return now();
    }

    public static long getCurrentTimestamp() {
        return now();
    }

    public static long currentTimestamp() {
        return now();
    }

    /** Local midnight of today. */
    public static long getTodayTimestamp() {
        return parseDate(getToday());
    }

    public static String getToday() {
        return formatDate(now());
    }

    public static String today() {
        return getToday();
    }

    public static String getTodayDate() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static boolean isToday(String date) {
        return getToday().equals(date);
    }

    // ---- day arithmetic on "yyyy-MM-dd"

    /** The day moved by months and then days. */
    public static String shiftDate(String date, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parseDate(date));
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(c.getTimeInMillis());
    }

    public static String addDays(String date, int months, int days) {
        return shiftDate(date, months, days);
    }

    public static String addDays(String date, int days) {
        return shiftDate(date, 0, days);
    }

    public static String offsetDate(String date, int months, int days) {
        return shiftDate(date, months, days);
    }

    /** The part of the text from start to end; a negative end counts from the end. */
    public static String sliceDate(String text, int start, int end) {
        return text.substring(start, end < 0 ? text.length() + end : end);
    }

    /** The month ("yyyy-MM") of the moved day: the key of a month bar. */
    public static String addMonths(String date, int months, int days) {
        return shiftDate(date, months, days).substring(0, 7);
    }

    /** The moved day as a bar label "MM/dd". */
    public static String formatLabel(String date, int months, int days) {
        return shiftDate(date, months, days).substring(5).replace('-', '/');
    }

    /** Signed whole days from a to b (b later gives a positive count). */
    public static int compareDates(String a, String b) {
        return (int) Math.round((parseDate(b) - parseDate(a)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static int timeBetween(String a, String b) {
        return compareDates(a, b);
    }

    /** Whole days between the two days, whichever comes first. */
    public static int daysBetween(String a, String b) {
        return Math.abs(compareDates(a, b));
    }

    public static int dayDiff(String a, String b) {
        return daysBetween(a, b);
    }

    /** Number of days in the month (1-based) of the year. */
    public static int daysBetween(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---- 12/24 hour clock

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static boolean isAm() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
    }

    /** 0..23 to 1..12. */
    public static int to12Hour(int hour) {
        int h = hour % 12;
        return h == 0 ? 12 : h;
    }

    /** 1..12 plus the AM/PM label (as getAmPmList gives it) to 0..23. */
    public static int to24Hour(String amPm, int hour) {
        boolean pm = getAmPmList().indexOf(amPm) == 1;
        return hour % 12 + (pm ? 12 : 0);
    }

    public static List<String> getAmPmList() {
        return new ArrayList<>(Arrays.asList(DateFormatSymbols.getInstance().getAmPmStrings()));
    }
}
