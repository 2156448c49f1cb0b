/*
 * Shows a pull-to-refresh list of messages of one type for the stored user, fetched from
 * PerformanceMessagePresenter twenty at a time. init reads the user id from the "userInfo"
 * preferences and messageType from the launching Intent, attaches the adapter to dataList and
 * requests page 1. Each pull-down then requests the next page. The presenter answers through
 * onApplyJoinCompanyListSuccess or onError, which both stop the dialog and refresh indicator and
 * keep page in step. Each page that arrives is inserted at the top of the list the adapter shares.
 */
package com.mivator.performance.view.message.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.presenter.message.PerformanceMessagePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.BeiCheckPersonsActivity;
import com.mivator.performance.view.message.adapter.PerformanceMessageAdapter;
import com.mivator.performance.view.message.view.PerformanceMessageView;
import com.mivator.performance.view.performance.activity.apply.CheckPerformanceActivity;

import java.util.ArrayList;

public class PerformanceMessageActivity extends BaseActivity implements PerformanceMessageView {

    /**
     *绩效审批消息活动类
     */

    @BindView(R.id.performance_message_back)
    ImageView back;
    @BindView(R.id.performance_message_content)
    RecyclerView contentRv;
    @BindView(R.id.performance_message_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PerformanceMessageAdapter performanceMessageAdapter;
    /**
     * The same list object is given to the adapter in init and again after each success, so
     * changes made here are what the RecyclerView shows.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;

    private String userId;
    /**
     * Is -1 when the Intent has no "messageType" extra; it is sent unchanged with every request.
     */
    private int messageType;
    private PerformanceMessagePresenter performanceMessagePresenter;
    /**
     * The 1-based number of the last requested page.
     */
    private int page = 1;

    private String createBy;
    /**
     * Stays 0 until the first successful response, and the refresh listener reads 0 as not yet
     * known.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_message);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        dataList = new ArrayList<>();

        SharedPreferences sp=getSharedPreferences("userInfo",MODE_PRIVATE);
        // A missing key yields an empty string, which is still sent to the presenter.
        userId=sp.getString("id","");
        createBy=sp.getString("createBy","");

        messageType=getIntent().getIntExtra("messageType",-1);

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        performanceMessageAdapter = new PerformanceMessageAdapter(dataList, this);
        contentRv.setAdapter(performanceMessageAdapter);

        performanceMessagePresenter = new PerformanceMessagePresenter(this, this);

        //禁用上拉加载，通过下拉刷新加载更早的消息
        refreshLayout.setEnableLoadmore(false);

        // The dialog opened here is closed by whichever presenter callback arrives.
        showDialog();
        performanceMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        performanceMessageAdapter.setItemClickListener(new PerformanceMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // sendType picks the next screen: 0 opens BeiCheckPersonsActivity, 1 opens
                // CheckPerformanceActivity, and any other value only shows a toast. Neither Intent
                // carries extras.
                int sendType=dataList.get(position).getSendType();
                if(sendType==0){
                    Intent intent=new Intent(PerformanceMessageActivity.this,BeiCheckPersonsActivity.class);
                    startActivity(intent);
                }else if(sendType==1){
                    Intent intent=new Intent(PerformanceMessageActivity.this, CheckPerformanceActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showShort(getApplicationContext(),"消息类型异常");
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Example: with maxPage 3 and page 3 a pull only stops the indicator. With maxPage
                // still 0 (no success yet), page+1 is always requested.
                if(maxPage!=0&&page==maxPage){
                    //到最后一页就不允许加载更多了
                    refreshLayout.finishRefresh();
                }else{
                    // page advances before the request is sent, and onError moves it back.
                    page++;
                    performanceMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
                }

            }
        });

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean bean) {

        closeDialog();
        // The first load is not started by either gesture, so both checks can be false and only
        // the dialog is closed.
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
        if("000000".equals(bean.getCode())){

            maxPage=bean.getData().getMaxPage();

            // Inserting at index 0 puts each newly fetched page above what is already shown.
            // Example: page 1 returns A,B and page 2 returns C,D, so the list becomes C,D,A,B.
            dataList.addAll(0,bean.getData().getLis());
            performanceMessageAdapter.setDataList(dataList);
            performanceMessageAdapter.notifyDataSetChanged();

            // Only after the first page is the list scrolled to its last item. Later pages are
            // inserted above without any explicit scroll.
            if(page==1){
                contentRv.scrollToPosition(dataList.size()-1);
            }

        }else{
            // A code other than "000000" leaves the list untouched, steps the page back and shows
            // the server's message.
            page--;
            ToastUtils.showShort(getApplicationContext(),bean.getMessage());
        }

    }

    @Override
    public void onError(String error) {

        page--;
        closeDialog();
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
        if(refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }

        ToastUtils.showShort(getApplicationContext(),error);

    }
}
