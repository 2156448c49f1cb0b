/*
 * Lists the signed-in user's application records of one type, chosen by the launching intent's
 * "type" extra, in a paged pull-to-refresh list, and opens the matching detail screen on tap. Each
 * page from the presenter is appended to applyRecordResult. applyRecordList is then rebuilt from
 * it with only the records whose type equals the extra, and both the adapter and the click handler
 * read that filtered list. Refresh and onNewIntent reset pageNumber to 1, load-more raises it, and
 * a failed load lowers it again. The attendance setting is queried once in onCreate and only
 * supplies the adapter's break times.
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
 * 描述 申请记录历史页面
 */

public class ApplyRecordHistoryActivity extends BaseActivity implements ApplyRecordView {

    @BindView(R.id.apply_record_title)
    TitleBarView applyRecordTitle;
    @BindView(R.id.apply_record_listView)
    ListView applyRecordListView;
    @BindView(R.id.knowledge_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ApplyRecordPrestenter applyRecordPrestenter;
    private String personnel;
    private String createBy;
    /**
     * The page asked for next. Example: two load-mores after a refresh make it 3, and a failure of
     * that request returns it to 2.
     */
    private int pageNumber = 1;
    private ApplyRecordAdapter applyRecordAdapter;

    /**
     * Read from the intent on every initData, with 0 when the extra is absent. Zero matches none
     * of the filter branches, so the list then shows nothing.
     */
    private int type;

    /**
     * Holds every record received so far, across pages of the current run; page 1 clears it.
     */
    private List<ApplyRecordResultBean.DataBean> applyRecordResult = new ArrayList<>();
    /**
     * The filtered list is rebuilt in place on every success. The adapter was given this object,
     * so it must be cleared and refilled, not reassigned.
     */
    private List<ApplyRecordResultBean.DataBean> applyRecordList = new ArrayList<>();

    private String breakStartTime;
    private String breakEndTime;
    /**
     * Stays 0 until the setting arrives with a non-empty begin time and both times parse. Here the
     * break times go only to the adapter, not to the detail screens.
     */
    private long breakStartTimes;
    private long breakEndTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_record);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // A missing id preference becomes "", which is sent as the user id on every request.
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy","");
        applyRecordPrestenter = new ApplyRecordPrestenter(this, this);
        // The setting is queried once, and its answer may come before or after the first page of
        // records.
        applyRecordPrestenter.queryAttendanceSetting(createBy);
    }

    //初始化onNewIntent()的接受数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //替换之前的Intent
        setIntent(intent);
        // setIntent runs first so that initData reads the new "type" extra. pageNumber restarts
        // at 1 so the loaded records are replaced.
        pageNumber = 1;
        initData();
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
                // Resetting to page 1 makes onSuccess clear both lists, so a refresh replaces the
                // records rather than appending.
                pageNumber = 1;
                initData();
            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so that initData asks for the next page; onError
                // lowers it again on failure.
                pageNumber = pageNumber + 1;
                initData();
                // Ends the load-more indicator after a fixed 1000 ms delay, however long the
                // request takes.
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    protected void initData() {
        // The extra is read on each call, so after onNewIntent has replaced the intent, the filter
        // follows the new type.
        type = getIntent().getIntExtra("type", 0);
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(personnel);
        // Each request carries the user id, a page size of 50 and the current page number; this
        // bean has no creator set.
        applyRecordBean.setPageSize(50);
        applyRecordBean.setPageNumber(pageNumber);
        applyRecordPrestenter.applyRecord(applyRecordBean);
    }

    /**
     * Overrides with empty bodies; neither the filtering nor the paging depends on them.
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

    @Override
    public void onError(String msg) {
        // Closes the dialog, ends a running refresh, and steps a load-more page back so that it
        // can be asked for again; page 1 stays at 1.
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
        // A false status leaves both lists and the adapter unchanged, but control still reaches
        // the dialog and refresh cleanup below.
        if(applyRecordResultBean.isStatus()) {
            if(pageNumber==1) {
                applyRecordResult.clear();
            }
            for (int i = 0; i < applyRecordResultBean.getData().size(); i++) {
                applyRecordResult.add(applyRecordResultBean.getData().get(i));
            }
            // Rebuilt from the whole accumulated list on every success, so filtered records never
            // appear twice. Example: with extra 4, pages holding types [2,4] and then [4,8] leave
            // four records in applyRecordResult and two in applyRecordList.
            applyRecordList.clear();
            // keep only the records of the requested type
            if(type==2){
                for (int i = 0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 2) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==4){
                for (int i = 0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 4) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==8){
                for (int i = 0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 8) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==16){
                for (int i = 0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 16) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==32){
                for (int i = 0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 32) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }

            if(applyRecordAdapter==null) {
                // The adapter gets the filtered list, not the full one. The break values are
                // copied as they stand at creation; a later setting response rebuilds it.
                applyRecordAdapter=new ApplyRecordAdapter(this,applyRecordList,breakStartTimes,breakEndTimes);
                applyRecordListView.setAdapter(applyRecordAdapter);
            }else{
                applyRecordAdapter.notifyDataSetChanged();
            }

            // The listener is replaced on every success, and it reads applyRecordList so that tap
            // positions match the filtered rows the adapter shows.
            applyRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A record's type equals at most one of the five codes, so at most one detail
                    // screen starts. Only the order id is passed, never the break times, and any
                    // other code starts nothing.
                    if(applyRecordList.get(position).getType()==2){
                        Intent  intent = new Intent(ApplyRecordHistoryActivity.this, ApplyDetailActivity.class);
                        intent.putExtra("orderId",applyRecordList.get(position).getOrder_id());
                        startActivity(intent);

                    }if(applyRecordList.get(position).getType()==4){//加班
                        Intent  intent = new Intent(ApplyRecordHistoryActivity.this, ApplyOverTimeDetailActivity.class);
                        intent.putExtra("orderId",applyRecordList.get(position).getOrder_id());
                        startActivity(intent);

                    }if(applyRecordList.get(position).getType()==8){//补卡
                        Intent  intent = new Intent(ApplyRecordHistoryActivity.this, ApplyBuKaDetailActivity.class);
                        intent.putExtra("orderId",applyRecordList.get(position).getOrder_id());
                        startActivity(intent);

                    }if(applyRecordList.get(position).getType()==16){//外出
                        Intent  intent = new Intent(ApplyRecordHistoryActivity.this, ApplyGoOutDetailActivity.class);
                        intent.putExtra("orderId",applyRecordList.get(position).getOrder_id());
                        startActivity(intent);

                    }if (applyRecordList.get(position).getType()==32){//出差

                        Intent  intent = new Intent(ApplyRecordHistoryActivity.this, ApplyEvectionDetailActivity.class);
                        intent.putExtra("orderId",applyRecordList.get(position).getOrder_id());
                        startActivity(intent);

                    }
                }
            });
        }
            // Runs for every delivered response, whatever the status, so the dialog and the
            // refresh indicator close either way.
            closeDialog();
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(GetDataResultBean getDataResultBean) {
        // The break fields change only when the status is true and the begin time is not empty;
        // otherwise they keep their values, which start at 0.
        if(getDataResultBean.isStatus()){
            if(!"".equals(getDataResultBean.getData().getSet().getAsBreakBeginTime())) {
                breakStartTime=getDataResultBean.getData().getSet().getAsBreakBeginTime();
                breakEndTime=getDataResultBean.getData().getSet().getAsBreakEndTime();
                // Parsed onto the epoch's first day in the default time zone; in a UTC zone,
                // "12:00" gives 43200000 milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date d = null;
                try {
                    d = sdf.parse(breakStartTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date d1 = null;
                try {
                    d1 = sdf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both strings must parse; a failure of either one leaves both fields unchanged.
                if (d != null && d1 != null) {
                    breakStartTimes = d.getTime();
                    breakEndTimes = d1.getTime();
                    // If the records came first, the adapter already holds zeros, so it is rebuilt
                    // on the filtered list with the new values. If there is no adapter yet, the
                    // first onSuccess will create it with them.
                    if (applyRecordAdapter != null) {
                        applyRecordAdapter = new ApplyRecordAdapter(this, applyRecordList, breakStartTimes, breakEndTimes);
                        applyRecordListView.setAdapter(applyRecordAdapter);
                    }
                }
            }
        }
    }
}
