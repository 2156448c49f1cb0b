/*
 * Shows one go-out request for its approver and passes the decision on to
 * ExamineApproveIdeaActivity. initData reads the signed-in user's id from the "userInfo"
 * preferences and the order and task ids from the launching intent, then asks
 * ApplyDetailPrestenter for the record by order id. A successful reply reaches onSuccess, which
 * fills in the status, times, reason, attachment thumbnails, approval-step list and revoke bar,
 * and also attaches the thumbnail click handlers. The click handlers set in initEvents read
 * orderId, taskId and createUser only when tapped, so they forward whatever initData has stored by
 * then.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.presenter.process.ApplyDetailPrestenter;
import com.mivator.performance.view.home.activity.ZoomImageViewActivity;
import com.mivator.performance.view.performance.adapter.ExamineApproveDetaillAdapter;
import com.mivator.performance.view.performance.view.ApplyDetailView;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

/**
 * Implements ApplyDetailView to receive the presenter's results; the examine and page-scroll
 * callbacks further down are left empty here.
 */
public class ExamineApproveGoOutDetailActivity extends BaseActivity implements ApplyDetailView {

    @BindView(R.id.examine_approve_detail_title)
    TitleBarView applyDetailTitle;

    @BindView(R.id.examine_approve_go_out_detail_text)
    TextView detailText;
    @BindView(R.id.examine_approve_go_out_detail_states)
    TextView states;

    @BindView(R.id.examine_approve_go_out_detail_time)
    TextView detailTime;

    @BindView(R.id.examine_approve_go_out_detail_reason)
    TextView detailReason;
    /**
     * Row that opens the request history for the person who created this request.
     */
    @BindView(R.id.examine_approve_go_out_detail_rel01)
    RelativeLayout rel01;
    @BindView(R.id.examine_approve_go_out_detail_time01)
    TextView detailTime01;
    @BindView(R.id.examine_approve_go_out_detail_time02)
    TextView detailTime02;

    @BindView(R.id.examine_approve_go_out_detail_listView)
    NoScrollListView listView;

    private ExamineApproveDetaillAdapter applyDetailAdapter;
    /**
     * Revoke bar, shown only by the task loop in onSuccess.
     */
    @BindView(R.id.examine_approve_go_out_detail_che_xiao)
    LinearLayout cheXiao;
    @BindView(R.id.examine_approve_detail_scrollView)
    ScrollView scrollView;
    @BindView(R.id.examine_approve_detail_good)
    TextView detailGood;
    @BindView(R.id.examine_approve_detail_no)
    TextView detailNo;
    @BindView(R.id.examine_approve_go_out_detail_image_1)
    ImageView image1;
    @BindView(R.id.examine_approve_go_out_detail_image_2)
    ImageView image2;
    @BindView(R.id.examine_approve_go_out_detail_image_3)
    ImageView image3;
    /**
     * Container for the three thumbnails; it is made visible only when the record has a non-empty
     * attachment, and otherwise keeps its layout visibility.
     */
    @BindView(R.id.examine_approve_go_out_detail_image)
    LinearLayout image;

    /**
     * Both come from the launching intent, default to 0 when the extra is missing, and are
     * forwarded unchanged by both decision buttons.
     */
    private int orderId, taskId;
    private String title, createUser;
    /**
     * personnel holds the stored user id and is compared with each task's operator; both values
     * default to "" when the preference is absent.
     */
    private String personnel, createBy;
    private ApplyDetailPrestenter applyDetailPrestenter;

