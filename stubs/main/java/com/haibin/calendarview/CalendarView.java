package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for haibin's CalendarView (com.haibin:calendarview, not on Maven Central): a week-day
 * bar over a ViewPager of months within a range, each page a MonthView (app:month_view names the
 * class). Today starts selected; a tap selects a day, paging selects the first day of the new
 * month (today in the current month), and the listeners hear both, as in the library.
 */
public class CalendarView extends LinearLayout {
    /** Hears day selections; isClick is true only for a user's tap. */
    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final ViewPager monthPager;
    private final MonthAdapter adapter = new MonthAdapter();
    private final String monthViewClass;
    private final int itemHeight;
    private final float textSize;
    private int selectedThemeColor = 0x50CFCFCF;
    private final Calendar today;
    private Calendar minDay = new Calendar(1971, 1, 1, true, false);
    private Calendar maxDay = new Calendar(2055, 12, 31, true, false);
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthViewClass = array.getString(R.styleable.CalendarView_month_view);
        array.recycle();
        // The cell height is fixed at 56dp and the day text at 16sp, and month_view is the only
        // attribute read here; the library reads these sizes from layout attributes such as
        // calendar_height and day_text_size.
        itemHeight = dp(56);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH), true, true);
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        // The week always starts on Sunday here, while the library lets a layout attribute or a
        // setter start it on Monday or Saturday.
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF333333);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        monthPager = new ViewPager(context);
        monthPager.setId(View.generateViewId());
        monthPager.setAdapter(adapter);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthSelected(position);
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 6));
        monthPager.setCurrentItem(indexOf(selected), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        // The library reports the current selection to a new listener at once.
        if (listener != null && isInRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Days outside min..max can't be selected; an ignored call when min is after max. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar min = new Calendar(minYear, minYearMonth, minYearDay, true, false);
        Calendar max = new Calendar(maxYear, maxYearMonth, maxYearDay, true, false);
        if (min.key() > max.key()) {
            return;
        }
        minDay = min;
        maxDay = max;
        if (!isInRange(selected)) {
            selected = day(minYear, minYearMonth, minYearDay);
        }
        adapter.notifyDataSetChanged();
        monthPager.setCurrentItem(indexOf(selected), false);
    }

    /**
     * In this stub schemeColor is ignored; the library uses it to colour days that carry a scheme.
     */
    public void setThemeColor(int selectedThemeColor, int schemeColor) {
        this.selectedThemeColor = selectedThemeColor;
        adapter.notifyDataSetChanged();
    }

    public void scrollToPre() {
        monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, false);
    }

    public void scrollToNext() {
        monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, false);
    }

    /** Shows the day's month and selects the day (not reported as a click). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = day(year, month, day);
        if (!isInRange(target)) {
            return;
        }
        selected = target;
        monthPager.setCurrentItem(indexOf(target), false);
        refreshPages();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.key() >= minDay.key() && calendar.key() <= maxDay.key();
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
        monthPager.setCurrentItem(indexOf(selected), false);
        refreshPages();
    }

    private void onMonthSelected(int position) {
        int year = minDay.getYear() + (minDay.getMonth() - 1 + position) / 12;
        int month = (minDay.getMonth() - 1 + position) % 12 + 1;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selected.getYear() != year || selected.getMonth() != month) {
            Calendar first = today.getYear() == year && today.getMonth() == month ? today : day(year, month, 1);
            selected = isInRange(first) ? first : first.key() < minDay.key() ? minDay : maxDay;
            if (selectListener != null) {
                selectListener.onCalendarSelect(selected, false);
            }
        }
        refreshPages();
    }

    private void refreshPages() {
        for (int i = 0; i < monthPager.getChildCount(); i++) {
            monthPager.getChildAt(i).invalidate();
        }
    }

    private int indexOf(Calendar calendar) {
        int index = (calendar.getYear() - minDay.getYear()) * 12 + calendar.getMonth() - minDay.getMonth();
        return Math.max(0, Math.min(index, adapter.getCount() - 1));
    }

    private Calendar day(int year, int month, int day) {
        return new Calendar(year, month, day, true,
                year == today.getYear() && month == today.getMonth() && day == today.getDay());
    }

    /** The 42 days of the month's grid, Sunday first. */
    private List<Calendar> daysOf(int year, int month) {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            int y = cursor.get(java.util.Calendar.YEAR);
            int m = cursor.get(java.util.Calendar.MONTH) + 1;
            int d = cursor.get(java.util.Calendar.DAY_OF_MONTH);
            days.add(new Calendar(y, m, d, m == month,
                    y == today.getYear() && m == today.getMonth() && d == today.getDay()));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private MonthView createMonthView() {
        if (monthViewClass == null) {
            return new DefaultMonthView(getContext());
        }
        try {
            return (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create month_view " + monthViewClass, e);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (maxDay.getYear() - minDay.getYear()) * 12 + maxDay.getMonth() - minDay.getMonth() + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int year = minDay.getYear() + (minDay.getMonth() - 1 + position) / 12;
            int month = (minDay.getMonth() - 1 + position) % 12 + 1;
            MonthView view = createMonthView();
            view.setUp(CalendarView.this, itemHeight, textSize, selectedThemeColor);
            view.setMonth(year, month, daysOf(year, month));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt when the range or the colours change
            return POSITION_NONE;
        }
    }
}
