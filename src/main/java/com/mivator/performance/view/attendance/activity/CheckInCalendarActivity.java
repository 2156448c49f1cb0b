/*
 * Shows one employee's attendance for a month on a calendar, together with the selected day's
 * check-in rows, that day's application tasks and a way into new applications. init reads the
 * person and the starting Calendar from the intent, works out the month's first and last day, and
 * sends presenter requests whose replies come back through the AttendanceCalendarView and
 * ApplyMainView callbacks. onAttendanceCalendarSuccess sorts the month's days into three marker
 * lists, redraws NewCalendar and asks for the day's record, which onAttendanceRecordSuccess turns
 * into rows through setRecordPanel. A day tap, a month pick or a RefreshTodayCheckInMessageBean
 * event re-runs parts of this chain. The rows read goWorkTime and offWorkTime when they are built.
 */
package com.mivator.performance.view.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.apply.ApplyMainPrestenter;
import com.mivator.performance.presenter.attendance.AttendanceCalendarPresenter;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.AttendanceCalenderAdapter;
import com.mivator.performance.view.attendance.adapter.CheckInCalendarPopWindowAdapter;
import com.mivator.performance.view.attendance.view.AttendanceCalendarView;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyEvectionActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyEvectionDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyGoOutActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyGoOutDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyLeaveActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeDetailActivity;
import com.mivator.performance.view.performance.view.ApplyMainView;
import com.mivator.performance.view.widget.AttendanceRecordView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NewCalendar;
import com.mivator.performance.view.widget.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters and as the NewCalendar listener. Of the listener methods,
 * only onItemPress does any work. Each presenter callback updates one part of the screen. Several
 * of them call closeDialog, so the loading dialog opened once in init is closed by whichever of
 * those replies arrives first.
 */
public class CheckInCalendarActivity extends BaseActivity implements AttendanceCalendarView, ApplyMainView, NewCalendar.NewCalendarListener {

    /**
     * The day whose month is displayed. init takes it from the "calendar" extra and discards the
     * instance made just before, so that extra must be present for the formatting that follows.
     * The month picker overwrites it. onItemPress leaves it alone, so the calendar query, the
     * EventBus refresh and the NewCalendar redraw all keep using this day rather than the last
     * tapped one.
     */
    private Calendar calendar;
    /**
     * Days of the month drawn as selected. Each writer clears it and then adds one day number, so
     * after onAttendanceCalendarSuccess or onItemPress has run it holds a single entry.
     */
    private ArrayList<Integer> select;
    /**
     * Day-of-month numbers filled by onAttendanceCalendarSuccess. checkIn gets the days where both
     * the start and the end status count as punched, goWork the days with only the start, and
     * offWork the days with only the end. A day in none of the three had neither. The three lists
     * are passed together to NewCalendar.setCalendar.
     */
    private ArrayList<Integer> checkIn;
    private ArrayList<Integer> goWork;
    private ArrayList<Integer> offWork;
    /**
     * Start and end of the working day from the settings reply. setRecordPanel appends them as
     * they are to the row labels, and the make-up buttons pass them as the time argument of
     * showApplyPopWindow.
     */
    private String goWorkTime;
    private String offWorkTime;
    /**
     * Presenter for the month calendar, the day's record, the working-hours settings and the day's
     * tasks. Its replies arrive in the AttendanceCalendarView callbacks, and onDestroy calls its
     * onStop.
     */
    private AttendanceCalendarPresenter attendanceCalendarPresenter;
    /**
     * True when the last tapped day lies after the current instant. onItemPress sets it by
     * comparing the pressed Date with a new Date built from System.currentTimeMillis.
     */
    private boolean after = false;
    /**
     * First and last day of the displayed month in yyyy-MM-dd, the range sent with
     * queryAttendanceCalendar. init and the month picker derive both from a copy of calendar: day
     * 1 gives beginDate and getActualMaximum(DATE) gives endDate. A 30-day month therefore yields
     * an endDate ending in -30, and a non-leap February one ending in -28.
     */
    private String beginDate;
    private String endDate;
    /**
     * Scratch copy that init uses for the month range. Moving its day leaves calendar itself where
     * it was.
     */
    private Calendar clone;
    /**
     * True when the viewed person is the logged-in user. It shows or hides the rank and
     * monthly-statistics buttons. For the rows in setRecordPanel that set a make-up button's
     * visibility, it decides whether that button appears, so rows on someone else's calendar offer
     * no make-up entry.
     */
    private boolean isSelf = true;
    /**
     * Person whose attendance is shown, sent with every presenter request. Both come from the "id"
     * and "createBy" extras. If either extra is empty, both are replaced by the logged-in user's
     * pair, so an intent value is never mixed with the user's own.
     */
    private String id, createBy;
    /**
     * Screen width in pixels, read in init. The apply popup takes 9/10 of it and the remark popup
     * 4/5, computed in int arithmetic, so a width of 1080 gives 972 and 864.
     */
    private int width;
    /**
     * Approval process list from the latest onSuccess reply. showApplyPopWindow copies its data
     * into the popup list, then reads it again on an item click, using isStatus to decide whether
     * any application screen is started.
     */
    private ApprovalProcessBean approvalProcessBean;
    /**
     * The day shown in the panel as yyyy-MM-dd. It is passed to the make-up
     * form.
     */
    private String queryDate;
    /**
     * The logged-in user's values from the "userInfo" preferences, read with an empty-string
     * default. Because of that default, selfId is never null when init compares it with id.
     */
    private String selfId, selfCreateBy;
    /**
     * Presenter for the approval process list; its reply reaches onSuccess or onError.
     */
    private ApplyMainPrestenter applyMainPrestenter;
    /**
     * Adapter for the day's task list. onQueryTaskByDateSuccess replaces it with a fresh one on
     * each successful reply.
     */
    private AttendanceCalenderAdapter attendanceCalendarAdapter;

    /**
     * Screen widgets. checkInCalendarTime shows the month and opens the month picker.
     * checkInCalendarToday shows the selected day, and checkInCalendarTodayList lists that day's
     * tasks. checkInCalendarApply opens the application popup once the approval list has arrived.
     */
    TextView checkInCalendarRank;
    ImageView checkInCalendarBack;
    NewCalendar checkInCalendarCalendarView;
    TextView checkInCalendarTime;
    TextView checkInCalendarMonthStatistics;
    TextView checkInCalendarToday;
    TextView checkInCalendarApply;
    NoScrollListView checkInCalendarTodayList;
    View checkInCalendarTodayLine;

    /**
     * Record container and its placeholder. onAttendanceRecordSuccess shows one and hides the
     * other. setRecordPanel fills the container with AttendanceRecordView rows after the caller
     * has emptied it.
     */
    LinearLayout checkInCalendarTodayRecord;
    RelativeLayout checkInNoCheckIn;

