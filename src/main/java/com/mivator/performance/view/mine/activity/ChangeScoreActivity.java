/*
 * Lets the user re-score the appeal grades passed in under "performanceGrade" and returns the
 * modified grades and their total. initData loads the list, sets the title and calls showDate,
 * which attaches a ChangeScoreAdapter and hides two layouts. At first the submit button only warns
 * that modules are unscored. Once the adapter reports a score through OnScoreListener, the button
 * is replaced by one that sums the reported grades. It refuses to submit while any grade is empty.
 * Otherwise it asks for confirmation, then returns checkPerformanceList and totalGrade.
 */
package com.mivator.performance.view.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.view.mine.adapter.ChangeScoreAdapter;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChangeScoreActivity extends BaseActivity {
    TitleBarView performanceCheckListTitle;
    NoScrollListView performanceCheckListListView;
    EditText performanceCheckListDetail;
    TextView performanceCheckListScore;
    View kongBai;
    Button performanceCheckListBot;
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout01;
    RelativeLayout rel;
    private ArrayList<DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean> appealPerformance = new ArrayList<>();
    /**
     * Set on each submit click: true when some grade string is empty, false when every grade is
     * filled.
     */
    private boolean ischange=true;
    private ChangeScoreAdapter changeScoreAdapter;
    /**
     * Stays true until the adapter first reports a score, and while true the submit button only
     * shows the unscored warning.
     */
    private boolean isGet=true;
    /**
     * Sum of the non-empty grades in the latest score report, sent back as the totalGrade extra.
     */
    private double totalGrade;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_check_list);
        ButterKnife.bind(this);
        rel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        performanceCheckListTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        appealPerformance = intent.getParcelableArrayListExtra("performanceGrade");
        performanceCheckListTitle.setTitleText("修改分数");
        showDate();
    }

    private void showDate() {
        // The adapter is created on the first call, and later calls only refresh it, so the score
        // listener below is registered on that same adapter.
        if (changeScoreAdapter==null){
            changeScoreAdapter = new ChangeScoreAdapter(this, appealPerformance);
            performanceCheckListListView.setAdapter(changeScoreAdapter);
        }else {
            changeScoreAdapter.notifyDataSetChanged();
        }
        ListViewUtils.setListViewHeightBasedOnChildren(performanceCheckListListView);
        relativeLayout.setVisibility(View.GONE);
        relativeLayout01.setVisibility(View.GONE);
        // Initial submit handler, used only until onScore installs its own handler on the same
        // button.
        performanceCheckListBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGet){
                    showDialogta();
                }

            }
        });
        changeScoreAdapter.setScoreListener(new ChangeScoreAdapter.OnScoreListener() {
            @Override
            public void onScore(int position, final ArrayList<String> gradeList, final List<DoAppealDetailBean.ModifiedGradesBean> checkPerformanceList) {
                // The total is rebuilt from zero on each report, so an edited grade is counted
                // once. For example, grades "8", "" and "7.5" give 15.5.
                totalGrade=0;
                isGet=false;
                for (int i=0;i<gradeList.size();i++){
                    // Empty strings mark unscored modules and are skipped. Double.valueOf throws
                    // NumberFormatException on text that is not a number.
                    if (!gradeList.get(i).equals("")){
                        double grade=Double.valueOf(gradeList.get(i));
                        totalGrade=totalGrade+grade;
                    }
                }
                // Each report installs a new handler that captures that report's lists, so a click
                // always acts on the latest report.
                performanceCheckListBot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loop warns and stops at the first empty grade. ischange ends false
                        // only if every entry is filled. With an empty gradeList the loop does not
                        // run, and ischange keeps its previous value, which starts as true.
                        for (int i=0;i<gradeList.size();i++){
                            if (gradeList.get(i).equals("")){
                                showDialogta();
                                ischange =true;
                                break;
                            }
                            ischange =false;
                        }
                        if (!ischange){
                            // Submission still needs confirmation, and Cancel closes the dialog
                            // without returning anything.
                            new AlertDialog.Builder(ChangeScoreActivity.this)
                                    .setMessage("请确保分数已核对并提交")
                                    .setNegativeButton("取消",null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent=new Intent();
                                            // The modified grades come from the adapter's report,
                                            // not from appealPerformance, and the total computed
                                            // in onScore goes with them.
                                            intent.putParcelableArrayListExtra("checkPerformanceList", (ArrayList<? extends Parcelable>) checkPerformanceList);
                                            intent.putExtra("totalGrade",totalGrade);
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        });

    }

    /**
     * The warning dialog has no buttons, so it is dismissed by tapping outside it or pressing
     * back.
     */
    private void showDialogta() {
        new AlertDialog.Builder(this)
                .setMessage("请注意，有模块未打分！")
                .show();
    }

    /**
     * Left empty: this screen has no pages to track.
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

}
