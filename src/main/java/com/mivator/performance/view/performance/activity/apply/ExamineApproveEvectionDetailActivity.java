/*
 * Shows one business-trip approval request and lets the viewer approve or reject it. initData
 * reads the viewer's id from the "userInfo" preferences and the order id, task id, title,
 * applicant and break times from the launching Intent, then asks the presenter created in onCreate
 * for the record by orderId. onSuccess fills every view from that record: the approve/reject bar,
 * status, reason, vehicle, trip type, cities, morning/afternoon start and end, duration and the
 * task list. The approve and reject buttons both forward taskId and orderId to
 * ExamineApproveIdeaActivity and close this screen. Tapping the applicant row opens that
 * applicant's history.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.JsonBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApplyDetailPrestenter;
import com.mivator.performance.utils.GetJsonDataUtil;
import com.mivator.performance.view.performance.adapter.ExamineApproveDetaillAdapter;
import com.mivator.performance.view.performance.view.ApplyDetailView;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

/**
 * 流程处理---出差申请详情
 */
public class ExamineApproveEvectionDetailActivity extends BaseActivity implements ApplyDetailView {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate from these layout ids and
     * stay null before that call.
     */
    @BindView(R.id.examine_approve_evection_detail_title)
    TitleBarView detailTitle;//标题栏
    @BindView(R.id.examine_approve_evection_detail_text)
    TextView detailText;//标题名称
    @BindView(R.id.examine_approve_evection_detail_states)
    TextView states;//审批状态
    @BindView(R.id.examine_approve_evection_detail_form)
    TextView detailForm;//出差事由
    @BindView(R.id.examine_approve_evection_detail_vehicle)
    TextView detailVehicle;//交通工具
    @BindView(R.id.examine_approve_evection_detail_go_return)
    TextView detailGoReturn;//单程往返
    @BindView(R.id.examine_approve_evection_detail_city)
    TextView detailCity;//出差城市
    @BindView(R.id.examine_approve_evection_detail_time)
    TextView detailTime;//开始时间
    @BindView(R.id.examine_approve_evection_detail_time01)
    TextView detailTime01;//结束时间
    @BindView(R.id.examine_approve_evection_detail_time02)
    TextView detailTime02;//出差时长
    @BindView(R.id.examine_approve_evection_detail_img)
    LinearLayout img;//显示图片

    @BindView(R.id.examine_approve_evection_detail_rel01)
    RelativeLayout rel01;//申请人
    @BindView(R.id.examine_approve_evection_detail_listView)
    NoScrollListView listView;//listView
    /**
     * Approve/reject bar; onSuccess shows it only when the viewer owns a task whose result is 2.
     */
    @BindView(R.id.examine_approve_evection_detail_che_xiao)
    LinearLayout cheXiao;//是否显示撤销
    @BindView(R.id.examine_approve_evection_scrollView)
    ScrollView scrollView;//滚动区域

    @BindView(R.id.examine_approve_detail_good)
    TextView detailGood;//通过
    @BindView(R.id.examine_approve_detail_no)
    TextView detailNo;//驳回

    /**
     * taskId and orderId come from the launching Intent, default to 0 when absent, and are
     * forwarded unchanged by both the approve and reject buttons.
     */
    private int taskId;//当前任务id
    private int orderId;//订单id
    private String title;//申请标题
    private String createUser;//申请人

    /**
     * personnel is matched against each task's operator in onSuccess to find the viewer's own
     * task; it is an empty string when the preferences hold no "id".
     */
    private String personnel;//用户id
    private String createBy;//用户名称