    /**
     * Three patterns applied to the same Calendar or Date: yyyy.MM for the month title, yyyy.MM.dd
     * for the selected-day label, and yyyy-MM-dd for the request parameters beginDate, endDate and
     * queryDate.
     */
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat paramFormat;

    /**
     * Type codes that the make-up buttons pass as the second argument of showApplyPopWindow. They
     * reach the make-up form as "make_up_type" and choose which time extra is added: AM_STATUS
     * adds "goWorkTime" and PM_STATUS adds "offWorkTime". The apply button passes -1, which adds
     * neither.
     */
    private final int AM_STATUS = 2;
    private final int PM_STATUS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before init runs, because init writes to the widgets immediately.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_calendar);
        ButterKnife.bind(this);
        // Registering before init lets a refresh event posted at any point after creation reach
        // onRefreshData. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Does the whole setup, and onNewIntent runs it again, so each run builds the marker lists,
     * formats and presenters from scratch. The order is: read the extras, format the header
     * labels, resolve whose data is shown, compute the month range, open the loading dialog, then
     * send the calendar, record, settings, task and approval requests.
     */
    private void init() {
        calendar = Calendar.getInstance();
        select = new ArrayList<>();
        checkIn = new ArrayList<>();
        goWork = new ArrayList<>();
        offWork = new ArrayList<>();
        // Read once per init. Only the two popup sizes use this value.
        width = getWindowManager().getDefaultDisplay().getWidth();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        createBy = intent.getStringExtra("createBy");
        calendar = (Calendar) intent.getSerializableExtra("calendar");
        // Sets the calendar's listener field directly, so taps and page events on NewCalendar come
        // back to this activity.
        checkInCalendarCalendarView.listener = this;

        // The yyyy-MM-dd pattern must match what the presenters and the make-up form expect for
        // queryDate, beginDate and endDate.
        monthFormat = new SimpleDateFormat("yyyy.MM");
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        // queryDate starts as the intent's day. onAttendanceCalendarSuccess and onItemPress update
        // it later.
        queryDate = paramFormat.format(calendar.getTime());
        String monthTime = monthFormat.format(calendar.getTime());
        String dateTime = dateFormat.format(calendar.getTime());
        checkInCalendarTime.setText(monthTime);
        checkInCalendarToday.setText(dateTime);
        // Private preferences file holding the logged-in user's id and createBy. Both are read
        // with empty defaults.
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        selfId = preferences.getString("id", "");
        selfCreateBy = preferences.getString("createBy", "");
        // The fallback works on the pair so that id and createBy never come from two different
        // people. If the intent lacks either value, the user's own pair is used.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(createBy)) {
            id = selfId;
            createBy = selfCreateBy;
        }
        // Compares against the possibly replaced id, so opening the screen without extras counts
        // as viewing oneself. When the preferences hold no id, selfId is empty and equals the
        // empty fallback, which also counts as self.
        if (selfId.equals(id)) {
            isSelf = true;
            checkInCalendarMonthStatistics.setVisibility(View.VISIBLE);
            checkInCalendarRank.setVisibility(View.VISIBLE);
        } else {
            isSelf = false;
            checkInCalendarRank.setVisibility(View.GONE);
            checkInCalendarMonthStatistics.setVisibility(View.GONE);
        }
        // Worked range: the copy is moved to day 1 for beginDate, then to getActualMaximum(DATE)
        // for endDate. For a 31-day month the two strings end in -01 and -31. Only the copy moves,
        // so calendar keeps its own day.
        clone = (Calendar) calendar.clone();
        clone.set(Calendar.DAY_OF_MONTH, 1);
        beginDate = paramFormat.format(clone.getTime());
        clone.set(Calendar.DATE, clone.getActualMaximum(Calendar.DATE));
        endDate = paramFormat.format(clone.getTime());
        // Both presenters receive this activity for both constructor arguments, and their replies
        // come back through the callbacks below.
        applyMainPrestenter = new ApplyMainPrestenter(this, this);
        attendanceCalendarPresenter = new AttendanceCalendarPresenter(this, this);
        // One loading dialog covers all the requests below. closeDialog is called by the settings,
        // record and calendar replies and by onError, but not by the task reply.
        showDialog();
        // The calendar and record requests are both sent here. A successful calendar reply sends
        // the record request again for the same day, so the record panel can be rebuilt twice when
        // the screen opens. onAttendanceRecordSuccess empties the container first, so the rows do
        // not pile up.
        attendanceCalendarPresenter.queryAttendanceCalendar(id, createBy, beginDate, endDate);
        attendanceCalendarPresenter.getAttendanceRecord(createBy, id, calendar.getTime());
        // Settings are requested by createBy only. Their reply supplies the times shown in the row
        // labels.
        attendanceCalendarPresenter.queryAttendanceSetting(createBy);
        // Tasks for calendar's day. Later they are re-requested only by onItemPress, not by the
        // month picker or the refresh event.
        attendanceCalendarPresenter.queryTaskByDate(id, calendar.getTime(), createBy);
        // Query for the approval process list: id 0, an empty name and an empty org list, with the
        // viewed person's createBy, asking for page 1 with up to 200 entries. The reply arrives in
        // onSuccess, which enables the apply button.
        QueryProcessBean processBean = new QueryProcessBean();
        ArrayList<String> nodeId = new ArrayList<>();
        processBean.setId(0);
        processBean.setName("");
        processBean.setOrgIds(nodeId);
        processBean.setCreateBy(createBy);
        processBean.setPageSize(200);
        processBean.setPageNumber(1);
        applyMainPrestenter.queryApproval(processBean);
        // Called only here in this class, once per init run.
        ListViewUtils.setListViewHeightBasedOnChildren(checkInCalendarTodayList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
    }

    @Override
    protected void initEvents() {
        checkInCalendarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInCalendarActivity.this.finish();
            }
        });
        // Opens a picker for the displayed month. The boolean array below enables only the year
        // and month columns.
        checkInCalendarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView timePicker = new TimePickerBuilder(CheckInCalendarActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked Date replaces calendar, so the header, the range, the
                        // highlighted day and the next record request all follow it. Only the
                        // calendar query is sent here; its success handler then requests the
                        // record for the new day. The task list keeps showing the previous day's
                        // tasks.
                        calendar.setTime(date);
                        checkInCalendarTime.setText(monthFormat.format(date));
                        // A separate clone keeps calendar on the picked day while the copy is
                        // moved to the month's first and last days.
                        Calendar calendar2 = (Calendar) calendar.clone();
                        calendar2.set(Calendar.DAY_OF_MONTH, 1);
                        beginDate = paramFormat.format(calendar2.getTime());
                        calendar2.set(Calendar.DATE, calendar2.getActualMaximum(Calendar.DATE));
                        endDate = paramFormat.format(calendar2.getTime());
                        attendanceCalendarPresenter.queryAttendanceCalendar(id, createBy, beginDate, endDate);
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();
                // Opens the picker at the month currently shown.
                timePicker.setDate(calendar);
                timePicker.show();
            }
        });
        // Opens the rank screen, and below it the monthly statistics screen. init hides both
        // buttons unless isSelf is true. Neither intent carries id or createBy.
        checkInCalendarRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckInCalendarActivity.this, CheckInRankListActivity.class));
            }
        });
        checkInCalendarMonthStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckInCalendarActivity.this, MonthlyStatisticsActivity.class));
            }
        });
    }

    /**
     * Runs on the main thread for each RefreshTodayCheckInMessageBean posted on the default bus.
     * It re-sends the calendar, record and settings requests for the current range and for
     * calendar's day, not for a day tapped later in onItemPress. The task and approval lists are
     * not requested again, and no loading dialog is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshTodayCheckInMessageBean event) {
        attendanceCalendarPresenter.queryAttendanceCalendar(id, createBy, beginDate, endDate);
        attendanceCalendarPresenter.getAttendanceRecord(createBy, id, calendar.getTime());
        attendanceCalendarPresenter.queryAttendanceSetting(createBy);
    }

    @Override
    public void onQueryTaskByDateSuccess(QueryTaskByDateBean queryTaskByDateBean) {
        if ("000000".equals(queryTaskByDateBean.getCode())) {
            // The adapter gets a copy of the entries, while the click listener below reads the
            // reply itself. The copy keeps the same order, so one list position indexes both.
            ArrayList<QueryTaskByDateBean.DataBeanX.DataBean> data = new ArrayList<>();
            data.addAll(queryTaskByDateBean.getData().getData());
            attendanceCalendarAdapter = new AttendanceCalenderAdapter(CheckInCalendarActivity.this, data);
            checkInCalendarTodayList.setAdapter(attendanceCalendarAdapter);
            // An empty reply hides the list entirely rather than leaving an empty area.
            if (data.size() > 0) {
                checkInCalendarTodayList.setVisibility(View.VISIBLE);
            } else {
                checkInCalendarTodayList.setVisibility(View.GONE);
            }
            // Sends a tapped task, with its orderId, to a detail screen chosen by its numeric
            // type. Type 2 opens ApplyDetailActivity, 4 opens ApplyOverTimeDetailActivity, 8 opens
            // ApplyBuKaDetailActivity, 16 opens ApplyGoOutDetailActivity and 32 opens
            // ApplyEvectionDetailActivity. Any other type does nothing. Each successful reply
            // installs a new listener in place of the old one.
            checkInCalendarTodayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (queryTaskByDateBean.getData().getData().get(position).getType() == 2) {
                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 4) {
                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyOverTimeDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 8) {
                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 16) {
                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyGoOutDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 32) {
                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyEvectionDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, queryTaskByDateBean.getMessage());
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        closeDialog();
        if ("000000".equals(attendanceSettingBean.getCode())) {
            goWorkTime = attendanceSettingBean.getData().getAsBeginTime();
            offWorkTime = attendanceSettingBean.getData().getAsEndTime();
        } else {
            ToastUtils.showShort(getApplicationContext(), attendanceSettingBean.getMessage());
        }
    }

    @Override
    public void onAttendanceRecordSuccess(AttendanceFindRecordBean attendanceFindRecordBean) {
        closeDialog();
        if ("000000".equals(attendanceFindRecordBean.getCode())) {
            // Defaults for the success path: container shown, placeholder hidden. Branches that
            // need the placeholder switch both back. Branches that do neither leave the container
            // visible but empty.
            checkInNoCheckIn.setVisibility(View.GONE);
            checkInCalendarTodayRecord.setVisibility(View.VISIBLE);

            // Start and end statuses of the first entry select the start-row and end-row cases in
            // setRecordPanel.
            String amStatus = attendanceFindRecordBean.getData().get(0).getArStartStatus();
            String pmStatus = attendanceFindRecordBean.getData().get(0).getArEndStatus();
            // Emptying first matters because one screen can request the record many times: in
            // init, in the calendar reply, on day taps and on refresh events. Without it, rows
            // from earlier replies would stay above the new ones. It also leaves setRecordPanel's
            // first added row at index 0.
            checkInCalendarTodayRecord.removeAllViews();
            // isSpecialPerson "0" shows the apply button and builds rows according to dayType. "1"
            // hides the button with INVISIBLE, which keeps its space, and shows the placeholder.
            // Any other value changes only the defaults set above, leaving an empty visible
            // container.
            if ("0".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                checkInCalendarApply.setVisibility(View.VISIBLE);
                // dayType "0" depends on isRest, while "1" and "2" go straight to setRecordPanel.
                // Any other dayType value falls through every test and leaves the container
                // visible and empty.
                if ("0".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    // isRest "1" builds the rows whatever the punch times are. isRest "0" builds
                    // them only if some punch time exists or at least one status is outside "0"
                    // and "1".
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        checkInNoCheckIn.setVisibility(View.GONE);
                        checkInCalendarTodayRecord.setVisibility(View.VISIBLE);
                        setRecordPanel(attendanceFindRecordBean, amStatus, pmStatus);
                    } else if ("0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        // When neither punch time is set, the four-way test below is true exactly
                        // when both statuses are "0" or "1", in any pairing, and such a day shows
                        // the placeholder. Worked case: start "1" with end "0" gives the
                        // placeholder, while start "5" with end "0" fails the test and builds
                        // rows.
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime()) &&
                                TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            if ("0".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                                    "0".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus())
                                    || ("1".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                                    "1".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus()))
                                    || ("1".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                                    "0".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus()))
                                    || ("0".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                                    "1".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus()))) {
                                checkInNoCheckIn.setVisibility(View.VISIBLE);
                                checkInCalendarTodayRecord.setVisibility(View.GONE);
                            } else {
                                checkInNoCheckIn.setVisibility(View.GONE);
                                checkInCalendarTodayRecord.setVisibility(View.VISIBLE);
                                setRecordPanel(attendanceFindRecordBean, amStatus, pmStatus);
                            }
                        } else {
                            checkInNoCheckIn.setVisibility(View.GONE);
                            checkInCalendarTodayRecord.setVisibility(View.VISIBLE);
                            setRecordPanel(attendanceFindRecordBean, amStatus, pmStatus);
                        }
                    }
                } else if ("1".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    checkInNoCheckIn.setVisibility(View.GONE);
                    checkInCalendarTodayRecord.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, amStatus, pmStatus);
                } else if ("2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    checkInNoCheckIn.setVisibility(View.GONE);
                    checkInCalendarTodayRecord.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, amStatus, pmStatus);
                }
            } else if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                checkInCalendarApply.setVisibility(View.INVISIBLE);
                checkInNoCheckIn.setVisibility(View.VISIBLE);
                checkInCalendarTodayRecord.setVisibility(View.GONE);
            }
        } else if ("000002".equals(attendanceFindRecordBean.getCode())) {
            LogUtils.e(TAG, attendanceFindRecordBean.getMessage());
        } else {
            checkInNoCheckIn.setVisibility(View.VISIBLE);
            checkInCalendarTodayRecord.setVisibility(View.GONE);
            ToastUtils.showShort(getApplicationContext(), attendanceFindRecordBean.getMessage());
        }
    }

    /**
     * Appends the day's rows to checkInCalendarTodayRecord in order. First comes one start row
     * chosen by amStatus. Then, unless the start status is "0" with amLock "1", there is one row
     * per midway punch and one end row chosen by pmStatus. Each row is a new AttendanceRecordView
     * whose status, time, address, remark link and make-up button are set case by case. The caller
     * must have emptied the container, because the early-stop check reads child 0 as the start
     * row.
     */
    private void setRecordPanel(AttendanceFindRecordBean attendanceFindRecordBean, String amStatus, String pmStatus) {
        // 上班打卡
        switch (amStatus) {
            // Start status "0": no time, address or remark, and a blank status. With amLock "1",
            // or with a dayType other than "2", the row offers the make-up button on the user's
            // own calendar. With amLock not "1" and dayType "2", the button is hidden.
            case "0":
                // amLock "1" also ends the panel after this row, through the check that follows
                // the switch.
                if ("1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    // Each start row's description is the fixed label followed by goWorkTime as
                    // stored when this row is built.
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("");
                    attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                    attendanceRecordView.getAddress().setVisibility(View.GONE);
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.GONE);
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                } else {
                    // dayType "2" without the lock: the row has no make-up button and no click
                    // handler, and the panel goes on to the midway and end rows.
                    if ("2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                        AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                        attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                        attendanceRecordView.getStatus().setText("");
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                        attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                        checkInCalendarTodayRecord.addView(attendanceRecordView);
                    } else {
                        AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                        attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                        attendanceRecordView.getStatus().setText("");
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                        attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(goWorkTime, AM_STATUS);
                            }
                        });
                        checkInCalendarTodayRecord.addView(attendanceRecordView);
                    }
                }
                break;
            // Start status "1": blank status text, with the punch time, address and remark link
            // shown. Both sides of the amLock test build the same row. For this status the lock
            // matters nowhere else, because the early stop after the switch requires status "0".
            case "1":
                if ("1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    // The time shown is characters 11 to 15 of arStartTime. For text laid out as
                    // yyyy-MM-dd HH:mm:ss, index 11 starts the hour, so the result is HH:mm. The
                    // length guard requires at least 17 characters and otherwise hides the time
                    // line.
                    if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime()) &&
                            attendanceFindRecordBean.getData().get(0).getArStartTime().length() > 16) {
                        attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                        attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    // The remark popup gets the start punch's face paths, the full time text, the
                    // address, the comment and the attachment path. The popup does its own time
                    // slicing.
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    // An empty start address hides both the address and the remark link,
                    // overriding the VISIBLE set earlier in this row. The later setVisibility call
                    // wins because visibility is simply the last value set.
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                        attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // Make-up state of the start punch. 2 relabels the status as a pending make-up
                    // request. 4 relabels it as made up and also hides the update button and the
                    // remark link. Both make the status clickable, opening ApplyBuKaDetailActivity
                    // with amOrderId as a string, and both apply the R.color.midway colour. Zero
                    // or any other value leaves the status as set above.
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    // The listener is attached even when isSelf has hidden the button. A view that
                    // is GONE receives no taps, so only the user's own calendar reaches
                    // showApplyPopWindow from here.
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                } else {
                    // Unlocked form of status "1", built the same way as the locked row above.
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime()) &&
                            attendanceFindRecordBean.getData().get(0).getArStartTime().length() > 16) {
                        attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                        attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                        attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    }
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                }
                break;
            // Start status "2": labelled as late. The punch time and the remark link appear only
            // when arStartTime passes the length guard. The address depends only on arStartAddress
            // being non-empty, independent of the remark link. This differs from status "1", where
            // an empty address also hides the remark link.
            case "2":
                if ("1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("迟到");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime()) &&
                            attendanceFindRecordBean.getData().get(0).getArStartTime().length() > 16) {
                        attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                        attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    }
                    // A make-up status of 2 or 4 replaces the late label. With 4, the remark link
                    // is hidden even when a punch time exists.
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                } else {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("迟到");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime()) &&
                            attendanceFindRecordBean.getData().get(0).getArStartTime().length() > 16) {
                        attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                        attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    }
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                }
                break;
            // Start status "4": labelled as outside the attendance range, with the punch time,
            // address and remark link shown. Here the 11 to 16 slice of arStartTime runs
            // unconditionally, so for this status arStartTime must hold at least 16 characters.
            case "4":
                if ("1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("不在考勤范围内");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    }
                    // As in the other punched statuses, make-up codes 2 and 4 replace the
                    // outside-range label and link to the make-up detail using amOrderId.
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                } else {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                    attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                    attendanceRecordView.getStatus().setText("不在考勤范围内");
                    attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                    attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                    attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                    attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                    attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                    attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                    attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                    attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                        }
                    });
                    if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                    }
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                    startActivity(intent);
                                }
                            });
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(goWorkTime, AM_STATUS);
                        }
                    });
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                }
                break;
            // Start status "5": labelled as missing, with no time, address or remark. There is no
            // amLock split. This row always attaches the make-up handler, and on the user's own
            // calendar it shows the button.
            case "5": {
                AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                attendanceRecordView.getStatus().setText("缺卡");
                attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                attendanceRecordView.getAddress().setVisibility(View.GONE);
                if (isSelf) {
                    attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                } else {
                    attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                }
                attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                attendanceRecordView.getRemark().setVisibility(View.GONE);
                attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showApplyPopWindow(goWorkTime, AM_STATUS);
                    }
                });
                // Make-up codes override the missing label in the same way as for the punched
                // statuses.
                if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                        attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                        attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                startActivity(intent);
                            }
                        });
                    } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                        attendanceRecordView.getStatus().setText("已补卡 >>");
                        attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                startActivity(intent);
                            }
                        });
                        attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    }
                }
                checkInCalendarTodayRecord.addView(attendanceRecordView);
                break;
            }
            // Any other start status. Codes 6 to 9 set a leave, business-trip, going-out or
            // absence label. Anything else, including "3", leaves the status blank. The row starts
            // with time, address, remark and update hidden, then dayType decides what comes back:
            // "2" adds nothing. "1" and any other value add the make-up button and, when
            // arStartTime is set, the time and remark link.
            default: { // 请假、出差、外出、旷工
                AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                attendanceRecordView.getTopLine().setVisibility(View.INVISIBLE);
                attendanceRecordView.getDes().setText("上班时间 " + goWorkTime);
                if ("6".equals(amStatus)) {
                    attendanceRecordView.getStatus().setText("请假");
                } else if ("7".equals(amStatus)) {
                    attendanceRecordView.getStatus().setText("出差");
                } else if ("8".equals(amStatus)) {
                    attendanceRecordView.getStatus().setText("外出");
                } else if ("9".equals(amStatus)) {
                    attendanceRecordView.getStatus().setText("旷工");
                }
                attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                attendanceRecordView.getAddress().setVisibility(View.GONE);
                attendanceRecordView.getRemark().setVisibility(View.GONE);
                attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                // dayType "2" skips this whole block, so the row's make-up button gets neither a
                // visibility setting nor a listener here.
                if (!"2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                        if (isSelf) {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(goWorkTime, AM_STATUS);
                            }
                        });
                        // A non-empty arStartTime must hold at least 16 characters for the 11 to
                        // 16 slice. When the address is missing, the remark link that was just
                        // shown is hidden again.
                        if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime())) {
                            attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                            attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                            attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                            attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                            attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                            attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                            attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                                }
                            });
                            if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                                attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                                attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                            } else {
                                attendanceRecordView.getRemark().setVisibility(View.GONE);
                                attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            }
                        }
                        if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                                attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                                // Code 4 joins the original label with the made-up marker. For
                                // example, status "6" becomes the leave label followed by the
                                // made-up text.
                                if ("6".equals(amStatus)) {
                                    attendanceRecordView.getStatus().setText("请假  已补卡 >>");
                                } else if ("7".equals(amStatus)) {
                                    attendanceRecordView.getStatus().setText("出差  已补卡 >>");
                                } else if ("8".equals(amStatus)) {
                                    attendanceRecordView.getStatus().setText("外出  已补卡 >>");
                                } else if ("9".equals(amStatus)) {
                                    attendanceRecordView.getStatus().setText("旷工  已补卡 >>");
                                }
                                attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView.getRemark().setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // dayType values other than "1" and "2" get the same make-up button and
                        // punch details. The update button stays hidden whether or not amLock is
                        // "1".
                        if (isSelf) {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(goWorkTime, AM_STATUS);
                            }
                        });
                        if ("1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime())) {
                            attendanceRecordView.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArStartTime().substring(11, 16));
                            attendanceRecordView.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView.getRemark().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArStartFacePath(),
                                            attendanceFindRecordBean.getData().get(0).getArStartMinFacePath(),
                                            attendanceFindRecordBean.getData().get(0).getArStartTime(),
                                            attendanceFindRecordBean.getData().get(0).getArStartAddress(),
                                            attendanceFindRecordBean.getData().get(0).getArStartComments(),
                                            attendanceFindRecordBean.getData().get(0).getArStartFilePath());
                                }
                            });
                            if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartAddress())) {
                                attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                                attendanceRecordView.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArStartAddress());
                            } else {
                                attendanceRecordView.getRemark().setVisibility(View.GONE);
                                attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Runs for every dayType, including "2". A pending or finished make-up request is
                // therefore shown and linked even on a day that offers no make-up button.
                if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() != 0) {
                    if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 2) {
                        attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                        attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                startActivity(intent);
                            }
                        });
                    } else if (attendanceFindRecordBean.getData().get(0).getAmMakeUpStatus() == 4) {
                        if ("6".equals(amStatus)) {
                            attendanceRecordView.getStatus().setText("请假  已补卡 >>");
                        } else if ("7".equals(amStatus)) {
                            attendanceRecordView.getStatus().setText("出差  已补卡 >>");
                        } else if ("8".equals(amStatus)) {
                            attendanceRecordView.getStatus().setText("外出  已补卡 >>");
                        } else if ("9".equals(amStatus)) {
                            attendanceRecordView.getStatus().setText("旷工  已补卡 >>");
                        }
                        attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getAmOrderId()));
                                startActivity(intent);
                            }
                        });
                        attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView.getRemark().setVisibility(View.GONE);
                    }
                }

                // A gray point marks the start rows of this default branch; the other start cases
                // do not set the point's background.
                attendanceRecordView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                checkInCalendarTodayRecord.addView(attendanceRecordView);
                break;
            }
        }
        // Early stop: an unpunched, locked start (status "0" with amLock "1") is the last row, so
        // its bottom connector is hidden and no midway or end rows follow. Child 0 is that start
        // row because the caller emptied the container and every branch of the switch above adds
        // exactly one view.
        if ("0".equals(amStatus) && "1".equals(attendanceFindRecordBean.getData().get(0).getAmLock())) {
            AttendanceRecordView attendanceRecordView = (AttendanceRecordView) checkInCalendarTodayRecord.getChildAt(0);
            attendanceRecordView.getBottomLine().setVisibility(View.GONE);
        } else {
            // 中途打卡
            List<AttendanceFindRecordBean.DataBean.HalfWaysBean> halfWays = attendanceFindRecordBean.getData().get(0).getHalfWays();
            // One row per midway punch, in list order, placed between the start and end rows. Each
            // shows the address when it is non-empty and the HH:mm slice of arhRecordTime, which
            // must hold at least 16 characters. The status text is cleared and every button is
            // hidden. A null or empty list adds nothing.
            if (halfWays != null && halfWays.size() > 0) {
                for (int i = 0; i < halfWays.size(); i++) {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    // Midway rows keep the top connector, which every start row hides, so they
                    // link visually to the row above.
                    attendanceRecordView.getDes().setText("中途打卡");
                    attendanceRecordView.getStatus().setText("");
                    attendanceRecordView.getAddress().setText(halfWays.get(i).getArhAddress());
                    attendanceRecordView.getCheckInTime().setText("打卡时间 " + halfWays.get(i).getArhRecordTime().substring(11, 16));
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.GONE);
                    if (TextUtils.isEmpty(halfWays.get(i).getArhAddress())) {
                        attendanceRecordView.getAddress().setVisibility(View.GONE);
                    } else {
                        attendanceRecordView.getAddress().setVisibility(View.VISIBLE);
                    }
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                }
            }
            // 下班打卡
            switch (pmStatus) {
                // The end row is chosen by pmStatus. Every end row hides its bottom connector
                // because it is the panel's last row, and its make-up buttons pass offWorkTime
                // with PM_STATUS. Status "0" mirrors the start case: no time or address, and the
                // make-up button is hidden only when pmLock is not "1" and dayType is "2".
                case "0":
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getPmLock())) {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        // End rows show the fixed end label followed by offWorkTime as stored when
                        // the row is built.
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("");
                        attendanceRecordView2.getAddress().setVisibility(View.GONE);
                        attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    } else {
                        if ("2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                            AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                            attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                            attendanceRecordView2.getStatus().setText("");
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            checkInCalendarTodayRecord.addView(attendanceRecordView2);
                        } else {
                            AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                            attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                            attendanceRecordView2.getStatus().setText("");
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            if (isSelf) {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                            } else {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            }
                            attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showApplyPopWindow(offWorkTime, PM_STATUS);
                                }
                            });
                            checkInCalendarTodayRecord.addView(attendanceRecordView2);
                        }
                    }
                    break;
                // End status "1": blank status and the end address. The punch time is taken from
                // getArEndTime1 as given, not sliced, and shown only when getArEndTime is
                // non-empty. An empty end address hides the address, the remark link and the
                // update button.
                case "1":
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getPmLock())) {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        } else {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The remark popup receives getArEndTime1 as its time and slices
                                // it only if it is longer than 8 characters.
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                            attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            if (isSelf) {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                            } else {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            }
                        }
                        // Make-up codes for the end punch read pmMakeUpStatus and link using
                        // pmOrderId. Otherwise they behave like codes 2 and 4 on the start row.
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    } else {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        } else {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                            attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            if (isSelf) {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                            } else {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            }
                        }
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    }
                    break;
                // End status "3": labelled as leaving early. The time and the remark link depend
                // on getArEndTime being non-empty, and the address depends on getArEndAddress,
                // independently of each other. There is no "2" end case, so an end status of "2"
                // goes to the default branch and gets no label.
                case "3":
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getPmLock())) {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("早退");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        }
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        }
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        // Make-up codes 2 and 4 replace the early-leave label with the pending or
                        // made-up text and link to the detail screen for pmOrderId.
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    } else {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("早退");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                            attendanceRecordView2.getRemark().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        }
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        }
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    }
                    break;
                // End status "4": labelled as outside the attendance range. getArEndTime1 is shown
                // as the time unconditionally, along with the address when present and the remark
                // link.
                case "4":
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getPmLock())) {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("不在考勤范围内");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        }
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    } else {
                        AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                        attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                        attendanceRecordView2.getStatus().setText("不在考勤范围内");
                        attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                        if (isSelf) {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        } else {
                            attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                        }
                        attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                        attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                        attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                        attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                        attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                        attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                        attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                            }
                        });
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                            attendanceRecordView2.getAddress().setVisibility(View.GONE);
                        } else {
                            attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                            attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                        }
                        attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showApplyPopWindow(offWorkTime, PM_STATUS);
                            }
                        });
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                            } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                attendanceRecordView2.getStatus().setText("已补卡 >>");
                                attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                        intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                        startActivity(intent);
                                    }
                                });
                                attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                attendanceRecordView2.getRemark().setVisibility(View.GONE);
                            }
                        }
                        checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    }
                    break;
                // End status "5": labelled as missing, with no time, address or remark. The
                // make-up button depends on isSelf and opens the form with offWorkTime and
                // PM_STATUS.
                case "5": {
                    AttendanceRecordView attendanceRecordView = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView.getDes().setText("下班时间 " + offWorkTime);
                    attendanceRecordView.getStatus().setText("缺卡");
                    attendanceRecordView.getAddress().setVisibility(View.GONE);
                    attendanceRecordView.getCheckInTime().setVisibility(View.GONE);
                    attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                    if (isSelf) {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    } else {
                        attendanceRecordView.getMakeUpCheckIn().setVisibility(View.GONE);
                    }
                    attendanceRecordView.getBottomLine().setVisibility(View.GONE);
                    attendanceRecordView.getRemark().setVisibility(View.GONE);
                    attendanceRecordView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showApplyPopWindow(offWorkTime, PM_STATUS);
                        }
                    });
                    if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                        if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                            attendanceRecordView.getStatus().setText("补卡-申请中 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                    startActivity(intent);
                                }
                            });
                        } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                            attendanceRecordView.getStatus().setText("已补卡 >>");
                            attendanceRecordView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            attendanceRecordView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                    intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                    startActivity(intent);
                                }
                            });
                            attendanceRecordView.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    checkInCalendarTodayRecord.addView(attendanceRecordView);
                    break;
                }
                // Other end statuses, with labels for 6 to 9 as in the start row. dayType "2"
                // leaves only the label. "1" adds the make-up button, the time from getArEndTime1
                // when getArEndTime is set, and the make-up code handling. For other dayType
                // values the make-up code is checked only inside the punch-time branch, so with no
                // end punch a pending request does not change the label here.
                default: { // 请假、出差、外出、旷工
                    AttendanceRecordView attendanceRecordView2 = new AttendanceRecordView(CheckInCalendarActivity.this);
                    attendanceRecordView2.getDes().setText("下班时间 " + offWorkTime);
                    if ("6".equals(pmStatus)) {
                        attendanceRecordView2.getStatus().setText("请假");
                    } else if ("7".equals(pmStatus)) {
                        attendanceRecordView2.getStatus().setText("出差");
                    } else if ("8".equals(pmStatus)) {
                        attendanceRecordView2.getStatus().setText("外出");
                    } else if ("9".equals(pmStatus)) {
                        attendanceRecordView2.getStatus().setText("旷工");
                    }
                    attendanceRecordView2.getAddress().setVisibility(View.GONE);
                    attendanceRecordView2.getCheckInTime().setVisibility(View.GONE);
                    attendanceRecordView2.getBottomLine().setVisibility(View.GONE);
                    attendanceRecordView2.getRemark().setVisibility(View.GONE);
                    attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                    if (!"2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                        if ("1".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                            if (isSelf) {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                            } else {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            }
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showApplyPopWindow(offWorkTime, PM_STATUS);
                                }
                            });
                            if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                                attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                                attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                                attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                                attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                                attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                                attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                                attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                                attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                                attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                                    }
                                });
                                if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                                    attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                                    attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                                } else {
                                    attendanceRecordView2.getRemark().setVisibility(View.GONE);
                                    attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                }
                            }
                            if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                                if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                    attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                    attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                    attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                            intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                            startActivity(intent);
                                        }
                                    });
                                } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                    // Code 4 joins the original label with the made-up marker, as
                                    // in the start row.
                                    if ("6".equals(pmStatus)) {
                                        attendanceRecordView2.getStatus().setText("请假  已补卡 >>");
                                    } else if ("7".equals(pmStatus)) {
                                        attendanceRecordView2.getStatus().setText("出差  已补卡 >>");
                                    } else if ("8".equals(pmStatus)) {
                                        attendanceRecordView2.getStatus().setText("外出  已补卡 >>");
                                    } else if ("9".equals(pmStatus)) {
                                        attendanceRecordView2.getStatus().setText("旷工  已补卡 >>");
                                    }
                                    attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                    attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                    attendanceRecordView2.getRemark().setVisibility(View.GONE);
                                    attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                            intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (isSelf) {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                            } else {
                                attendanceRecordView2.getMakeUpCheckIn().setVisibility(View.GONE);
                            }
                            attendanceRecordView2.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showApplyPopWindow(offWorkTime, PM_STATUS);
                                }
                            });
                            attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                                attendanceRecordView2.getCheckInTime().setVisibility(View.VISIBLE);
                                attendanceRecordView2.getCheckInTime().setText("打卡时间 " + attendanceFindRecordBean.getData().get(0).getArEndTime1());
                                attendanceRecordView2.getRemark().setVisibility(View.VISIBLE);
                                attendanceRecordView2.getRemark().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showRemarkPopWindow(attendanceFindRecordBean.getData().get(0).getArEndFacePath(),
                                                attendanceFindRecordBean.getData().get(0).getArEndMinFacePath(),
                                                attendanceFindRecordBean.getData().get(0).getArEndTime1(),
                                                attendanceFindRecordBean.getData().get(0).getArEndAddress(),
                                                attendanceFindRecordBean.getData().get(0).getArEndComments(),
                                                attendanceFindRecordBean.getData().get(0).getArEndFilePath());
                                    }
                                });
                                if (!TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndAddress())) {
                                    attendanceRecordView2.getAddress().setVisibility(View.VISIBLE);
                                    attendanceRecordView2.getAddress().setText(attendanceFindRecordBean.getData().get(0).getArEndAddress());
                                } else {
                                    attendanceRecordView2.getRemark().setVisibility(View.GONE);
                                    attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                }
                                if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() != 0) {
                                    if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 2) {
                                        attendanceRecordView2.getStatus().setText("补卡-申请中 >>");
                                        attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                        attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (attendanceFindRecordBean.getData().get(0).getPmMakeUpStatus() == 4) {
                                        if ("6".equals(pmStatus)) {
                                            attendanceRecordView2.getStatus().setText("请假  已补卡 >>");
                                        } else if ("7".equals(pmStatus)) {
                                            attendanceRecordView2.getStatus().setText("出差  已补卡 >>");
                                        } else if ("8".equals(pmStatus)) {
                                            attendanceRecordView2.getStatus().setText("外出  已补卡 >>");
                                        } else if ("9".equals(pmStatus)) {
                                            attendanceRecordView2.getStatus().setText("旷工  已补卡 >>");
                                        }
                                        attendanceRecordView2.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                        attendanceRecordView2.getUpDateCheckIn().setVisibility(View.GONE);
                                        attendanceRecordView2.getRemark().setVisibility(View.GONE);
                                        attendanceRecordView2.getStatus().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaDetailActivity.class);
                                                intent.putExtra("orderId", String.valueOf(attendanceFindRecordBean.getData().get(0).getPmOrderId()));
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    // A gray point, as in the start row's default branch.
                    attendanceRecordView2.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    checkInCalendarTodayRecord.addView(attendanceRecordView2);
                    break;
                }
            }
        }
    }

    /**
     * Shows a bottom popup listing the approval processes and starts the application screen for
     * the one tapped. time and type come from the caller: the make-up buttons pass the working-day
     * start or end with AM_STATUS or PM_STATUS, and the apply button passes an empty string and
     * -1. Only the make-up process, type 8, uses them. The other types pass the process's tableId
     * as "Id" and its id as "processId".
     */
    private void showApplyPopWindow(String time, int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.calender_apply_layout, null);
        // Built, created and shown in one chain. The returned window is kept so the item and
        // cancel handlers can dismiss it. It is 9/10 of the screen width, anchored to the bottom
        // of the decor view, and dims the background.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.mivator.performance.R.style.PopupAnimationBotttom)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        NoScrollListView applyPopList = (NoScrollListView) contentView.findViewById(R.id.apply_pop_list);
        ArrayList<ApprovalProcessBean.DataBean> data = new ArrayList<>();
        // The copy keeps the bean's order, so a position clicked in applyPopList indexes
        // approvalProcessBean.getData() directly. When getData() is null the list stays empty and
        // no item can be clicked. The same holds before the bean has arrived.
        if (approvalProcessBean != null && approvalProcessBean.getData() != null) {
            data.addAll(approvalProcessBean.getData());
        }
        // A new adapter is made for each popup from the copy above, so every popup shows the list
        // stored at the moment it opens.
        CheckInCalendarPopWindowAdapter adapter = new CheckInCalendarPopWindowAdapter(this, data);
        applyPopList.setAdapter(adapter);
        applyPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the branch, so it also closes when isStatus is
                // false and only the toast follows.
                popWindow.dissmiss();
                // isStatus on the stored reply gates every application screen. Types other than 2,
                // 4, 8, 16 and 32 start nothing.
                if (approvalProcessBean.isStatus()) {
                    switch (approvalProcessBean.getData().get(position).getType()) {
                        case 2:
                            Intent intent2 = new Intent(CheckInCalendarActivity.this, ApplyLeaveActivity.class);
                            intent2.putExtra("Id", approvalProcessBean.getData().get(position).getTableId());
                            intent2.putExtra("processId", approvalProcessBean.getData().get(position).getId());
                            startActivity(intent2);
                            break;
                        case 4:
                            Intent intent1 = new Intent(CheckInCalendarActivity.this, ApplyOverTimeActivity.class);
                            intent1.putExtra("Id", approvalProcessBean.getData().get(position).getTableId());
                            intent1.putExtra("processId", approvalProcessBean.getData().get(position).getId());
                            startActivity(intent1);
                            break;
                        // The make-up entry gets neither "Id" nor "processId". It carries the
                        // day shown in the panel, the type code and at most one time.
                        case 8:
                            Intent intent = new Intent(CheckInCalendarActivity.this, ApplyBuKaActivity.class);
                            intent.putExtra("queryDate", queryDate);
                            intent.putExtra("make_up_type", type);
                            if (type == AM_STATUS) {
                                intent.putExtra("goWorkTime", time);
                            } else if (type == PM_STATUS) {
                                intent.putExtra("offWorkTime", time);
                            }
                            startActivity(intent);
                            break;
                        case 16:
                            Intent intent4 = new Intent(CheckInCalendarActivity.this, ApplyGoOutActivity.class);
                            intent4.putExtra("Id", approvalProcessBean.getData().get(position).getTableId());
                            intent4.putExtra("processId", approvalProcessBean.getData().get(position).getId());
                            startActivity(intent4);
                            break;
                        case 32:
                            Intent intent3 = new Intent(CheckInCalendarActivity.this, ApplyEvectionActivity.class);
                            intent3.putExtra("Id", approvalProcessBean.getData().get(position).getTableId());
                            intent3.putExtra("processId", approvalProcessBean.getData().get(position).getId());
                            startActivity(intent3);
                            break;
                    }
                    approvalProcessBean.getData().get(position).getType();
                } else {
                    ToastUtils.showShort(getApplicationContext(), "获取流程失败");
                }
            }
        });
        // Cancel only closes the popup.
        contentView.findViewById(R.id.apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Shows a centered popup with one punch's time, address, comment, face thumbnail and
     * attachment photo. Glide loads both images from a fixed image-host prefix joined with the
     * given path. Tapping either image opens ZoomImageViewActivity with the bare path as "uri".
     * The popup is 4/5 of the screen width.
     */
    private void showRemarkPopWindow(String facePath, String minFacePath, String time, String address, String comment, String arFilePath) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.attendance_remark_popwindow_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView itemRemarkTitle = (TextView) contentView.findViewById(R.id.attendance_remark_popwindow_title);
        TextView itemRemarkTime = (TextView) contentView.findViewById(R.id.attendance_remark_popwindow_time);
        TextView itemRemarkAddress = (TextView) contentView.findViewById(R.id.attendance_remark_popwindow_address);
        TextView itemRemarkRemark = (TextView) contentView.findViewById(R.id.attendance_remark_popwindow_remark);
        ImageView itemRemarkPhoto = (ImageView) contentView.findViewById(R.id.attendance_remark_popwindow_photo);
        ImageView itemRemarkFacePhoto = (ImageView) contentView.findViewById(R.id.attendance_remark_popwindow_facePhoto);
        TextView itemRemarkClose = (TextView) contentView.findViewById(R.id.attendance_remark_popwindow_close);
        // Text longer than 8 characters is cut to characters 11 to 15, so a full yyyy-MM-dd
        // HH:mm:ss value shows HH:mm. Short text, such as a 5-character HH:mm value, is shown
        // unchanged.
        if (!TextUtils.isEmpty(time) && time.length() > 8) {
            itemRemarkTime.setText(time.substring(11, 16));
        } else {
            itemRemarkTime.setText(time);
        }
        itemRemarkAddress.setText(address);
        itemRemarkRemark.setText(comment);
        // The face thumbnail uses the small path and is hidden when that path is empty. Tapping it
        // sends the full-size facePath to the zoom screen instead.
        if (!TextUtils.isEmpty(minFacePath)) {
            itemRemarkFacePhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load("http://images.example/java/app/show" + minFacePath).into(itemRemarkFacePhoto);
            itemRemarkFacePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CheckInCalendarActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", facePath);
                    startActivity(intent);
                }
            });
        } else {
            itemRemarkFacePhoto.setVisibility(View.GONE);
        }

        // The attachment is requested even for an empty path, but only a non-empty path makes the
        // image open the zoom screen.
        Glide.with(this).load("http://images.example/java/app/show" + arFilePath).into(itemRemarkPhoto);
        if (!TextUtils.isEmpty(arFilePath)) {
            itemRemarkPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CheckInCalendarActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", arFilePath);
                    startActivity(intent);
                }
            });
        }
        // Close only dismisses the popup; nothing else changes.
        itemRemarkClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * On code "000000", rebuilds the month's markers and redraws the calendar. Other codes only
     * show a toast and keep the previous markers. A start or end status counts as punched unless
     * it is "0", "5" or "6". Worked cases: start "1" with end "5" goes into goWork; start "5" with
     * end "3" into offWork; start "2" with end "1" into checkIn; start "0" with end "6" into none
     * of them.
     */
    @Override
    public void onAttendanceCalendarSuccess(AttendanceCalendarBean attendanceCalendarBean) {
        closeDialog();
        if ("000000".equals(attendanceCalendarBean.getCode())) {
            // Cleared first so days from a previously shown month do not carry over into this one.
            checkIn.clear();
            goWork.clear();
            offWork.clear();
            select.clear();
            List<AttendanceCalendarBean.DataBean> data = attendanceCalendarBean.getData();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    // Day numbers come from characters 8 and 9 of recordDate. A yyyy-MM-dd value
                    // ending in -07 gives "07", parsed as 7. recordDate must therefore hold at
                    // least 10 characters, with digits in those two places.
                    if (!"0".equals(data.get(i).getAmStatus()) && !"5".equals(data.get(i).getAmStatus())
                            && !"6".equals(data.get(i).getAmStatus())) {
                        if (!"0".equals(data.get(i).getPmStatus()) && !"5".equals(data.get(i).getPmStatus())
                                && !"6".equals(data.get(i).getPmStatus())) {
                            // 上下班都已打卡
                            checkIn.add(Integer.parseInt(data.get(i).getRecordDate().substring(8, 10)));
                        } else {
                            // 只有上班卡
                            goWork.add(Integer.parseInt(data.get(i).getRecordDate().substring(8, 10)));
                        }
                    } else if (!"0".equals(data.get(i).getPmStatus()) && !"5".equals(data.get(i).getPmStatus())
                            && !"6".equals(data.get(i).getPmStatus())) {
                        // 只有下班卡
                        offWork.add(Integer.parseInt(data.get(i).getRecordDate().substring(8, 10)));
                    }
                }
            } else {
                // A null data list still reaches the redraw below, with empty markers.
                LogUtils.e(TAG, "无签到记录   data  is   null");
            }
            // Resets the day label, queryDate and the highlight to calendar's day. A day tapped
            // earlier in onItemPress is replaced by calendar's day whenever this reply succeeds.
            String dateTime = dateFormat.format(calendar.getTime());
            checkInCalendarToday.setText(dateTime);
            queryDate = paramFormat.format(calendar.getTime());
            // After the month picker, calendar holds the picked date, so this highlights the
            // picked day of the new month.
            select.add(calendar.get(Calendar.DATE));
            // Year, month and day are all taken from calendar. Calendar.MONTH is passed as its raw
            // zero-based value.
            checkInCalendarCalendarView.setCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), select, checkIn, goWork, offWork);
            // Requests calendar's day record again, so every successful month load is followed by
            // a record refresh and a rebuilt panel.
            attendanceCalendarPresenter.getAttendanceRecord(createBy, id, calendar.getTime());
        } else {
            ToastUtils.showShort(getApplicationContext(), attendanceCalendarBean.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        attendanceCalendarPresenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onSuccess(ApprovalProcessBean approvalProcessBean) {
        this.approvalProcessBean = approvalProcessBean;
        checkInCalendarApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "" and -1 mean that a make-up form started from this button gets no time extra
                // and a make_up_type of -1.
                showApplyPopWindow("", -1);
            }
        });
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), message);
    }

    @Override
    public void onItemPress(Date date) {
        select.clear();
        // Date.getDate gives the day of the month, for example 7 for the seventh, the same
        // numbering used in the marker lists.
        select.add(date.getDate());
        String dateTime = dateFormat.format(date);
        queryDate = paramFormat.format(date);
        checkInCalendarToday.setText(dateTime);
        checkInCalendarCalendarView.setCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), select, checkIn, goWork, offWork);
        // The tapped date, not calendar, goes to both requests, so the record panel and task list
        // follow the tap.
        attendanceCalendarPresenter.getAttendanceRecord(createBy, id, date);
        attendanceCalendarPresenter.queryTaskByDate(id, date, createBy);
        // The comparison runs after the requests are sent. A tap on a later day sets the flag to
        // true.
        after = date.after(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onItemLongPress(Date date) {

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
