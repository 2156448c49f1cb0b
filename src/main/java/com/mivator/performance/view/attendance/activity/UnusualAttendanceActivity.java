package com.mivator.performance.view.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.presenter.attendance.UnusualAttendancePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.AttendanceSettingStatisticsAdapter;
import com.mivator.performance.view.attendance.view.UnusualAttendanceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists organisation report entries for one abnormal attendance type. Tapping a child opens the
 * check-in calendar for that entry's user on the entry's date.
 */
public class UnusualAttendanceActivity extends BaseActivity implements UnusualAttendanceView {
    ImageView unusualAttendanceBack;
    TextView unusualAttendanceTitle;
    ExpandableListView unusualAttendanceElv;
    private UnusualAttendancePresenter unusualAttendancePresenter;
    private String createBy;
    private AttendanceSettingStatisticsAdapter adapter;
    private ArrayList<FindOrgReportBean.DataBean> dataList;
    private FindUserReportBean.DataBean unusualType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unusual_attendance);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化成员方法
     */
    private void init() {
        dataList = new ArrayList<>();
        unusualAttendancePresenter = new UnusualAttendancePresenter(this, this);
    }

    @Override
    protected void initEvents() {
        unusualAttendanceElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // arrdTime must start with a date laid out as four-digit year, separator,
                // two-digit month, separator, two-digit day. A shorter string throws
                // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                String arrdTime = dataList.get(groupPosition).getDetails().get(childPosition).getArrdTime();

                Calendar calendar = Calendar.getInstance();
                // Characters 5–6 hold the month, and one is subtracted because Calendar months
                // count from 0. set(y, m, d) changes only the date fields, so the time of day
                // stays at the current time.
                calendar.set(Integer.parseInt(arrdTime.substring(0, 4)), Integer.parseInt(arrdTime.substring(5, 7)) - 1, Integer.parseInt(arrdTime.substring(8, 10)));

                Intent intent = new Intent().setClassName(UnusualAttendanceActivity.this, "com.mivator.performance.view.attendance.activity.CheckInCalendarActivity");
                intent.putExtra("id", dataList.get(groupPosition).getAorrMUserId());
                intent.putExtra("createBy", dataList.get(groupPosition).getCreateBy());
                intent.putExtra("calendar", calendar);
                startActivity(intent);

                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        unusualAttendanceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        this.createBy = sharedPreferences.getString("createBy", "");

        Intent intent = getIntent();
        //当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //查询异常日期开始时间
        SimpleDateFormat queryFormat = new SimpleDateFormat("yyyy.MM.dd");
        //查询异常月份
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");

        String beginTime = intent.getStringExtra("beginTime");

        String endTime = intent.getStringExtra("endTime");

        // The title and the query both read unusualType, so the extra has to be present or this
        // method throws NullPointerException.
        unusualType = intent.getParcelableExtra("unusualType");

        int type = intent.getIntExtra("type", -1);

        if (type == 6) {
            unusualAttendanceTitle.setText(unusualType.getTypeName());
        } else if (type == 7) {
            unusualAttendanceTitle.setText(unusualType.getTypeName());
        } else if (type == 8) {
            unusualAttendanceTitle.setText(unusualType.getTypeName());
        } else {
            unusualAttendanceTitle.setText(unusualType.getTypeName());
        }
        /*显示加载框*/
        showDialog();
        unusualAttendancePresenter.findOrgReport(createBy, beginTime, endTime, unusualType.getType());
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
    public void onFindOrgReportSuccess(FindOrgReportBean findOrgReportBean) {
        closeDialog();
        // Only code "000000" counts as success. Any other code shows the server message and keeps
        // the rows already shown.
        if ("000000".equals(findOrgReportBean.getCode())) {
            // The adapter holds this same list instance, so it is refilled in place instead of
            // being replaced. A new list would leave the adapter showing the old rows.
            dataList.clear();
            dataList.addAll(findOrgReportBean.getData());
            // The adapter is created on the first successful result only. Later results just
            // refresh it.
            if (adapter == null) {
                adapter = new AttendanceSettingStatisticsAdapter(this, dataList, unusualType.getTypeName());
                unusualAttendanceElv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), findOrgReportBean.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy tears the activity down.
        unusualAttendancePresenter.onStop();
        super.onDestroy();
    }
}
