/*
 * Lists the appeals fetched for the createBy id kept in the userInfo preferences and lets the user
 * open or delete each one. onCreate reads that id, binds the views, starts the first fetch and
 * registers for EventBus events, and onDestroy unregisters. Each successful fetch builds a new
 * adapter and attaches detail and delete handlers that read from that fetch's bean. A successful
 * delete, or any MessageEvenf event, fetches again with the same id.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.DisposeAppealPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvenf;
import com.mivator.performance.view.mine.adapter.DisposeAppealAdapter;
import com.mivator.performance.view.mine.view.impl.DisposeAppealViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申诉处理
 */
public class DisposeAppealActivity extends DisposeAppealViewImpl {

    @BindView(R.id.check_appeal_title)
    TitleBarView checkAppealTitle;//标题
    @BindView(R.id.check_appeal_listview)
    ListView checkAppealListview;//申诉处理数据展示

    private DisposeAppealAdapter disposeAppealAdapter;
    private DisposeAppealPrestenter disposeAppealPrestenter;
    /**
     * The createBy value, or an empty string when absent; every fetch uses it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_appeal);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("createBy", "");

        disposeAppealPrestenter = new DisposeAppealPrestenter(this, this);
        disposeAppealPrestenter.getAppeal(id);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
        checkAppealTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty: the first load starts in onCreate, and refreshes come from delete success and events.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(final DisposeAppealBean disposeAppealBean) {
        closeDialog();
        if (disposeAppealBean.isStatus()) {
            // A new adapter replaces the old one on every successful fetch, so its handlers must
            // be attached again below.
            disposeAppealAdapter = new DisposeAppealAdapter(DisposeAppealActivity.this, disposeAppealBean.getData());
            checkAppealListview.setAdapter(disposeAppealAdapter);
        }
        //请求失败时保留原有监听，无需重新设置
        if (disposeAppealAdapter == null || !disposeAppealBean.isStatus()) {
            // With status false an earlier adapter keeps handlers reading the earlier bean; with
            // no earlier adapter nothing is attached.
            return;
        }
        disposeAppealAdapter.setOnDetailClickListener(new DisposeAppealAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                Intent intent = new Intent(DisposeAppealActivity.this, DisposeAppealDetailActivity.class);
                // position indexes the same getData() list the adapter was built from.
                intent.putExtra("id", disposeAppealBean.getData().get(position).get_id());
                intent.putExtra("name", disposeAppealBean.getData().get(position).getAppeal_user().getUser_name());
                // Without check performance data the detail screen gets "0" for year, month and
                // week; otherwise each number goes as a string, so month 5 becomes "5".
                if (disposeAppealBean.getData().get(position).getCheck_performance() != null) {
                    intent.putExtra("year", String.valueOf(disposeAppealBean.getData().get(position).getCheck_performance().getYear()));
                    intent.putExtra("month", String.valueOf(disposeAppealBean.getData().get(position).getCheck_performance().getMonth()));
                    intent.putExtra("week", String.valueOf(disposeAppealBean.getData().get(position).getCheck_performance().getWeek()));
                } else {
                    intent.putExtra("year", "0");
                    intent.putExtra("month", "0");
                    intent.putExtra("week", "0");
                }
                startActivity(intent);
            }

        });
        disposeAppealAdapter.setOnItemDeletesClickListener(new DisposeAppealAdapter.onItemDeletesListener() {
            @Override
            public void onDeletesClick(int position) {
                // Only the delete is requested here; the list changes once onDeleteSuccess fetches
                // again.
                disposeAppealPrestenter.deleteAppeal(disposeAppealBean.getData().get(position).get_id());
            }

        });
    }

    @Override
    public void onDeleteSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        ToastUtils.showLong(DisposeAppealActivity.this, "删除成功");
        // Fetches again with the same id so the list reflects the deletion.
        disposeAppealPrestenter.getAppeal(id);
    }

    @Override
    public void onDeleteError(String s) {
        // No fetch follows a failure, so the list stays as it was.
        ToastUtils.showLong(DisposeAppealActivity.this, "删除失败");
    }

    //重新获取刷新申诉列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvenf messageEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, and any MessageEvenf triggers a
        // fetch regardless of its content.
        disposeAppealPrestenter.getAppeal(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //当Activity退出并销毁后注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Removes the subscription made in onCreate so the destroyed activity gets no further
            // events.
            EventBus.getDefault().unregister(this);
        }
    }
}
