/*
 * Edits one attendance setting on an Android screen: work start and end, an optional noon break,
 * working weekdays, automatic rest on holidays, a buffer of 1 to 120 minutes and lists of special
 * dates. init loads the setting from the intent extra, or creates an empty one, fills the views
 * and the millisecond fields, then calls setParamBean. setParamBean copies everything into the
 * request bean, which every later handler updates in place. Time pickers check each chosen time
 * against the other stored times before accepting it, and the weekday and special-date screens
 * report back through onActivityResult. Saving rebuilds the special-date list from must and
 * unnecessary and sends the bean through the presenter, whose callbacks close the progress dialog.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.AttendanceTimeSettingParamBean;
import com.mivator.performance.model.entity.attendance.RefreshAttendanceManagementMessageBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceSettingBean;
import com.mivator.performance.presenter.attendance.AttendanceTimeSettingPresenter;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.AttendanceTimeSettingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: it shows the progress dialog before the request and gets the
 * outcome in onAttendanceTimeSettingSuccess or onError.
 */
public class AttendanceTimeActivity extends BaseActivity implements AttendanceTimeSettingView {

    @BindView(R.id.attendance_time_back)
    ImageView attendanceTimeBack;
    @BindView(R.id.attendance_time_go_work)
    TextView attendanceTimeGoWork;
    @BindView(R.id.attendance_time_go_work_rl)
    RelativeLayout attendanceTimeGoWorkRl;
    @BindView(R.id.attendance_time_off_work)
    TextView attendanceTimeOffWork;
    @BindView(R.id.attendance_time_off_work_rl)
    RelativeLayout attendanceTimeOffWorkRl;
    @BindView(R.id.attendance_time_total_work_time)
    TextView attendanceTimeTotalWorkTime;
    @BindView(R.id.attendance_time_noon_break_switch)
    Switch attendanceTimeNoonBreakSwitch;
    @BindView(R.id.attendance_time_noon_break_start_time)
    TextView attendanceTimeNoonBreakStartTime;
    @BindView(R.id.attendance_time_noon_break_start_time_rl)
    RelativeLayout attendanceTimeNoonBreakStartTimeRl;
    @BindView(R.id.attendance_time_noon_break_end_time)
    TextView attendanceTimeNoonBreakEndTime;
    @BindView(R.id.attendance_time_noon_break_end_time_rl)
    RelativeLayout attendanceTimeNoonBreakEndTimeRl;
    @BindView(R.id.attendance_time_holiday_switch)
    Switch attendanceTimeHolidaySwitch;
    @BindView(R.id.attendance_time_holiday_rl)
    RelativeLayout attendanceTimeHolidayRl;
    @BindView(R.id.attendance_time_attendance_date)
    TextView attendanceTimeAttendanceDate;
    @BindView(R.id.attendance_time_attendance_date_rl)
    RelativeLayout attendanceTimeAttendanceDateRl;
    @BindView(R.id.attendance_time_absenteeism)
    TextView attendanceTimeAbsenteeism;
    @BindView(R.id.attendance_time_absenteeism_rl)
    RelativeLayout attendanceTimeAbsenteeismRl;
    @BindView(R.id.attendance_time_noon_break_rl)
    RelativeLayout attendanceTimeNoonBreakRl;
    @BindView(R.id.attendance_time_special_date)
    TextView attendanceTimeSpecialDate;
    @BindView(R.id.attendance_time_special_date_rl)
    RelativeLayout attendanceTimeSpecialDateRl;
    @BindView(R.id.attendance_time_set_date_des)
    TextView attendanceTimeSetDateDes;
    @BindView(R.id.attendance_time_save_btn)
    Button attendanceTimeSaveBtn;

