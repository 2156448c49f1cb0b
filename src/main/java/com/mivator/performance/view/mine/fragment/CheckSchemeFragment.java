/*
 * Displays the current user's check schemes as a grouped list whose groups stay expanded, with a
 * help panel that can be shown and hidden and a button that opens ConfirmSchemeActivity. initData
 * reads the createBy value from the userInfo preferences and asks a SchemePresenter for the
 * schemes. The presenter answers through the SchemeView callbacks, where getSchemesSuccess builds
 * a CheckSchemesAdapter that shares that presenter. A successful delete shows a toast and reruns
 * initData, so the list is rebuilt from a fresh query. Most of the other callbacks are left empty.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.scheme.activity.ConfirmSchemeActivity;
import com.mivator.performance.view.scheme.adapter.CheckSchemesAdapter;
import com.mivator.performance.view.scheme.view.SchemeView;

import java.util.ArrayList;

public class CheckSchemeFragment extends BaseFragment implements SchemeView {

    @BindView(R.id.check_scheme_list)
    ExpandableListView check_scheme_list;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.add_check_scheme)
    TextView addCheckScheme;
    @BindView(R.id.check_scheme_tips)
    ImageView checkSchemeTips;
    @BindView(R.id.check_scheme_close)
    ImageView checkSchemeClose;
    @BindView(R.id.check_scheme_help)
    RelativeLayout checkSchemeHelp;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView and is replaced on each call.
     */
    Unbinder unbinder;
    /**
     * Inflated layout kept across view recreations, so the same view tree is reused instead of
     * being inflated again.
     */
    private View rootView;

    /**
     * Created anew by each initData call; the adapter built in getSchemesSuccess receives
     * whichever instance is current at that moment.
     */
    private SchemePresenter schemePresenter;

    public CheckSchemeFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_check_scheme, container, false);
        }
        // A view can have only one parent, so a cached tree still attached to the previous
        // container must be detached before the framework adds it again, otherwise adding it
        // throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, so the fields point at the views inside rootView even when
        // the tree was reused.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    protected void initEvent() {
        // Returning true consumes group clicks, so the user cannot collapse a group; together with
        // the expandGroup loop in getSchemesSuccess, every group stays open.
        check_scheme_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View v, int i, long l) {
                return true;
            }
        });


        // The help panel is only switched between visible and gone here and is never rebuilt.
        checkSchemeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSchemeHelp.setVisibility(View.VISIBLE);
            }
        });
        checkSchemeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSchemeHelp.setVisibility(View.GONE);
            }
        });

        addCheckScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ConfirmSchemeActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        schemePresenter = new SchemePresenter(mActivity, this);
        // Falls back to the given default when no createBy value was stored, and the query is
        // still sent with that default.
        SharedPreferences userInfo = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String createBy = userInfo.getString("createBy", "");
        schemePresenter.getCheckSchemes(createBy);
    }

    @Override
    public void updateCheckSchemeSuccess(UpdateCheckSchemeBean updateCheckSchemeBean) {

    }

    @Override
    public void updateCheckSchemeError(String error) {

    }
    @Override
    public void getSchemesSuccess(CheckSchemeBean checkSchemeBean) {
        // A null response still gets an adapter over an empty list, so old rows are cleared and
        // the empty view can take their place.
        CheckSchemesAdapter checkSchemesAdapter = null;
        if(checkSchemeBean != null){
            checkSchemesAdapter = new CheckSchemesAdapter(mActivity, checkSchemeBean.getData(), schemePresenter);
        }else{
            checkSchemesAdapter = new CheckSchemesAdapter(mActivity, new ArrayList<>(), schemePresenter);
        }

        check_scheme_list.setAdapter(checkSchemesAdapter);
        // Removes the expand arrow, because groups here cannot be collapsed.
        check_scheme_list.setGroupIndicator(null);

        // Expansion needs the adapter to be set first; for example, three groups lead to
        // expandGroup(0), expandGroup(1) and expandGroup(2).
        for (int i = 0; i < checkSchemesAdapter.getGroupCount(); i++) {
            check_scheme_list.expandGroup(i);
        }

        // AdapterView shows emptyView in place of the list whenever the adapter reports no items,
        // and it checks this both now and on later data changes.
        check_scheme_list.setEmptyView(emptyView);

    }

    @Override
    public void getSchemesError(String error) {
        // Only a short toast is shown, and any list already displayed is left unchanged.
        ToastUtils.showShort(mActivity, " 查询失败");
    }

    @Override
    public void getAddSheetsSuccess(AddCheckSchemeBean success) {

    }

    @Override
    public void getAddSheetsError(String error) {

    }

    @Override
    public void getSheetsSuccess(CheckSheetBean checkSheetBean) {

    }

    @Override
    public void getSheetsError(String error) {

    }

    @Override
    public void onIssueSuccess(StartCheckBean startCheckBean) {

    }

    @Override
    public void onIssueError(String error) {

    }

    @Override
    public void deleteSchemeSuccess(DeleteCheckSchemeBean deleteCheckSchemeBean) {
        ToastUtils.showShort(mActivity, " 删除成功");
        // Refetches the whole list instead of removing the row locally, which also creates a new
        // presenter and a new adapter.
        initData();
    }

    @Override
    public void deleteSchemeError(String error) {
        // The list is not refreshed after a failure, so the scheme stays visible.
        ToastUtils.showShort(mActivity, " 删除失败");
    }

    @Override
    public void refreshCoreList() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
