package com.mivator.performance.view.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.baidu.location.BDLocationListener;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.FileUtils;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows today's attendance record and the check-in button, driven by the record, upload, location,
 * check-in and approval callbacks.
 */
public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView, FileUploadView, BDLocationListener, CheckInView, ExamineApproveRecordView {
    Button btnFragmentAttendanceCheckIn;
    RelativeLayout btnFragmentAttendanceCheckInRl;
    RelativeLayout fragmentAttendanceNoCheckIn;
    LinearLayout llFragmentAttendancePanel;
    LinearLayout llFragmentAttendanceRecord;




    // 0 是上班 1 是下班
    private int signType = 0;

    private AttendanceFindRecordBean attendanceFindRecordBean;
    /**
     * Last label written to the check-in button, kept with the time it was built.
     */
    private String btnTimeStr = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    private String commentPhoto = "";
    private boolean isAmLate = false;
    private boolean isPmLate = false;

    @Override
    public void onHalfCheckInSuccess(HalfCheckInBean halfCheckInBean) {
        closeDialog();
        if ("000000".equals(halfCheckInBean.getCode())) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "中途考勤成功");
            commentPhoto = "";
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
        } else {
            // Both outcomes refresh today's record and drop the pending photo; only the toast
            // differs.
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            commentPhoto = "";
            ToastUtils.showShort(mActivity.getApplicationContext(), halfCheckInBean.getMessage());
        }
        // The photo cache is cleared after every result, success or not.
        FileUtils.deleteFolderFile(Constants.PHOTO_CACHE_PATH, true);
    }

    @Override
    public void onAttendanceRecordSuccess(AttendanceFindRecordBean attendanceFindRecordBean) {
        closeDialog();
        this.attendanceFindRecordBean = attendanceFindRecordBean;
        // Reset before any panel is built, so lateness from a previous record never carries into
        // this one; the button label below reads these flags.
        isAmLate = false;
        isPmLate = false;
        closeDialog();
        if ("000000".equals(attendanceFindRecordBean.getCode())) {

            // A success code is taken to mean the data list has at least one entry; only the first
            // entry is ever read.
            String arStartStatus = attendanceFindRecordBean.getData().get(0).getArStartStatus();
            String arEndStatus = attendanceFindRecordBean.getData().get(0).getArEndStatus();
            // Cleared first so repeated refreshes rebuild the rows instead of stacking them.
            llFragmentAttendanceRecord.removeAllViews();
            // 非特殊人员
            if ("0".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                // A dayType other than "0", "1" or "2", or an isSpecialPerson other than "0" or
                // "1", changes no visibility, so the previous state stays.
                if ("0".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                    // 休息
                    if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsRest())) {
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
                    btnFragmentAttendanceCheckInRl.setVisibility(View.VISIBLE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                    llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                }
                else if ("2".equals(attendanceFindRecordBean.getData().get(0).getDayType())) {
                    btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                    fragmentAttendanceNoCheckIn.setVisibility(View.GONE);
                    llFragmentAttendancePanel.setVisibility(View.VISIBLE);
                    setRecordPanel(attendanceFindRecordBean, arStartStatus, arEndStatus);
                }
            }
            // 是特殊人员
            else if ("1".equals(attendanceFindRecordBean.getData().get(0).getIsSpecialPerson())) {
                btnFragmentAttendanceCheckInRl.setVisibility(View.GONE);
                fragmentAttendanceNoCheckIn.setVisibility(View.VISIBLE);
                llFragmentAttendancePanel.setVisibility(View.GONE);
            }
            // 24-hour time, e.g. "上班打卡\n14:05:09". This runs for special persons too, and a
            // signType other than 0 or 1 leaves the button text unchanged.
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
            // "000002" is only logged; any other failure code shows its message. No view is
            // touched on failure.
            if ("000002".equals(attendanceFindRecordBean.getCode())) {
                LogUtils.e(TAG, attendanceFindRecordBean.getMessage());
            } else {
                ToastUtils.showShort(mActivity.getApplicationContext(), attendanceFindRecordBean.getMessage());
            }
        }

    }

}
