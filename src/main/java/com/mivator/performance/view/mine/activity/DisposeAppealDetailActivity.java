/*
 * Shows one appeal record so a reviewer can reject it or resolve it, with an optional step to edit
 * the grades. onCreate reads the record id, name and period from the intent, builds the date label
 * and asks the presenter for the detail. onSuccess fills the page, and for status 2 or 3 it locks
 * the page into a read-only view. The reject button sends the intent's id, and submit sends the
 * response's id inside a DoAppealDetailBean. After ChangeScoreActivity returns, the submit button
 * is rebound to send the edited grades. Both success callbacks post an "Update" EventBus event and
 * close the page.
 */
package com.mivator.performance.view.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.DisposeAppealDetailPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEvenf;
import com.mivator.performance.view.mine.view.impl.DisposeAppealDetailViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DisposeAppealDetailActivity extends DisposeAppealDetailViewImpl {
    /**
     * 标题
     */
    @BindView(R.id.check_appeal_detail_title)
    TitleBarView checkAppealDetailTitle;
    /**
     * 下方的区域
     */
    @BindView(R.id.check_appeal_detail_view01)
    View checkAppealDetailView01;
    /**
     * 顶部姓名
     */
    @BindView(R.id.check_appeal_detail_names)
    TextView checkAppealDetailNames;
    /**
     * 顶部区域
     */
    @BindView(R.id.check_appeal_detail_view)
    RelativeLayout checkAppealDetailView;
    /**
     * 横线
     */
    @BindView(R.id.check_appeal_detail_heng)
    View checkAppealDetailHeng;
    /**
     * 申诉内容
     */
    @BindView(R.id.check_appeal_detail_contents)
    TextView checkAppealDetailContents;
    /**
     * 时间
     */
    @BindView(R.id.check_appeal_detail_date)
    TextView checkAppealDetailDate;
    /**
     * 修改分数
     */
    @BindView(R.id.check_appeal_detail_designate)
    RelativeLayout checkAppealDetailDesignate;
    /**
     * 处理意见
     */
    @BindView(R.id.check_appeal_detail_detail)
    EditText checkAppealDetailDetail;
    /**
     * 驳回
     */
    @BindView(R.id.check_appeal_detail_bot)
    Button checkAppealDetailBot;
    /**
     * 提交
     */
    @BindView(R.id.check_appeal_detail_bot01)
    Button checkAppealDetailBot01;
    /**
     * 中间部分
     */
    @BindView(R.id.check_appeal_detail_rels)
    RelativeLayout checkAppealDetailRels;
    /**
     * 状态
     */
    @BindView(R.id.check_appeal_detail_image)
    ImageView checkAppealDetailImage;
    /**
     * 底部按钮的区域
     */
    @BindView(R.id.button_id)
    RelativeLayout buttonId;

    /**
     * 申诉记录的id，驳回时使用
     */
    private String id;
    /**
     * 理由
     */
    private String reply;
    /**
     * 考评的具体分数
     */
    private String checkPerformance;

    /**
     * 已修改的分数 model:["grade":"","_id":""]...
     */
    private ArrayList<?extends DoAppealDetailBean.ModifiedGradesBean> checkPerformanceList = new ArrayList<>();
    /**
     * Rebuilt from the server's grades on each submit click in onSuccess, so it is cleared first;
     * it is used only when no edited list has come back from ChangeScoreActivity.
     */
    private ArrayList<DoAppealDetailBean.ModifiedGradesBean> checkPerformanceLists = new ArrayList<>();
    /**
     * 修改后的总分
     */
    private double totalGrade;
    /**
     * 申诉记录的id，处理时使用
     */
    private String ids;

    /**
     * Created in onCreate with this activity passed as both arguments, and it must exist before
     * getAppealDetail and the button handlers run.
     */
    private DisposeAppealDetailPrestenter disposeAppealDetailPrestenter;
    /**
     * 上个页面传过来的年，月，周
     */
    private String year, month, week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_appeal_detail);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the reply field and the
        // button bar stay reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The presenter is built before fitBackgroundToMiddleArea and getAppealDetail, because the
        // request below needs it.
        disposeAppealDetailPrestenter = new DisposeAppealDetailPrestenter(this,this);
        // The appeal text is not loaded yet, so this is measured again in onSuccess.
        fitBackgroundToMiddleArea();
        Intent intent = getIntent();
        // This intent id is the one sent when rejecting; submit uses ids from the response
        // instead.
        id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        year = intent.getStringExtra("year");
        month = intent.getStringExtra("month");
        week = intent.getStringExtra("week");
        checkAppealDetailNames.setText(name);
        // "0" marks a period part that is not used. With week "2", the label is year-month第2周.
        // With week "0" and month "5", it is year-5. With both "0", it is year年. If all three are
        // "0", the label keeps its layout text.
        if (!week.equals("0")){
            checkAppealDetailDate.setText(year+"-"+month+"第"+week+"周");
        }
        if (week.equals("0")&&!month.equals("0")){
            checkAppealDetailDate.setText(year+"-"+month);
        }
        if (week.equals("0")&&month.equals("0")&&!year.equals("0")){
            checkAppealDetailDate.setText(year+"年");
        }
        // Starts the detail request; the response is rendered in onSuccess, which also closes the
        // loading dialog.
        disposeAppealDetailPrestenter.getAppealDetail(id);
    }


    /**
     * Sizes the lower background area to the middle area's height plus 138 raw pixels. For
     * example, a measured height of 400 gives 538. UNSPECIFIED specs let the middle area report
     * its natural height before the first layout pass.
     */
    private void fitBackgroundToMiddleArea() {
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        checkAppealDetailRels.measure(w,h);
        int measuredHeight = checkAppealDetailRels.getMeasuredHeight();
        // The layout params object is changed and then assigned back with setLayoutParams, so the
        // view lays itself out again at the new height.
        ViewGroup.LayoutParams params1 = checkAppealDetailView01.getLayoutParams();
        params1.height = 138+measuredHeight;
        checkAppealDetailView01.setLayoutParams(params1);
    }

    @Override
    protected void initEvents() {
        // The title bar's left button closes the page without setting a result.
        checkAppealDetailTitle.setLeftOnClickListener(new View.OnClickListener() {//点击返回键
            @Override
            public void onClick(View v) {
                finish();
            }
        }
        );
    }

    /**
     * Left empty; loading starts in onCreate through getAppealDetail.
     */
    @Override
    protected void initData() {

    }

    /**
     * Closes the loading dialog first on every response. The reject listener is attached whether
     * or not isStatus() is true. The grade and submit listeners are attached only when it is.
     */
    @Override
    public void onSuccess(final DisposeAppealDetailBean disposeAppealDetailBean) {
        closeDialog();
        if (disposeAppealDetailBean.isStatus()){
            // Taken from the response and sent as the record id on submit; reject sends the
            // intent's id instead.
            ids = disposeAppealDetailBean.getData().get_id();//申诉记录的id，处理时使用
            // Reads whatever the field holds at load time; reject reads the field again when the
            // dialog is confirmed, so this value is not the one sent.
            reply = checkAppealDetailDetail.getText().toString();//理由
            checkPerformance = disposeAppealDetailBean.getData().getCheck_performance();//考核的具体分数
            checkAppealDetailContents.setText(disposeAppealDetailBean.getData().getContent());//中间的申诉内容
            // Status 3 shows the yibohui image and status 2 shows the yichuli image, each with its
            // own background colour. Both hide the grade row and the button bar and make the reply
            // read-only. Any other status leaves the page editable.
            if (disposeAppealDetailBean.getData().getStatus()==3){
                checkAppealDetailImage.setBackground(getResources().getDrawable(R.mipmap.yibohui));
                checkAppealDetailView01.setBackgroundColor(getResources().getColor(R.color.choose_moudle_child_font));
                checkAppealDetailDesignate.setVisibility(View.GONE);
                buttonId.setVisibility(View.GONE);
                // An empty stored reply shows "暂无" so the read-only field is never blank.
                if (disposeAppealDetailBean.getData().getReply().equals("")){
                    checkAppealDetailDetail.setText("暂无");//处理意见
                }else{
                    checkAppealDetailDetail.setText(disposeAppealDetailBean.getData().getReply());//处理意见
                }
                // Turning off focus keeps the shown reply from being edited once the record is
                // closed.
                checkAppealDetailDetail.setFocusable(false);
            }
            if (disposeAppealDetailBean.getData().getStatus()==2){
                checkAppealDetailImage.setBackground(getResources().getDrawable(R.mipmap.yichuli));
                checkAppealDetailView01.setBackgroundColor(getResources().getColor(R.color.list_divier2));
                checkAppealDetailDesignate.setVisibility(View.GONE);
                buttonId.setVisibility(View.GONE);
                if (disposeAppealDetailBean.getData().getReply().equals("")){
                    checkAppealDetailDetail.setText("暂无");//处理意见
                }else{
                    checkAppealDetailDetail.setText(disposeAppealDetailBean.getData().getReply());//处理意见
                }
                checkAppealDetailDetail.setFocusable(false);
            }
            // The content and reply text change the middle area's height, whatever the status, so
            // it is measured again.
            fitBackgroundToMiddleArea();
        }
        // Bound before the status check, so this button gets its handler even when isStatus() is
        // false.
        checkAppealDetailBot.setOnClickListener(new View.OnClickListener() {//驳回事件
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DisposeAppealDetailActivity.this).setTitle("提示")
                        .setMessage("是否确认驳回 ?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read at confirm time, so the latest typed reply is
                                // sent. An empty reply only shows a toast, and no request is made.
                                reply = checkAppealDetailDetail.getText().toString();
                                if (reply.equals("")){
                                    ToastUtils.showLong(DisposeAppealDetailActivity.this,"处理意见不能为空！");
                                }else{
                                    // Sends the intent's id together with the score cached in
                                    // onSuccess.
                                    disposeAppealDetailPrestenter.refused(id,reply,checkPerformance);
                                }
                            }
                        }).show();
            }});
        // When the response failed, the page stops here, and the grade row and submit button get
        // no handlers from this method.
        if (!disposeAppealDetailBean.isStatus()){
            return;
        }
        // Request code 1 must match the check in onActivityResult, or the edited grades are
        // ignored.
        checkAppealDetailDesignate.setOnClickListener(new View.OnClickListener() {//修改分数
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisposeAppealDetailActivity.this,ChangeScoreActivity.class);
                // The grade list is cast to a Parcelable list so it can travel in the intent under
                // "performanceGrade".
                intent.putParcelableArrayListExtra("performanceGrade", (ArrayList<?extends Parcelable>) disposeAppealDetailBean.getData().getAppeal_performance_grade());
                startActivityForResult(intent,1);
            }
        });
        // This handler submits the unedited server grades, and onActivityResult replaces it after
        // a successful grade edit.
        checkAppealDetailBot01.setOnClickListener(new View.OnClickListener() {//处理事件
            @Override
            public void onClick(View v) {
                if (checkAppealDetailDetail.getText().toString().equals("")){
                    ToastUtils.showLong(DisposeAppealDetailActivity.this,"请填写处理意见！");
                }else{
                    // Clearing the list and zeroing the total first keeps repeated clicks from
                    // adding up. For example, grades 3.0 and 4.5 give two entries and a totalGrade
                    // of 7.5 on every click.
                    checkPerformanceLists.clear();
                    totalGrade = 0;
                    for (int i = 0;i<disposeAppealDetailBean.getData().getAppeal_performance_grade().size();i++){
                        DoAppealDetailBean.ModifiedGradesBean modifiedGradesBean = new DoAppealDetailBean.ModifiedGradesBean();
                        modifiedGradesBean.setGrade(String.valueOf(disposeAppealDetailBean.getData().getAppeal_performance_grade().get(i).getCheck_grade()));
                        modifiedGradesBean.set_id(disposeAppealDetailBean.getData().getAppeal_performance_grade().get(i).get_id());
                        // Because the list was just cleared, inserting at index i appends in
                        // server order, and each entry keeps the grade's _id.
                        checkPerformanceLists.add(i,modifiedGradesBean);
                        double aDouble = disposeAppealDetailBean.getData().getAppeal_performance_grade().get(i).getCheck_grade();
                        totalGrade = totalGrade+aDouble;
                    }
                    new android.app.AlertDialog.Builder(DisposeAppealDetailActivity.this).setTitle("提示")
                            .setMessage("是否确认提交")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   // The id comes from the response, and gap is the summed total
                                   // as text, for example "7.5".
                                   DoAppealDetailBean doAppealDetailBean = new DoAppealDetailBean();
                                    doAppealDetailBean.setReply(checkAppealDetailDetail.getText().toString());
                                    doAppealDetailBean.set_id(ids);
                                    doAppealDetailBean.setModified_grades(checkPerformanceLists);
                                    doAppealDetailBean.setGap(String.valueOf(totalGrade));
                                    doAppealDetailBean.setCheck_performance(checkPerformance);
                                    disposeAppealDetailPrestenter.doAppeal(doAppealDetailBean);
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A cancelled edit returns early, so the submit handler set in onSuccess stays in place.
        if(resultCode!=RESULT_OK){
            return;
        }
        if(requestCode==1){
            // The edited list and total replace the cached values. A missing totalGrade extra
            // falls back to 0.0.
            checkPerformanceList = data.getParcelableArrayListExtra("checkPerformanceList");
            totalGrade = data.getDoubleExtra("totalGrade",0.0);
            // The handler is replaced so that later submits send the returned list and total as
            // they are, and the total is not summed again from the server grades.
            checkAppealDetailBot01.setOnClickListener(new View.OnClickListener() {//处理事件
                @Override
                public void onClick(View v) {
                    if (checkAppealDetailDetail.getText().toString().equals("")){
                        ToastUtils.showLong(DisposeAppealDetailActivity.this,"请填写处理意见！");
                    }else{
                        new android.app.AlertDialog.Builder(DisposeAppealDetailActivity.this).setTitle("提示")
                                .setMessage("是否确认提交")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DoAppealDetailBean doAppealDetailBean = new DoAppealDetailBean();
                                        doAppealDetailBean.setReply(checkAppealDetailDetail.getText().toString());
                                        doAppealDetailBean.set_id(ids);
                                        doAppealDetailBean.setModified_grades(checkPerformanceList);
                                        doAppealDetailBean.setGap(String.valueOf(totalGrade));
                                        doAppealDetailBean.setCheck_performance(checkPerformance);
                                        disposeAppealDetailPrestenter.doAppeal(doAppealDetailBean);
                                    }
                                }).show();
                    }
                }
            });
        }
    }

    @Override
    public void onRefusedSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        ToastUtils.showLong(this,"驳回成功");
        // Posts "Update" before finishing so that subscribers can reload their lists.
        EventBus.getDefault().post(new MessageEvenf("Update"));
        finish();
    }

    @Override
    public void onRefusedError(String msg) {
        // The error text is not shown, and the page stays open so the user can try again.
        ToastUtils.showLong(this,"驳回失败");
    }

    @Override
    public void onDoSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // Posts the same "Update" event as a successful rejection.
        ToastUtils.showLong(this,"处理成功");
        EventBus.getDefault().post(new MessageEvenf("Update"));
        finish();
    }

    @Override
    public void onDoError(String msg) {
        // As with a failed rejection, the page stays open with the typed reply kept.
        ToastUtils.showLong(this,"处理失败");
    }
}
