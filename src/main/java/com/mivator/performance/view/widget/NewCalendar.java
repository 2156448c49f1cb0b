/*
 * Shows one month as a 42-cell grid of dates that starts on the Sunday on or before the 1st, and
 * colours each day of the chosen month by the status list it falls in. Construction inflates the
 * layout and draws the current month with every status list empty. setCalendar then moves the
 * shared curDate, sorts each day of that month into one list, and redraws. The adapter reads
 * curDate and those lists while binding each cell, so they must be filled before renderCalendar
 * builds a new adapter. Taps and long presses hand the cell's Date to the public listener when one
 * is set.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.mivator.performance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历控件,以6行7列显示所选月份,并按状态标记每一天
 */

public class NewCalendar extends LinearLayout {
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");
    private NoScrollGridView grid;
    private final static String TAG = "NewCalendar";
    /**
     * Shared by setCalendar, renderCalendar and the adapter; only its year and month decide which
     * month the grid shows.
     */
    private Calendar curDate = Calendar.getInstance();// 选中的时间
    private String displayFormat;
    /**
     * Day-of-month numbers per status. setCalendar fills these lists so that each day of the month
     * is in exactly one of them, and locks takes every day no other list claims.
     */
    private ArrayList<Integer> isChecks;
    private ArrayList<Integer> locks;
    private ArrayList<Integer> checkIn;
    private ArrayList<Integer> goWork;
    private ArrayList<Integer> offWork;


    public NewCalendar(final Context context) {
        super(context);
        initControl(context, null);
    }


