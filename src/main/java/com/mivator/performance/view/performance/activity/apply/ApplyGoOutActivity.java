/*
 * Collects a go-out application and submits it through the presenter. The user picks a start and
 * end time, the screen computes a working-hour duration from the user's schedule, and the user
 * types a reason and attaches up to three photos. initData requests the process detail, and its
 * success callback arms the submit button. Submission either sends the form directly, or uploads
 * photos first and sends the form from the upload callbacks. A valid end time triggers a schedule
 * request whose reply sets longTime and the duration text. Three index-aligned photo lists back
 * the image slots that setPhotos redraws.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.process.ApplyCopyPersonBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyLeaveBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListIntBean;
import com.mivator.performance.model.entity.process.GetDataBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.attendance.FileUploadPresenter;
import com.mivator.performance.presenter.process.ApplyLeavePrestenter;
import com.mivator.performance.utils.Constants;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.MD5Util;
import com.mivator.performance.utils.PhotoBitmapUtil;
import com.mivator.performance.utils.SystemUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.view.FileUploadView;
import com.mivator.performance.view.home.activity.SelectLocationPhotoActivity;
import com.mivator.performance.view.home.activity.ZoomImagesViewActivity;
import com.mivator.performance.view.performance.view.ApplyLeaveView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for both presenters: detail, duration and submission replies arrive in the
 * ApplyLeaveView methods, and photo upload replies arrive in the FileUploadView methods.
 */
