/*
 * Lets the user pick an assessment period (weekly, monthly or yearly) with its year, month and
 * week, then returns them to the caller as Intent extras. initData reads any earlier choice from
 * the launching Intent into the int fields and fills the TextViews. The click handlers set in
 * initEvents open wheel pickers, which write the picked value into a TextView or a field. The
 * bottom button checks that every row the chosen period needs is filled, parses the text back to
 * numbers and finishes with RESULT_OK. Period codes are 1 weekly, 2 monthly and 4 yearly; 0 means
 * none chosen.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/*
*
* 考核方案选择时间
* */
public class NewSelectTimeActivity extends BaseActivity{
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    TitleBarView titleBarConfirmScheme;
    TextView newTimeSelectText;
    RelativeLayout newTimeSelectDesignate;
    TextView year;
    RelativeLayout newTimeSelectYear01;
    TextView month;
    RelativeLayout newTimeSelectMonth01;
    LinearLayout linMonth;
    TextView week;
    RelativeLayout newTimeSelectWeek01;
    LinearLayout linWeek;
    Button newTimeSelectBot;

    /**
     * Picker labels; each list is cleared and refilled before its picker is built, so repeated
     * taps never duplicate entries.
     */
    private ArrayList<String> periodsList = new ArrayList<>();//频率
    private ArrayList<String> weekItem = new ArrayList<>();//周

