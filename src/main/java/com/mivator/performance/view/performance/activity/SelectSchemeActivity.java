/*
 * Shows the current user's check schemes in an expandable list and returns the one the user taps
 * to the calling activity. initData builds the SchemePresenter and requests schemes for the
 * createBy value stored in the userInfo preferences. The presenter answers through
 * getSchemesSuccess, which builds the adapter, expands every group and installs click listeners. A
 * tap on a group or on any of its children finishes the activity with RESULT_OK and the scheme's
 * id, name and period as extras. The title bar's right text opens ConfirmSchemeActivity, and its
 * left image closes this screen.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.presenter.performance.scheme.SchemePresenter;
import com.mivator.performance.view.scheme.activity.ConfirmSchemeActivity;
import com.mivator.performance.view.scheme.adapter.CheckSchemesAdapter;
import com.mivator.performance.view.scheme.view.impl.SchemeViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

public class SelectSchemeActivity extends SchemeViewImpl {

    @BindView(R.id.check_scheme_list)
    ExpandableListView check_scheme_list;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.titleBar_check_scheme)
    TitleBarView titleBar;

    /**
     * Created in initData, which also starts the scheme request; the same instance is passed to
     * every adapter built in getSchemesSuccess.
     */
    private SchemePresenter schemePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.check_scheme);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectSchemeActivity.this, ConfirmSchemeActivity.class));
            }
        });

        titleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getSchemesSuccess(final CheckSchemeBean checkSchemeBean) {

        CheckSchemesAdapter adapter;
        // A null result still gets an empty adapter, so the list shows the empty view instead of
        // staying without an adapter.
        if (checkSchemeBean != null) {
            adapter = new CheckSchemesAdapter(this, checkSchemeBean.getData(), schemePresenter);
        } else {
            adapter = new CheckSchemesAdapter(this, new ArrayList<CheckSchemeBean.DataBean>(), schemePresenter);
        }

        check_scheme_list.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow beside each group.
        check_scheme_list.setGroupIndicator(null);
        //默认展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            check_scheme_list.expandGroup(i);
        }

        //设置listview的空视图
        check_scheme_list.setEmptyView(emptyView);
        //设置group的点击事件
        check_scheme_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                String fanganId = checkSchemeBean.getData().get(i).get_id();
                String fanganName = checkSchemeBean.getData().get(i).getName();
                int period = checkSchemeBean.getData().get(i).getPeriod();
                Intent intent  = new Intent();
                intent.putExtra("fanganId", fanganId);
                intent.putExtra("fanganName", fanganName);
                intent.putExtra("period", period);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });

        //设置child的点击事件
        check_scheme_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                String fanganId = checkSchemeBean.getData().get(i).get_id();
                String fanganName = checkSchemeBean.getData().get(i).getName();
                int period = checkSchemeBean.getData().get(i).getPeriod();
                Intent intent  = new Intent();
                intent.putExtra("fanganId", fanganId);
                intent.putExtra("fanganName", fanganName);
                intent.putExtra("period", period);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });
    }

    @Override
    public void getSchemesError(String message) {

    }

    @Override
    protected void initData() {

        schemePresenter = new SchemePresenter(this, this);
        // The scheme request is keyed by the createBy value saved in the private userInfo
        // preferences.
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String createBy = userInfo.getString("createBy", "");
        schemePresenter.getCheckSchemes(createBy);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
