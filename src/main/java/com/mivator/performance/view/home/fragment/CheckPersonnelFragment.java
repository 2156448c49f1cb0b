/*
 * Loads a grouped list from PersonnelFragmentPresenter and shows it in an expandable list with
 * every group open. A score tap on an item opens PersonDetailActivity with that item's id.
 * onCreateView builds and starts the presenter and binds the cached layout. initData requests the
 * list using the createBy value from the "userInfo" preferences, and pull-to-refresh repeats that
 * request. The presenter answers through the PersonnelView callbacks: onSuccess and onError close
 * the loading dialog and end the refresh, and the presenter is stopped in onDestroyView.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;
import com.mivator.performance.view.personnel.adapter.PersonInfoAdapter;
import com.mivator.performance.view.personnel.view.PersonnelView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckPersonnelFragment extends BaseFragment implements PersonnelView {
    Unbinder unbinder;
    @BindView(R.id.titleBar_fragment_personnel_title)
    TitleBarView titleBar;
    @BindView(R.id.expandable_fragment_personnel_listView)
    ExpandableListView contentListView;
    @BindView(R.id.home_header)
    MaterialHeader homeHeader;
    @BindView(R.id.knowledge_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.expandable_fragment_personnel_edit)
    SearchView personnelEdit;
    @BindView(R.id.expandable_fragment_personnel_seek_text)
    TextView seekText;
    private View rootView;
    private PersonnelFragmentPresenter personnelFragmentPresenter;
    private String partmentId;
    private String personId;
    private PersonInfoAdapter personInfoAdapter;
    private CustomPopWindow popWindow;
    /**
     * The createBy preference value most recently passed to getPerson.
     */
    private String personnel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated once and reused. Below, it is detached from any old parent,
        // because Android refuses to add a view that already has one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_personnel_layout, container, false);
        }
        // A new presenter is created and started on each onCreateView and stopped in
        // onDestroyView, so each view lifetime gets its own presenter.
        personnelFragmentPresenter = new PersonnelFragmentPresenter(mActivity, this);
        personnelFragmentPresenter.onCreate();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull repeats the full request; the animation stops only when onSuccess or
                // onError is called.
                initData();
            }
        });

        // INVISIBLE hides the right icon but keeps its space in the title bar, unlike GONE.
        titleBar.getRightImageView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing key yields an empty string, and that value is still passed to getPerson.
        personnel = sharedPreferences.getString("createBy","");
        personnelFragmentPresenter.getPerson(personnel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        personnelFragmentPresenter.onStop();
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
        // On failure the list keeps whatever adapter it already had; only the dialog and the
        // refresh animation are ended.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onPartmentSuccess(PartmentBean bean) {
    }

    @Override
    public void onDeleteSuccess(DeletePartmentBean bean) {

    }

    @Override
    public void onDeleteError(String msg) {

    }

    @Override
    public void onSuccess(AllPersonBean bean) {
        closeDialog();
        // A response with a false status leaves the previous adapter and list in place. For
        // example, with three groups the loop calls expandGroup(0), expandGroup(1) and
        // expandGroup(2), so every group shows open.
        if (bean.isStatus()) {
            personInfoAdapter = new PersonInfoAdapter(mActivity, bean.getData());
            contentListView.setAdapter(personInfoAdapter);
            for (int i = 0; i < personInfoAdapter.getGroupCount(); i++) {
                contentListView.expandGroup(i);
            }
        }
        closeDialog();
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
        // The listener goes on the current adapter. After a false status that is still the adapter
        // from an earlier success, or no adapter if none has succeeded. The tapped item's id is
        // passed as the "id" extra.
        if (personInfoAdapter != null) personInfoAdapter.setScoreListener(new PersonInfoAdapter.OnScoreListener() {
            @Override
            public void onScore(String id) {
                Intent intent = new Intent(getActivity(),PersonDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        seekText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onApplyCompanyStatusSuccess(ApplyCompanyStatusBean bean) {
    }
}
