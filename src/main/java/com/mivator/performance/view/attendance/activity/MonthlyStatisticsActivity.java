/*
 * Shows the signed-in user's attendance summary for one calendar month in an expandable list and
 * lets the user pick another month. init reads the user id and createBy from the "userInfo"
 * preferences and creates the calendar, date formats and presenter that the other methods use.
 * initData sets the range to the first and last day of the current month, shows a dialog and asks
 * the presenter for the report. onFindMonthReportSuccess or onError closes that dialog. Picking a
 * month repeats the range calculation and the request. Tapping a child row opens
 * CheckInCalendarActivity on that row's record date.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.MonthReportBean;
import com.mivator.performance.presenter.attendance.MonthReportPresenter;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.MonthlyStatisticsAdapter;
import com.mivator.performance.view.attendance.view.MonthReportView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MonthlyStatisticsActivity extends BaseActivity implements MonthReportView {

    ImageView checkInMonthlyStatisticsBack;
    TextView checkInMonthlyStatisticsTime;
    ExpandableListView checkInMonthlyStatisticsElv;

    /**
     * Working month, shared by initData and the picker. After each range calculation it is left on
     * the last day of the month, so the picker opens on the month last requested.
     */
    private Calendar calendar;//当前时间
    private Calendar startCalendar;//开始时间
    private Calendar endCalendar;//结束时间

    private SimpleDateFormat monthFormat;//月份格式化        2019-01
    private SimpleDateFormat paramFormat;//参数格式化 2019-01-02

    private String beginDate;
    private String endDate;

    private MonthReportPresenter monthReportPresenter;

    private String id;
    private String createBy;

    /**
     * The adapter holds this same list, so it is only cleared and refilled and never reassigned.
     * Child click positions index into it after zero-count groups are filtered out.
     */
    private List<MonthReportBean.DataBean> monthReport;

    private MonthlyStatisticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_statistics);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run before initData, which formats calendar with monthFormat and calls the presenter
     * created here. Missing preference keys become empty strings and are sent as they are.
     */
    private void init() {
        calendar = Calendar.getInstance();
        monthFormat = new SimpleDateFormat("yyyy-MM");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");

        monthReportPresenter = new MonthReportPresenter(this, this);

        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
    }

    @Override
    protected void initEvents() {
        checkInMonthlyStatisticsElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition match monthReport because the adapter was built
                // on that exact list.
                String recordDate = monthReport.get(groupPosition).getDetails().get(childPosition).getRecordDate();
                // The length check guards the fixed substrings below, which expect a yyyy-MM-dd
                // prefix. A shorter or empty date is only logged.
                if (!TextUtils.isEmpty(recordDate) && recordDate.length() >= 10) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based, hence the minus one. For a record dated
                    // yyyy-03-15, the month argument becomes 2 and the day 15. Time-of-day fields
                    // keep the current time.
                    calendar.set(
                            Integer.parseInt(recordDate.substring(0, 4)),
                            Integer.parseInt(recordDate.substring(5, 7)) - 1,
                            Integer.parseInt(recordDate.substring(8, 10)));
                    Intent intent = new Intent(MonthlyStatisticsActivity.this, CheckInCalendarActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("createBy", createBy);
                    intent.putExtra("calendar", calendar);
                    startActivity(intent);
                } else {
                    LogUtils.e(TAG, "recordDate length < 10");
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        checkInMonthlyStatisticsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkInMonthlyStatisticsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on every tap. setType shows only the year and month
                // columns. setRangDate uses startCalendar and endCalendar from initData, so
                // initData must have run before the first tap.
                TimePickerView timePickerView = new TimePickerBuilder(MonthlyStatisticsActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        calendar.setTime(date);
                        checkInMonthlyStatisticsTime.setText(monthFormat.format(date));

                        // Jumping to day 1 and then to getActualMaximum gives the true month
                        // bounds. For February in a leap year that is -02-01 to -02-29; for April
                        // it is -04-01 to -04-30.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        beginDate = paramFormat.format(calendar.getTime());
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        endDate = paramFormat.format(calendar.getTime());

                        // Unlike initData, no progress dialog is shown here, yet both callbacks
                        // still call closeDialog.
                        monthReportPresenter.findMonthReport(id, createBy, beginDate, endDate);
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .setRangDate(startCalendar, endCalendar)
                        .build();
                timePickerView.setDate(calendar);
                timePickerView.show();
            }
        });
    }

    @Override
    protected void initData() {
        String month = monthFormat.format(calendar.getTime());
        checkInMonthlyStatisticsTime.setText(month);

        monthReport = new ArrayList<>();

        startCalendar = Calendar.getInstance();
        // Month 0 is January, so the earliest selectable month is January 1970. The upper bound is
        // the moment initData runs.
        startCalendar.set(1970, 0, 1);

        endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(System.currentTimeMillis()));

        //时间
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        beginDate = paramFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = paramFormat.format(calendar.getTime());

        showDialog();
        monthReportPresenter.findMonthReport(id, createBy, beginDate, endDate);

    }

    @Override
    public void onFindMonthReportSuccess(MonthReportBean bean) {
        closeDialog();
        // Only this response code counts as success. Any other code shows the server's message,
        // and the list keeps its previous contents.
        if ("000000".equals(bean.getCode())) {
            monthReport.clear();
            monthReport.addAll(bean.getData());

            //过滤掉当月次数为0的
            Iterator<MonthReportBean.DataBean> iterator = monthReport.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getTimes() == 0) {
                    iterator.remove();
                }
            }

            // The adapter is created on the first successful response. Later responses only notify
            // it, since the underlying list object stays the same.
            if (adapter == null) {
                adapter = new MonthlyStatisticsAdapter(this, monthReport);
                checkInMonthlyStatisticsElv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the activity is torn down.
        monthReportPresenter.onStop();
        super.onDestroy();
    }
}