    public NewCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context, attrs);
        Log.e(TAG, " initControl called! TWO");
    }

    public NewCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context, attrs);
        Log.e(TAG, " initControl called! THREE");
    }

    /**
     * Load control xml layout
     */
    private void initControl(Context context, AttributeSet attrs) {
        // The lists are created before the first renderCalendar because its adapter reads them;
        // while they are empty, only the weekday and padding colours apply.
        isChecks = new ArrayList<Integer>();
        locks = new ArrayList<Integer>();
        checkIn = new ArrayList<>();
        goWork = new ArrayList<>();
        offWork = new ArrayList<>();
        bindControl(context);
        bindControlEvent();
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.NewCalendar);
        try {

            // When the attribute is absent, "MMMM yyyy" is used.
            displayFormat = styledAttrs.getString(R.styleable.NewCalendar_dateFormat);
            if (displayFormat == null)
                displayFormat = "MMMM yyyy";

        } finally {
            styledAttrs.recycle();
        }

        // Must come after bindControl, which assigns grid.
        renderCalendar();


    }

    /**
     * Days listed in checks become checked, and every other day of the month goes to locks; the
     * other three lists stay empty. Entries above the month's length, such as 31 for a 30-day
     * month, match nothing.
     */
    public void setCalendar(int year, int mMonth, int mDay, ArrayList<Integer> checks) {
        // The month is zero-based as in java.util.Calendar, and a default Calendar is lenient, so
        // an overflowing day rolls forward: month 3 with day 31 resolves to 1 May, and May is
        // rendered.
        curDate.set(year, mMonth, mDay);
        Calendar now = Calendar.getInstance();
        // now and s only feed the log line below.
        String s = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());

        isChecks.clear();
        locks.clear();
        checkIn.clear();
        goWork.clear();
        offWork.clear();
        Log.e("date", "checks:" + checks.toString());
        Log.e("date", "year:" + year + "month:" + mMonth + "day:" + mDay + " now.getTime().getMonth():" + Integer.parseInt(s.substring(0, 4)) + "-" + now.getTime().getMonth() + ":" + now.after(curDate));

        // getActualMaximum follows curDate's month, for example 29 for February in a leap year, so
        // every real day is classified once.
        for (int i = 1; i <= curDate.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            if (checks.contains(i)) {
                isChecks.add(i);
            } else {
                locks.add(i);
            }
        }
        Log.e("date", "isChecks:" + isChecks.toString());
        Log.e("date", "locks:" + locks.toString());
        renderCalendar();

    }

    public void setCalendar(int year, int mMonth, int mDay, ArrayList<Integer> checks, ArrayList<Integer> checkin, ArrayList<Integer> gowork, ArrayList<Integer> offwork) {
        curDate.set(year, mMonth, mDay);
        Calendar now = Calendar.getInstance();
        String s = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());

        isChecks.clear();
        locks.clear();
        checkIn.clear();
        goWork.clear();
        offWork.clear();
        Log.e("date", "checks:" + checks.toString());
        Log.e("date", "year:" + year + "month:" + mMonth + "day:" + mDay + " now.getTime().getMonth():" + Integer.parseInt(s.substring(0, 4)) + "-" + now.getTime().getMonth() + ":" + now.after(curDate));

        // Lists are tested in the order checks, checkin, gowork, offwork, so a day in several
        // lists lands only in the first. For example, day 5 in both gowork and offwork goes to
        // goWork alone. Days in none go to locks.
        for (int i = 1; i <= curDate.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            if (checks.contains(i)) {
                isChecks.add(i);
            } else if (checkin.contains(i)) {
                checkIn.add(i);
            } else if (gowork.contains(i)) {
                goWork.add(i);
            } else if (offwork.contains(i)) {
                offWork.add(i);
            } else {
                locks.add(i);
            }
        }
        Log.e("date", "isChecks:" + isChecks.toString());
        Log.e("date", "locks:" + locks.toString());
        Log.e("date", "checkIn:" + checkIn.toString());
        Log.e("date", "goWork:" + goWork.toString());
        Log.e("date", "offWork:" + offWork.toString());
        renderCalendar();

    }

    /**
     * Display the calendar date
     */
    private void renderCalendar() {

        ArrayList<Date> curDateList = new ArrayList<>();

        // Working on a clone leaves curDate's day unchanged.
        Calendar calendar = (Calendar) curDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Log.e(TAG, sdf1.format(calendar.getTime()));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this counts the days from the
        // preceding Sunday to the 1st. For example, a month starting on Wednesday gives 4 - 1 = 3,
        // and the grid starts three days earlier.
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Log.e(TAG, "---" + calendar.get(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.DAY_OF_MONTH, -firstDayOfMonth);
        Log.e(TAG, sdf1.format(calendar.getTime()));
        // Six rows of seven always hold the whole month: even a 31-day month starting on Saturday
        // needs 6 + 31 = 37 cells, and the remaining cells are days of the next month.
        while (curDateList.size() < 42) {
            curDateList.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // A new adapter on each render makes the grid rebind every cell against the current lists.
        grid.setAdapter(new CalendarAdapter(getContext(), curDateList));

    }

    /**
     * Display dates in grid
     */
    private class CalendarAdapter extends ArrayAdapter<Date> {
        LayoutInflater inflater;

        public CalendarAdapter(Context context, ArrayList<Date> days) {
            super(context, R.layout.calendar_text_day, days);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            Date date = getItem(position);
            // Date.getDate gives the day of the month, which is the value the status lists hold.
            int day = date.getDate();

            if (view == null)
                view = inflater.inflate(R.layout.calendar_text_day, parent, false);

            CalendarTextView cell = (CalendarTextView) view;
            cell.setText(String.valueOf(day));

            // 今天
            Date nowdate = new Date();
            Calendar calendar = (Calendar) curDate.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // 设置不是本月的日期为白色
            boolean thisMonth;
            // The 42 cells span at most three consecutive months, so comparing the month number
            // alone separates curDate's month from the padding days.
            if (date.getMonth() == curDate.getTime().getMonth()) {
                thisMonth = true;
            } else {
                thisMonth = false;
            }
            // 设置星期六和星期日为灰色
            if (thisMonth) {
                cell.setTextColor(Color.parseColor("#333333"));
                // This treats the cells as rows of seven; because the list starts on a Sunday,
                // remainders 0 and 6 are Sunday and Saturday.
                int week = position % 7;
                if (week == 0 || week == 6) {
                    cell.setTextColor(Color.parseColor("#a6a6ae"));
                }
            } else {
                cell.setTextColor(Color.parseColor("#ffffff"));
            }
            // After setCalendar, each day is in exactly one list, so at most one of these loops
            // restyles a cell. Padding days are never restyled because of the thisMonth test.
            for (int i = 0; i < locks.size(); i++) {
                if (date.getDate() == locks.get(i) && thisMonth) {
                    cell.setBackgroundColor(Color.WHITE);
                    cell.setTextColor(Color.parseColor("#191d24"));
                }
            }
            for (int i = 0; i < checkIn.size(); i++) {
                if (date.getDate() == checkIn.get(i) && thisMonth) {
                    cell.setBackgroundResource(R.drawable.light_circle);
                    cell.setTextColor(Color.parseColor("#191d24"));
                }
            }
            for (int i = 0; i < goWork.size(); i++) {
                if (date.getDate() == goWork.get(i) && thisMonth) {
                    cell.setBackgroundResource(R.mipmap.shangban);
                    cell.setTextColor(Color.parseColor("#191d24"));
                }
            }
            for (int i = 0; i < offWork.size(); i++) {
                if (date.getDate() == offWork.get(i) && thisMonth) {
                    cell.setBackgroundResource(R.mipmap.xiaban);
                    cell.setTextColor(Color.parseColor("#191d24"));
                }
            }


            // 标记选中状态的cell
            for (int i = 0; i < isChecks.size(); i++) {
                if (date.getDate() == isChecks.get(i) && thisMonth) {
                    cell.setBackgroundResource(R.drawable.darrk_circle);
                    cell.setTextColor(Color.parseColor("#ffffff"));
                }
            }


            return view;
        }

    }

    /**
     * Assign event handler to be passed needed events
     */
    private void bindControl(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.calendar_view, this, true);
        grid = (NoScrollGridView) view.findViewById(R.id.calendar_grid);

        // Returning false when no listener is set leaves the long press unconsumed.
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                if (listener == null) {
                    return false;
                } else {
                    // The item is the Date the adapter holds for that cell, which can belong to
                    // the previous or next month.
                    listener.onItemLongPress((Date) parent
                            .getItemAtPosition(position));
                    return true;
                }
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                if (listener == null) {
                    return;
                } else {
                    listener.onItemPress((Date) parent
                            .getItemAtPosition(position));
                }
            }
        });
        Log.e(TAG, " bindControl called! ");
    }

    private void bindControlEvent() {
    }

    /*-----------------------------------------------------
     *
     * 事件处理
     *
     */
    public NewCalendarListener listener;
    /**
     * Assign an implementation to the public listener field to receive cell presses; while the
     * field is null, presses do nothing.
     */
    public interface NewCalendarListener {
        void onItemLongPress(Date day);
        void onItemPress(Date selectedDate);
    }




}
