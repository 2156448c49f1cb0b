/*
 * Shows one assessment sheet for the current user. onCreate inflates a footer row holding the
 * grade, the appeal status and an appeal button. initData reads the period, performance and id
 * extras and asks RenBeiCheckPersonDetailPrestenter for the sheet, and onRenSuccess fills the
 * expandable list and sets up the footer from the grade and is_appeal. The appeal button starts
 * ShengSuActivity with request code 1, and onActivityResult answers an OK result with a dialog.
 * The button's listener is replaced on every callback, so it carries the most recent bean's _id.
 */
package com.mivator.performance.view.performance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.presenter.performance.scheme.RenBeiCheckPersonDetailPrestenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.adapter.RenBeiCheckPersonDetailAdapter;
import com.mivator.performance.view.performance.view.impl.RenBeiCheckPersonDetailViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

public class RenBeiCheckPersonDetailActivity extends RenBeiCheckPersonDetailViewImpl {
    /**
     * Package-private so RenBeiCheckPersonDetailActivity_ViewBinding can assign it, together with
     * listView, when ButterKnife.bind runs.
     */
    TitleBarView beiCheckListTitle;
    ExpandableListView listView;
    private TextView textView;
    private Button but;
    private RenBeiCheckPersonDetailAdapter renBeiCheckPersonDetailAdapter;
    private RenBeiCheckPersonDetailPrestenter renbeiCheckPersonDetailPrestenter;
    private String performance;
    /**
     * Sheet id from the launching Intent; the listeners for rejected and handled appeals forward
     * it as the id extra.
     */
    private String id;
    private TextView shengSu;
    private RelativeLayout rel;
    private RelativeLayout botRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_bei_check_list);
        // Must run before the footer code below, since it fills listView from the layout;
        // addFooterView on a null listView would throw.
        ButterKnife.bind(this);
        renbeiCheckPersonDetailPrestenter = new RenBeiCheckPersonDetailPrestenter(this, this);
        // Inflated without a parent; the list supplies the layout params once the view is added as
        // a footer below.
        View headView = LayoutInflater.from(RenBeiCheckPersonDetailActivity.this).inflate(R.layout.performance_bei_check_sheng, null);
        textView = (TextView) headView.findViewById(R.id.performance_bei_check_sheng_score);
        but = (Button) headView.findViewById(R.id.check_person_score_sheng_bot);
        shengSu = (TextView) headView.findViewById(R.id.performance_bei_check_sheng_su);
        rel = (RelativeLayout) headView.findViewById(R.id.performance_bei_check_sheng_su_rel);
        botRel = (RelativeLayout) headView.findViewById(R.id.check_person_score_sheng_but);
        // Attached before any adapter exists, so it is already in place when onRenSuccess first
        // calls setAdapter.
        listView.addFooterView(headView);
    }

    @Override
    protected void initEvents() {
        beiCheckListTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.empty_views);
        // While the list has no adapter or no groups, the empty_views layout is shown in its
        // place.
        listView.setEmptyView(mLayout);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("userName", "");
        beiCheckListTitle.getRightTextView().setVisibility(View.INVISIBLE);
        beiCheckListTitle.setTitleText("我的考核");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        performance = intent.getStringExtra("performance");
        // Missing period extras read as 0; the values go to the presenter unchanged, along with
        // performance and id.
        int year = intent.getIntExtra("year", 0);
        int month = intent.getIntExtra("month", 0);
        int week = intent.getIntExtra("week", 0);
        renbeiCheckPersonDetailPrestenter.renCheckPersonDetail(year, month, week, performance, id);
    }

    @Override
    public void onRenSuccess(final RenBeiCheckPersonDetailBean renBeiCheckPersonDetailBean) {
        closeDialog();
        if (renBeiCheckPersonDetailBean.isStatus()) {
            // The adapter is built once from the first successful load; later loads only call
            // notifyDataSetChanged on it.
            if (renBeiCheckPersonDetailAdapter == null) {
                renBeiCheckPersonDetailAdapter = new RenBeiCheckPersonDetailAdapter(this, renBeiCheckPersonDetailBean.getData().getCheck_performance_classify());
                listView.setAdapter(renBeiCheckPersonDetailAdapter);
            } else {
                renBeiCheckPersonDetailAdapter.notifyDataSetChanged();
            }
            // Every group is expanded so all rows are visible without tapping the headers.
            for (int i = 0; i < renBeiCheckPersonDetailAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            textView.setText(String.valueOf(renBeiCheckPersonDetailBean.getData().getCheckPerformance().getGrade()));
            // A grade of exactly 0.0 hides both rel and botRel; any other grade, e.g. 85.5, leaves
            // them as the layout defines them.
            if (renBeiCheckPersonDetailBean.getData().getCheckPerformance().getGrade() == 0.0) {
                rel.setVisibility(View.GONE);
                botRel.setVisibility(View.GONE);
            }
            // Only is_appeal values 0 to 3 change the footer; the four checks test different
            // values, so at most one runs, and any other value leaves the layout defaults.
            if (renBeiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 0) {
                shengSu.setText("未申诉");
            }
            // Appeal already sent: the button container is hidden, and tapping rel only shows a
            // toast.
            if (renBeiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 1) {
                shengSu.setText("已申诉");
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLong(RenBeiCheckPersonDetailActivity.this , "申诉已提交，请耐心等待处理结果");
                    }
                });
            }
            // Rejected: the button is hidden, and rel opens BoHuiAppealActivity with the sheet's
            // _id as check_sheet and this screen's id.
            if (renBeiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 3) {
                shengSu.setText("被驳回 >");
                shengSu.setTextColor(getResources().getColor(R.color.yellow_11c));
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RenBeiCheckPersonDetailActivity.this, BoHuiAppealActivity.class);
                        intent.putExtra("check_sheet", renBeiCheckPersonDetailBean.getData().get_id());
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
            // Handled: same target and extras as the rejected case; only the text and its color
            // differ.
            if (renBeiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 2) {
                shengSu.setText("已处理 >");
                shengSu.setTextColor(getResources().getColor(R.color.gray_66));
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RenBeiCheckPersonDetailActivity.this, BoHuiAppealActivity.class);
                        intent.putExtra("check_sheet", renBeiCheckPersonDetailBean.getData().get_id());
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        }
        // Runs whether or not status was true, after the groups have been expanded.
        ListViewUtils.setListViewHeightBasedOnChildren(listView);
        // Set on every load, replacing the previous listener; onActivityResult checks for the
        // request code 1 used here.
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RenBeiCheckPersonDetailActivity.this, ShengSuActivity.class);
                intent.putExtra("check_sheet", renBeiCheckPersonDetailBean.getData().get_id());
                intent.putExtra("id", id);
                intent.putExtra("type", "申诉");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from the appeal button is handled; a canceled or other result shows
        // nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && requestCode == 1){
                new AlertDialog.Builder(RenBeiCheckPersonDetailActivity.this).setMessage("申诉成功！").show();
            }
        }
    }

    /**
     * The three page callbacks are left empty; nothing on this screen reacts to page changes.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