    private int years;//年
    private int months;//月
    private int weeks;//周
    /**
     * Week number picked in the week picker, 1 to 5; weeks is taken from it only when the bottom
     * button is pressed for a weekly period.
     */
    private int weekss;//周数
    /**
     * 0 none, 1 weekly, 2 monthly, 4 yearly; set by the period picker, it decides which rows are
     * visible and which are checked on save.
     */
    private int periods;//频率
    /**
     * Shared by the week picker and the period picker; each tap builds a new picker and replaces
     * the previous one.
     */
    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_select_time);
        // Must run before any click handler or initData touches the view fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        titleBarConfirmScheme.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newTimeSelectDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDesignate();
            }
        });
        newTimeSelectYear01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(year);
            }
        });
        newTimeSelectMonth01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickers(month);
            }
        });
        newTimeSelectWeek01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refilled on each tap so the list holds exactly the five labels that weekss is
                // derived from.
                weekItem.clear();
                weekItem.add("第一周");
                weekItem.add("第二周");
                weekItem.add("第三周");
                weekItem.add("第四周");
                weekItem.add("第五周");
                pvOptions = new OptionsPickerBuilder(NewSelectTimeActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        week.setText(weekItem.get(options1));
                        // The picker index is 0-based and the week number 1-based: picking the
                        // third item (index 2) stores 3.
                        weekss = options1+1;
                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(20)//滚轮文字大小
                        .setCyclic(false, false, false)
                        .build();
                pvOptions.setPicker(weekItem);
                pvOptions.show();
            }
        });
        newTimeSelectBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(periods == 0){
                    ToastUtils.showLong(NewSelectTimeActivity.this,"请选择考核周期");
                    return;
                }
                // Yearly: only the year row is required, and month and week are sent as 0.
                if(periods == 4){
                    if(year.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择年份");
                        return;
                    }else {
                        if(!year.getText().toString().equals("")){
                            years = Integer.valueOf(year.getText().toString());
                            months = 0;
                            weeks = 0;
                        }
                    }
                }
                // Monthly: year and month are required and week is sent as 0. The month text is
                // the bare number written by getTimes or initData, so it parses directly, e.g. "3"
                // gives 3.
                if(periods == 2){
                    if(year.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择年份");
                        return;
                    }
                    if(month.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择月份");
                        return;
                    }else{
                        if(!month.getText().toString().equals("") && !year.getText().toString().equals("")){
                            years = Integer.valueOf(year.getText().toString());
                            months = Integer.valueOf(month.getText().toString());
                            weeks = 0;
                        }
                    }
                }
                // Weekly: all three rows are required. The week row shows "第N周", which
                // Integer.valueOf cannot parse, so the number comes from weekss instead.
                if(periods == 1){
                    if(year.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择年份");
                        return;
                    }
                    if(month.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择月份");
                        return;
                    }
                    if(week.getText().toString().equals("")){
                        ToastUtils.showLong(NewSelectTimeActivity.this,"请选择周");
                        return;
                    }else{
                        if(!month.getText().toString().equals("") && !year.getText().toString().equals("")){
                            years = Integer.valueOf(year.getText().toString());
                            months = Integer.valueOf(month.getText().toString());
                            weeks = weekss;
                        }
                    }
                }
                // The extras use the same keys initData reads, so this result can be passed back
                // in to reopen the screen with the same choice.
                Intent intent = new Intent();
                intent.putExtra("year",years);
                intent.putExtra("month",months);
                intent.putExtra("week",weeks);
                intent.putExtra("period",periods);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Opens the period picker with the current period preselected and, on confirm, updates periods
     * and the visible rows.
     */
    private void selectDesignate() {
        periodsList.clear();
        periodsList.add("每周");
        periodsList.add("每月");
        periodsList.add("每年");
        int selectType = 0;
        // Maps the period code to a wheel index: 1 to 0, 2 to 1, 4 to 2; with no period chosen (0)
        // the first item stays selected.
        switch (periods){
            case 1:
                selectType = 0;
                break;
            case 2:
                selectType = 1;
                break;
            case 4:
                selectType = 2;
                break;
        }
        //条件选择器-周期：每周、每月、每年
        pvOptions = new OptionsPickerBuilder(NewSelectTimeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                newTimeSelectText.setText(periodsList.get(options1));
                // Matches on the label text rather than the index; anything other than weekly or
                // monthly becomes yearly (4) and hides both the month and week rows.
                if("每周".equals(periodsList.get(options1))){
                    periods = 1;
                    linMonth.setVisibility(linMonth.VISIBLE);
                    linWeek.setVisibility(linWeek.VISIBLE);
                }else if("每月".equals(periodsList.get(options1))){
                    periods = 2;
                    linMonth.setVisibility(linMonth.VISIBLE);
                    linWeek.setVisibility(linWeek.GONE);
                }else{
                    periods = 4;
                    linMonth.setVisibility(linMonth.GONE);
                    linWeek.setVisibility(linWeek.GONE);
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(20)//滚轮文字大小
                .setCyclic(false, false, false)
                .setSelectOptions(selectType)
                .build();
        pvOptions.setPicker(periodsList);
        pvOptions.show();
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, which leaves every row empty.
        Intent intent = getIntent();
        years = intent.getIntExtra("year",0);
        months = intent.getIntExtra("month",0);
        weeks = intent.getIntExtra("week",0);
        periods = intent.getIntExtra("period",0);
        // Views are filled only when both year and period are nonzero; periods keeps its Intent
        // value even when year is 0.
        if(years != 0 && periods != 0){
            if(periods == 1){
                newTimeSelectText.setText("每周");
                year.setText(String.valueOf(years));
                month.setText(String.valueOf(months));
                // Shown as "第N周" to match the picker labels, while weekss keeps the number so
                // saving without reopening the week picker still sends it.
                week.setText(String.valueOf("第"+weeks+"周"));
                weekss = weeks;
            }else if(periods == 2){
                newTimeSelectText.setText("每月");
                year.setText(String.valueOf(years));
                month.setText(String.valueOf(months));
                linWeek.setVisibility(linWeek.GONE);
            }else{
                newTimeSelectText.setText("每年");
                year.setText(String.valueOf(years));
                linWeek.setVisibility(linWeek.GONE);
                linMonth.setVisibility(linMonth.GONE);
            }
        }
    }
    /**
     * Shows a year-only wheel opened at the current date and writes the chosen year into tv
     * through getTime.
     */
    private void showTimePicker(final TextView tv) {
        TimePickerView timePickerView = new TimePickerBuilder(NewSelectTimeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(26)//滚轮文字大小
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }
    /**
     * Keeps only the four-digit year, which the bottom button later parses with Integer.valueOf.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }
    /**
     * Same flow as showTimePicker but with only the month wheel, writing through getTimes.
     */
    private void showTimePickers(final TextView tv) {
        TimePickerView timePickerView = new TimePickerBuilder(NewSelectTimeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(getTimes(date));
            }
        })
                .setType(new boolean[]{false, true, false, false, false, false})// 只显示月
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(26)//滚轮文字大小
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }
    /**
     * "M" gives the month number without a leading zero, e.g. March gives "3" and October "10".
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }

    /**
     * Left empty: this screen does nothing on these page callbacks.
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