    private ExamineApproveDetaillAdapter applyDetailAdapter;
    private ApplyDetailPrestenter applyDetailPrestenter;

    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Read from the Intent in milliseconds, 0 if missing; breakStartTimes is the cutoff that
     * labels both start and end as morning or afternoon.
     */
    private long breakStartTimes;//休息开始时间
    private long breakEndTimes;//休息结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the ids below cannot be resolved.
        setContentView(R.layout.examine_approve_evection_detail);
        ButterKnife.bind(this);
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);
    }

    @Override
    protected void initEvents() {
        // The title bar's left action just closes the screen.
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //申请人，历史
        rel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamineApproveEvectionDetailActivity.this, ApplyRecordHistorysActivity.class);
                // The history screen gets type 32 and the applicant's id (createUser), not the
                // viewer's id.
                intent.putExtra("type", 32);
                intent.putExtra("personnel", createUser);
                startActivity(intent);
            }
        });

        //通过
        detailGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamineApproveEvectionDetailActivity.this, ExamineApproveIdeaActivity.class);
                // Approve sends types 2 and reject below sends types 4, each with the same ids;
                // finishing afterwards means going back does not return to this possibly stale
                // detail.
                intent.putExtra("types", 2);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });

        //驳回
        detailNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamineApproveEvectionDetailActivity.this, ExamineApproveIdeaActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Both values fall back to an empty string when the user preferences lack them.
        personnel =  sp.getString("id","");
        createBy = sp.getString("createBy","");

        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        taskId = intent.getIntExtra("taskId",0);
        title = intent.getStringExtra("title");
        createUser = intent.getStringExtra("createUser");
        breakStartTimes = intent.getLongExtra("breakStartTimes",0);
        breakEndTimes = intent.getLongExtra("breakEndTimes",0);
        // The title is shown straight from the Intent, before the record arrives.
        detailText.setText(title);

        // The record is requested by orderId only; the presenter reports back through onSuccess or
        // onError.
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(orderId);
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }


    /**
     * Page-change callbacks required by the implemented interface; they do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //申请详情---加载成功
    @Override
    public void onSuccess(ApplyRecordDetailResultBean result) {
        // When status is false nothing is updated, so the views keep their layout defaults.
        if (result.isStatus()) {
            //判断审批人是否是  --自己
            taskLoop:
            for (int m = 0; m < result.getData().getTaskList().size(); m++) {
                for (int n = 0; n < result.getData().getTaskList().get(m).getTask().size(); n++) {
                    if (result.getData().getTaskList().get(m).getTask().get(n).getOperator().equals(personnel)) {
                        //判断当前任务是否处于  待处理 状态
                        if (result.getData().getTaskList().get(m).getTask().get(n).getResult() == 2) {
                            cheXiao.setVisibility(View.VISIBLE);
                            // The 120 px bottom padding keeps the last content above the bar; it
                            // goes back to 0 whenever the bar is hidden.
                            scrollView.setPadding(0, 0, 0, 120);
                            break taskLoop;
                        } else {
                            cheXiao.setVisibility(View.GONE);
                            scrollView.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        cheXiao.setVisibility(View.GONE);
                        scrollView.setPadding(0, 0, 0, 0);
                    }
                }
            }

            //显示审批状态
            if (result.getData().getDetail().getStatus() == 2) {
                states.setText("审批中");
                states.setTextColor(getResources().getColor(R.color.yellow_11c));
            } else if (result.getData().getDetail().getStatus() == 4) {
                states.setText("审批通过");
                states.setTextColor(getResources().getColor(R.color.green01));
            } else if (result.getData().getDetail().getStatus() == 8) {
                states.setText("审批未通过");
                states.setTextColor(getResources().getColor(R.color.red));
            } else if (result.getData().getDetail().getStatus() == 16) {
                states.setText("审批撤销");
                states.setTextColor(getResources().getColor(R.color.text_gray));
            }

            //出差事由
            detailForm.setText("出差事由：" + result.getData().getDetail().getReason());

            //交通工具
            if (result.getData().getDetail().getVehicle() == 2) {
                detailVehicle.setText("交通工具：飞机");
            }
            if (result.getData().getDetail().getVehicle() == 4) {
                detailVehicle.setText("交通工具：火车");
            }
            if (result.getData().getDetail().getVehicle() == 8) {
                detailVehicle.setText("交通工具：汽车");
            }
            if (result.getData().getDetail().getVehicle() == 16) {
                detailVehicle.setText("交通工具：其他");
            }

            //单程往返
            if (result.getData().getDetail().getSingle() == 2) {
                detailGoReturn.setText("单程往返：单程");
            }
            if (result.getData().getDetail().getSingle() == 4) {
                detailGoReturn.setText("单程往返：往返");
            }

            //城市json解析
            String cityNames = "CodeOfCity.json";
            ArrayList<JsonBean> options1Items;
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
            String JsonData = getJsonDataUtil.getJson(ExamineApproveEvectionDetailActivity.this, cityNames);//获取assets目录下的json文件数据
            options1Items = parseData(JsonData);
            String fromCityName = "";
            String destinationCityName = "";
            for (int m = 0; m < options1Items.size(); m++) {
                for (int n = 0; n < options1Items.get(m).getCity().size(); n++) {
                    if (options1Items.get(m).getCity().get(n).getCode().equals(String.valueOf(result.getData().getDetail().getFrom()))) {
                        fromCityName = options1Items.get(m).getCity().get(n).getCityName();
                    }
                    if (options1Items.get(m).getCity().get(n).getCode().equals(String.valueOf(result.getData().getDetail().getDestination()))) {
                        destinationCityName = options1Items.get(m).getCity().get(n).getCityName();
                    }
                }
            }
            //出差城市
            detailCity.setText("出差城市：" + fromCityName + "-" + destinationCityName);

            // For a "yyyy-MM-dd HH:mm:ss" string, substring(11, 16) is the HH:mm part. Parsing
            // only that gives the time on the epoch day in the default time zone, so its getTime
            // can be compared with breakStartTimes. A parse failure just prints the stack trace.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date endTimeOfDay = null;
            Date startTimeOfDay = null;
            try {
                startTimeOfDay = simpleDateFormat.parse(result.getData().getDetail().getStart_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endTimeOfDay = simpleDateFormat.parse(result.getData().getDetail().getEnd_time().substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //开始时间
            if (startTimeOfDay.getTime() <= breakStartTimes) {
                detailTime.setText("开始时间：" + result.getData().getDetail().getStart_time().substring(0, 11) + " 上午");
            } else {
                detailTime.setText("开始时间：" + result.getData().getDetail().getStart_time().substring(0, 11) + " 下午");
            }
            //结束时间
            if (endTimeOfDay.getTime() <= breakStartTimes) {
                detailTime01.setText("结束时间：" + result.getData().getDetail().getEnd_time().substring(0, 11) + " 上午");
            } else {
                detailTime01.setText("结束时间：" + result.getData().getDetail().getEnd_time().substring(0, 11) + " 下午");
            }

            //出差时长
            if (result.getData().getDetail().getUnit() == 8) {
                detailTime02.setText("出差时长：" + result.getData().getDetail().getDuration() / 2 + "天");
            } else {
                detailTime02.setText("出差时长：" + result.getData().getDetail().getDuration() + "天");
            }

            //listView
            applyDetailAdapter = new ExamineApproveDetaillAdapter(this, result.getData().getTaskList());
            listView.setAdapter(applyDetailAdapter);
        }
    }

    /**
     * Parses a JSON array string into JsonBean objects with Gson, one per element. Any exception
     * ends the parse, and the beans read so far are returned, so bad or empty input gives an empty
     * list and no city names.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            JsonBean entity;
            for (int i = 0; i < data.length(); i++) {
                entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    //申请详情---加载失败
    @Override
    public void onError(String errorDes) {
    }

    //审批---加载成功
    @Override
    public void onExamineSuccess(ProcessResultBean result) {

    }

    //审批---加载失败
    @Override
    public void onExamineError(String errorDes) {

    }

}
