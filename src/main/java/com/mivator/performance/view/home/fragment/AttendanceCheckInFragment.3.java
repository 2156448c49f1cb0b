package com.mivator.performance.view.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.location.BDLocationListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.NewFaceScanActivity;
import com.mivator.performance.view.attendance.view.AttendanceFragmentView;
import com.mivator.performance.view.attendance.view.CheckInView;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyBuKaDetailActivity;
import com.mivator.performance.view.widget.AttendanceRecordMiddleView;
import com.mivator.performance.view.widget.AttendanceRecordView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Attendance tab that lays out one day's record as a vertical timeline. The timeline runs from the
 * start-of-work row through any half-way rows and an optional middle action row to the end-of-work
 * row. The main check-in button and the work-hour lines are switched to match the last row drawn.
 */
public class AttendanceCheckInFragment extends BaseFragment implements AttendanceFragmentView, FileUploadView,
        BDLocationListener, CheckInView, ExamineApproveRecordView {

    TextView tvFragmentAttendanceLocation;

    /**
     * An ImageView despite the name. Every branch below shows or hides it together with
     * tvFragmentAttendanceWorkHourDes, never one without the other.
     */
    ImageView tvFragmentAttendanceWorkHourText;
    TextView tvFragmentAttendanceWorkHourDes;
    TextView tvFragmentAttendanceAddress;
    Button btnFragmentAttendanceCheckIn;
    LinearLayout llFragmentAttendanceRecord;
    FrameLayout flFragmentAttendanceHelp;

    /**
     * Appended after the row labels and passed on as the goWorkTime and offWorkTime extras.
     * Concatenation turns a null value into the text "null".
     */
    private String goWorkTime;
    private String offWorkTime;

    /**
     * addr, latitude and longitude are forwarded to every face scan as they stand at tap time, not
     * when the row was built.
     */
    private String addr;
    private double latitude;
    private double longitude;
    /**
     * 0 means a start-of-work check-in and 1 an end-of-work one, the same values the per-row
     * update buttons pass as literals. setRecordPanel leaves it at the last value any branch
     * assigned, and the middle check-in button forwards that value unchanged.
     */
    private int signType = 0;
    private AttendanceRecordMiddleView middleView;
    /**
     * Read at tap time by every face-scan button. When false, the button shows the in-range toast
     * and no scan starts.
     */
    private boolean isInAttendanceScope = false;
    /**
     * Checked before the range test. When false, every face-scan button opens
     * showFaceInputPopWindow instead, whatever the range.
     */
    private boolean isFace = false;
    /**
     * This method only ever sets these two to true, for a late or absent status. Nothing here
     * clears them, so across repeated calls they keep true once set.
     */
    private boolean isAmLate = false;
    private boolean isPmLate = false;
    /**
     * paramFormat turns queryDate into the "queryDate" extra for make-up requests and the "date"
     * extra for end-of-work updates. Both fields must be set before such a button is tapped,
     * because format runs inside the listener at tap time.
     */
    private SimpleDateFormat paramFormat;
    private Date queryDate;

    /**
     * Builds the record rows (start of work, half-way check-ins, end of work) from the fetched record
     * and updates the check-in button area accordingly.
     */
    private void setRecordPanel(final AttendanceFindRecordBean bean, final String amStatus, final String pmStatus){
        // Switching on a String throws NullPointerException when amStatus is null, so callers must
        // pass a code. Every read goes through bean.getData().get(0), so the data list must hold
        // at least one element or the first access throws IndexOutOfBoundsException. Codes with no
        // case here, such as "3", fall into default, which labels only "6" to "9".
        switch (amStatus){
            case "0":
                // AmLock "1" keeps the main check-in button active. Any other value, null
                // included, takes the else branch, which hides the button and shows the work-hour
                // lines.
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView unstartView = new AttendanceRecordView(mActivity);
                    unstartView.getMakeUpCheckIn().setText("申请补卡");
                    // The start-of-work row always heads the timeline, so its upper line is hidden
                    // in every case. INVISIBLE keeps the space so the point stays aligned with
                    // later rows.
                    unstartView.getTopLine().setVisibility(View.INVISIBLE);
                    unstartView.getDes().setText("上班时间 " + goWorkTime);
                    unstartView.getStatus().setText("");
                    unstartView.getCheckInTime().setVisibility(View.GONE);
                    unstartView.getAddress().setVisibility(View.GONE);
                    unstartView.getMakeUpCheckIn().setVisibility(View.GONE);
                    unstartView.getUpDateCheckIn().setVisibility(View.GONE);
                    unstartView.getRemark().setVisibility(View.GONE);
                    // Blue marks the step still waiting for a check-in; finished or closed rows
                    // are gray.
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
                    // The start of work is the pending check-in, so the next scan counts as type
                    // 0.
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
                    // Without the lock the start row is closed: gray point, main button hidden,
                    // and signType 1 so any later check-in counts as end of work.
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
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView signInView = new AttendanceRecordView(mActivity);
                    signInView.getMakeUpCheckIn().setText("申请补卡");
                    signInView.getTopLine().setVisibility(View.INVISIBLE);
                    signInView.getDes().setText("上班时间 " + goWorkTime);
                    signInView.getStatus().setText("");
                    signInView.getCheckInTime().setVisibility(View.VISIBLE);
                    // The time is cut to characters 11 to 15, the HH:mm part of a "yyyy-MM-dd
                    // HH:mm:ss" value. A 19-character value keeps the five characters at positions
                    // 11 to 15. Only strings longer than 16 characters are cut; shorter ones leave
                    // the time line visible with no time set here.
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                            && bean.getData().get(0).getArStartTime().length() > 16){
                        signInView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                    }
                    signInView.getAddress().setVisibility(View.VISIBLE);
                    signInView.getRemark().setVisibility(View.VISIBLE);
                    // Listeners capture this call's bean, so a tap shows this record even if a
                    // newer record has been drawn since.
                    signInView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    signInView.getMakeUpCheckIn().setVisibility(View.GONE);
                    // Re-checking from the start row always sends signType 0 as a literal,
                    // whatever the field holds.
                    signInView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    signInView.getUpDateCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Guard order: no enrolled face opens the face prompt, an out-of-range
                            // position shows a toast, and only then does the scan start.
                            if(!isFace){
                                showFaceInputPopWindow();
                            }else if(isInAttendanceScope){
                                Intent faceIntent = new Intent(mActivity, NewFaceScanActivity.class);
                                faceIntent.putExtra("longitude", longitude);
                                faceIntent.putExtra("latitude",latitude);
                                faceIntent.putExtra("address", addr);
                                faceIntent.putExtra("signType",0);
                                // Every face scan in this method uses request code 200. Launches
                                // differ only in their extras: signType, "date", "isMiddle" and
                                // "completeInfo".
                                startActivityForResult(faceIntent,200);
                            }else {
                                ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                            }
                        }
                    });
                    // An empty address only hides the address line; the remark stays as set above.
                    // A non-empty address also forces the remark visible.
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        signInView.getAddress().setVisibility(View.GONE);
                    }else {
                        signInView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        signInView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // Make-up status is handled after the row's own setup so an approved request
                    // (4) can hide the buttons and remark shown above. A pending request (2) keeps
                    // them. Values other than 0, 2 and 4 leave the row as built.
                    if(bean.getData().get(0).getAmMakeUpStatus() != 0){
                        //有补卡记录
                        if(bean.getData().get(0).getAmMakeUpStatus() == 2){
                            //补卡中
                            signInView.getStatus().setText("补卡-申请中 >>>");
                            // The "midway" colour marks a status that links to the make-up request
                            // detail.
                            signInView.getStatus().setTextColor(getResources().getColor(R.color.midway));
                            signInView.getStatus().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent buKaIntent = new Intent(mActivity, ApplyBuKaDetailActivity.class);
                                    // The order id is sent as text whatever its numeric type.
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
                    // Gray even though the main button stays active: the start row is done, and
                    // signType 1 points the next check-in at the end of work.
                    signInView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(signInView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    tvFragmentAttendanceLocation.setClickable(true);
                    // Start is recorded, so the next main check-in counts as end of work.
                    signType = 1;
                }else {
                    // Without the lock the row is read-only: no make-up, no update, main button
                    // hidden.
                    AttendanceRecordView signInView = new AttendanceRecordView(mActivity);
                    signInView.getMakeUpCheckIn().setText("申请补卡");
                    signInView.getTopLine().setVisibility(View.INVISIBLE);
                    signInView.getDes().setText("上班时间 " + goWorkTime);
                    signInView.getStatus().setText("");
                    signInView.getAddress().setVisibility(View.VISIBLE);
                    // This branch cuts the time without a length check, so any non-empty start
                    // time here must be at least 16 characters long.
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
                    // A non-empty address forces the remark visible even when the time check above
                    // hid it.
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        signInView.getAddress().setVisibility(View.GONE);
                    }else {
                        signInView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        signInView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // Same make-up rules as the locked branch; the status text differs only by one
                    // ">".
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
                    // Hidden again after the make-up block, so this row never offers make-up or
                    // update whatever status came back.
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
                    // Start is closed; any later scan counts as end of work.
                    signType = 1;
                }
                break;
            case "2"://迟到
                // Late: the row offers both a make-up request and a re-check while AmLock is "1".
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView lateView = new AttendanceRecordView(mActivity);
                    lateView.getMakeUpCheckIn().setText("申请补卡");
                    lateView.getTopLine().setVisibility(View.INVISIBLE);
                    lateView.getDes().setText("上班时间 " + goWorkTime);
                    lateView.getStatus().setText("迟到");
                    // Set even when a make-up request was later approved; the status text changes
                    // but the flag stays.
                    isAmLate = true;
                    lateView.getCheckInTime().setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(bean.getData().get(0).getArStartTime())
                            && bean.getData().get(0).getArStartTime().length() > 16){
                        lateView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                        // A late row with a recorded time means the start is done and the end is
                        // next. Without a time the start check-in is still open: signType 0 and a
                        // blue point.
                        signType = 1;
                        lateView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else {
                        lateView.getCheckInTime().setVisibility(View.GONE);
                        lateView.getRemark().setVisibility(View.GONE);
                        signType = 0;
                        lateView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                    }
                    // The update button shows even when no time was recorded.
                    lateView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        lateView.getAddress().setVisibility(View.GONE);
                    }else {
                        lateView.getAddress().setVisibility(View.VISIBLE);
                        lateView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        lateView.getRemark().setVisibility(View.VISIBLE);
                    }
                    // The make-up button is shown before the status block so that an approved
                    // request (4) can hide it again below.
                    lateView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    lateView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                            // make_up_type 2 is used by every start-of-work make-up button and 4
                            // by every end-of-work one. The matching goWorkTime or offWorkTime
                            // goes with it.
                            buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                            buKaIntent.putExtra("make_up_type",2);
                            buKaIntent.putExtra("goWorkTime", goWorkTime);
                            startActivity(buKaIntent);
                        }
                    });
                    // Re-check from a late start row: signType 0 as a literal, same guards as
                    // every other face-scan button.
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
                    // The remark listener is set whether or not the remark is shown.
                    lateView.getRemark().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRemarkPopWindow(bean.getData().get(0).getArStartMinFacePath(),bean.getData().get(0).getArStartFacePath(),
                                    bean.getData().get(0).getArStartTime(),bean.getData().get(0).getArStartAddress(),
                                    bean.getData().get(0).getArStartComments(),bean.getData().get(0).getArStartFilePath(),bean.getData().get(0).getArStartMinFilePath());
                        }
                    });
                    // Pending (2) keeps the make-up and update buttons. Approved (4) hides them
                    // and the remark.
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
                    // Locked late row: the main button stays active for the next check-in.
                    llFragmentAttendanceRecord.addView(lateView);
                    tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                    tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(true);
                    // signType here comes only from the time check above.
                    tvFragmentAttendanceLocation.setClickable(true);
                }else {
                    // Unlocked late row: make-up only, no re-check, main button hidden.
                    AttendanceRecordView lateView = new AttendanceRecordView(mActivity);
                    lateView.getMakeUpCheckIn().setText("申请补卡");
                    lateView.getTopLine().setVisibility(View.INVISIBLE);
                    lateView.getDes().setText("上班时间 " + goWorkTime);
                    lateView.getStatus().setText("迟到");
                    isAmLate = true;
                    lateView.getCheckInTime().setVisibility(View.VISIBLE);
                    // Same 16-character guard as the locked branch.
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
                    // Shown first and hidden below when the address is empty.
                    lateView.getAddress().setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        lateView.getAddress().setVisibility(View.GONE);
                    }else {
                        lateView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        lateView.getRemark().setVisibility(View.VISIBLE);
                    }
                    lateView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    // Without the lock only the make-up request remains.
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
                    // Make-up handling mirrors the locked branch.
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
                    // Main button and work-hour lines are both hidden on this path.
                    llFragmentAttendanceRecord.addView(lateView);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    // Unlike the other unlocked start branches, the work-hour lines are hidden
                    // here too.
                    tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                }
                break;
            // Out of range: a time was recorded outside the allowed area, so the row shows it and
            // offers make-up and, while locked, a re-check.
            case "4"://不在考勤范围内
                if("1".equals(bean.getData().get(0).getAmLock())){
                    AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                    addressView.getMakeUpCheckIn().setText("申请补卡");
                    addressView.getTopLine().setVisibility(View.INVISIBLE);
                    addressView.getDes().setText("上班时间 " + goWorkTime);
                    addressView.getStatus().setText("不在考勤范围内");

                    // No emptiness or length check: an out-of-range record must carry a start time
                    // of at least 16 characters.
                    addressView.getCheckInTime().setVisibility(View.VISIBLE);
                    addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArStartTime().substring(11, 16));
                    addressView.getAddress().setVisibility(View.VISIBLE);

                    // Address visibility follows the text; remark is forced visible a few lines
                    // below in any case.
                    if(TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                        addressView.getAddress().setVisibility(View.GONE);
                    }else {
                        addressView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        addressView.getRemark().setVisibility(View.VISIBLE);
                    }

                    // Make-up, update and remark are shown before the status block so an approved
                    // request can hide them again.
                    addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    addressView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    addressView.getRemark().setVisibility(View.VISIBLE);
                    // Pending (2) relabels the status and keeps the buttons; approved (4) hides
                    // them.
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
                    // The make-up listener is set after the status block; a tap still works only
                    // while the button is visible.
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
                    // Gray: the start row is finished even though it can still be re-checked.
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
                    // Recorded start, so the next main check-in counts as end of work.
                    signType = 1;
                }else {
                    // Unlocked out-of-range row: make-up only, main button hidden, work-hour lines
                    // shown.
                    AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                    addressView.getMakeUpCheckIn().setText("申请补卡");
                    addressView.getTopLine().setVisibility(View.INVISIBLE);
                    addressView.getDes().setText("上班时间 " + goWorkTime);
                    addressView.getStatus().setText("不在考勤范围内");

                    // Same 16-character precondition on the start time as the locked branch.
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
                    // No re-check without the lock.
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
                    // Start is closed; later scans count as end of work.
                    signType = 1;
                }
                break;
            // Missing: no time or address was recorded, so only a make-up request is offered,
            // whatever the lock.
            case "5"://缺卡
                AttendanceRecordView missCardView = new AttendanceRecordView(mActivity);
                missCardView.getMakeUpCheckIn().setText("申请补卡");
                missCardView.getTopLine().setVisibility(View.INVISIBLE);
                missCardView.getDes().setText("上班时间 " + goWorkTime);
                missCardView.getStatus().setText("缺卡");
                missCardView.getCheckInTime().setVisibility(View.GONE);
                missCardView.getAddress().setVisibility(View.GONE);
                // Shown before the status block so an approved request can hide it.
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
                // Pending or approved make-up only relabels the status and links to the request
                // detail.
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
                // Always gray: a missing start can only be fixed by make-up, never by check-in.
                missCardView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                llFragmentAttendanceRecord.addView(missCardView);
                tvFragmentAttendanceAddress.setVisibility(View.GONE);
                btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                tvFragmentAttendanceLocation.setVisibility(View.GONE);
                // The button keeps its active background but is made unclickable and hidden.
                btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                btnFragmentAttendanceCheckIn.setClickable(false);
                tvFragmentAttendanceLocation.setClickable(false);
                // The start slot is closed, so any later scan counts as end of work.
                signType = 1;
                break;
            // Leave, business trip, outing and absence arrive as "6" to "9". Any other unmatched
            // code also lands here, with an empty status label.
            default:
                //请假、出差、外出、旷工等
                AttendanceRecordView leaveView = new AttendanceRecordView(mActivity);
                leaveView.getMakeUpCheckIn().setText("申请补卡");
                leaveView.getTopLine().setVisibility(View.INVISIBLE);
                leaveView.getDes().setText("上班时间 " + goWorkTime);
                // Only "6" to "9" get a label; the status text keeps its layout default otherwise.
                if("6".equals(amStatus)){
                    leaveView.getStatus().setText("请假");
                }else if("7".equals(amStatus)){
                    leaveView.getStatus().setText("出差");
                }else if("8".equals(amStatus)){
                    leaveView.getStatus().setText("外出");
                }else if("9".equals(amStatus)){
                    leaveView.getStatus().setText("旷工");
                    // Absence counts as late for isAmLate.
                    isAmLate = true;
                }
                // Everything is hidden first; the day-type branches below turn on what applies.
                leaveView.getCheckInTime().setVisibility(View.GONE);
                leaveView.getAddress().setVisibility(View.GONE);
                leaveView.getRemark().setVisibility(View.GONE);
                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                // DayType "2" hides all check-in controls and does not assign signType, so the
                // value from an earlier call is kept. DayType "1" offers update and make-up. Any
                // other day type takes the last branch, where the update button depends on AmLock.
                if("2".equals(bean.getData().get(0).getDayType())){
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                }else if("1".equals(bean.getData().get(0).getDayType())){
                    // On a "1" day a leave-type start row still offers re-check and make-up.
                    leaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                    leaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                    // Re-check from a leave-type start row sends signType 0.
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
                    // Start-of-work make-up request: type 2 with goWorkTime.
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
                    // Cut without a length check: a non-empty start time must hold at least 16
                    // characters.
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
                        // With a time but no address, remark, update and make-up are all hidden
                        // again.
                        if(!TextUtils.isEmpty(bean.getData().get(0).getArStartAddress())){
                            leaveView.getAddress().setVisibility(View.VISIBLE);
                            leaveView.getAddress().setText(bean.getData().get(0).getArStartAddress());
                        }else {
                            leaveView.getRemark().setVisibility(View.GONE);
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                            leaveView.getAddress().setVisibility(View.GONE);
                        }
                        // After a recorded time the main button stays active and the end of work
                        // is next.
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                        signType = 1;
                        leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    }else {
                        // No start time yet: the start check-in is still pending, so signType 0
                        // and a blue point.
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                        signType = 0;
                        leaveView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                    }
                    // Make-up status is applied last, so an approved request hides the buttons
                    // turned on above.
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
                    // Other day types always offer make-up; the update button follows AmLock.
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
                    // Locked: the row gets a re-check button; unlocked: none.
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
                    // A recorded time shows the time and remark. The same 16-character
                    // precondition applies to the start time.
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
                        // No address hides remark, update and make-up again, even those turned on
                        // by the lock check above.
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
                    // Approved make-up hides every button regardless of the checks above.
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
                    // On this path the main button is always hidden and the start slot closed,
                    // whatever the lock.
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    signType = 1;
                }
                // The row is added after all branches, so it lands first in the container as the
                // code at the end of the method expects.
                llFragmentAttendanceRecord.addView(leaveView);
                break;
        }
        // The start-of-work row is reached through getChildAt(0) and cast to AttendanceRecordView,
        // so the container must hold no children when this method starts. Any earlier child would
        // be cast instead, or would lose its bottom line. When this branch runs no half-way,
        // middle or end-of-work row follows, so the single row must not draw a line below itself.
        if("0".equals(amStatus) && "1".equals(bean.getData().get(0).getAmLock())){
            AttendanceRecordView amRv = (AttendanceRecordView) llFragmentAttendanceRecord.getChildAt(0);
            amRv.getBottomLine().setVisibility(View.GONE);
        }else {
            //绘制中途
            List<AttendanceFindRecordBean.DataBean.HalfWaysBean> halfWayBeanList = bean.getData().get(0).getHalfWays();
            if(halfWayBeanList != null && halfWayBeanList.size() > 0){
                for(int i = 0; i < halfWayBeanList.size(); i++){
                    // Half-way rows keep both lines because they always sit between the start and
                    // end rows.
                    AttendanceRecordView halfWayView = new AttendanceRecordView(mActivity);
                    halfWayView.getDes().setText("中途打卡");
                    halfWayView.getStatus().setText("");
                    // The address is set before the emptiness check, so a non-empty one is already
                    // in place when its line is shown.
                    halfWayView.getAddress().setText(halfWayBeanList.get(i).getArhAddress());
                    // Cut to HH:mm without a length check; each half-way record time needs at
                    // least 16 characters.
                    halfWayView.getCheckInTime().setText("打卡时间 "+halfWayBeanList.get(i).getArhRecordTime().substring(11,16));
                    // Half-way rows are display-only: no update, make-up or remark.
                    halfWayView.getUpDateCheckIn().setVisibility(View.GONE);
                    halfWayView.getMakeUpCheckIn().setVisibility(View.GONE);
                    halfWayView.getRemark().setVisibility(View.GONE);
                    if(TextUtils.isEmpty(halfWayBeanList.get(i).getArhAddress())){
                        halfWayView.getAddress().setVisibility(View.GONE);
                    }else {
                        halfWayView.getAddress().setVisibility(View.VISIBLE);
                    }
                    halfWayView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(halfWayView);
                }
            }
            // middleView is one field instance reused on every call. Android refuses to add a view
            // that still has a parent, so the container must have released it before the next
            // call. The middle row appears only when a start-of-work status other than "0" exists
            // and the end-of-work status is still "0".
            if(!"0".equals(amStatus) && "0".equals(pmStatus)){
                // The middle check-in uses the same guard order as the row buttons: face enrolled,
                // then in range.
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
                            // signType is read when the button is tapped, not when the listener is
                            // set. It therefore carries whatever the end-of-work switch below left
                            // in it. Where that switch does not assign it (its default branch),
                            // the value from the start-of-work switch, or from an earlier call, is
                            // sent.
                            faceIntent.putExtra("signType",signType);
                            // isMiddle and completeInfo set this launch apart from row re-checks.
                            // Unlike them, signType comes from the field, not a literal.
                            faceIntent.putExtra("isMiddle", true);
                            faceIntent.putExtra("completeInfo", true);
                            startActivityForResult(faceIntent,200);
                        }else {
                            ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                        }

                    }
                });
                // Toggles the help panel; the panel keeps its state between taps.
                middleView.getHelp().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Anything not VISIBLE, INVISIBLE included, is treated as hidden and gets
                        // shown.
                        if(flFragmentAttendanceHelp.getVisibility() == View.VISIBLE){
                            flFragmentAttendanceHelp.setVisibility(View.GONE);
                        }else {
                            flFragmentAttendanceHelp.setVisibility(View.VISIBLE);
                        }
                    }
                });
                llFragmentAttendanceRecord.addView(middleView);
            }

            // Every case here overwrites signType except the default branch, which keeps the value
            // the start-of-work switch assigned. Unlike the start-of-work switch, this one has a
            // case "3" and no case "2", so "2" lands in default with no status label.
            switch (pmStatus){
                case "0":
                    // PmLock "1" keeps the main check-in button active for the end of work; other
                    // values, null included, close it.
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView afternoonAddressView = new AttendanceRecordView(mActivity);
                        afternoonAddressView.getMakeUpCheckIn().setText("申请补卡");
                        // End rows keep their upper line and hide the lower one, since they are
                        // always last in the timeline.
                        afternoonAddressView.getDes().setText("下班时间 " + offWorkTime);
                        afternoonAddressView.getStatus().setText("");

                        afternoonAddressView.getAddress().setVisibility(View.GONE);
                        afternoonAddressView.getCheckInTime().setVisibility(View.GONE);
                        afternoonAddressView.getUpDateCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getMakeUpCheckIn().setVisibility(View.GONE);
                        afternoonAddressView.getBottomLine().setVisibility(View.GONE);
                        afternoonAddressView.getRemark().setVisibility(View.GONE);

                        llFragmentAttendanceRecord.addView(afternoonAddressView);
                        // The end row stays gray with signType 0 while the morning is still open.
                        // That means AmLock "1" with no start time and a leave-type start status
                        // "6" to "9", or a late status "2" with no start time. Otherwise the end
                        // of work is the pending step: blue point and signType 1. These tests read
                        // ArStartStatus from the record, not the amStatus argument.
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

                        // Locked: work-hour lines hidden and the main button active.
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        tvFragmentAttendanceAddress.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setVisibility(View.VISIBLE);
                        tvFragmentAttendanceLocation.setVisibility(View.VISIBLE);
                        btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                        btnFragmentAttendanceCheckIn.setClickable(true);
                        tvFragmentAttendanceLocation.setClickable(true);
                    }else {
                        // Unlocked: the same point and signType rules, but the main button is
                        // hidden and the work-hour lines shown.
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
                // Signed out. End times are shown from ArEndTime1 as delivered, without cutting.
                case "1":
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView signOutView = new AttendanceRecordView(mActivity);
                        signOutView.getMakeUpCheckIn().setText("申请补卡");
                        signOutView.getDes().setText("下班时间 " + offWorkTime);
                        signOutView.getStatus().setText("");
                        signOutView.getAddress().setVisibility(View.VISIBLE);
                        signOutView.getCheckInTime().setVisibility(View.VISIBLE);
                        signOutView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                        signOutView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                        signOutView.getBottomLine().setVisibility(View.GONE);
                        signOutView.getRemark().setVisibility(View.VISIBLE);
                        // Blue by default; turned gray below once an end address exists.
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
                                    // End-of-work re-check sends signType 1 and the query date as
                                    // "date", which start-of-work re-checks do not send.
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
                        // An empty end address only hides its line; the point stays blue.
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            signOutView.getAddress().setVisibility(View.GONE);
                        }else {
                            signOutView.getAddress().setVisibility(View.VISIBLE);
                            signOutView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            signOutView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                        }
                        // Make-up for the end of work reads PmMakeUpStatus and PmOrderId, never
                        // the start-of-work fields.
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
                        // The row carries its own re-check button, so the main button is hidden
                        // even though PmLock is "1".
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
                        // Unlocked sign-out row: no re-check, no make-up.
                        AttendanceRecordView signOutView = new AttendanceRecordView(mActivity);
                        signOutView.getMakeUpCheckIn().setText("申请补卡");
                        signOutView.getDes().setText("下班时间 " + offWorkTime);
                        signOutView.getStatus().setText("");
                        signOutView.getAddress().setVisibility(View.VISIBLE);
                        signOutView.getUpDateCheckIn().setVisibility(View.GONE);
                        signOutView.getMakeUpCheckIn().setVisibility(View.GONE);
                        signOutView.getBottomLine().setVisibility(View.GONE);
                        signOutView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        // The time line follows whether ArEndTime is empty, but the text shown
                        // comes from ArEndTime1.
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
                            // A recorded end time turns the point gray.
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
                        // The main button is hidden and the work-hour lines shown, whatever the
                        // record holds.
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
                // Early leave: the end row offers make-up and, while PmLock is "1", a re-check.
                case "3"://早退
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView earlyLeaveView = new AttendanceRecordView(mActivity);
                        earlyLeaveView.getMakeUpCheckIn().setText("申请补卡");
                        earlyLeaveView.getDes().setText("下班时间 " + offWorkTime);
                        earlyLeaveView.getStatus().setText("早退");

                        earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                        // Blue until an end address is present, then gray.
                        earlyLeaveView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            earlyLeaveView.getAddress().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            earlyLeaveView.getAddress().setVisibility(View.VISIBLE);
                            earlyLeaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }

                        // The time line and remark follow ArEndTime; the text is ArEndTime1.
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndTime())){
                            earlyLeaveView.getCheckInTime().setVisibility(View.GONE);
                            earlyLeaveView.getRemark().setVisibility(View.GONE);
                        }else {
                            earlyLeaveView.getCheckInTime().setVisibility(View.VISIBLE);
                            earlyLeaveView.getRemark().setVisibility(View.VISIBLE);
                            earlyLeaveView.getCheckInTime().setText("打卡时间 "+bean.getData().get(0).getArEndTime1());
                        }

                        // Both buttons are shown before the status block so an approved request
                        // can hide them.
                        earlyLeaveView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        earlyLeaveView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        earlyLeaveView.getBottomLine().setVisibility(View.GONE);
                        earlyLeaveView.getMakeUpCheckIn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent buKaIntent = new Intent(mActivity, ApplyBuKaActivity.class);
                                buKaIntent.putExtra("queryDate",paramFormat.format(queryDate));
                                // End-of-work make-up: type 4 with offWorkTime.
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
                                    // Re-check from an early-leave row: signType 1 plus the query
                                    // date.
                                    faceIntent.putExtra("signType",1);
                                    faceIntent.putExtra("date",paramFormat.format(queryDate));
                                    startActivityForResult(faceIntent,200);
                                }else {
                                    ToastUtils.showShort(mActivity.getApplicationContext(),"请在考勤范围内考勤");
                                }

                            }
                        });
                        // The remark listener is set whether or not the remark is shown.
                        earlyLeaveView.getRemark().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRemarkPopWindow(bean.getData().get(0).getArEndMinFacePath(),bean.getData().get(0).getArEndFacePath(),
                                        bean.getData().get(0).getArEndTime1(),bean.getData().get(0).getArEndAddress(),
                                        bean.getData().get(0).getArEndComments(),bean.getData().get(0).getArEndFilePath(),
                                        bean.getData().get(0).getArEndMinFilePath());
                            }
                        });
                        // Pending keeps the buttons; approved hides them and keeps the early-leave
                        // label in front.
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
                        // Even locked, this row closes the main button; re-checking goes through
                        // the row's own button.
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
                        // Unlocked early leave: make-up only.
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

                        // No re-check without the lock.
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
                        // Same make-up handling as the locked branch.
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
                // End of work recorded out of range: time shown, make-up offered, re-check only
                // while locked.
                case "4"://不在考勤范围内
                    if("1".equals(bean.getData().get(0).getPmLock())){
                        AttendanceRecordView addressView = new AttendanceRecordView(mActivity);
                        addressView.getMakeUpCheckIn().setText("申请补卡");
                        addressView.getDes().setText("下班时间 " + offWorkTime);
                        addressView.getStatus().setText("不在考勤范围内");

                        addressView.getAddress().setVisibility(View.VISIBLE);
                        // Blue until an end address is present, then gray.
                        addressView.getPoint().setBackgroundResource(R.drawable.blue_point_background);
                        if(TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                            addressView.getAddress().setVisibility(View.GONE);
                        }else {
                            addressView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                            addressView.getAddress().setVisibility(View.VISIBLE);
                            addressView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                        }

                        // The time text is set without an emptiness check, unlike the sign-out and
                        // early-leave rows.
                        addressView.getCheckInTime().setVisibility(View.VISIBLE);
                        addressView.getCheckInTime().setText("打卡时间 " + bean.getData().get(0).getArEndTime1());
                        addressView.getUpDateCheckIn().setVisibility(View.VISIBLE);
                        addressView.getMakeUpCheckIn().setVisibility(View.VISIBLE);
                        addressView.getBottomLine().setVisibility(View.GONE);
                        // Remark is shown even without an address; only an approved make-up hides
                        // it.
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
                                    // End-of-work re-check: signType 1 plus the query date.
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
                        // Pending keeps the buttons; approved hides them and the remark.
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
                        // The main button is hidden even though PmLock is "1"; the row's own
                        // button handles re-checks.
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
                        // Unlocked out-of-range end row: make-up and remark, no re-check.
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
                        // No re-check without the lock.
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
                        // Same make-up rules as the locked branch.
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
                // Missing end check-in: only a make-up request is offered, whatever the lock.
                case "5"://缺卡
                    AttendanceRecordView missCardView = new AttendanceRecordView(mActivity);
                    missCardView.getMakeUpCheckIn().setText("申请补卡");
                    missCardView.getDes().setText("下班时间 " + offWorkTime);
                    missCardView.getStatus().setText("缺卡");

                    missCardView.getAddress().setVisibility(View.GONE);
                    missCardView.getCheckInTime().setVisibility(View.GONE);
                    missCardView.getUpDateCheckIn().setVisibility(View.GONE);
                    // Shown first so an approved make-up can hide it below.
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
                    // Always gray: a missing end can only be fixed by make-up.
                    missCardView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    llFragmentAttendanceRecord.addView(missCardView);
                    signType = 1;
                    // Unlike the other end rows, the work-hour lines are hidden here too.
                    tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                    tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                    tvFragmentAttendanceAddress.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                    tvFragmentAttendanceLocation.setVisibility(View.GONE);
                    btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_gray_background);
                    btnFragmentAttendanceCheckIn.setClickable(false);
                    tvFragmentAttendanceLocation.setClickable(false);
                    break;
                // Leave-type end statuses "6" to "9". Other unmatched codes, "2" included, arrive
                // here with no label, and signType is never assigned in this branch.
                default:
                    //请假、出差、外出、旷工等
                    AttendanceRecordView leaveView = new AttendanceRecordView(mActivity);
                    leaveView.getMakeUpCheckIn().setText("申请补卡");
                    leaveView.getDes().setText("下班时间 " + offWorkTime);
                    if("6".equals(pmStatus)){
                        leaveView.getStatus().setText("请假");
                    }else if("7".equals(pmStatus)){
                        leaveView.getStatus().setText("出差");
                    }else if("8".equals(pmStatus)){
                        leaveView.getStatus().setText("外出");
                    }else if("9".equals(pmStatus)){
                        leaveView.getStatus().setText("旷工");
                        // Absence counts as late for isPmLate.
                        isPmLate = true;
                    }
                    // Everything is hidden first; the day-type branches below decide what returns.
                    leaveView.getAddress().setVisibility(View.GONE);
                    leaveView.getCheckInTime().setVisibility(View.GONE);
                    leaveView.getBottomLine().setVisibility(View.GONE);
                    leaveView.getRemark().setVisibility(View.GONE);
                    leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                    leaveView.getMakeUpCheckIn().setVisibility(View.GONE);

                    // DayType "2" hides every check-in control and leaves signType as it was.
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
                                        // Both arms launch the same end-of-work scan with signType
                                        // 1; no "date" extra is sent from this row.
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
                        // End-of-work make-up request: type 4 with offWorkTime.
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
                        // Work-hour lines are hidden first and shown again only when an end time
                        // exists.
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        // A recorded end time closes the main button and shows the time and
                        // remark.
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
                            // No end address hides the remark and both row buttons again.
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
                        // On a "1" day the make-up status is checked whether or not an end time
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
                        // Other day types always offer make-up; the re-check and main button
                        // follow PmLock.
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
                        // Locked: the row re-check and the main button are both active until an
                        // end time shows up below.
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
                            // Unlocked: no re-check and the main button hidden.
                            leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            tvFragmentAttendanceAddress.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setVisibility(View.GONE);
                            tvFragmentAttendanceLocation.setVisibility(View.GONE);
                            btnFragmentAttendanceCheckIn.setBackgroundResource(R.drawable.check_btn_background);
                            btnFragmentAttendanceCheckIn.setClickable(false);
                            tvFragmentAttendanceLocation.setClickable(false);
                        }
                        // Work-hour lines return only when an end time exists.
                        tvFragmentAttendanceWorkHourText.setVisibility(View.GONE);
                        tvFragmentAttendanceWorkHourDes.setVisibility(View.GONE);
                        // A recorded end time closes the main button even when PmLock is "1",
                        // overriding the block above.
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
                            // No end address hides remark and both row buttons.
                            if(!TextUtils.isEmpty(bean.getData().get(0).getArEndAddress())){
                                leaveView.getAddress().setVisibility(View.VISIBLE);
                                leaveView.getAddress().setText(bean.getData().get(0).getArEndAddress());
                            }else {
                                leaveView.getAddress().setVisibility(View.GONE);
                                leaveView.getRemark().setVisibility(View.GONE);
                                leaveView.getMakeUpCheckIn().setVisibility(View.GONE);
                                leaveView.getUpDateCheckIn().setVisibility(View.GONE);
                            }
                            // Here the make-up status is looked at only when an end time exists,
                            // unlike the "1" day branch.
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
                    // Leave-type end rows are always gray, whatever the lock or time.
                    leaveView.getPoint().setBackgroundResource(R.drawable.gray_point_background);
                    // Added last, after any half-way and middle rows, so it closes the timeline.
                    llFragmentAttendanceRecord.addView(leaveView);
                    break;
            }
        }
    }

}
