/*
 * Shows a department's scored members for one performance period in an expandable list, grouped as
 * the server data arrives, and opens a member's detail screen on tap. onCreate binds the views and
 * builds the presenter, and initData needs both: it sets the title from the intent's year, month
 * and week, then asks the presenter for the members of the performance id from the intent and the
 * department id kept in the userInfo preferences. Results are handled in onSuccess, which fills
 * the list, expands every group and installs a click handler passing the clicked member and the
 * next member of the same group to the detail screen, and in onError, which shows the message.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.presenter.mine.DepartmentPersonScorePresenter;
import com.mivator.performance.view.mine.adapter.DepartmentPersonScoreAdapter;
import com.mivator.performance.view.mine.view.impl.DepartmentMemeberScoreImpl;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 班组考核绩效打分
 */
public class DepartmentPersonScoreActivity extends DepartmentMemeberScoreImpl {

    @BindView(R.id.titleBar_performance_check_jing_title)
    TitleBarView checkJingTitle;//标题
    @BindView(R.id.performance_check_jing_listView)
    ExpandableListView checkJingListView;//内容

    private String department;//部门id
    private String performance;//绩效考核id

    /**
     * Created on the first successful response and kept afterwards, so later responses only notify
     * it.
     */
    private DepartmentPersonScoreAdapter departmentPersonScoreAdapter;

    private DepartmentPersonScorePresenter departmentPersonScorePresenter;
    /**
     * performanceMoudle and checkSheet are set only by the child click handler and hold the last
     * clicked member's performance id and check sheet.
     */
    private String performanceMoudle;
    private String checkSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_check_jing);
        ButterKnife.bind(this);
        departmentPersonScorePresenter = new DepartmentPersonScorePresenter(this, this);
    }

    @Override
    protected void initEvents() {
        checkJingTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads checkJingTitle and the presenter, so it must run after onCreate has bound the views
     * and built the presenter, or it throws NullPointerException.
     */
    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing departMentId gives an empty string, which is still sent to the presenter.
        department = sharedPreferences.getString("departMentId", "");
        Intent intent = getIntent();
        performance = intent.getStringExtra("performance");
        // getIntExtra falls back to 0, so with month 5, week 2 and no year the title reads "0-5
        // 第2周".
        String year = String.valueOf(intent.getIntExtra("year", 0));
        String month = String.valueOf(intent.getIntExtra("month", 0));
        String week = String.valueOf(intent.getIntExtra("week", 0));

        checkJingTitle.setTitleText(year + "-" + month + " 第" + week + "周");

        //请求部门的所有已绩效打分的专业和成员
        departmentPersonScorePresenter.partmentMemberScore(performance, department);

    }

    @Override
    public void onSuccess(final PartmentMemberScoreBean partmentMemberScoreBean) {
        closeDialog();
        // When status is false no adapter is made or updated, but the click listener below is
        // still installed.
        if (partmentMemberScoreBean.isStatus()) {
            if (departmentPersonScoreAdapter == null) {
                // The adapter keeps the list from this first response; later responses only call
                // notifyDataSetChanged on it.
                departmentPersonScoreAdapter = new DepartmentPersonScoreAdapter(this, partmentMemberScoreBean.getData());
                checkJingListView.setAdapter(departmentPersonScoreAdapter);
            } else {
                departmentPersonScoreAdapter.notifyDataSetChanged();
            }
            //控制所有的组都展开
            for (int i = 0; i < departmentPersonScoreAdapter.getGroupCount(); i++) {
                // Opens groups 0 through getGroupCount()-1, so with 3 groups indices 0, 1 and 2
                // are expanded.
                checkJingListView.expandGroup(i);
            }

        }

        // Replaced on every onSuccess call; it reads positions from the bean of the call that set
        // it.
        checkJingListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition picks the group in getData() and childPosition the member in that
                // group's getPassive() list.
                performanceMoudle = partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition).getPerformanceId();
                checkSheet = partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition).getCheck_performance_sheet();
                String name = partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition).getPassive().getName();
                String userId = partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition).getPassive().getId();
                Intent intent = new Intent(DepartmentPersonScoreActivity.this, BeiCheckPersonDetailActivity.class);
                intent.putExtra("id", performanceMoudle);
                intent.putExtra("check_sheet", checkSheet);
                // The last group, or the last member of a group, gets empty last_* extras.
                // Otherwise last_check_sheet and last_id are the next member's check_sheet and id.
                if (groupPosition == partmentMemberScoreBean.getData().size() - 1 || childPosition == partmentMemberScoreBean.getData().get(groupPosition).getPassive().size() - 1) {
                    //最后一个group 或者 该专业的最后一个人时check_performance和check_performance_sheet为空
                    intent.putExtra("last_check_sheet", "");
                    intent.putExtra("last_id", "");
                } else {
                    // The next member is taken only within the same group: with 3 groups and group
                    // 0 holding 4 members, child 1 of group 0 passes child 2's values, while child
                    // 3 of group 0 or any child of group 2 takes the empty branch.
                    intent.putExtra("last_check_sheet", partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition + 1).getCheck_performance_sheet());
                    intent.putExtra("last_id", partmentMemberScoreBean.getData().get(groupPosition).getPassive().get(childPosition + 1).getPerformanceId());
                }
                intent.putExtra("personName", name);
                intent.putExtra("userId", userId);
                //传Jingli标识
                intent.putExtra("jingLi", "1");
                //传state=1
                intent.putExtra("state", "1");
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    /**
     * On error the dialog is closed and the message shown; the list and its listener stay as they were.
     */
    @Override
    public void onError(String error) {
        closeDialog();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }
}
