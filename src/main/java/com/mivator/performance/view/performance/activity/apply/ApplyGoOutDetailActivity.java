/*
 * Shows one go-out request and lets the user revoke it. initData reads the user id from
 * preferences and the order id from the intent, then asks ApplyDetailPrestenter for the record.
 * onSuccess takes the reply and fills in the header texts, up to three attachment pictures, the
 * approval task list and the cheXiao control, and it also sets their click handlers. Confirming
 * the revoke popup sends a result of 16 through the same presenter, and onExamineSuccess closes
 * the screen when the reply's status is true. onNewIntent reloads from the new intent, so a reused
 * instance shows the new order.
 */
package com.mivator.performance.view.performance.activity.apply;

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

import butterknife.BindView;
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

import java.util.ArrayList;

public class ApplyGoOutDetailActivity extends BaseActivity implements ApplyDetailView {
    @BindView(R.id.apply_detail_title)
    TitleBarView applyDetailTitle;
    @BindView(R.id.apply_go_out_detail_text)
    TextView detailText;
    @BindView(R.id.apply_go_out_detail_states)
    TextView states;
    @BindView(R.id.apply_go_out_detail_time)
    TextView detailTime;
    @BindView(R.id.apply_go_out_detail_time01)
    TextView detailTime01;
    @BindView(R.id.apply_go_out_detail_time02)
    TextView detailTime02;
    @BindView(R.id.apply_go_out_detail_reason)
    TextView detailReason;
    @BindView(R.id.apply_go_out_detail_rel01)
    RelativeLayout rel01;
    @BindView(R.id.apply_go_out_detail_listView)
    NoScrollListView listView;
    @BindView(R.id.apply_go_out_detail_che_xiao)
    LinearLayout cheXiao;
    @BindView(R.id.apply_detail_scrollView)
    ScrollView scrollView;
    @BindView(R.id.apply_go_out_detail_image_1)
    ImageView image1;
    @BindView(R.id.apply_go_out_detail_image_2)
    ImageView image2;
    @BindView(R.id.apply_go_out_detail_image_3)
    ImageView image3;
    @BindView(R.id.apply_go_out_detail_image)
    LinearLayout image;

