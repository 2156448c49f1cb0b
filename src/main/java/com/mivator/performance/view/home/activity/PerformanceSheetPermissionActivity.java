/*
 * Shows the stored user's sheet permissions as an expandable list with every group open and group
 * taps ignored, and reloads it when a SheetListMessage is posted on the EventBus. onCreate
 * registers for events, reads the user id from the "userInfo" preferences and starts the first
 * query behind a progress dialog. The success callback refills one list, builds a new adapter
 * around it each time and expands all groups again. onDestroy removes the event registration.
 */
package com.mivator.performance.view.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.model.entity.home.SheetListMessage;
import com.mivator.performance.presenter.home.PerformanceSheetPermissionPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.PermissionSheetAdapter;
import com.mivator.performance.view.home.view.PerformanceSheetPermissionView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceSheetPermissionActivity extends BaseActivity implements PerformanceSheetPermissionView {

    @BindView(R.id.sheet_back)
    ImageView sheetBack;
    @BindView(R.id.sheet_expandable_listView)
    ExpandableListView sheetExpandableListView;
    private PerformanceSheetPermissionPresenter performanceSheetPermissionPresenter;
    /**
     * Refilled in place on each success, yet a new adapter is still built around it every time.
     */
    private ArrayList<QueryPermissionSheetByIdBean.DataBean> dataList;
    private PermissionSheetAdapter permissionSheetAdapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_sheet_permission);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it, onRefreshData would never be
        // called.
        EventBus.getDefault().register(this);

        dataList = new ArrayList<>();

        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = preferences.getString("id","");

        performanceSheetPermissionPresenter = new PerformanceSheetPermissionPresenter(this,this);
        showDialog();
        // Each refresh event repeats this exact request.
        performanceSheetPermissionPresenter.querySheetListById(userId, 1);
    }

    @Override
    protected void initEvents() {
        sheetBack.setOnClickListener(new View.OnClickListener() {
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
    public void onQueryPermissionSheetByIdSuccess(QueryPermissionSheetByIdBean queryPermissionSheetByIdBean) {
        closeDialog();
        if (queryPermissionSheetByIdBean.isStatus()){
            dataList.clear();
            dataList.addAll(queryPermissionSheetByIdBean.getData());
            // Replacing the adapter drops any expansion state, which is why every group is
            // expanded again below.
            permissionSheetAdapter = new PermissionSheetAdapter(this, dataList);
            sheetExpandableListView.setAdapter(permissionSheetAdapter);
            // For example, with 3 groups the loop expands groups 0, 1 and 2.
            int size = permissionSheetAdapter.getGroupCount();
            for (int i = 0; i < size; i++){
                sheetExpandableListView.expandGroup(i);
            }
            //设置一级条目不可点击
            sheetExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    // Returning true consumes the tap, so the list's default expand or collapse
                    // never runs and all groups stay open.
                    return true;
                }
            });
        }else {
            // On status false the earlier content stays on screen and the server's message is
            // shown.
            ToastUtils.showShort(getApplicationContext(), queryPermissionSheetByIdBean.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(SheetListMessage messageEvent){
        showDialog();
        performanceSheetPermissionPresenter.querySheetListById(userId, 1);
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
        EventBus.getDefault().unregister(this);
    }
}
