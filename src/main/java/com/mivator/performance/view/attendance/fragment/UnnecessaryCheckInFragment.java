/*
 * Shows and edits a list of dates on which check-in is not needed. The starting dates come from
 * the fragment arguments and appear in a RecyclerView, and the user toggles them in a bottom popup
 * calendar. The add button opens the popup, and each day pressed there comes back through
 * onItemPress. That method adds or removes the day in unnecessaryAttendanceDate and redraws the
 * calendar with the marked days of the shown month, which getThisMonthDay works out. The calendar
 * field holds the shown month and is shared by the arrows, onItemPress and getThisMonthDay.
 * Confirm refreshes the list and posts it on the EventBus, while cancel puts back the dates saved
 * when the popup opened.
 */
package com.mivator.performance.view.attendance.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AddSpecialDateMessageBean;
import com.mivator.performance.view.attendance.adapter.MustCheckInAdapter;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NewCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 不必打卡
 *
 */

public class UnnecessaryCheckInFragment extends BaseFragment implements NewCalendar.NewCalendarListener {
    /**
     * Bound by ButterKnife in onCreateView; the button opens the date popup and the recycler view
     * shows the chosen dates.
     */
    Button mustCheckInAdd;
    RecyclerView mustCheckInRecycleView;
    private View rootView;
    /**
     * Set each time the popup opens; onItemPress redraws through it, so it must only run while a
     * popup has been opened.
     */
    private NewCalendar chooseDatePopwindowCalendarView;
    /**
     * Month and year currently shown in the popup; created in initData and kept between popup
     * openings, so the popup reopens on the last month viewed.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private ArrayList<Date> unnecessaryAttendanceDate;
    /**
     * Day-of-month numbers of stored dates that fall in the shown month; refilled in place and
     * passed to NewCalendar.setCalendar.
     */
    private ArrayList<Integer> unnecessaryAttendanceInThisMonth;
    Unbinder unbinder;
    private MustCheckInAdapter unnecessaryCheckInAdapter;
    private ArrayList<Date> unnecessary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated once and reused on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_must_check_in_layout, container, false);
        }
