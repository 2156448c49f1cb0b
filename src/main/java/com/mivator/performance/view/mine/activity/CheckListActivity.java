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
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.CheckListPrestenter;
import com.mivator.performance.view.mine.adapter.CheckListAdapter;
import com.mivator.performance.view.mine.view.impl.CheckListViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's check sheets in an expandable list whose groups stay open.
 */
public class CheckListActivity extends CheckListViewImpl {
    TitleBarView moduleTitle;
    ExpandableListView listView;
    Button selectBot;


    private CheckListPrestenter checkListPrestenter;
    private String listId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_list);
        ButterKnife.bind(this);
        // Created here so that initData can request the list through it.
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
        // The right title button starts hidden, although initEvents gives it a listener.
        moduleTitle.getRightTextView().setVisibility(View.INVISIBLE);
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // If "createBy" is missing from preferences, the request is sent with an empty user id.
        String userId = sp.getString("createBy", "");
        checkListPrestenter.getCheckList(userId);
    }

    @Override
    public void onSuccess(CheckSheetBean sheetBean) {
        closeDialog();
        // When the status is false, the previous adapter stays. The button and empty view are
        // still set up below.
        if (sheetBean.isStatus()) {
            List<CheckSheetBean.DataBean> data = sheetBean.getData();
            // A null data list is treated as empty, so the empty view is shown.
            if (data == null) {
                data = new ArrayList<>();
            }
            CheckListAdapter checkListAdapter = new CheckListAdapter(this, data, checkListPrestenter);
            listView.setAdapter(checkListAdapter);
            for (int i = 0; i < checkListAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            // Returning true consumes group clicks, so the groups expanded above cannot be
            // collapsed.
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
        LinearLayout view = (LinearLayout) findViewById(R.id.empty_viewss);
        listView.setEmptyView(view);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void deleteCheckSheetBeanSuccess(DeleteCheckSheetBean deleteCheckSheetBean) {
        // After a delete, the whole list is requested again.
        initData();
    }

    @Override
    public void deleteCheckSheetBeanError(String message) {

    }
}
