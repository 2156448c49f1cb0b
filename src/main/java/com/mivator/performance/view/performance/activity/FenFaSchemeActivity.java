/*
 * Lets the user choose a scheme in SelectSchemeActivity, then pick the year, month and week that
 * the scheme's period code requires, and submit them to a presenter. onActivityResult stores the
 * returned scheme id, period code and name in fields and shows or hides the month and week rows.
 * The picker callbacks write their choices into the year, month and week TextViews. The submit
 * button reads those fields and texts, turns them into numbers, shows a loading dialog and calls
 * the presenter's startCheck, whose answer comes back through onSuccess or onError. The dialog
 * field is therefore set only once a submit has passed its checks.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.presenter.performance.FenFaSchemePrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.impl.FenfaSchemeViewImpl;
import com.mivator.performance.view.widget.TitleBarView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FenFaSchemeActivity extends FenfaSchemeViewImpl {
    @BindView(R.id.check_score_title)
    TitleBarView title;
    @BindView(R.id.check_score_cancle)
    TextView cancle;
    @BindView(R.id.check_score_designate)
    TextView designate;
    @BindView(R.id.check_score_bot)
    Button checkScoreBot;
    @BindView(R.id.check_scheme_designate)
    RelativeLayout schemeDesignate;
    @BindView(R.id.check_score_year)
    TextView year;
    @BindView(R.id.check_score_month)
    TextView month;
    @BindView(R.id.check_score_week)
    TextView week;
    @BindView(R.id.check_score_year01)
    RelativeLayout checkScoreYear01;
    @BindView(R.id.check_score_month01)
    RelativeLayout checkScoreMonth01;
    @BindView(R.id.check_score_week01)
    RelativeLayout checkScoreWeek01;
    @BindView(R.id.check_score_rel)
    RelativeLayout checkScoreRel;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    /**
     * Rebuilt on every tap of the week row, so it always lists weekItem as it was filled just
     * before.
     */
    private OptionsPickerView pvOptions;
    /**
     * Holds five week labels. It is cleared and refilled on each tap of the week row so the labels
     * never pile up, and the selected index plus one becomes weekss.
     */
    private ArrayList<String> weekItem = new ArrayList<>();
    private FenFaSchemePrestenter fenFaSchemePrestenter;
    /**
     * Scheme id returned by SelectSchemeActivity. Until a result arrives it holds this initial
     * value, and submit stops with a toast.
     */
    private String fanganId="";
    /**
     * Period code of the chosen scheme: 4 asks for a year only, 2 for year and month, and 1 for
     * year, month and week. It stays 0 until a scheme returns. With 0 or any other code, submit
     * skips all three checks and sends whatever years, months and weeks already hold.
     */
    private int periods;
    /**
     * years, months and weeks are the numbers sent to startCheck. They are recomputed on each
     * submit from the TextViews and from weekss.
     */
    private int years;
    private int months;
    private int weeks;
    private String fanganName;
    /**
     * Created anew on each submit and dismissed by onSuccess or onError.
     */
    private ZLoadingDialog dialog;
    /**
     * The 1-based week chosen in the week picker, which stays 0 until one is chosen.
     */
    private int weekss;
    /**
     * Read on each submit from the userInfo preferences under createBy, and empty when that key is
     * absent.
     */
    private String personnel;
    /**
     * ButterKnife.bind must follow setContentView because it searches the window's decor view. The
     * presenter receives the activity as both of its arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_score);
        ButterKnife.bind(this);
        fenFaSchemePrestenter=new FenFaSchemePrestenter(this,this);
        title.setTitleText("发布考核");
    }

    /**
     * Left empty: nothing is loaded up front, and the screen waits for the user to pick a scheme.
     */
    @Override
    protected void initData() {

    }

    /**
     * Wires every click handler. Each handler changes only fields and views, and only the submit
     * button reaches the presenter.
     */
    @Override
    protected void initEvents() {
        // The cancel text hides checkScoreRel without finishing the activity.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkScoreRel.setVisibility(View.GONE);
            }
        });
        // Request code 1 is the one onActivityResult checks for, so any other code here would drop
        // the returned scheme.
        schemeDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FenFaSchemeActivity.this,SelectSchemeActivity.class);
                startActivityForResult(intent,1);
            }
        });
        checkScoreYear01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showTimePicker(year);
            }
        });
        checkScoreMonth01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showTimePickers(month);
            }
        });
        checkScoreWeek01.setOnClickListener(new View.OnClickListener() {
            //条件选择器
            @Override
            public void onClick(View view) {
                weekItem.clear();
                weekItem.add("第一周");
                weekItem.add("第二周");
                weekItem.add("第三周");
                weekItem.add("第四周");
                weekItem.add("第五周");
                // Only the first of the three option levels is filled, and wrapping is turned off
                // for all of them.
                pvOptions = new OptionsPickerBuilder(FenFaSchemeActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        week.setText(weekItem.get(options1));
                        // options1 is the zero-based row, so picking the third label stores 3 in
                        // weekss.
                        weekss =options1+1;
                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setContentTextSize(20)
                        .setCyclic(false,false,false)
                        .build();
                pvOptions.setPicker(weekItem);
                pvOptions.show();
            }
        });
        checkScoreBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fanganId==""){
                    ToastUtils.showLong(FenFaSchemeActivity.this,"请先选择考核方案");
                }else{
                    // Each period branch checks the texts it needs in the order year, month, week
                    // and returns at the first empty one, so only one toast shows.
                    if(periods==4){//年
                        if(year.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择年份");
                            return;
                        }else if(!year.getText().toString().equals("")){
                            // The year text comes from getTime and is all digits, so it parses.
                            // months and weeks are zeroed because a yearly scheme sends neither.
                            years = Integer.valueOf(year.getText().toString());
                            months=0;
                            weeks=0;
                        }
                    }
                    if(periods==2){//月
                        if(year.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择年份");
                            return;
                        }else if(month.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择月份");
                            return;
                        }else if(!month.getText().toString().equals("")&&!year.getText().toString().equals("")){
                            years = Integer.valueOf(year.getText().toString());
                            // The month text comes from the "M" pattern, so March is written as
                            // "3" and Integer.valueOf yields 3.
                            months = Integer.valueOf(month.getText().toString());
                            weeks=0;
                        }
                    }
                    if(periods==1){//周
                        if(year.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择年份");
                            return;
                        }else if(month.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择月份");
                            return;
                        }else if(week.getText().toString().equals("")){
                            ToastUtils.showLong(FenFaSchemeActivity.this,"请选择周");
                            return;
                        }else if(!month.getText().toString().equals("")&&!year.getText().toString().equals("")){
                            years = Integer.valueOf(year.getText().toString());
                            months = Integer.valueOf(month.getText().toString());
                            weeks = weekss;
                        }
                    }
                    // The period goes to the presenter as text, so 2 becomes "2".
                    String s = String.valueOf(periods);
                    SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    personnel = sp.getString("createBy", "");
                    // The dialog is shown before the request starts (an offline request fails at
                    // once) and cannot be closed by touching outside it. It stays up until
                    // onSuccess or onError dismisses it or the activity finishes.
                    dialog = new ZLoadingDialog(FenFaSchemeActivity.this);
                    dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                            .setLoadingColor(Color.BLACK)
                            .setHintText("发布中...")
                            .setHintTextSize(18)
                            .setCanceledOnTouchOutside(false)
                            .show();
                    fenFaSchemePrestenter.startCheck(years,months,weeks,fanganId,s,personnel,fanganName);
                }
            }
        });
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Takes the scheme chosen in SelectSchemeActivity, stores its id, period code and name, shows
     * the name, and shows only the rows that period needs: 4 hides month and week, 2 shows month,
     * and 1 shows both. A missing period extra gives 0, which leaves visibility unchanged. Text
     * already chosen in a row that becomes hidden stays in its TextView, but submit does not read
     * it for that period.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (requestCode==1){
                    fanganId = data.getStringExtra("fanganId");
                    periods = data.getIntExtra("period", 0);
                    fanganName = data.getStringExtra("fanganName");
                    designate.setText(fanganName);
                    if(periods==4){
                        linMonth.setVisibility(View.GONE);
                        linWeek.setVisibility(View.GONE);
                    }
                    if(periods==2){
                        linMonth.setVisibility(View.VISIBLE);
                        linWeek.setVisibility(View.GONE);
                    }
                    if(periods==1){
                        linMonth.setVisibility(View.VISIBLE);
                        linWeek.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

    }

    @Override
    public void onSuccess(StartCheckBean bean) {
        // On success the dialog is dismissed and the activity finishes. On a false status
        // only the dialog is dismissed, so the user stays and can submit again.
        if(bean.isStatus()){
            dialog.dismiss();
            ToastUtils.showLong(FenFaSchemeActivity.this,bean.getMsg());
            finish();
        }else {
            dialog.dismiss();
            ToastUtils.showLong(FenFaSchemeActivity.this,bean.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        dialog.dismiss();
        ToastUtils.showLong(FenFaSchemeActivity.this,msg);
    }

    /**
     * Opens a picker on the current date with only the year column shown, since just the first
     * flag of setType is true. The choice is written to e through getTime.
     */
    private void showTimePicker(TextView e) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                e.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false}).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(26)
                .build();
        pvTime.setDate(Calendar.getInstance());//弹出选择器时定位到当前时间
        pvTime.show();
    }

    /**
     * Formats a Date as its year with a new SimpleDateFormat on each call. Submit later parses
     * this text with Integer.valueOf.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Opens a picker with only the month column shown. The month it writes does not depend on the
     * year chosen separately.
     */
    private void showTimePickers(TextView e) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                e.setText(getTimes(date));
            }
        })
                .setType(new boolean[]{false, true, false, false, false, false}).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(26)
                .build();
        pvTime.setDate(Calendar.getInstance());//弹出选择器时定位到当前时间
        pvTime.show();
    }

    /**
     * The pattern "M" gives the month number from 1 to 12 without a leading zero.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }
    /**
     * Opens the same month-only picker as showTimePickers and writes through getTimew, which uses
     * the same pattern.
     */
    private void showTimePickerw(TextView e) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                e.setText(getTimew(date));
            }
        })
                .setType(new boolean[]{false, true, false, false, false, false}).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(26)
                .build();
        pvTime.setDate(Calendar.getInstance());//弹出选择器时定位到当前时间
        pvTime.show();
    }

    private String getTimew(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }
    /**
     * The three page callbacks are left empty, and nothing on this screen reacts to them.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
