/*
 * Lists the assessment templates created by the logged-in user and lets them be added, copied,
 * deleted and shared with people. The list is loaded through CheckModulePresenter using the
 * creator id saved in the "userInfo" preferences. The presenter answers through onSuccess,
 * copySuccess and the delete callbacks, and a successful delete or copy reloads the list by
 * calling initData again. onSuccess keeps the last successful response, which startToSelectPerson
 * later reads by row position, so person selection depends on a load having succeeded first.
 * Between onCreate and onDestroy the activity also listens on the default EventBus, so a template
 * added on another screen triggers a reload.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.CheckModulePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageAddModuleEvent;
import com.mivator.performance.view.mine.adapter.CheckModuleAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModulViewImpl;
import com.mivator.performance.view.performance.activity.PersonSelectPerformanceActivity;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

//考核模板列表Activity
public class CheckModuleActivity extends CheckModulViewImpl implements CheckModuleAdapter.SelectPersonListener {

    /**
     * Assigned by ButterKnife.bind through CheckModuleActivity_ViewBinding, which is why these
     * fields are package-visible and not final.
     */
    TitleBarView moduleTitle;
    ListView listView;

    //此Activity管理当前presenter
    private CheckModulePresenter checkModulePresenter;
    private String checkModuleId;
    /**
     * Last response whose status was true; it stays null until such a response arrives and is what
     * startToSelectPerson indexes into.
     */
    private GetCheckModuleBean getCheckModuleBean;
    /**
     * Parallel lists rebuilt for each row in startToSelectPerson: index i of personList is the
     * name of the user whose id sits at index i of personListId.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_module);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without this registration onMessageEvent would
        // never be delivered.
        EventBus.getDefault().register(this);
        // One presenter is built here and reused by every load, copy and delete request from this
        // screen.
        checkModulePresenter = new CheckModulePresenter(this, this);
    }

    @Override
    protected void initEvents() {
        // 本Activity中TitleBarView中右侧添加新模板
        moduleTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(CheckModuleActivity.this, AddCheckModuleActivity.class);
                startActivity(intent);
            }
        });
        // 返回
        moduleTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 列表为空时显示的视图
        LinearLayout emptyViewv = (LinearLayout) findViewById(R.id.empty_viewv);
        // ListView shows this layout in place of rows whenever the adapter reports no items.
        listView.setEmptyView(emptyViewv);
        // 获取登录时存储的创建人id
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        String createby = userInfo.getString("createBy", "");
        // 按创建人获取考核模板
        checkModulePresenter.getCheckMoule(createby);
    }


    // 获取考核模板 成功回调
    @Override
    public void onSuccess(final GetCheckModuleBean GetCheckModuleBeen) {
        closeDialog();
        // When status is false, the dialog still closes but the old adapter and data stay, so the
        // list keeps its previous rows.
        if (GetCheckModuleBeen.isStatus()) {
            this.getCheckModuleBean = GetCheckModuleBeen;
            // A new adapter is built on every successful load, so each reload replaces the rows
            // and their listeners rather than adding to them.
            final CheckModuleAdapter planAdapter = new CheckModuleAdapter(CheckModuleActivity.this, GetCheckModuleBeen.getData(), checkModulePresenter);
            planAdapter.setSelectPersonListener(CheckModuleActivity.this);
            listView.setAdapter(planAdapter);
            // 考核模板 点击复制 监听
            planAdapter.setOnDetailClickListener(new CheckModuleAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int i) {
                    // Uses the response captured by this call, so position i refers to the same
                    // list the adapter was built from.
                    checkModulePresenter.copyCheckModule(GetCheckModuleBeen.getData().get(i).get_id());
                }
            });
        }
    }

    // 删除考核模板 成功回调
    @Override
    public void deleteCheckModuleBeanSuccess(DeleteCheckModuleBean deleteCheckModuleBean) {
        ToastUtils.showLong(CheckModuleActivity.this, "删除成功");
        // Reloading through initData refetches the whole list instead of removing the deleted row
        // locally.
        initData();
    }

    // 删除考核模板失败回调
    @Override
    public void deleteCheckModuleBeanError(String e) {
        ToastUtils.showLong(CheckModuleActivity.this, "删除失败");
    }


    // 复制考核模板成功
    @Override
    public void copySuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // A false status leaves the list as it is and shows no message.
        if (checkModuleSuccessBean.isStatus()) {
            initData();//刷新
            ToastUtils.showLong(this, "复制成功");
        }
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

    // 收到新增模板事件后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAddModuleEvent helloEventBus) {
        // 获取登录时存储的创建人id
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        String createby = userInfo.getString("createBy", "");
        // 按创建人获取考核模板
        checkModulePresenter.getCheckMoule(createby);
    }

    // 设置考核模板的使用权限
    @Override
    public void startToSelectPerson(int position) {
        // The lists are fields reused across calls, so they are emptied first; otherwise names and
        // ids from a previously chosen row would be sent along again.
        personList.clear();
        personListId.clear();
        // Copies the row's users in order: a row with users A and B gives personList [A, B] and
        // personListId holding A's id then B's id. The position must be within the last successful
        // response's data.
        for (int i = 0; i < getCheckModuleBean.getData().get(position).getUserList().size(); i++) {
            personList.add(getCheckModuleBean.getData().get(position).getUserList().get(i).getUser_name());
            personListId.add(getCheckModuleBean.getData().get(position).getUserList().get(i).get_id());
        }
        Intent intent = new Intent(this, PersonSelectPerformanceActivity.class);
        intent.putStringArrayListExtra("personList", personList);
        intent.putStringArrayListExtra("personListId", personListId);
        intent.putExtra("id", getCheckModuleBean.getData().get(position).get_id());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    // 销毁当前页面
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregister when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
