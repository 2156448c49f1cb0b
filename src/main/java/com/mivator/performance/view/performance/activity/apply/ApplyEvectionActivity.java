/*
 * Runs a business-trip request form: the user picks a travel mode, one-way or round trip,
 * departure and destination cities from a bundled city list, and start and end dates each with a
 * morning or afternoon half, then submits. initData asks the presenter for the process detail, and
 * onSuccess attaches the submit handler, which sends a field only when the detail list names its
 * property. Confirming an end date calls getChuShi, which asks the presenter for the months
 * spanned; onGetSuccess appends shift times to the date strings and counts the trip length in
 * half-day steps. The pickers, date strings, half flags and counters are fields shared across
 * these callbacks, so the end date must be confirmed after the start date.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyCopyPersonBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyLeaveBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListIntBean;
import com.mivator.performance.model.entity.process.ApplyLeaveListIntsBean;
import com.mivator.performance.model.entity.process.GetDataBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.JsonBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.process.ApplyLeavePrestenter;
import com.mivator.performance.utils.GetJsonDataUtil;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.ApplyLeaveView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Acts as the ApplyLeaveView for the ApplyLeavePrestenter built in onCreate; the presenter's
 * replies arrive in onSuccess, onSponsorSuccess, onSponsorError, onGetSuccess, onError and
 * onGetError.
 */
public class ApplyEvectionActivity extends BaseActivity implements ApplyLeaveView {


    /**
     * Left button leaves the form, asking first if any tracked field is filled; right button opens
     * the request history.
     */
    @BindView(R.id.apply_levection_title)
    TitleBarView applyLevectionTitle;

