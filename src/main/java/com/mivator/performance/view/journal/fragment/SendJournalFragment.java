/*
 * Shows a paged list of journals sent to the current user and opens the detail screen for a tapped
 * one. init runs after the activity is created: it reads the id and createBy values from the
 * userInfo preferences, builds the adapter over dataList and asks the presenter for page one with
 * 20 rows. Pull-to-refresh, load-more and a RefreshJournalListMessageEvent all use the same
 * presenter call. Each reply lands in onGetSendToMeJournalSuccess or onError, which stop the
 * refresh indicators and keep pageNumber in step with the pages actually loaded.
 */
package com.mivator.performance.view.journal.fragment;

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
import com.mivator.performance.presenter.journal.SendJournalPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.activity.JournalDetailActivity;
import com.mivator.performance.view.journal.adapter.JournalListListAdapter;
import com.mivator.performance.view.journal.view.SendJournalView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendJournalFragment extends BaseFragment implements SendJournalView {

    /**
     * This is what ButterKnife.bind returns in onCreateView: the SendJournalFragment_ViewBinding
     * that fills the two package-private view fields below.
     */
    Unbinder unbinder;
    RecyclerView myJournalFragmentRv;
    SmartRefreshLayout refreshLayout;
    private View rootView;//用于记录整个fragment界面的视图对象（写成全局是为了解决重复加载的问题）
    private JournalListListAdapter adapter;//日志列表适配器
    private ArrayList<GetMyJournalBean.DataBean> dataList;//接收到的日志列表
    private SendJournalPresenter sendJournalPresenter;
    /**
     * The page last requested. Load-more raises it before sending, and the callbacks lower it
     * again when that page fails.
     */
    private int pageNumber = 1;//设置当前查询第几页
    private String userId;
    private String createBy;

    public static SendJournalFragment newInstance() {
        return new SendJournalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            //填充ContentView
            rootView = inflater.inflate(R.layout.fragment_my_journal_layout, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //eventbus注册
        EventBus.getDefault().register(this);
        // Binding runs on every onCreateView, even when rootView is reused, so the two view fields
        // point into the view now being returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the list and refresh views it uses.
        init();
    }

    //初始化工作
    private void init() {
        // init starts with a fresh list and page 1. The adapter below is handed this same list
        // object, which the callbacks later clear and append to.
        dataList = new ArrayList<>();
        pageNumber = 1;

        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", mActivity.MODE_PRIVATE);
        userId = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");

        sendJournalPresenter = new SendJournalPresenter(mActivity, this);
        adapter = new JournalListListAdapter(dataList, mActivity);
        myJournalFragmentRv.setLayoutManager(new LinearLayoutManager(mActivity));
        myJournalFragmentRv.setAdapter(adapter);
        //开启dialog
        showDialog();
        //根据页码获取发给我的日志列表
        sendJournalPresenter.getSendToMeJournalDetail(createBy, userId, pageNumber, 20);


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        //给列表适配器设置监听事件，跳转至发给我的日志详情
        adapter.setItemClickListener(new JournalListListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, JournalDetailActivity.class);
                // position indexes dataList directly, so the adapter's rows must stay in dataList
                // order.
                intent.putExtra("journalId", dataList.get(position).getId());
                intent.putExtra("isSend", true);
                startActivity(intent);
            }
        });
        //添加上拉加载更多和下拉刷新监听
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so it asks for the next page. A failure
                // puts it back.
                ++pageNumber;
                sendJournalPresenter.getSendToMeJournalDetail(createBy, userId, pageNumber, 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重新查询
                pageNumber = 1;
                // Page 1 makes the success callback clear the list before adding the reply.
                sendJournalPresenter.getSendToMeJournalDetail(createBy, userId, pageNumber, 20);
            }
        });
    }

    //根据页码获取发给我的日志列表成功回调接口
    @Override
    public void onGetSendToMeJournalSuccess(GetMyJournalBean bean) {
        //关闭dialog
        closeDialog();
        // Both indicators are stopped whichever action started the request, so neither keeps
        // spinning after a reply.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        //加载完成
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // "000000" marks success. With pageNumber 1 the old rows are dropped first; otherwise the
        // page is appended. For example, 20 rows plus a second page of 20 gives 40.
        if ("000000".equals(bean.getCode())) {
            if (pageNumber == 1) {
                dataList.clear();
            }
            dataList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        } else {
            // A rejected page is given back. After a failed request for page 3 the counter returns
            // to 2, so the next load-more asks for 3 again; page 1 stays at 1.
            if (pageNumber > 1) {
                --pageNumber;
            }
            ToastUtils.showShort(mActivity.getApplicationContext(), bean.getMessage());
        }

    }

    //接收到发送给我的日志列表的eventBus根据页码请求发给我的日志列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshJournalListMessageEvent(RefreshJournalListMessageEvent event) {
        // This event is delivered on the main thread. It reloads page 1 without the dialog, and
        // the success callback then replaces the list.
        pageNumber = 1;
        sendJournalPresenter.getSendToMeJournalDetail(createBy, userId, pageNumber, 20);
    }

    @Override
    public void onError(String cause) {
        closeDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        //加载完成
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // This is the same page rollback as for a rejected response, applied to any failed
        // request.
        if (pageNumber > 1) {
            --pageNumber;
        }
        ToastUtils.showShort(mActivity.getApplicationContext(), cause);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here balances the register in onCreateView. EventBus rejects a repeat
        // registration of the same subscriber, so the next onCreateView depends on this.
        super.onDestroyView();
        // EventBus解除注册
        EventBus.getDefault().unregister(this);
    }
}