    /**
     * Holds the thumbnails in display order, so attachment j goes into imageViews.get(j); its size
     * of three caps how many attachments are shown.
     */
    private ArrayList<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_go_out_detail);
        ButterKnife.bind(this);
        // The same activity is passed as both constructor arguments.
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);

        // Filled only after ButterKnife.bind, because before bind image1 to image3 are still null
        // and the list would hold null entries.
        imageViews = new ArrayList<>();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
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
                Intent intent = new Intent(ExamineApproveGoOutDetailActivity.this, ApplyRecordHistorysActivity.class);
                // The history screen receives a fixed "type" of 16, with the requester's
                // createUser under the key "personnel".
                intent.putExtra("type", 16);
                intent.putExtra("personnel", createUser);
                startActivity(intent);
            }
        });

        detailGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approve and reject differ only in the "types" extra (2 here, 4 below). finish()
                // removes this screen, so backing out of the idea screen does not return here.
                Intent intent = new Intent(ExamineApproveGoOutDetailActivity.this, ExamineApproveIdeaActivity.class);
                intent.putExtra("types", 2);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        });

        detailNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExamineApproveGoOutDetailActivity.this, ExamineApproveIdeaActivity.class);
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
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // personnel must match a task operator string exactly for the revoke bar to appear.
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");

        Intent intent = getIntent();
        // A missing extra leaves both ids at 0, and the query is then sent with id 0.
        orderId = intent.getIntExtra("orderId", 0);
        taskId = intent.getIntExtra("taskId", 0);
        title = intent.getStringExtra("title");
        createUser = intent.getStringExtra("createUser");
        // The title is shown at once from the intent, before any record arrives.
        detailText.setText(title);

        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(orderId);
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        // When isStatus() is false nothing on screen changes and the thumbnails get no click
        // handlers.
        if (applyRecordDetailResultBean.isStatus()) {

            if (applyRecordDetailResultBean.getData().getDetail().getAttachment() != null && !applyRecordDetailResultBean.getData().getDetail().getAttachment().equals("")) {
                image.setVisibility(View.VISIBLE);
                // an attachment ending in "file" is shown as a single image
                if (applyRecordDetailResultBean.getData().getDetail().getAttachment().substring(applyRecordDetailResultBean.getData().getDetail().getAttachment().length() - 4).equals("file")) {
                    // Each path is appended to a fixed server prefix. A failed load shows
                    // R.mipmap.shibai. In this branch image2 and image3 keep their current
                    // visibility.
                    Glide.with(ExamineApproveGoOutDetailActivity.this)
                            .load("http://oa-server.example/java/app/show" + applyRecordDetailResultBean.getData().getDetail().getAttachment())
                            .error(R.mipmap.shibai)
                            .into(image1);
                    image1.setVisibility(View.VISIBLE);
                } else {

                    // All three are hidden first so that only the slots filled below end up
                    // visible. Example: "a.jpg,b.jpg" shows image1 and image2 and leaves image3
                    // GONE; a fourth path is dropped by the j < imageViews.size() bound.
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.GONE);
                    }
                    String[] ss = applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
                    for (int j = 0; j < ss.length && j < imageViews.size(); j++) {
                        Glide.with(ExamineApproveGoOutDetailActivity.this)
                                .load("http://oa-server.example/java/app/show" + ss[j])
                                .error(R.mipmap.shibai)
                                .into(imageViews.get(j));
                        imageViews.get(j).setVisibility(View.VISIBLE);
                    }
                }
            }

            // show the revoke bar when the current user's task has result 2
            taskLoop:
            for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
                // Every task overwrites the bar's visibility, so the last task seen decides it.
                // The one exception is a match with result 2, whose break skips all remaining
                // tasks in every group.
                for (int j = 0; j < applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size(); j++) {
                    // If taskList is empty, or every group has no tasks, the loop body never runs
                    // and the bar and padding keep their previous state.
                    if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getOperator().equals(personnel)) {
                        if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult() == 2) {
                            cheXiao.setVisibility(View.VISIBLE);
                            // setPadding takes pixels, so the 120 bottom inset is not scaled by
                            // screen density; it is reset to 0 in both branches that hide the bar.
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

            // Only the codes 2, 4, 8 and 16 pick a label and colour; any other status leaves the
            // previous text and colour in place.
            if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 2) {
                states.setText("审批中");
                states.setTextColor(getResources().getColor(R.color.yellow_11c));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 4) {
                states.setText("审批通过");
                states.setTextColor(getResources().getColor(R.color.green01));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 8) {
                states.setText("审批未通过");
                states.setTextColor(getResources().getColor(R.color.red));
            } else if (applyRecordDetailResultBean.getData().getDetail().getStatus() == 16) {
                states.setText("审批撤销");
                states.setTextColor(getResources().getColor(R.color.text_gray));
            }

            detailTime.setText("开始时间：" + applyRecordDetailResultBean.getData().getDetail().getStart_time());
            detailTime01.setText("结束时间：" + applyRecordDetailResultBean.getData().getDetail().getEnd_time());
            // The duration is shown exactly as the server sends it, followed by the hour unit,
            // with no formatting.
            detailTime02.setText("外出时长：" + applyRecordDetailResultBean.getData().getDetail().getDuration() + "小时");

            detailReason.setText("外出原因：" + applyRecordDetailResultBean.getData().getDetail().getReason());

            // A new adapter is built on every successful reply, over the same taskList the revoke
            // loop scanned.
            applyDetailAdapter = new ExamineApproveDetaillAdapter(ExamineApproveGoOutDetailActivity.this, applyRecordDetailResultBean.getData().getTaskList());
            listView.setAdapter(applyDetailAdapter);


            // Split on commas in the same way as the thumbnails, so firsts[j] is the raw path
            // shown in imageViews.get(j); a null attachment gives an empty array. In the single
            // "file" case the unsplit path becomes firsts[0].
            final String[] firsts = applyRecordDetailResultBean.getData().getDetail().getAttachment() == null ? new String[0] : applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ExamineApproveGoOutDetailActivity.this,ZoomImageViewActivity.class);
                    // Passes the raw attachment path, without the server prefix used for the
                    // thumbnail.
                    intent.putExtra("uri",firsts[0]);
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ExamineApproveGoOutDetailActivity.this,ZoomImageViewActivity.class);
                    intent.putExtra("uri",firsts[1]);
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(ExamineApproveGoOutDetailActivity.this,ZoomImageViewActivity.class);
                    intent.putExtra("uri",firsts[2]);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * A failed request is ignored, so the screen keeps only the title set in initData.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * This screen sends no decision itself, so the examine callbacks do nothing.
     */
    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {

    }

    @Override
    public void onExamineError(String error) {

    }

    /**
     * The page-scroll callbacks have no effect on this screen.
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
