/*
 * Password reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code and a new password. The get-code button calls sendSms with type "2", and a successful
 * result in onSuccess starts a 60 s countdown that locks that button. The submit button checks the
 * three fields locally and calls wangJi, whose result arrives in onWangSuccess and closes the
 * screen when the reset succeeds.
 */
package com.mivator.performance.view.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.presenter.home.WangJiPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.WangJiView;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 找回密码页面
 */
public class WangJiActivity extends BaseActivity implements WangJiView{

    @BindView(R.id.wang_ji_title)
    TitleBarView wangJiTitle;
    @BindView(R.id.wang_ji_num)
    EditText wangJiNum;
    @BindView(R.id.wang_ji_qu)
    Button wangJiQu;
    @BindView(R.id.wang_ji_yanzheng)
    EditText wangJiYanzheng;
    @BindView(R.id.wang_ji_password)
    EditText wangJiPassword;
    @BindView(R.id.wang_ji_button)
    Button wangJiButton;
    private WangJiPresenter wangJiPresenter;
    /**
     * Field values copied at the moment a request is sent.
     */
    private String num,type,verifyCode,password;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initEvents() {
        wangJiTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //短信验证
        wangJiQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is passed to the server as
                // typed.
                if (wangJiNum.getText().toString().equals("")){
                    ToastUtils.showLong(WangJiActivity.this,"请输入手机号");
                }else{
                    num=wangJiNum.getText().toString();
                    type="2";
                    wangJiPresenter.sendSms(num,type);
                }
            }
        });
        //找回密码点击事件
        wangJiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches are tried in order and the first match picks the toast. Trace: number
                // empty, code "123456" and password empty fails the first six branches and reaches
                // the plain empty-number check, giving 请输入手机号. To reach the request the code must
                // be exactly 6 characters and the password 6 to 12 characters; a length of 5 or 13
                // is rejected.
                if (wangJiNum.getText().toString().equals("")&&wangJiYanzheng.getText().toString().length()==0&&wangJiPassword.getText().toString().length()==0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入手机号");
                }else if(wangJiYanzheng.getText().toString().equals("")&&wangJiNum.getText().toString().length()!=0&&wangJiPassword.getText().toString().length()!=0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入验证码");
                }else if (wangJiYanzheng.getText().toString().equals("")&&wangJiNum.getText().toString().length()!=0&&wangJiPassword.getText().toString().length()==0) {
                    ToastUtils.showLong(WangJiActivity.this,"请输入验证码");
                }else if (wangJiYanzheng.getText().toString().length()!=6&&wangJiNum.getText().toString().length()!=0&&wangJiPassword.getText().toString().length()!=0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入6位验证码");
                }else if (wangJiYanzheng.getText().toString().length()!=6&&wangJiNum.getText().toString().length()!=0&&wangJiPassword.getText().toString().length()==0) {
                    ToastUtils.showLong(WangJiActivity.this,"请输入6位验证码");
                }else if (wangJiPassword.getText().toString().equals("")&&wangJiYanzheng.getText().toString().length()!=0&&wangJiNum.getText().toString().length()!=0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入密码");
                }else if (wangJiNum.getText().toString().length()==0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入手机号");
                }else if (wangJiYanzheng.getText().toString().length()==0){
                    ToastUtils.showLong(WangJiActivity.this,"请输入验证码");
                }else if (wangJiPassword.getText().toString().length()<=5||wangJiPassword.getText().toString().length()>=13){
                    ToastUtils.showLong(WangJiActivity.this,"请输入6到12位的密码！");
                }else {
                    verifyCode=wangJiYanzheng.getText().toString();
                    num=wangJiNum.getText().toString();
                    password =wangJiPassword.getText().toString();
                    wangJiPresenter.wangJi(verifyCode,num, password);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangji);
        ButterKnife.bind(this);
        wangJiPresenter=new WangJiPresenter(this,this);
        // The number and code fields both get the phone keypad input type.
        wangJiNum.setInputType(InputType.TYPE_CLASS_PHONE);
        wangJiYanzheng.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        // Only a true status starts the countdown; otherwise the server message is shown and the
        // button stays usable.
        if (checkModuleSuccessBean.isStatus()){
            ToastUtils.showLong(this,checkModuleSuccessBean.getMsg());
            // 60000 ms in total with 1000 ms ticks. Each tick shows the remaining whole seconds;
            // for example, 42500 ms left shows 已发送(42).
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    wangJiQu.setEnabled(false);
                    wangJiQu.setText("已发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is enabled again so another code can be
                    // requested.
                    wangJiQu.setEnabled(true);
                    wangJiQu.setText("重新获取验证码");
                }
            }.start();
        }else{
            ToastUtils.showLong(this,checkModuleSuccessBean.getMsg()+"!");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        // The presenter's message is not shown; each error gets the same generic toast.
        ToastUtils.showLong(this,"获取失败，请稍后再试");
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
    public void onWangSuccess(CheckModuleSuccessBean wangJiSuccessBean) {
       // Only a true status closes the screen; otherwise the server message is shown and the user
       // can retry.
       if (wangJiSuccessBean.isStatus()){
           ToastUtils.showLong(this,"密码重置成功");
           finish();
       }else{
           ToastUtils.showLong(this,wangJiSuccessBean.getMsg()+"!");
       }
    }

    @Override
    public void onWangError(String msg) {

    }
}
