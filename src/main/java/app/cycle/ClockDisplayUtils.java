package app.cycle;

import android.content.Context;
import android.text.format.DateFormat;

import com.rd.kingstar.fit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Option lists of the pickers and choice dialogs and the texts they show. Lists of numbers hold
 * plain decimal text (callers look values up by String.valueOf/"%02d" and parse the picked text
 * back), times are "HH:mm".
 */
public class ClockDisplayUtils {

    /**
     * Sport name of each sport mode code (SportType values: 1 walk, 2 run, 3 indoor run,
     * 4 mountaineering, 11 cycling); codes the app does not name show a general workout name.
     */
    public static final int[] sportModeNames = {
            R.string.sport_other, R.string.walking, R.string.running, R.string.inroom,
            R.string.cilmbing, R.string.sport_other, R.string.sport_other, R.string.sport_other,
            R.string.sport_other, R.string.sport_other, R.string.sport_other, R.string.riding,
            R.string.sport_other, R.string.sport_other, R.string.sport_other, R.string.sport_other,
            R.string.sport_other, R.string.sport_other, R.string.sport_other, R.string.sport_other};

    // Monday first: bit 0 of a week mask is Monday
    private static final int[] WEEK_NAMES = {R.string.week_mon, R.string.week_tue, R.string.week_wed,
            R.string.week_thu, R.string.week_fri, R.string.week_sat, R.string.week_sun};

