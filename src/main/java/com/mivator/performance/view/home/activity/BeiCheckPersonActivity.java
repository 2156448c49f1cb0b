/*
 * Shows the records returned by beiCheckRecord for the current user in a pull-to-refresh list, and
 * opens a detail screen for a tapped row. The view is inflated once and cached. initData reads the
 * user id from preferences and asks BeiCheckPersonPrestenter for the records, which come back
 * through onSuccess or onError. Pull-to-refresh and a RefreshPerformanceFragmentMessage on the
 * EventBus both rerun initData, and the bus registration made in onCreateView is released in
 * onDestroy.
 */
package com.mivator.performance.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.attendance.RefreshPerformanceFragmentMessage;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.presenter.performance.BeiCheckPersonPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.BeiCheckPersonAdapter;
import com.mivator.performance.view.mine.view.impl.BeiCheckPersonsViewImpl;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeiCheckPersonActivity extends BeiCheckPersonsViewImpl {

    @BindView(R.id.person_listView)
    ListView personListView;
    @BindView(R.id.person_title)
    TitleBarView personTitle;


    /**
     * Holds the user id from the userInfo preferences, re-read on every load; it is empty if the
     * key is absent.
     */
    private String id;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private BeiCheckPersonAdapter beiCheckPersonAdapter;
    /**
     * Kept across onCreateView calls so the layout is inflated only once and the same view tree is
     * reused.
     */
    private View rootView;
    private BeiCheckPersonPrestenter beiCheckPersonPrestenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine_check_person_layout, container, false);
        }
        beiCheckPersonPrestenter = new BeiCheckPersonPrestenter(mActivity,this);
        // A cached view may still sit in its previous container. Android allows a view only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, and the new Unbinder replaces the earlier one.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    protected void initData() {
        // The empty view is looked up in the host activity's hierarchy, not in rootView. The list
        // shows it whenever the adapter has no rows.
        LinearLayout emptyView = (LinearLayout) mActivity.findViewById(R.id.empty_views);
        personListView.setEmptyView(emptyView);
        personTitle.setRightText("");
        SharedPreferences userPreference = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = userPreference.getString("id", "");
        // Each call issues a fresh request; the first load, pull-to-refresh and the EventBus
        // message all come through here.
        beiCheckPersonPrestenter.beiCheckRecord(id);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        personTitle.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    @Override
    public void onSuccess(final BeiCheckPersonBean beiCheckPersonBean) {
        closeDialog();
        // Only a true status replaces the adapter, so a failed response leaves the previous rows
        // on screen.
        if (beiCheckPersonBean.isStatus()) {
            beiCheckPersonAdapter = new BeiCheckPersonAdapter(mActivity, beiCheckPersonBean.getData());
            personListView.setAdapter(beiCheckPersonAdapter);
        }
        // The refresh spinner is stopped for both outcomes, and before the early return below, so
        // a failed reload does not leave it spinning.
        if (refreshLayout != null) {
            // 刷新状态
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
        if (!beiCheckPersonBean.isStatus()) {
            return;
        }
        // The listener captures this response, so each newer successful response replaces both the
        // rows and the click data.
        personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mActivity, BeiCheckPersonDetailActivity.class);
                intent.putExtra("check_sheet", beiCheckPersonBean.getData().get(position).getCheck_performance_sheet());
                intent.putExtra("id",beiCheckPersonBean.getData().get(position).get_id());
                // The last row has no following entry, so its last_* extras are empty strings;
                // otherwise they come from the next row. For example, with three rows, tapping row
                // 0 sends row 1's sheet and id, while tapping row 2 sends empty strings.
                if (position == beiCheckPersonBean.getData().size() - 1) {
                    intent.putExtra("last_check_sheet", "");
                    intent.putExtra("last_id","");
                } else {
                    intent.putExtra("last_check_sheet", beiCheckPersonBean.getData().get(position + 1).getCheck_performance_sheet());
                    intent.putExtra("last_id",beiCheckPersonBean.getData().get(position + 1).get_id());
                }
                // From this screen jingLi is the constant 2.
                intent.putExtra("jingLi", "2");
                intent.putExtra("year", beiCheckPersonBean.getData().get(position).getYear());
                intent.putExtra("month", beiCheckPersonBean.getData().get(position).getMonth());
                intent.putExtra("week", beiCheckPersonBean.getData().get(position).getWeek());
                startActivity(intent);


            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshPerformanceFragmentMessage refreshData) {
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreateView, so the bus stops holding
        // this object.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
    @Override
    public void onError(String msg) {
        // Mirrors the cleanup in onSuccess: the dialog closes and any running refresh stops before
        // the message is shown.
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(mActivity, msg);
    }
}
