/*
 * Shows the module permission list for the user id stored in the "userInfo" preferences and
 * reloads it whenever a ModuleListMessage is posted on the EventBus. onCreate binds the views and
 * calls init, which registers for events, sets the empty view and starts the first query behind a
 * progress dialog. onQueryModuleListByIdSuccess refills one shared list and creates the adapter
 * only on the first success. The registration made in init is undone in onDestroy.
 */
package com.mivator.performance.view.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.ModuleListMessage;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.presenter.home.PerformancePermissionPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.PermissionModuleAdapter;
import com.mivator.performance.view.home.view.PerformancePermissionView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceModulePermissionActivity extends BaseActivity implements PerformancePermissionView {

    @BindView(R.id.module_back)
    ImageView moduleBack;
    @BindView(R.id.module_listView)
    ListView moduleListView;
    private PerformancePermissionPresenter performancePermissionPresenter;
    /**
     * The adapter holds this same list object, which is refilled in place and never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private ArrayList<QueryModuleListByIdBean.DataBean> dataList;
    private QueryModuleListByIdBean queryModuleListByIdBean;
    private PermissionModuleAdapter permissionModuleAdapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_module_permission);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        EventBus.getDefault().register(this);

        dataList = new ArrayList<>();

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.module_empty_view);
        // ListView shows this view while the adapter is absent or has no rows, including before
        // the first reply arrives.
        moduleListView.setEmptyView(linearLayout);

        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Empty string when no id is stored; it is sent as-is in every query.
        userId = preferences.getString("id","");

        performancePermissionPresenter = new PerformancePermissionPresenter(this,this);
        // The dialog is closed in both the success and the error callback.
        showDialog();
        performancePermissionPresenter.queryModuleListById(userId, 0);
    }

    @Override
    protected void initEvents() {
        moduleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onQueryModuleListByIdSuccess(QueryModuleListByIdBean queryModuleListByIdBean) {
        this.queryModuleListByIdBean = queryModuleListByIdBean;
        closeDialog();
        if (queryModuleListByIdBean.isStatus()){
            // Clearing first stops rows from an earlier load from appearing twice.
            dataList.clear();
            dataList.addAll(queryModuleListByIdBean.getData());

            // The adapter is created once and then only notified, because it already holds
            // dataList.
            if (permissionModuleAdapter == null){
                permissionModuleAdapter = new PermissionModuleAdapter(PerformanceModulePermissionActivity.this,dataList);
                moduleListView.setAdapter(permissionModuleAdapter);
            }else {
                permissionModuleAdapter.notifyDataSetChanged();
            }
        }else {
            // On status false the earlier rows stay visible and the server's message is shown.
            ToastUtils.showShort(getApplicationContext(),queryModuleListByIdBean.getMsg());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(ModuleListMessage messageEvent){
        showDialog();
        performancePermissionPresenter.queryModuleListById(userId, 0);
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