    /**
     * Setting as received from the intent. Weekday and special-date edits are written back into
     * it, so reopening those screens shows the current choices.
     */
    private AttendanceSettingBean attendanceSettingBean;//已有设置
    /**
     * Created in init and stopped in onDestroy.
     */
    private AttendanceTimeSettingPresenter attendanceTimeSettingPresenter;
    /**
     * id, departmentId and createBy are read from the "userInfo" preferences in init and copied
     * into the request as user, organization and creator; a missing key gives an empty string.
     */
    private String id;
    private String departmentId;
    private String createBy;
    /**
     * Holds the labels "1分钟" to "120分钟", so index i stands for i + 1 minutes.
     */
    private ArrayList<String> minutes;//分钟选项
    /**
     * Request body sent on save. setParamBean creates it, then each handler changes it in place,
     * so it must exist before any listener fires.
     */
    private AttendanceTimeSettingParamBean attendanceTimeSettingParamBean;//参数
    /**
     * Uses the HH:mm pattern. Formatting a time and parsing it back drops the date, so every time
     * becomes a millisecond value on the same reference day and values can be compared directly.
     */
    private SimpleDateFormat timeFormat;
    /**
     * 上班时间
     */
    private long begin = 0;
    /**
     * 下班时间
     */
    private long end = 0;
    /**
     * 休息开始时间
     */
    private long breakBegin = 0;
    /**
     * 休息结束时间
     */
    private long breakEnd = 0;

