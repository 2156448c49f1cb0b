/*
 * Shows a paged list of join applications and lets the user approve or reject each one. initData
 * reads id and createBy from the userInfo preferences and the messageType extra, asks the
 * presenter for page one, and builds the adapter. The refresh layout reloads page one or appends
 * the next page of 20. The adapter calls agreeAndRefuse, which stores the choice and sender in
 * fields so that onApplyRefuseSuccess can reload the list and, for an approval, add a holiday
 * setting for that sender. pageNumber is shared by every list request and is stepped back when a
 * load-more fails.
 */
package com.mivator.performance.view.message.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.message.ApplyJoinCompanyPresenter;
import com.mivator.performance.utils.RecycleViewDivider;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.message.adapter.ApplyMessageAdapter;
import com.mivator.performance.view.message.view.ApplyJoinCompanyView;

import java.util.ArrayList;

/**
 * 申请加入公司详情
 */
public class ApplyMessageActivity extends BaseActivity implements ApplyJoinCompanyView,
        ApplyMessageAdapter.AgreeAndRefuseListener {

    /**
     * These three views are package-private with no initialiser. ApplyMessageActivity_ViewBinding
     * assigns them and its unbind sets them to null.
     */
    RecyclerView applyMessageContent;
    ImageView applyMessageBack;
    SmartRefreshLayout applyMessageRefreshLayout;
    private String userId;//用户id
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;//申请列表数据源
    private ApplyMessageAdapter adapter;//适配器
    private ApplyJoinCompanyPresenter applyJoinCompanyPresenter;
    /**
     * Read from the messageType extra, or -1 when the extra is absent. It is passed unchanged with
     * every list request.
     */
    private int messageType;//消息类型
    private int pageNumber = 1;//设置当前查询第几页
    /**
     * Set by agreeAndRefuse and read in onApplyRefuseSuccess, together with sendId. A second click
     * before the response replaces both values.
     */
    private int status;//用于记录同意或者不同意
    private String sendId;//记录发送人id
    private String createBy;//记录当前公司id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_message);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the three ids.
        ButterKnife.bind(this);

    }


    @Override
    protected void initEvents() {
        applyMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyMessageActivity.this.finish();//返回上一页
            }
        });
        //添加上拉加载更多和下拉刷新监听
        applyMessageRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                ++pageNumber;
                applyJoinCompanyPresenter.applyJoinCompanyList(userId, messageType, pageNumber, 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重新查询
                pageNumber = 1;
                // Page 1 makes the success callback clear dataList instead of appending.
                applyJoinCompanyPresenter.applyJoinCompanyList(userId, messageType, pageNumber, 20);
            }
        });
    }

    @Override
    protected void initData() {
        // A new list is created on every call, including calls from onNewIntent, and the adapter
        // created below is given this list.
        dataList = new ArrayList<>();
        //读取sharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        messageType = getIntent().getIntExtra("messageType", -1);
        applyJoinCompanyPresenter = new ApplyJoinCompanyPresenter(this, this);
        showDialog();
        // The first page is requested before adapter is assigned below. The success callback uses
        // adapter, so it relies on the reply arriving after initData returns.
        applyJoinCompanyPresenter.applyJoinCompanyList(userId, messageType, pageNumber, 20);

        //加入分割线
        applyMessageContent.setLayoutManager(new LinearLayoutManager(this));
        // adapter is null only on the first run. When onNewIntent runs initData again the divider
        // is already attached, and adding it again would stack a second decoration on each item.
        if (adapter == null) {
            applyMessageContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.y20), getResources()
                    .getColor(R.color.gray_ef)));
        }

        adapter = new ApplyMessageAdapter(dataList, this);
        adapter.setAgreeAndRefuseListener(this);
        applyMessageContent.setAdapter(adapter);

    }

    //请求申请列表成功回调接口
    @Override
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean bean) {
        //关闭dialog
        closeDialog();

        // Read before finishLoadmore ends the loading state, because the else branch needs to know
        // whether this reply answered a load-more.
        boolean loadingMore = applyMessageRefreshLayout.isLoading();
        if (loadingMore) {
            applyMessageRefreshLayout.finishLoadmore();
        }
        if (applyMessageRefreshLayout.isRefreshing()) {
            applyMessageRefreshLayout.finishRefresh();
        }

        // "000000" marks success. Page 1 replaces the list and later pages append, so 20 rows plus
        // a page-2 reply of 20 gives 40.
        if ("000000".equals(bean.getCode())) {
            if (pageNumber == 1) {
                dataList.clear();
            }
            dataList.addAll(bean.getData().getLis());
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        } else {
            // Only a failed load-more gives its page back. At page 3 the counter returns to 2, so
            // the next pull asks for 3 again; a failed refresh stays at 1.
            if (loadingMore && pageNumber > 1) {
                --pageNumber;
            }
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    //设置假期回调
    @Override
    public void onSetSuccess(ProcessResultBean bean) {
        closeDialog();
        //判断是否成功
        if (!bean.isStatus()) {
            // Only a failed holiday setting is shown to the user; success shows nothing.
            ToastUtils.showLong(this, bean.getMessage());
        }

    }

    //请求同意申请成功回调
    @Override
    public void onApplyAgreeSuccess(UpdateJoinBean bean) {

    }

    //处理（同意或拒绝）申请成功回调
    @Override
    public void onApplyRefuseSuccess(UpdateJoinStatusBean bean) {
        // On success the list reloads from page 1. The dialog opened in agreeAndRefuse stays up
        // until a later callback closes it. Only an approval (AGREE_APPLY) also creates a holiday
        // setting for the applicant.
        if (bean.isStatus()) {
            ToastUtils.showShort(getApplicationContext(), bean.getMsg());
            pageNumber = 1;
            applyJoinCompanyPresenter.applyJoinCompanyList(userId, messageType, pageNumber, 20);
            if (status == ApplyMessageAdapter.AGREE_APPLY) {
                AddHolidaySetBean addHolidaySetBean = new AddHolidaySetBean();
                addHolidaySetBean.setUserId(sendId);
                addHolidaySetBean.setCreateBy(createBy);
                // sendId and status come from the latest agreeAndRefuse call, not from bean.
                applyJoinCompanyPresenter.addHolidaySet(addHolidaySetBean);
            }
        } else {
            // No follow-up request is sent on failure, so the dialog is closed here.
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), bean.getMsg());
        }
    }

    //请求失败回调
    @Override
    public void onError(String cause) {
        closeDialog();
        // As in the success callback, only a failed load-more steps the page back. isLoading is
        // checked before finishLoadmore clears it.
        if (applyMessageRefreshLayout.isLoading()) {
            applyMessageRefreshLayout.finishLoadmore();
            if (pageNumber > 1) {
                --pageNumber;
            }
        }
        if (applyMessageRefreshLayout.isRefreshing()) {
            applyMessageRefreshLayout.finishRefresh();
        }
        ToastUtils.showShort(getApplicationContext(), cause);
    }

    @Override
    public void agreeAndRefuse(int position, int status) {
        this.status = status;
        sendId = dataList.get(position).getSendId();
        // Approval and refusal differ only in the first argument to applyJoin. Any other status
        // value is still stored but sends nothing and opens no dialog.
        if (status == ApplyMessageAdapter.AGREE_APPLY) {//同意
            //写入用户申请记录表
            showDialog();
            applyJoinCompanyPresenter.applyJoin(16, dataList.get(position).getApplyId(), dataList.get(position).getCompanyId(), dataList.get(position).getSendId());
        } else if (status == ApplyMessageAdapter.REFUSE_APPLY) {//拒绝
            //写入用户申请记录表
            showDialog();
            applyJoinCompanyPresenter.applyJoin(8, dataList.get(position).getApplyId(), dataList.get(position).getCompanyId(), dataList.get(position).getSendId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in initData read the new messageType instead of the one the
        // activity started with.
        setIntent(intent);
        //新的列表从第一页开始查询
        pageNumber = 1;
        // pageNumber is reset first because initData requests whatever page it currently holds.
        initData();
    }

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
