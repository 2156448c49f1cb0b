/*
 * Drives an attendance management screen with two panels: a statistics panel that lists report
 * rows for a chosen day, month or custom date range, and a settings panel that sums up working
 * time, check-in scope and the chosen people. Each range change rewrites the shared beginTime and
 * endTime strings and then asks the presenter for a report, and onFindUserReportSuccess refills
 * the list. The presenter gets this activity as its view, and the on...Success and onError
 * callbacks keep the reply beans, which later gate and feed the editor screens opened from the
 * settings rows. An EventBus message reloads the three settings queries; the activity joins the
 * bus in onCreate and leaves it in onDestroy.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;
import com.mivator.performance.model.entity.attendance.RefreshAttendanceManagementMessageBean;
import com.mivator.performance.presenter.attendance.AttendanceManagementPresenter;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.TabLayoutUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.AttendanceStatisticsAdapter;
import com.mivator.performance.view.attendance.view.AttendanceManagementView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤管理
 */
public class AttendanceManagementActivity extends BaseActivity implements AttendanceManagementView {


    @BindView(R.id.checkInBack)
    ImageView checkInBack;
    @BindView(R.id.checkInSetting)
    TextView checkInSetting;
    @BindView(R.id.checkInTabLayout)
    TabLayout checkInTabLayout;
    @BindView(R.id.checkInLeftArrow)
    ImageView checkInLeftArrow;
    @BindView(R.id.checkInRightArrow)
    ImageView checkInRightArrow;
    @BindView(R.id.checkInDate)
    TextView checkInDate;
    @BindView(R.id.checkInWeek)
    TextView checkInWeek;
    @BindView(R.id.checkInListView)
    ListView checkInListView;
    @BindView(R.id.checkInDayRl)
    RelativeLayout checkInDayRl;
    @BindView(R.id.checkInMonthDate)
    TextView checkInMonthDate;
    @BindView(R.id.checkInMonthRl)
    RelativeLayout checkInMonthRl;
    @BindView(R.id.checkInMonthLeftArrow)
    ImageView checkInMonthLeftArrow;
    @BindView(R.id.checkInRightMonthArrow)
    ImageView checkInRightMonthArrow;
    @BindView(R.id.checkInMoreFrom)
    TextView checkInMoreFrom;
    @BindView(R.id.checkInMoreTo)
    TextView checkInMoreTo;
    @BindView(R.id.checkInMoreLine)
    View checkInMoreLine;
    @BindView(R.id.checkInMoreSearch)
    TextView checkInMoreSearch;
    @BindView(R.id.checkInMoreDayOrMonthRl)
    RelativeLayout checkInMoreDayOrMonthRl;
    @BindView(R.id.checkInStatistics)
    TextView checkInStatistics;
    @BindView(R.id.checkInStatisticsPanelLl)
    LinearLayout checkInStatisticsPanelLl;
    @BindView(R.id.checkInPersonIcon)
    ImageView checkInPersonIcon;
    @BindView(R.id.checkInPersonText)
    TextView checkInPersonText;
    @BindView(R.id.checkInPersonLine)
    View checkInPersonLine;
    @BindView(R.id.checkInPersonDes)
    TextView checkInPersonDes;
    @BindView(R.id.checkInPerson)
    TextView checkInPerson;
    @BindView(R.id.checkInPersonChooseRl)
    RelativeLayout checkInPersonChooseRl;
    @BindView(R.id.checkInScopeIcon)
    ImageView checkInScopeIcon;
    @BindView(R.id.checkInScopeText)
    TextView checkInScopeText;
    @BindView(R.id.checkInScopeLine)
    View checkInScopeLine;
    @BindView(R.id.checkInScopeDes)
    TextView checkInScopeDes;
    @BindView(R.id.checkInScope)
    TextView checkInScope;
    @BindView(R.id.checkInDistance)
    TextView checkInDistance;
    @BindView(R.id.checkInScopeChooseRl)
    RelativeLayout checkInScopeChooseRl;
    @BindView(R.id.checkInTimeIcon)
    ImageView checkInTimeIcon;
    @BindView(R.id.checkInTimeText)
    TextView checkInTimeText;
    @BindView(R.id.checkInTimeLine)
    View checkInTimeLine;
    @BindView(R.id.checkInTimeDes)
    TextView checkInTimeDes;
    @BindView(R.id.checkInTime)
    TextView checkInTime;
    @BindView(R.id.checkInTimeChooseRl)
    RelativeLayout checkInTimeChooseRl;
    @BindView(R.id.checkInSettingPanelLl)
    LinearLayout checkInSettingPanelLl;

