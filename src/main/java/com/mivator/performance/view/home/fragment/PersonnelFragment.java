/*
 * Shows the groups returned by getPerson, with their people, in an expandable list, and lets the
 * user add, rename or delete a group. initData reads the createBy key and calls getPerson;
 * onSuccess builds a PersonInfoAdapter, expands every group and attaches the long-press, score and
 * search handlers to that reply. A long press on a group row stores its _id in partmentId, which
 * the rename and delete popups later read. A confirmed delete that succeeds reloads the list
 * through initData. The title bar's right button opens a drop-down menu for adding a department or
 * a person.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;
import com.mivator.performance.presenter.personnel.PersonnelFragmentPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.activity.AddPartmentActivity;
import com.mivator.performance.view.personnel.activity.AddPersonActivity;
import com.mivator.performance.view.personnel.activity.ChangeNameActivity;
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;
import com.mivator.performance.view.personnel.adapter.PersonInfoAdapter;
import com.mivator.performance.view.personnel.view.PersonnelView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 人员部
 */
public class PersonnelFragment extends BaseFragment implements PersonnelView {


    /**
     * Bound from rootView by ButterKnife in onCreateView.
     */
    TitleBarView titleBar;
    SearchView personnelEdit;
    TextView seekText;
    MaterialHeader homeHeader;
    SmartRefreshLayout refreshLayout;
    ExpandableListView contentListView;
    Unbinder unbinder;
    /**
     * Set to GONE on every load.
     */
    LinearLayout personnelLin;
    private View rootView;
    /**
     * Kept in a field so the two menu items can dismiss it; each title-bar tap builds a new one in
     * its place.
     */
    private CustomPopWindow popWindow;
    private PersonInfoAdapter personInfoAdapter;
    /**
     * Holds the createBy value from preferences, re-read on each initData and sent with getPerson.
     */
    private String personnel;
    private PersonnelFragmentPresenter personnelFragmentPresenter;
    /**
     * _id of the last long-pressed group row; the rename and delete popups read it, so it only
     * holds a value after a long press.
     */
    private String partmentId;
    private String personId;

