/*
 * Shows the reply for one appeal and offers a button to appeal again. Intent extras supply the
 * appeal id and sheet id, and initData passes the appeal id to the presenter, which answers
 * through the BoHuiAppealView callbacks. A successful lookup fills the text and arms the button,
 * which hands both ids to ShengSuActivity and closes this screen.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.presenter.performance.BoHuiAppealPrestenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.view.BoHuiAppealView;
import com.mivator.performance.view.widget.TitleBarView;

/*
* 驳回的再申诉 查看驳回的理由 和再申诉的入口
*
* */
public class BoHuiAppealActivity extends BaseActivity implements BoHuiAppealView {
    /**
     * Both ids are kept after initData so the button's click handler can forward them unchanged to
     * ShengSuActivity.
     */
    private String id;
    private String check_sheet;
    private BoHuiAppealPrestenter boHuiAppealPrestenter;
    @BindView(R.id.bohui_detail_title)
    TitleBarView title;
    @BindView(R.id.bohui_appeal_detail)
    TextView detail;
    @BindView(R.id.bohui_appeal_detail_bot01)
    Button bot0;
    @BindView(R.id.bohui_button_id)
    RelativeLayout bohuiButtonId;  //再申诉的layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bohui_appeal);
        ButterKnife.bind(this);
        // The presenter gets this activity both as context and as the view it reports to; it must
        // exist before initData calls searchAppealDetail.
        boHuiAppealPrestenter=new BoHuiAppealPrestenter(this,this);

    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoHuiAppealActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        id=intent.getStringExtra("id");  //申诉的id
        check_sheet=intent.getStringExtra("check_sheet");  //绩效单的id
        // Either extra is null if the caller omitted it, and the value is passed on as is.
        boHuiAppealPrestenter.searchAppealDetail(id);

    }

    @Override
    public void refreshCoreList() {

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

    @Override
    public void onSuccess(SearchAppealDetailBean searchAppealDetailBean) {
closeDialog();
        // When status is false nothing is shown, and no listener is attached here, so tapping the
        // button does nothing.
        if(searchAppealDetailBean.isStatus()==true){
            detail.setText(searchAppealDetailBean.getData().getReply());
            bot0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(BoHuiAppealActivity.this,ShengSuActivity.class);
                    intent.putExtra("check_sheet",check_sheet);
                    intent.putExtra("id",id);
                    // The type extra carries the literal re-appeal label, sent to ShengSuActivity
                    // alongside both ids.
                    intent.putExtra("type","再申诉");
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack, so returning from
                    // ShengSuActivity skips it.
                    finish();
                }
            });
        }
    }

    @Override
    public void onError(String message) {
closeDialog();
        // Every lookup failure gets the same fixed toast; the message argument is not shown.
        ToastUtils.showLong(BoHuiAppealActivity.this,"查询失败");
    }

    @Override
    public void onAgainSuccess(AppealAgainSuccessBean appealAgainSuccessBean) {
        ToastUtils.showLong(BoHuiAppealActivity.this,"再申诉成功");
        finish();
    }

    @Override
    public void onAgainError(String message) {
closeDialog();
        // Unlike onError, the presenter's own message is shown, and only briefly.
        ToastUtils.showShort(getApplicationContext(), message);
    }
}
