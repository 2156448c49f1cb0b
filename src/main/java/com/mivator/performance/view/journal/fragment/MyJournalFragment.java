/*
 * Lists the user's journals in pages of 20, fetched through the presenter with the id and createBy
 * values read from the userInfo preferences. The first load, pull-to-refresh and the refresh event
 * ask for page 1, load-more asks for the next page, and the success callback clears the list on
 * page 1 and appends otherwise. pageNumber ties each request to its result, and failures roll it
 * back. init runs from onActivityCreated and creates the adapter, so initEvent, which sets
 * listeners on that adapter, must run after it.
 */
package com.mivator.performance.view.journal.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.entity.journal.RefreshJournalListMessageEvent;
import com.mivator.performance.presenter.journal.MyJournalPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.activity.JournalDetailActivity;
import com.mivator.performance.view.journal.adapter.JournalListListAdapter;
import com.mivator.performance.view.journal.view.MyJournalView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的日志列表
 */
public class MyJournalFragment extends BaseFragment implements MyJournalView {
    RecyclerView myJournalFragmentRv;
    SmartRefreshLayout refreshLayout;
    private MyJournalPresenter myJournalPresenter;
    private View rootView;
    Unbinder unbinder;
    /**
     * The adapter holds this same list, so results are added to it in place and followed by
     * notifyDataSetChanged rather than replacing the list.
     */
    private ArrayList<GetMyJournalBean.DataBean> dataList;
    private JournalListListAdapter adapter;
    /**
     * 1-based page requested last; the success handler compares it with 1 to decide between
     * replacing and appending.
     */
    private int pageNumber = 1;
    private String userId;
    private String createBy;
    public MyJournalFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_journal_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Paired with unregister in onDestroyView; EventBus throws if an object registers while
        // already registered, so the previous view must be destroyed before the view is created
        // again.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }
    private void init() {
        dataList = new ArrayList<>();
        pageNumber = 1;
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");
        myJournalPresenter = new MyJournalPresenter(mActivity,this);

        adapter = new JournalListListAdapter(dataList, mActivity);
        myJournalFragmentRv.setLayoutManager(new LinearLayoutManager(mActivity));
        myJournalFragmentRv.setAdapter(adapter);
        // The progress dialog opened here is closed by both the success and the error callback.
        showDialog();
        myJournalPresenter.getMyJournalDetail(createBy,userId, pageNumber, 20);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setItemClickListener(new JournalListListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转日志详情
                Intent intent = new Intent(mActivity, JournalDetailActivity.class);
                GetMyJournalBean.DataBean journalModuleBean = dataList.get(position);
                intent.putExtra("journalId", journalModuleBean.getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back if it fails, so after
                // page 3 fails the counter returns to 2 and the next load-more asks for page 3
                // again.
                pageNumber++;
                myJournalPresenter.getMyJournalDetail(createBy,userId, pageNumber, 20);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                myJournalPresenter.getMyJournalDetail(createBy,userId, pageNumber, 20);
            }
        });
    }

    public static MyJournalFragment newInstance() {
        MyJournalFragment myJournalFragment = new MyJournalFragment();
        return myJournalFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetMyJournalSuccess(GetMyJournalBean getMyJournalBean) {
        closeDialog();
        // Stops whichever indicator started the request, so the layout can trigger the next
        // refresh or load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if ("000000".equals(getMyJournalBean.getCode())) {
            // Page 1 replaces the list: a refresh after two loaded pages drops the 40 items and
            // shows only the new first page.
            if (pageNumber == 1) {
                dataList.clear();
            }
            dataList.addAll(getMyJournalBean.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Page 1 is not decremented, so the counter stays at 1 or above.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ToastUtils.showShort(mActivity.getApplicationContext(), getMyJournalBean.getMessage());
        }
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshJournalListMessageEvent(RefreshJournalListMessageEvent event) {
        // Events arrive on the main thread; resetting to page 1 makes the success handler replace
        // the list rather than append to it.
        pageNumber = 1;
        myJournalPresenter.getMyJournalDetail(createBy,userId, pageNumber, 20);
    }

    @Override
    public void onError(String errorCode) {
        closeDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // Same rollback as for a failed response code, so the next load-more retries the page that
        // failed.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ToastUtils.showShort(mActivity.getApplicationContext(), errorCode);
    }
}
