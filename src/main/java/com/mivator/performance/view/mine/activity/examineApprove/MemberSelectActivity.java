/*
 * The checked persons are read from their stored state, not from the rows on screen. Arguments
 * supply type, operator and verson. initData asks PersonnelSelectPresenter for the persons under
 * the stored createBy, and onSuccess turns them into SortModels with their first check state in
 * personCheck. The search box refilters the same models against the same map, so checks carry over
 * between searches. On save, onMessageEvent reads personCheck in list order and calls the host's
 * process with the ids and the names.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.model.personnel.SortModel;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventUpdate;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.adapter.PersonnelSelectAdapter;
import com.mivator.performance.view.mine.view.impl.MemberSelectViewImpl;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment, despite the name: the member tab of the approver picker. It lists the company's
 * persons with check boxes; a step of type 32 (designated members) has its members checked at
 * start. On MessageEventUpdate it passes a type 32 step whose operator is the checked ids joined
 * by commas to the host activity, which must implement FragmentInteraction.
 */
public class MemberSelectActivity extends MemberSelectViewImpl {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    Button personBot;
    RelativeLayout botRel;
    TextView editView;
    FrameLayout personnelLayout;
    Unbinder unbinder;

    private View rootView;
    /**
     * The host activity, set in onAttach, that receives the built step.
     */
    private FragmentInteraction listterner;
    private PersonnelSelectAdapter adapter;
    /**
     * The full loaded list. It is null until onSuccess, which keeps initData requesting and makes
     * a save before loading find nothing checked.
     */
    private List<SortModel> sourceDateList;
    /**
     * One check state per model. The adapter is given this same map on creation and on every
     * filter, so a single state covers all searches.
     */
    private Map<SortModel, Boolean> personCheck = new HashMap<>();
    private String operator;
    private int type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (FragmentInteraction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated. It is first
        // detached from any old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_member_select, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // onCreateView can run more than once, and EventBus throws on a second register of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // The request runs only while nothing is loaded, so returning to the tab does not reload
        // the list and reset the checks.
        if (sourceDateList == null) {
            Bundle bundle = getArguments();
            // type defaults to 0 when the argument is absent. Without an operator, no one starts
            // checked.
            type = bundle.getInt("type", 0);
            operator = bundle.getString("operator");
            sideBar.setTextView(dialog);
            botRel.setVisibility(View.GONE);
            showDialog();
            new PersonnelSelectPresenter(mActivity, this)
                    .getPerson(mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("createBy", ""));
        }
    }

    @Override
    protected void initEvent() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    // The full list is filtered by the trimmed text. Before loading, the adapter
                    // is null and typing does nothing.
                    adapter.updateListView(PersonSelectActivity.filter(sourceDateList, s.toString().trim()), personCheck);
                }
            }
        });
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        // A false status stops here, leaving sourceDateList null, so a later save finds no one
        // checked and asks for a choice.
        if (!allPersonBean.isStatus()) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "操作失败！");
            return;
        }
        // Only a designated-members step names persons in its operator.
        List<String> checked = type == 32 && operator != null ? Arrays.asList(operator.split(",")) : Arrays.<String>asList();
        sourceDateList = PersonSelectActivity.toSortModels(allPersonBean);
        for (SortModel model : sourceDateList) {
            // Example: operator "7,9" checks the persons with ids 7 and 9 and leaves the rest
            // unchecked. An id must match exactly, so " 9" with a space would not match.
            personCheck.put(model, checked.contains(model.getId()));
        }
        adapter = new PersonnelSelectAdapter(mActivity, sourceDateList, personCheck);
        sortListView.setAdapter(adapter);
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), message);
    }

    /**
     * The step arrives in two bean shapes: one carries the ids as operator, the other carries the
     * names as operatorName.
     */
    public interface FragmentInteraction {
        void process(ApprovalProcessSaveBean.WacListBean.WorkListBean workLists,
                     NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListNew);
    }

    /**
     * The host's save button: hands the checked members on, or asks for a choice when none is
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventUpdate event) {
        // The loop walks the full list, not the filtered rows, so checked persons hidden by the
        // search are still included. Example: checked ids 7 and 9 named A and B give ids "7,9" and
        // names "A,B".
        String ids = "";
        String names = "";
        if (sourceDateList != null) {
            for (SortModel model : sourceDateList) {
                if (Boolean.TRUE.equals(personCheck.get(model))) {
                    ids = ids.isEmpty() ? model.getId() : ids + "," + model.getId();
                    names = names.isEmpty() ? model.getName() : names + "," + model.getName();
                }
            }
        }
        if ("".equals(ids)) {
            ToastUtils.showLong(mActivity, "请选择主管或指定成员");
            return;
        }
        // verson falls back to 0 when absent and goes into both beans along with type 32 and empty
        // comments.
        int verson = getArguments().getInt("verson", 0);
        ApprovalProcessSaveBean.WacListBean.WorkListBean workLists = new ApprovalProcessSaveBean.WacListBean.WorkListBean();
        workLists.setVersion(verson);
        workLists.setComments("");
        workLists.setType(32);
        workLists.setOperator(ids);
        NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean workListNew = new NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean();
        workListNew.setVersion(verson);
        workListNew.setComments("");
        workListNew.setType(32);
        workListNew.setOperatorName(names);
        listterner.process(workLists, workListNew);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard lets onDestroy work even when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