    @BindView(R.id.start_city_text)
    TextView startCityText;
    @BindView(R.id.goal_city_text)
    TextView goalCityText;
    @BindView(R.id.reason_text)
    EditText reasonText;
    /**
     * Shows the computed trip length; longTime is a double, so whole days appear as "1.0天".
     * onCreate makes it non-focusable so the user cannot type into it; it is written by
     * onGetSuccess and cleared by the date handlers.
     */
    @BindView(R.id.time_text)
    EditText timeText;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    /**
     * Remark text, capped at 200 characters in onCreate and sent under "comments".
     */
    @BindView(R.id.remark_text)
    EditText remarkText;
    /**
     * Submit row; this class attaches its click handler only in onSuccess, after a detail reply
     * with a true status.
     */
    @BindView(R.id.ti_jiao)
    LinearLayout tiJiao;
    @BindView(R.id.vehicle_text)
    TextView vehicleText;
    @BindView(R.id.go_back_text)
    TextView goBackText;
    @BindView(R.id.vehicle)
    RelativeLayout vehicle;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.start_city)
    RelativeLayout startCity;
    @BindView(R.id.goal_city)
    RelativeLayout goalCity;
    @BindView(R.id.start_time)
    RelativeLayout startTime;
    @BindView(R.id.end_time)
    RelativeLayout endTime;
    @BindView(R.id.time)
    RelativeLayout time;
    @BindView(R.id.reason)
    RelativeLayout reason;
    @BindView(R.id.remark)
    RelativeLayout remark;

    /**
     * Chosen start date as text. It starts empty, becomes today in unpadded "yyyy-M-d" form when
     * the start popup opens, "yyyy-MM-dd" once the date wheel reports, and gains a space plus a
     * server time value in onGetSuccess. While empty it blocks the end-date popup and submission.
     */
    private String startTimes = "";
    /**
     * Chosen end date text, built the same way as startTimes; the start popup clears it so a new
     * end date must be picked after any start change.
     */
    private String endTimes = "";
    /**
     * One picker field reused for travel mode, direction, both cities and the morning/afternoon
     * wheel; each click builds a new one, so while a date popup is open it holds that popup's
     * half-day picker.
     */
    private OptionsPickerView pvOptions;
    /**
     * Travel-mode code sent as "vehicle": 2, 4, 8 or 16 for the four choices, 0 until one is
     * picked; 0 fails validation and counts as untouched when leaving.
     */
    private int vehicleId = 0;
    /**
     * Labels for the travel-mode picker, refilled on each click before the picker is built.
     */
    private ArrayList<String> vehicleType = new ArrayList<>();
    /**
     * Label list shared by the direction picker and the half-day wheel of both date popups; each
     * handler clears and refills it and the select callbacks read it, so it holds whatever the
     * last opened picker put in.
     */
    private ArrayList<String> goReturn = new ArrayList<>();
    /**
     * Direction code sent as "single": 2 for one-way, 4 for round trip, 0 while unset.
     */
    private int goReturnId = 0;

    /**
     * Half of the start day: 0 for morning (上午), 1 for afternoon (下午); it decides which server
     * time is appended and how much is subtracted from the day count.
     */
    private int startTimeType;
    private int endTimeType;
    /**
     * Province objects and per-province city-name lists that feed the two-level city picker;
     * initJsonData fills them, and the third level holds only empty lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker thread that MSG_LOAD_DATA starts to run initJsonData; it is created at most once.
     */
    private Thread thread;
    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the parsing thread, MSG_LOAD_SUCCESS marks
     * the city data loaded, and parseData posts MSG_LOAD_FAILED when parsing throws.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Numeric codes of the departure and destination cities, taken from the code field of the city
     * JSON; 0 means none chosen and blocks submission.
     */
    private int startCityCode = 0;
    private int goalCityCode = 0;
    /**
     * Presenter the form calls: applyDetail in initData, getData in getChuShi, sponsorApply on
     * submit; replies come back through this class's ApplyLeaveView methods.
     */
    private ApplyLeavePrestenter applyLeavePrestenter;
    /**
     * processId and Id come from the launching intent, 0 if absent; processId goes into the
     * submitted ApplyLeaveBean and id into the detail query.
     */
    private int processId;
    private int id;
    /**
     * Both read from the "userInfo" preferences, empty if missing: createBy is sent with the
     * month-data request and the submission, personnel (the stored "id") is the user id of the
     * month-data request.
     */
    private String createBy;
    private String personnel;
    /**
     * Entries of the submission, cleared and rebuilt on each submit tap; it mixes string, int and
     * ints bean types, hence the Object element type.
     */
    private List<Object> applyLeaveList = new ArrayList<>();
    /**
     * Parts of the chosen start date from Calendar; startMonth is 0-based, so month strings add 1.
     * startYear 0 means no start date has been read yet, which onGetSuccess checks.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;

    /**
     * Parts of the chosen end date, 0-based month like the start fields; compared with the start
     * parts to choose the day-count formula.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    /**
     * Container inside the current date popup that both wheels are drawn into; reassigned each
     * time a date popup opens.
     */
    private FrameLayout mFrameLayout;
    /**
     * Date-only wheel of the open date popup; returnData pushes its current value into the select
     * callback, which rewrites the date text and parts.
     */
    private TimePickerView pvTime;
    /**
     * Which wheel the date popup shows; the date and half-day buttons set them, and each popup
     * opening resets both to true.
     */
    private boolean isTimeShow;
    private boolean isDateShow;
    /**
     * Trip length in days, in half-day steps, computed in onGetSuccess; reset to 0 when the start
     * changes or the end is rejected, and 0 blocks submission. It is submitted doubled, so 2.5
     * days goes out as 5.
     */
    private double longTime;
    private double longTimes;

    /**
     * For trips spanning months: longTimees is the end-month part, timess the entries of the
     * months between, timeses the end-month days before the end day; onGetSuccess zeroes them
     * before each count.
     */
    double longTimees = 0;
    double timess = 0;
    double timeses = 0;

    /**
     * Year/month pairs sent to getData, rebuilt by getChuShi on each call.
     */
    private List<GetDataBean.RangeBean> rangeList = new ArrayList<>(); //时间范围
    /**
     * Start-month days after the start day, counted by onGetSuccess for trips spanning months.
     */
    private double times;
    /**
     * Keeps one back press from stacking two leave dialogs; dispatchKeyEvent sets it false when it
     * shows the dialog, and cancelling or tapping 取消 sets it true again.
     */
    private boolean isReturn = true;

    /**
     * Binds views and sets the fixed parts of the form; the presenter is created here and must
     * exist before initData calls applyDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_evection);
        ButterKnife.bind(this);
        timeText.setFocusable(false);
        timeText.setFocusableInTouchMode(false);
        remarkText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        // Screen width becomes the width of both date popups.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;

        applyLeavePrestenter = new ApplyLeavePrestenter(this, this);

    }
    private int heigth;
    private int width;
    /**
     * Wires the click handlers of the form: the two title buttons, the travel-mode and direction
     * pickers, the two date popups and the two city pickers.
     */
    @Override
    protected void initEvents() {

        // Parsed once here; the city pickers take codes from this list and labels from
        // options1Items/options2Items, all read from CodeOfCity.json, so equal indices mean the
        // same city.
        ArrayList<JsonBean> jsonBeans = parseData(new GetJsonDataUtil().getJson(this, "CodeOfCity.json"));

        applyLevectionTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the form as untouched only when reason, travel mode, direction, both
                // cities and start date are all empty; end date and remark are not checked.
                // Untouched closes at once, otherwise the confirm dialog appears.
                if (reasonText.getText().toString().equals("") && vehicleId == 0 && goReturnId == 0 && startCityCode == 0 && goalCityCode == 0 && startTimes.equals("")) {
                    finish();
                } else {
                    showDialogt();
                }
            }
        });
        applyLevectionTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyEvectionActivity.this, ApplyRecordHistoryActivity.class);
                intent.putExtra("type",32);
                startActivity(intent);
            }
        });
        vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so it does not cover the picker; each picker handler
                // does this first.
                hintKeyboard();
                vehicleType.clear();
                vehicleType.add("飞机");
                vehicleType.add("火车");
                vehicleType.add("汽车");
                vehicleType.add("其他");
                pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        vehicleText.setText(vehicleType.get(options1));
                        // Label to code: 飞机 (plane) 2, 火车 (train) 4, 汽车 (road vehicle) 8, 其他
                        // (other) 16; matching by text ties each code to its label rather than to
                        // the wheel position.
                        if (vehicleType.get(options1).equals("飞机")){
                            vehicleId = 2;
                        }
                        if (vehicleType.get(options1).equals("火车")){
                            vehicleId = 4;
                        }
                        if (vehicleType.get(options1).equals("汽车")){
                            vehicleId = 8;
                        }
                        if (vehicleType.get(options1).equals("其他")){
                            vehicleId = 16;
                        }


                    }
                }).setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setContentTextSize(20)
                        .setCyclic(false, false, false)
                        .build();
                pvOptions.setPicker(vehicleType);
                pvOptions.show();
            }
        });
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyboard();
                goReturn.clear();
                goReturn.add("单程");
                goReturn.add("往返");
                pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        goBackText.setText(goReturn.get(options1));
                        // 单程 (one-way) becomes 2 and 往返 (round trip) 4.
                        if (goReturn.get(options1).equals("单程")) {
                            goReturnId = 2;
                        }
                        if (goReturn.get(options1).equals("往返")) {
                            goReturnId = 4;
                        }
                    }
                }).setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setContentTextSize(20)
                        .setCyclic(false, false, false)
                        .build();
                pvOptions.setPicker(goReturn);
                pvOptions.show();
            }
        });
        // Opens the start-date popup: a date wheel and a morning/afternoon wheel share one frame,
        // with buttons to switch between them and to confirm or cancel.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyboard();
                // A new start makes the old end date and duration invalid, so both are cleared;
                // the end must be confirmed again to recount.
                endTimeText.setText("请选择");
                timeText.setText("");
                endTimes = "";
                longTime = 0;
                isDateShow  = true;
                isTimeShow = true;

                // Popup inflated fresh on each tap, full screen width and 800 px high, anchored to
                // the bottom of the window.
                View customView = LayoutInflater.from(ApplyEvectionActivity.this).inflate(R.layout.date_select_popwindow_layout, null);
                CustomPopWindow deleteGroupPopWindow = new CustomPopWindow
                        .PopupWindowBuilder(ApplyEvectionActivity.this)
                        .setView(customView)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .size(width, 800)
                        .create()
                        .showAtLocation(ApplyEvectionActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                mFrameLayout = customView.findViewById(R.id.fragmen_fragment);
                Button button = customView.findViewById(R.id.date_select_date);
                Button button1 = customView.findViewById(R.id.date_select_time);

                // Defaults the start to today, morning, so confirming without scrolling picks the
                // current date.
                Calendar calendar = Calendar.getInstance();
                startYear = calendar.get(Calendar.YEAR);
                startMonth = calendar.get(Calendar.MONTH);
                startDay = calendar.get(Calendar.DATE);
                startHour = calendar.get(Calendar.HOUR_OF_DAY);
                startMinute = calendar.get(Calendar.MINUTE);
                // Built without zero padding, e.g. month index 2 and day 5 end in "-3-5"; parsing
                // with "yyyy-MM-dd" in the end confirm still reads this form.
                startTimes = startYear + "-" + String.valueOf((startMonth + 1)) + "-" + startDay;
                button.setText(startTimes);
                button1.setText("上午");
                startTimeType =0;

                // Runs when returnData is called from the confirm or time button; stores the
                // wheel's date as "yyyy-MM-dd" along with its year, 0-based month, day, hour and
                // minute.
                pvTime = new TimePickerBuilder(ApplyEvectionActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startTimes = getDateTime(date);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        startYear = calendar.get(Calendar.YEAR);
                        startMonth = calendar.get(Calendar.MONTH);
                        startDay = calendar.get(Calendar.DATE);
                        startHour = calendar.get(Calendar.HOUR_OF_DAY);
                        startMinute = calendar.get(Calendar.MINUTE);
                    }
                }).setLayoutRes(R.layout.date_select_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                        .setDecorView(mFrameLayout)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .isCyclic(true)//是否循环滚动
                        .setLabel("年", "月", "日", "时", "分", "秒")//设置空""可以隐藏
                        .build();
                // The date wheel is shown first; the half-day wheel stays hidden until the time
                // button is tapped.
                pvTime.show();

                // goReturn now holds the half-day labels in place of the direction labels.
                goReturn.clear();
                goReturn.add("上午");
                goReturn.add("下午");
                // Half-day picker drawn into the same frame; its callback sets startTimeType to 0
                // for 上午 and 1 otherwise.
                pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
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
                        }).setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setContentTextSize(20)
                        .setCyclic(false, false, false)
                        .setDecorView(mFrameLayout)
                        .build();
                pvOptions.setPicker(goReturn);
                // Confirm reads both wheels, writes the start label with its half and closes the
                // popup.
                customView.findViewById(R.id.date_select_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-arms onGetSuccess to append the start time once for this start date;
                        // later end confirmations then leave startTimes alone.
                        isGet = true;
                        if ("".equals(startTimes)) {
                            startTimeText.setText("请选择");
                        } else {
                            // returnData fires both select callbacks, updating startTimes, the
                            // start parts and startTimeType before the label is built.
                            pvTime.returnData();
                            pvOptions.returnData();
                            if (startTimeType == 0)  {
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
                // Cancel closes the popup without reading the wheels; what was set on opening
                // (today's date in startTimes, morning, cleared end) remains.
                customView.findViewById(R.id.date_select_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                        pvOptions.dismiss();
                        deleteGroupPopWindow.dissmiss();
                    }
                });

                // Date button shows the date wheel and hides the half-day wheel.
                customView.findViewById(R.id.date_select_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDateShow) {
                            pvTime.show();
                            pvOptions.dismiss();
                            isDateShow = true;
                            isTimeShow  = false;
                        } else {
                            pvTime.show();
                            pvOptions.dismiss();
                            isDateShow = true;
                            isTimeShow  = false;
                        }
                    }
                });

                // Time button first reads the date wheel so the date button shows the picked date,
                // then swaps to the half-day wheel.
                customView.findViewById(R.id.date_select_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        button.setText(startTimes);
                        if (isTimeShow) {

                            pvTime.dismiss();
                            pvOptions.show();
                            isDateShow = false;
                            isTimeShow  = true;
                        } else {
                            pvTime.dismiss();
                            pvOptions.show();
                            isDateShow = false;
                            isTimeShow  = true;
                        }
                    }
                });

            }
        });
        // Opens the end-date popup with the same layout as the start popup; until a start date
        // exists it only shows a toast.
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hintKeyboard();
                if (startTimes.equals("")) {
                    ToastUtils.showLong(ApplyEvectionActivity.this, "请先选择开始时间！");
                } else {
                    isDateShow  = true;
                    isTimeShow = true;

                    View customView = LayoutInflater.from(ApplyEvectionActivity.this).inflate(R.layout.date_select_popwindow_layout, null);
                    CustomPopWindow deleteGroupPopWindow = new CustomPopWindow
                            .PopupWindowBuilder(ApplyEvectionActivity.this)
                            .setView(customView)
                            .setFocusable(true)
                            .setOutsideTouchable(false)
                            .enableBackgroundDark(true)
                            .size(width, 800)
                            .create()
                            .showAtLocation(ApplyEvectionActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    mFrameLayout = customView.findViewById(R.id.fragmen_fragment);
                    Button button = customView.findViewById(R.id.date_select_date);
                    Button button1 = customView.findViewById(R.id.date_select_time);

                    // Defaults the end to today, morning.
                    Calendar calendar = Calendar.getInstance();
                    endYear = calendar.get(Calendar.YEAR);
                    endMonth= calendar.get(Calendar.MONTH);
                    endDay = calendar.get(Calendar.DATE);
                    endHour = calendar.get(Calendar.HOUR_OF_DAY);
                    endMinute = calendar.get(Calendar.MINUTE);
                    endTimes = endYear + "-" + String.valueOf((endMonth + 1)) + "-" + endDay;
                    button.setText(endTimes);
                    button1.setText("上午");
                    endTimeType =0;

                    // Same callback as the start wheel, writing endTimes and the end parts
                    // instead.
                    pvTime = new TimePickerBuilder(ApplyEvectionActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            endTimes = getDateTime(date);

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            endYear = calendar.get(Calendar.YEAR);
                            endMonth = calendar.get(Calendar.MONTH);
                            endDay = calendar.get(Calendar.DATE);
                            endHour = calendar.get(Calendar.HOUR_OF_DAY);
                            endMinute = calendar.get(Calendar.MINUTE);
                        }
                    }).setLayoutRes(R.layout.date_select_layout, new CustomListener() {

                        @Override
                        public void customLayout(View v) {

                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                            .setDecorView(mFrameLayout)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                            .isCyclic(true)//是否循环滚动
                            .setLabel("年", "月", "日", "时", "分", "秒")//设置空""可以隐藏
                            .build();
                    pvTime.show();

                    goReturn.clear();
                    goReturn.add("上午");
                    goReturn.add("下午");
                    pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {

                            if ("上午".equals(goReturn.get(options1))) {
                                endTimeType = 0;
                            } else {
                                endTimeType= 1;
                            }
                        }
                    })
                            .setLayoutRes(R.layout.time_select_layout, new CustomListener() {
                                @Override
                                public void customLayout(View v) {

                                }
                            }).setSubmitText("确定")
                            .setCancelText("取消")
                            .setSubCalSize(18)
                            .setTitleSize(20)
                            .setContentTextSize(20)
                            .setCyclic(false, false, false)
                            .setDecorView(mFrameLayout)
                            .build();
                    pvOptions.setPicker(goReturn);
                    // Confirm checks the end against the start and, if accepted, requests the
                    // month data that onGetSuccess turns into the duration.
                    customView.findViewById(R.id.date_select_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if ("".equals(endTimes)) {
                                endTimeText.setText("请选择");
                            } else {
                                pvTime.returnData();
                                pvOptions.returnData();

                                // Only the date part is compared: parse stops after "yyyy-MM-dd",
                                // so a startTimes already carrying a time suffix from onGetSuccess
                                // still parses.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Date date1 = null;
                                try {
                                    date1 = format.parse(startTimes);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date date2 = null;
                                try {
                                    date2 = format.parse(endTimes);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Difference in seconds; only its sign is used. Halves are not
                                // part of it, so an earlier end date is caught here and a same-day
                                // afternoon-to-morning pick is caught below.
                                long day = (date2.getTime() - date1.getTime()) / 1000;
                                if (day < 0) {
                                    ToastUtils.showLong(ApplyEvectionActivity.this, "结束时间不能小于开始时间！");
                                    endTimeText.setText("请选择");
                                    timeText.setText("");
                                    longTime = 0;
                                    // Returning here skips the dismiss calls, so the popup stays
                                    // open for another pick.
                                    return;
                                } else {


                                    if (endTimeType == 0) {
                                        endTimeText.setText(endTimes + " 上午");
                                    } else {
                                        endTimeText.setText(endTimes + " 下午");
                                    }
                                    // Same day with an afternoon start and a morning end is the
                                    // one same-date order rejected.
                                    if (startYear == endYear && startMonth == endMonth && startDay == endDay && startTimeType == 1 && endTimeType == 0) {
                                        ToastUtils.showLong(ApplyEvectionActivity.this, "结束时间不能小于开始时间！");
                                        endTimeText.setText("请选择");
                                        timeText.setText("");
                                        longTime = 0;
                                        return;
                                    } else  {
                                        // Only accepted ranges reach getChuShi; the duration
                                        // appears later, when onGetSuccess runs.
                                        getChuShi();
                                    }



                                }
                            }

                            pvTime.dismiss();
                            pvOptions.dismiss();
                            deleteGroupPopWindow.dissmiss();
                        }
                    });
                    customView.findViewById(R.id.date_select_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTime.dismiss();
                            pvOptions.dismiss();
                            deleteGroupPopWindow.dissmiss();
                        }
                    });

                    customView.findViewById(R.id.date_select_date).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDateShow) {
                                pvTime.show();
                                pvOptions.dismiss();
                                isDateShow = true;
                                isTimeShow  = false;
                            } else {
                                pvTime.show();
                                pvOptions.dismiss();
                                isDateShow = true;
                                isTimeShow  = false;
                            }
                        }
                    });

                    customView.findViewById(R.id.date_select_time).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTime.returnData();
                            button.setText(endTimes);
                            if (isTimeShow) {

                                pvTime.dismiss();
                                pvOptions.show();
                                isDateShow = false;
                                isTimeShow  = true;
                            } else {
                                pvTime.dismiss();
                                pvOptions.show();
                                isDateShow = false;
                                isTimeShow  = true;
                            }
                        }
                    });
                }
            }
        });
        // Departure-city picker: province then city wheels; the pair is shown as "province-city"
        // and its code stored.
        startCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hintKeyboard();
                // Reparses the city asset on each tap to fill the picker lists before the picker
                // is built.
                initJsonData();
                pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = options1Items.get(options1).getName()
                                + "-" + options2Items.get(options1).get(options2);
                        // Code comes from jsonBeans at the same indices; it must parse as an
                        // integer or Integer.valueOf throws.
                        startCityCode = Integer.valueOf(jsonBeans.get(options1).getCity().get(options2).getCode());
                        startCityText.setText(tx);
                    }
                })

                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();

                // Two-level picker of provinces and their city names; the third level is not
                // passed.
                pvOptions.setPicker(options1Items, options2Items);
                pvOptions.show();
            }
        });
        // Destination picker, built like the departure picker but writing goalCityCode and
        // goalCityText.
        goalCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hintKeyboard();
                initJsonData();
                pvOptions = new OptionsPickerBuilder(ApplyEvectionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = options1Items.get(options1).getName()
                                + "-" + options2Items.get(options1).get(options2);
                        goalCityCode = Integer.valueOf(jsonBeans.get(options1).getCity().get(options2).getCode());
                        goalCityText.setText(tx);
                    }
                })

                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                pvOptions.setPicker(options1Items, options2Items);
                pvOptions.show();
            }
        });
    }

    /**
     * Loads the user identity from preferences and the process ids from the intent, then requests
     * the process detail; the reply in onSuccess enables submission.
     */
    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        Intent intent = getIntent();
        processId = intent.getIntExtra("processId", 0);
        id = intent.getIntExtra("Id", 0);
        // Detail query for the process with this id: empty name, no organisations, first page of
        // 20.
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> objects = new ArrayList<>();

        queryProcessBean.setId(id);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(objects);
        queryProcessBean.setPageSize(20);
        queryProcessBean.setPageNumber(1);
        applyLeavePrestenter.applyDetail(queryProcessBean);

    }

    /**
     * Errors reported here produce no message.
     */
    @Override
    public void onError(String mgs) {

    }

    /**
     * True after each start confirmation until onGetSuccess has appended the start time; it starts
     * true so the first reply also appends.
     */
    private boolean isGet = true;
    /**
     * Formats a picked date as zero-padded "yyyy-MM-dd" and logs its millisecond value.
     */
    private String getDateTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Parses the city asset, replaces options1Items with the provinces, adds one city-name list
     * per province to options2Items and an empty list to options3Items, then posts
     * MSG_LOAD_SUCCESS. The picker expects each city list at its province's index.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "CodeOfCity.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getCityName();
                CityList.add(CityName);//添加城市
            }


            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns the JSON array text into JsonBean objects with Gson, one per element. On an exception
     * it logs, posts MSG_LOAD_FAILED and returns what was parsed before the failure, possibly an
     * empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // exception that follows ends parsing through the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Set when MSG_LOAD_SUCCESS is handled.
     */
    private boolean isLoaded = false;
    /**
     * Handler bound to the thread that creates the activity; MSG_LOAD_DATA moves parsing to a
     * worker thread and MSG_LOAD_SUCCESS sets isLoaded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_LOAD_DATA:
                    // The thread reference is kept after starting, so a repeated MSG_LOAD_DATA
                    // starts no second parse.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();

                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * When the detail reply has a true status, installs the submit handler, which keeps using this
     * reply's detail list; a false status leaves submit without a handler.
     */
    @Override
    public void onSuccess(ApplyDetailBean applyDetailBean) {
        if (applyDetailBean.isStatus()) {
            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            // Same preference value as personnel, read again for the createUser field.
            String createUser = sharedPreferences.getString("id", "");
            tiJiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks fields in form order and stops at the first missing one with a toast:
                    // reason, travel mode, direction, departure, destination, start, end, then a
                    // non-zero duration.
                    if (reasonText.getText().toString().equals("")) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请输入出差事由");
                        return;
                    }
                    if (vehicleId == 0) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择交通工具");
                        return;
                    }
                    if (goReturnId == 0) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择单程往返");
                        return;
                    }
                    if (startCityCode == 0) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择出发城市");
                        return;
                    }
                    if (goalCityCode == 0) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择目的城市");
                        return;
                    }

                    if (startTimes.equals("")) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择开始时间");
                        return;
                    }
                    if (endTimes.equals("")) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "请选择结束时间");
                        return;
                    }
                    // longTime is set only by onGetSuccess, so it stays 0 until a range has been
                    // counted.
                    if (longTime == 0) {
                        ToastUtils.showLong(ApplyEvectionActivity.this, "时长不能为0");
                        return;
                    }

                    // Request header: process id, creator ids and empty comments.
                    ApplyLeaveBean applyLeaveBean = new ApplyLeaveBean();
                    applyLeaveBean.setProcessId(processId);
                    applyLeaveBean.setCreateUser(createUser);
                    applyLeaveBean.setCreateBy(createBy);
                    applyLeaveBean.setComments("");
                    // Copy-person entry with an empty user id.
                    ApplyCopyPersonBean applyCopyPersonBean = new ApplyCopyPersonBean();
                    applyCopyPersonBean.setUserId("");

                    applyLeaveList.clear();
                    // Walks the form definition and emits an entry only for property names it
                    // lists, so a filled field missing from the definition is not sent, and a name
                    // listed twice is sent twice.
                    for (int i = 0; i < applyDetailBean.getData().getDetailList().size(); i++) {
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("create_user")) {
                            ApplyLeaveListBean applyLeaveListBean = new ApplyLeaveListBean();
                            applyLeaveListBean.setKey("create_user");
                            applyLeaveListBean.setValue(createUser);
                            applyLeaveList.add(applyLeaveListBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("reason")) {
                            ApplyLeaveListBean applyLeaveListBean = new ApplyLeaveListBean();
                            applyLeaveListBean.setKey("reason");
                            applyLeaveListBean.setValue(reasonText.getText().toString());
                            applyLeaveList.add(applyLeaveListBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("vehicle")) {
                            ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                            applyLeaveListIntBean.setKey("vehicle");
                            applyLeaveListIntBean.setValue(vehicleId);
                            applyLeaveList.add(applyLeaveListIntBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("single")) {
                            ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                            applyLeaveListIntBean.setKey("single");
                            applyLeaveListIntBean.setValue(goReturnId);
                            applyLeaveList.add(applyLeaveListIntBean);
                        }
                        // City codes use the ints bean, while travel mode, direction and duration
                        // use the int bean.
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("from")) {
                            ApplyLeaveListIntsBean applyLeaveListIntBean = new ApplyLeaveListIntsBean();
                            applyLeaveListIntBean.setKey("from");
                            applyLeaveListIntBean.setValue(startCityCode);
                            applyLeaveList.add(applyLeaveListIntBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("destination")) {
                            ApplyLeaveListIntsBean applyLeaveListIntBean = new ApplyLeaveListIntsBean();
                            applyLeaveListIntBean.setKey("destination");
                            applyLeaveListIntBean.setValue(goalCityCode);
                            applyLeaveList.add(applyLeaveListIntBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("start_time")) {
                            ApplyLeaveListBean applyLeaveListBean = new ApplyLeaveListBean();
                            applyLeaveListBean.setKey("start_time");
                            applyLeaveListBean.setValue(startTimes);
                            applyLeaveList.add(applyLeaveListBean);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("end_time")) {
                            ApplyLeaveListBean applyLeaveListBean = new ApplyLeaveListBean();
                            applyLeaveListBean.setKey("end_time");
                            applyLeaveListBean.setValue(endTimes);
                            applyLeaveList.add(applyLeaveListBean);
                        }
                        // Duration goes out doubled, as a count of half days, followed by a "unit"
                        // entry fixed at 8. For 2.5 days the values are 5 and 8.
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("duration")) {
                            ApplyLeaveListIntBean applyLeaveListIntBean = new ApplyLeaveListIntBean();
                            applyLeaveListIntBean.setKey("duration");
                            applyLeaveListIntBean.setValue((float) longTime * 2);
                            applyLeaveList.add(applyLeaveListIntBean);
                            ApplyLeaveListIntBean applyLeaveListIntBean1 = new ApplyLeaveListIntBean();
                            applyLeaveListIntBean1.setKey("unit");
                            applyLeaveListIntBean1.setValue((float)8);
                            applyLeaveList.add(applyLeaveListIntBean1);
                        }
                        if (applyDetailBean.getData().getDetailList().get(i).getPropertyName().equals("comments")) {
                            ApplyLeaveListBean applyLeaveListBean = new ApplyLeaveListBean();
                            applyLeaveListBean.setKey("comments");
                            applyLeaveListBean.setValue(remarkText.getText().toString());
                            applyLeaveList.add(applyLeaveListBean);
                        }
                    }
                    // The presenter receives header, entry list and copy-person in this fixed
                    // order.
                    Object[] objects = new Object[3];
                    objects[0] = applyLeaveBean;
                    objects[1] = applyLeaveList;
                    objects[2] = applyCopyPersonBean;
                    applyLeavePrestenter.sponsorApply(objects);

                    // Progress dialog that onSponsorSuccess and onSponsorError close.
                    showDialog();


                }
            });
        }
    }

    /**
     * Closes the progress dialog; on success leaves the screen, otherwise shows the server's
     * message and keeps the form.
     */
    @Override
    public void onSponsorSuccess(ProcessResultBean processResultBean) {
        if (processResultBean.isStatus()) {
            closeDialog();
            ToastUtils.showLong(ApplyEvectionActivity.this, "申请成功");
            finish();
        } else {
            closeDialog();
            ToastUtils.showLong(ApplyEvectionActivity.this, processResultBean.getMessage());
        }
    }

    /**
     * Submit failure: closes the dialog and keeps the form so the user can tap submit again.
     */
    @Override
    public void onSponsorError(String msg) {
        closeDialog();
        ToastUtils.showLong(ApplyEvectionActivity.this, "申请失败");
    }

    /**
     * Turns the month data for the chosen range into a duration. The server's shift times are
     * appended to the date strings, then days are counted by one of three formulas: same day, same
     * month, or spanning months. Half-day picks then subtract 0.5 or 1 from the whole-day count.
     */
    @Override
    public void onGetSuccess(GetDataResultBean getDataResultBean) {
        if (getDataResultBean.isStatus()) {
            // Without both lunch-break times no half-day split exists, so the end pick is cleared
            // and nothing is counted.
            if ("".equals(getDataResultBean.getData().getSet().getAsBreakEndTime()) || "".equals(getDataResultBean.getData().getSet().getAsBreakBeginTime())) {
               ToastUtils.showLong(this,"没有午休时间，不好申请半天出差.请设置午休时间！");
               endTimeText.setText("请选择");
               timeText.setText("");
            } else {
            // Morning start takes the work-day begin time, afternoon start the break end time;
            // isGet keeps a second suffix from being stacked on.
            if (isGet) {
                if(startTimeType == 0) {
                    startTimes = startTimes + " " + getDataResultBean.getData().getSet().getAsBeginTime();
                } else {
                    startTimes = startTimes + " " + getDataResultBean.getData().getSet().getAsBreakEndTime();
                }
                isGet = false;
            }

            // Morning end takes the break begin time, afternoon end the work-day end time. The end
            // wheel rewrote endTimes just before getChuShi, so one suffix is added per confirm.
            if (endTimeType == 0) {
                endTimes = endTimes + " " +getDataResultBean.getData().getSet().getAsBreakBeginTime();
            } else {
                endTimes = endTimes + " " + getDataResultBean.getData().getSet().getAsEndTime();
            }

            // Zeroes all counters so a recount after a changed end does not add to the previous
            // result.
            longTime = 0;
            longTimes = 0;
            longTimees = 0;
            times = 0;
            timess = 0;
            timeses = 0;
            // startYear 0 means no start date; nothing is counted and timeText is not updated.
            if (startYear == 0) {
            } else if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                // Same day: matching halves give half a day, morning to afternoon a full day;
                // afternoon to morning was rejected before getChuShi.
                if ((startTimeType == 0 && endTimeType == 0) || startTimeType == 1 && endTimeType == 1)  {
                    longTime = 0.5;
                } else   {
                 longTime = 1;
                }


                timeText.setText(longTime + "天");
            } else if (startYear == endYear && startMonth == endMonth && startDay != endDay) {
                int time = 0;
                Set<String> set = getDataResultBean.getData().getCalendar().keySet();
                for (String key : set) {
                    // Keys are the year, a dash and the unpadded 1-based month, e.g. month index 2
                    // matches a key ending in "-3".
                    if (key.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) {
                        for (int i1 = 0; i1< endDay -startDay -1; i1++) {
                            time ++;
                        }
                        // Example: start day 10 and end day 13 give 2 + 2 = 4 days.
                        time = time + 2;
                        longTime = time;


                        // Matching halves take off half a day and afternoon-to-morning one day;
                        // morning-to-afternoon keeps the full count. From the example: both
                        // mornings give 3.5, afternoon to morning gives 3.
                        if ((startTimeType == 0 && endTimeType == 0) || startTimeType == 1 && endTimeType == 1)  {
                            longTime = time - 0.5;
                        } else if (startTimeType == 1 && endTimeType == 0)  {
                            longTime = time -1;
                        }

                        timeText.setText(longTime + "天");
                    }
                }
            } else {
                // Spanning months: the start-month part, the months between and the end-month part
                // are added.
                Set<String> set = getDataResultBean.getData().getCalendar().keySet();
                for (String key : set) {
                    if (key.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) {
                        // Start month: one more than the entries past startDay. With 31 entries
                        // and start day 30, times is 1 and longTime 2. If startDay exceeds the
                        // entry count the loop does not run and the part is 1.
                        for (int i = 0; i < getDataResultBean.getData().getCalendar().get(key).size() -startDay; i++) {
                            times += 1;
                        }
                        longTime = times + 1;
                    }
                }
                Set<String> set1 = getDataResultBean.getData().getCalendar().keySet();
                for (String key : set1) {
                    if (key.equals(String.valueOf(endYear) + "-" + String.valueOf(endMonth + 1))) {
                        // End month: endDay days, from the 1st through the end day; end day 2
                        // gives 2.
                        for (int i = 0; i < endDay - 1; i++) {
                            timeses += 1;
                        }
                        longTimees = timeses + 1;
                    }
                }

                Set<String> set2 = getDataResultBean.getData().getCalendar().keySet();
                for (String key : set2) {
                    // Each other month in the reply adds its entry count; the start and end months
                    // were counted above.
                    if (!(key.equals(String.valueOf(startYear) + "-" + String.valueOf(startMonth + 1))) && (!key.equals(String.valueOf(endYear)+ "-" + String.valueOf(endMonth + 1)))) {
                        for (int i = 0; i < getDataResultBean.getData().getCalendar().get(key).size(); i++) {
                            timess += 1;
                        }
                    }
                }
                // Continuing the example with no months between: 2 + 0 + 2 = 4 days before the
                // half-day adjustment.
                longTime = longTime + timess + longTimees;
                if ((startTimeType == 0 && endTimeType == 0) || startTimeType == 1 && endTimeType == 1)  {
                    longTime = longTime - 0.5;
                } else if (startTimeType == 1 && endTimeType == 0)  {
                    longTime = longTime -1;
                }
                timeText.setText(longTime + "天");
            }
            }

        }
    }

    /**
     * Month-data errors produce no message; timeText and longTime stay as they were.
     */
    @Override
    public void onGetError(String msg) {

    }

    /**
     * Builds the year/month pairs from the start date to the end date and asks the presenter for
     * their data; the reply comes to onGetSuccess. Months are sent 1-based as text, years as
     * numbers.
     */
    private void getChuShi() {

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
                // Same year: one entry per month from start to end inclusive, e.g. indices 2 to 4
                // send months 3, 4 and 5.
                for (int i = 0; i< endMonth -startMonth + 1; i++) {
                    GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                    rangeBean.setYear(startYear);
                    rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                    rangeList.add(rangeBean);
                }
                getDataBean.setRange(rangeList);
                applyLeavePrestenter.getData(getDataBean);
            }
        } else {
            // Different years: the start year from the start month through 12, then the end year
            // from month 1 through the end month.
            GetDataBean getDataBean = new GetDataBean();
            getDataBean.setCreateBy(createBy);
            getDataBean.setUserId(personnel);
            rangeList.clear();
            // Example: start index 10 sends months 11 and 12 of the start year.
            for (int i = 0; i < 12 - startMonth; i++) {
                GetDataBean.RangeBean rangeBean = new GetDataBean.RangeBean();
                rangeBean.setYear(startYear);
                rangeBean.setMonth(String.valueOf(startMonth + 1 + i));
                rangeList.add(rangeBean);
            }
            // Example: end index 1 sends months 1 and 2 of the end year.
            for (int i = 0; i< endMonth + 1; i++) {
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
     * Asks whether to leave with unfinished content; 确定 finishes the activity, while cancelling or
     * 取消 re-arms isReturn so a later back press can ask again.
     */
    private void showDialogt() {
        new AlertDialog.Builder(ApplyEvectionActivity.this)
                .setMessage("您还有未完成内容，是否确认返回？")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isReturn = true;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
        }).show();
    }
    /**
     * Intercepts the back key before normal handling and always consumes it. Both the key-down and
     * the key-up event arrive here, which is why isReturn stops the second one from opening
     * another dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (reasonText.getText().toString().equals("") && vehicleId == 0 && goReturnId == 0 && startCityCode == 0 && goalCityCode == 0 && startTimes.equals("")) {
                // Untouched form: finish is called from a Timer thread after 100 ms, and the timer
                // then cancels itself.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        finish();
                        timer.cancel();
                    }
                };
                timer.schedule(task, 100);
            } else {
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
     * Hides the soft keyboard for the focused view if there is one with a window token; called
     * before each picker opens.
     */
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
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