    /**
     * 初始化view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated once and reused across view recreation.
        if (rootView == null) {
            //创建view和初始化view
            rootView = inflater.inflate(R.layout.fragment_personnel_layout, container, false);
        }
        personnelFragmentPresenter = new PersonnelFragmentPresenter(mActivity, this);
        personnelFragmentPresenter.onCreate();
        // Detaching the cached rootView from any earlier parent lets the caller add it again,
        // since a view cannot have two parents.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding on each call points the widget fields at rootView's widgets again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * 监听事件
     */
    @Override
    protected void initEvent() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu view is inflated fresh on each tap, so its item listeners belong to
                // this popup only.
                View statuBarView = LayoutInflater.from(mActivity).inflate
                        (R.layout.fragment_personnel_add_popwindow_layout, null);
                // Shown below the tapped button and shifted by the x180 and y20 dimensions,
                // focusable, with outside touch disabled.
                popWindow = new CustomPopWindow.PopupWindowBuilder(mActivity).setView(statuBarView)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .setAnimationStyle(R.style.PopupAnimation)
                        .create().showAsDropDown(view, -(int) mActivity.getResources().getDimension(R.dimen.x180),
                                (int) mActivity.getResources().getDimension(R.dimen.y20));
                statuBarView.findViewById(R.id.fragment_personnel_add_popwindow_item_addDepartment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                        Intent intent = new Intent(mActivity, AddPartmentActivity.class);
                        startActivity(intent);
                        // The popup is closed after the new screen starts, and only if it is still
                        // showing.
                        if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                            popWindow.dissmiss();
                        }
                    }
                });
                statuBarView.findViewById(R.id.fragment_personnel_add_popwindow_item_addPerson).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                        Intent intent = new Intent(mActivity, AddPersonActivity.class);
                        startActivity(intent);
                        if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                            popWindow.dissmiss();
                        }
                    }
                });
            }
        });
        // Pulling down reloads through initData, whose reply stops the indicator in onSuccess or
        // onError.
        refreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        }));
    }

    /**
     * 删除部门popWindow
     */
    private void showDeleteGroupPopWindow() {
        // Built fresh on each call and shown in the centre of the window with the background
        // dimmed.
        View deleteGroupView = LayoutInflater.from(mActivity).inflate(R.layout.delete_group_popwindow_layout, null);
        final CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(deleteGroupView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        deleteGroupView.findViewById(R.id.delete_group_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent with the stored partmentId; its result comes back through
                // onDeleteSuccess or onDeleteError.
                personnelFragmentPresenter.deletePartment(partmentId);
                deleteGroupPopWindow.dissmiss();
            }
        });
        deleteGroupView.findViewById(R.id.delete_group_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(mActivity.getApplicationContext(), "取消");
                deleteGroupPopWindow.dissmiss();
            }
        });
    }

    /**
     * 修改部门popWindow
     */
    private void showUpdateGroupPopWindow() {
        View upDateGroupView = LayoutInflater.from(mActivity).inflate(R.layout.update_group_popwindow_layout, null);
        // A full-width sheet at the bottom of the window with the background dimmed, offering
        // cancel, rename and delete.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(upDateGroupView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        upDateGroupView.findViewById(R.id.update_group_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();
            }
        });
        upDateGroupView.findViewById(R.id.update_group_popWindow_changeGroupName).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // The rename screen gets the long-pressed group's _id under the "id" key.
                Intent intent = new Intent(mActivity, ChangeNameActivity.class);
                intent.putExtra("id", partmentId);
                startActivity(intent);
                updateGroupPopWindow.dissmiss();
            }
        }));
        upDateGroupView.findViewById(R.id.update_group_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options sheet is dismissed before the confirmation popup appears, so only
                // one is on screen.
                updateGroupPopWindow.dissmiss();
                showDeleteGroupPopWindow();
            }
        });
    }

    /**
     * 初始化数据，逻辑操作
     */
    @Override
    protected void initData() {
        // Called on pull-to-refresh and after a successful group delete; createBy is re-read each
        // time.
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = preferences.getString("createBy", "");
        personnelFragmentPresenter.getPerson(personnel);
        personnelLin.setVisibility(View.GONE);
        hintKeyboard();

    }

    /**
     * view销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the view goes; onCreateView builds a new presenter next time.
        personnelFragmentPresenter.onStop();
    }

    /**
     * 数据返回成功
     */
    @Override
    public void onSuccess(final AllPersonBean personBean) {
        closeDialog();
        if (personBean.isStatus()) {
            // Every group is expanded after the adapter is set, so children show without tapping;
            // a failed status keeps the previous adapter.
            personInfoAdapter = new PersonInfoAdapter(mActivity, personBean.getData());
            contentListView.setAdapter(personInfoAdapter);
            for (int i = 0; i < personInfoAdapter.getGroupCount(); i++) {
                contentListView.expandGroup(i);
            }
        }
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        // On a failed status nothing below runs, and the handlers from the last successful reply
        // stay in place.
        if (!personBean.isStatus()) {
            return;
        }

        // These handlers are set again on each successful reply and read from this response.
        contentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // getExpandableListPosition turns the flat row index into a packed group and child
                // position; for a group row the child part is -1.
                ExpandableListView listView = (ExpandableListView) parent;
                //把第position转换成组位置和子条目的位置
                long packedPosition = listView.getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
                System.out.println("groupPosition----" + groupPosition);
                System.out.println("childPosition----" + childPosition);
                // Only group rows open the options sheet, after storing that group's _id from this
                // reply's data. A long press on a child row does nothing, but returning true still
                // consumes it so no click follows.
                if (childPosition == -1) {
                    //点击的是组条目
                    partmentId = personBean.getData().get(groupPosition).get_id();
                    showUpdateGroupPopWindow();
                }
                return true;
            }
        });
        personInfoAdapter.setScoreListener(new PersonInfoAdapter.OnScoreListener() {
            @Override
            public void onScore(String id) {
                // Opens the detail screen with whatever id the adapter passes for the scored
                // person.
                Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        seekText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 删除部门成功
     */
    @Override
    public void onDeleteSuccess(DeletePartmentBean deletePartmentBean) {
        // The toast shows the reply's data string in both cases; only a true status reloads the
        // list.
        if (deletePartmentBean.isStatus()) {
            ToastUtils.showLong(mActivity, deletePartmentBean.getData());
            initData();
        } else {
            ToastUtils.showLong(mActivity, deletePartmentBean.getData());
        }
    }


    /**
     * 数据返回失败
     */
    @Override
    public void onError(String error) {
        closeDialog();
        // Same guarded stop as in onSuccess: it runs only if a pull is running and refreshLayout
        // is still bound.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(mActivity.getApplicationContext(), error);
    }


    /**
     * 隐藏软键盘
     */
    private void hintKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each step is checked before use: an active input method, a focused view and its window
        // token. Without focus there is no window to hide the keyboard from.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {

            if (mActivity.getCurrentFocus().getWindowToken() != null) {

                // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }

    }

    @Override
    public void onDeleteError(String deleteString) {

    }

    @Override
    public void onApplyCompanyStatusSuccess(ApplyCompanyStatusBean applyCompanyStatusBean) {

    }

    @Override
    public void onPartmentSuccess(PartmentBean partmentBean) {

    }
}
