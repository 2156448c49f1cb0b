/*
 * Shows one overtime request to its approver and lets them act on it. initData takes the order id,
 * task id, title and creator from the launching intent and the current user id from the "userInfo"
 * preferences, then asks the presenter for the order detail. onSuccess fills in the attachment
 * images, the status label, the time, duration and reason lines, and the list of approval steps
 * from the reply. The approve and reject buttons both open ExamineApproveIdeaActivity with the
 * same task and order ids but different types values, and the header row opens the creator's
 * request history. The cheXiao bar is shown only when the current user holds a step whose result
 * is 2.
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

public class ExamineApproveOverTimeDetailActivity extends BaseActivity implements ApplyDetailView {
    private ApplyDetailPrestenter applyDetailPrestenter;
    /**
     * Taken from the intent (0 when absent), sent as the id of the detail query and passed on to
     * the approve and reject screens.
     */
    private int orderId;
    @BindView(R.id.examine_approve_detail_title)
    TitleBarView applyDetailTitle;
    @BindView(R.id.examine_approve_ovrt_time_detail_text)
    TextView detailText;
    @BindView(R.id.examine_approve_ovrt_time_detail_states)
    TextView states;
    @BindView(R.id.examine_approve_ovrt_time_detail_time)
    TextView detailTime;
    @BindView(R.id.examine_approve_ovrt_time_detail_time01)
    TextView detailTime01;
    @BindView(R.id.examine_approve_ovrt_time_detail_time02)
    TextView detailTime02;
    @BindView(R.id.examine_approve_ovrt_time_detail_reason)
    TextView reason;
    @BindView(R.id.examine_approve_ovrt_time_detail_rel01)
    RelativeLayout rel01;
    @BindView(R.id.examine_approve_ovrt_time_detail_listView)
    NoScrollListView listView;
    private ExamineApproveDetaillAdapter applyDetailAdapter;
    private String createBy;
    private String personnel;
    @BindView(R.id.examine_approve_ovrt_time_detail_che_xiao)
    LinearLayout cheXiao;
    @BindView(R.id.examine_approve_ovrt_time_scrollView)
    ScrollView scrollView;
    @BindView(R.id.examine_approve_detail_good)
    TextView detailGood;
    @BindView(R.id.examine_approve_detail_no)
    TextView detailNo;
    @BindView(R.id.examine_approve_ovrt_time_detail_image_1)
    ImageView image1;
    @BindView(R.id.examine_approve_ovrt_time_detail_image_2)
    ImageView image2;
    @BindView(R.id.examine_approve_ovrt_time_detail_image_3)
    ImageView image3;
    @BindView(R.id.examine_approve_ovrt_time_detail_image)
    LinearLayout image;
    private int taskId;
    private String title;
    private String createUser;
    /**
     * Holds image1 to image3 in display order, so entry i of a comma-separated attachment list
     * goes to element i. It is filled in onCreate after binding, because the bound fields are null
     * before that.
     */
    private ArrayList<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_over_time_detail);
        ButterKnife.bind(this);
        applyDetailPrestenter = new ApplyDetailPrestenter(this, this);
        imageViews = new ArrayList<ImageView>();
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
                Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ApplyRecordHistorysActivity.class);
                // Type 4 and the creator taken from the intent select whose history is listed.
                intent.putExtra("type", 4);
                intent.putExtra("personnel", createUser);
                startActivity(intent);
            }
        });
        detailGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks this screen to close, so the startActivity that follows
                // still runs with it as context; afterwards, the detail screen is no longer on the
                // back stack to return to.
                ExamineApproveOverTimeDetailActivity.this.finish();
                Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ExamineApproveIdeaActivity.class);
                // Approve passes types 2 and reject passes types 4, each with the same task and
                // order ids.
                intent.putExtra("types", 2);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        detailNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamineApproveOverTimeDetailActivity.this.finish();
                Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ExamineApproveIdeaActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("taskId", taskId);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // onSuccess compares this stored user id with each step's operator.
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        Intent intent = getIntent();
        // Missing extras give 0 for the two ids and null for the title and creator.
        orderId = intent.getIntExtra("orderId", 0);
        taskId = intent.getIntExtra("taskId", 0);
        title = intent.getStringExtra("title");
        createUser = intent.getStringExtra("createUser");
        detailText.setText(title);
        QueryProcessDetailBean queryProcessDetailBean = new QueryProcessDetailBean();
        queryProcessDetailBean.setId(orderId);
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(ApplyRecordDetailResultBean bean) {
        if (bean.isStatus()) {
            // Only a non-empty attachment reveals the image row; otherwise the row keeps its
            // visibility from the layout.
            if (bean.getData().getDetail().getAttachment() != null && !bean.getData().getDetail().getAttachment().equals("")) {
                image.setVisibility(View.VISIBLE);

                String attachmentText = bean.getData().getDetail().getAttachment();
                // The last four characters decide the handling: a path ending in "file" is treated
                // as one image loaded into image1, and anything else is read as a comma-separated
                // list.
                String attachmentSuffix = attachmentText.substring(attachmentText.length() - 4);
                if (attachmentSuffix.equals("file")) {
                    Glide.with(this).load("http://oa-server.example/java/app/show" + bean.getData().getDetail().getAttachment())
                            .error(R.mipmap.shibai)
                            .into(image1);
                    image1.setVisibility(View.VISIBLE);
                } else {
                    // Hides all three images first, so a shorter list leaves no old image visible.
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.GONE);
                    }
                    String attachment = bean.getData().getDetail().getAttachment();
                    String[] split = attachment.split(",");
                    // Bounded by both lengths, so entries beyond the third are ignored. Example:
                    // "a.png,b.png" shows image1 and image2 and leaves image3 hidden.
                    for (int i = 0; i < split.length && i < imageViews.size(); i++) {
                        // Each path is appended to a fixed server prefix, and a failed load shows
                        // the shibai placeholder.
                        Glide.with(this).load("http://oa-server.example/java/app/show" + split[i])
                                .error(R.mipmap.shibai)
                                .into(imageViews.get(i));
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            // Walks every step of every task group. The labelled break leaves both loops at the
            // first step whose operator is the current user and whose result is 2, keeping cheXiao
            // visible. Every other step hides the bar, so it ends up visible only if such a step
            // exists; with an empty task list, its visibility from the layout is unchanged.
            taskLoop:
            for (int i = 0; i < bean.getData().getTaskList().size(); i++) {
                for (int j = 0; j < bean.getData().getTaskList().get(i).getTask().size(); j++) {
                    if (bean.getData().getTaskList().get(i).getTask().get(j).getOperator().equals(personnel)) {
                        if (bean.getData().getTaskList().get(i).getTask().get(j).getResult() == 2) {
                            cheXiao.setVisibility(View.VISIBLE);
                            // The 120-pixel bottom padding keeps the end of the scrolled content
                            // clear of the shown bar. The padding is reset to 0 whenever the bar
                            // is hidden.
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
            // Statuses 2, 4, 8 and 16 each get their own label and colour; any other value leaves
            // the status text as it was.
            int status = bean.getData().getDetail().getStatus();
            if (status == 2) {
                states.setText("审批中");
                states.setTextColor(getResources().getColor(R.color.yellow_11c));
            } else if (status == 4) {
                states.setText("审批通过");
                states.setTextColor(getResources().getColor(R.color.green01));
            } else if (status == 8) {
                states.setText("审批未通过");
                states.setTextColor(getResources().getColor(R.color.red));
            } else if (status == 16) {
                states.setText("审批撤销");
                states.setTextColor(getResources().getColor(R.color.text_gray));
            }
            // Each line is a fixed label followed by the server value as received, and the
            // duration line also gets a unit suffix.
            detailTime.setText("开始时间：" + bean.getData().getDetail().getStart_time());
            detailTime01.setText("结束时间：" + bean.getData().getDetail().getEnd_time());
            detailTime02.setText("加班时长：" + bean.getData().getDetail().getDuration() + "小时");
            reason.setText("加班原因：" + bean.getData().getDetail().getReason());
            // A new adapter is built for each reply, over the same task list the loop above
            // scanned.
            applyDetailAdapter = new ExamineApproveDetaillAdapter(this, bean.getData().getTaskList());
            listView.setAdapter(applyDetailAdapter);
            String attachment = bean.getData().getDetail().getAttachment();
            // No attachment: no image is shown, so there is nothing to open
            final String[] firsts = attachment == null ? new String[0] : attachment.split(",");
            // Each handler opens the attachment entry at its image's position in the zoom screen.
            // The raw path is passed without the server prefix used for loading.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[0]);
                    startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[1]);
                    startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ExamineApproveOverTimeDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[2]);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * The remaining presenter and page callbacks come from the implemented interfaces and do
     * nothing here, so a failed request leaves only what initData already set.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean bean) {

    }

    @Override
    public void onExamineError(String msg) {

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
