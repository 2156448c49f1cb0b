/*
 * Lists interviews for the stored creator in pages of 20, filtered by the search box, with
 * pull-to-refresh and load-more. Every request goes through
 * InterviewListPresenter.getInterviewList with createBy, the trimmed search text, page and 20.
 * Results arrive in onInterviewListSuccess or onError, which stop the refresh indicators and then
 * either merge rows into dataList or show a toast. page is the shared cursor: search, refresh and
 * a CreateInterviewMessage reset it to 1, load-more advances it and a failed load-more steps it
 * back. Rows open InterviewDetailActivity with their id, and the other buttons open the table and
 * create screens.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.CreateInterviewMessage;
import com.mivator.performance.model.entity.performance.InterviewListBean;
import com.mivator.performance.presenter.performance.InterviewListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.adapter.InterviewListAdapter;
import com.mivator.performance.view.performance.view.InterviewListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceInterviewListActivity extends BaseActivity implements InterviewListView {

    @BindView(R.id.performance_interview_back)
    ImageView performanceInterviewBack;
    @BindView(R.id.performance_interview_table)
    TextView performanceInterviewTable;
    @BindView(R.id.performance_interview_search)
    EditText performanceInterviewSearch;
    @BindView(R.id.performance_interview_add)
    ImageButton performanceInterviewAdd;
    @BindView(R.id.performance_interview_rv)
    RecyclerView performanceInterviewRv;
    @BindView(R.id.performance_interview_refreshLayout)
    SmartRefreshLayout performanceInterviewRefreshLayout;

    /**
     * Page of the last request, starting at 1; the success handler uses it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    private InterviewListAdapter adapter;

    /**
     * Rows for the adapter; changed only in onInterviewListSuccess, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<InterviewListBean.DataBean> dataList;

    /**
     * Read once from SharedPreferences in init, empty string when absent, and sent with every
     * request.
     */
    private String createBy;
    private InterviewListPresenter interviewListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_interview_list);
        ButterKnife.bind(this);
        // init creates the adapter and presenter that initEvents and the result callbacks use, so
        // it has to run before them.
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        // The clicked row's id is taken from dataList at the same position and sent as the "id"
        // extra.
        adapter.setItemClickListener(new InterviewListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(PerformanceInterviewListActivity.this, InterviewDetailActivity.class);
                intent.putExtra("id",dataList.get(position).getId());
                startActivity(intent);
            }
        });

        performanceInterviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        performanceInterviewTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PerformanceInterviewListActivity.this, InterviewTableActivity.class));
            }
        });

        performanceInterviewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PerformanceInterviewListActivity.this, CreateInterviewActivity.class));
            }
        });

        //编辑框中搜索内容发生变化，立即搜索
        performanceInterviewSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including clearing the box, and sends a new request with the
                // trimmed text.
                showDialog();
                // a new search starts again from the first page
                page = 1;
                interviewListPresenter
                        .getInterviewList(createBy,
                                performanceInterviewSearch.getText().toString().trim(),
                                page,
                                20);
            }
        });

        //下拉刷新和上拉加载监听
        performanceInterviewRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reload from the first page with the current search text; the success
                // handler then replaces the rows.
                page = 1;
                interviewListPresenter
                        .getInterviewList(createBy,
                                performanceInterviewSearch.getText().toString().trim(),
                                page,
                                20);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advance before requesting, e.g. after pages 1 and 2 this asks for page 3;
                // onError steps it back if that request fails.
                page++;
                interviewListPresenter
                        .getInterviewList(createBy,
                                performanceInterviewSearch.getText().toString().trim(),
                                page,
                                20);
            }
        });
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

    private void init() {
        // Registered here and unregistered in onDestroy; refreshInfo receives messages only in
        // between.
        EventBus.getDefault().register(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        createBy = sharedPreferences.getString("createBy", "");
        interviewListPresenter = new InterviewListPresenter(this, this);
        dataList = new ArrayList<InterviewListBean.DataBean>();
        adapter = new InterviewListAdapter(dataList, this);
        performanceInterviewRv.setLayoutManager(new LinearLayoutManager(this));
        performanceInterviewRv.setAdapter(adapter);
        // First load: page 1 with whatever text the search box holds now.
        showDialog();
        interviewListPresenter
                .getInterviewList(createBy,
                        performanceInterviewSearch.getText().toString().trim(),
                        page,
                        20);
    }

    @Override
    public void onInterviewListSuccess(InterviewListBean interviewListBean) {
        closeDialog();
        // Stop whichever indicator is running before looking at the result, so a non-success code
        // does not leave it spinning.
        if (performanceInterviewRefreshLayout.isRefreshing())
            performanceInterviewRefreshLayout.finishRefresh();
        if (performanceInterviewRefreshLayout.isLoading())
            performanceInterviewRefreshLayout.finishLoadmore();
        // "000000" marks success. Page 1 replaces the rows and later pages append, e.g. a refresh
        // gives 20 rows and a load-more that returns 20 brings the list to 40.
        if ("000000".equals(interviewListBean.getCode())) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(interviewListBean.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Any other code shows the server's message and leaves the rows and page unchanged.
            ToastUtils.showShort(getApplicationContext(), interviewListBean.getMessage());
        }
    }

    @Override
    public void onError(String info) {
        // Same indicator handling as on success; a failed refresh keeps page at 1, and the error
        // text is shown as a toast.
        closeDialog();
        if (performanceInterviewRefreshLayout.isRefreshing())
            performanceInterviewRefreshLayout.finishRefresh();
        if (performanceInterviewRefreshLayout.isLoading()) {
            // the failed page was not shown, so the next load-more asks for it again
            if (page > 1) {
                page--;
            }
            performanceInterviewRefreshLayout.finishLoadmore();
        }
        ToastUtils.showShort(getApplicationContext(), info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(CreateInterviewMessage createInterviewMessage) {
        // After an interview is created, reload from page 1 keeping the current search filter.
        showDialog();
        page = 1;
        interviewListPresenter
                .getInterviewList(createBy,
                        performanceInterviewSearch.getText().toString().trim(),
                        page,
                        20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
