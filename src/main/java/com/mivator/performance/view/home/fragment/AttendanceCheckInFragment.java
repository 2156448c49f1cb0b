/*
 * Shows one day's attendance for the signed-in user and turns a face-scan check-in into a server
 * request. Identity values come from the "userInfo" shared preferences, the presenters answer
 * through the view callbacks below, and each success callback tests for the code "000000".
 * Location results from the location service set isInAttendanceScope, which gates every face-scan
 * launch, while setRecordPanel leaves signType, isAmLate and isPmLate set for the button label and
 * the next scan. A check-in arrives as an AttendanceCheckInMessageBean event; a late or early one
 * opens a remark popup whose optional photo is compressed and uploaded before the check-in is
 * sent, and both check-in result callbacks post a refresh event that this same fragment handles.
 */
package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyGoOutDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeDetailActivity;
import com.mivator.performance.view.mine.activity.CameraPreviewActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyEvectionDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInMessageBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.attendance.AttendanceFragmentPresenter;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.FileUtils;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.AttendanceScopeSettingActivity;
import com.mivator.performance.view.attendance.activity.CheckInActivity;
import com.mivator.performance.view.attendance.activity.NewFaceScanActivity;
import com.mivator.performance.view.attendance.adapter.AttendanceFragmentAdapter;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.widget.AttendanceRecordMiddleView;
import com.mivator.performance.view.widget.AttendanceRecordView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NoScrollListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The attendance tab: today's record as a vertical timeline and the check-in button. Data loads in
 * a chain: the scope callback starts the setting query, and a successful setting query starts the
 * record query. The timeline runs from the start-of-work row through any half-way rows and an
 * optional middle action row to the end-of-work row; the main check-in button and the work-hour
 * lines are switched to match the last row drawn. A late or early check-in is confirmed with an
 * optional remark photo.
 */
