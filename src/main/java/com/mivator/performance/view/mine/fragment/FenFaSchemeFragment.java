/*
 * Lets a user pick an assessment scheme and the period it applies to, then publishes it through
 * FenFaSchemePrestenter. Picking a scheme opens SelectSchemeActivity for a result, and
 * onActivityResult stores its id, name and period code and shows or hides the month and week rows
 * to match. The year, month and week pickers write their choice into TextViews. The publish
 * button, or releaseScheme, reads those values back, checks the rows the period code requires,
 * shows a loading dialog and calls startCheck. The presenter answers through onSuccess or onError,
 * which dismiss the dialog and close the host activity unless the status is false.
 */
package com.mivator.performance.view.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.presenter.performance.FenFaSchemePrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.activity.SelectSchemeActivity;
import com.mivator.performance.view.performance.view.FenFaSchemeView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FenFaSchemeFragment extends BaseFragment implements FenFaSchemeView {
    /**
     * Inflated once and kept when the view is re-created; onCreateView detaches it from any
     * earlier parent before returning it.
     */
    private View rootView;

    /**
     * Holds the binding returned by ButterKnife.bind; each onCreateView call replaces it with a
     * new one.
     */
    Unbinder unbinder;

    @BindView(R.id.check_score_cancle)
    TextView cancle;
    //确认方案
    @BindView(R.id.check_score_designate)
    TextView designate;
    //指定方案
    @BindView(R.id.check_scheme_designate)
    RelativeLayout schemeDesignate;
    //年
    @BindView(R.id.check_score_year)
    TextView year;
    //月
    @BindView(R.id.check_score_month)
    TextView month;
    //周
    @BindView(R.id.check_score_week)
    TextView week;
    //年 点击事件
    @BindView(R.id.check_score_year01)
    RelativeLayout checkScoreYear01;
    //月 点击事件
    @BindView(R.id.check_score_month01)
    RelativeLayout checkScoreMonth01;
    //周 点击事件
    @BindView(R.id.check_score_week01)
    RelativeLayout checkScoreWeek01;
    //选择方案
    @BindView(R.id.check_score_rel)
    RelativeLayout checkScoreRel;
    //月  方案走这
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    //周  方案走这
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    //按钮
    @BindView(R.id.check_score_bot)
    Button checkScoreBot;

    //传递进来的考核信息
    private String fanganId = "";//方案id
    /**
     * Period code from the 'period' extra of the chosen scheme, 0 until one is returned. Code 4
     * needs only a year, 2 needs a year and month, and 1 needs a year, month and week. Any other
     * value skips all of those checks.
     */
    private int periods;
    private String fanganName;
    /**
     * Values sent to startCheck. The publish step fills them from the TextViews and sets months
     * and weeks to 0 where the period code does not use them.
     */
    private int years;
    private int months;
    private int weeks;
    /**
     * One-based week chosen in the week picker; it is copied into weeks only for period code 1.
     */
    private int weekss;
    private OptionsPickerView pvOptions;
    /**
     * Backing list for the week picker, so a picker position is also an index into this list.
     */
    private ArrayList<String> weekItem = new ArrayList<>();

    /**
     * Created anew on each publish and dismissed by onSuccess or onError.
     */
    private ZLoadingDialog dialog;
    private FenFaSchemePrestenter fenFaSchemePrestenter;

    /**
     * Value of 'createBy' from the 'userInfo' preferences, read at publish time and sent as the
     * publisher; it is empty if that key was never stored.
     */
    private String personnel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reusing the cached view keeps the text already picked in the year, month and week fields
        // when the fragment's view is re-created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_check_score, container,
                    false);
        }
        // A view can have only one parent, so the cached view must leave the container it was last
        // attached to before the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        unbinder = ButterKnife.bind(this, rootView);
        // The presenter gets this fragment as its FenFaSchemeView, so startCheck results arrive in
        // onSuccess or onError.
        fenFaSchemePrestenter = new FenFaSchemePrestenter(mActivity, this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only hides the scheme selection panel; the chosen scheme, period and
                // picked texts stay set.
                checkScoreRel.setVisibility(View.GONE);
            }
        });
        //选择方案
        schemeDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SelectSchemeActivity.class);
                // Request code 1 is the value onActivityResult checks before reading the scheme
                // extras.
                startActivityForResult(intent, 1);

            }
        });
        //选择年
        checkScoreYear01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year picker; the chosen year is written into the year TextView as four digits by
                // getTime.
                showTimePicker(year);
            }
        });
        //选择月
        checkScoreMonth01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickers(month);


            }
        });
        //选择周
        checkScoreWeek01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before refilling so that repeated taps do not add duplicate entries to
                // the picker.
                weekItem.clear();
                weekItem.add("第一周");
                weekItem.add("第二周");
                weekItem.add("第三周");
                weekItem.add("第四周");
                weekItem.add("第五周");
                // A new picker is built on each tap, so it always binds to the freshly filled
                // weekItem.
                pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        week.setText(weekItem.get(options1));
                        // Picker positions start at 0, so the third entry (position 2) gives week
                        // 3.
                        weekss = options1 + 1;

                    }
                })
                        .setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(20)//滚轮文字大小
                        .setCyclic(false, false, false)//循环与否
                        .build();

                pvOptions.setPicker(weekItem);

                pvOptions.show();

            }
        });
        //发布方案
        checkScoreBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fanganId == "") {
                    ToastUtils.showLong(mActivity, "请先选择考核方案");
                    return;
                }
                // Each branch checks only the fields its period code shows, in year, month, week
                // order, and stops at the first empty one with a toast.
                if ((periods == 4)) {
                    if (year.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择年份");
                        return;
                    }
                    if (!year.getText().toString().equals("")) {
                        // Integer.valueOf parses the four-digit text written by getTime, and
                        // months and weeks go out as 0.
                        years = Integer.valueOf(year.getText().toString());
                        months = 0;
                        weeks = 0;
                    }
                }
                if (periods == 2) {
                    if (year.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择年份");
                        return;
                    }
                    if (month.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择月份");
                        return;
                    }
                    if (!month.getText().toString().equals("") && !year.getText().toString().equals("")) {
                        years = Integer.valueOf(year.getText().toString());
                        months = Integer.valueOf(month.getText().toString());
                        weeks = 0;

                    }
                }
                if (periods == 1) {
                    if (year.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择年份");
                        return;
                    }
                    if (month.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择月份");
                        return;
                    }
                    if (week.getText().toString().equals("")) {
                        ToastUtils.showLong(mActivity, "请选择周");
                        return;
                    }
                    // The week text was checked above and weekss already holds its number from the
                    // picker, so only the year and month need parsing.
                    if (!month.getText().toString().equals("") && !year.getText().toString().equals("")) {
                        years = Integer.valueOf(year.getText().toString());
                        months = Integer.valueOf(month.getText().toString());
                        weeks = weekss;
                    }

                }

                // periods is sent as text, e.g. 2 becomes "2".
                String periods = String.valueOf(FenFaSchemeFragment.this.periods);
                SharedPreferences userInfo = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                personnel = userInfo.getString("createBy", "");
                // The dialog can't be closed by touching outside. It is dismissed in onSuccess and
                // onError, before the activity finishes or when status is false. It is shown before
                // the request starts, because an offline request fails inside startCheck.
                dialog = new ZLoadingDialog(mActivity);
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                        .setLoadingColor(Color.BLACK)//颜色
                        .setHintText("发布中...")
                        .setHintTextSize(18) // 设置字体大小 dp
                        .setCanceledOnTouchOutside(false)
                        .show();
                // When the period code matched no branch, the values passed here are those left
                // from an earlier publish, which are 0 at first.
                fenFaSchemePrestenter.startCheck(years, months, weeks, fanganId, periods, personnel, fanganName);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Any other result code, such as RESULT_CANCELED from backing out of
            // SelectSchemeActivity, leaves the current scheme unchanged.
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                fanganId = data.getStringExtra("fanganId");
                // A missing 'period' extra yields 0, which matches none of the branches below, so
                // the month and week rows keep their last visibility.
                periods = data.getIntExtra("period", 0);
                fanganName = data.getStringExtra("fanganName");
                designate.setText(fanganName);
                // Visibility follows the same codes the publish step checks: 4 hides both rows, 2
                // shows only the month row, and 1 shows both.
                if (periods == 4) {
                    linMonth.setVisibility(View.GONE);
                    linWeek.setVisibility(View.GONE);
                }
                if (periods == 2) {
                    linMonth.setVisibility(View.VISIBLE);
                    linWeek.setVisibility(View.GONE);

                }
                if (periods == 1) {
                    linMonth.setVisibility(View.VISIBLE);
                    linWeek.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onSuccess(StartCheckBean startCheckBean) {
        // A false status keeps the screen open so the user can change the choice and publish
        // again; a true status closes the host activity.
        if (startCheckBean.isStatus()) {
            ToastUtils.showLong(mActivity, startCheckBean.getMsg());
            dialog.dismiss();
            getActivity().finish();
        } else {
            dialog.dismiss();
            ToastUtils.showLong(mActivity, startCheckBean.getMsg());
        }
        // Posted for both statuses, after the finish is requested, so subscribers refresh whether
        // or not publishing succeeded.
        EventBus.getDefault().post(new RefreshHomeFragmentMessage());
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showLong(mActivity, errorMsg);
        // Unlike a false status in onSuccess, an error closes the host activity.
        dialog.dismiss();
        getActivity().finish();
    }

    /**
     * 年份选择
     */
    private void showTimePicker(final TextView tv) {
        // setType below shows only the first of the six picker columns, which are year, month,
        // day, hour, minute and second.
        TimePickerView pvCustomTime1 = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(getTime(date));
            }
        })

                .setType(new boolean[]{true, false, false, false, false, false})
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(26)
                .build();
        // The picker opens on the current date.
        pvCustomTime1.setDate(Calendar.getInstance());
        pvCustomTime1.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Four-digit year text, which the publish step parses back with Integer.valueOf.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * 月份选择
     */
    private void showTimePickers(final TextView tv) {
        // Only the month column is shown, so the picked date differs from now only in its month.
        TimePickerView pvCustomTime1 = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(getTimes(date));
            }
        })

                .setType(new boolean[]{false, true, false, false, false, false})
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(26)

                .build();
        pvCustomTime1.setDate(Calendar.getInstance());
        pvCustomTime1.show();
    }

    private String getTimes(Date date) {//可根据需要自行截取数据显示
        // Pattern M gives the month number without a leading zero, for example 3 for March, which
        // Integer.valueOf parses into months.
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }

    /**
     * 月份选择（与 showTimePickers 相同）
     */
    private void showTimePickerw(final TextView tv) {
        TimePickerView pvCustomTime1 = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the month text from getTimew into the TextView passed in.
                tv.setText(getTimew(date));
            }
        })

                .setType(new boolean[]{false, true, false, false, false, false})
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setContentTextSize(26)
                .build();
        pvCustomTime1.setDate(Calendar.getInstance());
        pvCustomTime1.show();
    }

    private String getTimew(Date date) {//可根据需要自行截取数据显示
        // Same M pattern as getTimes, so its text parses the same way.
        SimpleDateFormat format = new SimpleDateFormat("M");
        return format.format(date);
    }

    /**
     * 发布方案并显示加载对话框
     */
    public void releaseScheme() {
        // Runs the same checks and request as the publish button's click handler, so the two must
        // be changed together.
        if (fanganId == "") {
            ToastUtils.showLong(mActivity, "请先选择考核方案");
            return;
        }
        if ((periods == 4)) {
            if (year.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择年份");
                return;
            }
            if (!year.getText().toString().equals("")) {
                years = Integer.valueOf(year.getText().toString());
                months = 0;
                weeks = 0;
            }
        }
        if (periods == 2) {
            if (year.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择年份");
                return;
            }
            if (month.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择月份");
                return;
            }
            if (!month.getText().toString().equals("") && !year.getText().toString().equals("")) {
                years = Integer.valueOf(year.getText().toString());
                months = Integer.valueOf(month.getText().toString());
                weeks = 0;

            }
        }
        if (periods == 1) {
            if (year.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择年份");
                return;
            }
            if (month.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择月份");
                return;
            }
            if (week.getText().toString().equals("")) {
                ToastUtils.showLong(mActivity, "请选择周");
                return;
            }
            if (!month.getText().toString().equals("") && !year.getText().toString().equals("")) {
                years = Integer.valueOf(year.getText().toString());
                months = Integer.valueOf(month.getText().toString());
                weeks = weekss;
            }

        }

        // This local string shadows the int field; this.periods is the field.
        String periods = String.valueOf(this.periods);
        SharedPreferences userInfo = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = userInfo.getString("createBy", "");
        // Same loading dialog as the button path; the presenter callbacks close it.
        dialog = new ZLoadingDialog(mActivity);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("发布中...")
                .setHintTextSize(18) // 设置字体大小 dp
                .setCanceledOnTouchOutside(false)
                .show();
        // The result returns through onSuccess or onError, as with the button.
        fenFaSchemePrestenter.startCheck(years, months, weeks, fanganId, periods, personnel, fanganName);
    }

}
