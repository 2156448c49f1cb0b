/*
 * Runs the leave-request screen: the user picks a leave type, a start and end, a reason, optional
 * photos and up to three copy recipients, and then submits the request. initData asks the
 * presenter for the process detail, and onSuccess then asks for the balances and work calendar of
 * the current month and enables the submit button. onGetSuccess runs again each time getChuShi
 * requests the calendar for the chosen months, and each run recomputes the duration into longTime.
 * The duration unit depends on the selected type: type 2 counts hours, type 4 whole days, and type
 * 8 half days. When photos are attached they are uploaded first, and the request is sent from the
 * upload callback with the returned paths. Without photos the request is sent straight away.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.app.AlertDialog;
import android.content.Context;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:申请请假Activity界面
 */
public class ApplyLeaveActivity extends BaseActivity implements ApplyLeaveView, FileUploadView {

    /**
     * Title bar. Its left button goes back, asking for confirmation if the form has content, and
     * its right button opens the request history.
     */
    @BindView(R.id.apply_leave_title)
    TitleBarView applyLeaveTitle;
    /**
     * Row that opens the leave-type picker. It gets its click listener only inside onGetSuccess,
     * so tapping it before the calendar data arrives does nothing.
     */
    @BindView(R.id.apply_leave_rel)
    RelativeLayout applyLeaveRel;
    /**
     * Hint line under the leave type. It shows the remaining balance and minimum unit, or a fixed
     * note for types whose balance is not tracked.
     */
    @BindView(R.id.leave_chushi)
    TextView leaveChuShi;
    @BindView(R.id.apply_leave_lin_02)
    LinearLayout applyLeaveLin02;

