/*
 * Registration screen: the user enters a phone number, requests a verification code, then submits
 * the number, the code and a password. Click handlers in initEvents check the input and pass it to
 * ZhuCePresenter, which reports back through the ZhuCeView callbacks on this class. Each request
 * opens a progress dialog that the result callbacks close. A code-request callback with a true
 * status starts a 60-second countdown on the get-code button, and onDestroy cancels it; a
 * successful registration finishes the activity.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.home.ZhuCePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.ZhuCeView;
import com.mivator.performance.view.mine.activity.XuKeActivity;
import com.mivator.performance.view.widget.TitleBarView;

public class ZhuCeActivity extends BaseActivity implements ZhuCeView {

    @BindView(R.id.zhu_ce_title)
    TitleBarView zhuCeTitle;
    @BindView(R.id.zhu_ce_num)
    EditText zhuCeNum;
    @BindView(R.id.zhu_ce_huo_qu)
    Button zhuCeHuoQu;
    @BindView(R.id.zhu_ce_yanzheng)
    EditText zhuCeYanzheng;
    @BindView(R.id.zhu_ce_password)
    EditText zhuCePassword;
    @BindView(R.id.zhu_ce_button)
    Button zhuCeButton;
    @BindView(R.id.zhu_ce_xieyi)
    TextView zhuCeXieyi;
    private ZhuCePresenter zhuCePresenter;
    private String num;//账号
    private String passWord;//密码
    private String userType;//用户类型
    private String deviceType;//移动终端设备类型
    private String deviceToken;//移动终端推送token
    private String verifyCode;//验证码
    private String type;//验证码发送节点
    /**
     * Countdown for the get-code button; it is created only when onSuccess gets a true status, and
     * onDestroy cancels it so ticks stop touching views after teardown.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce);
        ButterKnife.bind(this);
        // The activity is passed both as the context and as the ZhuCeView that receives the
        // presenter's results.
        zhuCePresenter = new ZhuCePresenter(this, this);

        // The phone input type brings up a dial-pad keyboard for both the number field and the
        // code field.
        zhuCeNum.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        zhuCeYanzheng.setInputType(EditorInfo.TYPE_CLASS_PHONE);
    }

    @Override
    protected void initEvents() {
        zhuCeTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhuCeHuoQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected here; the number's length and format are not
                // checked before sending.
                if (zhuCeNum.getText().toString().equals("")) {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入手机号！");
                } else {
                    num = zhuCeNum.getText().toString();
                    // The fixed send-point value "1" goes to sendSms with the number; registration
                    // does not send it.
                    type = "1";
                    zhuCePresenter.sendSms(num, type);
                    // The dialog stays up until one of the result callbacks calls closeDialog.
                    showDialog();
                }
            }
        });
        zhuCeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first match shows a toast. An empty number wins
                // over everything. Then an empty code is caught, and the two branches below
                // together cover both an empty and a filled password. The code length is checked
                // after that, and the password last.
                if (zhuCeNum.getText().toString().equals("") && zhuCeYanzheng.getText().toString().length() == 0 && zhuCePassword.getText().toString().length() == 0) {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入手机号");
                } else if (zhuCeNum.getText().toString().equals("")) {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入手机号");
                } else if (zhuCeYanzheng.getText().toString().equals("") && zhuCeNum.getText().toString().length() != 0 && zhuCePassword.getText().toString().length() != 0) {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入验证码");
                } else if (zhuCeYanzheng.getText().toString().equals("") && zhuCeNum.getText().toString().length() != 0 && zhuCePassword.getText().toString().length() == 0) {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入验证码");
                } else if (zhuCeYanzheng.getText().toString().length() == 6 || zhuCeNum.getText().toString().length() == 0) {
                    if (zhuCePassword.getText().toString().equals("") && zhuCeYanzheng.getText().toString().length() != 0 && zhuCeNum.getText().toString().length() != 0) {
                        ToastUtils.showLong(ZhuCeActivity.this, "请输入密码");
                    } else if (zhuCeNum.getText().toString().length() != 0 && zhuCeYanzheng.getText().toString().length() != 0 && zhuCePassword.getText().toString().length() > 5 && zhuCePassword.getText().toString().length() < 13) {
                        num = zhuCeNum.getText().toString();
                        passWord = zhuCePassword.getText().toString();
                        // The fixed user type "0" and device type "2" go with every registration
                        // request.
                        userType = "0";
                        deviceType = "2";
                        // The push service's device id is sent as the device token along with the
                        // account details and the code.
                        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
                        deviceToken = cloudPushService.getDeviceId();
                        verifyCode = zhuCeYanzheng.getText().toString();
                        zhuCePresenter.addRenShi(num, passWord, userType, deviceType, deviceToken,verifyCode);
                        showDialog();
                    } else {
                        ToastUtils.showLong(ZhuCeActivity.this, "请输入6到12位的密码！");
                    }
                } else {
                    ToastUtils.showLong(ZhuCeActivity.this, "请输入6位验证码");
                }
            }
        });
        zhuCeXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the extra "type" = "2" to XuKeActivity.
                Intent intent = new Intent(ZhuCeActivity.this, XuKeActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // timer stays null until a code request comes back with a true status.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(CheckModuleSuccessBean checkModuleSuccessBean) {
        closeDialog();
        // With a true status the returned message is shown and the get-code button is locked for
        // 60 seconds with 1-second ticks. With a false status the message is shown with "!"
        // appended, and the button stays usable.
        if (checkModuleSuccessBean.isStatus()) {
            ToastUtils.showLong(ZhuCeActivity.this, checkModuleSuccessBean.getMsg());
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    zhuCeHuoQu.setEnabled(false);
                    // Integer division shows the remaining milliseconds as whole seconds; for
                    // example 45600 ms displays 45.
                    zhuCeHuoQu.setText("已发送(" + l / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Turns the button back on with retry text so that a new code can be
                    // requested.
                    zhuCeHuoQu.setEnabled(true);
                    zhuCeHuoQu.setText("重新获取验证码");
                }
            };
            timer.start();
        } else {
            ToastUtils.showLong(this, checkModuleSuccessBean.getMsg() + "!");
        }
    }

    @Override
    public void onError(String error) {
        closeDialog();
        // Shows a fixed failure toast; the error text is not displayed.
        ToastUtils.showLong(ZhuCeActivity.this, "获取失败，请稍后再试");
    }

    @Override
    public void onAddSuccess(PersonnelBean personnelBean) {
        closeDialog();
        // Any false status gets the same fixed expired-code toast rather than a server message,
        // and the screen stays open so the user can try again.
        if (personnelBean.isStatus()) {
            ToastUtils.showLong(ZhuCeActivity.this, "注册成功");
            finish();
        } else {
            ToastUtils.showLong(ZhuCeActivity.this, "验证码过期");
        }
    }

    @Override
    public void onAddError(String error) {
        // Only dismisses the dialog; no message is shown for this failure.
        closeDialog();
    }


    @Override
    public void onSetSuccess(ProcessResultBean processResultBean) {
        // Finishes the screen on a true status; otherwise it shows the result's message and stays
        // open.
        closeDialog();
        if (processResultBean.isStatus()) {
            finish();
        } else {
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onSetError(String error) {
        closeDialog();
    }


    /**
     * The page-change callbacks do no work on this screen.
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
