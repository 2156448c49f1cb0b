/*
 * Lets the user pick one role, or none, from a grouped role list and passes the pick to the host
 * activity as a pair of work-list beans. initData reads the fragment arguments and the stored
 * company, then asks RoleListPresenter for the roles. onSuccess fills the roleSelect map,
 * preselecting the role whose id equals the incoming operator, and sets a click handler that keeps
 * at most one role selected. When a MessageEventRoleUpdate arrives on the main thread, the current
 * choice is packed into two beans of type 16 and handed to the FragmentInteraction callback.
 */
package com.mivator.performance.view.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.presenter.mine.RoleListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventRoleUpdate;
import com.mivator.performance.view.journal.adapter.RoleListAdapter;
import com.mivator.performance.view.mine.view.RoleListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeRoleFragment extends BaseFragment implements RoleListView {


    private View rootView;
    ExpandableListView roleList;
    Unbinder unbinder;
    private RoleListAdapter roleListAdapter;
    private RoleListPresenter roleListPresenter;
    /**
     * Selection state for each role child; the click handler keeps at most one value true.
     */
    private Map<RoleBean.DataBean.ChildrenBean, Boolean> roleSelect = new HashMap<>();
    private String company;
    private int type;
    /**
     * Id and display name of the selected role; both are empty when nothing is selected.
     */
    private String operator = "";
    private String operatorName = "";
    private FragmentInteraction listterner;
    private String name;
    private int verson;
    private int position;


    /**
     * The host activity must implement FragmentInteraction; any other host fails here with
     * IllegalArgumentException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof FragmentInteraction)
            listterner = (FragmentInteraction) activity;
        else
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.approval_process_role, container, false); // 返回的碎片布局
        }
        // The cached view is detached from any previous parent before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        roleListPresenter = new RoleListPresenter(mActivity, this);
        // Registration is guarded because onCreateView can run more than once for the same
        // instance, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initData() {
        // Reads type and the preselected operator id from the arguments; the roles are fetched for
        // the company stored in the userInfo preferences.
        Bundle bundle = this.getArguments();
        type = bundle.getInt("type", 0);
        operator = bundle.getString("operator");
        company = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("company", "");
        // The dialog is closed in onSuccess or onError.
        showDialog();
        roleListPresenter.getRoleList(company);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(RoleBean roleBean) {
        closeDialog();
        if (roleBean.isStatus()) {
            // Every child of every group gets an entry, true only for the child whose _id equals
            // operator; that child's role name goes into operatorName.
            for (int i = 0; i < roleBean.getData().size(); i++) {
                for (int j = 0; j < roleBean.getData().get(i).getChildren().size(); j++) {
                    if (operator.equals(roleBean.getData().get(i).getChildren().get(j).get_id())) {
                        roleSelect.put(roleBean.getData().get(i).getChildren().get(j), true);
                        operatorName = roleBean.getData().get(i).getChildren().get(j).getRole_name();
                    } else {
                        roleSelect.put(roleBean.getData().get(i).getChildren().get(j), false);
                    }
                }
            }
            // Both branches build a fresh adapter over the new data and the same map.
            if (roleListAdapter == null) {
                roleListAdapter = new RoleListAdapter(mActivity, roleBean.getData(), roleSelect);
                roleList.setAdapter(roleListAdapter);
            } else {
                roleListAdapter = new RoleListAdapter(mActivity, roleBean.getData(), roleSelect);
                roleList.setAdapter(roleListAdapter);
                roleListAdapter.notifyDataSetChanged();
            }
            // All groups are expanded so every role is visible at once.
            for (int i = 0, count = roleListAdapter.getGroupCount(); i < count; i++) {
                roleList.expandGroup(i);
            }

            roleList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    //获取当前选项状态
                    Boolean selected = roleSelect.get(roleBean.getData().get(groupPosition).getChildren().get(childPosition));
                    // Tapping the selected role clears the choice, and tapping another role
                    // selects it and takes its id and name. Example: with role A selected, tapping
                    // B sets B to true and operator to B's id, and the loop below sets A to false.
                    if (selected) {
                        // 选中,设置为未选中
                        roleSelect.put(roleBean.getData().get(groupPosition).getChildren().get(childPosition), false);
                        operator = "";
                        operatorName = "";
                    } else {
                        // 未选中,设置为选中
                        roleSelect.put(roleBean.getData().get(groupPosition).getChildren().get(childPosition), true);
                        operator = roleBean.getData().get(groupPosition).getChildren().get(childPosition).get_id();
                        operatorName = roleBean.getData().get(groupPosition).getChildren().get(childPosition).getRole_name();
                    }
                    //点击后其他的设置为未选中,确保同时只有一个被选中
                    for (int i = 0; i < roleBean.getData().size(); i++) {
                        for (int j = 0; j < roleBean.getData().get(i).getChildren().size(); j++) {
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

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventRoleUpdate event) {
        // verson and position are read from the arguments each time an event arrives.
        Bundle bundle = this.getArguments();
        verson = bundle.getInt("verson", 0);
        position = bundle.getInt("position", 0);
        // Without a chosen role nothing is passed on, and a toast asks the user to choose one.
        if(!"".equals(operator)){
            // The ApprovalProcessSaveBean item carries the operator id and the
            // NewApprovalProcessDetailBean item carries the operator name; both share name,
            // version, empty comments and type 16.
            ApprovalProcessSaveBean.WacListBean.WorkListBean workList = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
            workList.setName(name);
            workList.setVersion(verson);
            workList.setComments("");
            workList.setType(16);
            workList.setOperator(operator);

            NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListData = new NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean();
            workListData.setName(name);
            workListData.setVersion(verson);
            workListData.setComments("");
            workListData.setType(16);
            workListData.setOperatorName(operatorName);
            listterner.process(workList, workListData);
        }else{
            ToastUtils.showLong(mActivity,"请选择主管或指定成员");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guarded registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Implemented by the host activity to receive the two beans built in onMessageEvent.
     */
    public interface FragmentInteraction{
         void process(ApprovalProcessSaveBean.WacListBean.WorkListBean workList,NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListData);
    }
}
