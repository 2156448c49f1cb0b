/*
 * Screen that asks the presenter for the approval processes created by the stored user and shows
 * one tappable entry per process. initData reads the user from shared preferences, builds a query
 * and calls the presenter while a dialog shows. The presenter answers through onSuccess or
 * onError, and both close the dialog. onSuccess rebuilds the list, and a tap on an entry opens a
 * screen chosen by that entry's type.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.presenter.apply.ApplyMainPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.CheckInCalendarActivity;
import com.mivator.performance.view.performance.view.ApplyMainView;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 审批界面
 */

public class ApplyMainActivity extends BaseActivity implements ApplyMainView {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.apply_main_title)
    TitleBarView applyMainTitle;
    @BindView(R.id.apply_main_rel)
    RelativeLayout applyMainRel;
    @BindView(R.id.apply_main_lin)
    BamAutoLineList applyMainLin;

    /**
     * Created in onCreate; initData uses it, so initData must run after onCreate assigns it.
     */
    private ApplyMainPrestenter applyMainPrestenter;
    /**
     * Index of the entry last tapped. It is set inside each click handler just before it is used.
     */
    private int position;
    /**
     * Read from shared preferences in initData. It is used both as a query filter and as an extra
     * for the calendar screen.
     */
    private String createBy;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_main);
        ButterKnife.bind(this);
        // The activity is passed twice, once as a context and once as the ApplyMainView that gets
        // the results.
        applyMainPrestenter = new ApplyMainPrestenter(this, this);

    }

    @Override
    protected void initEvents() {
        // The title bar's left button closes this screen.
        applyMainTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }


        });

        // The header row opens ApplyRecordActivity.
        applyMainRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyMainActivity.this, ApplyRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Missing keys give empty strings, so the query is still sent with an empty createBy.
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = userInfo.getString("createBy", "");
        id = userInfo.getString("id", "");

        // Asks for page 1 with up to 200 processes, using id 0, an empty name and an empty org
        // list. Only createBy narrows the result, and entries past the first 200 are not
        // requested.
        QueryProcessBean queryProcessBean = new QueryProcessBean();
        ArrayList<String> list = new ArrayList<>();
        queryProcessBean.setId(0);
        queryProcessBean.setName("");
        queryProcessBean.setOrgIds(list);
        queryProcessBean.setCreateBy(createBy);
        queryProcessBean.setPageSize(200);
        queryProcessBean.setPageNumber(1);
        // The dialog stays open until onSuccess or onError closes it.
        showDialog();
        applyMainPrestenter.queryApproval(queryProcessBean);
    }


    @Override
    public void onSuccess(final ApprovalProcessBean approvalProcessBean) {
        closeDialog();
        if (approvalProcessBean.isStatus()) {
            // Clears the entries left from an earlier result so that repeated answers do not pile
            // up.
            applyMainLin.removeAllViews();
            for (int i = 0; i < approvalProcessBean.getData().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.apply_main_item,null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.apply_main_item_lin);
                final TextView textView = (TextView) view.findViewById(R.id.apply_main_item_text);
                ImageView imageView = (ImageView) view.findViewById(R.id.apply_main_item_img);
                // The loop index is stored on the text view, so each click handler can recover its
                // own entry even though all handlers share one position field.
                textView.setTag(i);
                applyMainLin.addView(view);
                // Types 2, 4, 8, 16 and 32 each set an icon and the name. Any other type keeps the
                // layout's default icon and text, and tapping it does nothing.
                if (approvalProcessBean.getData().get(i).getType() == 2) {
                    imageView.setImageResource(R.mipmap.qingjia);
                    textView.setText(approvalProcessBean.getData().get(i).getName());
                }
                if (approvalProcessBean.getData().get(i).getType() == 4) {
                    imageView.setImageResource(R.mipmap.jiaban);
                    textView.setText(approvalProcessBean.getData().get(i).getName());
                }
                if (approvalProcessBean.getData().get(i).getType() == 8) {
                    imageView.setImageResource(R.mipmap.buka);
                    textView.setText(approvalProcessBean.getData().get(i).getName());
                }
                if (approvalProcessBean.getData().get(i).getType() == 16) {
                    imageView.setImageResource(R.mipmap.waichu);
                    textView.setText(approvalProcessBean.getData().get(i).getName());
                }
                if (approvalProcessBean.getData().get(i).getType() == 32) {
                    imageView.setImageResource(R.mipmap.chuchai);
                    textView.setText(approvalProcessBean.getData().get(i).getName());
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, with data types [2, 8] the second entry's tag is 1, so the
                        // type is 8 and the calendar screen opens.
                        position = (int) textView.getTag();
                        if (approvalProcessBean.getData().get(position).getType() == 2) {
                            Intent intent = new Intent(ApplyMainActivity.this, ApplyLeaveActivity.class);
                            // Types 2, 4, 16 and 32 pass the entry's tableId as "Id" and its own
                            // id as "processId" to the target screen.
                            intent.putExtra("Id",approvalProcessBean.getData().get(position).getTableId());
                            intent.putExtra("processId",approvalProcessBean.getData().get(position).getId());
                            startActivity(intent);
                        }else if (approvalProcessBean.getData().get(position).getType() == 4){
                            Intent intent = new Intent(ApplyMainActivity.this, ApplyOverTimeActivity.class);
                            intent.putExtra("Id",approvalProcessBean.getData().get(position).getTableId());
                            intent.putExtra("processId",approvalProcessBean.getData().get(position).getId());
                            startActivity(intent);
                        }else if (approvalProcessBean.getData().get(position).getType() == 8){
                            // Type 8 passes no process data. It sends the stored user id, createBy
                            // and the current Calendar, which is Serializable.
                            Intent intent = new Intent(ApplyMainActivity.this, CheckInCalendarActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("createBy",createBy);
                            intent.putExtra("calendar",Calendar.getInstance());
                            startActivity(intent);
                        }else if (approvalProcessBean.getData().get(position).getType() == 16){
                            Intent intent = new Intent(ApplyMainActivity.this, ApplyGoOutActivity.class);
                            intent.putExtra("Id",approvalProcessBean.getData().get(position).getTableId());
                            intent.putExtra("processId",approvalProcessBean.getData().get(position).getId());
                            startActivity(intent);
                        }else if (approvalProcessBean.getData().get(position).getType() == 32){
                            Intent intent = new Intent(ApplyMainActivity.this, ApplyEvectionActivity.class);
                            intent.putExtra("Id",approvalProcessBean.getData().get(position).getTableId());
                            intent.putExtra("processId",approvalProcessBean.getData().get(position).getId());
                            startActivity(intent);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