    /**
     * Shows the name of the selected leave type.
     */
    @BindView(R.id.rel_text)
    TextView relText;
    /**
     * Bound but not read or changed anywhere in this class.
     */
    @BindView(R.id.reason)
    RelativeLayout reason;
    /**
     * Start row. Its click listener is replaced each time a leave type is chosen, so the picker it
     * opens matches that type's unit.
     */
    @BindView(R.id.startTime)
    RelativeLayout startTime;
    @BindView(R.id.endTime)
    RelativeLayout endTime;
    /**
     * The text "请选择" means nothing is chosen yet. Picking a new leave type writes it back into
     * both the start and end labels.
     */
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.apply_leave_lin_03)
    LinearLayout applyLeaveLin03;
    /**
     * Free-text reason. It is required before submission and also decides whether going back needs
     * confirmation.
     */
    @BindView(R.id.reason_text)
    EditText reasonText;
    @BindView(R.id.apply_leave_lin_04)
    LinearLayout applyLeaveLin04;
    @BindView(R.id.time)
    RelativeLayout time;
    /**
     * Displays the computed duration with its unit. onCreate makes it non-focusable so the user
     * can't type into it.
     */
    @BindView(R.id.time_text)
    EditText timeText;
    @BindView(R.id.picture)
    RelativeLayout picture;
    /**
     * Button that adds a photo. It is hidden once remarkPhotos reaches six entries (three
     * thumbnails plus three originals) and shown again when an entry is deleted.
     */
    @BindView(R.id.image)
    TextView image;
    /**
     * The three thumbnail slots. init puts them in a list in slot order, so photo index i is drawn
     * in slot i.
     */
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    /**
     * Delete icons, one per thumbnail slot. setPhotos attaches their listeners by index.
     */
    @BindView(R.id.delete_1)
    ImageView delete1;
    @BindView(R.id.delete_2)
    ImageView delete2;
    @BindView(R.id.delete_3)
    ImageView delete3;
    /**
     * Bound but not read or changed anywhere in this class.
     */
    @BindView(R.id.recipients)
    RelativeLayout recipients;
    /**
     * Opens person selection for copy recipients. It is hidden once three people are chosen.
     */
    @BindView(R.id.chaosong)
    TextView chaosong;
    @BindView(R.id.apply_leave_lin_05)
    LinearLayout applyLeaveLin05;
    /**
     * Name labels and delete icons for up to three copy recipients, filled by setPerson in list
     * order.
     */
    @BindView(R.id.chaosong_text_01)
    TextView chaoSongText01;
    @BindView(R.id.delete_chaosong_01)
    ImageView deleteChaoSong01;
    @BindView(R.id.chaosong_text_02)
    TextView chaoSongText02;
    @BindView(R.id.delete_chaosong_02)
    ImageView deleteChaoSong02;
    @BindView(R.id.chaosong_text_03)
    TextView chaoSongText03;
    @BindView(R.id.delete_chaosong_03)
    ImageView deleteChaoSong03;
    /**
     * Submit button. Its listener is attached only in onSuccess, because the property list it
     * builds needs the process detail.
     */
    @BindView(R.id.tiJiao)
    LinearLayout tiJiao;
    /**
     * Handles the detail, calendar and submit requests, reporting back through the ApplyLeaveView
     * callbacks on this activity.
     */
    private ApplyLeavePrestenter applyLeavePrestenter;
    /**
     * Screen size read in onCreate. width is read again in init and used as the width of the
     * half-day date popups.
     */
    private int heigth;
    private int width;
    /**
     * Calendar fields of the chosen start and end. Months are zero-based, as Calendar returns
     * them, so code adds 1 when building month keys. A startYear of 0 means no start has been
     * chosen yet.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Start and end as strings, sent as start_time and end_time. An empty startTimes counts as
     * "not chosen". For half-day types onGetSuccess adds a clock time to the end of them.
     */
    private String startTimes = "";
    private String endTimes = "";
    /**
     * Start and end clock fields, used only by the hour-based duration calculation.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * The computed duration, sent as "duration" (cast to float). It holds hours for type 2 and
     * days for type 4. For type 8 it holds half days: the display shows days and the value is then
     * doubled. Zero blocks submission.
     */
    private double longTime;
    /**
     * End-month share of a duration that spans several months, added to longTime at the end.
     */
    double longTimees = 0;
    /**
     * Hours worked on the end day when the start and end days differ (type 2).
     */
    private double longTimes;
    /**
     * Counters for the remaining days of the start month, the full middle months and the leading
     * days of the end month. They are incremented in place, which is why onGetSuccess sets them
     * back to zero at the start of each run.
     */
    private double times;
    double timess = 0;
    double timeses = 0;
    /**
     * Work-day start, break start, break end and work-day end, read from the calendar response's
     * settings as HH:mm strings and used by the hour calculation.
     */
    private String shangWu;
    private String xiaWu;
    private String shangxia;
    private String xiaXias;
    /**
     * Working seconds counted on the start day and, for multi-day hour leave, on the end day.
     */
    private long betWeens;
    private long betWeenTwo;
    /**
     * Unit code of the selected leave type: 2 for hours, 4 for days, and 8 for any other server
     * unit. It is 0 until a type is picked and is sent as "unit".
     */
    private int type;
    /**
     * Half of the day chosen in the half-day popups: 0 is morning (上午) and 1 is afternoon (下午).
     */
    private int startTimeType;
    private int endTimeType;
    /**
     * Picker labels built from the server's remain list. Position i matches remain entry i, which
     * is how a selection finds its entry again.
     */
    private ArrayList<String> leaveType = new ArrayList<String>();
    /**
     * Category id of the selected leave type. An empty value means none is chosen, and both the
     * submit check and the back-key check rely on that.
     */
    private String holidayType = "";
    /**
     * Key/value properties sent with the request, mixing string-valued and number-valued beans. It
     * is cleared before each submit so repeated taps don't pile up entries.
     */
    private List<Object> applyLeaveList = new ArrayList<>();
    /**
     * User id read from preferences and passed to the file upload presenter.
     */
    private String userId;
    /**
     * Year/month pairs sent to getData. getChuShi clears it before filling it, while onSuccess
     * only adds to it.
     */
    private List<GetDataBean.RangeBean> rangeList = new ArrayList<>();
    /**
     * Values read from preferences: createBy and the user id, sent with calendar requests and
     * uploads.
     */
    private String createBy;
    private String personnel;
    /**
     * Shared by the leave-type picker and the morning/afternoon picker inside the half-day popups.
     * Whichever was built last is the one held here.
     */
    private OptionsPickerView pvOptions;
    /**
     * Whether the selected type tracks a balance (isCalc). When true, a duration above the balance
     * is rejected.
     */
    private boolean isSure;
    /**
     * Remaining balance of the selected type, compared against longTime.
     */
    private double vacation;
    /**
     * Thumbnail image views and their delete icons, in slot order.
     */
    private ArrayList<ImageView> deleteImageViews;
    private ArrayList<ImageView> remarkImageViews;
    private FileUploadPresenter fileUploadPresenter;
    /**
     * The time picker currently in use. It is rebuilt every time a start or end row is tapped.
     */
    private TimePickerView pvTime;
    /**
     * Container inside the half-day popup where both embedded pickers are drawn.
     */
    private FrameLayout mFrameLayout;
    /**
     * Tab flags for the half-day popup. They are set on each tab switch, but each switch branch
     * does the same thing whatever their value.
     */
    private boolean isDateShow;
    private boolean isTimeShow;
    /**
     * Names and ids of the copy recipients, kept in the same order. The ids are joined with commas
     * into the copy-user value.
     */
    private ArrayList<String> personList = new ArrayList<>();
    private ArrayList<String> personListId = new ArrayList<>();
    /**
     * The two choices, morning and afternoon, for the half-day picker. It is rebuilt each time a
     * popup opens.
     */
    private ArrayList<String> goReturn = new ArrayList<>();
    /**
     * Lets onGetSuccess add the start clock time to startTimes only once per half-day start
     * selection. The start popup's confirm button sets it back to true.
     */
    private boolean isGet = true;
    /**
     * Read from the launching intent, defaulting to 0. id selects the process detail and processId
     * goes into the submitted request.
     */
    private int processId;
    private int id;
    private String createUser;
    /**
     * Path of the most recent photo. While it is non-empty, submission goes through a file upload
     * first. setPhotos empties it when the last photo is removed.
     */
    private String photoName = "";
    /**
     * From the selected type's isDump flag. When true, the day-unit calculation counts every
     * calendar day instead of only those marked 1.
     */
    private boolean bump;
    /**
     * Thumbnail path of the latest compressed photo.
     */
    private String minPhotoName;
    /**
     * Upload list: every thumbnail in order, followed by every original in order. It is rebuilt
     * from the two lists below after each change.
     */
    private ArrayList<String> remarkPhotos;
    /**
     * Output URI handed to the camera app and read back when the camera returns.
     */
    private Uri imageUri;
    /**
     * Originals and thumbnails with matching indexes. Index i of either list belongs to the photo
     * in slot i.
     */
    private ArrayList<String> remarkBigPhotos;
    private ArrayList<String> remarkShowPhotos;
    /**
     * Copy-recipient labels and delete icons in slot order.
     */
    private ArrayList<TextView> personImageViews;
    /**
     * Break times saved by the half-day branch of onGetSuccess and checked at submit for type 8.
     */
    private String asBreakEndTime;
    private String asBreakStartTime;
    /**
     * Gate used by dispatchKeyEvent so one back press opens only one confirmation dialog.
     */
    private boolean isReturn = true;
    private ArrayList<ImageView> personDeleteImageViews;

    /**
     * Inflates and binds the layout, then sets up the two presenters with this activity as both
     * context and callback view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_leave);
        ButterKnife.bind(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        heigth = metrics.heightPixels;
        width = metrics.widthPixels;
        applyLeavePrestenter = new ApplyLeavePrestenter(this, this);
        fileUploadPresenter = new FileUploadPresenter(this, this);
        // The duration field is display-only, filled by the calculation code rather than typed.
        timeText.setFocusable(false);
        timeText.setFocusableInTouchMode(false);
        // Must come after ButterKnife.bind, because init puts the bound views into slot lists.
        init();
    }

    /**
     * Groups the slot views into lists by index so setPhotos and setPerson can drive them with
     * loops.
     */
    private void init() {
        remarkPhotos = new ArrayList<>();
        remarkShowPhotos = new ArrayList<>();
        remarkBigPhotos = new ArrayList<>();
        remarkImageViews = new ArrayList<>();
        deleteImageViews = new ArrayList<>();
        personImageViews = new ArrayList<>();
        personDeleteImageViews = new ArrayList<>();
        remarkImageViews.add(image1);
        remarkImageViews.add(image2);
        remarkImageViews.add(image3);
        deleteImageViews.add(delete1);
        deleteImageViews.add(delete2);
        deleteImageViews.add(delete3);
        personImageViews.add(chaoSongText01);
        personImageViews.add(chaoSongText02);
        personImageViews.add(chaoSongText03);
        personDeleteImageViews.add(deleteChaoSong01);
        personDeleteImageViews.add(deleteChaoSong02);
        personDeleteImageViews.add(deleteChaoSong03);
        // Pulls each delete icon left by the y20 dimension and down by y12 so it overlaps the
        // thumbnail before it. The existing layout params are changed in place.
        for (int i = 0; i < deleteImageViews.size(); i++) {
            LinearLayout.LayoutParams deleteLayoutParams = (LinearLayout.LayoutParams) deleteImageViews.get(i).getLayoutParams();
            deleteLayoutParams.setMargins((int) (getResources().getDimension(R.dimen.y20) * -1), (int) getResources().getDimension(R.dimen.y12), 0, 0);
        }
        // Replaces the width from onCreate with the default display's width. Both half-day popups
        // use this as their width.
        width=getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Listeners that don't depend on server data. The start-row listener set here is a placeholder
     * until a leave type is picked.
     */
    @Override
    protected void initEvents() {
        applyLeaveTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves at once only when neither a type nor a reason has been entered, and asks
                // for confirmation otherwise. The back key also looks at startTimes.
                if (holidayType.equals("") && reasonText.getText().toString().equals("")) {
                    finish();
                } else {
                    showDialogt();
                }
            }
        });
        applyLeaveTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyLeaveActivity.this, ApplyRecordHistoryActivity.class);
                // Extra type 2 is passed to the history screen.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        // Placeholder start listener, used until a leave type is picked. It warns when no type is
        // selected, and whether or not it warns it clears the end label and the duration text.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holidayType.equals("")) {
                    ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择请假类型！");
                }
                endTimeText.setText("请选择");
                timeText.setText("");
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateGroupPopWindow();
            }
        });
        // Sends the current recipients to the selection screen so it can show them as already
        // chosen. The result returns under request code 11.
        chaosong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyLeaveActivity.this, PersonSelectActivity.class);
                intent.putStringArrayListExtra("personList", personList);
                intent.putStringArrayListExtra("personListId", personListId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 11);
            }
        });
        // Opens the original, not the thumbnail, at the same index. setPhotos shows a slot only
        // when a photo exists at that index.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ittent = new Intent(ApplyLeaveActivity.this, ZoomImagesViewActivity.class);
                ittent.putExtra("uri", remarkBigPhotos.get(0));
                startActivity(ittent);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ittent = new Intent(ApplyLeaveActivity.this, ZoomImagesViewActivity.class);
                ittent.putExtra("uri", remarkBigPhotos.get(1));
                startActivity(ittent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ittent = new Intent(ApplyLeaveActivity.this, ZoomImagesViewActivity.class);
                ittent.putExtra("uri", remarkBigPhotos.get(2));
                startActivity(ittent);
            }
        });
    }

    /**
     * Loads the user's identity from the "userInfo" preferences and asks for the process detail.
     * The answer arrives in onSuccess.
     */
    @Override
    protected void initData() {
        // The "id" preference fills both personnel and userId, and onSuccess later reads it again
        // into createUser.
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = userInfo.getString("id", "");
        createBy = userInfo.getString("createBy", "");
        userId = userInfo.getString("id", "");
        Intent intent = getIntent();
        processId = intent.getIntExtra("processId", 0);
        id = intent.getIntExtra("Id", 0);
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> orgIds = new ArrayList<>();
        queryProcessBean.setId(id);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(orgIds);
        // One page of up to 2000 entries, with an empty name and an empty organisation list,
        // filtered by the process id from the intent.
        queryProcessBean.setPageSize(2000);
        queryProcessBean.setPageNumber(1);
        applyLeavePrestenter.applyDetail(queryProcessBean);
    }

    // 将时间转为日期时间（年月日时分）字符串
    private String getTime(Date date) {
        // Used by the hour-unit pickers. Its output is parsed back with the same pattern when the
        // end is picked.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    // 将时间转为日期（年月日）字符串
    private String getDateTime(Date date) {
        // Used by the day and half-day pickers. Its output is parsed back with the same pattern to
        // compare start and end.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Runs when the process detail arrives. It asks for the current month's calendar and then
     * enables submission, which uses the detail's property list. Nothing happens when status is
     * false.
     */
    @Override
    public void onSuccess(ApplyDetailBean applyDetailBean) {
        if (applyDetailBean.isStatus()) {
            // Calendar.MONTH is zero-based, so adding 1 gives the month number the server expects,
            // for example 0 becomes "1".
            Calendar calendar = Calendar.getInstance();
            int years = calendar.get(Calendar.YEAR);
            int months = calendar.get(Calendar.MONTH) + 1;
            GetDataBean getDataBean = new GetDataBean();
            getDataBean.setCreateBy(createBy);
            getDataBean.setUserId(personnel);
            GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
            rangeBean.setYear(years);
            rangeBean.setMonth(String.valueOf(months));
            rangeList.add(rangeBean);
            getDataBean.setRange(rangeList);
            // The response goes to onGetSuccess. There the type is still 0 and startYear is 0, so
            // that first run stores the break times and computes no duration.
            applyLeavePrestenter.getData(getDataBean);
            SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            createUser = userInfo.getString("id", "");
            // The listener captures applyDetailBean, so each submit builds its properties from
            // this one detail.
            tiJiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored photo path means attachments exist, so files are uploaded first.
                    // The upload callbacks then check the form again and send the request with the
                    // returned paths.
                    if (photoName != "") {
                        // Each photo adds a thumbnail and an original to remarkPhotos, so one
                        // photo already gives a size of 2 and takes the list upload.
                        if (remarkPhotos.size() > 1) {
                            List<File> remarkPhotoFiles = new ArrayList<File>();
                            Map<String, String> map = new HashMap<String, String>();
                            for (String path : remarkPhotos) {
                                File file = new File(path);
                                remarkPhotoFiles.add(file);
                                // Each file is keyed by its file name with the value "4", the same
                                // value the single upload passes.
                                map.put(file.getName(), "4");
                            }
                            fileUploadPresenter.fileListUpload(userId, map, createBy, remarkPhotoFiles);
                        } else {
                            // Single-file upload of the latest original, answered in
                            // onAttendanceUploadFileSuccess.
                            fileUploadPresenter.fileUpload(userId, "4", createBy, new File(photoName));
                        }
                    } else {
                        // Checks run in order, and the first one that fails shows a toast and
                        // stops the submit: type, start, reason, non-zero duration, reason again,
                        // and break times for half-day leave.
                        if (holidayType.equals("")) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "请选择请假类型！");
                            return;
                        }

                        if (startTimes.equals("")) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "请选择开始时间！");
                            return;
                        }
                        if (reasonText.getText().toString().equals("")) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由！");
                            return;
                        }
                        // A zero duration comes from an unfinished end selection, a balance
                        // rejection, or a range with no counted days.
                        if (longTime == 0) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "时长不能为0，请重新选择");
                            return;
                        }
                        if (reasonText.getText().toString().equals("")) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由");
                            return;
                        }
                        // Half-day leave is refused only when both break times are empty strings.
                        if (type == 8 && "".equals(asBreakStartTime) && "".equals(asBreakEndTime)) {
                            ToastUtils.showLong(ApplyLeaveActivity.this, "没有午休时间，不好请半天假.请设置午休时间！");
                            return;
                        }
                        // Joins the recipient ids with commas, for example ids a, b and c give
                        // "a,b,c". With no recipients the value stays "".
                        String copyUser = "";
                        for (int i = 0; i < personListId.size(); i++) {
                            if (i == 0) {
                                copyUser = personListId.get(0);
                            } else {
                                copyUser += "," + personListId.get(i);
                            }
                        }
                        ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                        applyLeaveBean.setProcessId(processId);
                        applyLeaveBean.setCreateUser(createUser);
                        applyLeaveBean.setComments("");
                        applyLeaveBean.setCreateBy(createBy);
                        ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                        applyCopyPersonBean.setUserId(copyUser);
                        applyLeaveList.clear();
                        // Only properties listed in the process detail are sent, in the detail's
                        // order. Unknown property names are skipped.
                        for (int i = 0; i < applyDetailBean.getData().getDetailList().size(); i++) {
                            if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("create_user")) {
                                ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
                                applyLeaveListBeanProperty.setKey("create_user");
                                applyLeaveListBeanProperty.setValue(createUser);
                                applyLeaveList.add(applyLeaveListBeanProperty);
                            } else if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("category_id")) {
                                ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
                                applyLeaveListBeanProperty.setKey("category_id");
                                applyLeaveListBeanProperty.setValue(holidayType);
                                applyLeaveList.add(applyLeaveListBeanProperty);
                            } else if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("start_time")) {
                                ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
                                applyLeaveListBeanProperty.setKey("start_time");
                                applyLeaveListBeanProperty.setValue(startTimes);
                                applyLeaveList.add(applyLeaveListBeanProperty);
                            } else if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("end_time")) {
                                ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
                                applyLeaveListBeanProperty.setKey("end_time");
                                applyLeaveListBeanProperty.setValue(endTimes);
                                applyLeaveList.add(applyLeaveListBeanProperty);
                            } else if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("duration")) {
                                // Duration and unit always go together, so the unit code travels
                                // with the number.
                                ApplyLeaveListIntBean applyLeaveListIntBeanProperty = new ApplyLeaveListIntBean();
                                applyLeaveListIntBeanProperty.setKey("duration");
                                applyLeaveListIntBeanProperty.setValue((float) longTime);
                                applyLeaveList.add(applyLeaveListIntBeanProperty);
                                ApplyLeaveListIntBean applyLeaveListIntBeanPropertyUnit = new ApplyLeaveListIntBean();
                                applyLeaveListIntBeanPropertyUnit.setKey("unit");
                                applyLeaveListIntBeanPropertyUnit.setValue(type);
                                applyLeaveList.add(applyLeaveListIntBeanPropertyUnit);
                            } else if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("reason")) {
                                ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
                                applyLeaveListBeanProperty.setKey("reason");
                                applyLeaveListBeanProperty.setValue(reasonText.getText().toString());
                                applyLeaveList.add(applyLeaveListBeanProperty);
                                ApplyLeaveListBean applyLeaveListBeanPropertys = new ApplyLeaveListBean();
                                applyLeaveListBeanPropertys.setKey("attachment");
                                applyLeaveListBeanPropertys.setValue("");
                                applyLeaveList.add(applyLeaveListBeanPropertys);
                                ApplyLeaveListBean applyLeaveListBeanPropertyss = new ApplyLeaveListBean();
                                applyLeaveListBeanPropertyss.setKey("thumbnail");
                                applyLeaveListBeanPropertyss.setValue("");
                                applyLeaveList.add(applyLeaveListBeanPropertyss);
                            }
                        }
                        // The header bean, the property list and the copy-recipient bean are
                        // passed to the presenter together as one array in this order.
                        Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
                        applyLeavePrestenter.sponsorApply(objects);
                        // Loading dialog, closed by onSponsorSuccess or onSponsorError.
                        showDialog();
                    }
                }
            });

        }
    }



    /**
     * Handles each calendar/balance response. It rebuilds the leave-type picker on the type row
     * and recomputes the duration from the response's work settings and per-day calendar, using
     * whatever start, end and type are currently stored.
     */
    @Override
    public void onGetSuccess(final GetDataResultBean getDataResultBean) {
        if (getDataResultBean.isStatus()) {
            // Attaching the listener here means a later response replaces the picker source with
            // that response's remain list.
            applyLeaveRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty remain list means no leave types are configured, and a toast says
                    // so.
                    if (getDataResultBean.getData().getRemain().size() != 0) {
                        leaveType.clear();
                        for (int i = 0; i < getDataResultBean.getData().getRemain().size(); i++) {
                            // Unit 2 types show hours left and all other units show days left, but
                            // only for types that track a balance. Example: a type named X with
                            // value 5 and unit 2 gives "X(剩余5小时)".
                            if (getDataResultBean.getData().getRemain().get(i).getUnit() == 2) {
                                if (getDataResultBean.getData().getRemain().get(i).isCalc()) {
                                    leaveType.add(getDataResultBean.getData().getRemain().get(i).getName() + "(剩余" + getDataResultBean.getData().getRemain().get(i).getValue() + "小时)");
                                } else {
                                    leaveType.add(getDataResultBean.getData().getRemain().get(i).getName());
                                }
                            } else {
                                if (getDataResultBean.getData().getRemain().get(i).isCalc()) {
                                    leaveType.add(getDataResultBean.getData().getRemain().get(i).getName() + "(剩余" + getDataResultBean.getData().getRemain().get(i).getValue() + "天)");
                                } else {
                                    leaveType.add(getDataResultBean.getData().getRemain().get(i).getName());
                                }
                            }
                        }
                        //条件选择器
                        pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int optionsclock1, int options2, int options3, View v) {
                                // optionsclock1 is the selected label's position, and it indexes
                                // the same remain list.
                                relText.setText(getDataResultBean.getData().getRemain().get(optionsclock1).getName());
                                isSure = getDataResultBean.getData().getRemain().get(optionsclock1).isCalc();
                                // Unit 2 maps to type 2 (hours), unit 4 to type 4 (days), and any
                                // other unit to type 8 (half days). Each also sets its hint text.
                                if (getDataResultBean.getData().getRemain().get(optionsclock1).getUnit() == 2) {
                                    leaveChuShi.setText("剩余" + getDataResultBean.getData().getRemain().get(optionsclock1).getValue() + "小时，最小请假单位:小时");
                                    type = 2;
                                } else if (getDataResultBean.getData().getRemain().get(optionsclock1).getUnit() == 4) {
                                    leaveChuShi.setText("剩余" + getDataResultBean.getData().getRemain().get(optionsclock1).getValue() + "天，最小请假单位:天");
                                    type = 4;
                                } else {
                                    leaveChuShi.setText("剩余" + getDataResultBean.getData().getRemain().get(optionsclock1).getValue() + "天，最小请假单位:天");
                                    type = 8;
                                }
                                // For types that track no balance, the hint is replaced by a fixed
                                // note and the balance is not enforced.
                                if (!isSure) {
                                    leaveChuShi.setText("年假/调休余额可设置，并支持自动扣减");
                                }
                                // Balance of the chosen type, compared later against the computed
                                // duration.
                                vacation = Double.valueOf(getDataResultBean.getData().getRemain().get(optionsclock1).getValue());
                                holidayType = getDataResultBean.getData().getRemain().get(optionsclock1).getCategoryId();
                                bump = getDataResultBean.getData().getRemain().get(optionsclock1).isDump();
                                // Start, end and duration are cleared because the new type may use
                                // a different unit and string format.
                                startTimes = "";
                                startTimeText.setText("请选择");
                                endTimeText.setText("请选择");
                                timeText.setText("");
                                // Hour leave: both pickers show year through minute, and times are
                                // kept as "yyyy-MM-dd HH:mm".
                                if (type == 2) {
                                    startTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // With a type just chosen this check passes, but it
                                            // still guards the listener that stays attached.
                                            if (holidayType.equals("")) {
                                                ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择请假类型！");
                                            } else {
                                                //时间选择器
                                                pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                    @Override
                                                    public void onTimeSelect(Date date, View v) {
                                                        // A new start makes any earlier end and duration
                                                        // invalid, so both are cleared and longTime is set
                                                        // to 0, which blocks submission.
                                                        startTimes = getTime(date);
                                                        startTimeText.setText(startTimes);
                                                        endTimeText.setText("请选择");
                                                        timeText.setText("");
                                                        longTime = 0;
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(date);
                                                        // The calendar fields are saved for the same-day
                                                        // check and for the calendar request in getChuShi.
                                                        startYear = calendar.get(Calendar.YEAR);
                                                        startMonth = calendar.get(Calendar.MONTH);
                                                        startDay = calendar.get(Calendar.DATE);
                                                        startHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                        startMinute = calendar.get(Calendar.MINUTE);

                                                    }
                                                }).setType(new boolean[]{true, true, true, true, true, false})
                                                        .isCyclic(true)
                                                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                                                pvTime.show();
                                            }
                                        }
                                    });
                                    endTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The end picker requires a start, because the end is
                                            // compared against it.
                                            if (startTimes.equals("")) {
                                                ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择开始时间！");
                                            } else {
                                                //时间选择器
                                                pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                    @Override
                                                    public void onTimeSelect(Date date, View v) {
                                                        endTimes = getTime(date);
                                                        endTimeText.setText(endTimes);
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(date);
                                                        endYear = calendar.get(Calendar.YEAR);
                                                        endMonth = calendar.get(Calendar.MONTH);
                                                        endDay = calendar.get(Calendar.DATE);
                                                        endHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                        endMinute = calendar.get(Calendar.MINUTE);
                                                        // Both strings are parsed back with the pattern
                                                        // getTime used, and the difference in seconds
                                                        // decides validity. An end equal to the start
                                                        // passes.
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                                        Date startDate = null;
                                                        Date endDate = null;
                                                        try {
                                                            startDate = dateFormat.parse(startTimes);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                        try {
                                                            endDate = dateFormat.parse(endTimes);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                        Long bigins = startDate.getTime();
                                                        Long ends = endDate.getTime();
                                                        Long day = (ends - bigins) / 1000;
                                                        // An end before the start is refused: the end label,
                                                        // the duration and longTime are all cleared.
                                                        if (day < 0) {
                                                            ToastUtils.showLong(ApplyLeaveActivity.this, "结束时间不能小于开始时间！");
                                                            endTimeText.setText("请选择");
                                                            timeText.setText("");
                                                            longTime = 0;
                                                        } else {
                                                            // A valid range requests calendars for the months
                                                            // involved, and onGetSuccess then computes the
                                                            // duration.
                                                            getChuShi();
                                                        }
                                                    }
                                                }).setType(new boolean[]{true, true, true, true, true, false})
                                                        .isCyclic(true)
                                                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                                                pvTime.show();
                                            }
                                        }
                                    });
                                } else if (type == 4) {
                                    // Day leave: both pickers show dates only, and strings are
                                    // kept as "yyyy-MM-dd".
                                    startTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (holidayType.equals("")) {
                                                ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择请假类型！");
                                            } else {
                                                //时间选择器
                                                pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                    @Override
                                                    public void onTimeSelect(Date date, View v) {
                                                        startTimes = getDateTime(date);
                                                        startTimeText.setText(startTimes);
                                                        endTimeText.setText("请选择");
                                                        timeText.setText("");
                                                        longTime = 0;
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(date);
                                                        startYear = calendar.get(Calendar.YEAR);
                                                        startMonth = calendar.get(Calendar.MONTH);
                                                        startDay = calendar.get(Calendar.DATE);
                                                        startHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                        startMinute = calendar.get(Calendar.MINUTE);

                                                    }
                                                }).setType(new boolean[]{true, true, true, false, false, false})
                                                        .isCyclic(true)
                                                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                                                pvTime.show();
                                            }
                                        }
                                    });
                                    endTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startTimes.equals("")) {
                                                ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择开始时间！");
                                            } else {
                                                //时间选择器
                                                pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                    @Override
                                                    public void onTimeSelect(Date date, View v) {
                                                        // The end is stored in the date-only format so it
                                                        // parses with the pattern below.
                                                        endTimes = getDateTime(date);
                                                        endTimeText.setText(endTimes);
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(date);
                                                        endYear = calendar.get(Calendar.YEAR);
                                                        endMonth = calendar.get(Calendar.MONTH);
                                                        endDay = calendar.get(Calendar.DATE);
                                                        endHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                        endMinute = calendar.get(Calendar.MINUTE);
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                        Date startDate = null;
                                                        Date endDate = null;
                                                        try {
                                                            startDate = dateFormat.parse(startTimes);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                        try {
                                                            endDate = dateFormat.parse(endTimes);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                        Long bigins = startDate.getTime();
                                                        Long ends = endDate.getTime();
                                                        Long day = (ends - bigins) / 1000;
                                                        // Comparing the two dates in seconds: the same date
                                                        // gives 0 and is accepted, and an earlier end date
                                                        // is refused.
                                                        if (day < 0) {
                                                            ToastUtils.showLong(ApplyLeaveActivity.this, "结束时间不能小于开始时间！");
                                                            endTimeText.setText("请选择");
                                                            timeText.setText("");
                                                            longTime = 0;
                                                        } else {
                                                            getChuShi();
                                                        }

                                                    }
                                                }).setType(new boolean[]{true, true, true, false, false, false})
                                                        .isCyclic(true)
                                                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                                                pvTime.show();
                                            }
                                        }
                                    });
                                } else {
                                    // Half-day leave: a popup at the bottom holds an embedded date
                                    // picker and a morning/afternoon picker. The date button and
                                    // the time button switch between them.
                                    startTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opening the start popup clears the end and the
                                            // duration, because they depend on the start.
                                            endTimeText.setText("请选择");
                                            timeText.setText("");
                                            longTime = 0;
                                            // Both tab flags start true each time the popup opens.
                                            isDateShow = true;
                                            isTimeShow = true;
                                            View timeView = LayoutInflater.from(ApplyLeaveActivity.this).inflate(R.layout.date_select_popwindow_layout, null);
                                            // The popup is as wide as the stored width, 800 pixels
                                            // tall, at the bottom of the window, dims the
                                            // background and does not close on outside touches.
                                            final CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyLeaveActivity.this)
                                                    .setView(timeView)
                                                    .size(width, 800)
                                                    .setFocusable(true)
                                                    .setOutsideTouchable(false)
                                                    .enableBackgroundDark(true)
                                                    .create()
                                                    .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                            // Both pickers are drawn into this frame instead of
                                            // their own windows, which puts them inside the popup.
                                            mFrameLayout = (FrameLayout) timeView.findViewById(R.id.fragmen_fragment);
                                            Button date = (Button) timeView.findViewById(R.id.date_select_date);
                                            Button time = (Button) timeView.findViewById(R.id.date_select_time);
                                            // The start defaults to today, morning. The month and
                                            // day have no leading zero, for example month index 2
                                            // gives "-3-". SimpleDateFormat still parses that with
                                            // "yyyy-MM-dd".
                                            Calendar calendar = Calendar.getInstance();
                                            startYear = calendar.get(Calendar.YEAR);
                                            startMonth = calendar.get(Calendar.MONTH);
                                            startDay = calendar.get(Calendar.DATE);
                                            startHour = calendar.get(Calendar.HOUR_OF_DAY);
                                            startMinute = calendar.get(Calendar.MINUTE);
                                            startTimes = startYear + "-" + String.valueOf(startMonth + 1) + "-" + startDay;
                                            date.setText(startTimes);
                                            time.setText("上午");
                                            startTimeType = 0;
                                            // 时间选择器
                                            pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                @Override
                                                public void onTimeSelect(Date date, View v) {
                                                    // Called when returnData() is used on the confirm
                                                    // and time buttons. It replaces the default date
                                                    // with the zero-padded one from getDateTime.
                                                    startTimes = getDateTime(date);
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.setTime(date);
                                                    startYear = calendar.get(Calendar.YEAR);
                                                    startMonth = calendar.get(Calendar.MONTH);
                                                    startDay = calendar.get(Calendar.DATE);
                                                    startHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                    startMinute = calendar.get(Calendar.MINUTE);
                                                }
                                            })
                                                    .setLayoutRes(R.layout.date_select_layout, new CustomListener() {
                                                        // The custom layout needs no extra wiring, because
                                                        // the popup's own buttons drive the picker.
                                                        @Override
                                                        public void customLayout(View v) {

                                                        }
                                                    })
                                                    .setType(new boolean[]{true, true, true, false, false, false})
                                                    .isCyclic(true)
                                                    .setDecorView(mFrameLayout)
                                                    .setLabel("年", "月", "日", "时", "分", "秒").build();
                                            pvTime.show();

                                            // Cleared before the two entries are added, so the
                                            // list never holds more than those two.
                                            goReturn.clear();
                                            goReturn.add("上午");
                                            goReturn.add("下午");
                                            pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, new OnOptionsSelectListener() {
                                                @Override
                                                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                                    // Compares the selected label rather than its index
                                                    // to set morning (0) or afternoon (1).
                                                    if ("上午".equals(goReturn.get(options1))) {
                                                        startTimeType = 0;
                                                    } else {
                                                        startTimeType = 1;
                                                    }
                                                }
                                            })
                                                    .setLayoutRes(R.layout.time_select_layout, new CustomListener() {
                                                        @Override
                                                        public void customLayout(View v) {

                                                        }
                                                    })
                                                    .setSubmitText("确定")//确定按钮文字
                                                    .setCancelText("取消")//取消按钮文字
                                                    .setSubCalSize(18)//确定和取消文字大小
                                                    .setTitleSize(20)//标题文字大小
                                                    .setContentTextSize(20)//滚轮文字大小
                                                    .setCyclic(false, false, false)
                                                    .setDecorView(mFrameLayout)
                                                    .build();
                                            // Fills the embedded picker with the two half-day
                                            // choices.
                                            pvOptions.setPicker(goReturn);
                                            // Confirm button. It copies both pickers' current
                                            // values into startTimes and startTimeType, labels the
                                            // start row, and closes the popup.
                                            timeView.findViewById(R.id.date_select_sure).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Allows the next onGetSuccess to add the clock time
                                                    // to this new start.
                                                    isGet = true;
                                                    if ("".equals(startTimes)) {
                                                        startTimeText.setText("请选择");

                                                    } else {
                                                        // returnData() makes each picker call its select
                                                        // listener. That has to happen before the label is
                                                        // built, or the label would show stale values.
                                                        pvTime.returnData();
                                                        pvOptions.returnData();
                                                        // The label is the date plus 上午 (morning) or 下午
                                                        // (afternoon). No calendar request is made here; the
                                                        // duration is computed once an end is chosen.
                                                        if (startTimeType == 0) {
                                                            startTimeText.setText(startTimes + " 上午");
                                                        } else {
                                                            startTimeText.setText(startTimes + " 下午");
                                                        }
                                                    }
                                                    pvTime.dismiss();
                                                    pvOptions.dismiss();
                                                    deleteGroupPopWindow.dissmiss();
                                                }
                                            });
                                            // Cancel closes both pickers and the popup without
                                            // copying picker values into the start.
                                            timeView.findViewById(R.id.date_select_cancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pvTime.dismiss();
                                                    pvOptions.dismiss();
                                                    deleteGroupPopWindow.dissmiss();
                                                }
                                            });
                                            // Date tab: shows the date picker and hides the
                                            // half-day picker. Both branches do the same.
                                            timeView.findViewById(R.id.date_select_date).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (isDateShow) {
                                                        pvTime.show();
                                                        pvOptions.dismiss();
                                                        isDateShow = true;
                                                        isTimeShow = false;
                                                    } else {
                                                        pvTime.show();
                                                        pvOptions.dismiss();
                                                        isDateShow = true;
                                                        isTimeShow = false;
                                                    }
                                                }
                                            });
                                            // Time tab: first copies the selected date into
                                            // startTimes so the date button shows it, then shows
                                            // the half-day picker.
                                            timeView.findViewById(R.id.date_select_time).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pvTime.returnData();
                                                    date.setText(startTimes);
                                                    if (isTimeShow) {
                                                        pvTime.dismiss();
                                                        pvOptions.show();
                                                        isDateShow = false;
                                                        isTimeShow = true;
                                                    } else {
                                                        pvTime.dismiss();
                                                        pvOptions.show();
                                                        isDateShow = false;
                                                        isTimeShow = true;
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    // End popup: works like the start popup but fills the end
                                    // fields, and its confirm button also checks the order and
                                    // asks for calendars.
                                    endTime.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (startTimes.equals("")) {
                                                ToastUtils.showLong(ApplyLeaveActivity.this, "请先选择开始时间！");
                                            } else {
                                                // The end defaults to today, morning, written
                                                // without zero padding like the start default.
                                                isDateShow = true;
                                                isTimeShow = true;
                                                View timeView = LayoutInflater.from(ApplyLeaveActivity.this).inflate(R.layout.date_select_popwindow_layout, null);
                                                final CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyLeaveActivity.this)
                                                        .setView(timeView)
                                                        .size(width, 800)
                                                        .setFocusable(true)
                                                        .setOutsideTouchable(false)
                                                        .enableBackgroundDark(true)
                                                        .create()
                                                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                                mFrameLayout = (FrameLayout) timeView.findViewById(R.id.fragmen_fragment);
                                                Button date = (Button) timeView.findViewById(R.id.date_select_date);
                                                Button time = (Button) timeView.findViewById(R.id.date_select_time);
                                                Calendar calendar = Calendar.getInstance();
                                                endYear = calendar.get(Calendar.YEAR);
                                                endMonth = calendar.get(Calendar.MONTH);
                                                endDay = calendar.get(Calendar.DATE);
                                                endHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                endMinute = calendar.get(Calendar.MINUTE);
                                                endTimes = endYear + "-" + String.valueOf(endMonth + 1) + "-" + endDay;
                                                date.setText(endTimes);
                                                time.setText("上午");
                                                endTimeType = 0;
                                                // 时间选择器
                                                pvTime = new TimePickerBuilder(ApplyLeaveActivity.this, new OnTimeSelectListener() {
                                                    @Override
                                                    public void onTimeSelect(Date date, View v) {
                                                        // Called through returnData() and stores the padded
                                                        // date of the end.
                                                        endTimes = getDateTime(date);
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(date);
                                                        endYear = calendar.get(Calendar.YEAR);
                                                        endMonth = calendar.get(Calendar.MONTH);
                                                        endDay = calendar.get(Calendar.DATE);
                                                        endHour = calendar.get(Calendar.HOUR_OF_DAY);
                                                        endMinute = calendar.get(Calendar.MINUTE);
                                                    }
                                                })
                                                        .setLayoutRes(R.layout.date_select_layout, new CustomListener() {
                                                            @Override
                                                            public void customLayout(View v) {

                                                            }
                                                        })
                                                        .setType(new boolean[]{true, true, true, false, false, false})
                                                        .isCyclic(true)
                                                        .setDecorView(mFrameLayout)
                                                        .setLabel("年", "月", "日", "时", "分", "秒").build();
                                                pvTime.show();

                                                goReturn.clear();
                                                goReturn.add("上午");
                                                goReturn.add("下午");
                                                pvOptions = new OptionsPickerBuilder(ApplyLeaveActivity.this, new OnOptionsSelectListener() {
                                                    @Override
                                                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                                        if ("上午".equals(goReturn.get(options1))) {
                                                            endTimeType = 0;
                                                        } else {
                                                            endTimeType = 1;
                                                        }
                                                    }
                                                })
                                                        .setLayoutRes(R.layout.time_select_layout, new CustomListener() {
                                                            @Override
                                                            public void customLayout(View v) {

                                                            }
                                                        })
                                                        .setSubmitText("确定")//确定按钮文字
                                                        .setCancelText("取消")//取消按钮文字
                                                        .setSubCalSize(18)//确定和取消文字大小
                                                        .setTitleSize(20)//标题文字大小
                                                        .setContentTextSize(20)//滚轮文字大小
                                                        .setCyclic(false, false, false)
                                                        .setDecorView(mFrameLayout)
                                                        .build();
                                                pvOptions.setPicker(goReturn);
                                                // Confirm: copies the picker values, compares the
                                                // start and end dates, then the halves on a shared
                                                // day, and asks for calendars only if both checks
                                                // pass.
                                                timeView.findViewById(R.id.date_select_sure).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if ("".equals(endTimes)) {
                                                            endTimeText.setText("请选择");

                                                        } else {
                                                            // Both pickers must report before the comparison, so
                                                            // endTimes and endTimeType hold what is on screen.
                                                            pvTime.returnData();
                                                            pvOptions.returnData();
                                                            // The day comparison uses dates only. startTimes is
                                                            // still a plain date here, because the start clock
                                                            // time is added only inside onGetSuccess.
                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                            Date startDate = null;
                                                            Date endDate = null;
                                                            try {
                                                                startDate = dateFormat.parse(startTimes);
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                            }
                                                            try {
                                                                endDate = dateFormat.parse(endTimes);
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                            }
                                                            Long bigins = startDate.getTime();
                                                            Long ends = endDate.getTime();
                                                            Long day = (ends - bigins) / 1000;
                                                            // An end date before the start date is refused.
                                                            if (day < 0) {
                                                                ToastUtils.showLong(ApplyLeaveActivity.this, "结束时间不能小于开始时间！");
                                                                endTimeText.setText("请选择");
                                                                timeText.setText("");
                                                                longTime = 0;
                                                                // Returning here skips the dismiss calls below, so
                                                                // the popup stays open for another choice.
                                                                return;
                                                            } else {
                                                                // The end label is set before the same-day check,
                                                                // and that check may reset it.
                                                                if (endTimeType == 0) {
                                                                    endTimeText.setText(endTimes + " 上午");
                                                                } else {
                                                                    endTimeText.setText(endTimes + " 下午");
                                                                }
                                                                // On the same day, afternoon start with morning end
                                                                // is refused. For example, day 10 afternoon to day
                                                                // 10 morning fails and day 10 afternoon to day 10
                                                                // afternoon passes.
                                                                if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                                                                    if (startTimeType == 1 && endTimeType == 0) {
                                                                        ToastUtils.showLong(ApplyLeaveActivity.this, "结束时间不能小于开始时间！");
                                                                        endTimeText.setText("请选择");
                                                                        timeText.setText("");
                                                                        longTime = 0;
                                                                        return;
                                                                    }
                                                                }
                                                                // Asks for the calendars between start and end.
                                                                // onGetSuccess then appends the clock times and
                                                                // computes half days.
                                                                getChuShi();

                                                            }
                                                        }
                                                        // The popup closes only when no check failed, or
                                                        // when endTimes was empty.
                                                        pvTime.dismiss();
                                                        pvOptions.dismiss();
                                                        deleteGroupPopWindow.dissmiss();
                                                    }
                                                });
                                                // Cancel closes everything without changing the end
                                                // label.
                                                timeView.findViewById(R.id.date_select_cancel).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        pvTime.dismiss();
                                                        pvOptions.dismiss();
                                                        deleteGroupPopWindow.dissmiss();
                                                    }
                                                });
                                                // Date tab of the end popup. Both branches show the
                                                // date picker and hide the half-day picker.
                                                timeView.findViewById(R.id.date_select_date).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (isDateShow) {
                                                            pvTime.show();
                                                            pvOptions.dismiss();
                                                            isDateShow = true;
                                                            isTimeShow = false;
                                                        } else {
                                                            pvTime.show();
                                                            pvOptions.dismiss();
                                                            isDateShow = true;
                                                            isTimeShow = false;
                                                        }
                                                    }
                                                });
                                                // Time tab of the end popup: copies the chosen date
                                                // first, then switches to the half-day picker.
                                                timeView.findViewById(R.id.date_select_time).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        pvTime.returnData();
                                                        date.setText(endTimes);
                                                        if (isTimeShow) {
                                                            pvTime.dismiss();
                                                            pvOptions.show();
                                                            isDateShow = false;
                                                            isTimeShow = true;
                                                        } else {
                                                            pvTime.dismiss();
                                                            pvOptions.show();
                                                            isDateShow = false;
                                                            isTimeShow = true;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }

                        })
                                .setSubmitText("确定")//确定按钮文字
                                .setCancelText("取消")//取消按钮文字
                                .setSubCalSize(18)//确定和取消文字大小
                                .setTitleSize(20)//标题文字大小
                                .setContentTextSize(20)//滚轮文字大小
                                .setCyclic(false, false, false)
                                .build();
                        // The labels were built in the same order as the remain list, so selection
                        // indexes line up.
                        pvOptions.setPicker(leaveType);
                        pvOptions.show();
                    } else {
                        // Toast: HR has not configured any leave types yet.
                        ToastUtils.showLong(ApplyLeaveActivity.this, "人事暂未设置请假类型");
                    }
                }
            });
            // Totals and counters are set back to zero on every response. They are incremented in
            // place below, and old values would otherwise be added again.
            longTime = 0;
            longTimes = 0;
            longTimees=0;
            times = 0;
            timess=0;
            timeses=0;
            // Work-day settings for the hour calculation: day start, break start, break end, day
            // end.
            shangWu = getDataResultBean.getData().getSet().getAsBeginTime();
            xiaWu = getDataResultBean.getData().getSet().getAsBreakBeginTime();
            shangxia = getDataResultBean.getData().getSet().getAsBreakEndTime();
            xiaXias = getDataResultBean.getData().getSet().getAsEndTime();
            // With no break start set, both break values take the day start. The morning segment
            // then has zero length and the afternoon segment runs from day start to day end, so
            // the day counts as one block.
            if (xiaWu.equals("")) {
                shangxia = xiaWu = shangWu;
            }
            // Day leave: the duration in days comes from the calendar, with start and end days
            // included.
            if (type == 4) {
                // startYear is 0 until a start has been picked, so a response that arrives before
                // that skips the calculation.
                if (startYear != 0) {
                    // A single-day request is always 1 day, whatever the calendar says.
                    if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                        longTime = 1;
                        if (isSure) {
                            // This condition is the same as longTime <= vacation. With a balance
                            // of 3, a duration of 3 passes and 4 is refused, which clears the end
                            // and zeroes longTime.
                            if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                // The int cast drops the ".0", so 3.0 shows as "3天".
                                timeText.setText((int) longTime + "天");
                            } else {
                                ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                endTimeText.setText("请选择");
                                timeText.setText("");
                                longTime = 0;
                                return;
                            }

                        } else {
                            timeText.setText((int) longTime + "天");
                        }

                    } else if (startYear == endYear && startMonth == endMonth && startDay != endDay) {
                        // Calendar keys are "year-month" with the month unpadded, so the
                        // zero-based startMonth gets 1 added. Each value is a list by day of
                        // month, where day d sits at index d-1.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                int middleWorkDays = 0;
                                // Counts the days strictly between start and end: index i+startDay
                                // is day startDay+1+i. From day 10 to day 13 it checks indexes 10
                                // and 11, which are days 11 and 12, and counts those equal to 1.
                                for (int i = 0; i < endDay - startDay - 1; i++) {
                                    if (bump) {
                                        middleWorkDays++;
                                    } else {
                                        if (getDataResultBean.getData().getCalendar().get(month).get(i + startDay) == 1) {
                                            middleWorkDays++;
                                        }
                                    }
                                }
                                // With bump every day counts, so 10 to 13 gives 2 middle days plus
                                // 2 end days, 4 in all.
                                if (bump) {
                                    middleWorkDays = middleWorkDays + 2;
                                    longTime = middleWorkDays;
                                } else {
                                    // Without bump, the start and end days add their calendar
                                    // values directly, and the middle days add one for each entry
                                    // equal to 1.
                                    longTime = getDataResultBean.getData().getCalendar().get(month).get(startDay - 1) * 1 + getDataResultBean.getData().getCalendar().get(month).get(endDay - 1) * 1 + middleWorkDays;
                                }
                                if (isSure) {
                                    if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                        timeText.setText((int) longTime + "天");
                                    } else {
                                        ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                        endTimeText.setText("请选择");
                                        timeText.setText("");
                                        longTime = 0;
                                        return;
                                    }

                                } else {
                                    timeText.setText((int) longTime + "天");
                                }

                            }
                        }
                    } else {
                        // Request spanning months: the start month's remaining days, then every
                        // other month key, then the end month's leading days, added together
                        // below.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                // Looks at the days after the start day up to the end of the
                                // month. In a 30-day month starting on day 29, it checks index 29,
                                // which is day 30.
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size() - startDay; i++) {
                                    if (bump) {
                                        times++;
                                    } else {
                                        if (getDataResultBean.getData().getCalendar().get(month).get(i + startDay) == 1) {
                                            times++;
                                        }
                                    }
                                }
                                // The start day counts as 1 with bump, or as its calendar value
                                // without it.
                                if (bump) {
                                    longTime = 1 + times;
                                } else {
                                    longTime = getDataResultBean.getData().getCalendar().get(month).get(startDay - 1) * 1 + times;
                                }
                            }
                        }
                        // Every month in the response other than the start and end month is
                        // counted in full, either all days (bump) or the days marked 1.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (!month.equals(startYear + "-" + (startMonth + 1)) && !month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size(); i++) {
                                    if (bump) {
                                        timess++;
                                    } else {
                                        if (getDataResultBean.getData().getCalendar().get(month).get(i) == 1) {
                                            timess++;
                                        }
                                    }
                                }
                            }
                        }
                        // In the end month, days 1 to endDay-1 sit at indexes 0 to endDay-2, and
                        // the end day adds its own value. Example: start day 29 of a 30-day month
                        // and end day 2 of the next month, with every entry 1, gives 2 + 2 = 4.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < endDay - 1; i++) {
                                    if (bump) {
                                        timeses++;
                                    } else {
                                        if (getDataResultBean.getData().getCalendar().get(month).get(i) == 1) {
                                            timeses++;
                                        }
                                    }
                                }
                                if (bump) {
                                    longTimees = 1 + timeses;
                                } else {
                                    longTimees = getDataResultBean.getData().getCalendar().get(month).get(endDay - 1) * 1 + timeses ;
                                }
                            }
                        }
                        // The total in days is the start-month part, plus the middle months, plus
                        // the end-month part.
                        longTime = longTime + timess  + longTimees;
                        if (isSure) {
                            if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                timeText.setText((int) longTime + "天");
                            } else {
                                ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                endTimeText.setText("请选择");
                                timeText.setText("");
                                longTime = 0;
                                return;
                            }

                        } else {
                            timeText.setText((int) longTime + "天");
                        }
                    }
                }
            } else if (type == 2) {

                // Hour leave: everything is parsed with "HH:mm", so all values fall on the same
                // reference day and their milliseconds can be compared directly.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                Date amStartDate = null;
                Date break0utDate = null;
                Date backUpDate = null;
                Date pmEndDate = null;
                try {
                    amStartDate = dateFormat.parse(shangWu);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    break0utDate = dateFormat.parse(xiaWu);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    backUpDate = dateFormat.parse(shangxia);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    pmEndDate = dateFormat.parse(xiaXias);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The start is rebuilt without padding, for example 9:05 becomes "9:5", which
                // "HH:mm" still parses. This local startTime hides the startTime row field inside
                // this block.
                String startTime = startHour + ":" + startMinute;
                Date startDate = null;
                try {
                    startDate = dateFormat.parse(startTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String endTime = endHour + ":" + endMinute;
                Date endDate = null;
                try {
                    endDate = dateFormat.parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Times in milliseconds. Working time is the overlap with the morning segment
                // [amStart, break0ut] and the afternoon segment [backUp, pmEnd].
                long start = startDate.getTime();
                long end = endDate.getTime();
                long amStart = amStartDate.getTime();
                long break0ut = break0utDate.getTime();
                long backUp = backUpDate.getTime();
                long pmEnd = pmEndDate.getTime();
                // Same-day request: betWeens is the working seconds between start and end. Of the
                // conditions below, the last one that matches sets the value.
                if (startDay == endDay && startMonth == endMonth && startYear == endYear) {
                    betWeens = 0;
                    // Ends no later than the break end: only the morning segment can overlap,
                    // clipped at amStart and break0ut.
                    if (end <= backUp) {
                        if (start >= amStart && end <= break0ut) {
                            betWeens = (end - start) / 1000;
                        }
                        if (start <= amStart && end >= break0ut) {
                            betWeens = (break0ut - amStart) / 1000;
                        }
                        if (start <= amStart && end <= break0ut) {
                            if (end >= amStart) {
                                betWeens = (end - amStart) / 1000;
                            }

                        }
                        if (start >= amStart && end >= break0ut) {
                            betWeens = (break0ut - start) / 1000;
                        }
                    }
                    // Starts at or after the break start: only the afternoon segment counts,
                    // clipped at backUp and pmEnd.
                    if (start >= break0ut) {
                        if (start >= backUp && end <= pmEnd) {
                            betWeens = (end - start) / 1000;
                        }
                        if (start <= backUp && end <= pmEnd) {
                            betWeens = (end - backUp) / 1000;
                        }
                        if (start >= backUp && end >= pmEnd) {
                            betWeens = (pmEnd - start) / 1000;
                        }
                        if (start <= backUp && end >= pmEnd) {
                            betWeens = (pmEnd - backUp) / 1000;
                        }
                    }
                    // Spans the break: the morning part plus the afternoon part. With a 09:00
                    // start, a 12:00-13:00 break and an 18:00 end, picking 10:00 to 15:00 gives
                    // (12-10)+(15-13) = 4 hours = 14400 seconds.
                    if (start <= break0ut && end >= backUp) {
                        if (start <= amStart && end <= pmEnd) {
                            betWeens = ((break0ut - amStart) + (end - backUp)) / 1000;
                        }
                        if (start >= amStart && end >= pmEnd) {
                            betWeens = ((break0ut - start) + (pmEnd - backUp)) / 1000;
                        }
                        if (start <= amStart && end >= pmEnd) {
                            betWeens = ((break0ut - amStart) + (pmEnd - backUp)) / 1000;
                        }
                        if (start >= amStart && end <= pmEnd) {
                            betWeens = ((break0ut - start) + (end - backUp)) / 1000;
                        }
                    }
                } else {
                    // Request over several days: betWeens counts working time from the start to
                    // the end of that day. In the 09:00/12:00/13:00/18:00 example, a 14:00 start
                    // gives 18-14 = 4 hours.
                    if (start <= amStart) {
                        betWeens = ((break0ut - amStart) + (pmEnd - backUp)) / 1000;
                    }
                    if (start >= amStart && start <= break0ut) {
                        betWeens = ((break0ut - start) + (pmEnd - backUp)) / 1000;
                    }
                    if (start >= break0ut && start <= backUp) {
                        betWeens = (pmEnd - backUp) / 1000;
                    }
                    if (start <= pmEnd && start >= backUp) {
                        betWeens = (pmEnd - start) / 1000;
                    }
                    if (start >= pmEnd) {
                        betWeens = 0;
                    }

                    // betWeenTwo counts working time from the day start up to the end time. The
                    // five cases cover every end value, so it is always set. An 11:00 end gives
                    // 11-9 = 2 hours.
                    if (end <= amStart) {
                        betWeenTwo = 0;
                    }
                    if (end >= amStart && end <= break0ut) {
                        betWeenTwo = (end - amStart) / 1000;
                    }
                    if (end >= break0ut && end <= backUp) {
                        betWeenTwo = (break0ut - amStart) / 1000;
                    }
                    if (end <= pmEnd && end >= backUp) {
                        betWeenTwo = ((break0ut - amStart) + (end - backUp)) / 1000;
                    }
                    if (end >= pmEnd) {
                        betWeenTwo = ((break0ut - amStart) + (pmEnd - backUp)) / 1000;
                    }
                }
                // Seconds become hours, with any 24-hour block counting as 8. For example, 14400
                // seconds gives 0 days, 4 hours and 0 minutes.
                if (startDay == endDay && startMonth == endMonth && startYear == endYear) {
                    int day1 = (int) (betWeens / (24 * 3600));
                    int hour1 = (int) (betWeens % (24 * 3600) / 3600);
                    int minute1 = (int) (betWeens % 3600 / (60));
                    // This is always 0, because the remainder below 60 is divided by 60 in integer
                    // arithmetic.
                    int second1 = (int) (betWeens % 60 / 60);
                    System.out.println(day1 + "天" + hour1 + "小时" + minute1 + "分" + second1 + "秒");
                    // Minutes are rounded to half hours: 0 adds nothing, 1 to 30 add 0.5, and more
                    // than 30 add 1. So 4h20 becomes 4.5 and 4h40 becomes 5.
                    if (minute1 == 0 || minute1 < 0) {
                        longTime = day1 * 8 + hour1;
                    } else if (minute1 >= 30 && minute1 != 30) {
                        longTime = day1 * 8 + hour1 + 1;
                    } else {
                        longTime = day1 * 8 + hour1 + 0.5;
                    }
                    // The result is multiplied by the start day's calendar value, so a day whose
                    // entry is 0 gives 0 hours. If no key matches the start month, timeText is not
                    // updated.
                    for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                        if (month.equals(startYear + "-" + (startMonth + 1))) {
                            int dayFactor = getDataResultBean.getData().getCalendar().get(month).get(startDay - 1);

                            if (longTime >= 0) {
                                // Shown as hours with one decimal, for example "4.5小时". It is
                                // checked against the balance only when the type tracks one.
                                longTime = longTime * dayFactor;
                                if (isSure) {
                                    if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                        if (!startTimes.equals("")) {
                                            timeText.setText(longTime + "小时");
                                        }
                                    } else {
                                        ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                        endTimeText.setText("请选择");
                                        timeText.setText("");
                                        longTime = 0;
                                        return;
                                    }
                                } else {
                                    if (!startTimes.equals("")) {
                                        timeText.setText(longTime + "小时");
                                    }
                                }
                            } else {
                                // A negative result is shown and stored as 0.
                                if (!startTimes.equals("")) {
                                    longTime = 0;
                                    timeText.setText(longTime + "小時");
                                }
                            }

                        }
                    }
                } else {


                    // Hours on the start day, rounded to half hours the same way as above.
                    int day = (int) (betWeens / (24 * 3600));
                    int hour = (int) (betWeens % (24 * 3600) / 3600);
                    int minute = (int) (betWeens % 3600 / (60));
                    int second = (int) (betWeens % 60 / 60);
                    System.out.println(day + "天" + hour + "小时" + minute + "分" + second + "秒");
                    if (minute == 0 || minute < 0) {
                        longTime = day * 8 + hour;
                    } else if (minute >= 30 && minute != 30) {
                        longTime = day * 8 + hour + 1;
                    } else {
                        longTime = day * 8 + hour + 0.5;
                    }


                    // Hours on the end day, rounded the same way.
                    int days = (int) (betWeenTwo / (24 * 3600));
                    int hours = (int) (betWeenTwo % (24 * 3600) / 3600);
                    int minutes = (int) (betWeenTwo % 3600 / (60));
                    int seconds = (int) (betWeenTwo % 60 / 60);
                    System.out.println(days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                    if (minutes == 0 || minutes < 0) {
                        longTimes = days * 8 + hours;
                    } else if (minutes >= 30 && minutes != 30) {
                        longTimes = days * 8 + hours + 1;
                    } else {
                        longTimes = days * 8 + hours + 0.5;
                    }

                    // Start and end in the same month: each day between them marked 1 adds 8
                    // hours.
                    if (startMonth == endMonth) {
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                // Indexes startDay to endDay-2 are the days strictly between the
                                // start and end days.
                                for (int i = 0; i < endDay - startDay - 1; i++) {
                                    if (getDataResultBean.getData().getCalendar().get(month).get(i + startDay) == 1) {
                                        times += 8;
                                    }
                                }
                                // Each end day's hours are multiplied by its calendar value.
                                // Example: 4 hours on day 10, 2 hours on day 12, and day 11 marked
                                // 1 give 4 + 2 + 8 = 14 hours when all entries are 1.
                                longTime = (longTime * getDataResultBean.getData().getCalendar().get(month).get(startDay - 1) + longTimes * getDataResultBean.getData().getCalendar().get(month).get(endDay - 1));

                                longTime = longTime + times;
                                if (longTime >= 0) {
                                    if (isSure) {
                                        if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                            if (!startTimes.equals("")) {
                                                timeText.setText(longTime + "小时");
                                            }
                                        } else {
                                            ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                            endTimeText.setText("请选择");
                                            timeText.setText("");
                                            longTime = 0;
                                            return;
                                        }
                                    } else {
                                        if (!startTimes.equals("")) {
                                            timeText.setText(longTime + "小时");
                                        }
                                    }
                                } else {
                                    if (!startTimes.equals("")) {
                                        longTime = 0;
                                        timeText.setText(longTime + "小時");
                                    }
                                }

                            }
                        }
                    } else {
                        // Different months: the start-day hours times its calendar value, plus 8
                        // for each later day of that month marked 1.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size() - startDay; i++) {
                                    if (getDataResultBean.getData().getCalendar().get(month).get(i + startDay) == 1) {
                                        times += 8;
                                    }
                                }
                                longTime = getDataResultBean.getData().getCalendar().get(month).get(startDay - 1) * longTime + times;
                            }
                        }
                        // Each day marked 1 in every other month key adds 8 hours.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (!month.equals(startYear + "-" + (startMonth + 1)) && !month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size(); i++) {
                                    if (getDataResultBean.getData().getCalendar().get(month).get(i) == 1) {
                                        timess += 8;
                                    }
                                }
                            }
                        }
                        // Each day marked 1 before the end day adds 8 hours, plus the end-day
                        // hours times its calendar value.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < endDay - 1; i++) {
                                    if (getDataResultBean.getData().getCalendar().get(month).get(i) == 1) {
                                        timeses += 8;
                                    }
                                }
                                longTimees = getDataResultBean.getData().getCalendar().get(month).get(endDay - 1) * longTimes + timeses;
                            }
                        }
                        // The three parts are added, checked against the balance when the type
                        // tracks one, and shown in hours. A negative total is shown as 0.
                        if ((longTime + timess  + longTimees) >= 0) {
                            longTime = longTime + timess + longTimees;
                            if (isSure) {
                                if ((longTime >= vacation && longTime == vacation) || longTime < vacation) {
                                    if (!startTimes.equals("")) {
                                        timeText.setText(longTime + "小时");
                                    }
                                } else {
                                    ToastUtils.showLong(ApplyLeaveActivity.this, "请假时长大于剩余时长，请重新选择");
                                    endTimeText.setText("请选择");
                                    timeText.setText("");
                                    longTime = 0;
                                    return;
                                }
                            } else {
                                if (!startTimes.equals("")) {
                                    timeText.setText(longTime + "小时");
                                }
                            }
                        } else {
                            if (!startTimes.equals("")) {
                                longTime = 0;
                                timeText.setText(longTime + "小時");
                            }
                        }


                    }
                }

            } else {
                // Half-day leave, and also the first response while type is still 0. The saved
                // break times are what the submit check for type 8 reads.
                asBreakStartTime = getDataResultBean.getData().getSet().getAsBreakBeginTime();
                asBreakEndTime = getDataResultBean.getData().getSet().getAsBreakEndTime();
                // Adds the start clock time once: the day start for a morning start, the break end
                // for an afternoon start. For example, a date with a 09:00 day start becomes
                // "<date> 09:00".
                if (isGet && !startTimes.equals("")) {
                    isGet = false;
                    if (startTimeType == 0) {
                        startTimes += " " + getDataResultBean.getData().getSet().getAsBeginTime();
                    } else {
                        startTimes += " " + getDataResultBean.getData().getSet().getAsBreakEndTime();
                    }
                }
                // The end gets the break start for a morning end and the day end for an afternoon
                // end. This runs on every response, not just once.
                if (endTimeType == 0) {
                    endTimes += " " + getDataResultBean.getData().getSet().getAsBreakBeginTime();
                } else {
                    endTimes += " " + getDataResultBean.getData().getSet().getAsEndTime();
                }
                // startYear stays 0 until a start is confirmed, which skips the calculation on the
                // first response.
                if (startYear != 0) {
                    // The same half on both sides gives 0.5 day, and morning to afternoon gives 1.
                    // Afternoon to morning on one day was refused when the end was confirmed.
                    if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                        if (startTimeType == 0 && endTimeType == 0 || startTimeType == 1 && endTimeType == 1) {
                            longTime = 0.5;
                        } else {
                            longTime = 1;
                        }
                        timeText.setText(longTime + "天");
                        // Shown in days, then stored as half days: 0.5 day becomes 1 and 1 day
                        // becomes 2.
                        longTime = longTime * 2;
                    } else if (startYear == endYear && startMonth == endMonth && startDay != endDay) {
                        // Same month: counts every calendar day from start to end, without looking
                        // at the calendar values, and then takes off halves.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                int k = 0;
                                // This loop runs endDay-startDay-1 times, so k is the number of
                                // days in between, and adding 2 includes the start and end days.
                                for (int i = 0; i < endDay - startDay - 1; i++) {
                                    k++;
                                }
                                k = k + 2;
                                longTime = k;
                                // Day 10 morning to day 12 afternoon gives 3 days (6 half days).
                                // Matching halves take off 0.5, giving 2.5, and afternoon to
                                // morning takes off 1, giving 2.
                                if (startTimeType == 0 && endTimeType == 0 || startTimeType == 1 && endTimeType == 1) {
                                    longTime -= 0.5;
                                } else if (startTimeType == 1 && endTimeType == 0) {
                                    longTime -= 1;
                                }
                                timeText.setText(longTime + "天");
                                longTime = longTime * 2;
                            }
                        }
                    } else {
                        // Across months: counts every day of the month keys from start to end,
                        // whatever their values, then takes off halves as in the same-month case.
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(startYear + "-" + (startMonth + 1))) {
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size() - startDay; i++) {
                                    times++;
                                }
                                longTime = 1 + times;
                            }
                        }
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (!month.equals(startYear + "-" + (startMonth + 1)) && !month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < getDataResultBean.getData().getCalendar().get(month).size(); i++) {
                                    timess++;
                                }
                            }
                        }
                        for (String month : getDataResultBean.getData().getCalendar().keySet()) {
                            if (month.equals(endYear + "-" + (endMonth + 1))) {
                                for (int i = 0; i < endDay - 1; i++) {
                                    timeses++;
                                }
                                longTimees = 1 + timeses;
                            }
                        }
                        // The total in days is the start-month part, the middle months and the
                        // end-month part, before halves are taken off.
                        longTime = longTime + timess + longTimees;
                        if (startTimeType == 0 && endTimeType == 0 || startTimeType == 1 && endTimeType == 1) {
                            longTime -= 0.5;
                        } else if (startTimeType == 1 && endTimeType == 0) {
                            longTime -= 1;
                        }
                        timeText.setText(longTime + "天");
                        // Stored as half days, twice the displayed number of days.
                        longTime = longTime * 2;
                    }
                }
            }
        }
    }

    /**
     * Asks for calendar data covering every month from the start to the end. The response goes to
     * onGetSuccess, which recomputes the duration. Months are sent 1-based and unpadded.
     */
    private void getChuShi() {
        // Same year and same month: one month is requested, for example month index 4 is sent as
        // "5".
        if (startYear == endYear) {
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
                // Same year across months: month indexes 2 to 4 are sent as "3", "4" and "5".
                for (int i = 0; i < endMonth - startMonth + 1; i++) {
                    GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                    rangeBean.setYear(startYear);
                    rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                    rangeList.add(rangeBean);
                }
                getDataBean.setRange(rangeList);
                applyLeavePrestenter.getData(getDataBean);
            }

        } else {
            // Different years: the start year from the start month to "12", then the end year from
            // "1" to the end month. Years in between are not added.
            GetDataBean getDataBean = new GetDataBean();
            getDataBean.setCreateBy(createBy);
            getDataBean.setUserId(personnel);
            rangeList.clear();
            // A start month index of 10 gives 12-10 = 2 months, "11" and "12".
            for (int i = 0; i < 12 - startMonth; i++) {
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(startYear);
                rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                rangeList.add(rangeBean);
            }
            // An end month index of 1 gives months "1" and "2" of the end year.
            for (int i = 0; i < endMonth + 1; i++) {
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(endYear);
                rangeBean.setMonth(String.valueOf(i + 1));
                rangeList.add(rangeBean);
            }
            getDataBean.setRange(rangeList);
            applyLeavePrestenter.getData(getDataBean);
        }
    }

    //显示弹框
    private void showUpdateGroupPopWindow() {
        // Bottom popup offering the photo album or the camera.
        View updateGroupView = LayoutInflater.from(ApplyLeaveActivity.this).inflate(R.layout.choose_picture_popwindow_layout, null);
        // size(-1, -2) uses the layout constants MATCH_PARENT for the width and WRAP_CONTENT for
        // the height.
        final CustomPopWindow updateGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyLeaveActivity.this)
                .setView(updateGroupView)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopupAnimationBotttom)
                .size(-1, -2)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        updateGroupView.findViewById(R.id.choose_picture_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGroupPopWindow.dissmiss();

            }
        });

        //相册
        updateGroupView.findViewById(R.id.choose_picture_popWindow_deleteGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any loading dialog before leaving for the album. The album answers under
                // request code 2.
                closeDialog();
                openPhotoAlbum();
                updateGroupPopWindow.dissmiss();
            }
        });

        //相机
        updateGroupView.findViewById(R.id.choose_picture_popWindow_changeGroupName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                openCamera();
                updateGroupPopWindow.dissmiss();

            }
        });
    }

    //开启相机
    private void openCamera() {
        // The camera writes into one fixed cache file, "image.jpg", which is deleted and created
        // again on each capture.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android N a content URI from FileProvider is used instead of a file URI for the
        // output file. The authority must match the app's provider declaration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.mivator.performance.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        // The camera result returns under request code 1 and is read back from imageUri.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    //打开相册
    private void openPhotoAlbum() {
        // Opens the album picker with a limit of three photos. The chosen paths come back under
        // "imagePath".
        Intent intentPhoto = new Intent(ApplyLeaveActivity.this, SelectLocationPhotoActivity.class);
        intentPhoto.putExtra("maxSelectedNum", 3);
        startActivityForResult(intentPhoto, 2);
    }
    /**
     * Handles three results: code 1 for the camera, 2 for the album and 11 for copy recipients.
     * Other codes, and results other than RESULT_OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // Decodes the captured image from the saved URI. For one device model,
                        // reported by SystemUtils, the bitmap is turned 90 degrees.
                        Bitmap bitmap = PhotoBitmapUtil.decodeUri(getContentResolver(), imageUri);
                        if ("MI 6".equals(SystemUtils.getSystemModel())) {
                            bitmap = PhotoBitmapUtil.rotaingImageView(90, bitmap);
                        }
                        // The image is saved again under a name made from the current
                        // milliseconds, so each capture gets its own file.
                        photoName = Constants.PHOTO_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                        PhotoBitmapUtil.saveBitmap2file(bitmap, photoName);
                        // Compression runs on an IO thread and the lists are updated on the main
                        // thread. compressOriginalAndThumbnail returns the original path first and
                        // the thumbnail path second.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                String[] photos = PhotoBitmapUtil.compressOriginalAndThumbnail(photoName, 204800, 270,
                                        480, 512000,
                                        180, 320);
                                photoName = photos[0];
                                minPhotoName = photos[1];
                                emitter.onNext("finishCompressPhoto");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        LogUtils.e(TAG, Thread.currentThread().getName());
                                        // The new original and thumbnail are added at the same
                                        // index, keeping the two lists aligned.
                                        remarkBigPhotos.add(photoName);
                                        remarkShowPhotos.add(minPhotoName);
                                        // Rebuilds the upload list as all thumbnails followed by
                                        // all originals, for example [t1, t2, o1, o2].
                                        // onAttendanceUploadFileListSuccess depends on this order
                                        // to split the results.
                                        if (remarkPhotos.size() < 6) {
                                            remarkPhotos.clear();
                                            for (int i = 0; i < remarkShowPhotos.size(); i++) {
                                                remarkPhotos.add(remarkShowPhotos.get(i));
                                            }
                                            for (int i = 0; i < remarkBigPhotos.size(); i++) {
                                                remarkPhotos.add(remarkBigPhotos.get(i));
                                            }
                                            // Six entries are three photos, which fill the slots,
                                            // so the add button is hidden.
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

            case 2:
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> paths = new ArrayList<>();
                    // The list of paths the album picker returned.
                    ArrayList<String> returnMedia = data.getStringArrayListExtra("imagePath");
                    // Loading dialog shown while the picked photos are compressed, closed after
                    // each result is handled.
                    showDialog();
                    // Every returned path is processed and added, while image slots remain.
                    photoName = returnMedia.get(0);
                    // A final copy so the subscriber on the IO thread can loop over the picked
                    // paths.
                    final ArrayList<String> pickedPhotos = returnMedia;
                    Observable.create(new ObservableOnSubscribe<String[]>() {
                        @Override
                        public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                            // Each picked path is compressed in turn and sends one [original,
                            // thumbnail] pair.
                            for (String pickedPhoto : pickedPhotos) {
                                emitter.onNext(PhotoBitmapUtil.compressOriginalAndThumbnail(pickedPhoto, 204800, 270,
                                        480, 512000,
                                        180, 320));
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String[]>() {
                                @Override
                                public void accept(String[] photos) throws Exception {
                                    LogUtils.e(TAG, Thread.currentThread().getName());
                                    // Once all three thumbnail slots are filled, later pairs are
                                    // dropped.
                                    if (remarkShowPhotos.size() >= remarkImageViews.size()) {
                                        closeDialog();
                                        return;
                                    }
                                    photoName = photos[0];
                                    minPhotoName = photos[1];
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
            case 11:
                if (resultCode == RESULT_OK) {
                    // The selection screen returns complete replacement lists of names and ids, in
                    // matching order.
                    personList = data.getStringArrayListExtra("userList");
                    personListId = data.getStringArrayListExtra("userIdList");
                    // Three recipients is the limit, so the add control is hidden.
                    if (personList.size() == 3) {
                        chaosong.setVisibility(View.GONE);
                    }
                    setPerson();
                }
                break;
        }
    }

    /**
     * Redraws the photo slots from remarkShowPhotos. It hides every slot, shows the first n with
     * their thumbnails, and gives each delete icon the index of its photo.
     */
    private void setPhotos() {
        // Hiding every slot first makes sure a slot left empty by a deletion does not keep its old
        // image.
        for (int i = 0; i < remarkImageViews.size(); i++) {
            remarkImageViews.get(i).setVisibility(View.GONE);
            deleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            Glide.with(ApplyLeaveActivity.this).load(remarkShowPhotos.get(i)).into(remarkImageViews.get(i));
            remarkImageViews.get(i).setVisibility(View.VISIBLE);
            deleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        // Each delete listener keeps its index from the time it was created. Redrawing after every
        // removal assigns fresh indexes, so they stay correct.
        for (int i = 0; i < remarkShowPhotos.size(); i++) {
            final int finalI = i;
            deleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the photo from both lists at the same index, then rebuilds the
                    // upload list as thumbnails followed by originals.
                    remarkShowPhotos.remove(finalI);
                    remarkBigPhotos.remove(finalI);
                    remarkPhotos.clear();
                    for (int j = 0; j < remarkShowPhotos.size(); j++) {
                        remarkPhotos.add(remarkShowPhotos.get(j));
                    }
                    for (int k = 0; k < remarkBigPhotos.size(); k++) {
                        remarkPhotos.add(remarkBigPhotos.get(k));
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
        // With no photos left, photoName is emptied so submission skips the upload step.
        if (remarkShowPhotos.size() == 0) {
            photoName="";
        }
    }

    /**
     * Redraws the recipient slots from personList and gives each delete icon its index. Removing
     * an entry removes both the name and the id, then redraws.
     */
    private void setPerson() {
        for (int i = 0; i < personImageViews.size(); i++) {
            personImageViews.get(i).setVisibility(View.GONE);
            personDeleteImageViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < personList.size(); i++) {
            personImageViews.get(i).setText(personList.get(i).toString());
            personImageViews.get(i).setVisibility(View.VISIBLE);
            personDeleteImageViews.get(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < personList.size(); i++) {
            final int finalI = i;
            personDeleteImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personList.remove(finalI);
                    personListId.remove(finalI);
                    setPerson();
                }
            });
        }
        // The add control is shown only while fewer than three recipients are chosen.
        if (personList.size() == 3) {
            chaosong.setVisibility(View.GONE);
        }else {
            chaosong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a single file upload succeeds, the form is checked again the same way and all
     * properties are sent in a fixed order. The attachment value is the upload's returned data,
     * and no thumbnail entry is sent. It does nothing when status is false.
     */
    @Override
    public void onAttendanceUploadFileSuccess(AttendanceUploadBean attendanceUploadBean) {
        if (attendanceUploadBean.isStatus()) {
            if (holidayType.equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请选择请假类型！");
                return;
            }

            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请选择开始时间！");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由！");
                return;
            }
            if (longTime == 0) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "时长不能为0，请重新选择");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由");
                return;
            }
            if (type == 8 && "".equals(asBreakStartTime) && "".equals(asBreakEndTime)) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "没有午休时间，不好请半天假.请设置午休时间！");
                return;
            }
            String copyUser = "";
            for (int i = 0; i < personListId.size(); i++) {
                if (i == 0) {
                    copyUser = personListId.get(0);
                } else {
                    copyUser += "," + personListId.get(i);
                }
            }
            ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
            applyLeaveBean.setProcessId(processId);
            applyLeaveBean.setCreateUser(createUser);
            applyLeaveBean.setComments("");
            applyLeaveBean.setCreateBy(createBy);
            ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
            applyCopyPersonBean.setUserId(copyUser);
            applyLeaveList.clear();

            // Unlike the no-photo path, this list is fixed and does not come from the process
            // detail's property list.
            ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
            applyLeaveListBeanProperty.setKey("create_user");
            applyLeaveListBeanProperty.setValue(createUser);
            applyLeaveList.add(applyLeaveListBeanProperty);
            ApplyLeaveListBean applyLeaveListBeanProperty2 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty2.setKey("category_id");
            applyLeaveListBeanProperty2.setValue(holidayType);
            applyLeaveList.add(applyLeaveListBeanProperty2);
            ApplyLeaveListBean applyLeaveListBeanProperty3 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty3.setKey("start_time");
            applyLeaveListBeanProperty3.setValue(startTimes);
            applyLeaveList.add(applyLeaveListBeanProperty3);
            ApplyLeaveListBean applyLeaveListBeanProperty4 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty4.setKey("end_time");
            applyLeaveListBeanProperty4.setValue(endTimes);
            applyLeaveList.add(applyLeaveListBeanProperty4);
            ApplyLeaveListIntBean applyLeaveListIntBeanProperty5 = new ApplyLeaveListIntBean();
            applyLeaveListIntBeanProperty5.setKey("duration");
            applyLeaveListIntBeanProperty5.setValue((float) longTime);
            applyLeaveList.add(applyLeaveListIntBeanProperty5);
            ApplyLeaveListIntBean applyLeaveListIntBeanProperty6 = new ApplyLeaveListIntBean();
            applyLeaveListIntBeanProperty6.setKey("unit");
            applyLeaveListIntBeanProperty6.setValue(type);
            applyLeaveList.add(applyLeaveListIntBeanProperty6);
            ApplyLeaveListBean applyLeaveListBeanProperty7 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty7.setKey("reason");
            applyLeaveListBeanProperty7.setValue(reasonText.getText().toString());
            applyLeaveList.add(applyLeaveListBeanProperty7);
            ApplyLeaveListBean applyLeaveListBeanProperty8 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty8.setKey("attachment");
            applyLeaveListBeanProperty8.setValue(attendanceUploadBean.getData());
            applyLeaveList.add(applyLeaveListBeanProperty8);
            Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
            applyLeavePrestenter.sponsorApply(objects);
            showDialog();
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onGetError(String result) {

    }

    /**
     * Closes the loading dialog and shows the error message from the failed submit.
     */
    @Override
    public void onSponsorError(String result) {
        closeDialog();
        ToastUtils.showLong(ApplyLeaveActivity.this, result);
    }

    /**
     * Closes the loading dialog. On success it shows "申请成功" and closes the screen, and otherwise
     * it shows the server's message and keeps the form.
     */
    @Override
    public void onSponsorSuccess(ProcessResultBean processResultBean) {
        if (processResultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(ApplyLeaveActivity.this, "申请成功");
            finish();
        } else {
            closeDialog();
            ToastUtils.showLong(ApplyLeaveActivity.this, processResultBean.getMessage());
        }
    }

    /**
     * After a multi-file upload, the returned list is split in the order the files were sent. The
     * first remarkShowPhotos.size() entries become the thumbnail value and the rest become the
     * attachment value.
     */
    @Override
    public void onAttendanceUploadFileListSuccess(AttendanceUploadListBean attendanceUploadListBean) {
        if (attendanceUploadListBean.isStatus()) {
            if (holidayType.equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请选择请假类型！");
                return;
            }

            if (startTimes.equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请选择开始时间！");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由！");
                return;
            }
            if (longTime == 0) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "时长不能为0，请重新选择");
                return;
            }
            if (reasonText.getText().toString().equals("")) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "请输入请假事由");
                return;
            }
            if (type == 8 && "".equals(asBreakStartTime) && "".equals(asBreakEndTime)) {
                ToastUtils.showLong(ApplyLeaveActivity.this, "没有午休时间，不好请半天假.请设置午休时间！");
                return;
            }
            // Joins the thumbnail results. With two photos and results r0 to r3, this gives
            // "r0,r1".
            String picturePath = "";
            for (int j = 0; j < remarkShowPhotos.size(); j++) {
                if (j == 0) {
                    picturePath = attendanceUploadListBean.getData().get(0);
                } else {
                    picturePath += "," + attendanceUploadListBean.getData().get(j);
                }
            }
            // Joins the remaining results as originals, giving "r2,r3" in the same example.
            String picturePath1 = "";
            for (int m = remarkShowPhotos.size(); m < attendanceUploadListBean.getData().size(); m++) {
                if (m == remarkShowPhotos.size()) {
                    picturePath1 = attendanceUploadListBean.getData().get(remarkShowPhotos.size());
                } else {
                    picturePath1 += "," + attendanceUploadListBean.getData().get(m);
                }
            }
            String copyUser = "";
            for (int i = 0; i < personListId.size(); i++) {
                if (i == 0) {
                    copyUser = personListId.get(0);
                } else {
                    copyUser += "," + personListId.get(i);
                }
            }
            ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
            applyLeaveBean.setProcessId(processId);
            applyLeaveBean.setCreateUser(createUser);
            applyLeaveBean.setComments("");
            applyLeaveBean.setCreateBy(createBy);
            ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
            applyCopyPersonBean.setUserId(copyUser);
            applyLeaveList.clear();

            ApplyLeaveListBean applyLeaveListBeanProperty = new ApplyLeaveListBean();
            applyLeaveListBeanProperty.setKey("create_user");
            applyLeaveListBeanProperty.setValue(createUser);
            applyLeaveList.add(applyLeaveListBeanProperty);
            ApplyLeaveListBean applyLeaveListBeanProperty2 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty2.setKey("category_id");
            applyLeaveListBeanProperty2.setValue(holidayType);
            applyLeaveList.add(applyLeaveListBeanProperty2);
            ApplyLeaveListBean applyLeaveListBeanProperty3 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty3.setKey("start_time");
            applyLeaveListBeanProperty3.setValue(startTimes);
            applyLeaveList.add(applyLeaveListBeanProperty3);
            ApplyLeaveListBean applyLeaveListBeanProperty4 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty4.setKey("end_time");
            applyLeaveListBeanProperty4.setValue(endTimes);
            applyLeaveList.add(applyLeaveListBeanProperty4);
            ApplyLeaveListIntBean applyLeaveListIntBeanProperty5 = new ApplyLeaveListIntBean();
            applyLeaveListIntBeanProperty5.setKey("duration");
            applyLeaveListIntBeanProperty5.setValue((float) longTime);
            applyLeaveList.add(applyLeaveListIntBeanProperty5);
            ApplyLeaveListIntBean applyLeaveListIntBeanProperty6 = new ApplyLeaveListIntBean();
            applyLeaveListIntBeanProperty6.setKey("unit");
            applyLeaveListIntBeanProperty6.setValue(type);
            applyLeaveList.add(applyLeaveListIntBeanProperty6);
            ApplyLeaveListBean applyLeaveListBeanProperty7 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty7.setKey("reason");
            applyLeaveListBeanProperty7.setValue(reasonText.getText().toString());
            applyLeaveList.add(applyLeaveListBeanProperty7);
            ApplyLeaveListBean applyLeaveListBeanProperty8 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty8.setKey("attachment");
            // The originals go under "attachment" and the thumbnails under "thumbnail".
            applyLeaveListBeanProperty8.setValue(picturePath1);
            applyLeaveList.add(applyLeaveListBeanProperty8);
            ApplyLeaveListBean applyLeaveListBeanProperty9 = new ApplyLeaveListBean();
            applyLeaveListBeanProperty9.setKey("thumbnail");
            applyLeaveListBeanProperty9.setValue(picturePath);
            applyLeaveList.add(applyLeaveListBeanProperty9);
            Object[] objects = {applyLeaveBean, applyLeaveList, applyCopyPersonBean};
            applyLeavePrestenter.sponsorApply(objects);
            showDialog();
        }
    }

    /**
     * Asks whether to leave with unfinished content. Confirming closes the screen, and cancelling
     * lets the back key show the dialog again.
     */
    private void showDialogt() {
        new AlertDialog.Builder(this)
                .setMessage("您还有未完成内容，是否确认返回？")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling the dialog, for example by tapping outside it, also resets
                        // the gate.
                        isReturn = true;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isReturn = true;
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * One back press delivers both a key-down and a key-up event. isReturn stops the second event
     * from opening a second dialog, and the cancel button or cancelling the dialog resets it. Back
     * is always consumed here, so the default handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With nothing entered (no type, no start and no reason) the screen closes after a 100
            // ms delay instead of asking.
            if (holidayType.equals("") && startTimes.equals("") && reasonText.getText().toString().equals("")) {
                // The Timer runs its task on its own thread and cancels itself after finishing the
                // activity.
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
                // The dialog opens only while the gate is open, and the gate is closed right
                // after.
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
     * Makes sure there is a compressed original and a thumbnail path. Files above 204800 bytes are
     * compressed to a new path named from an MD5 of the current time, and that path becomes
     * photoName.
     */
    private void compressPhoto(File file) {
        if (file.length() > 204800) {
            String compressPath = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File file1 = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 204800, compressPath);
            photoName = compressPath;
            // If the compressed file is still above 512000 bytes, a separate thumbnail is
            // compressed from it. Otherwise the compressed file is also used as the thumbnail.
            if (file1.length() > 512000) {
                minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                File file2 = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 512000, minPhotoName);
            } else {
                minPhotoName = compressPath;
            }
        } else if (file.length() > 512000) {
            minPhotoName = Constants.PHOTO_CACHE_PATH + MD5Util.getMD5(String.valueOf(System.currentTimeMillis())) + ".jpg";
            File file3 = PhotoBitmapUtil.compressImage(BitmapFactory.decodeFile(photoName), 512000, minPhotoName);
            LogUtils.e(TAG, " 压缩后：" + file3.length() * 1.0f / 1024 + "k");
        } else {
            // Small files are used as they are, as both original and thumbnail.
            minPhotoName = photoName;
        }
    }
}
