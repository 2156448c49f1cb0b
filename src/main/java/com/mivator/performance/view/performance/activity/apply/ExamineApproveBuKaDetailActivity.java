/*
 * Shows one application's detail to an approver, who can approve it, reject it or open the
 * applicant's history. initData reads the user id from the userInfo preferences and orderId,
 * taskId, title and createUser from the intent, then requests the detail. onSuccess fills in the
 * attachments, status, time, reason, type and approval task list from the reply. The approve and
 * reject buttons pass taskId and orderId to ExamineApproveIdeaActivity with types 2 or 4 and close
 * this screen. imageViews holds the three image views in a fixed order, so attachment part i goes
 * to image i+1.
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

public class ExamineApproveBuKaDetailActivity extends BaseActivity implements ApplyDetailView {
    @BindView(R.id.apply_detail_title)
    TitleBarView applyDetailTitle;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.examine_approve_bu_ka_detail)
    RelativeLayout examineApproveBuKaDetail;
    @BindView(R.id.che_xiao)
    LinearLayout cheXiao;
    @BindView(R.id.buka_type)
    TextView buKaType;
    @BindView(R.id.rel01)
    RelativeLayout rel01;
    @BindView(R.id.detail_time01)
    TextView detailTime01;
    @BindView(R.id.details_text)
    TextView detailText;
    @BindView(R.id.states)
    TextView states;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.detail_good)
    TextView detailGood;
    @BindView(R.id.detail_No)
    TextView detailNo;
    @BindView(R.id.image)
    LinearLayout image;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private int taskId;
    private int orderId;
    private String personnel;
    private String title;
    private String createBy;
    private ApplyDetailPrestenter applyDetailPrestenter;
    /**
     * Applicant id from the intent, used to open that person's history list.
     */
    private String createUser;
    private ExamineApproveDetaillAdapter applyDetailAdapter;
    /**
     * Holds image1, image2 and image3 in that order. It is filled in onCreate right after
     * ButterKnife.bind, because the fields are null before binding.
     */
    private ArrayList<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_bu_ka_detail);
        ButterKnife.bind(this);
        applyDetailPrestenter=new ApplyDetailPrestenter(this,this);
        imageViews=new ArrayList<>();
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
                Intent intent=new Intent(ExamineApproveBuKaDetailActivity.this,ApplyRecordHistorysActivity.class);
                // Type 8 is one of the values ApplyRecordHistorysActivity filters on, so the
                // history shows only this applicant's records of type 8.
                intent.putExtra("type",8 );
                intent.putExtra("personnel", createUser);
                startActivity(intent);
            }
        });
        detailGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ExamineApproveBuKaDetailActivity.this,ExamineApproveIdeaActivity.class);
                // types is 2 here and 4 on the reject button, which tells the idea screen which
                // button was pressed. finish() removes this screen, so going back does not return
                // to the old detail.
                intent.putExtra("types",2 );
                intent.putExtra("taskId",taskId );
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();

            }
        });
        detailNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ExamineApproveBuKaDetailActivity.this,ExamineApproveIdeaActivity.class);
                intent.putExtra("types",4);
                intent.putExtra("taskId",taskId );
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Compared with each task operator in onSuccess to decide whether the bottom bar shows.
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "");
        Intent intent = getIntent();
        // orderId selects the detail to query. taskId is forwarded to the idea screen with it. Both
        // default to 0.
        orderId = intent.getIntExtra("orderId", 0);
        taskId = intent.getIntExtra("taskId", 0);
        title=intent.getStringExtra("title");
        createUser=intent.getStringExtra("createUser");
        // The title from the intent is shown before the detail request returns.
        detailText.setText(title);
        QueryProcessDetailBean queryProcessDetailBean =new QueryProcessDetailBean();
        queryProcessDetailBean.setId(orderId);
        applyDetailPrestenter.applyRecordDetail(queryProcessDetailBean);
    }

    @Override
    public void onSuccess(ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        if(applyRecordDetailResultBean.isStatus()){
            // Attachments are handled only when the string is non-null and non-empty. Otherwise
            // the image row keeps the visibility set by the layout.
            if(applyRecordDetailResultBean.getData().getDetail().getAttachment()!=null&&
                    !applyRecordDetailResultBean.getData().getDetail().getAttachment().equals("")){
                image.setVisibility( View.VISIBLE);
                // Looks at the last four characters: a value ending in file is loaded whole into
                // image1 and is not split on commas.
                if(applyRecordDetailResultBean.getData().getDetail().getAttachment().substring(
                        applyRecordDetailResultBean.getData().getDetail().getAttachment().length()-4).equals("file")){
                    Glide.with(this).load("http://app-server.example/java/app/show"+applyRecordDetailResultBean.getData().getDetail().getAttachment()).error(R.mipmap.shibai).into(image1);
                    image1.setVisibility( View.VISIBLE);
                }else {
                    // All three views are hidden first, so only as many views as there are
                    // comma-separated parts become visible.
                    for(int i = 0;i<imageViews.size();i++){
                        imageViews.get(i) .setVisibility(View.GONE);
                    }
                    final String[] firsts=applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
                    // At most three parts are shown. For example, a,b fills image1 and image2 and
                    // leaves image3 hidden, while a,b,c,d drops d.
                    for(int i=0;i<firsts.length&&i<imageViews.size();i++){
                        Glide.with(this).load("http://app-server.example/java/app/show"+firsts[i]).error(R.mipmap.shibai).into(imageViews.get(i));
                        imageViews.get(i).setVisibility( View.VISIBLE);
                    }


                }
            }
            // Visibility ends as set by the last task checked, unless a task by the current user
            // with result 2 shows the bar, adds 120 px of bottom padding to make room for it and
            // ends the check.
            taskLoop:
            for(int i=0;i<applyRecordDetailResultBean.getData().getTaskList().size();i++){
                for(int j=0;j<applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size();j++){
                    // Operator ids are compared with the user id read from the preferences in
                    // initData.
                    if(applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getOperator().equals(personnel)){
                        if(applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(j).getResult()==2){
                            cheXiao.setVisibility( View.VISIBLE);
                            scrollView.setPadding(0,0,0,120);
                            break taskLoop;
                        }else{
                            cheXiao.setVisibility( View.GONE);
                            scrollView.setPadding(0,0,0,0);
                        }
                    }else {
                        cheXiao.setVisibility( View.GONE);
                        scrollView.setPadding(0,0,0,0);
                    }
                }
            }
            // Statuses 2, 4, 8 and 16 set the pending, approved, rejected and withdrawn labels in
            // yellow, green, red and gray. Any other value leaves the label as the layout set it.
            if(applyRecordDetailResultBean.getData().getDetail().getStatus()==2){
                states.setText("审批中");
                states.setTextColor(getResources().getColor(R.color.yellow_11c));
            }else if (applyRecordDetailResultBean.getData().getDetail().getStatus()==4){
                states.setText("审批通过");
                states.setTextColor(getResources().getColor(R.color.green01));
            }else if (applyRecordDetailResultBean.getData().getDetail().getStatus()==8){
                states.setText("审批未通过");
                states.setTextColor(getResources().getColor(R.color.red));
            }else if (applyRecordDetailResultBean.getData().getDetail().getStatus()==16){
                states.setText("审批撤销");
                states.setTextColor(getResources().getColor(R.color.text_gray));
            }

            detailTime.setText("补卡时间："+applyRecordDetailResultBean.getData().getDetail().getMake_up_time());
            detailTime01.setText("缺卡原因：" + applyRecordDetailResultBean.getData().getDetail().getReason());
            // make_up_type 2 labels the entry on-duty and 4 labels it off-duty. Any other value
            // leaves buKaType unchanged.
            if(applyRecordDetailResultBean.getData().getDetail().getMake_up_type()==2){
                buKaType.setText("补卡类型：上班");
            }else if(applyRecordDetailResultBean.getData().getDetail().getMake_up_type()==4){
                buKaType.setText("补卡类型：下班");
            }
            // Each successful reply builds a new adapter from that reply's task list.
            applyDetailAdapter=new ExamineApproveDetaillAdapter(this,applyRecordDetailResultBean.getData().getTaskList());
            listView.setAdapter(applyDetailAdapter);
            // 没有附件时不拆分
            final String attachment=applyRecordDetailResultBean.getData().getDetail().getAttachment();
            final String[] firsts=attachment==null?new String[0]:attachment.split(",");
            // Each click opens the zoom screen with the attachment part at that image's index,
            // without the prefix used for loading. The listeners are set whether or not the images
            // are visible.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[0]);
                    startActivity(intent);
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[1]);
                    startActivity(intent);
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamineApproveBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[2]);
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * Detail errors and both examine callbacks are ignored, so the screen keeps whatever it
     * already shows.
     */
    @Override
    public void onError(String str) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {

    }

    @Override
    public void onExamineError(String str) {

    }

    /**
     * These three page-change callbacks do nothing here.
     */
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
