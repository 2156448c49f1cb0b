/*
 * Lists the current user's assessment messages, loaded 20 at a time through
 * ExamineMessagePresenter, which replies through onApplyJoinCompanyListSuccess or onError. init()
 * requests page 1, each pull-down asks for the next page until maxPage is reached, and every
 * loaded page is inserted in front of the items already in dataList. A failed request moves page
 * back by one, but never below 1. Tapping a message splits its contentId into an order id and a
 * type code, then opens the detail screen chosen by that code, passing the order id with repeal
 * set to 1.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.presenter.message.ExamineMessagePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.message.adapter.ExamineMessageAdapter;
import com.mivator.performance.view.message.view.ExamineMessageView;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyEvectionDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyGoOutDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeDetailActivity;

import java.util.ArrayList;

/**
 * 考核消息
 */
public class ExamineMessageActivity extends BaseActivity implements ExamineMessageView {

    /**
     * Assigned by ExamineMessageActivity_ViewBinding, which writes these fields directly.
     */
    ImageView examineMessageBack;
    SmartRefreshLayout examineMessageRefreshLayout;
    RecyclerView examineMessageContent;
    /**
     * Page last requested. It starts at 1, grows with each pull-down and steps back when that
     * request fails.
     */
    private int page = 1;
    private String userId;
    private String createBy;
    private int messageType;
    /**
     * The adapter is given this same list object. Pages are prepended, so index 0 holds the latest
     * page loaded.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;
    private ExamineMessageAdapter examineMessageAdapter;
    private ExamineMessagePresenter examineMessagePresenter;
    /**
     * Stays 0 until a reply with code 000000 arrives.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_message);
        // Must come after setContentView and before init(), which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = sp.getString("id", "");
        createBy = sp.getString("createBy", "");
        // Set to -1 when the intent has no messageType extra.
        messageType = getIntent().getIntExtra("messageType", -1);

        examineMessageContent.setLayoutManager(new LinearLayoutManager(this));
        examineMessageAdapter = new ExamineMessageAdapter(dataList, this);
        examineMessageContent.setAdapter(examineMessageAdapter);
        examineMessagePresenter = new ExamineMessagePresenter(this, this);

        // With load-more off, only the pull-down fetches further pages.
        examineMessageRefreshLayout.setEnableLoadmore(false);

        // Closed again by whichever callback answers this request.
        showDialog();
        examineMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
    }

    @Override
    protected void initData() {

    }

    /**
     * Relies on the adapter and list that init() creates, so init() must have run first.
     */
    @Override
    protected void initEvents() {

        examineMessageAdapter.setItemClickListener(new ExamineMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // contentId 格式: 单号###申请类型
                String contentId = dataList.get(position).getContentId();
                // For example, "A###8" gives ["A", "8"] and opens ApplyBuKaDetailActivity. A
                // string without ### yields one part, and the tap does nothing.
                String[] parts = contentId.split("###");
                if (parts != null && parts.length > 1) {
                    String orderId = parts[0];
                    // The second part must be an integer, or parseInt throws
                    // NumberFormatException. Any parts after the second are ignored.
                    int type = Integer.parseInt(parts[1]);
                    // Each code opens its own detail screen; 2, 4, 8, 16 and 32 are the only codes
                    // handled.
                    if (type == 2) {
                        Intent intent = new Intent(ExamineMessageActivity.this, ApplyDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        // Every branch passes the same two extras; only the target class differs.
                        intent.putExtra("repeal", 1);
                        startActivity(intent);
                    } else if (type == 4) {
                        Intent intent = new Intent(ExamineMessageActivity.this, ApplyOverTimeDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("repeal", 1);
                        startActivity(intent);
                    } else if (type == 8) {
                        Intent intent = new Intent(ExamineMessageActivity.this, ApplyBuKaDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("repeal", 1);
                        startActivity(intent);
                    } else if (type == 16) {
                        Intent intent = new Intent(ExamineMessageActivity.this, ApplyGoOutDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("repeal", 1);
                        startActivity(intent);
                    } else if (type == 32) {
                        Intent intent = new Intent(ExamineMessageActivity.this, ApplyEvectionDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("repeal", 1);
                        startActivity(intent);
                    } else {
                        // Any other code shows a toast instead of opening a screen.
                        ToastUtils.showShort(ExamineMessageActivity.this.getApplicationContext(), "消息类型异常");
                    }
                }
            }
        });

        examineMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        examineMessageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // At the last page a pull-down only closes its spinner. While maxPage is still 0,
                // every pull-down requests page + 1.
                if (page == maxPage) {
                    examineMessageRefreshLayout.finishRefresh();
                } else {
                    page++;
                    examineMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
                }
            }
        });
    }

    /**
     * Left empty; these interface callbacks do nothing on this screen.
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
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyBean) {
        closeDialog();
        //关闭加载更多
        if (examineMessageRefreshLayout.isLoading()) {
            examineMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        if (examineMessageRefreshLayout.isRefreshing()) {
            examineMessageRefreshLayout.finishRefresh();
        }
        // Only this code counts as success. Any other code shows the server message and leaves the
        // list unchanged.
        if ("000000".equals(applyJoinCompanyBean.getCode())) {
            maxPage = applyJoinCompanyBean.getData().getMaxPage();
            // Inserting at 0 places the new page above the items already shown.
            dataList.addAll(0, applyJoinCompanyBean.getData().getLis());
            examineMessageAdapter.setDataList(dataList);
            examineMessageAdapter.notifyDataSetChanged();
            if (page == 1) {
                // Only the first page scrolls to its last item.
                examineMessageContent.scrollToPosition((dataList.size()) - 1);
            }
        } else {
            // For example, a failed pull-down for page 3 returns page to 2, while a failed first
            // load stays at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showShort(this.getApplicationContext(), applyJoinCompanyBean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        // The failed page was not loaded, so the next pull-down asks for it again.
        if (page > 1) {
            page--;
        }
        //关闭加载更多
        if (examineMessageRefreshLayout.isLoading()) {
            examineMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        if (examineMessageRefreshLayout.isRefreshing()) {
            examineMessageRefreshLayout.finishRefresh();
        }
        // The presenter's message is shown as it is.
        ToastUtils.showShort(this.getApplicationContext(), msg);
    }
}