//        缓存的rootView需要判断是否已经被加过parent，
//        如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Both lists are replaced every time the view is created, so dates picked earlier do not
        // carry over to a recreated view. initData refills unnecessaryAttendanceDate from the arguments.
        unnecessaryAttendanceDate = new ArrayList<>();
        unnecessaryAttendanceInThisMonth = new ArrayList<>();
        unnecessaryCheckInAdapter = null;
        // Binding happens on every call so the fields point at views of the returned rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        mustCheckInAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View chooseDateView = LayoutInflater.from(mActivity).inflate(R.layout.choose_date_popwindow_layout, null);
                final CustomPopWindow chooseDatePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(chooseDateView)//显示的布局
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                        .setAnimationStyle(R.style.PopupAnimationBotttom)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .create()//创建PopupWindow
                        .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                chooseDatePopwindowCalendarView = chooseDateView.findViewById(R.id.choose_date_popwindow_calendarView);
                // Day presses in the calendar are reported back to this fragment through
                // onItemPress.
                chooseDatePopwindowCalendarView.listener = UnnecessaryCheckInFragment.this;
                final ImageView chooseDatePopwindowDoubleRightArrow = chooseDateView.findViewById(R.id.choose_date_popwindow_right_doubleArrow);
                final ImageView chooseDatePopwindowRightArrow = chooseDateView.findViewById(R.id.choose_date_popwindow_right_arrow);
                final TextView chooseDatePopwindowDate = chooseDateView.findViewById(R.id.choose_date_popwindow_date);
                final ImageView chooseDatePopwindowLeftArrow = chooseDateView.findViewById(R.id.choose_date_popwindow_left_arrow);
                final ImageView chooseDatePopwindowLeftDoubleArrow = chooseDateView.findViewById(R.id.choose_date_popwindow_left_doubleArrow);
                final TextView chooseDatePopwindowConfirm = chooseDateView.findViewById(R.id.choose_date_popwindow_confirm);
                final TextView chooseDatePopwindowCancel = chooseDateView.findViewById(R.id.choose_date_popwindow_cancel);
                // Snapshot taken before any toggling, so cancel can undo every change made while
                // this popup was open.
                final ArrayList<Date> savedDates = new ArrayList<>(unnecessaryAttendanceDate);
                unnecessaryAttendanceInThisMonth = getThisMonthDay(unnecessaryAttendanceDate);
                // Date.getYear counts from 1900, hence the +1900; the month is zero-based as Date
                // returns it. The last argument is the list of days to mark.
                chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
                chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                chooseDatePopwindowCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores the list in place rather than replacing it, so code that holds
                        // unnecessaryAttendanceDate sees the restored dates.
                        unnecessaryAttendanceDate.clear();
                        unnecessaryAttendanceDate.addAll(savedDates);
                        if (unnecessaryCheckInAdapter != null) {
                            unnecessaryCheckInAdapter.notifyDataSetChanged();
                        }
                        chooseDatePopWindow.dissmiss();
                    }
                });
                chooseDatePopwindowDoubleRightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each arrow moves calendar by a year or month, updates the "yyyy.MM"
                        // header, rebuilds the marked days and redraws. Calendar.add keeps the day
                        // within range: the 31st moved one month forward into a 30-day month
                        // becomes the 30th.
                        calendar.add(Calendar.YEAR, 1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        unnecessaryAttendanceInThisMonth.clear();
                        unnecessaryAttendanceInThisMonth.addAll(getThisMonthDay(unnecessaryAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
                    }
                });
                chooseDatePopwindowRightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendar.add(Calendar.MONTH, 1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        unnecessaryAttendanceInThisMonth.clear();
                        unnecessaryAttendanceInThisMonth.addAll(getThisMonthDay(unnecessaryAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
                    }
                });
                chooseDatePopwindowLeftDoubleArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendar.add(Calendar.YEAR, -1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        unnecessaryAttendanceInThisMonth.clear();
                        unnecessaryAttendanceInThisMonth.addAll(getThisMonthDay(unnecessaryAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
                    }
                });
                chooseDatePopwindowLeftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        calendar.add(Calendar.MONTH, -1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        unnecessaryAttendanceInThisMonth.clear();
                        unnecessaryAttendanceInThisMonth.addAll(getThisMonthDay(unnecessaryAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
                    }
                });
                chooseDatePopwindowConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onItemPress already changed unnecessaryAttendanceDate, so confirm only
                        // refreshes the list and posts it. Cancel restores the dates saved when the
                        // popup opened.
                        if (unnecessaryCheckInAdapter != null) {
                            unnecessaryCheckInAdapter.notifyDataSetChanged();
                        } else {
                            // Created here only if the adapter is still null at confirm time; both
                            // creation sites pass the same list and the same 16.
                            unnecessaryCheckInAdapter = new MustCheckInAdapter(unnecessaryAttendanceDate, mActivity, 16);
                            mustCheckInRecycleView.setAdapter(unnecessaryCheckInAdapter);
                        }
                        // Subscribers receive the whole unnecessaryAttendanceDate list, not just the
                        // change.
                        EventBus.getDefault().post(new AddSpecialDateMessageBean(unnecessaryAttendanceDate, 16));
                        chooseDatePopWindow.dissmiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The popup starts at the current month.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM");
        mustCheckInRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list stored by newInstance under the key "unnecessary".
        unnecessary = (ArrayList<Date>) getArguments().getSerializable("unnecessary");
        // Needs the list created in onCreateView, and the recycler view bound there, to already
        // exist.
        unnecessaryAttendanceDate.addAll(unnecessary);
        if (unnecessaryCheckInAdapter != null) {
            unnecessaryCheckInAdapter.notifyDataSetChanged();
        } else {
            unnecessaryCheckInAdapter = new MustCheckInAdapter(unnecessaryAttendanceDate, mActivity, 16);
            mustCheckInRecycleView.setAdapter(unnecessaryCheckInAdapter);
        }
    }

    /**
     * Puts the starting dates into the arguments bundle; initData reads them back under the same
     * key.
     */
    public static UnnecessaryCheckInFragment newInstance(ArrayList<Date> unnecessary) {
        Bundle args = new Bundle();
        args.putSerializable("unnecessary", unnecessary);
        UnnecessaryCheckInFragment fragment = new UnnecessaryCheckInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; rootView stays in the field and onCreateView reuses
        // it.
        super.onDestroyView();
    }

    /**
     * Toggles the pressed day: dates on the same calendar day are removed; if none matched, the
     * pressed date is appended. Only year, month and day are compared, so time of day is ignored.
     * For example, pressing the 5th removes a stored 5th of that month, and pressing it again adds
     * it back. The stored list changes at once, before confirm.
     */
    @Override
    public void onItemPress(Date date) {
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();
        boolean isRemove = false;
        for (int i = 0; i < unnecessaryAttendanceDate.size(); i++) {
            Date calendarDate = unnecessaryAttendanceDate.get(i);
            if (calendarDate.getYear() == year && calendarDate.getMonth() == month && calendarDate.getDate() == day) {
                unnecessaryAttendanceDate.remove(calendarDate);
                isRemove = true;
            }
        }
        if (!isRemove) {
            unnecessaryAttendanceDate.add(date);
        }
        // The marked days are rebuilt from the changed list so the calendar shows the toggle
        // immediately.
        unnecessaryAttendanceInThisMonth.clear();
        unnecessaryAttendanceInThisMonth.addAll(getThisMonthDay(unnecessaryAttendanceDate));
        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), unnecessaryAttendanceInThisMonth);
    }

    @Override
    public void onItemLongPress(Date date) {

    }

    /**
     * Returns the day-of-month numbers of the dates that lie in the year and month of calendar;
     * dates in other months are dropped. For example, with the shown month holding stored dates on
     * the 5th and 20th, and one more stored date in the next month, the result is [5, 20]. An
     * empty input gives an empty list.
     */
    public ArrayList<Integer> getThisMonthDay(ArrayList<Date> dateList) {
        ArrayList<Integer> thisMonthDayList = new ArrayList<>();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        for (int i = 0; i < dateList.size(); i++) {
            Date date = dateList.get(i);
            // The year is compared through a "yyyy" formatted string, and the month through
            // Date.getMonth, which is zero-based like Calendar.MONTH.
            if (nowYear == Integer.parseInt(new SimpleDateFormat("yyyy").format(date.getTime())) && nowMonth == dateList.get(i).getMonth()) {
                thisMonthDayList.add(dateList.get(i).getDate());
            }
        }
        return thisMonthDayList;
    }
}
