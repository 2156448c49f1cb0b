/*
 * Shows the current user's check sheets in an expandable list, with every group expanded and
 * clicks on groups swallowed. initData reads createBy from the "userInfo" preferences and asks
 * CheckListPrestenter for the list. onSuccess stores the returned bean, builds a CheckListAdapter
 * and registers this activity as its SelectPersonListener. The adapter's callbacks index back into
 * that stored bean by group and child position. That lets them open person selection for a sheet
 * or ask the presenter to copy it. Successful delete and copy both reload by running initData
 * again.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.CheckListPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.adapter.CheckListAdapter;
import com.mivator.performance.view.mine.view.impl.CheckListViewImpl;
import com.mivator.performance.view.performance.activity.PersonSelectPerformanceActivity;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends CheckListViewImpl implements CheckListAdapter.SelectPersonListener {
    TitleBarView moduleTitle;
    ExpandableListView listView;
    Button selectBot;


    /**
     * Created in onCreate after binding, with this activity passed as both constructor arguments.
     */
    private CheckListPrestenter checkListPrestenter;
    private String listId;
    /**
     * Kept from the last successful load. startToSelectPerson and copyCheckList index into its
     * data, so it must be set before the adapter fires them.
     */
    private CheckSheetBean checkSheetBean;
    /**
     * Reused buffers, cleared and refilled on each person-selection request.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_list);
        ButterKnife.bind(this);
        checkListPrestenter = new CheckListPrestenter(this, this);

    }

    @Override
    protected void initEvents() {
        moduleTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(CheckListActivity.this, CheckModuleActivity.class);
                startActivity(intent);

            }
        });
        moduleTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // INVISIBLE hides the right title action but keeps its space, and a hidden view receives
        // no clicks, so the listener set in initEvents cannot fire.
        moduleTitle.getRightTextView().setVisibility(View.INVISIBLE);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // A missing createBy entry yields an empty user id, which is still sent to the presenter.
        String userId = sp.getString("createBy", "");
        checkListPrestenter.getCheckList(userId);
    }

    @Override
    public void onSuccess(CheckSheetBean sheetBean) {
        closeDialog();
        // When status is false, checkSheetBean and any earlier adapter stay as they were, but the
        // button and empty view below are still set up.
        if (sheetBean.isStatus()) {
            this.checkSheetBean = sheetBean;
            List<CheckSheetBean.DataBean> data = sheetBean.getData();
            // A null data list becomes an empty one, so the adapter has zero groups and the empty
            // view is shown.
            if (data == null) {
                data = new ArrayList<>();
            }
            CheckListAdapter checkListAdapter = new CheckListAdapter(this, data, checkListPrestenter);
            checkListAdapter.setSelectPersonListener(this);
            listView.setAdapter(checkListAdapter);
            // Every group is expanded once, and the click listener below returns true to consume
            // group clicks, so users cannot collapse them.
            for (int i = 0; i < checkListAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

        }
        selectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(CheckListActivity.this, AddCheckListDetailActivity.class);
                startActivity(intent);

            }
        });
        // empty_viewss is displayed by the list whenever its adapter has no groups.
        LinearLayout view = (LinearLayout) findViewById(R.id.empty_viewss);
        listView.setEmptyView(view);
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(this, message);
    }

    @Override
    public void deleteCheckSheetBeanSuccess(DeleteCheckSheetBean deleteCheckSheetBean) {
        // A delete refreshes the list by fetching it again through initData.
        initData();
    }

    @Override
    public void deleteCheckSheetBeanError(String message) {

    }

    @Override
    public void copySheetSuccess(SaveMakeTypeBean bean) {
        // Both branches toast the returned data text, but only a successful copy triggers a
        // reload.
        if (bean.isStatus()) {
            initData();
            ToastUtils.showShort(this, bean.getData().toString());
        } else
            ToastUtils.showShort(this, bean.getData().toString());
    }

    @Override
    public void startToSelectPerson(int groupPosition, int childPosition) {
        personList.clear();
        personListId.clear();
        for (int i = 0; i < checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().size(); i++) {
            personList.add(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().get(i).getUser_name());
            personListId.add(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).getUserList().get(i).get_id());
        }
        Intent intent = new Intent(this, PersonSelectPerformanceActivity.class);
        intent.putStringArrayListExtra("personList", personList);
        intent.putStringArrayListExtra("personListId", personListId);
        intent.putExtra("id", checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).get_id());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void copyCheckList(int groupPosition, int childPosition) {
        // Only the sheet id is sent. The positions must refer to the same checkSheetBean the
        // adapter was built from.
        checkListPrestenter.copyCheckList(checkSheetBean.getData().get(groupPosition).getCheck_sheets().get(childPosition).get_id());
    }
}
