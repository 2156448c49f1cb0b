/*
 * Shows one application record, chosen by the orderId intent extra, and lets the user revoke it.
 * initData reads the stored user id and the order id and asks ApplyDetailPrestenter for the
 * record. The reply arrives in onSuccess, which fills in the attachment images, the status label,
 * the time and reason texts and the task list, and decides whether the revoke bar is shown.
 * Confirming the revoke dialog sends an approval request with result 16, and onExamineSuccess
 * closes the screen once that reply reports success. onNewIntent swaps in the new intent and
 * reloads, so a reused instance shows the new record.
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

public class ApplyBuKaDetailActivity extends BaseActivity implements ApplyDetailView {

    @BindView(R.id.apply_detail_title)
    TitleBarView applyDetailTitle;
    @BindView(R.id.apply_bu_ka_detail_text)
    TextView detailText;
    @BindView(R.id.apply_bu_ka_detail_states)
    TextView states;
    @BindView(R.id.apply_bu_ka_detail_time)
    TextView detailTime;
    @BindView(R.id.apply_bu_ka_detail_time01)
    TextView detailTime01;
    @BindView(R.id.apply_bu_ka_detail_rel01)
    RelativeLayout rel01;
    @BindView(R.id.apply_bu_ka_detail_listView)
    NoScrollListView listView;
    /**
     * Backing list for the task adapter. Each successful load clears and refills it rather than
     * replacing it.
     */
    private ArrayList<ApplyRecordDetailResultBean.DataBean.TaskListBean> dataList;
    private ApplyDetailAdapter applyDetailAdapter;
    /**
     * Both values are read in initData. orderId comes from the intent extra and personnel from the
     * stored user id, and both are reused later by the revoke request.
     */
    private String orderId,personnel;
    private ApplyDetailPrestenter applyDetailPrestenter;
    @BindView(R.id.apply_bu_ka_detail_che_xiao)
    LinearLayout cheXiao;
    @BindView(R.id.apply_bu_ka_scrollView)
    ScrollView scrollView;
    @BindView(R.id.apply_bu_ka_detail_image_1)
    ImageView image1;
    @BindView(R.id.apply_bu_ka_detail_image_2)
    ImageView image2;
    @BindView(R.id.apply_bu_ka_detail_image_3)
    ImageView image3;
    @BindView(R.id.apply_bu_ka_detail_image)
    LinearLayout image;
    /**
     * Holds image1 to image3 in order, so index i shows the i-th comma-separated attachment part.
     */
    private ArrayList<ImageView>imageViews;
    /**
     * Left, top, right and bottom padding of the scroll view, taken at the first successful load.
     * Null until then.
     */
    private int[] scrollPadding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_bu_ka_detail);
        // Binding must follow setContentView, and the image list below must follow binding,
        // because image1 to image3 are null until bind runs.
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        applyDetailPrestenter = new ApplyDetailPrestenter(this,this);
        imageViews = new ArrayList<>();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in initData return the new intent. Without it the old orderId
        // would be loaded again.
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
                Intent intent1 = new Intent(ApplyBuKaDetailActivity.this, ApplyRecordHistoryActivity.class);
                // Opens the history list with type 8 as the extra.
                intent1.putExtra("type", 8);
                startActivity(intent1);
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Empty string when no user id is stored. This value is sent as the operator of a revoke.
        personnel = sharedPreferences.getString("id", "");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        QueryProcessDetailBean detailBean = new QueryProcessDetailBean();
        // orderId must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on null or on any other text.
        detailBean.setId(Integer.valueOf(orderId));
        // The reply comes back through onSuccess or onError.
        applyDetailPrestenter.applyRecordDetail(detailBean);
    }

    @Override
    public void onSuccess(ApplyRecordDetailResultBean applyRecordDetailResultBean) {
        // All three image views are hidden at the start of each reply, so images from an earlier
        // load with more attachments do not stay visible.
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
        }
        if (applyRecordDetailResultBean.isStatus()) {
            // Only a non-empty attachment makes the image row visible. Nothing in this method
            // hides the row again.
            if (applyRecordDetailResultBean.getData().getDetail().getAttachment()!=null&&!applyRecordDetailResultBean.getData().getDetail().getAttachment().equals("")) {
                image.setVisibility(View.VISIBLE);
                // An attachment whose last four characters are "file" is loaded whole into image1.
                // For example, "abc/file" gives one image. Any other attachment is split on
                // commas.
                if (applyRecordDetailResultBean.getData().getDetail().getAttachment().substring(applyRecordDetailResultBean.getData().getDetail().getAttachment().length()-4).equals("file")){
                  // If loading fails, the error placeholder is shown in place of the image.
                  Glide.with(this).load("http://files.example/java/app/show"+applyRecordDetailResultBean.getData().getDetail().getAttachment())
                            .error(R.mipmap.shibai).into(image1);
                    image1.setVisibility(View.VISIBLE);
                }else {
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.GONE);
                    }
                    // Each part is appended to the same fixed address prefix. Parts after the
                    // third are ignored. For example, "a.jpg,b.jpg" shows image1 and image2 and
                    // leaves image3 hidden, and five parts still fill only three views.
                    String [] ss=applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
                    for (int i = 0; i < ss.length && i < imageViews.size(); i++) {
                        Glide.with(this).load("http://files.example/java/app/show"+ss[i])
                                .error(R.mipmap.shibai).into(imageViews.get(i));
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            // The revoke bar is hidden once any task whose work type is not 2 has result 4, 8 or
            // 16. The scroll view's padding is zeroed along with it. Each load first shows the bar
            // again with the scroll view's original padding.
            if (scrollPadding == null) {
                // Captured only once. After a load that zeroes the padding, the getters would
                // return zeros and the original values would be lost.
                scrollPadding = new int[]{scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                        scrollView.getPaddingRight(), scrollView.getPaddingBottom()};
            }
            cheXiao.setVisibility(View.VISIBLE);
            scrollView.setPadding(scrollPadding[0], scrollPadding[1], scrollPadding[2], scrollPadding[3]);
            // The scan does not stop at the first match. For example, tasks (work type 1, result
            // 8) and (work type 2, result 4) hide the bar because of the first task alone, since
            // work type 2 is skipped.
            for (int i = 0; i < applyRecordDetailResultBean.getData().getTaskList().size(); i++) {
                for (int i1 = 0; i1 < applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().size(); i1++) {
                    if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(i1).getWorkType()!=2){
                        if (applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(i1).getResult() == 4 ||
                                applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(i1).getResult() == 8 ||
                                applyRecordDetailResultBean.getData().getTaskList().get(i).getTask().get(i1).getResult() == 16) {
                            cheXiao.setVisibility(View.GONE);
                            scrollView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
            }

            detailText.setText(applyRecordDetailResultBean.getData().getDetail().getName() + "申请");

            // Statuses 2, 4, 8 and 16 each set their own label and colour. Any other value leaves
            // the text and colour the view already had.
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

            // String concatenation prints "null" when the reply has no value for a field.
            detailTime.setText("补卡时间：" + applyRecordDetailResultBean.getData().getDetail().getMake_up_time());
            detailTime01.setText("缺卡原因："+ applyRecordDetailResultBean.getData().getDetail().getReason());

            // The same list is refilled in place. The adapter is built only on the first
            // successful load, and later loads just notify it of the new contents.
            dataList.clear();
            dataList.addAll(applyRecordDetailResultBean.getData().getTaskList());
            if (applyDetailAdapter == null) {
                applyDetailAdapter = new ApplyDetailAdapter(this, dataList);
                listView.setAdapter(applyDetailAdapter);
            } else {
                applyDetailAdapter.notifyDataSetChanged();
            }
        }
        // A refused reply has no data for the revoke listener below.
        if (!applyRecordDetailResultBean.isStatus()) {
            return;
        }
        // The listener is set again on each successful load and replaces the previous one, so a
        // revoke always uses the task id from the latest reply.
        cheXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(ApplyBuKaDetailActivity.this)
                        .inflate(R.layout.revocation_popwindow_layout, null);
                // The popup is created and shown in one chain. The confirm and cancel handlers
                // close it through this reference.
                CustomPopWindow deleteGroupPopWindow = new CustomPopWindow.PopupWindowBuilder(ApplyBuKaDetailActivity.this)
                        .setView(view)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true)
                        .create()
                        .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                View confirmView = view.findViewById(R.id.make_soce_popWindow_confirm);
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries the detail's task id, the stored user id as
                        // operator, result 16 and the numeric order id. The popup closes right
                        // after sending, before any reply arrives.
                        ExamineApproveBean bean = new ExamineApproveBean();
                        bean.setId(applyRecordDetailResultBean.getData().getDetail().getTask_id());
                        bean.setOperator(personnel);
                        bean.setResult(16);
                        bean.setOrderId(Integer.valueOf(orderId));
                        applyDetailPrestenter.examineApprove(bean);
                        deleteGroupPopWindow.dissmiss();
                    }
                });
                View cancelView = view.findViewById(R.id.make_soce_popWindow_cancel);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroupPopWindow.dissmiss();
                    }
                });
            }
        });
        // Click handlers pass the raw comma-separated parts as the uri extra, without the address
        // prefix used for loading. If the attachment has no commas, firsts holds only the whole
        // string.
        if (applyRecordDetailResultBean.getData() != null && applyRecordDetailResultBean.getData().getDetail() != null
                && applyRecordDetailResultBean.getData().getDetail().getAttachment() != null) {
            final String[] firsts = applyRecordDetailResultBean.getData().getDetail().getAttachment().split(",");
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ApplyBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[0]);
                    ApplyBuKaDetailActivity.this.startActivity(intent);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ApplyBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[1]);
                    ApplyBuKaDetailActivity.this.startActivity(intent);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ApplyBuKaDetailActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra("uri", firsts[2]);
                    ApplyBuKaDetailActivity.this.startActivity(intent);
                }
            });
        }

    }

    /**
     * Errors are ignored, and the screen keeps whatever the last successful load showed.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        // Only a reply with status true shows the toast and closes the screen. A refused revoke
        // leaves the screen open with no message.
        if (processResultBean.isStatus()){
            ToastUtils.showLong(this, "撤销成功");
            finish();
        }
    }

    /**
     * Ignored in the same way as onError.
     */
    @Override
    public void onExamineError(String msg) {

    }

    /**
     * There is no paging on this screen, so the three page callbacks do nothing.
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
