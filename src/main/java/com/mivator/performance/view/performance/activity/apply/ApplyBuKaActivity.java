/*
 * Collects a make-up clock-in request (a time, a type code of 2 or 4, a reason and up to three
 * photos) and submits it through ApplyLeavePrestenter.sponsorApply. On start, initData reads the
 * user ids from the "userInfo" preferences and asks ApplyMainPrestenter for the approval
 * processes. onSuccess(ApprovalProcessBean) picks the process of type 8 and requests its detail,
 * and onSuccess(ApplyDetailBean) then swaps in a submit listener that sends only the fields that
 * detail names. With photos attached, submitting first uploads them, and the upload callbacks
 * build the request from the returned names. Camera and album photos are compressed on an io
 * thread and kept in parallel lists that setPhotos draws into three image slots.
 */
package com.mivator.performance.view.performance.activity.apply;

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
import android.text.TextUtils;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.process.ApplyCopyPersonBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyLeaveBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListIntBean;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.apply.ApplyMainPrestenter;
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
import com.mivator.performance.view.performance.view.ApplyMainView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请补卡页面
 */
public class ApplyBuKaActivity extends BaseActivity implements ApplyLeaveView, FileUploadView, ApplyMainView {

    @BindView(R.id.bu_ka_title)
    TitleBarView buKaTitle;
    @BindView(R.id.time_type)
    RelativeLayout timeType;
    @BindView(R.id.time_type_select)
    TextView timeTypeSelect;
    @BindView(R.id.time)
    RelativeLayout time;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.reason_text)
    EditText reasonText;
    @BindView(R.id.picture)
    RelativeLayout picture;
    @BindView(R.id.bu_ka_image)
    TextView buKaImage;
    @BindView(R.id.ti_jiao)
    LinearLayout tiJiao;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image_delete1)
    ImageView imageDelete1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image_delete2)
    ImageView imageDelete2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image_delete3)
    ImageView imageDelete3;
    @BindView(R.id.reason)
    RelativeLayout reason;
    /**
     * Type picker. A new one is built on every tap of the type row, so nothing is kept from
     * earlier openings.
     */
    private OptionsPickerView pvOptions;
    /**
     * Time picker. It is also rebuilt on every tap of the time row.
     */
    private TimePickerView pvTime;
    /**
     * The chosen make-up time, sent as make_up_time. The empty string means no time has been
     * chosen yet; submit, the title back button and the back key all test for it.
     */
    private String startTimes = "";
    /**
     * Labels shown by the type picker. The list is refilled each time the picker opens, and a
     * picked index is mapped back through it.
     */
    private ArrayList<String> buKaType = new ArrayList<>();
    /**
     * Make-up type code: 0 means none chosen, 2 the first picker option and 4 the second. It comes
     * from the "make_up_type" extra or from the picker, and is sent as make_up_type.
     */
    private int buKa = 0;
    /**
     * Key/value beans for the request body. The list is cleared before each submit is built, so
     * repeated submits do not pile up entries.
     */
    private List<Object> applyLeaveList = new ArrayList<>();
    private ApplyLeavePrestenter applyLeavePrestenter;
    /**
     * Table id of the approval process. It starts from the "Id" extra and is replaced in
     * onSuccess(ApprovalProcessBean), which then uses it to query the process detail.
     */
    private int id;
    /**
     * Read from the "createBy" preference in initData. It is sent with uploads and requests.
     */
    private String createBy;
    /**
     * Read from the stored "id" preference; passed to the upload presenter as the uploader.
     */
    private String userId;
    /**
     * Starts from the "processId" extra and is overwritten when a type 8 approval process is
     * found. It is sent in ApplyLeaveBean.
     */
    private int processId;
    /**
     * Also read from the stored "id" preference. It is sent both as the bean's create user and as
     * the create_user field.
     */
    private String createUser;
    private FileUploadPresenter fileUploadPresenter;
    private ApplyMainPrestenter applyMainPrestenter;
    /**
     * Blocks a second exit dialog while one is open. dispatchKeyEvent clears it when showing the
     * dialog, and the dialog's cancel paths set it back.
     */
    private boolean isReturn = true;
    /**
     * Path of the most recently processed photo. The initial empty literal, restored by setPhotos
     * when no photo is left, sends submit down the no-photo branch.
     */
    private String photoName = "";
    /**
     * Screen width in pixels, read once in init.
     */
    private int width;
    /**
     * Thumbnail path of the most recently processed photo, taken from the compression result or
     * set in compressPhoto.
     */
    private String minPhotoName;
    /**
     * Rebuilt from the two lists below rather than edited in place. For two photos it holds
     * small0, small1, big0, big1, so the upload response can be split at remarkShowPhotos.size().
     */
    private ArrayList<String> remarkPhotos; //待上传的全部照片(小图在前，大图在后)
    private ArrayList<String> remarkShowPhotos;//压缩后小图照片(用于显示用的)
    private ArrayList<String> remarkBigPhotos;//压缩后大图照片(用于放大查看)
    /**
     * The three thumbnail slots. Index i shows remarkShowPhotos[i] and pairs with
     * deleteImageViews[i].
     */
    private ArrayList<ImageView> remarkImageViews;
    private ArrayList<ImageView> deleteImageViews;
    /**
     * Work start time from the intent. Its first two characters are read as the hour and its last
     * two as the minute, so "08:30" gives hour 8, minute 30.
     */
    private String goWorkTime;
    /**
     * Work end time from the intent, parsed the same way as goWorkTime.
     */
    private String offWorkTime;
    /**
     * Output URI set by openCamera. onActivityResult request 1 decodes the captured photo from it,
     * so the camera must be opened through openCamera.
     */
    private Uri imageUri;
    /**
     * Day of the make-up in yyyy-MM-dd form, sent as make_up_date. It is parsed by position: chars
     * 0-4 are the year, 5-7 the month and the last two the day.
     */
    private String queryDate;
    /**
     * Initial value of the time picker. It defaults to the current moment and is moved by onCreate
     * when the intent provides enough data; picking a time does not change it.
     */
    private Calendar selectedDate = Calendar.getInstance();


    /**
     * Presenters are created before init, and init runs after ButterKnife.bind because it collects
     * the bound views. The intent extras then decide whether the type is chosen by the user or
     * fixed by the caller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_bu_ka);
        ButterKnife.bind(this);
        applyLeavePrestenter = new ApplyLeavePrestenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        applyMainPrestenter = new ApplyMainPrestenter(this, this);
        // The time field never takes focus; its text is set only in code or from the time picker.
        timeText.setFocusable(false);
        timeText.setFocusableInTouchMode(false);
        init();
        Intent intent = getIntent();
        processId = intent.getIntExtra("processId", 0);
        id = intent.getIntExtra("Id", 0);
        buKa = intent.getIntExtra("make_up_type", 0);
        goWorkTime = intent.getStringExtra("goWorkTime");
        offWorkTime = intent.getStringExtra("offWorkTime");
        queryDate = intent.getStringExtra("queryDate");

        // Without either work time, the type row stays usable and the picker opens on queryDate at
        // 08:30. For "yyyy-MM-dd", substring(5,7) is the month, which is made zero-based for
        // Calendar.
        if (goWorkTime == null && offWorkTime == null) {
            timeTypeSelect.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(queryDate) && queryDate.length() > 7) {
                selectedDate.set(Integer.valueOf(queryDate.substring(0, 4)), Integer.valueOf(queryDate.substring(5, 7)) - 1,
                        Integer.valueOf(queryDate.substring(queryDate.length() - 2, queryDate.length())), 8, 30);
            }
        } else {
            // With a work time given, the type is fixed by the caller. The row is disabled, and
            // the date parts for today are built for the fallback below.
            timeType.setEnabled(false);
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Pads the day to two digits, so day 5 becomes "05". The month is padded in the
            // branches below.
            String dayText = day > 9 ? String.valueOf(day) : "0" + day;

            // With no queryDate, today is used in yyyy-MM-dd form, for example month 3 and day 5
            // giving "year-03-05". That value then also becomes make_up_date.
            if (queryDate == null) {
                if(month > 9){
                    queryDate = year + "-"+month + "-" + dayText;
                }else{
                    queryDate = year + "-0"+month + "-" + dayText;
                }
                // Type 2 fills the time with goWorkTime and opens the picker on today at that hour
                // and minute. The parse runs only when goWorkTime is longer than two characters.
                if (buKa == 2) {
                    startTimes = queryDate + " " + goWorkTime;
                    timeText.setText(startTimes);
                    typeText.setText("上班");
                    if (!TextUtils.isEmpty(goWorkTime) && goWorkTime.length() > 2) {
                        selectedDate.set(year, month - 1, day, Integer.valueOf(goWorkTime.substring(0, 2)), Integer.valueOf(goWorkTime.substring(goWorkTime.length() - 2, goWorkTime.length())));
                    }
                } else if (buKa == 4) {
                    // Type 4 does the same with offWorkTime. Any other code leaves startTimes
                    // empty and the type label unset.
                    startTimes = queryDate + " " + offWorkTime;
                    timeText.setText(startTimes);
                    typeText.setText("下班");
                    if (!TextUtils.isEmpty(offWorkTime) && offWorkTime.length() > 2) {
                        selectedDate.set(year, month - 1, day, Integer.valueOf(offWorkTime.substring(0, 2)), Integer.valueOf(offWorkTime.substring(offWorkTime.length() - 2, offWorkTime.length())));
                    }

                }
            } else {
                // Here the day comes from queryDate instead of today. Both strings must pass their
                // length checks before selectedDate is moved.
                if (buKa == 2) {
                    startTimes = queryDate + " " + goWorkTime;
                    timeText.setText(startTimes);
                    typeText.setText("上班");
                    if (!TextUtils.isEmpty(queryDate) && queryDate.length() > 7 && !TextUtils.isEmpty(goWorkTime) && goWorkTime.length() > 2) {
                        selectedDate.set(Integer.valueOf(queryDate.substring(0, 4)), Integer.valueOf(queryDate.substring(5, 7)) - 1,
                                Integer.valueOf(queryDate.substring(queryDate.length() - 2, queryDate.length())), Integer.valueOf(goWorkTime.substring(0, 2)), Integer.valueOf(goWorkTime.substring(goWorkTime.length() - 2, goWorkTime.length())));
                    }
                } else if (buKa == 4) {
                    startTimes = queryDate + " " + offWorkTime;
                    timeText.setText(startTimes);
                    typeText.setText("下班");
                    if (!TextUtils.isEmpty(queryDate) && queryDate.length() > 7 && !TextUtils.isEmpty(offWorkTime) && offWorkTime.length() > 2) {
                        selectedDate.set(Integer.valueOf(queryDate.substring(0, 4)), Integer.valueOf(queryDate.substring(5, 7)) - 1,
                                Integer.valueOf(queryDate.substring(queryDate.length() - 2, queryDate.length())), Integer.valueOf(offWorkTime.substring(0, 2)), Integer.valueOf(offWorkTime.substring(offWorkTime.length() - 2, offWorkTime.length())));
                    }

                }
            }

        }
    }

    /**
     * Sets up the empty photo lists and the index-aligned slot lists, then reads the screen width.
     * This must run after the views are bound.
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

        deleteImageViews.add(imageDelete1);
        deleteImageViews.add(imageDelete2);
        deleteImageViews.add(imageDelete3);
        //让删除的小图标左边距为负值
        for (int i = 0; i < deleteImageViews.size(); i++) {
            // The cast requires each delete icon's parent layout to be a LinearLayout. The
            // negative left margin comes from dimension y20 and the top margin from y12.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            layoutParams.setMargins((int) (getResources().getDimension(R.dimen.y20) * -1), (int) (getResources().getDimension(R.dimen.y12)), 0, 0);
        }

        WindowManager wm = ApplyBuKaActivity.this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Wires every click handler. The submit listener set here is replaced later if
     * onSuccess(ApplyDetailBean) receives a true status.
     */
    @Override
    protected void initEvents() {
        buKaTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves at once only when both the time and the reason are empty; attached photos
                // alone do not bring up the confirmation.
                if (startTimes.equals("") && reasonText.getText().toString().equals("")) {
                    finish();
                } else {
                    showDialogt();
                }
            }
        });

        buKaTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the request history with type 8, the same type code that
                // onSuccess(ApprovalProcessBean) looks for.
                Intent intent = new Intent(ApplyBuKaActivity.this, ApplyRecordHistoryActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //时间选择器
                pvTime = new TimePickerBuilder(ApplyBuKaActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is formatted by getTime to "yyyy-MM-dd HH:mm". queryDate
                        // is not changed here, so make_up_date keeps its earlier value.
                        startTimes = getTime(date);
                        timeText.setText(startTimes);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(selectedDate)
                        .isCyclic(true)
                        .build();
                // The picker shows year through minute (no seconds), with cyclic wheels, and
                // starts at selectedDate.
                pvTime.show();
            }
        });

        timeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before refilling, so the picker always has exactly the two options, in
                // order.
                buKaType.clear();
                buKaType.add("上班");
                buKaType.add("下班");
                pvOptions = new OptionsPickerBuilder(ApplyBuKaActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Option 0 maps to code 2 and option 1 to code 4. The label text is
                        // compared so the mapping follows the list contents.
                        typeText.setText(buKaType.get(options1));
                        if (buKaType.get(options1).equals("上班")) {
                            buKa = 2;
                        }
                        if (buKaType.get(options1).equals("下班")) {
                            buKa = 4;
                        }
                    }
                }).setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(20)//滚轮文字大小
                        .setCyclic(false, false, false)//循环与否
                        .build();
                // Sets the single-level data after build.
                pvOptions.setPicker(buKaType);//添加数据
                pvOptions.show();
            }
        });

        buKaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom sheet that lets the user pick album or camera.
                showUpdateGroupPopWindow();
            }
        });

        tiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order (time, type, reason). The first missing one shows a
                // toast and stops the submit.
                if (startTimes.equals("")) {
                    ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡时间");
                    return;
                }
                if (buKa == 0) {
                    ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡类型");
                    return;
                }
                if (reasonText.getText().toString().equals("")) {
                    ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡原因");
                    return;
                }
                // photoName is the empty literal when no photo is attached, so this reference
                // comparison chooses the upload path once a photo has been processed.
                if (photoName != "") {
                    // One photo already gives two entries (thumbnail and original), so attached
                    // photos go through the list upload. Each file is tagged "4" under its file
                    // name, and the reply arrives in onAttendanceUploadFileListSuccess.
                    if (remarkPhotos.size() > 1) {
                        Map<String, String> map = new HashMap<>();
                        List<File> lfile = new ArrayList<>();
                        for (String imgpath : remarkPhotos) {
                            File phone = new File(imgpath);
                            lfile.add(phone);
                            map.put(phone.getName(), "4");
                        }
                        fileUploadPresenter.fileListUpload(userId, map, createBy, lfile);
                    } else {
                        File file = new File(photoName);
                        fileUploadPresenter.fileUpload(userId, "4", createBy, file);
                    }
                } else {
                    // No photos: the request is sent at once with empty attachment and thumbnail
                    // values. The params order is bean, field list, then copy-person bean.
                    ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                    applyLeaveBean.setProcessId(processId);
                    applyLeaveBean.setCreateUser(createUser);
                    applyLeaveBean.setComments("");
                    applyLeaveBean.setCreateBy(createBy);
                    ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                    applyCopyPersonBean.setUserId("");

                    applyLeaveList.clear();
                    ApplyLeaveListBean leaveListBean1 = new ApplyLeaveListBean();
                    leaveListBean1.setKey("create_user");
                    leaveListBean1.setValue(createUser);
                    applyLeaveList.add(leaveListBean1);

                    ApplyLeaveListBean leaveListBean2 = new ApplyLeaveListBean();
                    leaveListBean2.setKey("make_up_time");
                    leaveListBean2.setValue(startTimes);
                    applyLeaveList.add(leaveListBean2);

                    ApplyLeaveListBean leaveListBeanq = new ApplyLeaveListBean();
                    leaveListBeanq.setKey("make_up_date");
                    leaveListBeanq.setValue(queryDate);
                    applyLeaveList.add(leaveListBeanq);

                    // The type is sent as an int bean, while the other fields are string beans.
                    ApplyLeaveListIntBean leaveListBean3 = new ApplyLeaveListIntBean();
                    leaveListBean3.setKey("make_up_type");
                    leaveListBean3.setValue(buKa);
                    applyLeaveList.add(leaveListBean3);

                    ApplyLeaveListBean leaveListBean4 = new ApplyLeaveListBean();
                    leaveListBean4.setKey("reason");
                    leaveListBean4.setValue(reasonText.getText().toString());
                    applyLeaveList.add(leaveListBean4);

                    ApplyLeaveListBean leaveListBean5 = new ApplyLeaveListBean();
                    leaveListBean5.setKey("attachment");
                    leaveListBean5.setValue("");
                    applyLeaveList.add(leaveListBean5);

                    ApplyLeaveListBean leaveListBean6 = new ApplyLeaveListBean();
                    leaveListBean6.setKey("thumbnail");
                    leaveListBean6.setValue("");
                    applyLeaveList.add(leaveListBean6);

                    Object[] params = new Object[]{applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                    applyLeavePrestenter.sponsorApply(params);
                    // The progress dialog stays open until onSponsorSuccess or onSponsorError
                    // closes it.
                    showDialog();
                }
            }
        });

        // Each slot opens the original of the photo at the same index. setPhotos shows a slot only
        // when that index exists, so a visible slot has a matching entry.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放大图片
                Intent intent1 = new Intent(ApplyBuKaActivity.this, ZoomImagesViewActivity.class);
                intent1.putExtra("uri", remarkBigPhotos.get(0));
                startActivity(intent1);

            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放大图片
                Intent intent1 = new Intent(ApplyBuKaActivity.this, ZoomImagesViewActivity.class);
                intent1.putExtra("uri", remarkBigPhotos.get(1));
                startActivity(intent1);
            }
        });

        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放大图片
                Intent intent1 = new Intent(ApplyBuKaActivity.this, ZoomImagesViewActivity.class);
                intent1.putExtra("uri", remarkBigPhotos.get(2));
                startActivity(intent1);
            }
        });

    }

    /**
     * Both userId and createUser come from the stored "id" key. The approval list is requested as
     * page 1 of size 200, and its answer arrives in onSuccess(ApprovalProcessBean).
     */
    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = sharedPreferences.getString("createBy", "");
        userId = sharedPreferences.getString("id", "");//id
        createUser = sharedPreferences.getString("id", "");

        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> list = new ArrayList<>();
        queryProcessBean.setId(0);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(list);
        queryProcessBean.setCreateBy(createBy);
        queryProcessBean.setPageSize(200);
        queryProcessBean.setPageNumber(1);
        applyMainPrestenter.queryApproval(queryProcessBean);
    }

    /**
     * Logs the epoch millis and formats with a 24-hour clock, so 2:05 pm becomes "... 14:05". A
     * new formatter is made on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Replaces the submit listener from initEvents. After this, a no-photo submit sends only the
     * fields whose propertyName the process detail lists. If the status is false, the initEvents
     * listener stays.
     */
    @Override
    public void onSuccess(final ApplyDetailBean applyDetailBean) {
        if (applyDetailBean.isStatus()) {
            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            // createUser is read again here, from the same stored "id" key that initData reads
            // into userId.
            createUser = sharedPreferences.getString("id", "");
            tiJiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (startTimes.equals("")) {
                        ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡时间");
                        return;
                    }
                    if (buKa == 0) {
                        ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡类型");
                        return;
                    }
                    if (reasonText.getText().toString().equals("")) {
                        ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡原因");
                        return;
                    }
                    // The photo path is the same as in initEvents. Only the no-photo request below
                    // follows the detail list.
                    if (photoName != "") {
                        if (remarkPhotos.size() > 1) {
                            Map<String, String> map = new HashMap<>();
                            List<File> lfile = new ArrayList<>();
                            for (String imgpath : remarkPhotos) {
                                File phone = new File(imgpath);
                                lfile.add(phone);
                                map.put(phone.getName(), "4");
                            }
                            fileUploadPresenter.fileListUpload(userId, map, createBy, lfile);
                        } else {
                            File file = new File(photoName);
                            fileUploadPresenter.fileUpload(userId, "4", createBy, file);
                        }
                    } else {
                        ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                        applyLeaveBean.setProcessId(processId);
                        applyLeaveBean.setCreateUser(createUser);
                        applyLeaveBean.setComments("");
                        applyLeaveBean.setCreateBy(createBy);
                        ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                        applyCopyPersonBean.setUserId("");

                        applyLeaveList.clear();
                        // Fields are added in the order the detail lists them. make_up_date always
                        // follows make_up_time, and thumbnail follows attachment; a property
                        // listed twice is added twice.
                        for (int i = 0; i < applyDetailBean.getData().getDetailList().size(); i++) {
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("create_user")) {
                                ApplyLeaveListBean leaveListBean1 = new ApplyLeaveListBean();
                                leaveListBean1.setKey("create_user");
                                leaveListBean1.setValue(createUser);
                                applyLeaveList.add(leaveListBean1);
                            }
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("make_up_time")) {
                                ApplyLeaveListBean leaveListBean2 = new ApplyLeaveListBean();
                                leaveListBean2.setKey("make_up_time");
                                leaveListBean2.setValue(startTimes);
                                applyLeaveList.add(leaveListBean2);

                                ApplyLeaveListBean leaveListBeanq = new ApplyLeaveListBean();
                                leaveListBeanq.setKey("make_up_date");
                                leaveListBeanq.setValue(queryDate);
                                applyLeaveList.add(leaveListBeanq);
                            }
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("make_up_type")) {

                                ApplyLeaveListIntBean leaveListBean3 = new ApplyLeaveListIntBean();
                                leaveListBean3.setKey("make_up_type");
                                leaveListBean3.setValue(buKa);
                                applyLeaveList.add(leaveListBean3);
                            }
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("reason")) {

                                ApplyLeaveListBean leaveListBean4 = new ApplyLeaveListBean();
                                leaveListBean4.setKey("reason");
                                leaveListBean4.setValue(reasonText.getText().toString());
                                applyLeaveList.add(leaveListBean4);
                            }
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("attachment")) {
                                ApplyLeaveListBean leaveListBean5 = new ApplyLeaveListBean();
                                leaveListBean5.setKey("attachment");
                                leaveListBean5.setValue("");
                                applyLeaveList.add(leaveListBean5);

                                ApplyLeaveListBean leaveListBean6 = new ApplyLeaveListBean();
                                leaveListBean6.setKey("thumbnail");
                                leaveListBean6.setValue("");
                                applyLeaveList.add(leaveListBean6);
                            }
                        }
                        Object[] params = new Object[]{applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                        applyLeavePrestenter.sponsorApply(params);
                        showDialog();
                    }

                }
            });
        }
    }

    @Override
    public void onGetSuccess(GetDataResultBean getDataResultBean) {

    }

    @Override
    public void onSponsorSuccess(ProcessResultBean processResultBean) {
        // The progress dialog is closed on both outcomes. On success a
        // RefreshTodayCheckInMessageBean is posted on the default EventBus before the screen
        // finishes.
        if (processResultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(ApplyBuKaActivity.this, "申请成功");
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());
            finish();
        } else {
            closeDialog();
            ToastUtils.showLong(ApplyBuKaActivity.this, processResultBean.getMessage());
        }
    }

    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        // Reply to the single-file upload. The checks run again because the user may have cleared
        // fields while it was in flight. A false status sends nothing and leaves the dialog as it
        // is.
        if (attendanceUploadBean.isStatus()) {
            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡时间");
                return;
            }
            if (buKa == 0) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡类型");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡原因");
                return;
            }

            ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
            applyLeaveBean.setProcessId(processId);
            applyLeaveBean.setCreateUser(createUser);
            applyLeaveBean.setComments("");
            applyLeaveBean.setCreateBy(createBy);
            ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
            applyCopyPersonBean.setUserId("");
            applyLeaveList.clear();

            ApplyLeaveListBean leaveListBean1 = new ApplyLeaveListBean();
            leaveListBean1.setKey("create_user");
            leaveListBean1.setValue(createUser);
            applyLeaveList.add(leaveListBean1);


            ApplyLeaveListBean leaveListBean2 = new ApplyLeaveListBean();
            leaveListBean2.setKey("make_up_time");
            leaveListBean2.setValue(startTimes);
            applyLeaveList.add(leaveListBean2);

            ApplyLeaveListBean leaveListBeanq = new ApplyLeaveListBean();
            leaveListBeanq.setKey("make_up_date");
            leaveListBeanq.setValue(queryDate);
            applyLeaveList.add(leaveListBeanq);

            ApplyLeaveListIntBean leaveListBean3 = new ApplyLeaveListIntBean();
            leaveListBean3.setKey("make_up_type");
            leaveListBean3.setValue(buKa);
            applyLeaveList.add(leaveListBean3);

            ApplyLeaveListBean leaveListBean4 = new ApplyLeaveListBean();
            leaveListBean4.setKey("reason");
            leaveListBean4.setValue(reasonText.getText().toString());
            applyLeaveList.add(leaveListBean4);

            ApplyLeaveListBean leaveListBean5 = new ApplyLeaveListBean();
            leaveListBean5.setKey("attachment");
            // The returned data goes into attachment. This path adds no thumbnail entry.
            leaveListBean5.setValue(attendanceUploadBean.getData());
            applyLeaveList.add(leaveListBean5);

            Object[] params = new Object[]{applyLeaveBean, applyLeaveList, applyCopyPersonBean};
            applyLeavePrestenter.sponsorApply(params);
            showDialog();
        }
    }

    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        // Reply to the list upload. The response is read in the order remarkPhotos was sent:
        // thumbnails first, then originals.
        if (attendanceUploadListBean.isStatus()) {
            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡时间");
                return;
            }
            if (buKa == 0) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡类型");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyBuKaActivity.this, "请输入补卡原因");
                return;
            }

            // Joins the first n names as the thumbnail list, where n is remarkShowPhotos.size().
            // With data [s0, s1, b0, b1] and n = 2, this gives "s0,s1".
            String smallPhotoNames = "";
            for (int i = 0; i < remarkShowPhotos.size(); i++) {
                if (i == 0) {
                    smallPhotoNames = attendanceUploadListBean.getData().get(0);
                } else {
                    smallPhotoNames = smallPhotoNames + "," + attendanceUploadListBean.getData().get(i);
                }
            }
            // Joins the remaining names as the attachment list. The same example gives "b0,b1".
            String bigPhotoNames = "";
            for (int i = remarkShowPhotos.size(); i < attendanceUploadListBean.getData().size(); i++) {
                if (i == remarkShowPhotos.size()) {
                    bigPhotoNames = attendanceUploadListBean.getData().get(remarkShowPhotos.size());
                } else {
                    bigPhotoNames = bigPhotoNames + "," + attendanceUploadListBean.getData().get(i);
                }
            }
            ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
            applyLeaveBean.setProcessId(processId);
            applyLeaveBean.setCreateUser(createUser);
            applyLeaveBean.setComments("");
            applyLeaveBean.setCreateBy(createBy);
            ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
            applyCopyPersonBean.setUserId("");
            applyLeaveList.clear();

            ApplyLeaveListBean leaveListBean1 = new ApplyLeaveListBean();
            leaveListBean1.setKey("create_user");
            leaveListBean1.setValue(createUser);
            applyLeaveList.add(leaveListBean1);


            ApplyLeaveListBean leaveListBean2 = new ApplyLeaveListBean();
            leaveListBean2.setKey("make_up_time");
            leaveListBean2.setValue(startTimes);
            applyLeaveList.add(leaveListBean2);

            ApplyLeaveListBean leaveListBeanq = new ApplyLeaveListBean();
            leaveListBeanq.setKey("make_up_date");
            leaveListBeanq.setValue(queryDate);
            applyLeaveList.add(leaveListBeanq);

            ApplyLeaveListIntBean leaveListBean3 = new ApplyLeaveListIntBean();
            leaveListBean3.setKey("make_up_type");
            leaveListBean3.setValue(buKa);
            applyLeaveList.add(leaveListBean3);

            ApplyLeaveListBean leaveListBean4 = new ApplyLeaveListBean();
            leaveListBean4.setKey("reason");
            leaveListBean4.setValue(reasonText.getText().toString());
            applyLeaveList.add(leaveListBean4);

            ApplyLeaveListBean leaveListBean5 = new ApplyLeaveListBean();
            leaveListBean5.setKey("attachment");
            leaveListBean5.setValue(bigPhotoNames);
            applyLeaveList.add(leaveListBean5);

            ApplyLeaveListBean leaveListBean6 = new ApplyLeaveListBean();
            leaveListBean6.setKey("thumbnail");
            leaveListBean6.setValue(smallPhotoNames);
            applyLeaveList.add(leaveListBean6);

            Object[] params = new Object[]{applyLeaveBean, applyLeaveList, applyCopyPersonBean};
            applyLeavePrestenter.sponsorApply(params);
            showDialog();
        }
    }

    @Override
    public void onSuccess(ApprovalProcessBean approvalProcessBean) {
        // Scans every process. The loop does not stop, so the last entry of type 8 wins, and with
        // none both ids keep their intent values.
        if (approvalProcessBean.isStatus()) {
            for (int i = 0; i < approvalProcessBean.getData().size(); i++) {
                if (approvalProcessBean.getData().get(i).getType() == 8) {
                    id = approvalProcessBean.getData().get(i).getTableId();
                    processId = approvalProcessBean.getData().get(i).getId();
                }
            }
            QueryProcessBean queryProcessBean = new QueryProcessBean();
            ArrayList<String> list = new ArrayList<>();
            // The detail is queried by the table id, as page 1 of size 20. The answer arrives in
            // onSuccess(ApplyDetailBean).
            queryProcessBean.setId(id);
            queryProcessBean.setName("");
            queryProcessBean.setOrgIds(list);
            queryProcessBean.setPageSize(20);
            queryProcessBean.setPageNumber(1);
            applyLeavePrestenter.applyDetail(queryProcessBean);

        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSponsorError(String error) {
        // Closes the dialog opened at submit and shows the error text.
        closeDialog();
        ToastUtils.showLong(ApplyBuKaActivity.this, error);
    }

    @Override
    public void onGetError(String error) {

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

    /**
     * Bottom sheet with three buttons. Under its ids, deleteGroup opens the album and
     * changeGroupName opens the camera. popWindow is final so the listeners can dismiss it.
     */
    private void showUpdateGroupPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_picture_popwindow_layout, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(ApplyBuKaActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        contentView.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

        contentView.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                openPhotoAlbum();
                popWindow.dissmiss();
            }
        });

        contentView.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                openCamera();
                popWindow.dissmiss();
            }
        });
    }

    private void openCamera() {
        // Always writes to the same image.jpg in the external cache. Any earlier file is deleted
        // first, so each capture starts from an empty file.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android N on, the URI is a content URI from the FileProvider authority; on older
        // versions it is a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider",
                    outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 is handled in onActivityResult, which decodes the photo from imageUri.
        startActivityForResult(intent, 1);
    }

    private void openPhotoAlbum() {
        Intent intent = new Intent(ApplyBuKaActivity.this, SelectLocationPhotoActivity.class);
        // Up to three paths may be picked on each visit, no matter how many are already attached.
        // Extra ones are dropped in onActivityResult.
        intent.putExtra("maxSelectedNum", 3);
        startActivityForResult(intent, 2);
    }

    /**
     * Code 1 handles a camera capture and code 2 an album pick. Any other result code leaves the
     * state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1: {
                if (resultCode == RESULT_OK) {
                    try {
                        // The captured photo is decoded, rotated 90 degrees on one device model
                        // string, then saved under a millisecond-based name in the photo cache.
                        Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                        }
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                        // A final copy of the saved path is taken, since photoName is reassigned
                        // when the result arrives.
                        final String capturedPhoto = photoName;

                        Observable.create(new ObservableOnSubscribe<String[]>() {
                            @Override
                            public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                                // Compression runs on an io thread on a local copy of the path.
                                // Its results are passed to accept, which stores them in
                                // photoName and minPhotoName on the main thread.
                                emitter.onNext(PhotoBitmapUtil.compressOriginalAndThumbnail(capturedPhoto, 200 * 1024, 270, 480, 500 * 1024, 180, 320));
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String[]>() {
                            @Override
                            public void accept(String[] photoArr) throws Exception {
                                LogUtils.e(TAG, Thread.currentThread().getName());
                                // The result array holds the compressed original at index 0 and
                                // the thumbnail at index 1.
                                photoName = photoArr[0];
                                minPhotoName = photoArr[1];
                                remarkBigPhotos.add(photoName);
                                remarkShowPhotos.add(minPhotoName);
                                // The list is rebuilt only while it holds fewer than six entries.
                                // At six (three photos) the add button is hidden, and below six it
                                // is shown.
                                if (remarkPhotos.size() < 6) {
                                    remarkPhotos.clear();
                                    for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                        remarkPhotos.add(remarkShowPhotos.get(i));
                                    }
                                    for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                        remarkPhotos.add(remarkBigPhotos.get(i));
                                    }

                                    if (remarkPhotos.size() == 6) {
                                        buKaImage.setVisibility(View.GONE);
                                    } else {
                                        buKaImage.setVisibility(View.VISIBLE);
                                    }
                                }
                                setPhotos();
                                closeDialog();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeDialog();
                                LogUtils.e(TAG, throwable.getMessage());
                            }
                        });

                    } catch (FileNotFoundException e) {
                        // A failed decode is only logged; photoName and the lists are left
                        // unchanged.
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                break;
            }

            case 2: {
                if (resultCode == RESULT_OK) {
                    List<String> selectedPhotoList = new ArrayList<>();
                    selectedPhotoList = data.getStringArrayListExtra("imagePath");
                    // The dialog opened here is closed in accept once compression finishes, or in
                    // the error consumer if it fails.
                    showDialog();
                    // Every selected path is compressed and added, while image slots remain.
                    photoName = selectedPhotoList.get(0);
                    // A final reference is needed for the anonymous subscriber.
                    final List<String> pickedPhotos = selectedPhotoList;
                    Observable.create(new ObservableOnSubscribe<String[]>() {
                        @Override
                        public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                            for (String pickedPhoto : pickedPhotos) {
                                // One array is emitted for each picked path, in order, so accept
                                // runs once per photo on the main thread.
                                emitter.onNext(PhotoBitmapUtil.compressOriginalAndThumbnail(pickedPhoto, 200 * 1024, 270, 480, 500 * 1024, 180, 320));
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String[]>() {
                        @Override
                        public void accept(String[] photoArr) throws Exception {
                            LogUtils.e(TAG, Thread.currentThread().getName());
                            // Once all three slots are filled, the current result is dropped.
                            // Later emissions hit the same check, so extra picks never reach the
                            // lists.
                            if (remarkShowPhotos.size() >= remarkImageViews.size()) {
                                closeDialog();
                                return;
                            }
                            photoName = photoArr[0];
                            minPhotoName = photoArr[1];
                            remarkBigPhotos.add(photoName);
                            remarkShowPhotos.add(minPhotoName);
                            // Same rebuild as for the camera: six entries means three photos,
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
                                    buKaImage.setVisibility(View.GONE);
                                } else {
                                    buKaImage.setVisibility(View.VISIBLE);
                                }
                            }
                            setPhotos();
                            closeDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            closeDialog();
                            LogUtils.e(TAG, throwable.getMessage());
                        }
                    });
                }
                break;
            }
        }
    }


    /**
     * Redraws the slots from remarkShowPhotos: all are hidden first, then the first n get a
     * Glide-loaded thumbnail and a visible delete icon.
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
        // Each delete icon keeps its index at the time it was bound. Since setPhotos runs again
        // after every delete, the listeners are rebound to the shifted indices.
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            final int finalCount = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the same index from both lists to keep them aligned. Deleting index
                    // 0 of three moves the others to 0 and 1 and hides slot 2.
                    remarkShowPhotos.remove(finalCount);
                    remarkBigPhotos.remove(finalCount);

                    remarkPhotos.clear();
                    for (int j = 0; j < remarkShowPhotos.size(); j++) {
                        remarkPhotos.add(remarkShowPhotos.get(j));
                    }

                    for (int j = 0; j < remarkBigPhotos.size(); j++) {
                        remarkPhotos.add(remarkBigPhotos.get(j));
                    }

                    if (remarkPhotos.size() == 6) {
                        buKaImage.setVisibility(View.GONE);
                    } else {
                        buKaImage.setVisibility(View.VISIBLE);
                    }
                    setPhotos();
                }
            });
        }

        // With no photos left, photoName returns to the empty literal so submit takes the no-photo
        // path.
        if (remarkShowPhotos.size() == 0) {
            photoName = "";
        }
    }

    /**
     * 退出提示框
     */
    private void showDialogt() {
        // The positive button closes the screen. The negative button and the cancel listener reset
        // isReturn so the next back press can show this dialog again.
        new AlertDialog.Builder(this).setMessage("您还有未完成内容，是否确认返回？").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isReturn = true;
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isReturn = true;
            }
        }).show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, so both the down and up events of one back press reach
        // here, and both are consumed by returning true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (startTimes.equals("") && reasonText.getText().toString().equals("")) {
                // With an empty form, the screen is closed after 100 ms from the timer thread, and
                // the timer cancels itself after calling finish.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        finish();
                        timer.cancel();
                    }
                };
                timer.schedule(task, 100);
            } else {
                // isReturn lets only the first event show the dialog. The second event of the same
                // press then sees false and does nothing.
                if (isReturn) {
                    showDialogt();
                    isReturn = false;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Compression is chosen by the file size in bytes (File.length), while the bitmap is always
     * decoded from photoName. Above 204800 bytes a compressed copy with an MD5-based name becomes
     * photoName.
     */
    private void compressPhoto(File phone) {
        if (phone.length() > 200 * 1024) {
            String compressPhotoNameFull = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File compressFile = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 200 * 1024, compressPhotoNameFull);
            photoName = compressPhotoNameFull;
            // If the first compressed file still exceeds 512000 bytes, a second copy becomes the
            // thumbnail. Otherwise the thumbnail and photoName share the same file.
            if (compressFile.length() > 500 * 1024) {
                String compressPhotoNameMin = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, compressPhotoNameMin);
                minPhotoName = compressPhotoNameMin;
            } else {
                minPhotoName = compressPhotoNameFull;
            }
        } else if (phone.length() > 500 * 1024) {
            String compressPhotoNameMin = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File compressFile = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 500 * 1024, compressPhotoNameMin);
            minPhotoName = compressPhotoNameMin;
            float length = compressFile.length() * 1.0f / 1024;
            LogUtils.e(TAG, " 压缩后：" + length + "k");
        } else {
            // A file of at most 204800 bytes is kept as it is and also used as its own thumbnail.
            minPhotoName = photoName;
        }
    }
}
