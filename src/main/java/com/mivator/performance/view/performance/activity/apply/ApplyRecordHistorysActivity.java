/*
 * Shows one person's application records of a single type, with pull-to-refresh and paged loading.
 * onCreate reads the user id and createBy from the userInfo preferences and asks the presenter for
 * the attendance setting. initData takes the type and personnel from the intent and requests one
 * page of 50 records. Replies reach onSuccess, which collects every page in applyRecordResult and
 * rebuilds the filtered applyRecordList that the adapter shows. A failed reply steps the page
 * counter back, and the break times parsed from the setting are handed to the adapter when it is
 * built.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

public class ApplyRecordHistorysActivity extends BaseActivity implements ApplyRecordView{
    @BindView(R.id.apply_record_title)
    TitleBarView applyRecordTitle;
    @BindView(R.id.apply_record_listView)
    ListView applyRecordListView;
    @BindView(R.id.knowledge_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next, starting at 1. A refresh resets it to 1 and load-more raises it before
     * the request, so a failed request must lower it again.
     */
    private int pageNumber=1;
    private int type;
    private String personnel;
    private String breakStartTime;
    private String breakEndTime;
    /**
     * Break start and end in milliseconds, from parsing HH:mm alone. Both stay 0 until the
     * attendance setting parses, and an adapter built before then gets 0 for both.
     */
    private long breakStartTimes;
    private long breakEndTimes;
    /**
     * Every record received across all loaded pages, before filtering by type. Only a successful
     * page 1 clears it.
     */
    private List<ApplyRecordResultBean.DataBean> applyRecordResult=new ArrayList<>();
    /**
     * Records of the requested type, refilled in place from applyRecordResult after each success.
     * This is the same list object the adapter is built with.
     */
    private List<ApplyRecordResultBean.DataBean> applyRecordList=new ArrayList<>();
    private ApplyRecordAdapter applyRecordAdapter;
    private ApplyRecordPrestenter applyRecordPrestenter;
    private String createBy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_record);
        ButterKnife.bind(this);
        // The personnel value read here is replaced in initData by the intent's personnel extra.
        // createBy only feeds the attendance-setting query below.
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");
        applyRecordPrestenter=new ApplyRecordPrestenter(this,this);
        // The setting reply may arrive before or after the first record page, and
        // onQueryAttendanceSettingSuccess handles both orders.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber=1;
                initData();
            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page. A false status or onError steps back, e.g. page 3
                // failing returns the counter to 2, so the next pull asks for page 3 again.
                pageNumber++;
                initData();
                // Ends the load-more animation after a fixed 1000 ms rather than when the reply
                // arrives.
                refreshLayout.finishLoadmore(1000);
            }
        });
    }



    @Override
    protected void initData() {
        // Runs again on every refresh and load-more, so type and personnel follow the launching
        // intent. Type defaults to 0, which matches no filter branch in onSuccess.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        personnel = intent.getStringExtra("personnel");
        ApplyRecordBean applyRecordBean=new ApplyRecordBean();
        applyRecordBean.setUserId(personnel);
        applyRecordBean.setPageSize(50);
        applyRecordBean.setPageNumber(pageNumber);
        applyRecordPrestenter.applyRecord(applyRecordBean );
    }
    @Override
    public void onSuccess(ApplyRecordResultBean applyRecordResultBean) {
        if(applyRecordResultBean.isStatus()){
            // A page-1 result replaces earlier data; later pages append to it.
            if(pageNumber==1){
                applyRecordResult.clear();
            }
            for(int i=0;i<applyRecordResultBean.getData().size();i++){
                applyRecordResult.add(applyRecordResultBean.getData().get(i));
            }
            // The filtered list is rebuilt from all collected records, so records of other types
            // stay in applyRecordResult without being shown. Only types 2, 4, 8, 16 and 32 are
            // filtered for, and any other type leaves the list empty; e.g. type 8 keeps just the
            // records whose getType() is 8.
            applyRecordList.clear();
            if(type==2){
                for(int i=0;i<applyRecordResult.size();i++){
                    if(applyRecordResult.get(i).getType()==2){
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==4){
                for(int i=0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 4) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==8){
                for(int i=0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 8) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==16){
                for(int i=0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 16) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }else if(type==32){
                for(int i=0;i<applyRecordResult.size();i++) {
                    if (applyRecordResult.get(i).getType() == 32) {
                        applyRecordList.add(applyRecordResult.get(i));
                    }
                }
            }
            // The first success creates and attaches the adapter with whatever break times are
            // known at that moment. Later successes only notify it.
            if(applyRecordAdapter==null){
                applyRecordAdapter=new ApplyRecordAdapter(this,applyRecordList,breakStartTimes,breakEndTimes);
                applyRecordListView.setAdapter(applyRecordAdapter);
            }else {
                applyRecordAdapter.notifyDataSetChanged();
            }


        }else if(pageNumber>1){
            pageNumber--;
        }
        // Runs for both true and false statuses, so the dialog and the refresh spinner stop either
        // way.
        closeDialog();
        if(refreshLayout!=null&&refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }

    }

    /**
     * Same cleanup as a false status in onSuccess: the dialog closes, the refresh stops and the
     * page counter steps back if it is above 1.
     */
    @Override
    public void onError(String str) {
        closeDialog();
        if(refreshLayout!=null&&refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
        if(pageNumber>1){
            pageNumber--;
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(GetDataResultBean getDataResultBean) {
        if(getDataResultBean.isStatus()){
            // An empty break begin time leaves both break times at 0.
            if(!"".equals(getDataResultBean.getData().getSet().getAsBreakBeginTime())){
                breakStartTime=getDataResultBean.getData().getSet().getAsBreakBeginTime();
                breakEndTime=getDataResultBean.getData().getSet().getAsBreakEndTime();
                // Parsing HH:mm alone gives times on the epoch day, so only their difference
                // carries meaning; e.g. 12:00 and 13:30 come out 5,400,000 ms apart.
                SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                Date date = null;
                Date date2 = null;

                try {
                    date = sdf.parse(breakStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = sdf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both times must parse. If either fails, its stack trace is printed and the
                // previous break times stay.
                if(date!=null&&date2!=null){
                    breakStartTimes = date.getTime() ;
                    breakEndTimes = date2.getTime() ;
                    // An existing adapter still holds the old break times, so it is replaced by a
                    // new one over the same list. If no adapter exists yet, onSuccess will create
                    // it with these values.
                    if(applyRecordAdapter!=null){
                        applyRecordAdapter=new ApplyRecordAdapter(this,applyRecordList,breakStartTimes,breakEndTimes);
                        applyRecordListView.setAdapter(applyRecordAdapter);
                    }
                }
            }
        }
    }

    /**
     * These three page-change callbacks do nothing here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
