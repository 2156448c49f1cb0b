/*
 * Shows roles grouped in an expandable list and lets the user mark at most one of them. onCreate
 * binds the views and creates a presenter that reports through onSuccess or onError. initData
 * reads the company from the userInfo preferences, shows a progress dialog and requests the role
 * list for it. onSuccess sets every child role to unselected in roleSelect, the map the adapter is
 * built with, then expands the groups and installs the click handler that keeps the single
 * selection. The right title button finishes with RESULT_OK and an intent that carries no extras.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.presenter.mine.RoleListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.journal.adapter.RoleListAdapter;
import com.mivator.performance.view.mine.view.RoleListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class RoleListActivity extends BaseActivity implements RoleListView {

    @BindView(R.id.approval_process_tahce_title)
    TitleBarView title;
    @BindView(R.id.approval_process_role_list)
    ExpandableListView roleList;

    private RoleListPresenter roleListPresenter;
    private String company;
    private RoleListAdapter roleListAdapter;
    /**
     * Holds a selection flag for each child role object, keyed by the object itself. After any
     * child click, at most one value in the map is true.
     */
    private Map<RoleBean.DataBean.ChildrenBean, Boolean> roleSelect = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_process_role);
        ButterKnife.bind(this);
        roleListPresenter = new RoleListPresenter(this,this);

    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // If no company was stored, an empty string is read and still sent to the presenter.
        company = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("company", "");
        showDialog();
        roleListPresenter.getRoleList(company);
    }

    @Override
    public void onSuccess(final RoleBean roleBean) {
        closeDialog();
        if (roleBean.isStatus()){
            // Every child is put as false on each successful response, so reloading also clears a
            // previous selection.
            for (int i = 0; i < roleBean.getData().size(); i++) {
                for (int j = 0; j < roleBean.getData().get(i).getChildren().size(); j++) {
                    roleSelect.put(roleBean.getData().get(i).getChildren().get(j),false);
                }
            }
            // The adapter is built once, from the first successful response; later responses only
            // ask it to redraw.
            if (null == roleListAdapter) {
                roleListAdapter = new RoleListAdapter(this, roleBean.getData(), roleSelect);
                roleList.setAdapter(roleListAdapter);
            } else {
                roleListAdapter.notifyDataSetChanged();
            }
            // The groups are expanded by index so their roles show without tapping the headers.
            int groupCount = roleList.getCount();
            for (int i = 0; i < groupCount; i++) {
                roleList.expandGroup(i);
            }
            // Single selection: toggle the clicked role and clear all others
            roleList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                    // The map lookup unboxes a Boolean, and every child was put in the loop above.
                    // Example: if role A is true and B is tapped, B becomes true and the loop
                    // below sets A to false. If A itself is tapped, it simply turns false.
                    if (roleSelect.get(roleBean.getData().get(groupPosition).getChildren().get(childPosition))) {
                        roleSelect.put(roleBean.getData().get(groupPosition).getChildren().get(childPosition), false);
                    } else {
                        roleSelect.put(roleBean.getData().get(groupPosition).getChildren().get(childPosition), true);
                    }
                    for (int i = 0; i < roleBean.getData().size(); i++) {
                        for (int j = 0; j < roleBean.getData().get(i).getChildren().size(); j++) {
                            // The != check compares identity, so it skips only the tapped object,
                            // which keeps the value just set.
                            if (roleBean.getData().get(i).getChildren().get(j) != roleBean.getData().get(groupPosition).getChildren().get(childPosition)) {
                                roleSelect.put(roleBean.getData().get(i).getChildren().get(j), false);
                            }
                        }
                    roleListAdapter.notifyDataSetChanged();
                    }
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }
    }

    /**
     * These page-change callbacks have empty bodies and exist only because a supertype declares
     * them.
     */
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
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }
}