    /**
     * Zero-based index of the chosen buffer in minutes, used to preselect the picker; init sets it
     * to the stored buffer minus one.
     */
    private int option = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_time);
        // Binding must come before init, which writes into the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Left empty because all loading happens in init, called from onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * Registers the click and switch listeners. Each time handler updates the visible text, the
     * millisecond field and the request bean together, then refreshes the total work time.
     */
    @Override
    protected void initEvents() {
        attendanceTimeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        attendanceTimeSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the noon break on, both break times must be filled before saving; otherwise
                // no dialog is shown and no request is sent.
                if(attendanceTimeNoonBreakSwitch.isChecked() && (TextUtils.isEmpty(attendanceTimeNoonBreakEndTime.getText().toString().trim()) || TextUtils.isEmpty(
                        attendanceTimeNoonBreakStartTime.getText().toString().trim()))){
                    ToastUtils.showShort(getApplicationContext(), "请设置午休时间");
                    return;
                }

                // The dialog stays up until onAttendanceTimeSettingSuccess or onError closes it.
                AttendanceTimeActivity.this.showDialog();
                //设置特殊日期
                ArrayList<AttendanceTimeSettingParamBean.DateDataBean> list = new ArrayList<>();
                // Must entries go in first with type 1, then unnecessary entries with type 0,
                // matching how setParamBean split the loaded dates.
                for (int i = 0; i < must.size(); i++) {
                    AttendanceTimeSettingParamBean.DateDataBean dateDataBean = new AttendanceTimeSettingParamBean.DateDataBean();
                    dateDataBean.setAssdAttendanceType(1);
                    dateDataBean.setAssdSpecialDate(must.get(i));
                    list.add(dateDataBean);
                }
                for (int i = 0; i < unnecessary.size(); i++) {
                    AttendanceTimeSettingParamBean.DateDataBean dateDataBean = new AttendanceTimeSettingParamBean.DateDataBean();
                    dateDataBean.setAssdAttendanceType(0);
                    dateDataBean.setAssdSpecialDate(unnecessary.get(i));
                    list.add(dateDataBean);
                }
                // Replaces the dates list prepared in setParamBean. The other request fields were
                // already kept current by the handlers.
                attendanceTimeSettingParamBean.setDates(list);
                attendanceTimeSettingPresenter.updateAttendanceSetting(attendanceTimeSettingParamBean);
            }
        });
        attendanceTimeGoWorkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                // Preselects the picker with the stored start time; only hour and minute are
                // shown.
                calendar.setTime(new Date(begin));
                TimePickerView pvTime = new TimePickerBuilder(AttendanceTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String result = timeFormat.format(date);
                        try {
                            // The round trip through HH:mm strips the picked date, so l is
                            // comparable with end and the break fields. Example: picking 08:30 on
                            // any day gives the same l as parsing the stored "08:30".
                            long l = timeFormat.parse(result).getTime();
                            // The start must be strictly before end. breakBegin blocks the pick
                            // only when both break texts are filled. Example: a start of 12:30
                            // with a 12:00 break start is rejected, but it is accepted when no
                            // break times are set.
                            if (end - l > 0) {
                                if(l - breakBegin >= 0){
                                    if(!"".equals(attendanceTimeNoonBreakStartTime.getText().toString() ) && !"".equals(attendanceTimeNoonBreakEndTime.getText().toString())){
                                        ToastUtils.showShort(getApplicationContext(),"上班时间必须早于午休开始时间");
                                        return;
                                    }else{
                                        begin = l;
                                    }
                                }else{
                                    begin = l;
                                }
                            }else{
                                ToastUtils.showShort(getApplicationContext(),"上班时间必须早于下班时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The text and the request get the same HH:mm string that was just
                        // validated, and the total is recomputed from the texts.
                        String newResult = timeFormat.format(date);
                        attendanceTimeGoWork.setText(newResult);
                        attendanceTimeSettingParamBean.setAsBeginTime(newResult);
                        attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();//年月日时分秒 的显示与否，不设置则默认全部显示
                pvTime.setDate(calendar);
                pvTime.show();

            }
        });
        attendanceTimeOffWorkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // Preselects the picker with the stored end time.
                calendar.setTime(new Date(end));
                TimePickerView pvTime = new TimePickerBuilder(AttendanceTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String result = timeFormat.format(date);
                        try {
                            long l = timeFormat.parse(result).getTime();
                            // The end must be strictly after begin and, when both break texts are
                            // filled, strictly after breakEnd. Example: with a 12:00–13:00 break,
                            // an end of 13:00 is rejected and 13:01 is accepted.
                            if(begin - l < 0){
                                if(l - breakEnd <= 0){
                                    if(!"".equals(attendanceTimeNoonBreakStartTime.getText().toString()) && !"".equals(attendanceTimeNoonBreakEndTime.getText().toString())){
                                        ToastUtils.showShort(getApplicationContext(),"下班时间必须晚于午休结束时间");
                                        return;
                                    }else{
                                        end = l;
                                    }
                                }else{
                                    end = l;
                                }

                            }else{
                                ToastUtils.showShort(getApplicationContext(),"下班时间必须晚于上班时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        String newResult = timeFormat.format(date);
                        attendanceTimeOffWork.setText(newResult);
                        attendanceTimeSettingParamBean.setAsEndTime(newResult);
                        attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();//年月日时分秒 的显示与否，不设置则默认全部显示
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
        // Turning the break on only sets the flag, and the times come later from the pickers.
        // Turning it off clears both texts and both request times, which also lifts the break
        // checks in the start and end pickers, because those checks test the texts.
        attendanceTimeNoonBreakSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    attendanceTimeSettingParamBean.setAsIsNoonBreak(1);
                    // Right after switching on, the break texts are usually empty, so calcWorkTime
                    // cannot parse them and the total shows no value until both times are picked.
                    attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                } else {
                    attendanceTimeSettingParamBean.setAsIsNoonBreak(0);
                    attendanceTimeNoonBreakStartTime.setText("");
                    attendanceTimeSettingParamBean.setAsBreakBeginTime("");
                    attendanceTimeNoonBreakEndTime.setText("");
                    attendanceTimeSettingParamBean.setAsBreakEndTime("");
                    attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                }
            }
        });
        attendanceTimeNoonBreakStartTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Break times can be edited only while the switch is on.
                if(!attendanceTimeNoonBreakSwitch.isChecked()){
                    ToastUtils.showShort(getApplicationContext(),"请先开启午休时间");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(breakBegin));
                TimePickerView pvTime = new TimePickerBuilder(AttendanceTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String result = timeFormat.format(date);
                        try {
                            long l = timeFormat.parse(result).getTime();
                            // While no break end exists yet, any start is accepted. The bounds
                            // against begin and breakEnd are checked only once the end text is
                            // filled.
                            if(TextUtils.isEmpty(attendanceTimeNoonBreakEndTime.getText().toString().toString())){
                                breakBegin = l;
                            }else{
                                // The start must be strictly after begin and strictly before
                                // breakEnd. Example: with begin 09:00 and breakEnd 13:00, both
                                // 09:00 and 13:00 are refused.
                                if(l - begin > 0){
                                    if(breakEnd - l > 0){
                                        breakBegin = l;
                                    }else{
                                        ToastUtils.showShort(getApplicationContext(),"午休开始时间必须早于结束时间");
                                        return;
                                    }
                                }else{
                                    ToastUtils.showShort(getApplicationContext(),"午休开始时间必须晚于上班时间");
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        String newResult = timeFormat.format(date);
                        attendanceTimeNoonBreakStartTime.setText(newResult);
                        attendanceTimeSettingParamBean.setAsBreakBeginTime(newResult);
                        attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();//年月日时分秒 的显示与否，不设置则默认全部显示
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
        attendanceTimeNoonBreakEndTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!attendanceTimeNoonBreakSwitch.isChecked()){
                    ToastUtils.showShort(getApplicationContext(),"请先开启午休时间");
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(breakEnd));
                TimePickerView pvTime = new TimePickerBuilder(AttendanceTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String result = timeFormat.format(date);
                        try {
                            long l = timeFormat.parse(result).getTime();
                            // The start has to be picked first, so breakBegin holds a real value
                            // by the time it is compared here.
                            if(TextUtils.isEmpty(attendanceTimeNoonBreakStartTime.getText().toString().trim())){
                                ToastUtils.showShort(getApplicationContext(),"请先选择开始时间");
                                return;
                            }else{
                                // The end must be strictly before the work end and strictly after
                                // breakBegin. Example: with a break start of 12:00 and a work end
                                // of 18:00, 12:00 and 18:00 are refused and 13:00 is stored.
                                if(end - l > 0){
                                    if(breakBegin - l >= 0){
                                        ToastUtils.showShort(getApplicationContext(),"午休结束时间必须晚于开始时间");
                                        return;
                                    }else{
                                        breakEnd = l;
                                    }
                                }else{
                                    ToastUtils.showShort(getApplicationContext(),"午休结束时间必须早于下班时间");
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        String newResult = timeFormat.format(date);
                        attendanceTimeNoonBreakEndTime.setText(newResult);
                        attendanceTimeSettingParamBean.setAsBreakEndTime(newResult);
                        attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();//年月日时分秒 的显示与否，不设置则默认全部显示
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
        // The holiday auto-rest flag becomes 1 when on and 0 when off. Only the request bean
        // changes, not the setting bean.
        attendanceTimeHolidaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    attendanceTimeSettingParamBean.setAsAutoRest(1);

                } else {
                    attendanceTimeSettingParamBean.setAsAutoRest(0);
                }
            }
        });
        attendanceTimeAttendanceDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceTimeActivity.this,AttendanceWeekActivity.class);
                // Passes the week held in the setting bean, which onActivityResult keeps current,
                // so the weekday screen opens on the latest choice. Request code 3 routes its
                // reply.
                intent.putExtra("week",attendanceSettingBean.getData().getWeek());
                startActivityForResult(intent,3);
            }
        });
        attendanceTimeAbsenteeismRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // options1 is zero-based, so the stored buffer is index + 1. Example: index 14
                // saves "15" and shows 15分钟.
                OptionsPickerView<String> absenteeismUnitPV = new OptionsPickerBuilder(AttendanceTimeActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {//返回的分别是三个级别的选中位置
                        attendanceTimeSettingParamBean.setAsBufferTime(String.valueOf(options1 + 1));
                        attendanceTimeAbsenteeism.setText((options1 + 1) + "分钟");
                        // Remembered so the next opening preselects the same row.
                        option = options1;
                    }
                })
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();
                // A single-level picker over the 120 minute labels.
                absenteeismUnitPV.setPicker(minutes);
                absenteeismUnitPV.setSelectOptions(option);
                absenteeismUnitPV.show();
            }
        });
        attendanceTimeSpecialDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceTimeActivity.this,SpecialDateActivity.class);
                // The whole setting bean goes along, including the dates list that
                // onActivityResult rebuilds. Its reply comes back under request code 4.
                intent.putExtra("attendanceSettingBean",attendanceSettingBean);
                startActivityForResult(intent,4);
            }
        });
    }

    /**
     * Only delegates to the superclass, so behaviour is unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Builds the request from the loaded setting. It must run after init sets the holiday switch,
     * because the auto-rest flag is read from that switch. It must also run after must and
     * unnecessary exist, because the loaded special dates are sorted into them here.
     */
    private void setParamBean() {
        attendanceTimeSettingParamBean = new AttendanceTimeSettingParamBean();
        //设置请求参数
        attendanceTimeSettingParamBean.setCreateBy(createBy);
        attendanceTimeSettingParamBean.setAsMOrgId(departmentId);
        attendanceTimeSettingParamBean.setAsMUserId(id);
        attendanceTimeSettingParamBean.setUpdateDates(true);
        attendanceTimeSettingParamBean.setId(String.valueOf(attendanceSettingBean.getData().getId()));
        //开始时间
        attendanceTimeSettingParamBean.setAsBeginTime(attendanceSettingBean.getData().getAsBeginTime());
        //结束时间
        attendanceTimeSettingParamBean.setAsEndTime(attendanceSettingBean.getData().getAsEndTime());
        //午间休息
        int asIsNoonBreak = 0;
        // A missing or non-numeric break flag is logged and treated as 0.
        try {
            asIsNoonBreak = Integer.parseInt(attendanceSettingBean.getData().getAsIsNoonBreak());
        }catch (Exception e){
            LogUtils.e(TAG,e.getMessage());
        }

        attendanceTimeSettingParamBean.setAsIsNoonBreak(asIsNoonBreak);
        //休息开始
        attendanceTimeSettingParamBean.setAsBreakBeginTime(attendanceSettingBean.getData().getAsBreakBeginTime());
        //休息结束
        attendanceTimeSettingParamBean.setAsBreakEndTime(attendanceSettingBean.getData().getAsBreakEndTime());
        //休假
        attendanceTimeSettingParamBean.setAsAutoRest(attendanceTimeHolidaySwitch.isChecked() ? 1 : 0);
        //缺勤时间
        attendanceTimeSettingParamBean.setAsBufferTime(String.valueOf(attendanceSettingBean.getData().getAsBufferTime()));
        //设置周日期
        AttendanceTimeSettingParamBean.WeekDataBean weekDataBean = new AttendanceTimeSettingParamBean.WeekDataBean();
        // When a week is present, each day flag is parsed from its string form. A null week gives
        // an empty id and sets all seven days to 0.
        if(attendanceSettingBean != null && attendanceSettingBean.getData()!= null && attendanceSettingBean.getData().getWeek() != null){
            weekDataBean.setId(String.valueOf(attendanceSettingBean.getData().getWeek().getId()));
            weekDataBean.setAswMondayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswMondayWork()));
            weekDataBean.setAswTuesdayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswTuesdayWork()));
            weekDataBean.setAswWednesdayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswWednesdayWork()));
            weekDataBean.setAswThursdayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswThursdayWork()));
            weekDataBean.setAswFridayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswFridayWork()));
            weekDataBean.setAswSaturdayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswSaturdayWork()));
            weekDataBean.setAswSundayWork(Integer.parseInt(attendanceSettingBean.getData().getWeek().getAswSundayWork()));
            attendanceTimeSettingParamBean.setWeek(weekDataBean);
        }else{
            weekDataBean.setId("");
            weekDataBean.setAswMondayWork(0);
            weekDataBean.setAswTuesdayWork(0);
            weekDataBean.setAswWednesdayWork(0);
            weekDataBean.setAswThursdayWork(0);
            weekDataBean.setAswFridayWork(0);
            weekDataBean.setAswSaturdayWork(0);
            weekDataBean.setAswSundayWork(0);
            attendanceTimeSettingParamBean.setWeek(weekDataBean);
        }

        //日期
        ArrayList<AttendanceTimeSettingParamBean.DateDataBean> list = new ArrayList<>();
        // Each stored date goes into the request list and, by its type string, into must ("1") or
        // unnecessary ("0"); other types reach only the request list. On save the list is rebuilt
        // from must and unnecessary alone.
        if(attendanceSettingBean.getData()!= null && attendanceSettingBean.getData().getDates() != null){
            for (int i = 0; i < attendanceSettingBean.getData().getDates().size(); i++) {
                AttendanceTimeSettingParamBean.DateDataBean dateDataBean = new AttendanceTimeSettingParamBean.DateDataBean();
                dateDataBean.setAssdAttendanceType(Integer.parseInt(attendanceSettingBean.getData().getDates().get(i).getAssdAttendanceType()));
                dateDataBean.setAssdSpecialDate(attendanceSettingBean.getData().getDates().get(i).getAssdSpecialDate());
                list.add(dateDataBean);
                if("0".equals(attendanceSettingBean.getData().getDates().get(i).getAssdAttendanceType())){
                    unnecessary.add(attendanceSettingBean.getData().getDates().get(i).getAssdSpecialDate());
                }else if("1".equals(attendanceSettingBean.getData().getDates().get(i).getAssdAttendanceType())){
                    must.add(attendanceSettingBean.getData().getDates().get(i).getAssdSpecialDate());
                }
            }
        }
        attendanceTimeSettingParamBean.setDates(list);
    }

    /**
     * Handles replies from the two screens launched in initEvents. A result other than RESULT_OK
     * leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 3:{
                if(resultCode == RESULT_OK){
                    // Index 0 is Monday and index 6 is Sunday. Each flag is written as 1/0 to the
                    // request and as "1"/"0" to the setting bean, so the two stay in step.
                    boolean[] week = data.getBooleanArrayExtra("week");
                    attendanceTimeSettingParamBean.getWeek().setAswMondayWork(week[0] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswMondayWork(week[0] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswTuesdayWork(week[1] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswTuesdayWork(week[1] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswWednesdayWork(week[2] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswWednesdayWork(week[2] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswThursdayWork(week[3] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswThursdayWork(week[3] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswFridayWork(week[4] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswFridayWork(week[4] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswSaturdayWork(week[5] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswSaturdayWork(week[5] ? "1" : "0");
                    attendanceTimeSettingParamBean.getWeek().setAswSundayWork(week[6] ? 1 : 0);
                    attendanceSettingBean.getData().getWeek().setAswSundayWork(week[6] ? "1" : "0");
                    // Builds the label the same way init does: "每周" plus each working day followed
                    // by a separator. Example: Monday and Wednesday give "每周一、三、", which is
                    // trimmed to "每周一、三".
                    String str = "每周";
                    if(attendanceTimeSettingParamBean.getWeek().getAswMondayWork() ==1){
                        str = str + "一、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswTuesdayWork() ==1){
                        str = str + "二、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswWednesdayWork() ==1){
                        str = str + "三、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswThursdayWork() ==1){
                        str = str + "四、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswFridayWork() ==1){
                        str = str + "五、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswSaturdayWork() ==1){
                        str = str + "六、";
                    }
                    if(attendanceTimeSettingParamBean.getWeek().getAswSundayWork() ==1){
                        str = str + "日、";
                    }
                    //去掉末尾的顿号，未选任何一天时保持原样
                    if(str.length() > 2){
                        str = str.substring(0,str.length() - 1);
                    }
                    LogUtils.e(TAG,str);
                    attendanceTimeAttendanceDate.setText(str);
                }
                break;
            }
            case 4:{
                if(resultCode == RESULT_OK){
                    // The returned lists replace must and unnecessary, which the save handler
                    // sends.
                    must = data.getStringArrayListExtra("must");
                    unnecessary = data.getStringArrayListExtra("unnecessary");
                    // The setting bean's dates are rebuilt in the same order as on save, must
                    // first as "1" and then unnecessary as "0", so reopening the special-date
                    // screen shows the new choice.
                    List<AttendanceSettingBean.DataBean.DatesBean> list = attendanceSettingBean.getData().getDates();
                    if(list == null){
                        // A new setting has no date list yet; it gets one here.
                        list = new ArrayList<>();
                        attendanceSettingBean.getData().setDates(list);
                    }
                    list.clear();
                    //设置特殊日期参数
                    for (int i = 0; i < must.size(); i++) {
                        AttendanceSettingBean.DataBean.DatesBean datesBean = new AttendanceSettingBean.DataBean.DatesBean();
                        datesBean.setAssdAttendanceType("1");
                        datesBean.setAssdSpecialDate(must.get(i));
                        list.add(datesBean);
                    }
                    for (int i = 0; i < unnecessary.size(); i++) {
                        AttendanceSettingBean.DataBean.DatesBean datesBean = new AttendanceSettingBean.DataBean.DatesBean();
                        datesBean.setAssdAttendanceType("0");
                        datesBean.setAssdSpecialDate(unnecessary.get(i));
                        list.add(datesBean);
                    }
                }
                break;
            }
        }
    }

    /**
     * Special dates split by type: must is sent with type 1 and unnecessary with type 0.
     * setParamBean fills them from the loaded setting, and the special-date screen's reply
     * replaces them.
     */
    private ArrayList<String> must;
    private ArrayList<String> unnecessary;

    /**
     * Called once from onCreate after binding. The steps run in order: the lists and formatter
     * first, then the setting and its views, then setParamBean, which needs both the lists and the
     * switch states.
     */
    private void init() {
        attendanceTimeSettingPresenter = new AttendanceTimeSettingPresenter(this,this);
        must = new ArrayList<>();
        unnecessary = new ArrayList<>();

        minutes = new ArrayList<>();
        // Indexes 0 to 119 hold "1分钟" to "120分钟".
        for (int i = 0; i < 120; i++) {
            minutes.add((i + 1) + "分钟");
        }
        timeFormat = new SimpleDateFormat("HH:mm");

        // Missing keys give empty strings, which go into the request as they are.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = sharedPreferences.getString("id","");
        departmentId = sharedPreferences.getString("departMentId","");
        createBy = sharedPreferences.getString("createBy","");
        attendanceSettingBean = getIntent().getParcelableExtra("attendanceSettingBean");
        // When no setting was passed, an empty setting with an empty week is created, so the later
        // getData() and getWeek() calls have objects to work on.
        if(attendanceSettingBean == null){
            attendanceSettingBean = new AttendanceSettingBean();
            AttendanceSettingBean.DataBean data = new AttendanceSettingBean.DataBean();
            data.setWeek(new AttendanceSettingBean.DataBean.WeekBean());
            attendanceSettingBean.setData(data);
        }

        //上班时间
        attendanceTimeGoWork.setText(attendanceSettingBean.getData().getAsBeginTime());

        //下班时间
        attendanceTimeOffWork.setText(attendanceSettingBean.getData().getAsEndTime());
        // If either time is missing or malformed, the error is logged and the field keeps 0. If
        // the start fails to parse, the end is not parsed either, since both share one try.
        try {
            begin = timeFormat.parse(attendanceSettingBean.getData().getAsBeginTime()).getTime();
            end = timeFormat.parse(attendanceSettingBean.getData().getAsEndTime()).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
        }


        //午间休息
        if("0".equals(attendanceSettingBean.getData().getAsIsNoonBreak()) || TextUtils.isEmpty(attendanceSettingBean.getData().getAsIsNoonBreak()) ){
            // A flag of "0" or an empty flag means no break: the switch is turned off and the
            // texts are cleared. Any other value turns the switch on.
            attendanceTimeNoonBreakSwitch.setChecked(false);
            attendanceTimeNoonBreakStartTime.setText("");
            attendanceTimeNoonBreakEndTime.setText("");
        }else{
            attendanceTimeNoonBreakSwitch.setChecked(true);
            attendanceTimeNoonBreakStartTime.setText(attendanceSettingBean.getData().getAsBreakBeginTime());
            attendanceTimeNoonBreakEndTime.setText(attendanceSettingBean.getData().getAsBreakEndTime());
            // The break millisecond fields are parsed only when both times exist; otherwise both
            // are set to 0.
            if(TextUtils.isEmpty(attendanceSettingBean.getData().getAsBreakBeginTime())||  TextUtils.isEmpty(attendanceSettingBean.getData().getAsBreakEndTime())){
                breakBegin = 0;
                breakEnd = 0;
            }else {
                try {
                    breakBegin = timeFormat.parse(attendanceSettingBean.getData().getAsBreakBeginTime()).getTime();
                    breakEnd = timeFormat.parse(attendanceSettingBean.getData().getAsBreakEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, e.getMessage());
                }
            }

        }

        //考勤日期
        String date = "每周";
        if(attendanceSettingBean.getData().getWeek() == null || attendanceSettingBean.getData() == null){
            //无日期
        }else if(attendanceSettingBean!= null && attendanceSettingBean.getData().getWeek() != null) {

            // For an existing week, each day whose flag is "1" adds its character and a separator,
            // from Monday to Sunday.
            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswMondayWork())) {
                date = date + "一、";
            }
            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswTuesdayWork())) {
                date = date + "二、";
            }

            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswWednesdayWork())) {
                date = date + "三、";
            }

            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswThursdayWork())) {
                date = date + "四、";
            }

            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswFridayWork())) {
                date = date + "五、";
            }

            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswSaturdayWork())) {
                date = date + "六、";
            }

            if ("1".equals(attendanceSettingBean.getData().getWeek().getAswSundayWork())) {
                date = date + "日、";
            }
        }else{
            date = "每周";
        }

        // Drops the trailing separator. With no day selected, the text stays "每周", whose length is
        // 2.
        if(date.length()>2){
            date = date.substring(0,date.length() - 1);
        }

        attendanceTimeAttendanceDate.setText(date);

        //1.节假日自动休息；0.不自动休息
        if("0".equals(attendanceSettingBean.getData().getAsAutoRest())){
            // Only "0" turns auto-rest off; any other value, including a missing one, leaves the
            // switch on.
            attendanceTimeHolidaySwitch.setChecked(false);
        }else{
            attendanceTimeHolidaySwitch.setChecked(true);
        }

        //初始化设置 参数对象
        setParamBean();

        //缺勤时间
        attendanceTimeAbsenteeism.setText(attendanceSettingBean.getData().getAsBufferTime() + "分钟");
        // Buffer minutes map to the picker index by subtracting one. Example: a 10 minute buffer
        // preselects index 9.
        option = attendanceSettingBean.getData().getAsBufferTime() - 1;

        //合计工作时长:
        attendanceTimeTotalWorkTime.setText("合计工作时长：" + calcWorkTime());

    }

    /**
     * Recomputes the total from the displayed texts rather than from the millisecond fields, so it
     * matches what is shown. Example: 09:00–18:00 with a 12:00–13:30 break gives 32,400,000 −
     * 5,400,000 = 27,000,000 ms, which is 450 minutes and shows as "7小时30分钟". If a needed text
     * cannot be parsed, such as an empty break time, the method returns an empty string.
     */
    private String calcWorkTime() {
        StringBuilder stringBuilder = new StringBuilder("");
        try {
            long begin = timeFormat.parse(attendanceTimeGoWork.getText().toString().trim()).getTime();
            long end = timeFormat.parse(attendanceTimeOffWork.getText().toString().trim()).getTime();
            long interval = end - begin;
            // The break is subtracted only while the switch is on; with the switch off, the total
            // is the plain start-to-end span.
            if(attendanceTimeNoonBreakSwitch.isChecked()){
                long startNoonBreak = timeFormat.parse(attendanceTimeNoonBreakStartTime.getText().toString().trim()).getTime();
                long endNoonBreak = timeFormat.parse(attendanceTimeNoonBreakEndTime.getText().toString().trim()).getTime();
                long noonBreak = endNoonBreak - startNoonBreak;
                interval = interval - noonBreak;
            }
            long time = interval;
            // Converts milliseconds to whole minutes, then splits them into hours and leftover
            // minutes.
            time = time / 1000 / 60;
            long hour = time / 60;
            time = time % 60;

            stringBuilder = stringBuilder.append(hour);
            stringBuilder = stringBuilder.append("小时");
            stringBuilder = stringBuilder.append(time);
            stringBuilder = stringBuilder.append("分钟");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Empty: the paging callbacks have nothing to do on this screen.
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

    /**
     * 考勤时间保存网络请求回调
     */
    @Override
    public void onAttendanceTimeSettingSuccess(UpdateAttendanceSettingBean updateAttendanceSettingBean) {
        // Only the code "000000" counts as success: the dialog closes, a refresh event is posted
        // on the default EventBus and the screen finishes. Any other code keeps the screen open
        // and shows the response's message.
        if ("000000".equals(updateAttendanceSettingBean.getCode())) {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), "设置成功");
            RefreshAttendanceManagementMessageBean refreshAttendanceManagementMessageBean = new RefreshAttendanceManagementMessageBean();
            EventBus.getDefault().post(refreshAttendanceManagementMessageBean);
            finish();
        } else {
            closeDialog();
            ToastUtils.showShort(getApplicationContext(), updateAttendanceSettingBean.getMessage());
        }
    }

    /**
     * Request failure: closes the dialog opened on save and shows the message, leaving the screen
     * open so the user can try again.
     */
    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    @Override
    protected void onDestroy() {
        attendanceTimeSettingPresenter.onStop();
        super.onDestroy();
    }
}
