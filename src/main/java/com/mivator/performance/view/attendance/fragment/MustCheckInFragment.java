/*
 * Keeps an editable list of must-check-in dates: the list starts from the fragment's arguments and
 * is shown in a RecyclerView. Tapping the add button opens a bottom popup with a month calendar,
 * in which tapping a day adds that date or removes it. Arrow buttons move the shown month or year,
 * cancel restores the list as it was when the popup opened, and confirm refreshes the list and
 * posts it on EventBus with the code 9. The list, the calendar position and the marked-day list
 * are fields shared by the click handlers, onItemPress and getThisMonthDay. onCreateView must run
 * first, since it creates the list and binds the views, and initData must run before the add
 * button is clicked, since it creates calendar and dateFormat.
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

public class MustCheckInFragment extends BaseFragment implements NewCalendar.NewCalendarListener {

    Button mustCheckInAdd;
    RecyclerView mustCheckInRecycleView;
    Unbinder unbinder;
    private View rootView;
    /**
     * Working list of selected dates, edited in place so the adapter, which holds this same
     * object, sees every change.
     */
    private ArrayList<Date> mustAttendanceDate;
    private NewCalendar chooseDatePopwindowCalendarView;
    /**
     * Month the popup shows; the arrows move it and nothing resets it, so a reopened popup starts
     * where the last one stopped.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Day-of-month numbers of the selected dates that fall in the month calendar points at, passed
     * to the calendar to be marked.
     */
    private ArrayList<Integer> mustAttendanceInThisMonth;
    private MustCheckInAdapter mustCheckInAdapter;
    /**
     * The dates received through the arguments; only their contents are copied into
     * mustAttendanceDate.
     */
    private ArrayList<Date> must;

    /**
     * The list travels in the Bundle as a Serializable under the key "must", which initData reads
     * back.
     */
    public static MustCheckInFragment newInstance(ArrayList<Date> must) {
        Bundle args = new Bundle();
        args.putSerializable("must", must);
        MustCheckInFragment fragment = new MustCheckInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused when the view is created again, so it must first be
        // detached from its old parent, because a view that already has a parent cannot be added
        // to another one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_must_check_in_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //初始化
        if (mustAttendanceDate == null) {
            mustAttendanceDate = new ArrayList<>();
        } else {
            // Emptying the list here means a later initData adds the arguments to an empty list
            // rather than duplicating them.
            mustAttendanceDate.clear();
        }
        mustAttendanceInThisMonth = new ArrayList<>();
        // Fills mustCheckInAdd and mustCheckInRecycleView, which initData and initEvent read.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initEvent() {
        mustCheckInAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and calendar are built on every click, and
                // chooseDatePopwindowCalendarView is repointed at the new one.
                final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.choose_date_popwindow_layout, null);
                // The values -1 and -2 are the numbers Android uses for match-parent and
                // wrap-content, so the popup is as wide as the screen and as tall as its content.
                final CustomPopWindow chooseDatePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .setAnimationStyle(R.style.PopupAnimationBotttom)
                        .size(-1, -2)
                        .enableBackgroundDark(true)
                        .create()
                        .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                chooseDatePopwindowCalendarView = (NewCalendar) contentView.findViewById(R.id.choose_date_popwindow_calendarView);
                chooseDatePopwindowCalendarView.listener = MustCheckInFragment.this;
                //得到各个控件的对象
                final ImageView rightDoubleArrow = (ImageView) contentView.findViewById(R.id.choose_date_popwindow_right_doubleArrow);
                final ImageView rightArrow = (ImageView) contentView.findViewById(R.id.choose_date_popwindow_right_arrow);
                final TextView chooseDatePopwindowDate = (TextView) contentView.findViewById(R.id.choose_date_popwindow_date);
                final ImageView leftArrow = (ImageView) contentView.findViewById(R.id.choose_date_popwindow_left_arrow);
                final ImageView leftDoubleArrow = (ImageView) contentView.findViewById(R.id.choose_date_popwindow_left_doubleArrow);
                final TextView confirmButton = (TextView) contentView.findViewById(R.id.choose_date_popwindow_confirm);
                TextView cancelButton = (TextView) contentView.findViewById(R.id.choose_date_popwindow_cancel);
                // Snapshot taken before any edit so that cancel can undo the day taps made in this
                // popup.
                final ArrayList<Date> savedDates = new ArrayList<>(mustAttendanceDate);
                mustAttendanceInThisMonth = getThisMonthDay(mustAttendanceDate);
                // Date.getYear counts years from 1900, hence the +1900; the month is passed
                // 0-based.
                chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
                chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                //取消按钮点击事件
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is restored in place rather than replaced, so the adapter's
                        // reference stays valid.
                        mustAttendanceDate.clear();
                        mustAttendanceDate.addAll(savedDates);
                        if (mustCheckInAdapter != null) {
                            mustCheckInAdapter.notifyDataSetChanged();
                        }
                        chooseDatePopWindow.dissmiss();
                    }
                });
                //向后推一年
                rightDoubleArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calendar.add keeps the day of month within range, so a 31st moved one
                        // month forward into a shorter month lands on that month's last day; the
                        // marked days are then recomputed for the new month.
                        calendar.add(Calendar.YEAR, 1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        mustAttendanceInThisMonth.clear();
                        mustAttendanceInThisMonth.addAll(getThisMonthDay(mustAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
                    }
                });
                //向后推一月
                rightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar.add(Calendar.MONTH, 1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        mustAttendanceInThisMonth.clear();
                        mustAttendanceInThisMonth.addAll(getThisMonthDay(mustAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
                    }
                });
                //向前推一年
                leftDoubleArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar.add(Calendar.YEAR, -1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        mustAttendanceInThisMonth.clear();
                        mustAttendanceInThisMonth.addAll(getThisMonthDay(mustAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
                    }
                });
                //向前推一个月
                leftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendar.add(Calendar.MONTH, -1);
                        chooseDatePopwindowDate.setText(dateFormat.format(calendar.getTime()));
                        mustAttendanceInThisMonth.clear();
                        mustAttendanceInThisMonth.addAll(getThisMonthDay(mustAttendanceDate));
                        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
                    }
                });
                //确定按钮点击事件
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter already exists after initData, so in practice this only
                        // notifies it; the same list object, together with the code 9, is then
                        // posted to subscribers.
                        if (mustCheckInAdapter == null) {
                            mustCheckInAdapter = new MustCheckInAdapter(mustAttendanceDate, mActivity, 9);
                            mustCheckInRecycleView.setAdapter(mustCheckInAdapter);
                        } else {
                            mustCheckInAdapter.notifyDataSetChanged();
                        }
                        //发送消息
                        EventBus.getDefault().post(new AddSpecialDateMessageBean(mustAttendanceDate, 9));
                        chooseDatePopWindow.dissmiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Starts at the current time; dateFormat renders the popup header as a four-digit year and
        // a two-digit month joined by a dot.
        calendar = Calendar.getInstance();
        //设置默认的年月
        dateFormat = new SimpleDateFormat("yyyy.MM");
        //设置适配器
        mustCheckInRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));

        // This works only if the fragment was built through newInstance, because otherwise
        // getArguments() returns null.
        must = (ArrayList<Date>) getArguments().getSerializable("must");
        mustAttendanceDate.addAll(must);
        if (mustCheckInAdapter == null) {
            mustCheckInAdapter = new MustCheckInAdapter(mustAttendanceDate, mActivity, 9);
            mustCheckInRecycleView.setAdapter(mustCheckInAdapter);
        } else {
            mustCheckInAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Long presses on the calendar are ignored.
     */
    @Override
    public void onItemLongPress(Date date) {

    }

    /**
     * Toggles the tapped day: it compares year, month and day only, so the time of day never
     * matters, then redraws the calendar.
     */
    @Override
    public void onItemPress(Date date) {
        //遍历改变数据List->mustAttendanceDate
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();

        // Set once any stored date falls on the same day; in that case the tapped date is not
        // added.
        boolean exit = false;
        for (int i = 0; i < mustAttendanceDate.size(); i++) {
            Date date1 = mustAttendanceDate.get(i);
            if (date1.getYear() == year && date1.getMonth() == month && date1.getDate() == day) {
                mustAttendanceDate.remove(date1);
                exit = true;
            }
        }
        if (!exit) {
            mustAttendanceDate.add(date);
        }
        // Recomputes the marks from the edited list and redraws the same month.
        mustAttendanceInThisMonth.clear();
        mustAttendanceInThisMonth.addAll(getThisMonthDay(mustAttendanceDate));
        chooseDatePopwindowCalendarView.setCalendar(calendar.getTime().getYear() + 1900, calendar.getTime().getMonth(), calendar.getTime().getDate(), mustAttendanceInThisMonth);
    }

    /**
     * Returns the day numbers of the dates that fall in calendar's current month; for example,
     * with calendar on month index 2 of year Y and stored dates Y-03-05 and Y-04-01, the result is
     * [5], and an empty input gives an empty list.
     */
    public ArrayList<Integer> getThisMonthDay(ArrayList<Date> mustAttendanceDates) {
        ArrayList<Integer> mustAttendanceInThisMonth = new ArrayList<>();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        for (int i = 0; i < mustAttendanceDates.size(); i++) {
            Date date = mustAttendanceDates.get(i);
            // The year is read by formatting the date with "yyyy", while the month comes from
            // Date.getMonth, which is 0-based like Calendar.MONTH, so both sides compare alike.
            SimpleDateFormat year_dateFormat = new SimpleDateFormat("yyyy");
            if (year == Integer.parseInt(year_dateFormat.format(date.getTime())) && month == mustAttendanceDates.get(i).getMonth()) {
                mustAttendanceInThisMonth.add(mustAttendanceDates.get(i).getDate());
            }
        }
        return mustAttendanceInThisMonth;
    }
}
