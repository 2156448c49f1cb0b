/*
 * Shows one submitted application record, its approval tasks and a button to revoke it. initData
 * reads the order id, a revoke flag and break times from the launching Intent and the user id from
 * shared preferences, then asks ApplyDetailPrestenter for the record. onSuccess fills the header
 * texts, turns city codes into names through a JSON city table, labels start and end as morning or
 * afternoon, lists the tasks through ApplyDetailAdapter and wires the revoke button. Confirming
 * the revoke popup sends an examine request with result 16, and onExamineSuccess closes the screen
 * when that request reports success. onNewIntent swaps in the new Intent and loads again.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.JsonBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApplyDetailPrestenter;
import com.mivator.performance.utils.GetJsonDataUtil;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.adapter.ApplyDetailAdapter;
import com.mivator.performance.view.performance.view.ApplyDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class ApplyEvectionDetailActivity extends BaseActivity implements ApplyDetailView {

    /**
     * ButterKnife.bind in onCreate fills these view fields through
     * ApplyEvectionDetailActivity_ViewBinding.
     */
    TitleBarView detailTitle;
    TextView detailText;
    TextView states;
    TextView detailForm;
    TextView detailVehicle;
    TextView detailGoReturn;
    TextView detailCity;
    TextView detailTime;
    TextView detailTime01;
    TextView detailTime02;
    RelativeLayout rel01;
    NoScrollListView listView;
    LinearLayout cheXiao;
    ScrollView scrollView;
    /**
     * When 1, the revoke button is hidden as soon as the task list holds any task whose workType
     * is not 2. With the default of 0, only the task results decide.
     */
    private int repeal;
    /**
     * Kept as the string extra and parsed with Integer.valueOf both for the detail query and for
     * the revoke request.
     */
    private String orderId;
    /**
     * Millisecond values from the Intent, 0 when the extra is absent. Only breakStartTimes takes
     * part in the morning/afternoon labels in onSuccess.
     */
    private long breakStartTimes, breakEndTimes;
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String personnel;
    private ApplyDetailAdapter applyDetailAdapter;
    private ApplyDetailPrestenter applyDetailPrestenter;
    /**
     * The scroll view's padding before any load. It is captured on the first successful response,
     * so that the zero padding set when the revoke button is hidden can be undone on later loads.
     */
    private int[] scrollPadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_evection_detail);
        // Binding follows setContentView because the binding searches the inflated layout.
        ButterKnife.bind(this);
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the extras the activity was
        // first started with.
        this.setIntent(intent);
        initData();
    }

    @Override
    protected void initEvents() {
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyEvectionDetailActivity.this, ApplyRecordHistoryActivity.class);
                intent.putExtra("type", 32);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // personnel is the user id stored under "id" in the "userInfo" preferences, or an empty
        // string if none is stored. It becomes the operator of a revoke request.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = sp.getString("id", "");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        repeal = intent.getIntExtra("repeal", 0);
        breakStartTimes = intent.getLongExtra("breakStartTimes", 0);
        breakEndTimes = intent.getLongExtra("breakEndTimes", 0);
        // Integer.valueOf throws NumberFormatException if the orderId extra is missing or not a
        // decimal integer, so the launching code has to supply it.
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        //请求参数（流程订单）
        queryProcessDetailBean.setId(Integer.valueOf(orderId));
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(final ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        // The data is read only when status is true.
        if (applyRecordDetailResultBean.isStatus()) {
            // cheXiao is hidden if any task whose workType is not 2 has result 4, 8 or 16, or if
            // repeal is 1. Each load first shows it again with the scroll view's original padding.
            if (scrollPadding == null) {
                scrollPadding = new int[]{scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                        scrollView.getPaddingRight(), scrollView.getPaddingBottom()};
            }
            cheXiao.setVisibility(View.VISIBLE);
            scrollView.setPadding(scrollPadding[0], scrollPadding[1], scrollPadding[2], scrollPadding[3]);
            // Example with repeal 0: tasks with (workType, result) of (2, 4) and (1, 2) keep the
            // button, because the workType-2 task is skipped and 2 is not 4, 8 or 16. Changing the
            // second task to (1, 8) hides it. Once hidden, nothing later in the loop shows it
            // again.
            for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
                for (int j = 0; j < applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size(); j++) {
                    if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getWorkType() != 2) {
                        //已处理（通过、未通过、撤销）或已撤销过的申请不可再撤销，隐藏撤销按钮
                        if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 4
                                || applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 8
                                || applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 16 || repeal == 1) {
                            cheXiao.setVisibility(View.GONE);
                            scrollView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
            }
            detailText.setText(applyRecordDetailResultBean.getData().getDetail().getName() + "申请");
            // Status 2, 4, 8 and 16 show waiting, approved, not approved and revoked, each in its
            // own colour. Any other value leaves the text and colour from the layout or from the
            // previous load.
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 2) {
                states.setText("等待审批");
                states.setTextColor(getResources().getColor(R.color.yellow_11c));
            }
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 4) {
                states.setText("审批通过");
                states.setTextColor(getResources().getColor(R.color.green01));
            }
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 8) {
                states.setText("审批未通过");
                states.setTextColor(getResources().getColor(R.color.red));
            }
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 16) {
                states.setText("审批撤销");
                states.setTextColor(getResources().getColor(R.color.text_gray));
            }
            detailForm.setText("出差事由：" + applyRecordDetailResultBean.getData().getDetail().getReason());
            // Vehicle codes 2, 4, 8 and 16 show plane, train, car and other, and single codes 2
            // and 4 show one-way and round trip. Unknown codes leave the earlier text in place.
            if (applyRecordDetailResultBean.getData().getDetail().getVehicle() == 2) {
                detailVehicle.setText("交通工具：飞机");
            }
            if (applyRecordDetailResultBean.getData().getDetail().getVehicle() == 4) {
                detailVehicle.setText("交通工具：火车");
            }
            if (applyRecordDetailResultBean.getData().getDetail().getVehicle() == 8) {
                detailVehicle.setText("交通工具：汽车");
            }
            if (applyRecordDetailResultBean.getData().getDetail().getVehicle() == 16) {
                detailVehicle.setText("交通工具：其他");
            }
            if (applyRecordDetailResultBean.getData().getDetail().getSingle() == 2) {
                detailGoReturn.setText("单程往返：单程");
            }
            if (applyRecordDetailResultBean.getData().getDetail().getSingle() == 4) {
                detailGoReturn.setText("单程往返：往返");
            }
            String start = "";
            String destination = "";
            // The city table is read through GetJsonDataUtil and parsed again on every successful
            // response.
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
            String JsonData = getJsonDataUtil.getJson(this, "CodeOfCity.json");//读取城市编码json数据
            ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
            // Compares each code in every entry's city list with the from and destination numbers
            // as strings. The last match wins, and with no match the name stays empty, which gives
            // text such as "出差城市：-".
            for (int i = 0; i < jsonBean.size(); i++) {
                for (int x = 0; x < jsonBean.get(i).getCity().size(); x++) {
                    if (jsonBean.get(i).getCity().get(x).getCode().equals(String.valueOf(applyRecordDetailResultBean.getData().getDetail().getFrom()))) {
                        start = jsonBean.get(i).getCity().get(x).getCityName();
                    }
                    if (jsonBean.get(i).getCity().get(x).getCode().equals(String.valueOf(applyRecordDetailResultBean.getData().getDetail().getDestination()))) {
                        destination = jsonBean.get(i).getCity().get(x).getCityName();
                    }
                }
            }
            detailCity.setText("出差城市：" + start + "-" + destination);
            // substring(11, 16) takes the HH:mm part of a "yyyy-MM-dd HH:mm:ss" string, so a time
            // ending in "09:30:00" gives "09:30". Both strings need at least 16 characters or
            // substring throws. The parsed Date is that clock time on the epoch day in the default
            // time zone, so the comparison only holds if breakStartTimes was built the same way.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date startClock = null;
            Date endClock = null;
            try {
                startClock = sdf.parse(applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endClock = sdf.parse(applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A clock time equal to or earlier than breakStartTimes is labelled morning (上午), and
            // anything later afternoon (下午). Both the start and the end are compared with
            // breakStartTimes.
            if (startClock.getTime() <= breakStartTimes) {
                // substring(0, 11) keeps the date together with the space that follows it.
                detailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(0, 11) + " 上午");
            } else {
                detailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(0, 11) + " 下午");
            }
            if (endClock.getTime() <= breakStartTimes) {
                detailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(0, 11) + " 上午");
            } else {
                detailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(0, 11) + " 下午");
            }
            // With unit 8 the stored duration is halved, so 3 shows as 1.5天. Division by 2.0 gives
            // a double, so even values still show a decimal, as with 4 giving 2.0天. Other units
            // show the number unchanged.
            if (applyRecordDetailResultBean.getData().getDetail().getUnit() == 8) {
                detailTime02.setText("出差时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() / 2.0 + "天");
            } else {
                detailTime02.setText("出差时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() + "天");
            }
            // Each response sets an adapter holding that response's task list.
            if (applyDetailAdapter == null) {
                applyDetailAdapter = new ApplyDetailAdapter(this, applyRecordDetailResultBean.getData().getTaskList());
                listView.setAdapter(applyDetailAdapter);
            } else {
                applyDetailAdapter = new ApplyDetailAdapter(this, applyRecordDetailResultBean.getData().getTaskList());
                listView.setAdapter(applyDetailAdapter);
            }
        }
        // A refused reply has no data for the revoke listener below.
        if (!applyRecordDetailResultBean.isStatus()) {
            return;
        }
        // Set again on each successful load, replacing the previous listener, so the revoke
        // request uses the task id from the newest response.
        cheXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 显示撤销的popWindow
                 */
                View popWindowView = LayoutInflater.from(ApplyEvectionDetailActivity.this).inflate(R.layout.revocation_popwindow_layout, null);
                // The popup is focusable and not dismissed by touches outside it, and the
                // background is darkened while it shows.
                CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyEvectionDetailActivity.this)
                        .setView(popWindowView)
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                        .enableBackgroundDark(true)//是否PopupWindow 背景变暗
                        .create()
                        .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                popWindowView.findViewById(R.id.make_soce_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries the detail's task id, the stored user id as
                        // operator, result 16 (the code that status 16 shows as 审批撤销) and the
                        // numeric order id. The popup closes right after the request is sent,
                        // before any answer arrives.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(applyRecordDetailResultBean.getData().getDetail().getTask_id());//任务ID
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(16);
                        examineApproveBean.setOrderId(Integer.valueOf(orderId));
                        applyDetailPrestenter.examineApprove(examineApproveBean);
                        deleteGroupPopWindow.dissmiss();
                    }
                });
                popWindowView.findViewById(R.id.make_soce_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroupPopWindow.dissmiss();
                    }
                });
            }
        });
    }

    /**
     * Converts each element of the JSON array text into a JsonBean with Gson. Any exception stops
     * the loop, including invalid JSON or a non-object element, for which optJSONObject returns
     * null. The list then holds only the entries converted so far, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        // A reply whose status is false leaves the screen open and shows no message.
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(ApplyEvectionDetailActivity.this, "撤销成功");
            finish();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onExamineError(String error) {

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
}
