package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.baidu.location.BDLocationListener;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInMessageBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.presenter.attendance.AttendanceFragmentPresenter;
import com.mivator.performance.presenter.attendance.CheckInPresenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.adapter.AttendanceFragmentAdapter;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyEvectionDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyGoOutDetailActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyOverTimeDetailActivity;
import com.mivator.performance.view.widget.NoScrollListView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Attendance check-in screen. Data loads in a chain: the scope callback starts the setting query,
 * and a successful setting query starts the record query.
 */
public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView, FileUploadView,
        BDLocationListener, CheckInView, ExamineApproveRecordView {
    Button btnFragmentAttendanceCheckIn;
    RelativeLayout btnFragmentAttendanceCheckInRl;
    RelativeLayout fragmentAttendanceNoCheckIn;
    RelativeLayout fragmentAttendanceNoSetting;


    NoScrollListView lvFragmentAttendanceEvent;
    CardView lvFragmentAttendanceCardView;
    private AttendanceFragmentPresenter attendanceFragmentPresenter;
    private AttendanceSettingBean attendanceSettingBean;
    private CheckInPresenter checkInPresenter;
    private String createBy;
    private Date queryDate;
    private String departmentId;
    private int permission;
    private String longitudeParam;
    private String latitudeParam;
    private String addressParam;
    private String photo;
    private String id;
    private String dateParam;
    private String signTypeParam;
    private String minPhoto;
    private String mapPhoto;
    private AttendanceFragmentAdapter attendanceFragmentAdapter;
    /**
     * These stay "0" and 0.0 until a scope with a non-zero id arrives.
     */
    private String settingLatitude = "0";
    private String settingLongitude = "0";
    private String goWorkTime;
    private String offWorkTime;
    private double settingRange = 0.0;//打卡范围
    // 0代表是签到1代表签退
    private int signType = 0;
    private AttendanceFindRecordBean attendanceFindRecordBean;
    private String btnTimeStr = "";

    /**
     * Parses only hour and minute. It is used from the main-thread check-in handler.
     */
    private SimpleDateFormat workFormat = new SimpleDateFormat("HH:mm");
    private boolean isFace = false;
    private boolean isAmLate = false;
    private boolean isPmLate = false;

    @Override
    public void onQueryAttendanceScopeSuccess(QueryAttendanceScopeBean attendanceScopeBean) {
        closeDialog();
        // Only the code "000000" counts as success. Any other code shows the server message and
        // ends the chain here.
        if ("000000".equals(attendanceScopeBean.getCode())) {
            // An id of 0 means no scope is stored. Either way the setting query still runs, so the
            // work times get loaded.
            if (attendanceScopeBean.getData().getId() == 0) {
                closeDialog();
                // A permission with its lowest bit set, other than -1, shows the no-setting panel.
                // Every other value shows the no-check-in panel.
                if (permission != -1 && (permission & 1) == 1) {
                    fragmentAttendanceNoSetting.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                } else {
                    fragmentAttendanceNoSetting.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.VISIBLE);
                }
                attendanceFragmentPresenter.queryAttendanceSetting(createBy);
            } else {
                fragmentAttendanceNoSetting.setVisibility(View.GONE);
                btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                settingLatitude = attendanceScopeBean.getData().getAspLatitude();
                settingLongitude = attendanceScopeBean.getData().getAspLongitude();
                settingRange = attendanceScopeBean.getData().getAspRange();
                attendanceFragmentPresenter.queryAttendanceSetting(createBy);
            }
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), attendanceScopeBean.getMessage());
        }

    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean settingBean) {
        // Kept even when the code is not a success.
        attendanceSettingBean = settingBean;
        if ("000000".equals(settingBean.getCode())) {
            goWorkTime = settingBean.getData().getAsBeginTime();
            offWorkTime = settingBean.getData().getAsEndTime();
            // onAttendanceCheckIn parses goWorkTime and offWorkTime, so they must be set before a
            // check-in event arrives.
            attendanceFragmentPresenter.getAttendanceRecord(createBy, id, queryDate);
        } else {
            closeDialog();
            ToastUtils.showShort(mActivity.getApplicationContext(), settingBean.getMessage());
        }
    }

    @Override
    public void onQueryTaskByDateSuccess(QueryTaskByDateBean queryTaskByDateBean) {
        closeDialog();
        if ("000000".equals(queryTaskByDateBean.getCode())) {
            // Copied into a new list for the adapter. Click positions still index the bean's list,
            // because the copy keeps its order.
            ArrayList<QueryTaskByDateBean.DataBeanX.DataBean> list = new ArrayList<>();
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
                    // Types 2, 4, 8, 16 and 32 each open their own detail screen. Any other type
                    // does nothing on click.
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


    @Override
    public void onFaceStatusSuccess(FaceStatusBean faceStausBean) {
        closeDialog();
        if ("000000".equals(faceStausBean.getCode())) {
            // Empty data is stored as false and anything else as true. commit() writes before
            // returning.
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

    @Override
    public void onNowTimeSuccess(String s) {
        // 0 is sign-in and 1 is sign-out. Any other value leaves the button text unchanged.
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
     * Runs on the main thread. One dialog covers all five requests, and their callbacks close it.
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
        // Only the strings "0" and "1" lead anywhere. Any other sign type is ignored.
        if (String.valueOf(0).equals(signTypeParam)) {
            try {
                // 上班时间
                Date workDate = workFormat.parse(goWorkTime);
                // Cloned so workDate stays the reference time.
                Date clockWorkTime = (Date) workDate.clone();
                // 系统当前时间
                Date nowDate = new Date(System.currentTimeMillis());
                clockWorkTime.setHours(nowDate.getHours());
                clockWorkTime.setMinutes(nowDate.getMinutes());
                // 判断当前时间是否超过签到标准时间
                if (clockWorkTime.after(workDate)) {
                    // Reads the first record, so attendanceFindRecordBean must be set and its data
                    // list must not be empty. A late sign-in shows the remark popup unless the
                    // start status is 6, 7 or 8 or isRest is "0".
                    if (!"6".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"7".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"8".equals(attendanceFindRecordBean.getData().get(0).getArStartStatus()) &&
                            !"0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
                        showCheckInRemarkPopWindow(minPhoto, photo, longitudeParam, latitudeParam, addressParam, mapPhoto, signTypeParam, dateParam);
                    } else {
                        // With no address, no request is sent and the user is asked to locate
                        // again.
                        if (TextUtils.isEmpty(addressParam)) {
                            closeDialog();
                            ToastUtils.showShort(mActivity.getApplicationContext(), "获取地理位置信息失败，请重新定位");
                        } else {
                            // Remark and related fields go out as empty strings when no remark
                            // popup is involved.
                            showDialog();
                            // 签到与面容打卡
                            checkInPresenter.attendanceCheckIn(departmentId, id, photo, longitudeParam, latitudeParam, addressParam,
                                    "", "", mapPhoto, signTypeParam, dateParam, createBy, "", minPhoto);
                        }
                    }
                } else {
                    // Sign-in at or before the start time goes straight to the request, once there
                    // is an address.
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
                // A bad time string only logs. No request is sent and no message is shown.
                e.printStackTrace();
            }
        } else if (String.valueOf(1).equals(signTypeParam)) {
            try {
                // 下班时间
                Date workDate = workFormat.parse(offWorkTime);
                Date cloneOffWorkTime = (Date) workDate.clone();
                // 系统当前时间
                Date nowDate = new Date(System.currentTimeMillis());
                cloneOffWorkTime.setHours(nowDate.getHours());
                cloneOffWorkTime.setMinutes(nowDate.getMinutes());
                // An early sign-out shows the remark popup unless the end status is 6 or isRest is
                // "0". Only status 6 exempts here, while sign-in also exempts 7 and 8.
                if (cloneOffWorkTime.before(workDate)) {
                    // 是否是早退
                    if (!"6".equals(attendanceFindRecordBean.getData().get(0).getArEndStatus()) && !"0".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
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


}
