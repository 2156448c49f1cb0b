/*
 * Shows one leave request's approval detail. initData reads the current user id from the
 * "userInfo" preferences and the order id, task id and title from the launching intent, then asks
 * ApplyDetailPrestenter for the record detail by order id. The presenter is built with this
 * activity as its ApplyDetailView, and the result reaches onSuccess. onSuccess fills the status
 * label, leave type, time range, duration, reason, up to three attachment thumbnails and the
 * approval-step list, and decides whether the bottom bar shows. The two decision buttons pass
 * taskId and orderId on to ExamineApproveIdeaActivity, with types 2 or 4.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApplyDetailPrestenter;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.adapter.ExamineApproveDetaillAdapter;
import com.mivator.performance.view.performance.view.ApplyDetailView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
 * 请假详情
 * */

public class ExamineApproveDetailActivity extends BaseActivity implements ApplyDetailView {
    /**
     * personnel holds the logged-in user's id; onSuccess compares it with each task's operator to
     * decide whether the bottom bar is shown.
     */
    private String personnel, createBy;
    /**
     * Both ids come from intent extras, defaulting to 0 when absent, and are forwarded unchanged
     * to the decision screen.
     */
    private int orderId, taskId;
    /**
     * dateFormat parses full server timestamps and dayDateFormat re-renders them as date only,
     * used when the unit is 4.
     */
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ApplyDetailPrestenter applyDetailPrestenter;
    TitleBarView applyDetailTitle;
    TextView applyDetailText;
    RelativeLayout applyDetailRel;
    TextView applyDetailForm;
    TextView applyDetailTime;
    TextView applyDetailTime01;
    TextView applyDetailTime02;
    TextView applyDetailReason;
    RelativeLayout applyDetailDetail;
    ListView listView;
    private ExamineApproveDetaillAdapter applyDetailAdapter;
    /**
     * breakStartTimes is compared with the millisecond value of a parsed "HH:mm" time of day. At
     * or below it counts as morning, above it as afternoon.
     */
    private long breakStartTimes, breakEndTimes;
    LinearLayout cheXiao;
    RelativeLayout rel01;
    private String title, createUser;
    TextView detailStates;
    ScrollView scroview;
    TextView detailGood;
    TextView detailNo;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    LinearLayout image;
    /**
     * The list order fixes which thumbnail shows which comma-separated attachment: index 0 is
     * image1, index 2 is image3.
     */
    private ArrayList<ImageView> imageViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_detail);
        // Binding fills every view field, so the imageViews list below must be built after this
        // call or it would hold nulls.
        ButterKnife.bind(this);
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);
        imageViews = new ArrayList<>();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
    }

    @Override
    protected void initEvents() {
        applyDetailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list for the request's creator (createUser from the intent),
                // not for the logged-in user.
                Intent intent = new Intent(ExamineApproveDetailActivity.this, ApplyRecordHistorysActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("personnel", createUser);
                startActivity(intent);
            }
        });

        detailGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks this screen to close, so the Intent below can still be built
                // and started from it. Pressing back later will not return here.
                finish();
                Intent intent = new Intent(ExamineApproveDetailActivity.this, ExamineApproveIdeaActivity.class);
                // The types extra tells the decision screen which choice was made. This button
                // sends 2 and the other sends 4; both carry the same taskId and orderId.
                intent.putExtra("types", 2);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });

        detailNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(ExamineApproveDetailActivity.this, ExamineApproveIdeaActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing id gives "", which matches no task operator unless the server sends an empty
        // operator.
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");

        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        taskId = intent.getIntExtra("taskId", 0);
        title = intent.getStringExtra("title");
        createUser = intent.getStringExtra("createUser");
        // Both break times default to 0 when the caller omits them. With 0, a start time parsed as
        // an epoch-based time of day is seldom at or below it, so half-day times read as
        // afternoon.
        breakStartTimes = intent.getLongExtra("breakStartTimes", 0);
        breakEndTimes = intent.getLongExtra("breakEndTimes", 0);
        applyDetailText.setText(title);
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(orderId);
        // The detail request is keyed only by orderId; the answer arrives later through onSuccess.
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        // When status is false nothing on screen changes, and the image click listeners are not
        // installed either.
        if (applyRecordDetailResultBean.isStatus()) {
            if (applyRecordDetailResultBean.getData().getDetail().getAttachment() != null && !applyRecordDetailResultBean.getData().getDetail().getAttachment().equals("")) {
                image.setVisibility(View.VISIBLE);
                // An attachment ending in "file" is loaded whole into image1. Any other value is
                // treated as a comma-separated list, and the error image is used if a load fails.
                if (applyRecordDetailResultBean.getData().getDetail().getAttachment().substring(applyRecordDetailResultBean.getData().getDetail().getAttachment().length() - 4).equals("file")) {
                    Glide.with(this).load("http://oa-server.example/java/app/show"
                            + applyRecordDetailResultBean.getData().getDetail().getAttachment()).error(R.mipmap.shibai).into(image1);
                    image1.setVisibility(View.VISIBLE);
                } else {
                    // All three thumbnails are hidden first, so slots with no attachment stay
                    // hidden. For example, "a,b" shows image1 and image2 and leaves image3 gone.
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.GONE);
                    }
                    String[] attachments = applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
                    for (int i = 0; i < attachments.length && i < imageViews.size(); i++) {
                        Glide.with(this).load("http://oa-server.example/java/app/show"
                                + attachments[i]).error(R.mipmap.shibai).into(imageViews.get(i));
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            // The labelled break ends both loops at the first task where the current user is the
            // operator with result 2, leaving the bar visible with 120px bottom padding. Every
            // other task visited hides it, so the last task checked decides when no match is
            // found. An empty task list leaves the bar as the layout set it.
            taskLoop:
            for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
                for (int j = 0; j < applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size(); j++) {
                    if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getOperator().equals(personnel)) {
                        if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 2) {
                            cheXiao.setVisibility(View.VISIBLE);
                            scroview.setPadding(0, 0, 0, 120);
                            break taskLoop;
                        } else {
                            cheXiao.setVisibility(View.GONE);
                            scroview.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        cheXiao.setVisibility(View.GONE);
                        scroview.setPadding(0, 0, 0, 0);
                    }
                }
            }
            // Status codes 2, 4, 8 and 16 map to in-progress, approved, rejected and revoked
            // labels with their colours. Any other code leaves the label's text and colour
            // untouched.
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 2) {
                detailStates.setText("审批中");
                detailStates.setTextColor(getResources().getColor(R.color.yellow_11c));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 4) {
                detailStates.setText("审批通过");
                detailStates.setTextColor(getResources().getColor(R.color.green01));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 8) {
                detailStates.setText("审批未通过");
                detailStates.setTextColor(getResources().getColor(R.color.red));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 16) {
                detailStates.setText("审批撤销");
                detailStates.setTextColor(getResources().getColor(R.color.text_gray));
            }
            applyDetailForm.setText("请假类型：" + applyRecordDetailResultBean.getData().getDetail().getCategory_name());
            // Unit 2 shows the raw timestamps with the duration in hours. Unit 4 shows dates only
            // with the duration in days. Any other unit is treated as half days.
            if (applyRecordDetailResultBean.getData().getDetail().getUnit() == 2) {
                applyDetailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time());
                applyDetailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time());
                applyDetailTime02.setText("请假时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() + "小时");
            } else if (applyRecordDetailResultBean.getData().getDetail().getUnit() == 4) {
                try {
                    // A parse failure here is only logged. If start parses but end does not, the
                    // start label is updated and the end and duration labels keep their previous
                    // text.
                    applyDetailTime.setText("开始时间：" + dayDateFormat.format(dateFormat.parse(applyRecordDetailResultBean.getData().getDetail().getStart_time())));
                    applyDetailTime01.setText("结束时间：" + dayDateFormat.format(dateFormat.parse(applyRecordDetailResultBean.getData().getDetail().getEnd_time())));
                    applyDetailTime02.setText("请假时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() + "天");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                SimpleDateFormat timeDateFormat = new SimpleDateFormat("HH:mm");
                Date date1 = null;
                try {
                    // Characters 11 to 16 of a "yyyy-MM-dd HH:mm:ss" value are the HH:mm part,
                    // e.g. "09:30". Parsing it alone gives a Date on the epoch day in the default
                    // time zone, which is then compared with breakStartTimes.
                    date1 = timeDateFormat.parse(applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(11, 16));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date date2 = null;
                try {
                    date2 = timeDateFormat.parse(applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(11, 16));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date1.getTime() <= breakStartTimes) {
                    // substring(0, 11) keeps the date and its trailing space, so the
                    // morning/afternoon word follows after two spaces.
                    applyDetailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(0, 11) + " " + "上午");
                } else {
                    applyDetailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time().substring(0, 11) + " " + "下午");
                }
                if (date2.getTime() <= breakStartTimes) {
                    applyDetailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(0, 11) + " " + "上午");
                } else {
                    applyDetailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time().substring(0, 11) + " " + "下午");
                }
                // Here the duration counts half days. Dividing by 2.0 keeps the fraction, so a
                // duration of 3 shows as 1.5 days.
                applyDetailTime02.setText("请假时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() / 2.0 + "天");
            }
            applyDetailReason.setText("请假原因：" + applyRecordDetailResultBean.getData().getDetail().getReason());

            // The adapter gets the server's task list directly, so the approval steps appear in
            // the order the server returns them.
            applyDetailAdapter = new ExamineApproveDetaillAdapter(this, applyRecordDetailResultBean.getData().getTaskList());
            listView.setAdapter(applyDetailAdapter);

            // The attachment is split again here so each thumbnail's click can pass its own path.
            // A null attachment gives an empty array.
            final String[] firsts = applyRecordDetailResultBean.getData().getDetail().getAttachment() != null
                    ? applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",")
                    : new String[0];
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveDetailActivity.this, ZoomImageViewActivity.class);
                    // Each thumbnail passes its own entry: image1 uses index 0, image2 index 1 and
                    // image3 index 2. The zoom screen receives the raw attachment path, without
                    // the server prefix used for loading.
                    intent.putExtra("uri", firsts[0]);
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[1]);
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[2]);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * No-op: this screen never starts an examine action, so that callback needs no handling.
     */
    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {

    }

    /**
     * No-op: a failed detail request leaves the screen showing only the title taken from the
     * intent.
     */
    @Override
    public void onError(String errormsg) {

    }

    @Override
    public void onExamineError(String errormsg) {

    }

    /**
     * The three page-change callbacks below are empty; this screen has no pager whose events it
     * handles.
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
}