    /**
     * Created on the first successful reply and reused after that; it reads taskList directly, so
     * reloads change that list in place.
     */
    private ApplyDetailAdapter applyDetailAdapter;
    /**
     * This is the same list object the adapter was built with. It is cleared and refilled, never
     * replaced.
     */
    private ArrayList<ApplyRecordDetailResultBean.DataBean.TaskListBean> taskList = new ArrayList<>();
    private ApplyDetailPrestenter applyDetailPrestenter;
    /**
     * The current user id from the userInfo preferences, sent as the operator of a revoke; empty
     * when nothing is stored.
     */
    private String personnel;
    /**
     * The raw orderId extra. It must hold an integer string, because both the detail query and the
     * revoke request parse it.
     */
    private String orderId;
    /**
     * The repeal extra, 0 when the intent does not carry it.
     */
    private int repeal;
    /**
     * Holds image1, image2 and image3 in that order, so index i shows the i-th comma-separated
     * attachment.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Left, top, right and bottom padding of scrollView, recorded once on the first successful
     * reply, before anything can set it to zero.
     */
    private int[] scrollPadding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_go_out_detail);
        // Must run right after setContentView and before imageViews is filled, because it is what
        // assigns image1 to image3.
        ButterKnife.bind(this);
        // Built before any request, since initData and the revoke confirmation both call it.
        applyDetailPrestenter = new ApplyDetailPrestenter(this , this);
        imageViews = new ArrayList<>();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent and would otherwise reload
        // the previous order.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initEvents() {
        applyDetailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the history list with type 16; the current order id is not passed along.
                Intent intent = new Intent(ApplyGoOutDetailActivity.this,ApplyRecordHistoryActivity.class);
                intent.putExtra("type",16);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        personnel = sp.getString("id", "");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        repeal = intent.getIntExtra("repeal",0);
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        // Integer.valueOf throws NumberFormatException if the orderId extra is missing or is not a
        // whole number, so every caller has to supply it.
        queryProcessDetailBean.setId(Integer.valueOf(orderId));
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(final ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        if (applyRecordDetailResultBean.isStatus()) {
            // All three picture views start hidden, so a reply with fewer pictures, or none, does
            // not leave earlier pictures showing.
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setVisibility(View.GONE);
            }
            // A null or empty attachment leaves all three pictures hidden and the image row's
            // visibility unchanged.
            if (applyRecordDetailResultBean.getData().getDetail().getAttachment() != null && !applyRecordDetailResultBean.getData().getDetail().getAttachment().equals("")) {
                image.setVisibility(View.VISIBLE);
                // When the attachment's last four characters are "file", the whole string is
                // treated as one picture and loaded into image1 only.
                if (applyRecordDetailResultBean.getData().getDetail().getAttachment().substring(applyRecordDetailResultBean.getData().getDetail().getAttachment().length()-4).equals("file")) {
                    // Each path is appended to a fixed server prefix, and a failed load shows the
                    // shibai placeholder instead.
                    Glide.with(this)
                            .load("http://oa.example/java/app/show"+applyRecordDetailResultBean.getData().getDetail().getAttachment())
                            .error(R.mipmap.shibai)
                            .into(image1);
                    image1.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.GONE);
                    }
                    // Otherwise the string is split on commas and the parts fill the views in
                    // order. For example, "a.jpg,b.jpg,c.jpg,d.jpg" shows the first three and
                    // drops d.jpg, while "a.jpg" shows only image1.
                    String images[] = applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
                    for (int i = 0; i < images.length && i < imageViews.size(); i++) {
                        Glide.with(this)
                                .load("http://oa.example/java/app/show"+images[i])
                                .error(R.mipmap.shibai)
                                .into(imageViews.get(i));
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }

                }
            }
            // The revoke button is hidden, with the scroll padding dropped, as soon as any task
            // whose work type is not 2 has result 4, 8 or 16. It is also hidden when repeal is 1
            // and at least one such task exists. Each load first shows it again with the scroll
            // view's original padding.
            if (scrollPadding == null) {
                scrollPadding = new int[]{scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                        scrollView.getPaddingRight(), scrollView.getPaddingBottom()};
            }
            // Visibility and padding are reset before the loop, so the outcome depends only on
            // this reply and not on an earlier one.
            cheXiao.setVisibility(View.VISIBLE);
            scrollView.setPadding(scrollPadding[0], scrollPadding[1], scrollPadding[2], scrollPadding[3]);
            // For example, a single task with work type 2 and result 8 keeps cheXiao visible,
            // while a task with work type 1 and result 4 hides it.
            for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
                for (int j = 0; j < applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size(); j++) {
                    if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getWorkType() != 2 && (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 4 || applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 8 || applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 16 || repeal == 1)) {
                        cheXiao.setVisibility(View.GONE);
                        scrollView.setPadding(0, 0, 0, 0);
                    }
                }
            }
            detailText.setText(applyRecordDetailResultBean.getData().getDetail().getName() + "申请");
            // Only statuses 2, 4, 8 and 16 set the label and its colour; any other status leaves
            // states showing its previous text.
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
            // Times, duration and reason are shown exactly as the server sends them, and the
            // duration is labelled in hours.
            detailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time());
            detailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time());
            detailTime02.setText("外出时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() + "小时");
            detailReason.setText("外出原因：" + applyRecordDetailResultBean.getData().getDetail().getReason());
            // Refilled in place because the adapter holds this same list; assigning a new list to
            // the field would leave the adapter showing the old rows.
            taskList.clear();
            taskList.addAll(applyRecordDetailResultBean.getData().getTaskList());
            // The adapter is created once and only notified after that, so the list view keeps a
            // single adapter across reloads.
            if (applyDetailAdapter == null) {
                applyDetailAdapter = new ApplyDetailAdapter(this, taskList);
                listView.setAdapter(applyDetailAdapter);
            } else {
                applyDetailAdapter.notifyDataSetChanged();
            }
        }
        // A refused reply has no data for the revoke and picture listeners below.
        if (!applyRecordDetailResultBean.isStatus()) {
            return;
        }
        // Listeners are set again on each successful reply, replacing the earlier ones, so they
        // capture the latest record.
        cheXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewPop = LayoutInflater.from(ApplyGoOutDetailActivity.this).inflate(R.layout.revocation_popwindow_layout, null);
                // The popup is focusable, ignores touches outside it, dims the background and is
                // centred on the window.
                CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyGoOutDetailActivity.this)
                        .setView(viewPop)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .create()
                        .showAtLocation(ApplyGoOutDetailActivity.this.getWindow().getDecorView(),
                                Gravity.CENTER, 0, 0);
                viewPop.findViewById(R.id.make_soce_popWindow_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The revoke request uses the record's task id, a result of 16, the stored
                        // user id as operator and the order id parsed again. Its reply arrives in
                        // onExamineSuccess.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(applyRecordDetailResultBean.getData().getDetail().getTask_id());
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(16);
                        examineApproveBean.setOrderId(Integer.valueOf(orderId));
                        applyDetailPrestenter.examineApprove(examineApproveBean);
                        // The popup closes as soon as the request is sent, without waiting for the
                        // reply.
                        deleteGroupPopWindow.dissmiss();
                    }
                });
                viewPop.findViewById(R.id.make_soce_popWindow_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteGroupPopWindow.dissmiss();
                    }
                });
            }
        });
        final String attachment = applyRecordDetailResultBean.getData().getDetail().getAttachment();
        // A null attachment gives an empty array. firsts is captured by the three click handlers
        // below.
        final String[] firsts = attachment == null ? new String[0] : attachment.split(",");
        // Hidden views receive no clicks, and image i is shown only when firsts has an entry i, so
        // each handler reads an existing entry. It passes the raw attachment path, without the
        // server prefix used for loading.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyGoOutDetailActivity.this,ZoomImageViewActivity.class);
                intent.putExtra("uri",firsts[0]);
                startActivity(intent);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyGoOutDetailActivity.this,ZoomImageViewActivity.class);
                intent.putExtra("uri",firsts[1]);
                startActivity(intent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyGoOutDetailActivity.this,ZoomImageViewActivity.class);
                intent.putExtra("uri",firsts[2]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onExamineSuccess(ProcessResultBean bean) {
        // A reply whose status is false leaves the screen open and shows no message.
        if (bean.isStatus()) {
            ToastUtils.showLong(this, "撤销成功");
            finish();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onExamineError(String msg) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
