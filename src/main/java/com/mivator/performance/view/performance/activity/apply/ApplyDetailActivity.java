/*
 * Loads one request by its order id and fills the header, status, request lines, up to three
 * attachment previews and the list of approval steps, and lets the applicant revoke it. initData,
 * also rerun by onNewIntent, sends the query; onSuccess draws everything and wires the revoke bar,
 * whose confirm sends an approval result of 16, after which onExamineSuccess closes the screen.
 * layout, historyType and showRequest are the points a subclass overrides to show another request
 * type through the same flow. Before each check of the tasks the revoke bar is made visible and
 * the scroll padding restored, so a reload decides visibility afresh.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApplyDetailPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.adapter.ApplyDetailAdapter;
import com.mivator.performance.view.performance.view.ApplyDetailView;
import com.mivator.performance.view.widget.CustomPopWindow;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 请假申请详情：the applicant's own leave request, its approval steps, and the revoke bar.
 * <p>
 * Extras: "orderId" (a decimal string), "breakStartTimes" / "breakEndTimes" (the break as the
 * millis of an "HH:mm" time, used to tell morning from afternoon for half-day leave) and "repeal"
 * (1 hides the revoke bar). ApplyOverTimeDetailActivity shows an overtime request the same way,
 * with its own layout, history type and lines (layout, historyType, showRequest).
 */
