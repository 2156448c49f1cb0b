/*
 * Lists the current user's journal messages, 20 at a time, through JournalMessagePresenter, which
 * replies through onApplyJoinCompanyListSuccess or onError. init() asks for page 1, and each
 * pull-down asks for the next page until maxPage is reached. Every loaded page is put in front of
 * dataList. Any failed request lowers page by one, with no lower limit. Tapping a message opens
 * JournalDetailActivity for the journal id kept in contentId.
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
import com.mivator.performance.presenter.message.JournalMessagePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.activity.JournalDetailActivity;
import com.mivator.performance.view.message.adapter.JournalMessageAdapter;
import com.mivator.performance.view.message.view.JournalMessageView;

import java.util.ArrayList;

/**
 * 日志消息
 */
public class JournalMessageActivity extends BaseActivity implements JournalMessageView {

    /**
     * Written directly by JournalMessageActivity_ViewBinding.
     */
    ImageView journalMessageBack;
    SmartRefreshLayout journalMessageRefreshLayout;
    RecyclerView journalMessageContent;
    /**
     * Page last loaded or being requested. It starts at 1, grows with each pull-down and steps
     * back when a request fails.
     */
    private int page = 1;
    private String userId;
    private String createBy;
    private int messageType;
    /**
     * The adapter draws from this same list object; the latest page loaded sits at index 0.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;
    private JournalMessageAdapter journalMessageAdapter;
    private JournalMessagePresenter journalMessagePresenter;
    /**
     * Stays 0 until the first successful reply.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_message);
        // Must follow setContentView and come before init(), which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses the adapter that init() creates, so init() must have run first.
     */
    @Override
    protected void initEvents() {
        journalMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        journalMessageAdapter.setItemClickListener(new JournalMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(JournalMessageActivity.this, JournalDetailActivity.class);
                intent.putExtra("journalId", dataList.get(position).getContentId());
                // From this screen, isSend is always true.
                intent.putExtra("isSend", true);
                startActivity(intent);
            }
        });

        journalMessageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The maxPage > 0 check lets pull-downs through before any successful reply. With
                // maxPage 3 and page 3, a pull-down only closes the spinner.
                if (maxPage > 0 && page == maxPage) {
                    journalMessageRefreshLayout.finishRefresh();

                } else {
                    page++;
                    journalMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
                }
            }
        });
    }

    private void init() {
        dataList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = sp.getString("id", "");
        createBy = sp.getString("createBy", "");
        // Set to -1 when no messageType extra is present.
        messageType = getIntent().getIntExtra("messageType", -1);

        journalMessageContent.setLayoutManager(new LinearLayoutManager(this));
        journalMessageAdapter = new JournalMessageAdapter(dataList, this);
        journalMessageContent.setAdapter(journalMessageAdapter);
        journalMessagePresenter = new JournalMessagePresenter(this, this);

        // Load-more is off, so only the pull-down loads further pages.
        journalMessageRefreshLayout.setEnableLoadmore(false);

        // Closed by whichever callback answers this request.
        showDialog();
        journalMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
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
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyBean) {
        closeDialog();
        //关闭加载更多
        if (journalMessageRefreshLayout.isLoading()) {
            journalMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        if (journalMessageRefreshLayout.isRefreshing()) {
            journalMessageRefreshLayout.finishRefresh();
        }
        if ("000000".equals(applyJoinCompanyBean.getCode())) {
            maxPage = applyJoinCompanyBean.getData().getMaxPage();
            // The new page is inserted at 0, above the items already shown.
            dataList.addAll(0, applyJoinCompanyBean.getData().getLis());
            journalMessageAdapter.setDataList(dataList);
            journalMessageAdapter.notifyDataSetChanged();
            if (page == 1) {
                // Only the first page scrolls to its last item.
                journalMessageContent.scrollToPosition((dataList.size()) - 1);
            }
        } else {
            // Stepped back even for the first load, so page 1 can become 0.
            page--;
            ToastUtils.showShort(this.getApplicationContext(), applyJoinCompanyBean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        // For example, if the page 1 request fails, page becomes 0. The next pull-down raises it
        // back to 1 and retries that page.
        page--;
        //关闭加载更多
        if (journalMessageRefreshLayout.isLoading()) {
            journalMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        if (journalMessageRefreshLayout.isRefreshing()) {
            journalMessageRefreshLayout.finishRefresh();
        }
        ToastUtils.showShort(this.getApplicationContext(), msg);
    }
}
