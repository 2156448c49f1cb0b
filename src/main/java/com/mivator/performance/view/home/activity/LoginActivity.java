/*
 * Runs the login screen: it gathers device details, sends the typed credentials to LoginPresenter,
 * and on success caches the returned profile in the userInfo preferences before opening one of
 * three home screens chosen by user type. The activity serves as the presenter's login, auth-code
 * and upload-file view, so each result arrives through one of those callbacks. Each callback first
 * closes the dialog shown at login. A saved login name and password prefill the fields on later
 * launches, and permissions are requested when data is initialised.
 */
package com.mivator.performance.view.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.presenter.home.LoginPresenter;
import com.mivator.performance.utils.Data;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.AuthCodeView;
import com.mivator.performance.view.home.view.LoginView;
import com.mivator.performance.view.home.view.UploadFileView;

/**
 * 描述: 登录主界面
 */
public class LoginActivity extends BaseActivity implements LoginView,
        AuthCodeView, UploadFileView {
    ImageView imageLogo;
    EditText editUserName;
    EditText editPassword;
    Button buttonLogin;
    Button zhuce;
    TextView textLossPassword;

    private LoginPresenter loginPresenter;

    private String deviceType;
    private String deviceId;
    private String deviceModel;
    private String version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter is created here and stopped in onDestroy; the login click, the permission
        // request and onDestroy all use this instance.
        loginPresenter = new LoginPresenter(this, this, this, this);
        loginPresenter.onCreate();
        // Brings up a phone-style keypad for the user-name field.
        editUserName.setInputType(InputType.TYPE_CLASS_PHONE);

        // The push service's device id is sent with each login request.
        deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        System.out.println(deviceId);
        Context context = getApplicationContext();

        // If the package lookup fails, version stays null and is sent as null in the login call.
        try {
            //获取版本号
            version = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceModel = Build.MODEL;
    }

    @Override
    protected void initEvents() {
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device type is fixed to "2" just before every request.
                deviceType = "2";
                showDialog();
                // Both fields are trimmed before sending; the dialog opened just above is closed
                // by whichever result callback fires.
                loginPresenter.login(editUserName.getText().toString().trim(),
                        editPassword.getText().toString().trim(), deviceType, deviceId, version, deviceModel);
            }
        });
        // loginName and passWord are written here only by onSuccess after a successful login, so
        // on a first launch both read null and the fields stay empty.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("loginName", null);
        String passWord = sharedPreferences.getString("passWord", null);
        if (userName != null && passWord != null) {
            editUserName.setText(userName);
            editPassword.setText(passWord);
        }
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ZhuCeActivity.class));
            }
        });
        textLossPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WangJiActivity.class));
            }
        });
    }
    @Override
    protected void initData() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE
        };
        // Grant results are handled in onRequestPermissionsResult below, which looks only at
        // request code 1.
        loginPresenter.requestPermission(permissions, LoginActivity.this);

    }

    @Override
    public void onSuccess(LoginBean userInfo) {
        closeDialog();
        // A reply with status false is reported as a wrong user name or password; only a true
        // status stores the profile and leaves this screen.
        if (userInfo.isStatus()) {
            // 获取sharedPreferences对象
            Context ctx = LoginActivity.this;
            SharedPreferences sp = ctx.getSharedPreferences("userInfo", ctx.MODE_PRIVATE);
            // 获取Editor对象
            SharedPreferences.Editor editor = sp.edit();
            // 设置参数
            editor.putString("userName", userInfo.getData().getUser_name());
            // The password is taken from the field as typed and untrimmed, unlike the trimmed
            // value sent at login.
            editor.putString("passWord", editPassword.getText().toString());
            editor.putInt("userType",userInfo.getData().getUser_type());
            editor.putString("id",userInfo.getData().get_id());
            editor.putString("loginName",userInfo.getData().getLogin_name());
            editor.putString("departMentName",userInfo.getData().getDepartment().getName());
            editor.putString("departMentId",userInfo.getData().getDepartment().get_id());
            editor.putString("superiorUserName",userInfo.getData().getSuperior().getUser_name());
            editor.putString("superiorId",userInfo.getData().getSuperior().get_id());
            editor.putString("createBy",userInfo.getData().getCreate_by());
            editor.putInt("is_executive",userInfo.getData().getIs_executive());
            editor.putString("company",userInfo.getData().getCompany());
            // 提交修改
            editor.commit();

            // Process-wide copy of the user id for code that reads Data.userId.
            Data.userId = userInfo.getData().get_id();

            // User type is treated as bit flags checked in order: bit 0 opens MainActivity, else
            // bit 1 opens CheckPersonMainActivity, else BeiCheckPersonMainActivity. Example: type
            // 3 has bit 0 set and goes to MainActivity, type 2 goes to CheckPersonMainActivity,
            // and type 4 or 0 falls to the last branch.
            if ((1&userInfo.getData().getUser_type())==1) {
                //转移到首页，并销毁该page
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // Each branch forwards the full user type to the next screen and finishes this
                // one, so pressing back does not return to login.
                intent.putExtra("userType",userInfo.getData().getUser_type());
                startActivity(intent);
                finish();
            } else if((2&userInfo.getData().getUser_type())==2) {
                //转移到绩效考核界面
                System.out.println(2&userInfo.getData().getUser_type());
                Intent intent = new Intent(LoginActivity.this, CheckPersonMainActivity.class);
                intent.putExtra("userType",userInfo.getData().getUser_type());
                startActivity(intent);
                finish();
            }
            else{
                //转移到被绩效考核界面
                Intent intent = new Intent(LoginActivity.this, BeiCheckPersonMainActivity.class);
                intent.putExtra("userType",userInfo.getData().getUser_type());
                startActivity(intent);
                finish();
            }
            System.out.println("登录成功！");
        } else {
            ToastUtils.showShort(getApplicationContext(), "用户名或密码错误！");
            Log.d(TAG, "密码或名字错误");
        }
    }


    @Override
    public void onError(String errMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errMsg);
        System.out.println("网络请求错误！");
    }

    @Override
    public void onAuthCodeSuccess(AuthCodeBean authCodeBean) {
        closeDialog();


    }

    @Override
    public void onAuthCodeError(String errMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errMsg);

    }

    @Override
    public void onUploadFileSuccess(UpLoadFileBean bean) {
        closeDialog();
        editPassword.setText(bean.toString());
    }

    @Override
    public void onUploadFileError(String errMsg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(), errMsg);
        LogUtils.e(TAG, errMsg);
    }

    /**
     * Set to false once a permission is denied with no rationale to show.
     */
    private boolean showReqPermission = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first denied permission for which a rationale should be shown; a denial
        // without a rationale clears showReqPermission and the loop continues.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //拒绝权限请求，但未选中“禁止后不再询问”多选框的情况
                        return;
                    } else {
                        showReqPermission = false;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter created in onCreate along with the activity.
        loginPresenter.onStop();
    }

    /**
     * Left empty; nothing on this screen reacts to page changes.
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
