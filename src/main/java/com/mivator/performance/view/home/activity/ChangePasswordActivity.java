/*
 * Lets the logged-in user change their password. The confirm button checks the three fields in
 * order and stops at the first problem with a toast. Only input that passes every check is sent to
 * the presenter, together with the user id from the "userInfo" preferences. The presenter reports
 * back through onSuccess or onError; on success the user is sent to LoginActivity and this screen
 * is closed. The page-scroll callbacks are left empty.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;
import com.mivator.performance.presenter.mine.ChangePasswordPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.ChangePasswordView;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @BindView(R.id.change_password_rawPassword)
    EditText rawPassword;//原密码
    @BindView(R.id.change_password_newPassword)
    EditText newPassword;//新密码
    @BindView(R.id.change_password_confirmPassword)
    EditText confirmPassword;//确认密码
    @BindView(R.id.change_password_confirm_btn)
    Button confirmBtn;//确认修改密码
    @BindView(R.id.change_password_title)
    TitleBarView passwordTitle;
    private ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        ButterKnife.bind(this);
        changePasswordPresenter = new ChangePasswordPresenter(this, this);
    }

    //确认修改密码
    @Override
    protected void initEvents() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so each tap shows at most one toast: empty old
                // password, empty new password, empty confirmation, mismatch, then length.
                // Example: "abc12" typed in both boxes passes the match check but fails the length
                // rule with 5 characters, while "abc123" passes every check.
                if ("".equals(rawPassword.getText().toString())) {
                    ToastUtils.showShort(ChangePasswordActivity.this, "请输入原密码");
                } else if ("".equals(newPassword.getText().toString())) {
                    ToastUtils.showShort(ChangePasswordActivity.this, "请输入新密码");
                    return;
                } else if ("".equals(confirmPassword.getText().toString())) {
                    ToastUtils.showShort(ChangePasswordActivity.this, "请输入确认密码");
                    return;
                } else if (!confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
                    ToastUtils.showShort(ChangePasswordActivity.this, "两次密码输入不一致");
                    return;
                }else if(newPassword.getText().toString().length() < 6 || newPassword.getText().toString().length() > 12){
                    ToastUtils.showShort(ChangePasswordActivity.this, "请输入6到12位密码！");
                    return;
                }
                else {
                    //发送请求修改
                    changePasswordPresenter.changePassword(getSharedPreferences("userInfo", MODE_PRIVATE).getString("id", ""), rawPassword.getText().toString(), newPassword.getText().toString());
                }
            }
        });
        passwordTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onSuccess(ChangePassowrdBean bean) {
        System.out.println(bean);
        // A false status inside the answer's data is shown as a wrong old password, and the screen
        // stays open so the user can try again.
        if (bean.getData().isStatus()) {
            ToastUtils.showLong(this, "修改成功");
            // After a successful change the user has to log in again, and finish() closes this
            // screen.
            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
            finish();
        } else {
            ToastUtils.showLong(this, "原密码错误");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showLong(this, msg);
    }
}
