package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.presenter.attendance.AttendanceFragmentPresenter;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.FileUtils;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.AttendanceScopeSettingActivity;
import com.mivator.performance.view.attendance.activity.CheckInActivity;
import com.mivator.performance.view.attendance.activity.NewFaceScanActivity;
import com.mivator.performance.view.attendance.adapter.AttendanceFragmentAdapter;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.widget.AttendanceRecordMiddleView;
import com.mivator.performance.view.widget.NoScrollListView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView,
        FileUploadView,
        BDLocationListener,
        CheckInView,
        ExamineApproveRecordView {
    @BindView(R.id.btn_fragment_attendance_check_in)
    Button btnFragmentAttendanceCheckIn;
    Unbinder unbinder;
    @BindView(R.id.fragment_attendance_no_check_in)
    RelativeLayout fragmentAttendanceNoCheckIn;
    @BindView(R.id.fragment_attendance_setting)
    TextView fragmentAttendanceSetting;
    @BindView(R.id.fragment_attendance_no_setting)
    RelativeLayout fragmentAttendanceNoSetting;
    /**
     * 照片
     */
    private String photo;
    @BindView(R.id.lv_fragment_attendance_event)
    NoScrollListView lvFragmentAttendanceEvent;
    @BindView(R.id.ll_fragment_attendance_record)
    LinearLayout llFragmentAttendanceRecord;
    @BindView(R.id.ll_fragment_attendance_panel)
    LinearLayout llFragmentAttendancePanel;
    @BindView(R.id.tv_fragment_attendance_location)
    TextView tvFragmentAttendanceLocation;
    @BindView(R.id.tv_fragment_attendance_address)
    TextView tvFragmentAttendanceAddress;
    @BindView(R.id.tv_fragment_attendance_work_hour_text)
    ImageView tvFragmentAttendanceWorkHourText;
    @BindView(R.id.tv_fragment_attendance_work_hour_des)
    TextView tvFragmentAttendanceWorkHourDes;
    @BindView(R.id.tv_fragment_attendance_text)
    TextView tvFragmentAttendanceText;
    @BindView(R.id.lv_fragment_attendance_card_view)
    CardView lvFragmentAttendanceCardView;
    @BindView(R.id.rl_fragment_attendance_check_in)
    RelativeLayout btnFragmentAttendanceCheckInRl;
    @BindView(R.id.iv_fragment_back)
    ImageView ivFragmentBack;
    @BindView(R.id.fl_fragment_attendance_help)
    FrameLayout flFragmentAttendanceHelp;
    @BindView(R.id.ib_fragment_attendance_help_close)
    ImageButton ibFragmentAttendanceHelpClose;
    @BindView(R.id.iv_fragment_attendance_close)
    ImageView ivFragmentAttendanceClose;
    @BindView(R.id.tv_fragment_attendance_tip)
    RelativeLayout tvFragmentAttendanceTip;
    @BindView(R.id.tv_fragment_attendance_date_ll)
    LinearLayout tvFragmentAttendanceDateLl;
    @BindView(R.id.tv_fragment_attendance_date)
    TextView tvFragmentAttendanceDate;
    @BindView(R.id.tv_fragment_attendance_help)
    TextView tvFragmentAttendanceHelp;
    private String btnTimeStr = "";
    private int permission;
    private ArrayList<String> menu;
    private AttendanceFragmentPresenter attendanceFragmentPresenter;
    private Date queryDate;
    private AttendanceSettingBean attendanceSettingBean;
    private AttendanceFindRecordBean attendanceFindRecordBean;
    private LocationService locationService;
    private double latitude;
    private double longitude;
    private Calendar calendar;
    //日期格式
    private SimpleDateFormat nowFormat;
    private SimpleDateFormat paramFormat;
    //页面数据
    private AttendanceFragmentAdapter attendanceFragmentAdapter;
    //考勤设置范围的坐标
    private String settingLatitude = "0";
    private String settingLongitude = "0";
    /**
     * Range around the configured point within which a check-in is accepted; it stays 0 until the
     * scope query returns.
     */
    private double settingRange = 0;
    //打卡日期参数，打卡类型(0上班，1,下班)
    private String dateParam;
    /**
     * 0 means start of work and 1 means end of work. The same value is passed to both the check-in
     * map screen and the face scan screen.
     */
    private int signType = 0;
    private String signTypeParam;
    private String latitudeParam;
    private String longitudeParam;
    private String addressParam;
    private String mapPhoto;
    private String minPhoto;
    private View rootView;
    private int quantity;
    private String id;
    private String departmentId;
    private CheckInPresenter checkInPresenter;
    /**
     * Time-of-day format, for example "08:30:00"; workFormat below drops the seconds, giving
     * "08:30".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    private AttendanceRecordMiddleView middleView;
    private int width = 0;
    private String addr;
    private String goWorkTime;
    private String offWorkTime;
    private SimpleDateFormat workFormat = new SimpleDateFormat("HH:mm");
    private Drawable redPoint;
    private Drawable greenPoint;
    private FileUploadPresenter fileUploadPresenter;
    //照片
    private String commentPhoto = "";
    //极小图
    private String minCommentPhoto = "";
    //经纬度是否在考勤设定范围内
    private boolean isInAttendanceScope = false;
    private String createBy;
    private Uri imageUri;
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

    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_attendance_check_in_layout, container, false);
        }
        // The inflated view is cached in rootView and reused when the view is recreated. A view
        // can have only one parent, so it is detached from its old container before it is
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // Labels of the entry menu: apply, approve, sign in and attendance calendar.
        menu = new ArrayList<>();
        menu.add("申请");
        menu.add("审批");
        menu.add("签到");
        menu.add("考勤日历");
        lvFragmentAttendanceEvent.setFocusable(false);
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        //“今日”时间格式
        calendar = Calendar.getInstance();
        queryDate = calendar.getTime();
        nowFormat = new SimpleDateFormat("yyyy.MM.dd");
        paramFormat = new SimpleDateFormat("yyyy-MM-dd");
        attendanceFragmentPresenter = new AttendanceFragmentPresenter(mActivity, this);
        checkInPresenter = new CheckInPresenter(mActivity, this);
        fileUploadPresenter = new FileUploadPresenter(mActivity, this);
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(mActivity, this);

        // The header shows the date as "yyyy.MM.dd" followed by the weekday, for example
        // "2020.03.05" plus the weekday text. Request parameters use "yyyy-MM-dd" instead.
        tvFragmentAttendanceDate.setText(nowFormat.format(queryDate) + " " + attendanceFragmentPresenter.dayOfWeek(calendar));
        middleView = new AttendanceRecordMiddleView(mActivity);
        redPoint = getResources().getDrawable(R.mipmap.promit);
        greenPoint = getResources().getDrawable(R.mipmap.sucs);

        SharedPreferences userInfo = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // An empty id and a createBy of "-1" are the fallbacks when no user is stored in the
        // "userInfo" preferences.
        id = userInfo.getString("id", "");
        departmentId = userInfo.getString("departMentId", "");
        createBy = userInfo.getString("createBy", "-1");
        // The dialog opened here is dismissed by whichever success or error callback runs first.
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
        // This fragment registers itself as the location listener, so fixes arrive in
        // onReceiveLocation.
        locationService = LocationService.getInstance(mActivity.getApplicationContext());
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(this);
        locationService.start();
    }

    @Override
    protected void initEvent() {
        ibFragmentAttendanceHelpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flFragmentAttendanceHelp.setVisibility(View.GONE);
            }
        });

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
                        AttendanceCheckInFragment.this.calendar.setTime(date);
                        queryDate = AttendanceCheckInFragment.this.calendar.getTime();
                        tvFragmentAttendanceDate.setText(nowFormat.format(queryDate) + " " + attendanceFragmentPresenter.dayOfWeek(AttendanceCheckInFragment.this.calendar));
                        // Changing the date reloads both the attendance record and the tasks for
                        // the new day.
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

        tvFragmentAttendanceLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CheckInActivity.class);
                intent.putExtra("settingLongitude", settingLongitude);
                intent.putExtra("settingLatitude", settingLatitude);
                intent.putExtra("settingRange", settingRange);
                intent.putExtra("signType", signType);
                // A workTime extra is added only for signType 0 (start of work) or 1 (end of
                // work); any other value sends none.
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
                if (!isFace) {
                    showFaceInputPopWindow();
                } else {
                    // Check-in needs two conditions in order. First a face must be on record, or
                    // the input popup is shown instead. Second, the last location fix must be
                    // inside the configured range.
                    if (isInAttendanceScope) {
                        Intent intent = new Intent(mActivity, NewFaceScanActivity.class);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("address", addr);
                        intent.putExtra("signType", signType);
                        intent.putExtra("date", paramFormat.format(queryDate));
                        // Request code 200 identifies the face-scan result when it comes back to
                        // this fragment.
                        startActivityForResult(intent, 200);

                    } else {
                        ToastUtils.showShort(mActivity.getApplicationContext(), "请在考勤范围内考勤");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments that hold "permission"; getArguments()
        // returning null would throw here.
        permission = getArguments().getInt("permission");
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = preferences.getString("id", "");
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(userId);
        // Page 1 with a page size of 2000000 fetches the whole approval record list in a single
        // request.
        applyRecordBean.setPageSize(2000000);
        applyRecordBean.setPageNumber(1);
        examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
    }

    /**
     * 定位信息监听器
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        LogUtils.e(TAG, "latitude:" + latitude + "longitude:" + longitude + " address:" + addr);
        String country = "";
        String province = "";
        String city = "";
        String district = "";
        String street = "";
        // Each address part falls back to an empty string, so a missing part drops out of addr
        // instead of adding the text "null".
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
        // Only province, city, district and street make up the address; country is not included.
        addr = province + city + district + street;
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        if (fragmentAttendanceNoSetting.getVisibility() == View.GONE) {
            // The configured scope is compared only while the "no setting" panel is hidden.
            // Otherwise isInAttendanceScope keeps its last value, which starts as false and blocks
            // check-in. settingLatitude and settingLongitude are stored as strings, default to
            // "0", and must parse as numbers.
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

    @Override
    public void onCaptionSuccess(AttendanceCaptionBean captionBean) {
        closeDialog();
        // "000000" is the success code used by all responses handled here; any other code shows
        // the server message.
        if ("000000".equals(captionBean.getCode())) {
            tvFragmentAttendanceText.setText(captionBean.getData().getArmMessage());
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), captionBean.getMessage());
        }
    }

    //每日考勤打卡
    @Override
    public void onCheckInSuccess(AttendanceCheckInBean checkInBean) {
        closeDialog();
        if ("000000".equals(checkInBean.getCode())) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "考勤成功");
            // Both the success and failure branches clear the photo fields and post the refresh
            // event, so the today view is reloaded either way.
            commentPhoto = "";
            minCommentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
        } else {
            commentPhoto = "";
            minCommentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            ToastUtils.showShort(mActivity.getApplicationContext(), checkInBean.getMessage());
        }
        // The local photo cache is emptied after every check-in response, whatever the server
        // code.
        FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean uploadListBean) {
        closeDialog();
        if ("000000".equals(uploadListBean.getCode())) {
            // The upload result is read by position: index 0 is the full photo and index 1 is the
            // tiny thumbnail. The data must hold at least two entries or get(1) throws.
            commentPhoto = (String) uploadListBean.getData().get(0);
            minCommentPhoto = (String) uploadListBean.getData().get(1);
            // Without a resolved address the check-in request is not sent, and the uploaded photo
            // paths stay in the fields until the next check-in result clears them.
            if (TextUtils.isEmpty(addressParam)) {
                closeDialog();
                ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
            } else {
                checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam,
                        latitudeParam, addressParam, attendanceRemarkInputPopWindowRemark.getText().toString().trim(), commentPhoto, mapPhoto, signTypeParam, dateParam, createBy, minCommentPhoto, minPhoto);
            }
        } else {
            closeDialog();
            ToastUtils.showShort(mActivity.getApplicationContext(), uploadListBean.getMessage());
        }
    }

    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        // The record data is not used; this callback only dismisses the loading dialog.
        closeDialog();
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), msg);
    }
}