public class ApplyDetailActivity extends BaseActivity implements ApplyDetailView {

    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    TitleBarView applyDetailTitle;
    TextView detailText;
    TextView states;
    TextView detailForm;
    TextView detailTime;
    TextView detailTime01;
    TextView detailTime02;
    TextView detailReason;
    RelativeLayout rel01;
    NoScrollListView listView;
    LinearLayout cheXiao;
    ScrollView scrollView;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    LinearLayout image;
    /**
     * The three previews in attachment order; any attachment past the third is not shown.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Backing list of the step adapter, cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private ArrayList<ApplyRecordDetailResultBean.DataBean.TaskListBean> dataList;
    private ApplyDetailAdapter applyDetailAdapter;
    private ApplyDetailPrestenter applyDetailPrestenter;
    /**
     * personnel is the signed-in user's id from shared preferences, sent as the operator of a
     * revoke.
     */
    private String orderId, personnel;
    /**
     * breakStartTimes is the dividing point between morning and afternoon in showRequest's
     * half-day branch.
     */
    private long breakStartTimes, breakEndTimes;
    private int repeal;
    /**
     * The scroll view's padding as laid out, kept so it can be restored after it is zeroed along
     * with hiding the revoke bar.
     */
    private int[] scrollPadding;
    /**
     * Day leave (unit 4) shows only the date of its "yyyy-MM-dd HH:mm:ss" times.
     */
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The form of the server's start and end times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        // Read right after binding, before any load can zero the padding.
        scrollPadding = new int[]{scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                scrollView.getPaddingRight(), scrollView.getPaddingBottom()};
        dataList = new ArrayList<>();
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);
        imageViews = new ArrayList<>();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, or getIntent would still return the old intent and
        // reload the previous order.
        setIntent(intent);
        initData();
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
                // The history type comes from historyType, so a subclass opens its own kind of
                // history.
                Intent intent = new Intent(ApplyDetailActivity.this, ApplyRecordHistoryActivity.class);
                intent.putExtra("type", historyType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Empty string when no user id is stored.
        personnel = sharedPreferences.getString("id", "");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        repeal = intent.getIntExtra("repeal", 0);
        breakStartTimes = intent.getLongExtra("breakStartTimes", 0);
        breakEndTimes = intent.getLongExtra("breakEndTimes", 0);
        QueryProcessDetailBean detailBean = new QueryProcessDetailBean();
        // orderId must be a decimal string; "12" becomes 12.
        detailBean.setId(Integer.valueOf(orderId));
        applyDetailPrestenter.applyRecordDetail(detailBean);
    }

    @Override
    public void onSuccess(final ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        // A failed status leaves the screen as it was.
        if (!applyRecordDetailResultBean.isStatus()) {
            return;
        }
        ApplyRecordDetailResultBean.DataBean.DetailBean detail = applyRecordDetailResultBean.getData().getDetail();
        // All previews are hidden first, so a reload with fewer attachments leaves none from
        // before.
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
        }
        // Attachments arrive as one comma-separated string; null or "" means none, and
        // "a.jpg,b.jpg" gives two previews.
        final String[] attachments = detail.getAttachment() == null || detail.getAttachment().equals("")
                ? new String[0] : detail.getAttachment().split(",");
        image.setVisibility(attachments.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < attachments.length && i < imageViews.size(); i++) {
            final int index = i;
            // Each path is appended to a fixed server prefix; a failed load shows the error image.
            Glide.with(this).load("http://oa-server.example/java/app/show" + attachments[i])
                    .error(R.mipmap.shibai).into(imageViews.get(i));
            imageViews.get(i).setVisibility(View.VISIBLE);
            // Each preview opens its own path, captured by index, in the zoom screen.
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ApplyDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", attachments[index]);
                    startActivity(intent);
                }
            });
        }
        // The revoke bar goes once an approver has acted (agreed, refused or revoked), or when
        // the caller asks (repeal 1).
        cheXiao.setVisibility(View.VISIBLE);
        // Padding is restored here because the loop below zeroes it whenever it hides the bar.
        scrollView.setPadding(scrollPadding[0], scrollPadding[1], scrollPadding[2], scrollPadding[3]);
        for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
            for (ApplyRecordDetailResultBean.DataBean.TaskListBean.TaskBean task : applyRecordDetailResultBean.getData().getTaskList().get(i).getTask()) {
                // && binds tighter than ||, so repeal 1 hides the bar whatever the task; otherwise
                // a task whose work type is not 2 with result 4, 8 or 16 hides it. The check sits
                // inside the loops, so it only runs when at least one task exists.
                if (task.getWorkType() != 2 && (task.getResult() == 4 || task.getResult() == 8 || task.getResult() == 16) || repeal == 1) {
                    cheXiao.setVisibility(View.GONE);
                    scrollView.setPadding(0, 0, 0, 0);
                }
            }
        }
        detailText.setText(detail.getName() + "申请");
        // Status 2, 4, 8 and 16 map to waiting, approved, refused and revoked; any other code
        // keeps the earlier text and colour.
        if (detail.getStatus() == 2) {
            states.setText("等待审批");
            states.setTextColor(getResources().getColor(R.color.yellow_11c));
        } else if (detail.getStatus() == 4) {
            states.setText("审批通过");
            states.setTextColor(getResources().getColor(R.color.green01));
        } else if (detail.getStatus() == 8) {
            states.setText("审批未通过");
            states.setTextColor(getResources().getColor(R.color.red));
        } else if (detail.getStatus() == 16) {
            states.setText("审批撤销");
            states.setTextColor(getResources().getColor(R.color.text_gray));
        }
        // The request lines are drawn by the overridable hook.
        showRequest(detail);
        dataList.clear();
        dataList.addAll(applyRecordDetailResultBean.getData().getTaskList());
        // The adapter is created once; later loads only notify it of the refilled list.
        if (applyDetailAdapter == null) {
            applyDetailAdapter = new ApplyDetailAdapter(this, dataList);
            listView.setAdapter(applyDetailAdapter);
        } else {
            applyDetailAdapter.notifyDataSetChanged();
        }
        // Set on every load, so the confirm acts on the latest result bean.
        cheXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(ApplyDetailActivity.this).inflate(R.layout.revocation_popwindow_layout, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(ApplyDetailActivity.this)
                        .setView(view)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .create()
                        .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                view.findViewById(R.id.make_soce_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExamineApproveBean bean = new ExamineApproveBean();
                        // The revoke acts on the detail's task id and the order, with result 16,
                        // the same code the status shows as revoked.
                        bean.setId(applyRecordDetailResultBean.getData().getDetail().getTask_id());
                        bean.setOperator(personnel);
                        bean.setResult(16);
                        bean.setOrderId(Integer.valueOf(orderId));
                        applyDetailPrestenter.examineApprove(bean);
                        // The popup closes at once; the outcome arrives in onExamineSuccess or
                        // onExamineError.
                        popWindow.dissmiss();
                    }
                });
                view.findViewById(R.id.make_soce_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dissmiss();
                    }
                });
            }
        });
    }

    /** The layout shown. */
    protected int layout() {
        return R.layout.apply_detail;
    }

    /** The type of request whose history the history row opens. */
    protected int historyType() {
        return 2;
    }

    /** The request's own lines: for leave, its type, times, duration and reason. */
    protected void showRequest(ApplyRecordDetailResultBean.DataBean.DetailBean detail) {
        detailForm.setText("请假类型：" + detail.getCategory_name());
        // Unit 2 is in hours, 4 in days, and any other unit counts half days.
        if (detail.getUnit() == 2) {
            detailTime.setText("开始时间：" + detail.getStart_time());
            detailTime01.setText("结束时间：" + detail.getEnd_time());
            detailTime02.setText("请假时长：" + detail.getDuration() + "小时");
        } else if (detail.getUnit() == 4) {
            try {
                // Only the date part is kept; a time not in "yyyy-MM-dd HH:mm:ss" form throws
                // ParseException, which is caught, and both time lines keep their earlier text.
                detailTime.setText("开始时间：" + dayDateFormat.format(dateFormat.parse(detail.getStart_time())));
                detailTime01.setText("结束时间：" + dayDateFormat.format(dateFormat.parse(detail.getEnd_time())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            detailTime02.setText("请假时长：" + detail.getDuration() + "天");
        } else {
            SimpleDateFormat timeDateFormat = new SimpleDateFormat("HH:mm");
            try {
                // Characters 11 to 15 are the "HH:mm" of the stored time, parsed on its own like
                // the break extras.
                Date start = timeDateFormat.parse(detail.getStart_time().substring(11, 16));
                Date end = timeDateFormat.parse(detail.getEnd_time().substring(11, 16));
                // substring(0, 11) keeps the date and its trailing space; a time at or before the
                // break start is morning (上午), later is afternoon (下午), so with a break starting
                // at 12:00 a start at 13:30 shows 下午.
                detailTime.setText("开始时间：" + detail.getStart_time().substring(0, 11) + (start.getTime() <= breakStartTimes ? " 上午" : " 下午"));
                detailTime01.setText("结束时间：" + detail.getEnd_time().substring(0, 11) + (end.getTime() <= breakStartTimes ? " 上午" : " 下午"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The duration counts half days, so 3 shows as 1.5天.
            detailTime02.setText("请假时长：" + detail.getDuration() / 2.0 + "天");
        }
        detailReason.setText("请假原因：" + detail.getReason());
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        // On failure the screen stays open and shows the server's message.
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(this, "撤销成功");
            finish();
        } else {
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onExamineError(String errorMsg) {

    }
}
