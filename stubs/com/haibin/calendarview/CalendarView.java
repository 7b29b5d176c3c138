// Stand-in for CalendarView (com.haibin:calendarview): a month calendar; tapping a day selects it, schemes mark days.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        /**
         * Nothing here calls this, since the stub sets no range; the library calls it when a
         * tapped day lies outside its min and max range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year = today.get(java.util.Calendar.YEAR), month = today.get(java.util.Calendar.MONTH) + 1;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = toDay(today);
        setMonthView(MonthView.class);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setMonthView(Class<?> cls) {
        try {
            monthView = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        monthView.calendarView = this;
        removeAllViews();
        addView(monthView, new LayoutParams(-1, -1));
        showMonth(year, month);
    }

    /** Every listener setter reports the current selection once, as a non-click. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && selected != null) listener.onCalendarSelect(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Days keyed by Calendar.toString(), each with its schemes. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<>() : schemeDate;
        monthView.invalidate();
    }

    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, day);
        select(toDay(c), false);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    /** Lets the user pick a year around the given one, then shows the same month of that year. */
    public void showYearSelectLayout(int year) {
        // Shows a plain dialog of 21 years, year-10 to year+10, where the library's CalendarView
        // swaps in its own year grid; picking 2030 while this.year is 2025 moves 60 months.
        String[] years = new String[21];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(year - 10 + i);
        new AlertDialog.Builder(getContext()).setItems(years, (d, which) -> moveMonth((year - 10 + which - this.year) * 12)).show();
    }

    /** Moves by whole months and selects the first day of the month it arrives at. */
    private void moveMonth(int months) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1 + months, 1);
        select(toDay(c), false);
    }

    void select(Calendar day, boolean isClick) {
        selected = day;
        if (day.getYear() != year || day.getMonth() != month) showMonth(day.getYear(), day.getMonth());
        selected = toDay(day.getYear(), day.getMonth(), day.getDay());
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != this.year, monthChanged = yearChanged || month != this.month;
        this.year = year;
        this.month = month;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.first = first;
        monthView.invalidate();
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(year);
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private Calendar toDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentMonth(year == this.year && month == this.month);
        calendar.setCurrentDay(year == getCurYear() && month == getCurMonth() && day == getCurDay());
        Calendar marked = schemes.get(calendar.toString());
        if (marked != null) calendar.setSchemes(marked.getSchemes());
        return calendar;
    }

    Calendar toDay(java.util.Calendar c) {
        return toDay(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    boolean isSelected(Calendar day) {
        return selected != null && selected.toString().equals(day.toString());
    }
}
