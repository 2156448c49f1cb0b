/*
 * Shows the signed-in user's application records in a paged, pull-to-refresh list and opens a
 * detail screen chosen by each record's type code. onCreate reads the user id and creator from the
 * "userInfo" preferences and starts the attendance-setting query. initData asks the presenter for
 * one page, and the answers come back through onSuccess, onError and
 * onQueryAttendanceSettingSuccess. pageNumber ties these together: refresh sets it to 1, load-more
 * raises it, a failed load lowers it again, and onSuccess clears the list only for page 1. The
 * parsed break times go into the adapter and into two of the detail screens.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.presenter.process.ApplyRecordPrestenter;
import com.mivator.performance.view.performance.adapter.ApplyRecordAdapter;
import com.mivator.performance.view.performance.view.ApplyRecordView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述 申请记录页面
 */

public class ApplyRecordActivity extends BaseActivity implements ApplyRecordView {

    @BindView(R.id.apply_record_title)
    TitleBarView applyRecordTitle;
    @BindView(R.id.apply_record_listView)
    ListView applyRecordListView;
    @BindView(R.id.knowledge_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in onCreate with this activity passed for both arguments; the callbacks further down
     * are where this class handles its results.
     */
    private ApplyRecordPrestenter applyRecordPrestenter;
    /**
     * The user id from preferences, or "" when the key is missing; it is sent with every page
     * request.
     */
    private String personnel;
    /**
     * Sent both to the attendance-setting query and on every page request; it is "" when the
     * preference is absent.
     */
    private String createBy;
    /**
     * The page asked for next, starting at 1. Example: a refresh sets 1, two load-mores make it 3,
     * and a failure of page 3 returns it to 2.
     */
    private int pageNumber = 1;
    private ApplyRecordAdapter applyRecordAdapter;

    /**
     * Pages accumulate here, and both the adapter and the click handler read this same list
     * object, so it is changed with clear and add rather than reassigned.
     */
    private List<ApplyRecordResultBean.DataBean> applyRecordResult = new ArrayList<>();

    private int type;
    private String breakStartTime;
    private String breakEndTime;
    /**
     * These are the break start and end parsed with "HH:mm". They stay 0 unless the attendance
     * setting arrives with a non-empty begin time and both times parse.
     */
    private long breakStartTimes;
    private long breakEndTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_record);
        ButterKnife.bind(this);
        // Missing keys fall back to empty strings, which are then sent unchanged to the presenter.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy","");
        applyRecordPrestenter = new ApplyRecordPrestenter(this, this);
        // The setting is queried once here, while records are requested through initData, so the
        // two answers may arrive in either order; onQueryAttendanceSettingSuccess handles both
        // orders.
        applyRecordPrestenter.queryAttendanceSetting(createBy);
    }

    @Override
    protected void initEvents() {
        applyRecordTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the list before adding, so a refresh
                // replaces the records instead of appending.
                pageNumber = 1;
                initData();
            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so that initData asks for the next one;
                // onError lowers it again if that request fails.
                pageNumber = pageNumber + 1;
                initData();
                // Ends the load-more indicator after a fixed 1000 ms delay, whether or not the
                // response has arrived; neither onSuccess nor onError ends it.
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(personnel);
        applyRecordBean.setCreateBy(createBy);
        // Each request carries 20 as the page size together with the current pageNumber and both
        // user fields.
        applyRecordBean.setPageSize(20);
        applyRecordBean.setPageNumber(pageNumber);
        applyRecordPrestenter.applyRecord(applyRecordBean);
    }


    /**
     * The three page-change callbacks are overrides with empty bodies; the record list does not
     * depend on them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Closes the dialog, ends a running refresh, and undoes the load-more increment so that the
     * next load-more asks for the same page again. Page 1 is not lowered. Example: if page 3
     * fails, pageNumber becomes 2, and the next load-more retries page 3.
     */
    @Override
    public void onError(String msg) {
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
    }

    @Override
    public void onSuccess(ApplyRecordResultBean applyRecordResultBean) {
        // When the status is false, the list and adapter are left as they are, but control still
        // reaches the dialog and refresh cleanup at the end.
        if(applyRecordResultBean.isStatus()) {
            // Only the first page clears the list; later pages are appended after the records
            // already held.
            if(pageNumber==1) {
                applyRecordResult.clear();
            }
            for (int i = 0; i < applyRecordResultBean.getData().size(); i++) {
                applyRecordResult.add(applyRecordResultBean.getData().get(i));
            }

            // The first successful response creates the adapter with the break times known at that
            // moment. If the setting has not arrived yet, those times are 0 until the setting
            // handler rebuilds the adapter. Later responses only notify the existing adapter.
            if(applyRecordAdapter==null) {
                applyRecordAdapter=new ApplyRecordAdapter(this,applyRecordResult,breakStartTimes,breakEndTimes);
                applyRecordListView.setAdapter(applyRecordAdapter);
            }else{
                applyRecordAdapter.notifyDataSetChanged();
            }

            // The listener is set again on every success and replaces the previous one. It looks
            // records up by position in applyRecordResult, the same list given to the adapter.
            applyRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Chooses the detail screen by type code. Codes 2 and 32 also pass both break
                    // times in milliseconds, codes 4, 8 and 16 pass only the order id, and any
                    // other code starts nothing.
                    if(applyRecordResult.get(position).getType()==2){
                        Intent  intent = new Intent(ApplyRecordActivity.this, ApplyDetailActivity.class);
                        intent.putExtra("orderId",applyRecordResult.get(position).getOrder_id());
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);

                    }else if(applyRecordResult.get(position).getType()==4){//加班
                        Intent  intent = new Intent(ApplyRecordActivity.this, ApplyOverTimeDetailActivity.class);
                        intent.putExtra("orderId",applyRecordResult.get(position).getOrder_id());
                        startActivity(intent);

                    }else if(applyRecordResult.get(position).getType()==8){//补卡

                        Intent  intent = new Intent(ApplyRecordActivity.this, ApplyBuKaDetailActivity.class);
                        intent.putExtra("orderId",applyRecordResult.get(position).getOrder_id());
                        startActivity(intent);
                    }else if(applyRecordResult.get(position).getType()==16){//外出
                        Intent  intent = new Intent(ApplyRecordActivity.this, ApplyGoOutDetailActivity.class);
                        intent.putExtra("orderId",applyRecordResult.get(position).getOrder_id());
                        startActivity(intent);
                    }else if (applyRecordResult.get(position).getType()==32){//出差

                        Intent  intent = new Intent(ApplyRecordActivity.this, ApplyEvectionDetailActivity.class);
                        intent.putExtra("orderId",applyRecordResult.get(position).getOrder_id());
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);
                    }
                }
            });
        }
            // Runs for every delivered response, whether the status was true or false, so the
            // dialog and the refresh indicator close either way.
            closeDialog();
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(GetDataResultBean getDataResultBean) {
        // The break fields change only when the status is true and the begin time is not empty;
        // otherwise they keep their earlier values, which start at 0.
        if(getDataResultBean.isStatus()){
            if(!"".equals(getDataResultBean.getData().getSet().getAsBreakBeginTime())) {
                breakStartTime=getDataResultBean.getData().getSet().getAsBreakBeginTime();
                breakEndTime=getDataResultBean.getData().getSet().getAsBreakEndTime();
                // "HH:mm" is parsed onto the epoch's first day in the default time zone, so
                // getTime gives milliseconds since the epoch for that clock time. In a UTC zone,
                // "12:00" gives 43200000 and "13:30" gives 48600000.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(breakStartTime);

                } catch (ParseException e) {
                    // A parse failure is only printed, which leaves d null.
                    e.printStackTrace();
                }
                Date d1 = null;
                try {
                    d1 = sdf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both times must parse; if either one fails, neither field changes.
                if (d != null && d1 != null) {
                    breakStartTimes = d.getTime();
                    breakEndTimes = d1.getTime();
                    // If the records arrived first, the adapter was built with zeros, so a new one
                    // is built on the same list and set on the view. If there is no adapter yet,
                    // onSuccess will build it later with these values.
                    if (applyRecordAdapter != null) {
                        applyRecordAdapter = new ApplyRecordAdapter(this, applyRecordResult, breakStartTimes, breakEndTimes);
                        applyRecordListView.setAdapter(applyRecordAdapter);
                    }
                }
            }
        }
    }
}
