/*
 * Lets the user type feedback and submit it. The title bar's right action sends the text and the
 * stored user id through IdeaPrestenter, which reports back through the IdeaView callbacks
 * onSuccess or onError. The activity also hosts a header panel that hides itself five seconds
 * after initData runs, or sooner when its cancel text is tapped. The user id is read once in
 * onCreate, so the presenter and id exist before any click handler can fire.
 */
package com.mivator.performance.view.mine.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.mine.IdeaPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.IdeaView;
import com.mivator.performance.view.widget.TitleBarView;

public class IdeaActivity extends BaseActivity implements IdeaView{
    @BindView(R.id.idea_fan_kui_title)
    TitleBarView title;
    @BindView(R.id.idea_fan_kui_detail)
    EditText detail;
    @BindView(R.id.idea_fan_kui_head)
    RelativeLayout head;
    @BindView(R.id.idea_fan_kui_cancle)
    TextView cancle;
    /**
     * Created in onCreate with this activity as both context and view, so results come back to
     * onSuccess and onError below.
     */
    private IdeaPrestenter ideaPrestenter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_fan_kui);
        ButterKnife.bind(this);
        ideaPrestenter=new IdeaPrestenter(this,this);
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored under "id".
        id=userInfo.getString("id","");
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly empty text is rejected; text made only of spaces still goes to the
                // presenter.
                if (detail.getText().toString().equals("")){
                    ToastUtils.showLong(IdeaActivity.this,"还没有输入意见哦！");
                }else{
                    String detailIdea=detail.getText().toString();
                    ideaPrestenter.ideaFanKui(id,detailIdea);
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as the delayed hide in initData; hiding an already hidden view
                // changes nothing.
                head.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        //让头部消失,延迟5秒
        head.postDelayed(new Runnable() {
            @Override
            public void run() {
                head.setVisibility(View.GONE);
            }
        },5000);
    }

    @Override
    public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // finish() only schedules the close, so the toast that follows still shows, with this
        // activity as its context.
        finish();
        ToastUtils.showLong(IdeaActivity.this,"提交成功");
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showLong(IdeaActivity.this,message);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