public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView,
        FileUploadView,
        BDLocationListener,
        CheckInView,
        ExamineApproveRecordView {
    /**
     * Main check-in button. Its text is a label, a newline and a time, written by
     * onAttendanceRecordSuccess from the phone clock and again by onNowTimeSuccess from the
     * presenter's time string; setRecordPanel switches its visibility, background drawable and
     * clickability to match the row that is next to be punched.
     */
    @BindView(R.id.btn_fragment_attendance_check_in)
    Button btnFragmentAttendanceCheckIn;
    Unbinder unbinder;
    /**
     * Placeholder shown instead of the record panel for special persons, for a working day with
     * neither start nor end time, and when no scope exists and the user lacks permission bit 1.
     */
    @BindView(R.id.fragment_attendance_no_check_in)
    RelativeLayout fragmentAttendanceNoCheckIn;
    /**
     * Link in the no-setting panel; tapping it opens AttendanceScopeSettingActivity so a scope can
     * be created.
     */
    @BindView(R.id.fragment_attendance_setting)
    TextView fragmentAttendanceSetting;
    /**
     * Shown only when the scope answer reports no scope and the user holds permission bit 1.
     * onReceiveLocation reads its visibility to decide whether to run the scope test at all.
     */
    @BindView(R.id.fragment_attendance_no_setting)
    RelativeLayout fragmentAttendanceNoSetting;
    /**
     * 照片
     */
    private String photo;
    /**
     * Task list for the shown day. Its adapter is replaced on every task answer rather than
     * updated, and init turns its focus off.
     */
    @BindView(R.id.lv_fragment_attendance_event)
    NoScrollListView lvFragmentAttendanceEvent;
    /**
     * Container for the timeline rows. onAttendanceRecordSuccess clears it before calling
     * setRecordPanel, so child 0 is always the start-of-work row and rows never pile up across
     * refreshes.
     */
    @BindView(R.id.ll_fragment_attendance_record)
    LinearLayout llFragmentAttendanceRecord;
    /**
     * Holds the timeline and the button area; made visible whenever setRecordPanel draws rows and
     * hidden when the placeholder is shown instead.
     */
    @BindView(R.id.ll_fragment_attendance_panel)
    LinearLayout llFragmentAttendancePanel;
    /**
     * Location link that opens CheckInActivity with the scope and the scheduled time.
     * setRecordPanel shows and enables it together with the check-in button and hides it when the
     * button is hidden.
     */
    @BindView(R.id.tv_fragment_attendance_location)
    TextView tvFragmentAttendanceLocation;
    /**
     * Address line written by onReceiveLocation: the resolved address after an in-scope or
     * out-of-scope prefix, with a green or red dot drawn at its start.
     */
    @BindView(R.id.tv_fragment_attendance_address)
    TextView tvFragmentAttendanceAddress;
    /**
     * Work-hour marker toggled together with tvFragmentAttendanceWorkHourDes by setRecordPanel.
     * When the end-of-work switch runs, every branch in it sets the pair, so that switch decides
     * their final visibility.
     */
    @BindView(R.id.tv_fragment_attendance_work_hour_text)
    ImageView tvFragmentAttendanceWorkHourText;
    @BindView(R.id.tv_fragment_attendance_work_hour_des)
    TextView tvFragmentAttendanceWorkHourDes;
    /**
     * Caption line filled from the caption answer's armMessage in onCaptionSuccess.
     */
    @BindView(R.id.tv_fragment_attendance_text)
    TextView tvFragmentAttendanceText;
    /**
     * Card around the task list; onQueryTaskByDateSuccess shows it only when the day has at least
     * one task.
     */
    @BindView(R.id.lv_fragment_attendance_card_view)
    CardView lvFragmentAttendanceCardView;
    /**
     * Wrapper around the check-in button. Both onAttendanceRecordSuccess and
     * onQueryAttendanceScopeSuccess set its visibility, so whichever of the two runs later decides
     * what the user sees.
     */
    @BindView(R.id.rl_fragment_attendance_check_in)
    RelativeLayout btnFragmentAttendanceCheckInRl;
    /**
     * Back arrow; its handler finishes the host activity rather than popping only this fragment.
     */
    @BindView(R.id.iv_fragment_back)
    ImageView ivFragmentBack;
    /**
     * Help overlay. The middle row's help control toggles it and the close button in the overlay
     * hides it.
     */
    @BindView(R.id.fl_fragment_attendance_help)
    FrameLayout flFragmentAttendanceHelp;
    @BindView(R.id.ib_fragment_attendance_help_close)
    ImageButton ibFragmentAttendanceHelpClose;
    @BindView(R.id.iv_fragment_attendance_close)
    ImageView ivFragmentAttendanceClose;
    /**
     * Tip banner; the close icon hides it for the rest of this view's life, and nothing here shows
     * it again.
     */
    @BindView(R.id.tv_fragment_attendance_tip)
    RelativeLayout tvFragmentAttendanceTip;
    /**
     * Date row; tapping it opens a year-month-day picker that changes queryDate and reloads the
     * record and tasks.
     */
    @BindView(R.id.tv_fragment_attendance_date_ll)
    LinearLayout tvFragmentAttendanceDateLl;
    @BindView(R.id.tv_fragment_attendance_date)
    TextView tvFragmentAttendanceDate;
    @BindView(R.id.tv_fragment_attendance_help)
    TextView tvFragmentAttendanceHelp;
    /**
     * Last label written to the check-in button: a label such as the late, start or end text, a
     * newline, then a time string.
     */
    private String btnTimeStr = "";
    /**
     * Bit flags read from the fragment arguments in initData. Only bit 1 is tested, in
     * onQueryAttendanceScopeSuccess, with -1 treated as no permission.
     */
    private int permission;
    private ArrayList<String> menu;
    /**
     * Source of the caption, scope, setting, record, task, clock and face-status queries. init
     * replaces it on every run and stops the previous one first.
     */
    private AttendanceFragmentPresenter attendanceFragmentPresenter;
    /**
     * Day being shown. init sets it to now and the date picker changes it; record, task,
     * check-in-location and make-up requests all send it, formatted with paramFormat where a
     * string is needed.
     */
    private Date queryDate;
    private AttendanceSettingBean attendanceSettingBean;
    /**
     * Latest record answer, kept so onAttendanceCheckIn can read the start and end statuses and
     * isRest. It stays null until the first record answer arrives, and the late and early paths
     * there read it without a null check.
     */
    private AttendanceFindRecordBean attendanceFindRecordBean;
    private LocationService locationService;
    /**
     * Last coordinates from onReceiveLocation; they stay zero until the first location result and
     * are sent unchanged to NewFaceScanActivity.
     */
    private double latitude;
    private double longitude;
    /**
     * Calendar behind the date label. The picker handler declares a local calendar of the same
     * name, which is why its callback writes to this field through AttendanceCheckInFragment.this.
     */
    private Calendar calendar;
    //日期格式
    private SimpleDateFormat nowFormat;
    /**
     * yyyy-MM-dd form of queryDate sent as the "date" and "queryDate" extras; nowFormat gives the
     * dotted form used only in the on-screen label.
     */
    private SimpleDateFormat paramFormat;
    //页面数据
    private AttendanceFragmentAdapter attendanceFragmentAdapter;
    //考勤设置范围的坐标
    private String settingLatitude = "0";
    /**
     * Scope centre kept as the strings the server sent. The "0" defaults let Double.parseDouble
     * succeed in onReceiveLocation even before any scope answer, in which case the centre is 0,0.
     */
    private String settingLongitude = "0";
    /**
     * Scope radius passed to the presenter's scope test and to CheckInActivity; it stays 0 until a
     * scope with a non-zero id is loaded.
     */
    private double settingRange = 0;
    //打卡日期参数，打卡类型(0上班，1,下班)
    private String dateParam;
    /**
     * Target of the next scan. setRecordPanel assigns it while building rows, so its final value
     * comes from the last branch that sets it, normally in the end-of-work switch; the button
     * label, the main button's scan intent, the location link and the middle row's scan read it
     * afterwards.
     */
    private int signType = 0;
    /**
     * This field and the ones below through minPhoto hold the values copied from the last
     * AttendanceCheckInMessageBean, so the upload callback can send the same check-in after the
     * remark photo has been uploaded.
     */
    private String signTypeParam;
    private String latitudeParam;
    private String longitudeParam;
    private String addressParam;
    /**
     * Map image reference from the check-in event, passed through unchanged to every check-in
     * request.
     */
    private String mapPhoto;
    private String minPhoto;
    /**
     * Inflated once and reused by every onCreateView call; onCreateView detaches it from any old
     * parent first, because a view that still has a parent cannot be added to a new container.
     */
    private View rootView;
    private int quantity;
    /**
     * User id from shared preferences (empty string if absent), sent with the record, task,
     * face-status, upload and check-in requests.
     */
    private String id;
    /**
     * Department id from shared preferences; the check-in requests are the only place it is sent.
     */
    private String departmentId;
    /**
     * Sends the check-in request, used from onAttendanceCheckIn, the remark popup's confirm and
     * the upload callback.
     */
    private CheckInPresenter checkInPresenter;
    /**
     * Time-of-day format used for the local-clock button label and the time shown when the remark
     * popup opens.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Built once per init and added to the timeline whenever setRecordPanel draws the middle row.
     * Because the container is cleared before each redraw, the same instance is detached and can
     * be added again.
     */
    private AttendanceRecordMiddleView middleView;
    /**
     * Display width in pixels read in init; the remark popups are sized to five sixths of it, so
     * 1080 gives 900.
     */
    private int width = 0;
    private String addr;
    /**
     * Scheduled start and end times from the setting answer. They must be in the HH:mm form
     * workFormat parses in onAttendanceCheckIn, and they also appear in the row labels and the
     * make-up intents.
     */
    private String goWorkTime;
    private String offWorkTime;
    /**
     * Parses goWorkTime and offWorkTime. Only hours and minutes are parsed, so the seconds of each
     * result are zero, which the late and early comparisons rely on.
     */
    private SimpleDateFormat workFormat = new SimpleDateFormat("HH:mm");
    /**
     * Dot drawn before the address text: redPoint when outside the scope, greenPoint when inside;
     * both are loaded once in init.
     */
    private Drawable redPoint;
    private Drawable greenPoint;
    /**
     * Uploads the remark photo and its thumbnail; its answer arrives in
     * onAttendanceUploadFileListSuccess, which then sends the check-in.
     */
    private FileUploadPresenter fileUploadPresenter;
    //照片
    private String commentPhoto = "";
    //极小图
    private String minCommentPhoto = "";
    //经纬度是否在考勤设定范围内
    private boolean isInAttendanceScope = false;
    /**
     * Read from preferences with "-1" as the default, and sent with most requests: scope, setting,
     * record, task, upload and check-in.
     */
    private String createBy;
    /**
     * Where the camera app writes the remark photo; set in openCamera and read back in
     * onActivityResult for request code 1.
     */
    private Uri imageUri;
    /**
     * These popup views are held in fields rather than locals because onActivityResult places the
     * captured thumbnail into the photo view and onAttendanceUploadFileListSuccess reads the
     * remark text after the popup has closed.
     */
    private TextView attendanceRemarkInputPopWindowTitle;
    private TextView attendanceRemarkInputPopWindowTime;
    private TextView attendanceRemarkInputPopWindowAddress;
    private EditText attendanceRemarkInputPopWindowRemark;
    private ImageView attendanceRemarkInputPopWindowPhoto;
    private ImageView attendanceRemarkInputPopWindowFace;
    private TextView attendanceRemarkInputPopWindowCancel;
    private TextView attendanceRemarkInputPopWindowConfirm;
    //是否录入照片
    private boolean isFace = false;
    //上午是否迟到
    private boolean isAmLate = false;
    //下午是否迟到
    private boolean isPmLate = false;

    /**
     * Requests the user's approval records in initData; its answers arrive in onSuccess and the
     * examine callbacks at the end of the class.
     */
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;

    /**
     * Returns the same root view on every call and registers for events, then binds views and runs
     * init. Registration here pairs with the unregister in onDestroyView, which runs each time the
     * view is torn down.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_attendance_check_in_layout, container, false);
        }
        // A reused rootView may still sit in the container of an earlier view hierarchy; removing
        // it first lets the fragment manager attach it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The @Subscribe methods below receive RefreshTodayCheckInMessageBean and
        // AttendanceCheckInMessageBean on the main thread only while this registration lasts.
        EventBus.getDefault().register(this);
        // Binding must happen before init, which reads the bound views immediately.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * Resets the screen to today and fires the first round of queries. It runs from onCreateView
     * and again from onHiddenChanged when the fragment is shown, so each run builds fresh
     * presenters, a fresh middleView and resets queryDate to the current moment.
     */
    private void init() {
        menu = new ArrayList<>();
        menu.add("申请");
        menu.add("审批");
        menu.add("签到");
        menu.add("考勤日历");
        lvFragmentAttendanceEvent.setFocusable(false);
        // The width is read once per init and only used to size popups.
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        //“今日”时间格式
        calendar = Calendar.getInstance();
        queryDate = calendar.getTime();
        nowFormat = new SimpleDateFormat("yyyy.MM.dd");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (attendanceFragmentPresenter != null) {
            attendanceFragmentPresenter.onStop();
        }
        // All four presenters take this fragment as their view, so their answers land in the
        // callbacks of this class.
        attendanceFragmentPresenter = new AttendanceFragmentPresenter(mActivity, this);
        checkInPresenter = new CheckInPresenter(mActivity, this);
        fileUploadPresenter = new FileUploadPresenter(mActivity, this);
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(mActivity, this);

        tvFragmentAttendanceDate.setText(nowFormat.format(queryDate) + " " + attendanceFragmentPresenter.dayOfWeek(calendar));
        middleView = new AttendanceRecordMiddleView(mActivity);
        // Both drawables are loaded once here and reused on every location result instead of being
        // loaded each time.
        redPoint = getResources().getDrawable(R.mipmap.promit);
        greenPoint = getResources().getDrawable(R.mipmap.sucs);

        // Identity values are read here and not again until the next init; a value changed in
        // preferences meanwhile is not seen by the requests.
        SharedPreferences userInfo = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        id = userInfo.getString("id", "");
        departmentId = userInfo.getString("departMentId", "");
        createBy = userInfo.getString("createBy", "-1");
        // One dialog covers the whole batch. Several callbacks close it (caption, task, face
        // status, scope), so it can disappear before every request has answered.
        showDialog();
        //获取考勤状态以及标签
        attendanceFragmentPresenter.getAttendanceCaptionOne();
        //获取考勤记录
        attendanceFragmentPresenter.queryTaskByDate(id, queryDate, createBy);
        //获取系统时间
        attendanceFragmentPresenter.refreshClockTime();
        //获取考勤范围下的经纬度
        attendanceFragmentPresenter.queryAttendanceScope(createBy);
        //查看是否录入表情
        attendanceFragmentPresenter.getFaceStatus(id);
    }

    /**
     * 获取定位信息
     */
    public void getLocation() {
        // The location service is a shared instance. This fragment registers as its listener here
        // and unregisters in onStop; since onStart calls this method each time, the listener is
        // added once per visible period.
        locationService = LocationService.getInstance(mActivity.getApplicationContext());
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(this);
        locationService.start();
    }

    /**
     * Wires the fixed click handlers on the bound views. Controls on the timeline rows are created
     * per record answer, so setRecordPanel attaches their handlers when it builds them.
     */
    @Override
    protected void initEvent() {
        ibFragmentAttendanceHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flFragmentAttendanceHelp.setVisibility(View.GONE);
            }
        });

        // finish closes the whole host activity, not just this fragment.
        ivFragmentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ivFragmentAttendanceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFragmentAttendanceTip.setVisibility(View.GONE);
            }
        });

        // Picker handler. A local calendar seeded with queryDate makes the wheels start on the day
        // being shown; setType shows only year, month and day.
        tvFragmentAttendanceDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                //重置选择器时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(queryDate);
                TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The field, not the local calendar above, is updated so the later date
                        // label and day-of-week text follow the new choice.
                        AttendanceCheckInFragment.this.calendar.setTime(date);
                        queryDate = AttendanceCheckInFragment.this.calendar.getTime();
                        tvFragmentAttendanceDate.setText(nowFormat.format(queryDate) + " " + attendanceFragmentPresenter.dayOfWeek(AttendanceCheckInFragment.this.calendar));
                        // The record is requested directly here, skipping the scope and setting
                        // queries, so goWorkTime and offWorkTime keep the values from the last
                        // setting answer; the task list is reloaded alongside.
                        attendanceFragmentPresenter.getAttendanceRecord(createBy, id, queryDate);
                        attendanceFragmentPresenter.queryTaskByDate(id, queryDate, createBy);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setContentTextSize(14)
                        .build();
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });

        // Opens CheckInActivity with the scope centre, range, current signType and shown date, so
        // that screen can run its own scope check.
        tvFragmentAttendanceLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CheckInActivity.class);
                intent.putExtra("settingLongitude", settingLongitude);
                intent.putExtra("settingLatitude", settingLatitude);
                intent.putExtra("settingRange", settingRange);
                intent.putExtra("signType", signType);
                // workTime follows signType: goWorkTime for 0, offWorkTime for 1; for any other
                // value the extra is left out.
                if (signType == 0) {
                    intent.putExtra("workTime", goWorkTime);
                } else if (signType == 1) {
                    intent.putExtra("workTime", offWorkTime);
                }
                intent.putExtra("date", paramFormat.format(queryDate));
                startActivity(intent);
            }
        });

        //去设置考勤范围
        fragmentAttendanceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AttendanceScopeSettingActivity.class));
            }
        });

        //签到
        btnFragmentAttendanceCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face enrollment is checked before the scope. Both flags start false and are set
                // by async answers, so until the face status arrives the button only offers
                // enrollment, and until an in-scope location result arrives it only shows the
                // out-of-scope toast.
                if (!isFace) {
                    showFaceInputPopWindow();
                } else {
                    if (isInAttendanceScope) {
                        Intent intent = new Intent(mActivity, NewFaceScanActivity.class);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("address", addr);
                        intent.putExtra("signType", signType);
                        intent.putExtra("date", paramFormat.format(queryDate));
                        // Started for result with code 200, carrying the last coordinates,
                        // address, signType and the shown date; onActivityResult in this class
                        // acts only on code 1.
                        startActivityForResult(intent, 200);

                    } else {
                        ToastUtils.showShort(mActivity.getApplicationContext(), "请在考勤范围内考勤");
                    }
                }
            }
        });
    }

    /**
     * Reads the permission flags and requests the user's approval records. The request asks for
     * page 1 with a page size of 2000000, so a single page holds up to that many records;
     * onSuccess only closes the dialog.
     */
    @Override
    protected void initData() {
        // Arguments are present when the fragment was created through newInstance; a missing
        // "permission" key yields 0, which fails the permission-bit test in the scope callback.
        permission = getArguments().getInt("permission");
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = preferences.getString("id", "");
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(userId);
        // Page numbering starts at 1 here; the huge page size stands in for paging through the
        // list.
        applyRecordBean.setPageSize(2000000);
        applyRecordBean.setPageNumber(1);
        examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
    }

    /**
     * 定位信息监听器
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The log runs before the fields below are assigned, so it prints the values from the
        // previous location result, which are zeros and null on the first one.
        LogUtils.e(TAG, "latitude:" + latitude + "longitude:" + longitude + " address:" + addr);
        // Each address part defaults to an empty string so an absent part drops out of addr
        // instead of appearing as "null"; the country is read but not put into addr.
        String country = "";
        String province = "";
        String city = "";
        String district = "";
        String street = "";
        if (!TextUtils.isEmpty(bdLocation.getCountry())) {
            country = bdLocation.getCountry();
        }
        if (!TextUtils.isEmpty(bdLocation.getProvince())) {
            province = bdLocation.getProvince();
        }
        if (!TextUtils.isEmpty(bdLocation.getCity())) {
            city = bdLocation.getCity();
        }
        if (!TextUtils.isEmpty(bdLocation.getDistrict())) {
            district = bdLocation.getDistrict();
        }
        if (!TextUtils.isEmpty(bdLocation.getStreet())) {
            street = bdLocation.getStreet();
        }
        // Parts are joined without separators: province "P", empty city, district "D" and street
        // "S" give "PDS".
        addr = province + city + district + street;
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // The scope test runs only while the no-setting panel is hidden; while it is visible,
        // isInAttendanceScope keeps whatever value it had.
        if (fragmentAttendanceNoSetting.getVisibility() == View.GONE) {
            // The scope strings are parsed on every location result. With the "0" defaults the
            // centre is 0,0 with range 0 until the scope answer arrives, so the test is run
            // against that placeholder scope.
            if (attendanceFragmentPresenter.isInAttendanceScope(Double.parseDouble(settingLatitude), Double.parseDouble(settingLongitude), settingRange, latitude, longitude)) {
                isInAttendanceScope = true;
                tvFragmentAttendanceAddress.setText(("已进入考勤范围：" + addr));
                //设置图片
                tvFragmentAttendanceAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(greenPoint, null, null, null);

            } else {
                isInAttendanceScope = false;
                tvFragmentAttendanceAddress.setText("未在考勤范围：" + addr);
                //设置图片
                tvFragmentAttendanceAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(redPoint, null, null, null);
            }
        }
    }

    /**
     * Shows the caption from the caption query and closes the dialog; a non-success code shows the
     * server message as a toast instead.
     */
    @Override
    public void onCaptionSuccess(AttendanceCaptionBean captionBean) {
        closeDialog();
        if ("000000".equals(captionBean.getCode())) {
            tvFragmentAttendanceText.setText(captionBean.getData().getArmMessage());
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), captionBean.getMessage());
        }
    }

    //每日考勤打卡
    @Override
    public void onCheckInSuccess(AttendanceCheckInBean checkInBean) {
        // Success and failure end the same way: the remark photo paths are cleared so the next
        // popup starts without a photo, a refresh event reloads the screen through onRefreshData,
        // and the photo cache folder is emptied; only the toast differs.
        closeDialog();
        if ("000000".equals(checkInBean.getCode())) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "考勤成功");
            commentPhoto = "";
            minCommentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
        } else {
            commentPhoto = "";
            minCommentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            ToastUtils.showShort(mActivity.getApplicationContext(), checkInBean.getMessage());
        }
        FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
    }

    /**
     * Second step of a check-in with a remark photo. The upload answer's data list must hold at
     * least two entries: index 0 replaces commentPhoto and index 1 replaces minCommentPhoto, so
     * the check-in sends the uploaded references rather than the local cache paths.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean uploadListBean) {
        closeDialog();
        if ("000000".equals(uploadListBean.getCode())) {
            commentPhoto = uploadListBean.getData().get(0);
            minCommentPhoto = uploadListBean.getData().get(1);
            // The address comes from the check-in event, not the popup; an empty address stops the
            // flow here with a toast asking the user to locate again.
            if (TextUtils.isEmpty(addressParam)) {
                closeDialog();
                ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
            } else {
                // The remark text is read from the popup's EditText field, which
                // showCheckInRemarkPopWindow assigned before it started this upload.
                checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam,
                        latitudeParam, addressParam, attendanceRemarkInputPopWindowRemark.getText().toString().trim(), commentPhoto, mapPhoto, signTypeParam, dateParam, createBy, minCommentPhoto, minPhoto);
            }
        } else {
            closeDialog();
            ToastUtils.showShort(mActivity.getApplicationContext(), uploadListBean.getMessage());
        }
    }

    /**
     * Answer to the approval-record request from initData; the records themselves are not used
     * here, only the dialog is closed.
     */
    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        closeDialog();
    }

    /**
     * Error path for any presenter reporting through onError: closes the dialog and shows the
     * message as a toast.
     */
    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), msg);
    }

    /**
     * Ends a half-way punch like onCheckInSuccess: toast, refresh event in both outcomes, and the
     * photo cache emptied; here only commentPhoto is cleared.
     */
    @Override
    public void onHalfCheckInSuccess(HalfCheckInBean halfCheckInBean) {
        closeDialog();
        if ("000000".equals(halfCheckInBean.getCode())) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "中途考勤成功");
            commentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
        } else {
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            commentPhoto = "";
            ToastUtils.showShort(mActivity.getApplicationContext(), halfCheckInBean.getMessage());
        }
        FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
    }

    /**
     * Chooses between the placeholder, the record panel and the button area, then has
     * setRecordPanel draw the rows and finally labels the button.
     */
    @Override
    public void onAttendanceRecordSuccess(AttendanceFindRecordBean attendanceFindRecordBean) {
        closeDialog();
        this.attendanceFindRecordBean = attendanceFindRecordBean;
        // The late flags are reset before drawing because setRecordPanel only ever sets them to
        // true; without this, a late status from an earlier day would keep the late label.
        isAmLate = false;
        isPmLate = false;
        closeDialog();
        if ("000000".equals(attendanceFindRecordBean.getCode())) {

            // Only the first data entry is read, so a success answer must carry at least one entry
            // or get(0) throws.
            String arStartStatus = attendanceFindRecordBean.getData().get(0).getArStartStatus();
            String arEndStatus = attendanceFindRecordBean.getData().get(0).getArEndStatus();
            // Clearing first keeps rows from duplicating on each refresh and makes the
            // start-of-work row child 0, which setRecordPanel relies on.
            llFragmentAttendanceRecord.removeAllViews();
            // 非特殊人员
            if ("0".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                // dayType chooses the branch: "0" goes on to isRest, "1" always draws the panel
                // with the button area shown, "2" draws the panel but hides the button area; any
                // other dayType changes no visibility here.
                if ("0".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                    // 休息
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        // isRest "1" draws the panel and keeps the button area shown, the same as
                        // dayType "1".
                        fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                        llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                        // 设置记录布局
                        setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                        btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                    }
                    // 上班
                    else if ("0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                        // 没有打卡时间
                        if (TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArStartTime())
                                && TextUtils.isEmpty(attendanceFindRecordBean.getData().get(0).getArEndTime())) {
                            // A working day with neither a start nor an end time shows the
                            // placeholder and hides the button area, overriding the VISIBLE set
                            // just above.
                            fragmentAttendanceNoCheckIn.setVisibility(View.VISIBLE);
                            llFragmentAttendancePanel.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                        } else {
                            fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                            llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                            setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                            btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                        }

                    }
                }
                else if ("1".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    // The button area is shown before setRecordPanel runs; setRecordPanel then
                    // hides or enables the button itself inside that area.
                    btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                    llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                }
                else if ("2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    // dayType "2" keeps the button area hidden even though the rows are drawn, so
                    // no punch can be started from this screen.
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                    llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                }
            }
            // 是特殊人员
            else if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                // Special persons never see rows or the button area, whatever the day type.
                btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                fragmentAttendanceNoCheckIn.setVisibility(View.VISIBLE);
                llFragmentAttendancePanel.setVisibility(View.GONE);
            }
            // The label uses the phone clock with seconds; onNowTimeSuccess writes the same kind
            // of label with the presenter's time string. Example: signType 0 with isAmLate true
            // gives the late label, a newline and a time like "09:05:12"; a signType other than 0
            // or 1 leaves the label as it was.
            String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
            if (signType == 0) {
                if (isAmLate) {
                    btnTimeStr = "迟到打卡\n" + currentTime;
                } else {
                    btnTimeStr = "上班打卡\n" + currentTime;
                }
                btnFragmentAttendanceCheckIn.setText(btnTimeStr);
            } else if (signType == 1) {
                if (isPmLate) {
                    btnTimeStr = "迟到打卡\n" + currentTime;
                } else {
                    btnTimeStr = "下班打卡\n" + currentTime;
                }
                btnFragmentAttendanceCheckIn.setText(btnTimeStr);
            }

        } else {
            // Code "000002" is only logged; any other failure code is shown to the user as a
            // toast.
            if ("000002".equals(attendanceFindRecordBean.getCode())) {
                LogUtils.e(TAG, attendanceFindRecordBean.getMessage());
            } else {
                ToastUtils.showShort(mActivity.getApplicationContext(), attendanceFindRecordBean.getMessage());
            }
        }

    }

    /**
     * Builds the record rows (start of work, half-way check-ins, end of work) from the fetched record
     * and updates the check-in button area accordingly.
     */
    private void setRecordPanel(final AttendanceFindRecordBean bean, final String amStatus, final String pmStatus){
        // The start-of-work switch runs first and always adds exactly one row. Statuses "0", "1",
        // "2", "4" and "5" have their own cases; every other value falls to the leave-style row.
        // Within most cases amLock "1" keeps the main button active and offers a re-scan on the
        // row, while other values grey the button out.
        switch (amStatus){
            case "0":
                // Unpunched start: with amLock "1" the row's dot is blue, the button and location
                // link are active and signType is 0, so the next scan is the start punch;
                // otherwise the row is grey, the button hidden and greyed, and signType moves to
                // 1.
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView unstartView = new AttendanceRecordView(mActivity);
                    // The make-up text is set on every row even where the control is later hidden,
                    // so a branch that shows it never shows an empty button.
                    unstartView.getMakeUpCheckIn().setText("申请补卡");
                    // The start row hides its top line because nothing is drawn above it in the
                    // timeline.
                    unstartView.getTopLine().setVisibility(View.INVISIBLE);
                    unstartView.getDes().setText("上班时间 " + goWorkTime);
                    unstartView.getStatus().setText("");
                    unstartView.getCheckInTime().setVisibility(View.GONE);
                    unstartView.getAddress().setVisibility(View.GONE);
                    unstartView.getMakeUpCheckIn().setVisibility(View.GONE);
                    unstartView.getUpDateCheckIn().setVisibility(View.GONE);
                    unstartView.getRemark().setVisibility(View.GONE);
                    unstartView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                    llFragmentAttendanceRecord.addView(unstartView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    tvFragmentAttendanceLocation.setClickable(true);
                    tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                    signType = 0;
                }else {
                    AttendanceRecordView unstartView = new AttendanceRecordView(mActivity);
                    unstartView.getMakeUpCheckIn().setText("申请补卡");
                    unstartView.getTopLine().setVisibility(View.INVISIBLE);
                    unstartView.getDes().setText("上班时间 " + goWorkTime);
                    unstartView.getStatus().setText("");
                    unstartView.getCheckInTime().setVisibility(View.GONE);
                    unstartView.getAddress().setVisibility(View.GONE);
                    unstartView.getMakeUpCheckIn().setVisibility(View.GONE);
                    unstartView.getUpDateCheckIn().setVisibility(View.GONE);
                    unstartView.getRemark().setVisibility(View.GONE);
                    unstartView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(unstartView);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                    signType = 1;
                }
                break;
            case "1":
                // Punched start: both variants show the start time and wire the remark popup to
                // the start-of-work photos. They differ in whether the row offers a re-scan and
                // whether the main button stays active; both end with signType 1.
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView signInView = new AttendanceRecordView(mActivity);
                    signInView.getMakeUpCheckIn().setText("申请补卡");
                    signInView.getTopLine().setVisibility(View.INVISIBLE);
                    signInView.getDes().setText("上班时间 " + goWorkTime);
                    signInView.getStatus().setText("");
                    signInView.getCheckInTime().setVisibility(View.VISIBLE);
                    // The length guard keeps substring(11, 16) in range; for a value shaped
                    // "yyyy-MM-dd HH:mm:ss" it yields the HH:mm part.
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                            && bean.getData().get(0).getArStartTime().length() > 16){
                        signInView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                    }
                    signInView.getAddress().setVisibility(View.VISIBLE);
                    signInView.getRemark().setVisibility(View.VISIBLE);
                    signInView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    signInView.getMakeUpCheckIn().setVisibility(View.GONE);
                    // The re-scan control lets the user punch the start again while the start is
                    // locked.
                    signInView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    signInView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This re-scan always targets start of work with signType 0, whatever
                            // value the signType field ends up with, and sends no date extra.
                            if(!isFace){
                                showFaceInputPopWindow();
                            }else if(isInAttendanceScope){
                                Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                faceIntent.putExtra("longitude", longitude);
                                faceIntent.putExtra("latitude",latitude);
                                faceIntent.putExtra("address", addr);
                                faceIntent.putExtra("signType",0);
                                startActivityForResult(faceIntent,200);
                            }else {
                                ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                            }
                        }
                    });
                    // An empty start address hides the address line; a non-empty one shows it and
                    // keeps the remark control visible.
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        signInView.getAddress().setVisibility(View.GONE);
                    }else {
                        signInView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        signInView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // Make-up status: 0 means no request; 2 shows a pending label and 4 a
                    // completed one, both opening the request detail by amOrderId. Other non-zero
                    // values leave the plain status text.
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            signInView.getStatus().setText("补卡-申请中 >>>");
                            signInView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            signInView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            signInView.getStatus().setText("已补卡 >>");
                            signInView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            signInView.getMakeUpCheckIn().setVisibility(View.GONE);
                            signInView.getUpDateCheckIn().setVisibility(View.GONE);
                            signInView.getRemark().setVisibility(View.GONE);
                            signInView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }
                    }
                    // A punched start is no longer the next step, so its dot is grey.
                    signInView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(signInView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    tvFragmentAttendanceLocation.setClickable(true);
                    // The start punch exists, so the next scan targets end of work unless the
                    // end-of-work switch sets signType otherwise.
                    signType = 1;
                }else {
                    // Without the lock the row is display-only: the make-up and re-scan controls
                    // are hidden again after the make-up block, whatever it set, and the button is
                    // hidden and greyed.
                    AttendanceRecordView signInView = new AttendanceRecordView(mActivity);
                    signInView.getMakeUpCheckIn().setText("申请补卡");
                    signInView.getTopLine().setVisibility(View.INVISIBLE);
                    signInView.getDes().setText("上班时间 " + goWorkTime);
                    signInView.getStatus().setText("");
                    signInView.getAddress().setVisibility(View.VISIBLE);
                    // The start time decides whether time and remark show; this variant has no
                    // length guard, so a non-empty start time must be at least 16 characters for
                    // the substring.
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartTime())){
                        signInView.getCheckInTime().setVisibility(View.GONE);
                        signInView.getRemark().setVisibility(View.GONE);
                    }else {
                        signInView.getCheckInTime().setVisibility(View.VISIBLE);
                        signInView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        signInView.getRemark().setVisibility(View.VISIBLE);
                        signInView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                        bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                        bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                            }
                        });
                    }
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        signInView.getAddress().setVisibility(View.GONE);
                    }else {
                        signInView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        signInView.getRemark().setVisibility(View.VISIBLE);
                    }
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            signInView.getStatus().setText("补卡-申请中 >>");
                            signInView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            signInView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            signInView.getStatus().setText("已补卡 >>");
                            signInView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            signInView.getMakeUpCheckIn().setVisibility(View.GONE);
                            signInView.getUpDateCheckIn().setVisibility(View.GONE);
                            signInView.getRemark().setVisibility(View.GONE);
                            signInView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }
                    }
                    signInView.getMakeUpCheckIn().setVisibility(View.GONE);
                    signInView.getUpDateCheckIn().setVisibility(View.GONE);
                    signInView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(signInView);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                    signType = 1;
                }
                break;
            // Late start. isAmLate is set so the button shows the late label. With a recorded
            // start time the dot is grey and signType becomes 1; without one the dot is blue and
            // signType stays 0, so the late punch can still be made.
            case "2"://迟到
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView lateView = new AttendanceRecordView(mActivity);
                    lateView.getMakeUpCheckIn().setText("申请补卡");
                    lateView.getTopLine().setVisibility(View.INVISIBLE);
                    lateView.getDes().setText("上班时间 " + goWorkTime);
                    lateView.getStatus().setText("迟到");
                    isAmLate = true;
                    lateView.getCheckInTime().setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                            && bean.getData().get(0).getArStartTime().length() > 16){
                        lateView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        signType = 1;
                        lateView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else {
                        lateView.getCheckInTime().setVisibility(View.GONE);
                        lateView.getRemark().setVisibility(View.GONE);
                        signType = 0;
                        lateView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                    }
                    // The re-scan is offered on a locked late row even before the start time
                    // exists.
                    lateView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        lateView.getAddress().setVisibility(View.GONE);
                    }else {
                        lateView.getAddress().setVisibility(View.VISIBLE);
                        lateView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        lateView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // Make-up request for the start punch: make_up_type 2 with goWorkTime. Every
                    // start-of-work make-up control in this method sends the same extras.
                    lateView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    lateView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    // Start-of-work re-scan, gated like the main button by face enrollment and
                    // then by the scope flag.
                    lateView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isFace){
                                showFaceInputPopWindow();
                            }else if(isInAttendanceScope){
                                Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                faceIntent.putExtra("longitude", longitude);
                                faceIntent.putExtra("latitude",latitude);
                                faceIntent.putExtra("address", addr);
                                faceIntent.putExtra("signType",0);
                                startActivityForResult(faceIntent,200);
                            }else {
                                ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                            }
                        }
                    });
                    lateView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    // A completed make-up (status 4) keeps the late prefix in its label and
                    // removes the make-up, re-scan and remark controls.
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            lateView.getStatus().setText("补卡-申请中 >>");
                            lateView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            lateView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            lateView.getStatus().setText("迟到 已补卡 >>");
                            lateView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            lateView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                            lateView.getMakeUpCheckIn().setVisibility(View.GONE);
                            lateView.getUpDateCheckIn().setVisibility(View.GONE);
                            lateView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    // This locked variant keeps the signType chosen by the time check and leaves
                    // the work-hour views as they were.
                    llFragmentAttendanceRecord.addView(lateView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    tvFragmentAttendanceLocation.setClickable(true);
                }else {
                    AttendanceRecordView lateView = new AttendanceRecordView(mActivity);
                    lateView.getMakeUpCheckIn().setText("申请补卡");
                    lateView.getTopLine().setVisibility(View.INVISIBLE);
                    lateView.getDes().setText("上班时间 " + goWorkTime);
                    lateView.getStatus().setText("迟到");
                    isAmLate = true;
                    lateView.getCheckInTime().setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                            && bean.getData().get(0).getArStartTime().length() > 16){
                        lateView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        lateView.getRemark().setVisibility(View.VISIBLE);
                        signType = 1;
                        lateView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else {
                        signType = 0;
                        lateView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        lateView.getCheckInTime().setVisibility(View.GONE);
                        lateView.getRemark().setVisibility(View.GONE);
                    }
                    lateView.getAddress().setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        lateView.getAddress().setVisibility(View.GONE);
                    }else {
                        lateView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        lateView.getRemark().setVisibility(View.VISIBLE);
                    }
                    lateView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    lateView.getUpDateCheckIn().setVisibility(View.GONE);
                    lateView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    lateView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            lateView.getStatus().setText("补卡-申请中 >>");
                            lateView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            lateView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            lateView.getStatus().setText("迟到 已补卡 >>");
                            lateView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            lateView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                            lateView.getMakeUpCheckIn().setVisibility(View.GONE);
                            lateView.getUpDateCheckIn().setVisibility(View.GONE);
                            lateView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    llFragmentAttendanceRecord.addView(lateView);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    // The work-hour views are hidden here, unlike the other greyed-out start
                    // branches that show them.
                    tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                }
                break;
            // Outside-scope start. Both variants cut the start time with substring without a
            // guard, so this status needs a start time of at least 16 characters. Remark and
            // make-up are offered, plus a re-scan when locked, until a completed make-up removes
            // them.
            case "4"://不在考勤范围内
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                    addressView.getMakeUpCheckIn().setText("申请补卡");
                    addressView.getTopLine().setVisibility(View.INVISIBLE);
                    addressView.getDes().setText("上班时间 " + goWorkTime);
                    addressView.getStatus().setText("不在考勤范围内");

                    addressView.getCheckInTime().setVisibility(View.VISIBLE);
                    addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                    addressView.getAddress().setVisibility(View.VISIBLE);

                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        addressView.getAddress().setVisibility(View.GONE);
                    }else {
                        addressView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        addressView.getRemark().setVisibility(View.VISIBLE);
                    }

                    addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    addressView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    // The remark control is made visible regardless of the address check above it.
                    addressView.getRemark().setVisibility(View.VISIBLE);
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            addressView.getStatus().setText("补卡-申请中 >>");
                            addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            addressView.getStatus().setText("不在考勤范围内 已补卡 >>");
                            addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                            addressView.getMakeUpCheckIn().setVisibility(View.GONE);
                            addressView.getUpDateCheckIn().setVisibility(View.GONE);
                            addressView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    // Its make-up handler is attached after the make-up block, but the block only
                    // hides the control for status 4, so the handler is reached only while the
                    // control is shown.
                    addressView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    addressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    addressView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isFace){
                                showFaceInputPopWindow();
                            }else if(isInAttendanceScope){
                                Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                faceIntent.putExtra("longitude", longitude);
                                faceIntent.putExtra("latitude",latitude);
                                faceIntent.putExtra("address", addr);
                                faceIntent.putExtra("signType",0);
                                startActivityForResult(faceIntent,200);
                            }else {
                                ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                            }
                        }
                    });
                    addressView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    llFragmentAttendanceRecord.addView(addressView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    tvFragmentAttendanceLocation.setClickable(true);
                    // The start is recorded even though out of scope, so the next scan is for end
                    // of work.
                    signType = 1;
                }else {
                    // Unlocked outside-scope start: make-up and remark only, button hidden and
                    // greyed, work-hour views shown.
                    AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                    addressView.getMakeUpCheckIn().setText("申请补卡");
                    addressView.getTopLine().setVisibility(View.INVISIBLE);
                    addressView.getDes().setText("上班时间 " + goWorkTime);
                    addressView.getStatus().setText("不在考勤范围内");

                    addressView.getCheckInTime().setVisibility(View.VISIBLE);
                    addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                    addressView.getAddress().setVisibility(View.VISIBLE);

                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        addressView.getAddress().setVisibility(View.GONE);
                    }else {
                        addressView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        addressView.getRemark().setVisibility(View.VISIBLE);
                    }

                    addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    addressView.getUpDateCheckIn().setVisibility(View.GONE);
                    addressView.getRemark().setVisibility(View.VISIBLE);
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            addressView.getStatus().setText("补卡-申请中 >>");
                            addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            addressView.getStatus().setText("不在考勤范围内 已补卡 >>");
                            addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                            addressView.getMakeUpCheckIn().setVisibility(View.GONE);
                            addressView.getUpDateCheckIn().setVisibility(View.GONE);
                            addressView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    addressView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    addressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    addressView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    llFragmentAttendanceRecord.addView(addressView);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                    signType = 1;
                }
                break;
            // Missing start punch; amLock is not consulted. Only a make-up request is offered. The
            // main button is hidden and unclickable but keeps the check_btn_background drawable,
            // and signType moves to 1.
            case "5"://缺卡
                AttendanceRecordView missCardView = new AttendanceRecordView(mActivity);
                missCardView.getMakeUpCheckIn().setText("申请补卡");
                missCardView.getTopLine().setVisibility(View.INVISIBLE);
                missCardView.getDes().setText("上班时间 " + goWorkTime);
                missCardView.getStatus().setText("缺卡");
                missCardView.getCheckInTime().setVisibility(View.GONE);
                missCardView.getAddress().setVisibility(View.GONE);
                missCardView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                missCardView.getUpDateCheckIn().setVisibility(View.GONE);
                missCardView.getRemark().setVisibility(View.GONE);
                missCardView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                        buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                        buKaIntent.putExtra("make_up_type",2);
                        buKaIntent.putExtra("goWorkTime", goWorkTime);
                        startActivity(buKaIntent);
                    }
                });
                if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                    //有补卡记录
                    if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                        //补卡中
                        missCardView.getStatus().setText("补卡-申请中 >>");
                        missCardView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        missCardView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                startActivity(buKaIntent);
                            }
                        });
                    }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                        //补卡成功
                        missCardView.getStatus().setText("缺卡 已补卡 >>");
                        missCardView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                        missCardView.getStatus().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                startActivity(buKaIntent);
                            }
                        });
                        missCardView.getMakeUpCheckIn().setVisibility(View.GONE);
                        missCardView.getUpDateCheckIn().setVisibility(View.GONE);
                        missCardView.getRemark().setVisibility(View.GONE);
                    }
                }
                missCardView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                llFragmentAttendanceRecord.addView(missCardView);
                tvFragmentAttendanceAddress.setVisibility(View.GONE);
                btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                tvFragmentAttendanceLocation.setVisibility(View.GONE);
                btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                btnFragmentAttendanceCheckIn.setClickable(false);
                tvFragmentAttendanceLocation.setClickable(false);
                signType = 1;
                break;
            // Leave-style start statuses. "6", "7", "8" and "9" get their own labels; "9" also
            // sets isAmLate so the button shows the late label. Any other value gets no status
            // text from this code.
            default:
                //请假、出差、外出、旷工等
                AttendanceRecordView leaveView = new AttendanceRecordView(mActivity);
                leaveView.getMakeUpCheckIn().setText("申请补卡");
                leaveView.getTopLine().setVisibility(View.INVISIBLE);
                leaveView.getDes().setText("上班时间 " + goWorkTime);
                if("6".equals(amStatus)){
                    leaveView.getStatus().setText("请假");
                }else if("7".equals(amStatus)){
                    leaveView.getStatus().setText("出差");
                }else if("8".equals(amStatus)){
                    leaveView.getStatus().setText("外出");
                }else if("9".equals(amStatus)){
                    leaveView.getStatus().setText("旷工");
                    isAmLate = true;
                }
                leaveView.getCheckInTime().setVisibility(View.GONE);
                leaveView.getAddress().setVisibility(View.GONE);
                leaveView.getRemark().setVisibility(View.GONE);
                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                // dayType "2" makes the row display-only with the button hidden. dayType "1"
                // offers make-up and a re-scan and keeps the button active, aimed at end of work
                // when a start time exists and at start of work when not. Any other dayType offers
                // make-up, a re-scan only under amLock "1", and hides the button.
                if("2".equals(bean.getData().get(0).getDayType())){
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                }else if("1".equals(bean.getData().get(0).getDayType())){
                    // The controls are shown before the start-time check, which may hide them
                    // again when no start address exists.
                    leaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    leaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    leaveView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isFace){
                                showFaceInputPopWindow();
                            }else if(isInAttendanceScope){
                                Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                faceIntent.putExtra("longitude", longitude);
                                faceIntent.putExtra("latitude",latitude);
                                faceIntent.putExtra("address", addr);
                                faceIntent.putExtra("signType",0);
                                startActivityForResult(faceIntent,200);
                            }else {
                                ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                            }

                        }
                    });
                    leaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    // A recorded start time is cut with substring(11, 16), so it must be at least
                    // 16 characters.
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())) {
                        leaveView.getCheckInTime().setVisibility(View.VISIBLE);
                        leaveView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        leaveView.getRemark().setVisibility(View.VISIBLE);
                        leaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                        bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                        bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                            }
                        });
                        // Without a start address the row drops its remark, re-scan and make-up
                        // controls even though a time exists.
                        if(!TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                            leaveView.getAddress().setVisibility(View.VISIBLE);
                            leaveView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        }else {
                            leaveView.getRemark().setVisibility(View.GONE);
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                            leaveView.getAddress().setVisibility(View.GONE);
                        }
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                        signType = 1;
                        leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else {
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                        // No start time yet, so the blue dot marks this row as next and signType 0
                        // sends the next scan as a start punch.
                        signType = 0;
                        leaveView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                    }
                    // The make-up labels replace the leave label: pending shows the generic
                    // pending text, completed shows the leave label followed by the completed
                    // text.
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            leaveView.getStatus().setText("补卡-申请中 >>");
                            leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            if("6".equals(amStatus)){
                                leaveView.getStatus().setText("请假 "+" 已补卡 >>");
                            }else if("7".equals(amStatus)){
                                leaveView.getStatus().setText("出差 "+" 已补卡 >>");
                            }else if("8".equals(amStatus)){
                                leaveView.getStatus().setText("外出 "+" 已补卡 >>");
                            }else if("9".equals(amStatus)){
                                leaveView.getStatus().setText("旷工 "+" 已补卡 >>");
                            }

                            leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            leaveView.getRemark().setVisibility(View.GONE);
                            leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }
                    }
                }else {
                    // Any other dayType: make-up is always offered, and the main button ends
                    // hidden with signType 1.
                    leaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    leaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    // Only a locked start offers the re-scan here; the status check inside its
                    // handler leads to the same intent for every status.
                    if("1".equals(bean.getData().get(0).getAmLock())){
                        leaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        leaveView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!isFace){
                                    showFaceInputPopWindow();
                                }else if(isInAttendanceScope){
                                    if(!"9".equals(amStatus)){
                                        Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                        faceIntent.putExtra("longitude", longitude);
                                        faceIntent.putExtra("latitude",latitude);
                                        faceIntent.putExtra("address", addr);
                                        faceIntent.putExtra("signType",0);
                                        startActivityForResult(faceIntent,200);
                                    }else {
                                        Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                        faceIntent.putExtra("longitude", longitude);
                                        faceIntent.putExtra("latitude",latitude);
                                        faceIntent.putExtra("address", addr);
                                        faceIntent.putExtra("signType",0);
                                        startActivityForResult(faceIntent,200);
                                    }
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }

                            }
                        });
                    }else {
                        leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())){
                        leaveView.getCheckInTime().setVisibility(View.VISIBLE);
                        leaveView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        leaveView.getRemark().setVisibility(View.VISIBLE);
                        leaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                        bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                        bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                            }
                        });
                        if(!TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                            leaveView.getAddress().setVisibility(View.VISIBLE);
                            leaveView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        }else {
                            leaveView.getRemark().setVisibility(View.GONE);
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                            leaveView.getAddress().setVisibility(View.GONE);
                        }
                    }
                    // The make-up block runs after the time check, so a completed make-up hides
                    // the remark even when a start time is shown.
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            leaveView.getStatus().setText("补卡-申请中 >>");
                            leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getAmMakeUpStatus() == 4){
                            //补卡成功
                            if("6".equals(amStatus)){
                                leaveView.getStatus().setText("请假  "+"已补卡 >>");
                            }else if("7".equals(amStatus)){
                                leaveView.getStatus().setText("出差  "+"已补卡 >>");
                            }else if("8".equals(amStatus)){
                                leaveView.getStatus().setText("外出  "+"已补卡 >>");
                            }else if("9".equals(amStatus)){
                                leaveView.getStatus().setText("旷工  "+"已补卡 >>");
                            }
                            leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            leaveView.getRemark().setVisibility(View.GONE);
                            leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getAmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }
                    }
                    // This branch always ends grey with signType 1 and the button greyed.
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    signType = 1;
                }
                llFragmentAttendanceRecord.addView(leaveView);
                break;
        }
        // The end-of-work part is skipped only for an unpunched, locked start: the timeline stops
        // at the first row, whose bottom line is hidden because nothing follows it. getChildAt(0)
        // is that row because the container was cleared before this method ran.
        if("0".equals(amStatus) && "1".equals(bean.getData().get(0).getAmLock())){
            AttendanceRecordView amRv = (AttendanceRecordView) llFragmentAttendanceRecord.getChildAt(0);
            amRv.getBottomLine().setVisibility(View.GONE);
        }else {
            //绘制中途
            List<AttendanceFindRecordBean.DataBean.HalfWaysBean> halfWayBeanList = bean.getData().get(0).getHalfWays();
            // Half-way punches follow the start row in list order, each as a grey, display-only
            // row without re-scan, make-up or remark.
            if(halfWayBeanList != null && halfWayBeanList.size() > 0){
                for(int i = 0; i < halfWayBeanList.size(); i++){
                    AttendanceRecordView halfWayView = new AttendanceRecordView(mActivity);
                    halfWayView.getDes().setText("中途打卡");
                    halfWayView.getStatus().setText("");
                    halfWayView.getAddress().setText(halfWayBeanList.get(i).getArhAddress());
                    // Each half-way record time is cut with substring(11, 16), so every entry
                    // needs a full timestamp of at least 16 characters.
                    halfWayView.getCheckInTime().setText("打卡时间 "+halfWayBeanList.get(i).getArhRecordTime().substring(11,16));
                    halfWayView.getUpDateCheckIn().setVisibility(View.GONE);
                    halfWayView.getMakeUpCheckIn().setVisibility(View.GONE);
                    halfWayView.getRemark().setVisibility(View.GONE);
                    // The address text is set first and then hidden when empty, so an empty
                    // address leaves no blank line.
                    if(TextUtils.isEmpty(halfWayBeanList.get(i).getArhAddress())){
                        halfWayView.getAddress().setVisibility(View.GONE);
                    }else {
                        halfWayView.getAddress().setVisibility(View.VISIBLE);
                    }
                    halfWayView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(halfWayView);
                }
            }
            // The middle row appears only between a start row whose status is not "0" and an end
            // row still at "0". Its listeners are reattached on every draw because setRecordPanel
            // runs on each record answer.
            if(!"0".equals(amStatus) && "0".equals(pmStatus)){
                middleView.getMidwayCheckIn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!isFace){
                            showFaceInputPopWindow();
                        }else if(isInAttendanceScope){
                            Intent faceIntent = new Intent(mActivity,NewFaceScanActivity.class);
                            faceIntent.putExtra("longitude", longitude);
                            faceIntent.putExtra("latitude",latitude);
                            faceIntent.putExtra("address", addr);
                            // signType is read when the control is tapped, so the scan gets the
                            // value left by the end-of-work switch below; isMiddle and
                            // completeInfo are sent as true.
                            faceIntent.putExtra("signType",signType);
                            faceIntent.putExtra("isMiddle", true);
                            faceIntent.putExtra("completeInfo", true);
                            startActivityForResult(faceIntent,200);
                        }else {
                            ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                        }

                    }
                });
                middleView.getHelp().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(flFragmentAttendanceHelp.getVisibility() == View.VISIBLE){
                            flFragmentAttendanceHelp.setVisibility(View.GONE);
                        }else {
                            flFragmentAttendanceHelp.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The same middleView instance is reused; it was detached by the earlier
                // removeAllViews, so adding it again is allowed.
                llFragmentAttendanceRecord.addView(middleView);
            }

            // The end-of-work switch runs last, so its signType and button settings override those
            // from the start switch. Each branch adds one row with its bottom line hidden, closing
            // the timeline. Its cases are "0", "1", "3", "4", "5", and leave-style statuses in the
            // default.
            switch (pmStatus){
                case "0":
                    // Unpunched end. With pmLock "1" the button and location link stay active and
                    // the work-hour views are hidden; otherwise the button is hidden and greyed
                    // and the work-hour views show. Both variants apply the same rule for signType
                    // below.
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView afternoonAddressView = new AttendanceRecordView(mActivity);
                        afternoonAddressView.getMakeUpCheckIn().setText("申请补卡");
                        afternoonAddressView.getDes().setText("下班时间 " + offWorkTime);
                        afternoonAddressView.getStatus().setText("");

                        afternoonAddressView.getAddress().setVisibility(View.GONE);
                        afternoonAddressView.getCheckInTime().setVisibility(View.GONE);
                        afternoonAddressView.getUpDateCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getMakeUpCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getBottomLine().setVisibility(View.GONE);
                        afternoonAddressView.getRemark().setVisibility(View.GONE);

                        llFragmentAttendanceRecord.addView(afternoonAddressView);
                        // The start remains next when the start is locked with no time and a
                        // leave-style status 6 to 9, or is late with no time: the end dot is grey
                        // and signType 0. Otherwise the end row is next, with a blue dot and
                        // signType 1. Example: amStatus "2" with an empty start time gives
                        // signType 0, so the button offers the late start punch.
                        if("1".equals(bean.getData().get(0).getAmLock())
                                && TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                                &&("6".equals(bean.getData().get(0).getArStartStatus())
                                ||"7".equals(bean.getData().get(0).getArStartStatus())
                                ||"8".equals(bean.getData().get(0).getArStartStatus())
                                ||"9".equals(bean.getData().get(0).getArStartStatus()))){
                            //上午没打卡
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            signType = 0;
                        }else if("2".equals(bean.getData().get(0).getArStartStatus())
                                && TextUtils.isEmpty(bean.getData().get(0).getArStartTime())){
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            signType = 0;
                        }
                        else {
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                            signType = 1;
                        }

                        // The work-hour views stay hidden while an end punch is still possible
                        // here.
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                    }else {
                        // Unlocked unpunched end: same signType rule as the locked variant, but
                        // the button is hidden and greyed and the work-hour views are shown.
                        AttendanceRecordView afternoonAddressView = new AttendanceRecordView(mActivity);
                        afternoonAddressView.getMakeUpCheckIn().setText("申请补卡");
                        afternoonAddressView.getDes().setText("下班时间 " + offWorkTime);
                        afternoonAddressView.getStatus().setText("");
                        afternoonAddressView.getAddress().setVisibility(View.GONE);
                        afternoonAddressView.getCheckInTime().setVisibility(View.GONE);
                        afternoonAddressView.getUpDateCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getMakeUpCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getBottomLine().setVisibility(View.GONE);
                        afternoonAddressView.getRemark().setVisibility(View.GONE);

                        llFragmentAttendanceRecord.addView(afternoonAddressView);
                        if("1".equals(bean.getData().get(0).getAmLock())
                                && TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                                &&("6".equals(bean.getData().get(0).getArStartStatus())
                                ||"7".equals(bean.getData().get(0).getArStartStatus())
                                ||"8".equals(bean.getData().get(0).getArStartStatus())
                                ||"9".equals(bean.getData().get(0).getArStartStatus()))){
                            //上午没打卡
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            signType = 0;
                        }else if("2".equals(bean.getData().get(0).getArStartStatus())
                                && TextUtils.isEmpty(bean.getData().get(0).getArStartTime())){
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            signType = 0;
                        }
                        else {
                            afternoonAddressView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                            signType = 1;
                        }

                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }
                    break;
                case "1":
                    // Punched end, locked. The time comes from getArEndTime1 and is shown as
                    // received, with no substring. The dot starts blue and turns grey only when an
                    // end address exists. A re-scan for end of work is offered; the main button
                    // ends hidden with signType 1.
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView signOutView = new AttendanceRecordView(mActivity);
                        signOutView.getMakeUpCheckIn().setText("申请补卡");
                        signOutView.getDes().setText("下班时间 " + offWorkTime);
                        signOutView.getStatus().setText("");
                        signOutView.getAddress().setVisibility(View.VISIBLE);
                        signOutView.getCheckInTime().setVisibility(View.VISIBLE);
                        // getArEndTime1 is used as display text directly, which is why no length
                        // check is needed here as with the start time.
                        signOutView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                        signOutView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                        signOutView.getBottomLine().setVisibility(View.GONE);
                        signOutView.getRemark().setVisibility(View.VISIBLE);
                        signOutView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        signOutView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!isFace){
                                    showFaceInputPopWindow();
                                }else if(isInAttendanceScope){
                                    Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                    faceIntent.putExtra("longitude", longitude);
                                    faceIntent.putExtra("latitude",latitude);
                                    faceIntent.putExtra("address", addr);
                                    // This re-scan targets end of work and also sends the shown
                                    // date, which the start-of-work re-scans do not.
                                    faceIntent.putExtra("signType",1);
                                    faceIntent.putExtra("date",paramFormat.format(queryDate));
                                    startActivityForResult(faceIntent,200);
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }
                            }
                        });
                        signOutView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                        bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                        bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        // The address decides the dot colour in this variant: with an end address
                        // it becomes grey.
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            signOutView.getAddress().setVisibility(View.GONE);
                        }else {
                            signOutView.getAddress().setVisibility(View.VISIBLE);
                            signOutView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            signOutView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                        }
                        // The end-of-work make-up detail opens by pmOrderId instead of amOrderId.
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                signOutView.getStatus().setText("补卡-申请中 >>");
                                signOutView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                signOutView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                signOutView.getStatus().setText("已补卡 >>");
                                signOutView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                signOutView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                                signOutView.getUpDateCheckIn().setVisibility(View.GONE);
                                signOutView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        // Work-hour views show and the button hides, since both punches exist by
                        // this point.
                        llFragmentAttendanceRecord.addView(signOutView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }else {
                        // Unlocked punched end: display-only apart from the remark, and here the
                        // dot turns grey when an end time exists; the address does not affect it.
                        AttendanceRecordView signOutView = new AttendanceRecordView(mActivity);
                        signOutView.getMakeUpCheckIn().setText("申请补卡");
                        signOutView.getDes().setText("下班时间 " + offWorkTime);
                        signOutView.getStatus().setText("");
                        signOutView.getAddress().setVisibility(View.VISIBLE);
                        signOutView.getUpDateCheckIn().setVisibility(View.GONE);
                        signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                        signOutView.getBottomLine().setVisibility(View.GONE);
                        signOutView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        // The remark popup is wired only when an end time exists, since it shows
                        // the end punch's photos and comments.
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            signOutView.getCheckInTime().setVisibility(View.GONE);
                            signOutView.getRemark().setVisibility(View.GONE);
                        }else {
                            signOutView.getCheckInTime().setVisibility(View.VISIBLE);
                            signOutView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                            signOutView.getRemark().setVisibility(View.VISIBLE);
                            signOutView.getRemark().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                            bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                            bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                            bean.getData().get(0).getArEndMinFilePath());
                                }
                            });
                            signOutView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                        }
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            signOutView.getAddress().setVisibility(View.GONE);
                        }else {
                            signOutView.getAddress().setVisibility(View.VISIBLE);
                            signOutView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                signOutView.getStatus().setText("补卡-申请中 >>");
                                signOutView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                signOutView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                signOutView.getStatus().setText("已补卡 >>");
                                signOutView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                signOutView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                                signOutView.getUpDateCheckIn().setVisibility(View.GONE);
                                signOutView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        llFragmentAttendanceRecord.addView(signOutView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }
                    break;
                // Early leave. The dot is grey once an end address exists; time and remark show
                // only when an end time exists. Make-up uses make_up_type 4 with offWorkTime, and
                // the locked variant also offers a re-scan for end of work.
                case "3"://早退
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView earlyLeaveView = new AttendanceRecordView(mActivity);
                        earlyLeaveView.getMakeUpCheckIn().setText("申请补卡");
                        earlyLeaveView.getDes().setText("下班时间 " + offWorkTime);
                        earlyLeaveView.getStatus().setText("早退");

                        earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                        // Blue is the starting colour; the address check below can change it to
                        // grey.
                        earlyLeaveView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            earlyLeaveView.getAddress().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                            earlyLeaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }

                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            earlyLeaveView.getCheckInTime().setVisibility(View.GONE);
                            earlyLeaveView.getRemark().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getCheckInTime().setVisibility(View.VISIBLE);
                            earlyLeaveView.getRemark().setVisibility(View.VISIBLE);
                            earlyLeaveView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                        }

                        earlyLeaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        earlyLeaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        earlyLeaveView.getBottomLine().setVisibility(View.GONE);
                        // End-of-work make-up: make_up_type 4 with offWorkTime, used by every
                        // end-of-work make-up control in this method.
                        earlyLeaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        earlyLeaveView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!isFace){
                                    showFaceInputPopWindow();
                                }else if(isInAttendanceScope){
                                    Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                    faceIntent.putExtra("longitude", longitude);
                                    faceIntent.putExtra("latitude",latitude);
                                    faceIntent.putExtra("address", addr);
                                    faceIntent.putExtra("signType",1);
                                    faceIntent.putExtra("date",paramFormat.format(queryDate));
                                    startActivityForResult(faceIntent,200);
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }

                            }
                        });
                        earlyLeaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                        bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                        bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                earlyLeaveView.getStatus().setText("补卡-申请中 >>");
                                earlyLeaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                earlyLeaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                earlyLeaveView.getStatus().setText("早退 已补卡 >>");
                                earlyLeaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                earlyLeaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                earlyLeaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                earlyLeaveView.getUpDateCheckIn().setVisibility(View.GONE);
                                earlyLeaveView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        // Even when locked, early leave leaves the main button hidden and greyed;
                        // punching again goes through the row's re-scan.
                        llFragmentAttendanceRecord.addView(earlyLeaveView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }else {
                        // Unlocked early leave: make-up and remark only, with no re-scan.
                        AttendanceRecordView earlyLeaveView = new AttendanceRecordView(mActivity);
                        earlyLeaveView.getMakeUpCheckIn().setText("申请补卡");
                        earlyLeaveView.getDes().setText("下班时间 " + offWorkTime);
                        earlyLeaveView.getStatus().setText("早退");

                        earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                        earlyLeaveView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            earlyLeaveView.getAddress().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                            earlyLeaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }

                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            earlyLeaveView.getCheckInTime().setVisibility(View.GONE);
                            earlyLeaveView.getRemark().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getRemark().setVisibility(View.VISIBLE);
                            earlyLeaveView.getCheckInTime().setVisibility(View.VISIBLE);
                            earlyLeaveView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                        }

                        // The re-scan stays hidden in the unlocked variant whatever the time and
                        // address checks did.
                        earlyLeaveView.getUpDateCheckIn().setVisibility(View.GONE);
                        earlyLeaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        earlyLeaveView.getBottomLine().setVisibility(View.GONE);
                        earlyLeaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        earlyLeaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                        bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                        bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                earlyLeaveView.getStatus().setText("补卡-申请中 >>");
                                earlyLeaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                earlyLeaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                earlyLeaveView.getStatus().setText("早退 已补卡 >>");
                                earlyLeaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                earlyLeaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                earlyLeaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                earlyLeaveView.getUpDateCheckIn().setVisibility(View.GONE);
                                earlyLeaveView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        llFragmentAttendanceRecord.addView(earlyLeaveView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }
                    break;
                // Outside-scope end. Like early leave, except the time line is always shown from
                // getArEndTime1 and the remark is always offered until a completed make-up removes
                // it; the locked variant adds a re-scan.
                case "4"://不在考勤范围内
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                        addressView.getMakeUpCheckIn().setText("申请补卡");
                        addressView.getDes().setText("下班时间 " + offWorkTime);
                        addressView.getStatus().setText("不在考勤范围内");

                        addressView.getAddress().setVisibility(View.VISIBLE);
                        addressView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            addressView.getAddress().setVisibility(View.GONE);
                        }else {
                            addressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            addressView.getAddress().setVisibility(View.VISIBLE);
                            addressView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }

                        // The time line is shown without checking for an end time, so it shows
                        // whatever getArEndTime1 returns.
                        addressView.getCheckInTime().setVisibility(View.VISIBLE);
                        addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArEndTime1());
                        addressView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        addressView.getBottomLine().setVisibility(View.GONE);
                        addressView.getRemark().setVisibility(View.VISIBLE);
                        addressView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        addressView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!isFace){
                                    showFaceInputPopWindow();
                                }else if(isInAttendanceScope){
                                    Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                    faceIntent.putExtra("longitude", longitude);
                                    faceIntent.putExtra("latitude",latitude);
                                    faceIntent.putExtra("address", addr);
                                    faceIntent.putExtra("signType",1);
                                    faceIntent.putExtra("date",paramFormat.format(queryDate));
                                    startActivityForResult(faceIntent,200);
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }

                            }
                        });
                        addressView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),bean.getData().get(0).getArEndTime1(),
                                        bean.getData().get(0).getArEndAddress(),bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                addressView.getStatus().setText("补卡-申请中 >>");
                                addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                addressView.getStatus().setText("不在考勤范围内 已补卡 >>");
                                addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                addressView.getMakeUpCheckIn().setVisibility(View.GONE);
                                addressView.getUpDateCheckIn().setVisibility(View.GONE);
                                addressView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        // Both variants end with signType 1, the button hidden and greyed and the
                        // work-hour views shown.
                        llFragmentAttendanceRecord.addView(addressView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }else {
                        // Unlocked outside-scope end: make-up and remark, no re-scan.
                        AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                        addressView.getMakeUpCheckIn().setText("申请补卡");
                        addressView.getDes().setText("下班时间 " + offWorkTime);
                        addressView.getStatus().setText("不在考勤范围内");

                        addressView.getAddress().setVisibility(View.VISIBLE);
                        addressView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            addressView.getAddress().setVisibility(View.GONE);
                        }else {
                            addressView.getAddress().setVisibility(View.VISIBLE);
                            addressView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            addressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                        }

                        addressView.getCheckInTime().setVisibility(View.VISIBLE);
                        addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArEndTime1());
                        // The re-scan is hidden before the make-up block, so only make-up and
                        // remark remain for the user here.
                        addressView.getUpDateCheckIn().setVisibility(View.GONE);
                        addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        addressView.getBottomLine().setVisibility(View.GONE);
                        addressView.getRemark().setVisibility(View.VISIBLE);
                        addressView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        addressView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),bean.getData().get(0).getArEndTime1(),
                                        bean.getData().get(0).getArEndAddress(),bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                addressView.getStatus().setText("补卡-申请中 >>");
                                addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                addressView.getStatus().setText("不在考勤范围内 已补卡 >>");
                                addressView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                addressView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                                addressView.getMakeUpCheckIn().setVisibility(View.GONE);
                                addressView.getUpDateCheckIn().setVisibility(View.GONE);
                                addressView.getRemark().setVisibility(View.GONE);
                            }
                        }
                        llFragmentAttendanceRecord.addView(addressView);
                        signType = 1;
                        tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                    }
                    break;
                // Missing end punch; pmLock is not consulted. Only a make-up request of type 4 is
                // offered, and the work-hour views and the button are all hidden with signType 1.
                case "5"://缺卡
                    // The missing-end row is display-only except for its make-up control and the
                    // status link added for a make-up request.
                    AttendanceRecordView missCardView = new AttendanceRecordView(mActivity);
                    missCardView.getMakeUpCheckIn().setText("申请补卡");
                    missCardView.getDes().setText("下班时间 " + offWorkTime);
                    missCardView.getStatus().setText("缺卡");

                    missCardView.getAddress().setVisibility(View.GONE);
                    missCardView.getCheckInTime().setVisibility(View.GONE);
                    missCardView.getUpDateCheckIn().setVisibility(View.GONE);
                    missCardView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    missCardView.getBottomLine().setVisibility(View.GONE);
                    missCardView.getRemark().setVisibility(View.GONE);
                    missCardView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",4);
                            buKaIntent.putExtra("offWorkTime", offWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                            //补卡中
                            missCardView.getStatus().setText("补卡-申请中 >>");
                            missCardView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            missCardView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                        }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                            //补卡成功
                            missCardView.getStatus().setText("缺卡 "+"已补卡 >>");
                            missCardView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            missCardView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                    startActivity(buKaIntent);
                                }
                            });
                            missCardView.getMakeUpCheckIn().setVisibility(View.GONE);
                            missCardView.getUpDateCheckIn().setVisibility(View.GONE);
                            missCardView.getRemark().setVisibility(View.GONE);
                        }
                    }
                    missCardView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(missCardView);
                    signType = 1;
                    // Unlike most end branches, the work-hour views are hidden here as well.
                    tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    break;
                // Leave-style end statuses. "9" sets isPmLate so the end label becomes the late
                // label. dayType then decides as in the start switch: "2" display-only; "1" button
                // active until an end time exists; other values offer make-up and, with pmLock
                // "1", a re-scan with an active button.
                default:
                    //请假、出差、外出、旷工等
                    AttendanceRecordView leaveView = new AttendanceRecordView(mActivity);
                    leaveView.getMakeUpCheckIn().setText("申请补卡");
                    leaveView.getDes().setText("下班时间 " + offWorkTime);
                    // Status labels here match the start-of-work default: leave, business trip,
                    // going out and absence.
                    if("6".equals(pmStatus)){
                        leaveView.getStatus().setText("请假");
                    }else if("7".equals(pmStatus)){
                        leaveView.getStatus().setText("出差");
                    }else if("8".equals(pmStatus)){
                        leaveView.getStatus().setText("外出");
                    }else if("9".equals(pmStatus)){
                        leaveView.getStatus().setText("旷工");
                        isPmLate = true;
                    }
                    leaveView.getAddress().setVisibility(View.GONE);
                    leaveView.getCheckInTime().setVisibility(View.GONE);
                    leaveView.getBottomLine().setVisibility(View.GONE);
                    leaveView.getRemark().setVisibility(View.GONE);
                    leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                    leaveView.getMakeUpCheckIn().setVisibility(View.GONE);

                    // dayType "2": no controls and no button; the dot is grey.
                    if("2".equals(bean.getData().get(0).getDayType())){
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        tvFragmentAttendanceAddress.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                        tvFragmentAttendanceLocation.setVisibility(View.GONE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(false);
                        tvFragmentAttendanceLocation.setClickable(false);
                        leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else if("1".equals(bean.getData().get(0).getDayType())){
                        // dayType "1": make-up, re-scan and an active button are offered first and
                        // may be withdrawn by the end-time check below.
                        leaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        leaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                        leaveView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!isFace){
                                    showFaceInputPopWindow();
                                }else if(isInAttendanceScope){
                                    if(!"9".equals(pmStatus)){
                                        Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                        faceIntent.putExtra("longitude", longitude);
                                        faceIntent.putExtra("latitude",latitude);
                                        faceIntent.putExtra("address", addr);
                                        faceIntent.putExtra("signType",1);
                                        startActivityForResult(faceIntent,200);
                                    }else {
                                        Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                        faceIntent.putExtra("longitude", longitude);
                                        faceIntent.putExtra("latitude",latitude);
                                        faceIntent.putExtra("address", addr);
                                        faceIntent.putExtra("signType",1);
                                        startActivityForResult(faceIntent,200);
                                    }
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }

                            }
                        });
                        leaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        // A recorded end time flips the state set just above: button hidden,
                        // work-hour views shown, and the remark offered for the end punch.
                        if(!TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            leaveView.getCheckInTime().setVisibility(View.VISIBLE);
                            leaveView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                            tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                            tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                            tvFragmentAttendanceAddress.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                            tvFragmentAttendanceLocation.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                            btnFragmentAttendanceCheckIn.setClickable(false);
                            tvFragmentAttendanceLocation.setClickable(false);
                            leaveView.getRemark().setVisibility(View.VISIBLE);
                            leaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                            bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                            bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                            bean.getData().get(0).getArEndMinFilePath());
                                }
                            });
                            if(!TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                                leaveView.getAddress().setVisibility(View.VISIBLE);
                                leaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            }else {
                                leaveView.getAddress().setVisibility(View.GONE);
                                leaveView.getRemark().setVisibility(View.GONE);
                                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            }
                        }
                        // For dayType "1" the make-up labels apply whether or not an end time
                        // exists.
                        if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                            //有补卡记录
                            if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                //补卡中
                                leaveView.getStatus().setText("补卡-申请中 >>");
                                leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                //补卡成功
                                if("6".equals(pmStatus)){
                                    leaveView.getStatus().setText("请假  已补卡 >>");
                                }else if("7".equals(pmStatus)){
                                    leaveView.getStatus().setText("出差  已补卡 >>");
                                }else if("8".equals(pmStatus)){
                                    leaveView.getStatus().setText("外出  已补卡 >>");
                                }else if("9".equals(pmStatus)){
                                    leaveView.getStatus().setText("旷工  已补卡 >>");
                                }

                                leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                                leaveView.getRemark().setVisibility(View.GONE);
                                leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                        buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                        startActivity(buKaIntent);
                                    }
                                });
                            }
                        }
                    }else {
                        // Any other dayType: make-up is always offered; the pmLock value decides
                        // whether the re-scan and an active button come with it.
                        leaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        leaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                buKaIntent.putExtra("make_up_type",4);
                                buKaIntent.putExtra("offWorkTime", offWorkTime);
                                startActivity(buKaIntent);
                            }
                        });
                        // With pmLock "1" the button is enabled and a re-scan for end of work is
                        // offered; otherwise both are hidden.
                        if("1".equals(bean.getData().get(0).getPmLock())){
                            leaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                            tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                            btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                            tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                            btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                            btnFragmentAttendanceCheckIn.setClickable(true);
                            tvFragmentAttendanceLocation.setClickable(true);
                            leaveView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!isFace){
                                        showFaceInputPopWindow();
                                    }else if(isInAttendanceScope){
                                        Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                        faceIntent.putExtra("longitude", longitude);
                                        faceIntent.putExtra("latitude",latitude);
                                        faceIntent.putExtra("address", addr);
                                        faceIntent.putExtra("signType",1);
                                        startActivityForResult(faceIntent,200);
                                    }else {
                                        ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                    }
                                }
                            });
                        }else {
                            // Without the lock the button is hidden but keeps check_btn_background
                            // rather than the grey drawable.
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            tvFragmentAttendanceAddress.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                            tvFragmentAttendanceLocation.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                            btnFragmentAttendanceCheckIn.setClickable(false);
                            tvFragmentAttendanceLocation.setClickable(false);
                        }
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        // An end time hides the button again and shows the work-hour views,
                        // overriding the lock result above.
                        if(!TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            leaveView.getCheckInTime().setVisibility(View.VISIBLE);
                            leaveView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                            tvFragmentAttendanceWorkHourText.setVisibility(View.VISIBLE);
                            tvFragmentAttendanceWorkHourDes.setVisibility(View.VISIBLE);
                            tvFragmentAttendanceAddress.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                            tvFragmentAttendanceLocation.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                            btnFragmentAttendanceCheckIn.setClickable(false);
                            tvFragmentAttendanceLocation.setClickable(false);
                            leaveView.getRemark().setVisibility(View.VISIBLE);
                            leaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                            bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                            bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                            bean.getData().get(0).getArEndMinFilePath());
                                }
                            });
                            if(!TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                                leaveView.getAddress().setVisibility(View.VISIBLE);
                                leaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            }else {
                                leaveView.getAddress().setVisibility(View.GONE);
                                leaveView.getRemark().setVisibility(View.GONE);
                                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            }
                            // In this branch the make-up labels are applied only when an end time
                            // exists.
                            if(bean.getData().get(0).getPmMakeUpStatus() != 0){
                                //有补卡记录
                                if(bean.getData().get(0).getPmMakeUpStatus() == 2){
                                    //补卡中
                                    leaveView.getStatus().setText("补卡-申请中 >>");
                                    leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                    leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                            buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                            startActivity(buKaIntent);
                                        }
                                    });
                                }else if(bean.getData().get(0).getPmMakeUpStatus() == 4){
                                    //补卡成功
                                    if("6".equals(pmStatus)){
                                        leaveView.getStatus().setText("请假  已补卡 >>");
                                    }else if("7".equals(pmStatus)){
                                        leaveView.getStatus().setText("出差  已补卡 >>");
                                    }else if("8".equals(pmStatus)){
                                        leaveView.getStatus().setText("外出  已补卡 >>");
                                    }else if("9".equals(pmStatus)){
                                        leaveView.getStatus().setText("旷工  已补卡 >>");
                                    }

                                    leaveView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                                    leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                    leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                                    leaveView.getRemark().setVisibility(View.GONE);
                                    leaveView.getStatus().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                            buKaIntent.putExtra("orderId", String.valueOf(bean.getData().get(0).getPmOrderId()));
                                            startActivity(buKaIntent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Every leave-style end row ends with a grey dot, replacing the colour set by
                    // whichever branch ran.
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(leaveView);
                    break;
            }
        }
    }

    /**
     * Applies the scope answer and, on success, always continues to the setting query. An id of 0
     * is treated as no scope: users whose permission has bit 1 see the setting prompt, others the
     * placeholder. Example: permission 5 (binary 101) shows the prompt, 4 shows the placeholder;
     * -1 is excluded explicitly because -1 & 1 is 1. A failure code shows a toast and the chain
     * stops.
     */
    @Override
    public void onQueryAttendanceScopeSuccess(QueryAttendanceScopeBean attendanceScopeBean) {
        closeDialog();
        if ("000000".equals(attendanceScopeBean.getCode())) {
            if (attendanceScopeBean.getData().getId() == 0) {
                closeDialog();
                if (permission != -1 && (permission & 1) == 1) {
                    fragmentAttendanceNoSetting.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                } else {
                    fragmentAttendanceNoSetting.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.VISIBLE);
                }
                // The setting query still runs without a scope, so the record can load and draw
                // even though no check-in is possible.
                attendanceFragmentPresenter.queryAttendanceSetting(createBy);
            } else {
                fragmentAttendanceNoSetting.setVisibility(View.GONE);
                btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                // Scope values are stored as given; the latitude and longitude strings are parsed
                // on each location result.
                settingLatitude = attendanceScopeBean.getData().getAspLatitude();
                settingLongitude = attendanceScopeBean.getData().getAspLongitude();
                settingRange = attendanceScopeBean.getData().getAspRange();
                attendanceFragmentPresenter.queryAttendanceSetting(createBy);
            }
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), attendanceScopeBean.getMessage());
        }

    }

    /**
     * Stores the setting answer. Success leaves the dialog open, since the record answer that
     * follows closes it; a failure closes it here and ends the chain.
     */
    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean settingBean) {
        attendanceSettingBean = settingBean;
        if ("000000".equals(settingBean.getCode())) {
            // goWorkTime and offWorkTime must be in HH:mm for workFormat in onAttendanceCheckIn;
            // they also label the start and end rows.
            goWorkTime = settingBean.getData().getAsBeginTime();
            offWorkTime = settingBean.getData().getAsEndTime();
            attendanceFragmentPresenter.getAttendanceRecord(createBy, id, queryDate);
        } else {
            closeDialog();
            ToastUtils.showShort(mActivity.getApplicationContext(), settingBean.getMessage());
        }
    }

    /**
     * Rebuilds the task adapter from a copy of the answer's list and shows the card only when
     * there is at least one task. Item clicks index the answer's own list, which has the same
     * order as the copy, so position maps to the same task.
     */
    @Override
    public void onQueryTaskByDateSuccess(QueryTaskByDateBean queryTaskByDateBean) {
        closeDialog();
        if ("000000".equals(queryTaskByDateBean.getCode())) {
            ArrayList<QueryTaskByDateBean.DataBeanX.DataBean> list = new ArrayList<>();
            // The answer's inner list must be non-null, since ArrayList.addAll throws on null.
            list.addAll(queryTaskByDateBean.getData().getData());
            attendanceFragmentAdapter = new AttendanceFragmentAdapter(mActivity, list);
            lvFragmentAttendanceEvent.setAdapter(attendanceFragmentAdapter);
            if (list.size() > 0) {
                lvFragmentAttendanceCardView.setVisibility(View.VISIBLE);
            } else {
                lvFragmentAttendanceCardView.setVisibility(View.GONE);
            }
            lvFragmentAttendanceEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Types 2, 4, 8, 16 and 32 each open their detail screen with the orderId; any
                    // other type does nothing on click.
                    if (queryTaskByDateBean.getData().getData().get(position).getType() == 2) {
                        Intent intent = new Intent(mActivity, ApplyDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 4) {
                        Intent intent = new Intent(mActivity, ApplyOverTimeDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 8) {
                        Intent intent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 16) {
                        Intent intent = new Intent(mActivity, ApplyGoOutDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    } else if (queryTaskByDateBean.getData().getData().get(position).getType() == 32) {
                        // 出差
                        Intent intent = new Intent(mActivity, ApplyEvectionDetailActivity.class);
                        intent.putExtra("orderId", queryTaskByDateBean.getData().getData().get(position).getOrderId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, queryTaskByDateBean.getMessage());
        }
    }


    /**
     * Any non-empty data string counts as an enrolled face. The result goes into the isFace field
     * that gates every scan and into the "isFace" preference; commit writes synchronously. A
     * failure code leaves isFace unchanged and shows a toast.
     */
    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStausBean) {
        closeDialog();
        if ("000000".equals(faceStausBean.getCode())) {
            SharedPreferences.Editor editor = mActivity.getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE).edit();
            if (TextUtils.isEmpty(faceStausBean.getData())) {
                editor.putBoolean("isFace", false);
                isFace = false;
            } else {
                isFace = true;
                editor.putBoolean("isFace", true);
            }
            editor.commit();
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), faceStausBean.getMessage());
        }
    }

    /**
     * Rewrites the button label with the presenter's time string, using the same rules as
     * onAttendanceRecordSuccess. If this answer arrives before the record, signType and the late
     * flags still hold their previous values, and the next record answer overwrites the label with
     * the phone clock.
     */
    @Override
    public void onNowTimeSuccess(String s) {
        if (signType == 0) {
            if (isAmLate) {
                btnTimeStr = "迟到打卡" + "\n" + s;
            } else {
                btnTimeStr = "上班打卡" + "\n" + s;
            }
            btnFragmentAttendanceCheckIn.setText(btnTimeStr);
        } else if (signType == 1) {
            if (isPmLate) {
                btnTimeStr = "迟到打卡" + "\n" + s;
            } else {
                btnTimeStr = "下班打卡" + "\n" + s;
            }
            btnFragmentAttendanceCheckIn.setText(btnTimeStr);
        }
    }

    /**
     * Runs on the main thread for every RefreshTodayCheckInMessageBean, including those this
     * fragment posts after each check-in result. The record is not requested directly; it arrives
     * through the scope, setting and record chain started by queryAttendanceScope. queryDate is
     * kept, so a refresh reloads the day being shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshTodayCheckInMessageBean tMessageBean) {
        showDialog();
        attendanceFragmentPresenter.getAttendanceCaptionOne();
        // 查询打卡范围
        attendanceFragmentPresenter.queryAttendanceScope(createBy);
        // 查询当天任务
        attendanceFragmentPresenter.queryTaskByDate(id, queryDate, createBy);
        // 刷新按钮时间
        attendanceFragmentPresenter.refreshClockTime();
        // 查询人脸库
        attendanceFragmentPresenter.getFaceStatus(id);
    }

    /**
     * Entry point of a check-in: stores the event's values in fields, then either sends the punch
     * at once or asks for a remark. Only signType "0" and "1" are handled; any other value is
     * stored and nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendanceCheckIn(AttendanceCheckInMessageBean tMessageBean) {
        photo = tMessageBean.getPhoto();
        longitudeParam = tMessageBean.getLongitude();
        latitudeParam = tMessageBean.getLatitude();
        addressParam = tMessageBean.getAddress();
        mapPhoto = tMessageBean.getMapPhoto();
        signTypeParam = tMessageBean.getSignType();
        dateParam = tMessageBean.getDate();
        minPhoto = tMessageBean.getMinPhoto();
        if (String.valueOf(0).equals(signTypeParam)) {
            try {
                // 上班时间
                Date workDate = workFormat.parse(goWorkTime);
                // The late test builds both times on the base day workFormat parses onto and moves
                // only the clone's hours and minutes to now, so it compares minutes of the day.
                // Example: goWorkTime "09:00" and now 09:05 take the late path; at 09:00:45 the
                // seconds stay zero, the times are equal, after is false, and the punch is sent at
                // once.
                Date clockWorkTime = (Date) workDate.clone();
                // 系统当前时间
                Date nowDate = new Date(System.currentTimeMillis());
                clockWorkTime.setHours(nowDate.getHours());
                clockWorkTime.setMinutes(nowDate.getMinutes());
                // 判断当前时间是否超过签到标准时间
                if (clockWorkTime.after(workDate)) {
                    // The remark popup appears only when the start status is not 6, 7 or 8 and
                    // isRest is anything but "0"; otherwise the late punch is sent without a
                    // remark. attendanceFindRecordBean must be loaded before this point.
                    if (!"6".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"7".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"8".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        showCheckInRemarkPopWindow(minPhoto, photo, longitudeParam, latitudeParam, addressParam, mapPhoto, signTypeParam, dateParam);
                    } else {
                        // An empty address stops the punch with a toast asking the user to locate
                        // again; every send path in this method has the same check.
                        if (TextUtils.isEmpty(addressParam)) {
                            closeDialog();
                            ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                        } else {
                            // The three blank strings fill the remark, comment photo and comment
                            // thumbnail arguments, which only the remark popup supplies.
                            showDialog();
                            // 签到与面容打卡
                            checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam, latitudeParam, addressParam,
                                    "", "", mapPhoto, signTypeParam, dateParam, createBy, "", minPhoto);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(addressParam)) {
                        closeDialog();
                        ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                    } else {
                        showDialog();
                        // 签到与面容打卡
                        checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam, latitudeParam, addressParam,
                                "", "", mapPhoto, signTypeParam, dateParam, createBy, "", minPhoto);
                    }
                }
            } catch (ParseException e) {
                // A goWorkTime not in HH:mm makes parse throw; the exception is only printed and
                // no punch is sent.
                e.printStackTrace();
            }
        } else if (String.valueOf(1).equals(signTypeParam)) {
            try {
                // 下班时间
                Date workDate = workFormat.parse(offWorkTime);
                // The early test mirrors the late one with offWorkTime: offWorkTime "18:00" and
                // now 17:59 count as early, while 18:00 does not.
                Date cloneOffWorkTime = (Date) workDate.clone();
                // 系统当前时间
                Date nowDate = new Date(System.currentTimeMillis());
                cloneOffWorkTime.setHours(nowDate.getHours());
                cloneOffWorkTime.setMinutes(nowDate.getMinutes());
                if (cloneOffWorkTime.before(workDate)) {
                    // 是否是早退
                    if (!"6".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus()) && !"0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        // The remark popup appears unless the end status is "6" or isRest is "0";
                        // in those cases the punch is sent directly.
                        showCheckInRemarkPopWindow(minPhoto, photo, longitudeParam, latitudeParam, addressParam, mapPhoto, signTypeParam, dateParam);
                    } else {
                        // 签到与面容打卡
                        if (TextUtils.isEmpty(addressParam)) {
                            closeDialog();
                            ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                        } else {
                            showDialog();
                            checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam, latitudeParam, addressParam,
                                    "", "", mapPhoto, signTypeParam, dateParam, createBy, "", minPhoto);
                        }
                    }
                } else {
                    // 签到与面容打卡
                    if (TextUtils.isEmpty(addressParam)) {
                        closeDialog();
                        ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                    } else {
                        showDialog();
                        checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam, latitudeParam, addressParam,
                                "", "", mapPhoto, signTypeParam, dateParam, createBy, "", minPhoto);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read-only popup for a past punch: time, address, remark text, face thumbnail and attached
     * photo thumbnail. Each thumbnail is loaded through Glide from the server's file base joined
     * with the given path, and tapping it opens the full-size path in ZoomImageViewActivity.
     */
    private void showRemarkPopWindow(String minFacePath,String facePath, String signTime, String signAddress, String signMessage, String photo,String minPhoto) {
        View view=LayoutInflater.from(mActivity).inflate(R.layout.attendance_remark_popwindow_layout,null);
        // Five sixths of the screen wide; focusable so it takes input, and outside touches do not
        // dismiss it, leaving the close text as the way out.
        final CustomPopWindow remarkPopWindow=new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width*5/6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(),Gravity.CENTER,0,0);

        TextView attendanceRemarkPopWindowTitle=view.findViewById(R.id.attendance_remark_popwindow_title);
        TextView attendanceRemarkPopWindowTime=view.findViewById(R.id.attendance_remark_popwindow_time);
        TextView attendanceRemarkPopWindowAddress=view.findViewById(R.id.attendance_remark_popwindow_address);
        TextView attendanceRemarkPopWindowRemark=view.findViewById(R.id.attendance_remark_popwindow_remark);
        final ImageView attendanceRemarkPopWindowPhoto=view.findViewById(R.id.attendance_remark_popwindow_photo);
        ImageView attendanceRemarkPopWindowFace=view.findViewById(R.id.attendance_remark_popwindow_facePhoto);
        final TextView attendanceRemarkPopWindowClose=view.findViewById(R.id.attendance_remark_popwindow_close);

        // Strings longer than 8 characters are treated as full timestamps and cut to HH:mm;
        // shorter ones, such as "18:02" from getArEndTime1, are shown unchanged.
        if (!TextUtils.isEmpty(signTime)&&signTime.length()>8){
            attendanceRemarkPopWindowTime.setText(signTime.substring(11, 16));
        }else {
            attendanceRemarkPopWindowTime.setText(signTime);
        }
        attendanceRemarkPopWindowAddress.setText(signAddress);
        attendanceRemarkPopWindowRemark.setText(signMessage);
        // An empty face path removes the face view entirely, while an empty photo path only hides
        // the photo view and keeps its space.
        if (TextUtils.isEmpty(minFacePath)){
            attendanceRemarkPopWindowFace.setVisibility(View.GONE);
        }else {
            attendanceRemarkPopWindowFace.setVisibility(View.VISIBLE);
            String imagePath="http://files.example/java/app/show"+minFacePath;
            Glide.with(mActivity).load(imagePath).into(attendanceRemarkPopWindowFace);
            attendanceRemarkPopWindowFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                    intent.putExtra("uri", facePath);
                    startActivity(intent);
                }
            });
        }
        // The photo thumbnail uses minPhoto for display, while a tap opens photo, the full-size
        // path.
        if (TextUtils.isEmpty(minPhoto)){
            attendanceRemarkPopWindowPhoto.setVisibility(View.INVISIBLE);
        }else {
            String imagePath="http://files.example/java/app/show"+minPhoto;
            Glide.with(mActivity).load(imagePath).into(attendanceRemarkPopWindowPhoto);
            attendanceRemarkPopWindowPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                    intent.putExtra("uri", photo);
                    startActivity(intent);
                }
            });
        }
        // The only dismiss path, since outside touches are turned off.
        attendanceRemarkPopWindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopWindow.dissmiss();
            }
        });
    }

    /**
     * Starts location updates on every start, matching the stop in onStop, so the scope status is
     * refreshed each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        getLocation();
    }

    /**
     * Confirm popup for a late or early punch. Confirm sends the check-in directly when no photo
     * was taken, or uploads the photo pair first and lets onAttendanceUploadFileListSuccess send
     * it; either way the popup closes. signTimeMillis carries the event's date value.
     */
    private void showCheckInRemarkPopWindow(String minPhoto,String photo,String longitude,String latitude,String address,String mapPhotoUri,String signType,String signTimeMillis) {
        View view=LayoutInflater.from(mActivity).inflate(R.layout.attendance_input_remark_popwindow_layout,null);
        // Same size and dismiss rules as the read-only popup: only cancel or confirm close it.
        final CustomPopWindow remarkPopWindow=new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .size(width*5/6, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(),Gravity.CENTER,0,0);

        // The views go into fields so the camera result and the upload answer can reach them after
        // this method returns.
        attendanceRemarkInputPopWindowTitle=view.findViewById(R.id.attendance_remark_input_popwindow_title);
        attendanceRemarkInputPopWindowTime=view.findViewById(R.id.attendance_remark_input_popwindow_time);
        attendanceRemarkInputPopWindowAddress=view.findViewById(R.id.attendance_remark_input_popwindow_address);
        attendanceRemarkInputPopWindowRemark=view.findViewById(R.id.attendance_remark_input_popwindow_remark);
        attendanceRemarkInputPopWindowPhoto=view.findViewById(R.id.attendance_remark_input_popwindow_photo);
        attendanceRemarkInputPopWindowFace=view.findViewById(R.id.attendance_remark_input_popwindow_face);
        attendanceRemarkInputPopWindowCancel=view.findViewById(R.id.attendance_remark_input_popwindow_cancel);
        attendanceRemarkInputPopWindowConfirm=view.findViewById(R.id.attendance_remark_input_popwindow_confirm);

        // Shows the event's address, the same value that must be non-empty for the punch to be
        // sent.
        attendanceRemarkInputPopWindowAddress.setText(address);
        if (TextUtils.isEmpty(minPhoto)){
            attendanceRemarkInputPopWindowFace.setVisibility(View.GONE);
        }else {
            attendanceRemarkInputPopWindowFace.setVisibility(View.VISIBLE);
            String path="http://files.example/java/app/show"+minPhoto;
            Glide.with(mActivity).load(path).into(attendanceRemarkInputPopWindowFace);
        }
        // The face thumbnail opens the full face photo; the handler is attached even when the view
        // is hidden.
        attendanceRemarkInputPopWindowFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, ZoomImageViewActivity.class);
                intent.putExtra("uri", photo);
                startActivity(intent);
            }
        });
        // The time shown is the phone clock when the popup opens, not a value sent with the punch.
        attendanceRemarkInputPopWindowTime.setText(dateFormat.format(System.currentTimeMillis()));
        //考勤类型0为迟到，1为早退
        if (String.valueOf(0).equals(signType)){
            attendanceRemarkInputPopWindowTitle.setText("你已迟到，确认打卡？");
        }else if (String.valueOf(1).equals(signType)){
            attendanceRemarkInputPopWindowTitle.setText("你已早退，确认打卡？");
        }
        // Cancel empties the photo cache folder, discarding any photo taken in this popup, and
        // sends nothing.
        attendanceRemarkInputPopWindowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopWindow.dissmiss();
                FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
            }
        });
        // Confirm chooses the path by commentPhoto, which is empty unless a photo was taken since
        // the last check-in result cleared it.
        attendanceRemarkInputPopWindowConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No photo: the punch goes straight out with the remark text and empty photo
                // references.
                if (TextUtils.isEmpty(commentPhoto)) {
                    showDialog();
                    if (TextUtils.isEmpty(address)) {
                        closeDialog();
                        ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                    } else {
                        checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitude, latitude, address, attendanceRemarkInputPopWindowRemark.getText().toString().trim(), commentPhoto, mapPhotoUri, signType, signTimeMillis, createBy, minCommentPhoto, minPhoto);
                    }
                } else {
                    showDialog();
                    // Both the photo and its thumbnail go up in one call; the map ties each file
                    // name to "2", giving two entries for two distinct names.
                    ArrayList<File> fileList = new ArrayList<>();
                    Map<String, String> stringStringMap = new HashMap<>();
                    File file1 = new File(commentPhoto);
                    File file2=new File(minCommentPhoto);
                    fileList.add(file1);
                    fileList.add(file2);
                    stringStringMap.put(file1.getName(), "2");
                    stringStringMap.put(file2.getName(), "2");
                    fileUploadPresenter.fileListUpload(id, stringStringMap, createBy, fileList);
                }
                // The popup closes right after the request starts; the dialog shown above stays
                // until an answer closes it.
                remarkPopWindow.dissmiss();
            }
        });
        // Tapping the photo area opens the camera; the captured image returns through
        // onActivityResult.
        attendanceRemarkInputPopWindowPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
    }

    /**
     * Prepares a fixed file in the external cache and asks the camera app to write there; the
     * result returns to onActivityResult with request code 1.
     */
    private void openCamera() {
        //创建File对象，用于存储拍摄后的图片
        File outputImage =new File(mActivity.getExternalCacheDir(),"image.jpg");
        // Any earlier capture is deleted first so the camera writes into a new empty file; a
        // failed createNewFile is only printed.
        if (outputImage.exists()){
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From API level 24 a file Uri handed to another app throws FileUriExposedException, so a
        // content Uri from FileProvider is used; its authority must match a provider declared in
        // the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageUri= FileProvider.getUriForFile(mActivity,"com.mivator.performance.fileprovider",outputImage);
        }else {
            imageUri= Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to imageUri instead of returning a
        // small thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        startActivityForResult(intent,1);
    }

    /**
     * Handles only the camera request (code 1) with RESULT_OK; other request codes and results do
     * nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode ==1){
            if (resultCode == Activity.RESULT_OK){
                try {
                    //将拍摄的照片显示出来
                    Bitmap bitmap = PhotoBitmapUtil.decodeUri(mActivity.getContentResolver(), imageUri);
                    // decodeUri runs before showDialog, so if it throws FileNotFoundException no
                    // dialog has been opened and the catch below needs no closeDialog.
                    Bitmap bitmap2;
                    // One specific device model string gets a fixed 90-degree rotation; every
                    // other device keeps the decoded bitmap.
                    if ("MI 6".equals(SystemUtils.getSystemModel())){
                        bitmap2=PhotoBitmapUtil.rotaingImageView(90,bitmap);
                    }else {
                        bitmap2=bitmap;
                    }
                    // A time-stamped name in the photo cache keeps each capture separate; the
                    // cache is emptied after each check-in result and on cancel.
                    commentPhoto =Constants.PHOTO_CACHE_PATH+System.currentTimeMillis()+".jpg";
                    PhotoBitmapUtil.saveBitmap2file(bitmap2,commentPhoto);
                    showDialog();
                    // Compression runs on an io thread and writes commentPhoto and minCommentPhoto
                    // there; the consumer runs on the main thread after onNext, so both paths are
                    // set before the thumbnail is decoded.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            // strings[0] becomes the photo to upload and strings[1] its thumbnail.
                            String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(commentPhoto, 204800, 270, 480, 512000, 180, 320);
                            commentPhoto=strings[0];
                            minCommentPhoto=strings[1];
                            emitter.onNext("finishCompressPhoto");
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s)  {
                                    // The popup photo field is null only if no remark popup has
                                    // been opened since this instance was created; the photo is
                                    // then kept but cannot be shown.
                                    if (attendanceRemarkInputPopWindowPhoto!=null){
                                        Bitmap bitmap = BitmapFactory.decodeFile(minCommentPhoto);
                                        attendanceRemarkInputPopWindowPhoto.setImageBitmap(bitmap);
                                        attendanceRemarkInputPopWindowPhoto.setPadding(0,0,0,0);
                                    }else {
                                        ToastUtils.showShort(mActivity.getApplicationContext(),"照片保存失败");
                                    }
                                    // The dialog closes after the thumbnail is placed, whether or
                                    // not the popup view existed.
                                    closeDialog();
                                }
                            });
                } catch (FileNotFoundException e) {
                    // The failure is printed and logged; commentPhoto keeps its previous value.
                    e.printStackTrace();
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Sets the thumbnail path from a file's size in bytes. The size is read from courseFile, while
     * bitmaps are decoded from commentPhoto.
     */
    private void compressPhoto(File courseFile) {
        // Above 204800 bytes commentPhoto is recompressed into a new cache file named by an MD5 of
        // the time, which becomes commentPhoto; if the result is still above 512000 bytes a second
        // compressed copy becomes the thumbnail, otherwise the thumbnail is the same file.
        if (courseFile.length()>204800L){
            String photoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(commentPhoto);
            File file = PhotoBitmapUtil.compressImage(bitmap, 204800, photoPath);
            commentPhoto =photoPath;
            if (file.length()>512000L){
                String minPhotoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
                minCommentPhoto=minPhotoPath;
                Bitmap bitmap1=BitmapFactory.decodeFile(commentPhoto);
                PhotoBitmapUtil.compressImage(bitmap1,512000,minPhotoPath);
            }else {
                minCommentPhoto=photoPath;
            }
        }else if (courseFile.length()>512000L){
            String photoPath=Constants.PHOTO_CACHE_PATH+MD5Util.getMD5(String.valueOf(System.currentTimeMillis()))+".jpg";
            minCommentPhoto=photoPath;
            Bitmap bitmap=BitmapFactory.decodeFile(commentPhoto);
            PhotoBitmapUtil.compressImage(bitmap, 512000,photoPath);
        }else {
            // Small files need no thumbnail: a 150000-byte file leaves minCommentPhoto equal to
            // commentPhoto.
            minCommentPhoto=commentPhoto;
        }
    }

    /**
     * Asks whether to enroll a face, reusing the generic confirm layout; confirm opens
     * CameraPreviewActivity. isFace is not changed here; it is refreshed by getFaceStatus on the
     * next refresh or when the fragment is shown again.
     */
    private void showFaceInputPopWindow() {
        // Unlike the remark popups, this one keeps the layout's own size.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.delete_window_layout, null);
        final CustomPopWindow faceInputPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView deletePopWindowMessage = view.findViewById(R.id.delete_popWindow_message);
        deletePopWindowMessage.setText("暂未录入人脸，是否完成人脸录入？");
        // The popup closes before the enrollment screen starts, so returning from it leaves no
        // stale prompt.
        view.findViewById(R.id.delete_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
                startActivity(new Intent(mActivity, CameraPreviewActivity.class));
            }
        });
        view.findViewById(R.id.delete_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceInputPopWindow.dissmiss();
            }
        });
    }

    /**
     * locationService is assigned in getLocation, which onStart calls, so it is set by the time
     * onStop runs.
     */
    @Override
    public void onStop() {
        // Location updates stop while the fragment is stopped. They restart through getLocation in
        // onStart, so these two calls stay paired.
        locationService.unregisterListener(this);
        locationService.stop();
        super.onStop();
    }

    /**
     * Undoes the EventBus registration made in onCreateView, which runs again each time the view
     * is recreated, and stops the presenter built in init.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        attendanceFragmentPresenter.onStop();
        super.onDestroyView();
    }

    /**
     * When the hidden fragment is shown again, init resets the day to today and reloads
     * everything, and initData repeats the approval-record request; hiding does nothing extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            init();
            initData();
        }
    }

    /**
     * Builds the fragment with its arguments. initData reads "permission" from them, so a fragment
     * created any other way has null arguments there.
     */
    public static AttendanceCheckInFragment newInstance(int permissionArg,int quantityArg) {
        Bundle bundle = new Bundle();
        bundle.putInt("permission", permissionArg);
        bundle.putInt("quantity", quantityArg);
        AttendanceCheckInFragment checkInFragment = new AttendanceCheckInFragment();
        checkInFragment.setArguments(bundle);
        return checkInFragment;
    }

    /**
     * These view callbacks are left empty; check-in results are handled in onCheckInSuccess and
     * onHalfCheckInSuccess, and any answer routed here changes nothing on screen and does not
     * close the dialog.
     */
    @Override
    public void onAttendanceCheckInSuccess(AttendanceCheckInBean bean) {

    }

    /**
     * Empty: a completion error delivered here shows no toast and leaves the dialog open.
     */
    @Override
    public void onCompleteError(String error) {

    }

    /**
     * Empty: face-check answers are not handled by this fragment.
     */
    @Override
    public void onCheckFaceSuccess(CheckFaceBean bean) {

    }

    /**
     * Empty: the button time comes from onNowTimeSuccess, not from this callback.
     */
    @Override
    public void onRefreshTimeSuccess(String result,boolean isShowSuccess) {

    }

    /**
     * Empty: face enrollment happens in CameraPreviewActivity, and this fragment reads its outcome
     * through getFaceStatus.
     */
    @Override
    public void onAttendanceFaceInputSuccess(FaceInputBean bean) {

    }

    /**
     * The approval-record answer used here is onSuccess; these other approval callbacks are
     * no-ops.
     */
    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean bean) {

    }

    /**
     * Empty: approval errors delivered here are not shown.
     */
    @Override
    public void onExamineError(String error) {

    }

    /**
     * Empty: approval process results are not handled here.
     */
    @Override
    public void onExamineSuccess(ProcessResultBean bean) {

    }

    /**
     * Empty: like onAttendanceFaceInputSuccess, enrollment results are not read from this
     * callback.
     */
    @Override
    public void onFaceInputSuccess(FaceInputBean bean) {

    }

    /**
     * Empty: remark photos go through the list upload, whose answer is handled in
     * onAttendanceUploadFileListSuccess.
     */
    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean bean) {

    }
}