    private static ArrayList<String> numbers(int from, int to, int step, String format) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            list.add(String.format(Locale.ENGLISH, format, i));
        }
        return list;
    }

    /** "00".."23". */
    public static ArrayList<String> getHourList() {
        return numbers(0, 23, 1, "%02d");
    }

    /** "00".."23", or "01".."12" when the phone shows 12-hour time (AM/PM picked apart). */
    public static ArrayList<String> getHourList(Context context) {
        if (DateFormat.is24HourFormat(context)) {
            return getHourList();
        }
        return numbers(1, 12, 1, "%02d");
    }

    /** Times of day "HH:mm": every hour, and every half hour as well when halfHours is true. */
    public static ArrayList<String> getHourList(boolean halfHours) {
        ArrayList<String> list = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            list.add(String.format(Locale.ENGLISH, "%02d:00", hour));
            if (halfHours) {
                list.add(String.format(Locale.ENGLISH, "%02d:30", hour));
            }
        }
        return list;
    }

    public static ArrayList<String> getTimeList(boolean halfHours) {
        return getHourList(halfHours);
    }

    public static ArrayList<String> getTimeOptions(boolean halfHours) {
        return getHourList(halfHours);
    }

    /** "00".."59". */
    public static ArrayList<String> getMinuteList() {
        return numbers(0, 59, 1, "%02d");
    }

    /** Reminder and measuring intervals in minutes. */
    public static ArrayList<String> getIntervalValues() {
        return numbers(5, 180, 5, "%d");
    }

    public static ArrayList<String> getIntervalOptions() {
        return getIntervalValues();
    }

    /** Sedentary time in minutes before the watch reminds. */
    public static ArrayList<String> getWarnTimeList() {
        return numbers(15, 180, 15, "%d");
    }

    /** Steps below which a sedentary period counts as sitting. */
    public static ArrayList<String> getWarnStepList() {
        return numbers(50, 1000, 50, "%d");
    }

    /** Short names of the days set in a week mask (bit 0 Monday .. bit 6 Sunday). */
    public static String getWeeksText(Context context, int weeks) {
        StringBuilder text = new StringBuilder();
        for (int day = 0; day < WEEK_NAMES.length; day++) {
            if ((weeks >> day & 1) == 1) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(context.getString(WEEK_NAMES[day]));
            }
        }
        return text.toString();
    }

    public static String formatWeeks(Context context, int weeks) {
        return getWeeksText(context, weeks);
    }

    public static String getWeekText(Context context, int weeks) {
        return getWeeksText(context, weeks);
    }

    /** Name of the weekday of a "yyyy-MM-dd" day. */
    public static int getDayResId(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(day));
        } catch (ParseException | NullPointerException e) {
            return R.string.today;
        }
        // Calendar counts Sunday as 1, the list starts on Monday
        return WEEK_NAMES[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    /** Notification modes of the watch, indexed by WatchBean.remindModel. */
    public static ArrayList<String> getRemindModes(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.remind_mode_vibrate));
        list.add(context.getString(R.string.remind_mode_screen));
        list.add(context.getString(R.string.remind_mode_both));
        return list;
    }

    /** The screen-on times the watch offers (seconds, as it reported them) as texts. */
    public static ArrayList<String> getBrightTimes(Context context, ArrayList<String> seconds) {
        ArrayList<String> list = new ArrayList<>();
        if (seconds != null) {
            for (String second : seconds) {
                try {
                    list.add(formatBrightTime(context, Integer.parseInt(second.trim())));
                } catch (NumberFormatException ignored) {
                    // not a number: the watch offers no such choice
                }
            }
        }
        return list;
    }

    public static String formatBrightTime(Context context, int seconds) {
        return seconds + " " + context.getString(R.string.second);
    }

    /** Seconds of a text made by formatBrightTime; 0 when it holds none. */
    public static int parseBrightTime(Context context, String text) {
        if (text == null) {
            return 0;
        }
        String number = text.replace(context.getString(R.string.second), "").trim();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Daily step goals. */
    public static ArrayList<String> getStepOptions() {
        return numbers(1000, 50000, 1000, "%d");
    }

    public static ArrayList<String> getWeightKgOptions() {
        return numbers(20, 250, 1, "%d");
    }

    public static ArrayList<String> getWeightLbOptions() {
        return numbers(44, 551, 1, "%d");
    }

    public static ArrayList<String> getHeightCmOptions() {
        return numbers(80, 250, 1, "%d");
    }

    public static ArrayList<String> getHeightInchOptions() {
        return numbers(32, 98, 1, "%d");
    }

    public static ArrayList<String> getSexOptions(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.my_man));
        list.add(context.getString(R.string.my_woman));
        return list;
    }

    public static ArrayList<String> getUnitList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.metric_units));
        list.add(context.getString(R.string.imperial_units));
        return list;
    }

    public static ArrayList<String> getTemperatureList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.celsius));
        list.add(context.getString(R.string.fahrenheit));
        return list;
    }

    /** Seconds counted down before a workout starts. */
    public static ArrayList<String> getZeroCountOptions() {
        return numbers(0, 10, 1, "%d");
    }

    public static ArrayList<String> getMapOptions(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.general_map));
        list.add(context.getString(R.string.satellite_map));
        return list;
    }

    /** Whole kilometres (or miles) of a distance target. */
    public static ArrayList<String> getDistanceIntegerList() {
        return numbers(0, 99, 1, "%d");
    }

    /** Tenths of a distance target, ".0" .. ".9". */
    public static ArrayList<String> getDistanceDecimalList() {
        return numbers(0, 9, 1, ".%d");
    }

    /** Calorie targets in kcal. */
    public static ArrayList<String> getCalorieList() {
        return numbers(50, 2000, 50, "%d");
    }

    /** Period lengths in days; entry i is i + 1 (the settings screen selects days - 1). */
    public static ArrayList<String> getContinuousDayOptions(Context context) {
        return numbers(1, 15, 1, "%d");
    }

    /** Cycle lengths in days, ascending (the settings screen selects days - first entry). */
    public static ArrayList<String> getCycleOptions(Context context) {
        return numbers(20, 60, 1, "%d");
    }

    /** Reminder lead times; entry i is i + 1 days ahead. */
    public static ArrayList<String> getDaysInAdvanceOptions(Context context) {
        ArrayList<String> list = new ArrayList<>();
        for (int day = 1; day <= 10; day++) {
            list.add(String.format(Locale.ENGLISH, context.getString(R.string.days_in_advance), String.valueOf(day)));
        }
        return list;
    }
}