    /**
     * Last settings reply, kept even when its code is not success, and handed unchanged to the
     * working-time editor; it stays null until a reply arrives.
     */
    private AttendanceSettingBean attendanceSettingBean;

    /**
     * The tab listener finds the selected tab by comparing its text with these entries, so index 0
     * is the day view, 1 the month view and 2 the custom range.
     */
    private String[] tabTitles = new String[]{"日统计", "月统计", "更多"};

    /**
     * One date cursor shared by the day arrows, the month arrows and all three tabs, so a move in
     * one view carries over: after two right month clicks, the day tab shows the same day number
     * two months later.
     */
    private Calendar calendar;
    /**
     * Pattern for beginTime, endTime and the start-versus-end check; its fixed, zero-padded width
     * makes string order match date order.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Pattern for the day label and both custom-range labels; the range pickers parse these labels
     * back, so their text must stay in this pattern.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthFormat;
    /**
     * Created in init, with this activity as both context and view.
     */
    private AttendanceManagementPresenter attendanceManagementPresenter;
    /**
     * Inclusive query range sent with every report request and passed to the abnormal-attendance
     * screen; every assignment in this class rewrites both ends together.
     */
    private String beginTime;
    private String endTime;
    private String id;
    private String departmentId;
    private String createBy;
    /**
     * Records which tab produced the range: 6 for day, 7 for month, 8 for custom. The tab listener
     * sets it and a list tap passes it on; it starts at 6 to match the first day query.
     */
    private int type = 6;
    private FindUserReportBean findUserReportBean;
    /**
     * Set only by a successful scope reply; while it is null, the person and time rows open their
     * editors without the range check.
     */
    private QueryAttendanceScopeBean queryAttendanceScopeBean;
    private AttendanceStatisticsAdapter statisticsAdapter;
    /**
     * Backing list owned by this activity; it is cleared and refilled in place so that the adapter
     * built over it on the first reply keeps showing current rows.
     */
    private ArrayList<FindUserReportBean.DataBean> dataList;
    private QueryFindPeopleBean queryFindPeopleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_management);
        // Binding must come before init, which writes to the bound views and the tab layout.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the bus drops its reference to this activity
        // once it closes.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Adds the three tabs, reads the user keys, builds the date patterns and sets the cursor to
     * now, then requests today's report as a one-day range where begin equals end. The presenter
     * and createBy that the listeners and initData use are created here, so this must run before
     * them.
     */
    private void init() {
        for (int i = 0; i < tabTitles.length; i++) {
            checkInTabLayout.addTab(checkInTabLayout.newTab().setText(tabTitles[i]));
        }

        dataList = new ArrayList<>();

        // A missing key reads as an empty string; createBy is the value every presenter query is
        // sent with.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        departmentId = sharedPreferences.getString("departMentId", "");
        createBy = sharedPreferences.getString("createBy", "");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dayFormat = new SimpleDateFormat("yyyy.MM.dd");
        monthFormat = new SimpleDateFormat("yyyy.MM");
        calendar = Calendar.getInstance();
        String date = dateFormat.format(calendar.getTime());
        checkInDate.setText(dayFormat.format(calendar.getTime()));

        attendanceManagementPresenter = new AttendanceManagementPresenter(this, this);
        beginTime = date;
        endTime = date;
        attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
    }

    /**
     * Wires every click, item and tab listener. The arrows and tabs query as soon as the range
     * changes, while the custom-range pickers only store the range and wait for the search button.
     */
    @Override
    protected void initEvents() {
        checkInBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkInMoreSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is closed in onFindUserReportSuccess and in
                // onError.
                showDialog();
                attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
            }
        });

        checkInListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose value is zero or less open nothing. The row goes as a Parcelable
                // extra, so the cast needs the row type to implement it; the current range and tab
                // type go with it.
                if (dataList.get(position).getValue() > 0) {
                    Intent intent = new Intent(AttendanceManagementActivity.this, UnusualAttendanceActivity.class);
                    intent.putExtra("beginTime", beginTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("unusualType", (Parcelable) dataList.get(position));
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });

        checkInMoreTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the first day of the cursor's month, not on the date the
                // label shows; cloning leaves the shared cursor untouched.
                Calendar monthFirst = (Calendar) calendar.clone();
                monthFirst.set(Calendar.DAY_OF_MONTH, 1);//将第一天，设置为当月第一天
                final TimePickerView pvTime = new TimePickerBuilder(AttendanceManagementActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Date checkInMoreFromDate = null;
                        try {
                            // The start comes back from the start label, so both ends are rebuilt
                            // from what the two labels show.
                            checkInMoreFromDate = dayFormat.parse(checkInMoreFrom.getText().toString().trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Millisecond gap from start to the picked end. Below zero, the pick is
                        // refused and the label and range stay as they were; zero or more is
                        // accepted. No query is sent here, since the search button does that.
                        long pickTime = date.getTime() - checkInMoreFromDate.getTime();
                        if (pickTime < 0) {
                            ToastUtils.showShort(getApplicationContext(), "选择结束时间必须大于开始时间");
                        } else {
                            checkInMoreTo.setText(dayFormat.format(date));
                            beginTime = dateFormat.format(checkInMoreFromDate);
                            endTime = dateFormat.format(date);
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();
                pvTime.setDate(monthFirst);
                pvTime.show();
            }
        });
        checkInMoreFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar monthFirst = (Calendar) calendar.clone();
                monthFirst.set(Calendar.DAY_OF_MONTH, 1);//将第一天，设置为当月第一天
                final TimePickerView pvTime = new TimePickerBuilder(AttendanceManagementActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Date checkInMoreToDate = null;
                        try {
                            // Mirror of the end picker: here the end is read back from its label
                            // in dayFormat.
                            checkInMoreToDate = dayFormat.parse(checkInMoreTo.getText().toString().trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Start compared with end by calendar day. Equal dates give zero and are
                        // accepted. Only a start later than the end is rejected.
                        long startVsEnd = dateFormat.format(date).compareTo(dateFormat.format(checkInMoreToDate));
                        // For example, a start on the 10th against an end on the 9th of the same
                        // month first differs at the day digits and compares above zero, so it is
                        // refused.
                        if (startVsEnd > 0) {
                            ToastUtils.showShort(getApplicationContext(), "选择开始时间必须小于结束时间");
                        } else {
                            checkInMoreFrom.setText(dayFormat.format(date));
                            // On acceptance, the start comes from the pick and the end from the
                            // end label.
                            beginTime = dateFormat.format(date);
                            endTime = dateFormat.format(checkInMoreToDate);
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();
                pvTime.setDate(monthFirst);
                pvTime.show();
            }
        });

        checkInRightMonthArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add clamps the day to the length of the new month, so stepping from the
                // 31st into a 30-day month lands on the 30th, and stepping back does not restore
                // the 31st.
                calendar.add(Calendar.MONTH, 1);
                checkInMonthDate.setText(monthFormat.format(calendar.getTime()));
                // The month bounds are found on a clone so the cursor keeps its day. Setting the
                // day to 1 and then to getActualMaximum covers the whole month: a 30-day month
                // gives begin on the 1st and end on the 30th.
                Calendar firstDate = (Calendar) calendar.clone();
                firstDate.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDateDate = firstDate.getTime();
                firstDate.set(Calendar.DAY_OF_MONTH, firstDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = firstDate.getTime();
                beginTime = dateFormat.format(firstDateDate);
                endTime = dateFormat.format(endDate);
                attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
            }
        });

        checkInMonthLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same month bounds as the right arrow, one month earlier.
                calendar.add(Calendar.MONTH, -1);
                checkInMonthDate.setText(monthFormat.format(calendar.getTime()));
                Calendar firstDate = (Calendar) calendar.clone();
                firstDate.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDateDate = firstDate.getTime();
                firstDate.set(Calendar.DAY_OF_MONTH, firstDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date endDate = firstDate.getTime();
                beginTime = dateFormat.format(firstDateDate);
                endTime = dateFormat.format(endDate);
                attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
            }
        });

        checkInRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar rolls the day step across month and year ends, so the last day of a
                // month plus one becomes the 1st of the next; the query range is that single day.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                checkInDate.setText(dayFormat.format(calendar.getTime()));
                beginTime = dateFormat.format(calendar.getTime());
                endTime = dateFormat.format(calendar.getTime());
                attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
            }
        });

        checkInLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                checkInDate.setText(dayFormat.format(calendar.getTime()));
                beginTime = dateFormat.format(calendar.getTime());
                endTime = dateFormat.format(calendar.getTime());
                attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
            }
        });

        checkInPersonChooseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked only when a scope has loaded with a range of zero or less; if no scope
                // reply has arrived yet, the editor still opens. The people reply is passed even
                // when it was not a success.
                if (queryAttendanceScopeBean != null && queryAttendanceScopeBean.getData().getAspRange() <= 0) {
                    ToastUtils.showShort(getApplicationContext(), "请先设置考勤范围");
                } else {
                    Intent intent = new Intent(AttendanceManagementActivity.this, AttendancePersonSettingActivity.class);
                    intent.putExtra("people", queryFindPeopleBean);
                    startActivity(intent);
                }
            }
        });

        checkInScopeChooseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded scope, the editor gets isSetting true and none of the id,
                // range, coordinate or address extras.
                Intent intent = new Intent(AttendanceManagementActivity.this, AttendanceScopeSettingActivity.class);
                intent.putExtra("isSetting", true);
                if (queryAttendanceScopeBean != null) {
                    intent.putExtra("id", queryAttendanceScopeBean.getData().getId());
                    intent.putExtra("range", queryAttendanceScopeBean.getData().getAspRange());
                    intent.putExtra("latitude", queryAttendanceScopeBean.getData().getAspLatitude());
                    intent.putExtra("longitude", queryAttendanceScopeBean.getData().getAspLongitude());
                    intent.putExtra("address", queryAttendanceScopeBean.getData().getAspAddress());
                    // The editor opens with isSetting false only when the saved range is zero or
                    // less. In every other case it stays true.
                    if (queryAttendanceScopeBean != null && queryAttendanceScopeBean.getData().getAspRange() <= 0) {
                        intent.putExtra("isSetting", false);
                    } else {
                        intent.putExtra("isSetting", true);
                    }
                }
                startActivity(intent);
            }
        });

        checkInTimeChooseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same range check as the person row; the time editor gets the last settings
                // reply, which is null if none has arrived.
                if (queryAttendanceScopeBean != null && queryAttendanceScopeBean.getData().getAspRange() <= 0) {
                    ToastUtils.showShort(getApplicationContext(), "请先设置考勤范围");
                } else {
                    Intent intent = new Intent(AttendanceManagementActivity.this, AttendanceTimeActivity.class);
                    intent.putExtra("attendanceSettingBean", attendanceSettingBean);
                    startActivity(intent);
                }
            }
        });

        checkInStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two panel buttons trade places: the active one gets yellow text and the red
                // icon variant, the other gets gray text and the plain icon.
                checkInStatisticsPanelLl.setVisibility(View.VISIBLE);
                checkInSettingPanelLl.setVisibility(View.GONE);
                checkInStatistics.setTextColor(getResources().getColor(R.color.yellow_11c));
                checkInSetting.setTextColor(getResources().getColor(R.color.gray_88));
                Drawable drawable = getResources().getDrawable(R.mipmap.check_in_setting);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.check_in_statistics_red);
                checkInSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                checkInStatistics.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable2, null, null);
            }
        });
        checkInSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInStatisticsPanelLl.setVisibility(View.GONE);
                checkInSettingPanelLl.setVisibility(View.VISIBLE);
                checkInStatistics.setTextColor(getResources().getColor(R.color.gray_88));
                checkInSetting.setTextColor(getResources().getColor(R.color.yellow_11c));
                Drawable drawable = getResources().getDrawable(R.mipmap.check_in_setting_red);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.check_in_statistics);
                checkInSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                checkInStatistics.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable2, null, null);
            }
        });

        checkInTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by its label text, so tabTitles and the text given to the
                // tabs must change together.
                String text = tab.getText().toString().trim();
                if (tabTitles[0].equals(text)) {
                    checkInDayRl.setVisibility(View.VISIBLE);
                    checkInMonthRl.setVisibility(View.GONE);
                    checkInMoreDayOrMonthRl.setVisibility(View.GONE);
                    checkInDate.setText(dayFormat.format(calendar.getTime()));
                    beginTime = dateFormat.format(calendar.getTime());
                    endTime = dateFormat.format(calendar.getTime());
                    attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
                    // type is set right after the query call in the same handler, so a later list
                    // tap already sees the new tab.
                    type = 6;
                } else if (tabTitles[1].equals(text)) {
                    checkInDayRl.setVisibility(View.GONE);
                    checkInMonthRl.setVisibility(View.VISIBLE);
                    checkInMoreDayOrMonthRl.setVisibility(View.GONE);
                    // The month view starts at the cursor's month, including any shift made
                    // earlier with the day arrows.
                    checkInMonthDate.setText(monthFormat.format(calendar.getTime()));
                    Calendar firstDate = (Calendar) calendar.clone();
                    firstDate.set(Calendar.DAY_OF_MONTH, 1);
                    Date firstDateDate = firstDate.getTime();
                    firstDate.set(Calendar.DAY_OF_MONTH, firstDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date endDate = firstDate.getTime();
                    beginTime = dateFormat.format(firstDateDate);
                    endTime = dateFormat.format(endDate);
                    attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
                    type = 7;
                } else if (tabTitles[2].equals(text)) {
                    checkInDayRl.setVisibility(View.GONE);
                    checkInMonthRl.setVisibility(View.GONE);
                    // The custom tab resets both labels and the range to the cursor's whole month
                    // and queries it at once.
                    checkInMoreDayOrMonthRl.setVisibility(View.VISIBLE);
                    Calendar firstDate = (Calendar) calendar.clone();
                    firstDate.set(Calendar.DAY_OF_MONTH, 1);
                    Date firstDateDate = firstDate.getTime();
                    firstDate.set(Calendar.DAY_OF_MONTH, firstDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date endDate = firstDate.getTime();
                    checkInMoreFrom.setText(dayFormat.format(firstDateDate));
                    checkInMoreTo.setText(dayFormat.format(endDate));
                    beginTime = dateFormat.format(firstDateDate);
                    endTime = dateFormat.format(endDate);
                    attendanceManagementPresenter.findUserReport(createBy, beginTime, endTime);
                    type = 8;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets the tab indicator width and issues the three settings queries for createBy, whose
     * replies fill the settings panel; it relies on init having built the presenter.
     */
    @Override
    protected void initData() {
        TabLayoutUtils.setTabLine(checkInTabLayout, (int) getResources().getDimension(R.dimen.x70), (int) getResources().getDimension(R.dimen.x70));
        attendanceManagementPresenter.queryAttendanceSetting(createBy);
        attendanceManagementPresenter.queryAttendanceScope(createBy);
        attendanceManagementPresenter.queryFindPeople(createBy);
    }

    @Override
    public void onFindUserReportSuccess(FindUserReportBean bean) {
        // The report is stored before the result code is checked.
        this.findUserReportBean = bean;
        // The dialog is closed on success and failure alike.
        closeDialog();
        // "000000" is the success code that every reply handler here checks; any other code shows
        // the server message as a toast.
        if ("000000".equals(bean.getCode())) {
            dataList.clear();
            dataList.addAll(bean.getData());
            // The adapter is built once, on the first successful reply, over dataList; later
            // replies only notify it.
            if (statisticsAdapter == null) {
                statisticsAdapter = new AttendanceStatisticsAdapter(this, dataList);
                checkInListView.setAdapter(statisticsAdapter);
            } else {
                statisticsAdapter.notifyDataSetChanged();
            }

        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean bean) {
        this.attendanceSettingBean = bean;
        if ("000000".equals(bean.getCode())) {
            // Times are parsed as HH:mm clock strings, so the difference between two parsed values
            // is the span in milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH小时mm分钟");
            try {
                // If either the begin or end text is empty, the whole time line is skipped and the
                // label keeps its previous text.
                if (!TextUtils.isEmpty(bean.getData().getAsBeginTime()) && !TextUtils.isEmpty(bean.getData().getAsEndTime())) {
                    Date checkInTimeBegin = simpleDateFormat.parse(bean.getData().getAsBeginTime());
                    Date checkInTimeEnd = simpleDateFormat.parse(bean.getData().getAsEndTime());
                    // Worked example: 09:00 to 18:00 is 9 hours. With a noon-break flag of "1" and
                    // a 12:00 to 13:00 break, 1 hour is subtracted, leaving 480 minutes, which is
                    // shown as 8 hours 0 minutes after the two times.
                    long workTime = checkInTimeEnd.getTime() - checkInTimeBegin.getTime();
                    if ("1".equals(bean.getData().getAsIsNoonBreak())) {
                        Date checkInTimeBreakBegin = simpleDateFormat.parse(bean.getData().getAsBreakBeginTime());
                        Date checkInTimeBreakEnd = simpleDateFormat.parse(bean.getData().getAsBreakEndTime());
                        workTime -= (checkInTimeBreakEnd.getTime() - checkInTimeBreakBegin.getTime());
                    }
                    long minutes = workTime / 1000 / 60;
                    long hour = minutes / 60;
                    long minute = minutes % 60;
                    checkInTime.setText(bean.getData().getAsBeginTime() + " - " + bean.getData().getAsEndTime() + " " + hour + "小时" + minute + "分钟");
                }

                // Each working day flagged "1" appends its day character and a separator to the
                // two-character prefix; Monday and Friday give the prefix plus 一、五、 before
                // trimming.
                String weekStr = "每周";
                if (bean.getData().getWeek() != null) {
                    if ("1".equals(bean.getData().getWeek().getAswMondayWork())) {
                        weekStr += "一、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswTuesdayWork())) {
                        weekStr += "二、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswWednesdayWork())) {
                        weekStr += "三、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswThursdayWork())) {
                        weekStr += "四、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswFridayWork())) {
                        weekStr += "五、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswSaturdayWork())) {
                        weekStr += "六、";
                    }
                    if ("1".equals(bean.getData().getWeek().getAswSundayWork())) {
                        weekStr += "日、";
                    }
                }
                // A length over two means at least one day was added, so the trailing separator is
                // cut; with no working days the bare prefix remains and the label is cleared.
                if (weekStr.length() > 2) {
                    weekStr = weekStr.substring(0, weekStr.length() - 1);
                }
                if ("每周".equals(weekStr)) {
                    checkInWeek.setText("");
                } else {
                    checkInWeek.setText(weekStr);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.getMessage());
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onQueryAttendanceScopeSuccess(QueryAttendanceScopeBean bean) {
        if ("000000".equals(bean.getCode())) {
            // Only a successful reply replaces the stored scope, so after a failure the row checks
            // keep using the previous one.
            this.queryAttendanceScopeBean = bean;
            // An id of 0 shows the address with no distance; otherwise the range is cast to int
            // and shown with the metre suffix.
            if (bean.getData().getId() == 0) {
                checkInScope.setText(bean.getData().getAspAddress());
                checkInDistance.setText("");
            } else {
                checkInScope.setText(bean.getData().getAspAddress());
                checkInDistance.setText((int) bean.getData().getAspRange() + "米");
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    @Override
    public void onQueryFindPeopleSuccess(QueryFindPeopleBean bean) {
        // Stored before the code check and passed unchanged to the people editor.
        this.queryFindPeopleBean = bean;
        if ("000000".equals(bean.getCode())) {
            String findPeople = "";
            // Names are joined with a list separator and the trailing one is cut, so two people
            // give name1、name2 and an empty list leaves an empty label.
            for (int i = 0; i < bean.getData().size(); i++) {
                findPeople += bean.getData().get(i).getAsspUserName() + "、";
            }
            if (!TextUtils.isEmpty(findPeople)) {
                findPeople = findPeople.substring(0, findPeople.length() - 1);
            }
            checkInPerson.setText(findPeople);
        } else {
            ToastUtils.showShort(getApplicationContext(), bean.getMessage());
        }
    }

    /**
     * Delivered on the main thread; reloads settings, scope and people, but not the report list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(RefreshAttendanceManagementMessageBean bean) {
        attendanceManagementPresenter.queryAttendanceSetting(createBy);
        attendanceManagementPresenter.queryAttendanceScope(createBy);
        attendanceManagementPresenter.queryFindPeople(createBy);
    }

    @Override
    public void onError(String msg) {
        // Closes the progress dialog opened by the search button and shows the error text.
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onStop runs, then the bus registration made in onCreate is undone.
        attendanceManagementPresenter.onStop();
        EventBus.getDefault().unregister(this);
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