public class ApplyGoOutActivity extends BaseActivity implements ApplyLeaveView,
        FileUploadView {

    @BindView(R.id.go_out_title)
    TitleBarView goOutTitle;
    @BindView(R.id.start_time)
    RelativeLayout startTime;
    @BindView(R.id.end_time)
    RelativeLayout endTime;
    @BindView(R.id.time)
    RelativeLayout time;
    @BindView(R.id.reason)
    RelativeLayout reason;
    @BindView(R.id.picture)
    RelativeLayout picture;
    @BindView(R.id.apply_go_out_lin_04)
    LinearLayout applyGoOutLin04;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.time_text)
    EditText timeText;
    @BindView(R.id.reason_text)
    EditText reasonText;
    /**
     * Add-photo trigger that opens the picker sheet; it is hidden once remarkPhotos reaches six
     * entries, which is three photos at two paths each.
     */
    @BindView(R.id.image)
    TextView image;
    /**
     * The delete and image views pair up by number, and init puts them into lists so that slot i
     * means image i and delete i.
     */
    @BindView(R.id.delete_1)
    ImageView delete1;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.delete_2)
    ImageView delete2;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.delete_3)
    ImageView delete3;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.ti_jiao)
    LinearLayout tiJiao;
    /**
     * Rebuilt on every start or end tap, so each picker instance carries the listener for the
     * field it sets.
     */
    private TimePickerView pvTime;

    /**
     * Chosen times in the "yyyy-MM-dd HH:mm" shape from getTime; the empty string means not chosen
     * yet, and validation and the back-key check both test for it.
     */
    private String startTimes = "", endTimes = "";
    /**
     * Both personnel and userId hold the stored user id; personnel goes into schedule requests and
     * userId into photo uploads.
     */
    private String personnel;
    /**
     * Schedule times as "HH:mm" strings from the settings reply, in order: begin, break begin,
     * break end and end of the work day. onGetSuccess parses them.
     */
    private String shangWu;
    private String xiaWu;
    private String shangxia;
    private String xiaXias;
    /**
     * Hour totals for intervals that cross months: longTimees is the end-day partial plus earlier
     * end-month days, timess the full days of months in between, and timeses the end-month days
     * before the end day. All are reset when a schedule reply arrives.
     */
    double longTimees = 0.0;
    double timess = 0.0;
    double timeses = 0.0;

    /**
     * Key/value entries of the form being sent; every submission path clears it before refilling,
     * so a retry never carries entries from an earlier attempt.
     */
    private List<Object> applyLeaveList = new ArrayList<>();
    /**
     * Month ranges for the schedule request, cleared and refilled by each getChuShi call.
     */
    private List<GetDataBean.RangeBean> rangeList = new ArrayList<>();
    private ApplyLeavePrestenter applyLeavePrestenter;
    /**
     * processId is copied into every submission; id selects which process detail initData loads.
     * Both default to 0 when the intent lacks them.
     */
    private int processId;
    private int id;
    /**
     * longTime is the duration in hours that the form submits; longTimes is the end day's partial
     * hours, and times the full days counted inside the start month.
     */
    private double longTime, longTimes, times;
    /**
     * Worked seconds: betWeens is the whole overlap on a same-day interval or the start day's part
     * otherwise; betWeenTwo is the end day's part.
     */
    private long betWeens, betWeenTwo;
    private String createUser;
    private String createBy;
    /**
     * Full-size and thumbnail paths of the latest photo. photoName also marks that a photo is
     * attached; setPhotos resets it to "" when the last photo is removed.
     */
    private String photoName = "", minPhotoName;
    private String userId;
    /**
     * remarkBigPhotos and remarkShowPhotos hold the full-size and thumbnail path for the same slot
     * at the same index. remarkPhotos is rebuilt as all thumbnails followed by all full-size
     * paths, which is the order files are uploaded in.
     */
    private ArrayList<ImageView> remarkImageViews;
    private ArrayList<ImageView> deleteImageViews;
    private ArrayList<String> remarkPhotos;
    private ArrayList<String> remarkShowPhotos;
    private ArrayList<String> remarkBigPhotos;
    /**
     * Lets the back key open the confirmation dialog only once until that dialog is cancelled.
     */
    private boolean isReturn = true;
    private FileUploadPresenter fileUploadPresenter;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_go_out);
        ButterKnife.bind(this);

        applyLeavePrestenter = new ApplyLeavePrestenter(this, this);
        // The duration box only shows what onGetSuccess computes from the schedule, so the user
        // can't type into it.
        timeText.setFocusable(false);  //禁止输入
        timeText.setFocusableInTouchMode(false);  //禁止输入

        fileUploadPresenter = new FileUploadPresenter(this, this);
        init();
    }

    /**
     * Gathers the three image and delete views into lists so a slot can be addressed by index. It
     * also gives each delete icon a negative left margin of the y20 dimension and a top margin of
     * y12, so the icon overlaps the view before it.
     */
    private void init() {
        remarkPhotos = new ArrayList<>();
        remarkShowPhotos = new ArrayList<>();
        remarkBigPhotos = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        deleteImageViews = new ArrayList<>();

        remarkImageViews.add(image1);
        remarkImageViews.add(image2);
        remarkImageViews.add(image3);

        deleteImageViews.add(delete1);
        deleteImageViews.add(delete2);
        deleteImageViews.add(delete3);

        for (int i = 0; i < deleteImageViews.size(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            lp.setMargins((int) (getResources().getDimension(R.dimen.y20) * -1), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }

        width = getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void initEvents() {
        goOutTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving with a chosen start or a typed reason asks for confirmation. An end time
                // can't exist without a start, because the end picker refuses to open first and a
                // new start clears the end.
                if(!startTimes.equals("") || !reasonText.getText().toString().equals("")){
                    showDialogt();
                }else{
                    finish();
                }
            }
        });
        goOutTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyGoOutActivity.this, ApplyRecordHistoryActivity.class);
                intent.putExtra("type", 16);
                startActivity(intent);
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks down to the minute; the type flags switch the seconds column off, so two
                // picks of the same minute format to equal strings.
                pvTime = new TimePickerBuilder(ApplyGoOutActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A new start invalidates everything derived from the old one. The end
                        // time, duration text and longTime are cleared, so the user must pick the
                        // end again, which triggers a fresh calculation.
                        startTimes = getTime(date);
                        startTimeText.setText(startTimes);
                        endTimeText.setText("请选择");
                        endTimes = "";
                        timeText.setText("");
                        longTime = 0.0;

                        // The date parts are cached in fields because onGetSuccess works from them
                        // rather than from the strings; getChuShi and the calendar keys add 1 to
                        // the month.
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(date);

                        startYear = ca.get(Calendar.YEAR); //年
                        startMonth = ca.get(Calendar.MONTH); //月份（从0开始）
                        startDay = ca.get(Calendar.DAY_OF_MONTH); //日
                        startHour = ca.get(Calendar.HOUR_OF_DAY); //时（24小时制）
                        startMinute = ca.get(Calendar.MINUTE); //分
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .isCyclic(true)//是否循环滚动
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .build();
                pvTime.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end picker only opens after a start is chosen, which keeps startTimes
                // parseable in the checks below.
                if (startTimes.equals("")) {
                    ToastUtils.showLong(ApplyGoOutActivity.this, "请先选择开始时间！");
                } else {
                    pvTime = new TimePickerBuilder(ApplyGoOutActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调

                            endTimes = getTime(date);

                            // Both strings are minute-precise, so equal strings mean a zero-length
                            // interval, which is rejected before any parsing.
                            if (startTimes.equals(endTimes)) {
                                ToastUtils.showLong(ApplyGoOutActivity.this, "结束时间需要晚于开始时间！");
                                endTimeText.setText("请选择");
                                endTimes = "";
                            } else {
                                endTimeText.setText(endTimes);

                                // The end parts are stored before the order check, so a rejected
                                // end leaves them holding that value until the next pick.
                                Calendar ca = Calendar.getInstance();
                                ca.setTime(date);

                                endYear = ca.get(Calendar.YEAR); //年
                                endMonth = ca.get(Calendar.MONTH); //月份（从0开始）
                                endDay = ca.get(Calendar.DAY_OF_MONTH); //日
                                endHour = ca.get(Calendar.HOUR_OF_DAY); //时（24小时制）
                                endMinute = ca.get(Calendar.MINUTE); //分

                                // Both strings are parsed again to compare them. diff / 1000 turns
                                // milliseconds into seconds, and only its sign is used. Example: a
                                // start of 10:00 and an end of 09:30 on the same day give -1800,
                                // so the end is cleared.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                                Date d1 = null;
                                try {
                                    d1 = sdf.parse(startTimes);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date d2 = null;
                                try {
                                    d2 = sdf.parse(endTimes);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                long days = diff / (1000);
                                if (days < 0) {
                                    ToastUtils.showLong(ApplyGoOutActivity.this, "结束时间不能小于开始时间！");
                                    endTimeText.setText("请选择");
                                    endTimes = "";
                                    timeText.setText("");
                                } else {

                                    // A valid end asks the server for the schedule over the
                                    // spanned months; the duration appears only when onGetSuccess
                                    // handles the reply.
                                    getChuShi();
                                }
                            }
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false})
                            .isCyclic(true)//是否循环滚动
                            .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                            .build();
                    pvTime.show();
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpdateGroupPopWindow();
            }
        });
        // An image slot is visible only while a photo occupies that index, because setPhotos hides
        // the rest, so the index into remarkBigPhotos is in range when tapped. The zoom screen
        // gets the full-size path, not the thumbnail.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyGoOutActivity.this, ZoomImagesViewActivity.class);
                intent.putExtra("uri", remarkBigPhotos.get(0));
                startActivity(intent);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyGoOutActivity.this, ZoomImagesViewActivity.class);
                intent.putExtra("uri", remarkBigPhotos.get(1));
                startActivity(intent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyGoOutActivity.this, ZoomImagesViewActivity.class);
                intent.putExtra("uri", remarkBigPhotos.get(2));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // personnel and userId both read the stored "id" key; createBy is attached to every
        // schedule, upload and submission request.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        userId = sharedPreferences.getString("id", "");

        Intent intent = getIntent();
        processId = intent.getIntExtra("processId", 0);
        id = intent.getIntExtra("Id", 0);

        // The query carries the detail id with an empty name, an empty org list and the first page
        // of 20; the reply arrives in onSuccess.
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> orgIds = new ArrayList<>();
        queryProcessBean.setId(id);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(orgIds);
        queryProcessBean.setPageSize(20);
        queryProcessBean.setPageNumber(1);

        applyLeavePrestenter.applyDetail(queryProcessBean);
    }

    /**
     * Formats in the device's default time zone to minute precision. Every time string this screen
     * compares, parses or submits comes from here, so all share the "yyyy-MM-dd HH:mm" shape.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onSuccess(ApplyDetailBean applyDetailBean) {
        // The submit button gets its listener only from a successful detail reply, so before that
        // reply, or after a failed one, tapping it does nothing.
        if (applyDetailBean.isStatus()) {
            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            // createUser is read here, and uploads only start from the listener below, so every
            // submission path runs after this assignment.
            createUser = sharedPreferences.getString("id", "");

            tiJiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order and stop at the first missing value. This direct
                    // path does not test for a zero duration; the upload callbacks do.
                    if (startTimes.equals("")) {
                        ToastUtils.showLong(ApplyGoOutActivity.this, "请选择开始时间");
                    } else if (endTimes.equals("")) {
                        ToastUtils.showLong(ApplyGoOutActivity.this, "请选择结束时间");
                    } else if (reasonText.getText().toString().equals("")) {
                        ToastUtils.showLong(ApplyGoOutActivity.this, "请输入外出原因");
                    } else {
                        // With a photo attached, submission goes through an upload first. The form
                        // is then sent from onAttendanceUploadFileSuccess or
                        // onAttendanceUploadFileListSuccess, using the paths the server returns.
                        if (photoName != "") {
                            // remarkPhotos holds two paths per photo, so a single photo already
                            // gives two entries and takes the list upload. Each file is mapped by
                            // name to "4", so files that share a name collapse into one map entry.
                            if (remarkPhotos.size() > 1) {
                                List<File> files = new ArrayList<>();
                                Map<String, String> mapKey = new HashMap<>();

                                for (String itemString : remarkPhotos) {
                                    File imageFile = new File(itemString);
                                    files.add(imageFile);
                                    mapKey.put(imageFile.getName(), "4");
                                }
                                fileUploadPresenter.fileListUpload(userId, mapKey, createBy, files);
                            } else {
                                fileUploadPresenter.fileUpload(userId, "4", createBy,
                                        new File(photoName));
                            }
                        } else {
                            // Direct path without a photo: the entries follow the process's own
                            // detail list, so only the properties that list names are sent, and in
                            // its order.
                            ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                            applyLeaveBean.setProcessId(processId);
                            applyLeaveBean.setCreateUser(createUser);
                            applyLeaveBean.setCreateBy(createBy);
                            applyLeaveBean.setComments("");

                            ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                            applyCopyPersonBean.setUserId("");
                            applyLeaveList.clear();
                            // Each listed property adds its entry once per occurrence. duration
                            // also adds a unit entry of 2, and attachment also adds an empty
                            // thumbnail entry. Example: a list of start_time, end_time and reason
                            // yields exactly those three entries.
                            for (int i = 0; i < applyDetailBean.getData().getDetailList().size(); i++) {
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("create_user")) {
                                    ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                                    applyDetailBeans.setKey("create_user");
                                    applyDetailBeans.setValue(createUser);
                                    applyLeaveList.add(applyDetailBeans);
                                }
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("start_time")) {
                                    ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                                    applyDetailBeans.setKey("start_time");
                                    applyDetailBeans.setValue(startTimes);
                                    applyLeaveList.add(applyDetailBeans);
                                }
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("end_time")) {
                                    ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                                    applyDetailBeans.setKey("end_time");
                                    applyDetailBeans.setValue(endTimes);
                                    applyLeaveList.add(applyDetailBeans);
                                }
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("duration")) {
                                    ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                                    applyLeaveListIntBean.setKey("duration");
                                    applyLeaveListIntBean.setValue((float) longTime);
                                    applyLeaveList.add(applyLeaveListIntBean);
                                    ApplyLeaveListIntBean applyLeaveListIntBean1 = new ApplyLeaveListIntBean();
                                    applyLeaveListIntBean1.setKey("unit");
                                    applyLeaveListIntBean1.setValue((float) 2);
                                    applyLeaveList.add(applyLeaveListIntBean1);
                                }
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("reason")) {
                                    ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                                    applyDetailBeans.setKey("reason");
                                    applyDetailBeans.setValue(reasonText.getText().toString());
                                    applyLeaveList.add(applyDetailBeans);
                                }
                                if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("attachment")) {
                                    ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                                    applyDetailBeans.setKey("attachment");
                                    applyDetailBeans.setValue("");
                                    applyLeaveList.add(applyDetailBeans);

                                    ApplyLeaveListBean applyDetailBeans1 = new ApplyLeaveListBean();
                                    applyDetailBeans1.setKey("thumbnail");
                                    applyDetailBeans1.setValue("");
                                    applyLeaveList.add(applyDetailBeans1);
                                }
                            }

                            // The presenter receives the header bean, the entry list and a
                            // copy-person bean with an empty user id, in that order.
                            Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                            applyLeavePrestenter.sponsorApply(objects);

                            // The loading dialog is closed in onSponsorSuccess or onSponsorError.
                            showDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * A failed detail request leaves the submit button without a listener.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean applyLeaveSpinnerBean) {
        // Single-file upload reply. The form is rebuilt with fixed keys rather than from the
        // detail list, and the returned data becomes the attachment value with no thumbnail entry.
        // Nothing is sent, and nothing is shown, when the status is false.
        if (applyLeaveSpinnerBean.isStatus()) {
            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请选择开始时间");
            } else if (endTimes.equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请选择结束时间");
            } else if (longTime == 0.0) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "时长不能为0，请重新选择");
            } else if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请输入外出原因");
            } else {

                ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                applyLeaveBean.setProcessId(processId);
                applyLeaveBean.setCreateUser(createUser);
                applyLeaveBean.setCreateBy(createBy);
                applyLeaveBean.setComments("");

                ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                applyCopyPersonBean.setUserId("");
                applyLeaveList.clear();

                ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                applyDetailBeans.setKey("create_user");
                applyDetailBeans.setValue(createUser);
                applyLeaveList.add(applyDetailBeans);

                ApplyLeaveListBean applyDetailBeansStart = new ApplyLeaveListBean();
                applyDetailBeansStart.setKey("start_time");
                applyDetailBeansStart.setValue(startTimes);
                applyLeaveList.add(applyDetailBeansStart);

                ApplyLeaveListBean applyDetailBeansEnd = new ApplyLeaveListBean();
                applyDetailBeansEnd.setKey("end_time");
                applyDetailBeansEnd.setValue(endTimes);
                applyLeaveList.add(applyDetailBeansEnd);

                ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                applyLeaveListIntBean.setKey("duration");
                applyLeaveListIntBean.setValue((float) longTime);
                applyLeaveList.add(applyLeaveListIntBean);

                ApplyLeaveListIntBean applyLeaveListIntBean1 = new ApplyLeaveListIntBean();
                applyLeaveListIntBean1.setKey("unit");
                applyLeaveListIntBean1.setValue((float) 2);
                applyLeaveList.add(applyLeaveListIntBean1);

                ApplyLeaveListBean applyLeaveList4 = new ApplyLeaveListBean();
                applyLeaveList4.setKey("reason");
                applyLeaveList4.setValue(reasonText.getText().toString());
                applyLeaveList.add(applyLeaveList4);

                ApplyLeaveListBean applyDetailBeans1 = new ApplyLeaveListBean();
                applyDetailBeans1.setKey("attachment");
                applyDetailBeans1.setValue(applyLeaveSpinnerBean.getData());
                applyLeaveList.add(applyDetailBeans1);

                Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                applyLeavePrestenter.sponsorApply(objects);

                showDialog();
            }
        }
    }

    /**
     * Multi-file upload reply. It sends the same fixed entries as the single-file path, plus a
     * thumbnail entry, and the attachment and thumbnail values are comma-joined from the returned
     * list.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean applyLeaveSpinnerBean) {
        if (applyLeaveSpinnerBean.isStatus()) {
            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请选择开始时间");
            } else if (endTimes.equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请选择结束时间");
            } else if (longTime == 0.0) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "时长不能为0，请重新选择");
            } else if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyGoOutActivity.this, "请输入外出原因");
            } else {

                // The returned values are split by upload order: remarkPhotos listed all
                // thumbnails before all full-size files. The first remarkShowPhotos.size() values
                // join into thumbnail and the rest into propertyValue. Example: two photos upload
                // as [t1, t2, b1, b2], and a reply of [a, b, c, d] gives thumbnail "a,b" and
                // attachment "c,d".
                String thumbnail = "", propertyValue = "";

                for (int i = 0; i < remarkShowPhotos.size(); i++) {
                    if (i == 0) {
                        thumbnail = applyLeaveSpinnerBean.getData().get(0);
                    } else {
                        thumbnail = thumbnail + "," + applyLeaveSpinnerBean.getData().get(i);
                    }
                }

                // Starts at the first full-size index; if the reply has no more values than there
                // are thumbnails, propertyValue stays empty.
                for (int i = remarkShowPhotos.size(); i < applyLeaveSpinnerBean.getData().size(); i++) {
                    if (i == remarkShowPhotos.size()) {
                        propertyValue = applyLeaveSpinnerBean.getData().get(remarkShowPhotos.size());
                    } else {
                        propertyValue = propertyValue + "," + applyLeaveSpinnerBean.getData().get(i);
                    }
                }

                ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                applyLeaveBean.setProcessId(processId);
                applyLeaveBean.setCreateUser(createUser);
                applyLeaveBean.setCreateBy(createBy);
                applyLeaveBean.setComments("");

                ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                applyCopyPersonBean.setUserId("");
                applyLeaveList.clear();

                ApplyLeaveListBean applyDetailBeans = new ApplyLeaveListBean();
                applyDetailBeans.setKey("create_user");
                applyDetailBeans.setValue(createUser);
                applyLeaveList.add(applyDetailBeans);

                ApplyLeaveListBean applyDetailBeansStart = new ApplyLeaveListBean();
                applyDetailBeansStart.setKey("start_time");
                applyDetailBeansStart.setValue(startTimes);
                applyLeaveList.add(applyDetailBeansStart);

                ApplyLeaveListBean applyDetailBeansEnd = new ApplyLeaveListBean();
                applyDetailBeansEnd.setKey("end_time");
                applyDetailBeansEnd.setValue(endTimes);
                applyLeaveList.add(applyDetailBeansEnd);

                ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                applyLeaveListIntBean.setKey("duration");
                applyLeaveListIntBean.setValue((float) longTime);
                applyLeaveList.add(applyLeaveListIntBean);

                ApplyLeaveListIntBean applyLeaveListIntBean1 = new ApplyLeaveListIntBean();
                applyLeaveListIntBean1.setKey("unit");
                applyLeaveListIntBean1.setValue((float) 2);
                applyLeaveList.add(applyLeaveListIntBean1);

                ApplyLeaveListBean applyLeaveList4 = new ApplyLeaveListBean();
                applyLeaveList4.setKey("reason");
                applyLeaveList4.setValue(reasonText.getText().toString());
                applyLeaveList.add(applyLeaveList4);

                ApplyLeaveListBean applyDetailBeans1 = new ApplyLeaveListBean();
                applyDetailBeans1.setKey("attachment");
                applyDetailBeans1.setValue(propertyValue);
                applyLeaveList.add(applyDetailBeans1);

                ApplyLeaveListBean applyDetailBeans2 = new ApplyLeaveListBean();
                applyDetailBeans2.setKey("thumbnail");
                applyDetailBeans2.setValue(thumbnail);
                applyLeaveList.add(applyDetailBeans2);

                Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                applyLeavePrestenter.sponsorApply(objects);

                showDialog();
            }
        }
    }

    /**
     * The dialog opened at submission is closed on both outcomes. Only a true status finishes the
     * screen; otherwise the server's message is shown and every entered value stays for another
     * try.
     */
    @Override
    public void onSponsorSuccess(ProcessResultBean processResultBean) {
        if (processResultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(ApplyGoOutActivity.this, "申请成功");
            finish();
        } else {
            closeDialog();
            ToastUtils.showLong(ApplyGoOutActivity.this, processResultBean.getMessage());
        }
    }

    /**
     * The error text is shown as given, and the form keeps all entered values.
     */
    @Override
    public void onSponsorError(String error) {
        closeDialog();
        ToastUtils.showLong(ApplyGoOutActivity.this, error);
    }

    /**
     * Date parts of the chosen start and end, set by the picker callbacks. Months are 0-based, as
     * Calendar returns them; the other parts are as shown.
     */
    private int startYear, startMonth, startDay, startHour, startMinute, endYear, endMonth, endDay, endHour, endMinute;
    /**
     * Builds the year/month ranges that the chosen interval touches and asks the presenter for
     * schedule data; the reply arrives in onGetSuccess. Months are sent 1-based as strings, and
     * years as ints.
     */
    private void getChuShi() {
        if (startYear == endYear) {
            // Same year and month: a single range.
            if (startMonth == endMonth) {
                GetDataBean getDataBean = new GetDataBean();
                getDataBean.setCreateBy(createBy);
                getDataBean.setUserId(personnel);

                rangeList.clear();
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(startYear);
                rangeBean.setMonth(String.valueOf(startMonth + 1));
                rangeList.add(rangeBean);
                getDataBean.setRange(rangeList);
                applyLeavePrestenter.getData(getDataBean);
            } else {
                GetDataBean getDataBean = new GetDataBean();
                getDataBean.setCreateBy(createBy);
                getDataBean.setUserId(personnel);
                rangeList.clear();

                // Same year, different months: one range per month from start to end inclusive.
                // Example: a startMonth of 2 and an endMonth of 4 give months 3, 4 and 5.
                for (int i = 0; i < (endMonth - startMonth + 1); i++) {

                    GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                    rangeBean.setYear(startYear);
                    rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                    rangeList.add(rangeBean);
                }
                getDataBean.setRange(rangeList);
                applyLeavePrestenter.getData(getDataBean);
            }
        } else {

            // Different years: the rest of the start year, then month 1 through the end month of
            // the end year. Example: a startMonth of 10 and an endMonth of 1 give 11 and 12 in the
            // start year, then 1 and 2 in the end year.
            GetDataBean getDataBean = new GetDataBean();
            getDataBean.setCreateBy(createBy);
            getDataBean.setUserId(personnel);
            rangeList.clear();
            for (int i = 0; i < (12 - startMonth); i++) {
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(startYear);
                rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                rangeList.add(rangeBean);
            }
            for (int i = 0; i < (endMonth + 1); i++) {
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(endYear);
                rangeBean.setMonth(String.valueOf(i + 1));
                rangeList.add(rangeBean);
            }
            getDataBean.setRange(rangeList);
            applyLeavePrestenter.getData(getDataBean);
        }
    }

    /**
     * Turns the schedule reply into a working-hour duration. The chosen times of day are clamped
     * to a morning window (begin to break begin) and an afternoon window (break end to end). The
     * seconds become hours rounded up to the next half hour. Each end day is scaled by its
     * calendar value, and each day in between adds 8 hours when its calendar value is 1. The
     * result lands in longTime and in the duration text.
     */
    @Override
    public void onGetSuccess(GetDataResultBean getDataResultBean) {
        if (getDataResultBean.isStatus()) {
            // The accumulators are reset first, so a repeated calculation does not add onto the
            // previous one.
            longTime = 0.0;
            longTimes = 0.0;
            longTimees = 0.0;
            times = 0.0;
            timess = 0.0;
            timeses = 0.0;
            shangWu = getDataResultBean.getData().getSet().getAsBeginTime();
            xiaWu = getDataResultBean.getData().getSet().getAsBreakBeginTime();
            shangxia = getDataResultBean.getData().getSet().getAsBreakEndTime();
            xiaXias = getDataResultBean.getData().getSet().getAsEndTime();

            // Without a break begin time, both break bounds collapse to the begin time. The
            // morning window is then empty, and the whole day counts as the afternoon window.
            if (xiaWu.equals("")) {
                xiaWu = shangWu;
                shangxia = xiaWu;
            }
            // Every value is parsed with "HH:mm" onto the same base day, so comparing their
            // millisecond values compares times of day only.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            Date d1 = null;
            try {
                d1 = sdf.parse(shangWu);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date d2 = null;
            try {
                d2 = sdf.parse(xiaWu);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date d3 = null;
            try {
                d3 = sdf.parse(shangxia);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date d4 = null;
            try {
                d4 = sdf.parse(xiaXias);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The chosen times of day are rebuilt from the cached hour and minute; a value such as
            // "9:5" parses like "09:05" because the colon separates the fields.
            String timeStar = String.valueOf(startHour) + ":" + String.valueOf(startMinute);
            Date timeMinute1 = null;
            try {
                timeMinute1 = sdf.parse(timeStar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String timeStarss = String.valueOf(endHour) + ":" + String.valueOf(endMinute);
            Date timeMinute2 = null;
            try {
                timeMinute2 = sdf.parse(timeStarss);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // dd1 is the chosen start and dd2 the chosen end; dd3 to dd6 are begin, break begin,
            // break end and end of the work day.
            long dd1 = timeMinute1.getTime();
            long dd2 = timeMinute2.getTime();
            long dd3 = d1.getTime();
            long dd4 = d2.getTime();
            long dd5 = d3.getTime();
            long dd6 = d4.getTime();

            // Same calendar day: betWeens is the overlap of the chosen interval with the two work
            // windows. Where several conditions hold at once, the later assignment wins.
            if (startDay == endDay && startMonth == endMonth && startYear == endYear) {

                // An end at or before break end can only overlap the morning window. Example with
                // begin 09:00, a break of 12:00 to 13:00 and end 18:00: 10:00 to 11:30 gives 5400
                // seconds.
                if (dd2 <= dd5) {
                    if (dd1 >= dd3 && dd2 <= dd4) {
                        betWeens = (dd2 - dd1) / (1000);
                    }
                    if (dd1 <= dd3 && dd2 >= dd4) {
                        betWeens = (dd4 - dd3) / (1000);
                    }
                    if (dd1 <= dd3 && dd2 <= dd4) {
                        betWeens = (dd2 - dd3) / (1000);
                    }
                    if (dd1 >= dd3 && dd2 >= dd4) {
                        betWeens = (dd4 - dd1) / (1000);
                    }
                }
                // A start at or after break begin can only overlap the afternoon window, clamped
                // to break end and end.
                if (dd1 >= dd4) {
                    if (dd1 >= dd5 && dd2 <= dd6) {
                        betWeens = (dd2 - dd1) / (1000);
                    }
                    if (dd1 <= dd5 && dd2 <= dd6) {
                        betWeens = (dd2 - dd5) / (1000);
                    }
                    if (dd1 >= dd5 && dd2 >= dd6) {
                        betWeens = (dd6 - dd1) / (1000);
                    }
                    if (dd1 <= dd5 && dd2 >= dd6) {
                        betWeens = (dd6 - dd5) / (1000);
                    }
                }
                // An interval spanning the break counts its morning part plus its afternoon part.
                // Example with the same schedule: 10:00 to 15:00 gives 2 h + 2 h, which is 14400
                // seconds.
                if (dd1 <= dd4 && dd2 >= dd5) {
                    if (dd1 <= dd3 && dd2 <= dd6) {
                        betWeens = ((dd4 - dd3) + (dd2 - dd5)) / (1000);
                    }
                    if (dd1 >= dd3 && dd2 >= dd6) {
                        betWeens = ((dd4 - dd1) + (dd6 - dd5)) / (1000);
                    }
                    if (dd1 <= dd3 && dd2 >= dd6) {
                        betWeens = ((dd4 - dd3) + (dd6 - dd5)) / (1000);
                    }
                    if (dd1 >= dd3 && dd2 <= dd6) {
                        betWeens = ((dd4 - dd1) + (dd2 - dd5)) / (1000);
                    }
                }
            } else {
                //如果开始在当前
                if (dd1 <= dd3) {
                    // Different days: betWeens is the working time from the chosen start to the
                    // end of the start day. Example with the schedule above: starting at 14:00
                    // gives 18:00 - 14:00, 4 hours; a start before begin counts both full windows,
                    // 3 + 5 = 8 hours.
                    betWeens = ((dd4 - dd3) + (dd6 - dd5)) / (1000);
                }

                if (dd1 >= dd3 && dd1 <= dd4) {
                    betWeens = ((dd4 - dd1) + (dd6 - dd5)) / (1000);
                }
                if (dd1 >= dd4 && dd1 <= dd5) {
                    betWeens = (dd6 - dd5) / (1000);
                }
                if (dd1 <= dd6 && dd1 >= dd5) {
                    betWeens = (dd6 - dd1) / (1000);
                }
                if (dd1 >= dd6) {
                    betWeens = 0;
                }

                //如果结束在当前
                if (dd2 <= dd3) {
                    // betWeenTwo is the working time from begin to the chosen end on the end day.
                    // Example: ending at 11:00 gives 2 hours, and ending during the break gives
                    // the full 3-hour morning.
                    betWeenTwo = 0;
                }
                if (dd2 >= dd3 && dd2 <= dd4) {
                    betWeenTwo = (dd2 - dd3) / (1000);
                }
                if (dd2 >= dd4 && dd2 <= dd5) {
                    betWeenTwo = (dd4 - dd3) / (1000);
                }
                if (dd2 <= dd6 && dd2 >= dd5) {
                    betWeenTwo = ((dd4 - dd3) + (dd2 - dd5)) / (1000);
                }
                if (dd2 >= dd6) {
                    betWeenTwo = ((dd4 - dd3) + (dd6 - dd5)) / (1000);
                }
            }

            if (startDay == endDay && startMonth == endMonth && startYear == endYear){
                // Seconds are split into days, hours and minutes. The minutes round the hours up
                // to the next half hour: 1 to 30 minutes add 0.5 and 31 to 59 add 1. Example: 5400
                // seconds is 1 h 30 min, so longTime is 1.5; 6300 seconds is 1 h 45 min, which
                // gives 2.
                long day = betWeens / (24 * 60 * 60);
                long hour = (betWeens % (24 * 60 * 60)) / (60 * 60);
                long minute = (betWeens % (60 * 60)) / 60;
                long second = (betWeens % (60)) / 60;
                System.out.println(day + "天" + hour + "小时" + minute + "分" + second + "秒");
                if (minute != 0 && minute > 0) {
                    if (minute >= 30 && minute != 30) {
                        longTime = (double) (day * 8) + (double) hour + 1;
                    } else {
                        longTime = (double) (day * 8) + (double) hour + 0.5;
                    }
                } else {
                    longTime = (double) (day * 8) + (double) hour;
                }
                // The start month's calendar entry scales the result. Keys are the year, "-" and
                // the unpadded 1-based month, and lists are 0-based by day, so the value at
                // startDay - 1 belongs to the start day. If no key matches, longTime keeps the
                // rounded hours and the text is not updated.
                Set<String> set = getDataResultBean.getData().getCalendar().keySet();

                for (String string : set) {
                    if (string.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) {
                        int dayFactor = getDataResultBean.getData().getCalendar().get(string).get(startDay - 1);
                        // A negative product is replaced by 0 before display.
                        if (longTime >= 0.0) {
                            longTime = longTime * dayFactor;
                            timeText.setText(longTime + "小时");
                        } else {
                            longTime = 0;
                            timeText.setText(longTime + "小时");
                        }
                    }
                }
            }else {
                // Different days: the start-day and end-day partials are rounded the same way,
                // into longTime and longTimes.
                long day = betWeens / (24 * 60 * 60);
                long hour = (betWeens % (24 * 60 * 60)) / (60 * 60);
                long minute = (betWeens % (60 * 60)) / 60;
                long second = (betWeens % (60)) / 60;
                System.out.println(day + "天" + hour + "小时" + minute + "分" + second + "秒");
                if (minute != 0 && minute > 0) {
                    if (minute >= 30 && minute != 30) {
                        longTime = (double) (day * 8) + (double) hour + 1;
                    } else {
                        longTime = (double) (day * 8) + (double) hour + 0.5;
                    }
                } else {
                    longTime = (double) (day * 8) + (double) hour;
                }

                long days = betWeenTwo / (24 * 60 * 60);
                long hours = (betWeenTwo % (24 * 60 * 60)) / (60 * 60);
                long minutes = (betWeenTwo % (60 * 60)) / 60;
                long seconds = (betWeenTwo % (60)) / 60;
                System.out.println(days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                if (minutes != 0 && minutes > 0) {
                    if (minutes >= 30 && minutes != 30) {
                        longTimes = (double) (days * 8) + (double) hours + 1;
                    } else {
                        longTimes = (double) (days * 8) + (double) hours + 0.5;
                    }
                } else {
                    longTimes = (double) (days * 8) + (double) hours;
                }

                // Same month: each day strictly between start and end adds 8 hours when its
                // calendar value is 1, and each end day's partial is multiplied by its own value.
                // Example: start on day 3 at 14:00, end on day 5 at 11:00, all values 1: 4 + 2 + 8
                // = 14 hours.
                if (startMonth == endMonth && startYear == endYear) {

                    Set<String> set = getDataResultBean.getData().getCalendar().keySet();
                    for (String string : set) {
                        if (string.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) {
                            // Index startDay + i is day startDay + 1 + i, so the loop covers days
                            // startDay + 1 through endDay - 1 and runs zero times for adjacent
                            // days.
                            for (int i = 0; i < endDay - 1 - startDay; i++) {
                                if (getDataResultBean.getData().getCalendar().get(string).get(startDay + i) == 1) {
                                    times = times + 8;
                                }
                            }

                            longTime = longTime * getDataResultBean.getData().getCalendar().get(string).get(startDay - 1) + longTimes * getDataResultBean.getData().getCalendar().get(string).get(endDay - 1) + times;

                            if (longTime >= 0.0) {
                                timeText.setText(longTime + "小时");
                            } else {
                                longTime = 0;
                                timeText.setText(longTime + "小時");
                            }
                        }
                    }
                } else {
                    // Different months: the start month adds 8 hours for each later day of that
                    // month whose value is 1, and the start day's value scales the start-day
                    // partial.
                    Set<String> set = getDataResultBean.getData().getCalendar().keySet();
                    for (String string : set) {
                        if (string.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) {
                            // The month's length comes from the size of its list in the reply, not
                            // from Calendar.
                            for (int i = 0; i < (getDataResultBean.getData().getCalendar().get(string).size() - startDay); i++) {
                                if (getDataResultBean.getData().getCalendar().get(string).get(startDay + i) == 1) {
                                    times = times + 8;
                                }
                            }

                            longTime = longTime * getDataResultBean.getData().getCalendar().get(string).get(startDay - 1) + times;
                        }
                    }

                    // Every calendar key other than the start and end months counts in full: 8
                    // hours for each day whose value is 1.
                    Set<String> sets = getDataResultBean.getData().getCalendar().keySet();
                    for (String string : sets) {
                        if (!string.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1)) && !string.equals(String.valueOf(endYear) + "-" + String.valueOf(endMonth + 1))) {

                            for (int i = 0; i < getDataResultBean.getData().getCalendar().get(string).size(); i++) {
                                if (getDataResultBean.getData().getCalendar().get(string).get(i) == 1) {
                                    timess = timess + 8;
                                }
                            }
                        }
                    }
                    // End month: each day before the end day adds 8 hours when its value is 1, and
                    // the end day's value scales the end-day partial into longTimees.
                    Set<String> setss = getDataResultBean.getData().getCalendar().keySet();
                    for (String string : setss) {
                        if (string.equals(String.valueOf(endYear) + "-" + String.valueOf(endMonth + 1))) {
                            for (int i = 0; i < (endDay - 1); i++) {
                                if (getDataResultBean.getData().getCalendar().get(string).get(i) == 1) {
                                    timeses = timeses + 8;
                                }
                            }

                            longTimees = longTimes * getDataResultBean.getData().getCalendar().get(string).get(endDay - 1) + timeses;
                        }
                    }
                    // The three parts add into longTime, which the form submits; a negative sum
                    // becomes 0.
                    if (longTime + timess + longTimees >= 0.0) {
                        longTime = longTime + timess + longTimees;
                        timeText.setText(longTime + "小时");
                    } else {
                        longTime = 0;
                        timeText.setText(longTime + "小時");
                    }
                }
            }
        }
    }

    /**
     * A failed schedule request leaves longTime and the duration text as they were.
     */
    @Override
    public void onGetError(String error) {
    }

    /**
     * Shows a full-width bottom sheet with cancel, album and camera actions over the window's
     * decor view; touches outside the sheet do not close it.
     */
    private void showUpdateGroupPopWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();
            }
        });

        // This action opens the album picker; the sheet is dismissed after the picker is launched.
        view.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                openPhotoAlbum();
                updateGroupPopWindow.dissmiss();
            }
        });

        // This action opens the camera capture.
        view.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                openCamera();
                updateGroupPopWindow.dissmiss();
            }
        });
    }

    /**
     * 照相
     */
    private void openCamera() {
        // The capture always targets the same image.jpg in the external cache. Deleting and
        // recreating it hands the camera an empty file each time, and onActivityResult copies the
        // result out under a timestamped name, so earlier photos are not overwritten.
        File outputImage = new File(getExternalCacheDir(), "image" + ".jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From API 24, a file Uri handed to another app throws, so the app's FileProvider
        // authority supplies a content Uri; older versions take the plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 routes the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 选择本地图片
     */
    private void openPhotoAlbum() {
        // Request code 2; the picker is capped at three images and returns their paths under
        // "imagePath".
        Intent intent = new Intent(this, SelectLocationPhotoActivity.class);
        intent.putExtra("maxSelectedNum", 3);
        startActivityForResult(intent, 2);
    }

    /**
     * Output target of the last camera launch, read back when the capture returns.
     */
    private Uri imageUri;

    /**
     * Both branches compress each image on an io thread into a full-size and a thumbnail path.
     * They then append the pair on the main thread to the index-aligned lists and redraw the
     * slots.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    try {
                        // The capture is decoded from imageUri, rotated 90 degrees on one device
                        // model, and saved under a timestamped name in the photo cache.
                        bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                        }
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";

                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);

                        // The io-thread step replaces photoName with the compressed full-size path
                        // and sets minPhotoName before emitting, so the main-thread consumer reads
                        // the new values.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                String[] strings = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800,
                                        270, 480, 512000,
                                        180, 320);
                                photoName = strings[0];
                                minPhotoName = strings[1];
                                e.onNext("finishCompressPhoto");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        LogUtils.e(TAG, Thread.currentThread().getName());
                                        // The full-size and thumbnail paths are appended together,
                                        // which keeps both lists aligned by slot.
                                        remarkBigPhotos.add(photoName);
                                        remarkShowPhotos.add(minPhotoName);
                                        // remarkPhotos is rebuilt as all thumbnails followed by
                                        // all full-size paths. Six entries means three photos,
                                        // which hides the add button.
                                        if (remarkPhotos.size() < 6) {
                                            remarkPhotos.clear();
                                            for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                                remarkPhotos.add(remarkShowPhotos.get(i));
                                            }
                                            for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                                remarkPhotos.add(remarkBigPhotos.get(i));
                                            }
                                            if (remarkPhotos.size() == 6) {
                                                image.setVisibility(View.GONE);
                                            } else {
                                                image.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        setPhotos();
                                        closeDialog();
                                    }
                                });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            }

            case 2: {
                if (resultCode == RESULT_OK) {
                    List<String> files = new ArrayList<>();
                    files = data.getStringArrayListExtra("imagePath");
                    // The loading dialog covers compression; each compressed result closes it in
                    // the consumer.
                    showDialog();
                    // Every returned path is compressed and added, while image slots remain.
                    photoName = files.get(0);
                    // photoName is set before compression so that a submission sees a photo
                    // attached; each result then overwrites it.
                    final List<String> pickedPhotos = files;
                    Observable.create(new ObservableOnSubscribe<String[]>() {
                        @Override
                        public void subscribe(ObservableEmitter<String[]> e) throws Exception {
                            // Each picked path is compressed in order and emitted as a full-size
                            // and thumbnail pair.
                            for (String pickedPhoto : pickedPhotos) {
                                e.onNext(PhotoBitmapUtil.compressOriginalAndThumbnail(pickedPhoto, 204800,
                                        270, 480, 512000,
                                        180, 320));
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String[]>() {
                                @Override
                                public void accept(String[] strings) throws Exception {
                                    LogUtils.e(TAG, Thread.currentThread().getName());
                                    // Results past the third slot are dropped, so in this branch
                                    // the slot lists never outgrow the three image views.
                                    if (remarkShowPhotos.size() >= remarkImageViews.size()) {
                                        closeDialog();
                                        return;
                                    }
                                    photoName = strings[0];
                                    minPhotoName = strings[1];
                                    remarkBigPhotos.add(photoName);
                                    remarkShowPhotos.add(minPhotoName);
                                    if (remarkPhotos.size() < 6) {
                                        remarkPhotos.clear();
                                        for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                            remarkPhotos.add(remarkShowPhotos.get(i));
                                        }
                                        for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                            remarkPhotos.add(remarkBigPhotos.get(i));
                                        }
                                        if (remarkPhotos.size() == 6) {
                                            image.setVisibility(View.GONE);
                                        } else {
                                            image.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    setPhotos();
                                    closeDialog();
                                }
                            });
                }
                break;
            }
        }
    }

    /**
     * Redraws the three slots from remarkShowPhotos. It hides every image and delete icon, loads
     * the thumbnail into each filled index, and binds each visible delete icon to its index.
     */
    private void setPhotos() {

        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < remarkShowPhotos.size(); i++) {

            Glide.with(this).load(remarkShowPhotos.get(i)).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            // Each listener captures its index, and every delete calls setPhotos again, so the
            // listeners are rebound after the lists shift. Example: deleting index 0 of three
            // moves the others to indexes 0 and 1, hides the third slot, and binds the first two
            // icons to those indexes.
            int finalI = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both path lists drop the same index so they stay aligned; remarkPhotos is
                    // then rebuilt in thumbnail-then-full order.
                    remarkShowPhotos.remove(finalI);
                    remarkBigPhotos.remove(finalI);

                    remarkPhotos.clear();
                    for (int j = 0; j < remarkShowPhotos.size(); j++) {
                        remarkPhotos.add(remarkShowPhotos.get(j));
                    }
                    for (int j = 0; j < remarkBigPhotos.size(); j++) {
                        remarkPhotos.add(remarkBigPhotos.get(j));
                    }
                    if (remarkPhotos.size() == 6) {
                        image.setVisibility(View.GONE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                    }
                    setPhotos();
                }
            });
        }

        // With no photos left, photoName goes back to "", so the next submission sends the form
        // directly instead of uploading.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }

    /**
     * Asks whether to leave with unfinished input. Confirming finishes the screen; cancelling, by
     * the button or by dismissal, sets isReturn back to true so the back key can show the dialog
     * again.
     */
    private void showDialogt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您还有未完成内容，是否确认返回？");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isReturn = true;
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isReturn = true;
                dialog.dismiss();
            }

        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (startTimes.equals("") && reasonText.getText().toString().equals("")) {
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, 100);
                } else {
                    // While isReturn is false, further back events open no new dialog; only
                    // cancelling the dialog sets it back to true.
                    if (isReturn) {
                        showDialogt();
                        isReturn = false;
                    }
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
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

    /**
     * Produces photoName and minPhotoName. The file argument is only measured; the bitmap is
     * decoded from the current photoName. Above 204800 bytes the image is recompressed to that
     * limit under a name from the MD5 of the current time. A separate copy limited to 512000 bytes
     * becomes minPhotoName when the result is still larger; otherwise minPhotoName reuses
     * photoName.
     */
    private void compressPhoto(File photoFile) {
        if (photoFile.length() > 204800) {
            String oldPhotoName = photoName;
            photoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            Bitmap oldBitmap = BitmapFactory.decodeFile(oldPhotoName);
            File file2 = PhotoBitmapUtil.compressImage(oldBitmap, 204800, photoName);

            if (file2.length() > 512000) {
                minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                Bitmap bitmap1 = BitmapFactory.decodeFile(photoName);
                PhotoBitmapUtil.compressImage(bitmap1, 512000, minPhotoName);
            } else {
                minPhotoName = photoName;
            }
        } else {
            if (photoFile.length() > 512000) {
                minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                Bitmap oldBitmap = BitmapFactory.decodeFile(photoName);
                File file2 = PhotoBitmapUtil.compressImage(oldBitmap, 512000, minPhotoName);
                LogUtils.e(TAG, " 压缩后：" + file2.length() * 1.0f / 1024 + "k");
            } else {
                minPhotoName = photoName;
            }
        }

    }
}
