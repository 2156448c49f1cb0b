/*
 * Shows one assessed person's performance detail: an expandable list of score classifications with
 * a footer holding the total score, the appeal status and an appeal button. onCreate inflates that
 * footer and creates the presenter. initData reads the intent extras, sets the title and row
 * visibility from jingLi and asks the presenter for the detail. The result arrives in onSuccess,
 * which fills the list, expands it and sets the footer from grade and is_appeal. Appeal and
 * history screens are opened from here. The appeal screen's result comes back through
 * onActivityResult.
 */
package com.mivator.performance.view.performance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.presenter.performance.BeiCheckPersonDetailPrestenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.mine.activity.PerformanceBeiCheckHistoryActivity;
import com.mivator.performance.view.performance.adapter.BeiCheckPersonDetailAdapter;
import com.mivator.performance.view.performance.view.impl.BeiCheckPersonDetailViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BeiCheckPersonDetailViewImpl, so presenter callbacks such as onSuccess arrive in this
 * activity.
 */
public class BeiCheckPersonDetailActivity extends BeiCheckPersonDetailViewImpl {

    /**
     * state starts as "" but initData replaces it with the intent extra, which may be null. jingLi
     * selects the display mode ("1" or "2"). userId, lastId and personName also come from the
     * intent.
     */
    private String userId, lastId, personName, jingLi, state = "";
    @BindView(R.id.titleBar_performance_bei_check_list_title)
    TitleBarView beiCheckListTitle;
    @BindView(R.id.performance_bei_check_list_listView)
    ExpandableListView listView;
    private BeiCheckPersonDetailAdapter beiCheckPersonDetailAdapter;

    /**
     * id and check_sheet go to the presenter and are forwarded to the appeal screens.
     */
    private String id;
    private BeiCheckPersonDetailPrestenter beiCheckPersonDetailPrestenter;
    private String check_sheet;
    private String last_check_sheet;

