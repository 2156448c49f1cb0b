/*
 * Shows the check schemes for the stored user in an ExpandableListView whose groups are all
 * expanded and cannot be collapsed. initData builds a SchemePresenter, reads createBy from the
 * userInfo preferences and requests the schemes, and the presenter answers through
 * getSchemesSuccess or getSchemesError. The adapter is given the same presenter, and a successful
 * deletion re-runs initData so the list is fetched again. The title bar's right text opens
 * ConfirmSchemeActivity and its left image closes the screen.
 */
package com.mivator.performance.view.scheme.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.scheme.adapter.CheckSchemesAdapter;
import com.mivator.performance.view.scheme.view.impl.SchemeViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

public class CheckSchemeActivity  extends SchemeViewImpl {
    @BindView(R.id.check_scheme_list)
    ExpandableListView check_scheme_list;
    @BindView(R.id.empty_view)
    View emptyView;

    private SchemePresenter schemePresenter;
    @BindView(R.id.titleBar_check_scheme)
    TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_scheme);
        // The layout must be set before binding, because ButterKnife looks up the list, empty view
        // and title bar in it, and the listeners need these fields bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        check_scheme_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the group click, so groups stay expanded as
                // getSchemesSuccess left them.
                return true;
            }
        });
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckSchemeActivity.this, ConfirmSchemeActivity.class));
            }
        });
        titleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        schemePresenter = new SchemePresenter(this,this);
        // A missing createBy falls back to the empty string, which is still sent to the presenter.
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        String createBy = sp.getString("createBy", "");
        schemePresenter.getCheckSchemes(createBy);
    }

    @Override
    public void getSchemesSuccess(CheckSchemeBean checkSchemeBean) {
        CheckSchemesAdapter checkSchemesAdapter;
        // A null response gets an adapter over an empty list, so the list still has an adapter and
        // the empty view can show.
        if (checkSchemeBean != null) {
            checkSchemesAdapter = new CheckSchemesAdapter( CheckSchemeActivity.this,checkSchemeBean.getData(),schemePresenter);
        } else {
            checkSchemesAdapter = new CheckSchemesAdapter(CheckSchemeActivity.this, new ArrayList<>(),schemePresenter);
        }
        check_scheme_list.setAdapter(checkSchemesAdapter);
        check_scheme_list.setGroupIndicator(null);
        // Expanding runs after setAdapter, because expandGroup works on the adapter's current
        // groups; with two schemes, groups 0 and 1 are opened.
        for (int i = 0; i < checkSchemesAdapter.getGroupCount(); i++) {
            check_scheme_list.expandGroup(i);
        }
        check_scheme_list.setEmptyView(emptyView);
    }

    @Override
    public void getSchemesError(String error) {
        ToastUtils.showShort(CheckSchemeActivity.this, " 查询失败");
    }

    @Override
    public void deleteSchemeSuccess(DeleteCheckSchemeBean deleteCheckSchemeBean) {
        ToastUtils.showShort(CheckSchemeActivity.this, " 删除成功");
        // Re-running initData creates a fresh presenter and requests the schemes again, so the
        // deleted entry disappears once getSchemesSuccess rebuilds the adapter.
        initData();
    }

    @Override
    public void deleteSchemeError(String error) {
        ToastUtils.showShort(CheckSchemeActivity.this, " 删除失败");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
