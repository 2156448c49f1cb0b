/*
 * Creates a company from a typed name, then logs the user in again with the stored credentials so
 * that saved profile data reflects the new company. onCreate reads the login name, password,
 * createBy and user id from the "userInfo" preferences and collects the app version and device
 * model. initData builds the two presenters and fetches the push device id. After a successful
 * create, the holiday-setting request and the login request are both sent. The login callback
 * saves profile fields and opens one of three home screens based on the user-type bits. It then
 * calls afterAddCompany. One progress dialog covers the whole chain.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.mine.AfterAddCompanyBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.home.LoginPresenter;
import com.mivator.performance.presenter.personnel.AddPartmentPresenter;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.BeiCheckPersonMainActivity;
import com.mivator.performance.view.home.activity.CheckPersonMainActivity;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.home.activity.MainActivity;
import com.mivator.performance.view.home.view.AuthCodeView;
import com.mivator.performance.view.home.view.LoginView;
import com.mivator.performance.view.home.view.UploadFileView;
import com.mivator.performance.view.personnel.view.AddPartmnetView;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * LoginPresenter gets this activity for each of its four parameters, so login callbacks land here
 * too. The two onSuccess overloads are told apart by parameter type.
 */
public class CreateCompanyActivity extends BaseActivity implements AddPartmnetView, LoginView, AuthCodeView, UploadFileView {
    TitleBarView createCompanyTitle;
    EditText createCompanyName;
    Button btnCreate;
    /**
     * P层
     */
    private AddPartmentPresenter addPartmentPresenter;
    /**
     * 推送唯一id
     */
    private String deviceId;
    /**
     * 推送 终端
     */
    private String deviceType;
    private String loginName;
    private String passWord;
    private String version;
    private String deviceModel;
    private String userId;
    private String personnel;
    private LoginPresenter loginPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);
        SharedPreferences user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // These credentials are stored by an earlier login and replayed once the company exists.
        loginName = user.getString("loginName", ""); //第二个参数为缺省值
        passWord = user.getString("passWord", "");
        personnel = user.getString("createBy", "");
        // The stored user id becomes both userId and createBy of the holiday-setting record.
        userId = user.getString("id", ""); //第二个参数为缺省值


        Context appContext = this.getApplicationContext();
        try {
            // If the package lookup fails, version stays null and is sent as null to login.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),0);

            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 设备型号
        deviceModel = Build.MODEL;
    }

    @Override
    protected void initEvents() {
        createCompanyTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed before the checks. A 21-character name is rejected; 1 to 20
                // characters pass.
                if (TextUtils.isEmpty(createCompanyName.getText().toString().trim())){
                    ToastUtils.showShort(getApplicationContext(),"请先输入企业名称");
                }else if (createCompanyName.getText().toString().trim().length()>20){
                    ToastUtils.showShort(getApplicationContext(),"部门名称不能超过20个字！");
                }else {
                    // The dialog stays up through company creation and the follow-up login. It is
                    // closed in the login callback, when creation reports failure, or on an error.
                    showDialog();
                    // The stored createBy value is sent as the company's creator.
                    addPartmentPresenter.addpartment(createCompanyName.getText().toString().trim(),personnel);
                }
            }
        });
    }

    @Override
    protected void initData() {
        addPartmentPresenter = new AddPartmentPresenter(this,this);
        addPartmentPresenter.onCreate();
        // LoginPresenter receives this activity as every argument.
        loginPresenter = new LoginPresenter(this,this,this,this);
        loginPresenter.onCreate();
        // The push device id and the fixed terminal type "2" are sent with the follow-up login.
        deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        deviceType = "2";
    }

    @Override
    public void onSetSuccess(ProcessResultBean processResultBean) {
            // Both branches only log the server message. Nothing else in the flow waits for this
            // reply.
            if (processResultBean.isStatus() == true){
                LogUtils.e(TAG,processResultBean.getMessage());
            }else {
                LogUtils.e(TAG,processResultBean.getMessage());
            }
    }

    @Override
    public void onSuccess(PartmentAddBean partmentAddBean) {
        // On success, the holiday-setting request and the login both go out without waiting on
        // each other.
        if (partmentAddBean.isStatus()){
            ToastUtils.showShort(this,"企业创建成功！");
            /**
             * 创建假期设置记录
             */
            AddHolidaySetBean addHolidaySetBean = new AddHolidaySetBean();
            addHolidaySetBean.setUserId(userId);
            addHolidaySetBean.setCreateBy(userId);
            addPartmentPresenter.addHolidaySet(addHolidaySetBean);

            // The dialog stays open; onSuccess(LoginBean) or onError closes it.
            loginPresenter.login(loginName, passWord, deviceType, deviceId, version, deviceModel);
        }else {
            // No login follows a failed create, so the dialog is closed here.
            closeDialog();
            ToastUtils.showLong(this,partmentAddBean.getMsg());
        }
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
    public void onError(String message) {
        // The dialog is closed, the user sees a generic server toast, and the real message goes
        // only to the log.
        closeDialog();
        ToastUtils.showShort(this,"服务器异常");
        LogUtils.e(TAG,message);
    }

    @Override
    public void onAfterSuccess(DeleteJournalModuleBean deleteJournalModuleBean) {
        // The toast is shown whatever the reply contains.
        ToastUtils.showLong(this,"创建成功！");
    }

    @Override
    public void onPartmentSuccess(PartmentBean partmentBean) {

    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        // The dialog is closed first, because both branches below leave this screen.
        closeDialog();
        if (loginBean.isStatus() == true) {
            /**
             * 保存用户信息
             */

            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userName", loginBean.getData().getUser_name());
            // The password is taken from memory, not from the reply, which is not read for one.
            editor.putString("passWord", passWord);
            editor.putInt("userType", loginBean.getData().getUser_type());
            editor.putString("id", loginBean.getData().get_id());
            editor.putString("loginName",loginBean.getData().getLogin_name());


            // The reply must carry department and superior objects, because these lines
            // dereference them directly.
            editor.putString("departMentName",loginBean.getData().getDepartment().getName());
            editor.putString("departMentId",loginBean.getData().getDepartment().get_id());
            editor.putString("superiorUserName",loginBean.getData().getSuperior().getUser_name());

            editor.putString("superiorId",loginBean.getData().getSuperior().get_id());
            editor.putString("createBy",loginBean.getData().getCreate_by());
            editor.putInt("is_executive",loginBean.getData().getIs_executive());
            editor.putString("company",loginBean.getData().getCompany());
            // commit writes synchronously, so the next screen reads the updated profile.
            editor.commit();
            // Bit 1 takes priority over bit 2. Type 3 opens MainActivity, type 2 opens
            // CheckPersonMainActivity, and 0 or 4 open BeiCheckPersonMainActivity.
            if ((loginBean.getData().getUser_type() & 1) == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            } else if ((loginBean.getData().getUser_type() & 2) == 2) {

                Intent intent = new Intent(this, CheckPersonMainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(this, BeiCheckPersonMainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            }
            /**
             * 创建企业后,更新用户信息
             */
            AfterAddCompanyBean afterAddCompanyBean = new AfterAddCompanyBean();
            // finish() does not end this method, so the update request is still sent after the
            // next screen has been started.
            afterAddCompanyBean.setCompanyId(loginBean.getData().getCompany());
            afterAddCompanyBean.setCreateBy(loginBean.getData().getCreate_by());
            addPartmentPresenter.afterAddCompany(afterAddCompanyBean);

        } else {
            // A failed re-login sends the user back to LoginActivity to sign in by hand.
            ToastUtils.showShort(getApplicationContext(),"用户名或密码错误！");
            Log.d(TAG, "密码或名字错误");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAuthCodeSuccess(AuthCodeBean authCodeBean) {

    }

    @Override
    public void onAuthCodeError(String message) {

    }

    @Override
    public void onUploadFileSuccess(UpLoadFileBean upLoadFileBean) {

    }

    @Override
    public void onUploadFileError(String message) {

    }
}