    /**
     * Footer views from performance_bei_check_sheng. They sit outside the content layout, so they
     * are found manually rather than bound with ButterKnife.
     */
    private TextView textView, shengSu;
    private RelativeLayout rel, botRel;
    private Button but;
    /**
     * A value of 0 means the extra was absent; the combination of zeros chooses the title format.
     */
    private int year,month,week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_bei_check_list);
        ButterKnife.bind(this);
        beiCheckPersonDetailPrestenter = new BeiCheckPersonDetailPrestenter(this, this);
        // Inflated with a null parent and added as a footer before onSuccess sets any adapter,
        // which older ListView versions require.
        View view = LayoutInflater.from(this).inflate(R.layout.performance_bei_check_sheng, null);
        textView = (TextView) view.findViewById(R.id.performance_bei_check_sheng_score);
        shengSu = (TextView) view.findViewById(R.id.performance_bei_check_sheng_su);
        but = (Button) view.findViewById(R.id.check_person_score_sheng_bot);
        rel = (RelativeLayout) view.findViewById(R.id.performance_bei_check_sheng_su_rel);
        botRel = (RelativeLayout) view.findViewById(R.id.check_person_score_sheng_but);
        listView.addFooterView(view);
    }

    @Override
    protected void initEvents() {
        beiCheckListTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an "Update" MessageEvent so EventBus subscribers can react before this
                // screen closes.
                EventBus.getDefault().post(new MessageEvent("Update", -1, -1));
                BeiCheckPersonDetailActivity.this.finish();
            }
        });

        beiCheckListTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen receives userId under the "id" key, not this screen's id.
                Intent intent = new Intent(BeiCheckPersonDetailActivity.this, PerformanceBeiCheckHistoryActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        LinearLayout empty = (LinearLayout) findViewById(R.id.empty_views);
        listView.setEmptyView(empty);

        Intent intent = getIntent();
        check_sheet = intent.getStringExtra("check_sheet");
        last_check_sheet = intent.getStringExtra("last_check_sheet");
        lastId = intent.getStringExtra("last_id");
        personName = intent.getStringExtra("personName");
        userId = intent.getStringExtra("userId");
        id = intent.getStringExtra("id");
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        week = intent.getIntExtra("week",0);

        jingLi = intent.getStringExtra("jingLi");
        state = intent.getStringExtra("state");
        // Only a null state hides the right title text; any non-null value, even "", shows it.
        if (state == null)
        {
            beiCheckListTitle.getRightTextView().setVisibility(View.GONE);
        } else {
            beiCheckListTitle.getRightTextView().setVisibility(View.VISIBLE);
        }
        // jingLi must be present in the intent, because equals is called on it directly.
        if(jingLi.equals("2")) {
            // With all three values non-zero, the title is year-month, a tab, then the week number
            // wrapped in 第…周. With only week 0 it is year-month, and with month and week 0 it is
            // the year alone. Other combinations leave the title unchanged.
            if ((year != 0) && (month != 0) && (week != 0)) {
                beiCheckListTitle.setTitleText(year + "-" + month + "\t第" + week +"周");
            }
            if ((year != 0) && (month != 0) && (week == 0)) {
                beiCheckListTitle.setTitleText(year + "-" + month);
            }
            if ((year != 0) && (month == 0) && (week == 0)) {
                beiCheckListTitle.setTitleText(String.valueOf(year));
            }
        }
        if (jingLi.equals("1")) {
            // Mode "1" hides the score row and the appeal button and titles the screen with the
            // person's name.
            rel.setVisibility(View.GONE);
            botRel.setVisibility(View.GONE);
            beiCheckListTitle.setTitleText(personName);
        }

        // Issued last, so the title and visibility are already set when the result arrives.
        beiCheckPersonDetailPrestenter.checkPersonDetail(check_sheet, id, last_check_sheet, lastId);

    }

    @Override
    public void onSuccess(BeiCheckPersonDetailBean beiCheckPersonDetailBean) {
        // The dialog is closed even when the response status is false.
        closeDialog();
        if (beiCheckPersonDetailBean.isStatus()) {
            // The adapter is created on the first successful response; later responses only call
            // notifyDataSetChanged on it.
            if (beiCheckPersonDetailAdapter == null) {
                beiCheckPersonDetailAdapter = new BeiCheckPersonDetailAdapter(this, beiCheckPersonDetailBean.getData().getCheck_performance_classify(), jingLi);
                listView.setAdapter(beiCheckPersonDetailAdapter);
            } else {
                beiCheckPersonDetailAdapter.notifyDataSetChanged();
            }

            // Expands every group so all classification items are visible without tapping.
            for (int i = 0; i < beiCheckPersonDetailAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            // Example: a grade of 92.36 is shown as "92.4分".
            textView.setText(doubleToString(beiCheckPersonDetailBean.getData().getCheckPerformance().getGrade()) + "分");
            // A grade of exactly 0 hides both the appeal row and the appeal button.
            if (beiCheckPersonDetailBean.getData().getCheckPerformance().getGrade() == 0) {
                rel.setVisibility(View.GONE);
                botRel.setVisibility(View.GONE);
            }

            // Appeal codes: 0 means not appealed and keeps the button. 1 means submitted: the
            // button is hidden and tapping the row only shows a toast. 3 means rejected and 2
            // means processed: both hide the button, recolour the text and open
            // BoHuiAppealActivity. Any other value leaves the layout's default text.
            if (beiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 0) {
                shengSu.setText("未申诉");
            }
            if (beiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 1) {
                shengSu.setText("已申诉");
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLong(BeiCheckPersonDetailActivity.this, "申诉已提交，请耐心等待处理结果");
                    }
                });
            }
            if (beiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 3) {
                shengSu.setText("被驳回 >");
                shengSu.setTextColor(getResources().getColor(R.color.yellow_11c));
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BeiCheckPersonDetailActivity.this, BoHuiAppealActivity.class);
                        intent.putExtra("check_sheet", check_sheet);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
            if (beiCheckPersonDetailBean.getData().getCheckPerformance().getIs_appeal() == 2) {
                shengSu.setText("已处理 >");
                shengSu.setTextColor(getResources().getColor(R.color.gray_66));
                botRel.setVisibility(View.GONE);
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BeiCheckPersonDetailActivity.this, BoHuiAppealActivity.class);
                        intent.putExtra("check_sheet", check_sheet);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        }
        // Runs after the groups are expanded and outside the status check, so the list height is
        // recomputed on every response.
        ListViewUtils.setListViewHeightBasedOnChildren(listView);
        // The appeal button is wired on every response, even when the status is false. It waits
        // for a result under request code 1.
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeiCheckPersonDetailActivity.this, ShengSuActivity.class);
                intent.putExtra("check_sheet", check_sheet);
                intent.putExtra("id", id);
                intent.putExtra("type", "申诉");
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 returning RESULT_OK shows the success dialog; cancelled appeals show
        // nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                new AlertDialog.Builder(this).setMessage("申诉成功！").show();
            }
        }
    }

    /**
     * Rounds to one decimal with DecimalFormat's default HALF_EVEN rounding, so 3.25 becomes "3.2"
     * and 3.75 becomes "3.8". The separator follows the default locale.
     */
    public static String doubleToString(double a) {
        // 保留一位小数
        DecimalFormat df = new DecimalFormat("0.0");
        String string = df.format(a);
        return string;
    }


    /**
     * The page-change callbacks required by the inherited view type are left empty.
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
