/*
 * Backs the login screen with three separate flows, each pairing a model with its own view
 * interface: login goes through LoginModel to LoginView, verification codes through AuthCodeModel
 * to AuthCodeView, and file upload through UploadFileModel to UploadFileView. Every request adds
 * the model's returned handle to the inherited compositeDisposable. Errors go to the failing
 * flow's own error method, not a shared one. A runtime-permission helper, separate from the
 * models, requests only the permissions the device has not granted yet.
 */
package com.mivator.performance.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.model.home.AuthCodeModel;
import com.mivator.performance.model.model.home.LoginModel;
import com.mivator.performance.model.model.home.UploadFileModel;
import com.mivator.performance.view.home.view.AuthCodeView;
import com.mivator.performance.view.home.view.LoginView;
import com.mivator.performance.view.home.view.UploadFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter {

    private Context context;
    private AuthCodeModel authCodeModel;
    private LoginModel loginModel;
    private LoginView loginView;
    private AuthCodeView authCodeView;
    private UploadFileView uploadFileView;
    private UploadFileModel uploadFileModel;

    /**
     * All three models are built from the same Context and never replaced, and each view receives
     * only the callbacks of its own flow.
     */
    public LoginPresenter(Context context, LoginView loginView, AuthCodeView authCodeView, UploadFileView uploadFileView) {
        this.loginView = loginView;
        this.context = context;
        this.authCodeView = authCodeView;
        this.uploadFileView = uploadFileView;
        loginModel = new LoginModel(context);
        authCodeModel = new AuthCodeModel(context);
        uploadFileModel = new UploadFileModel(context);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    public void login(String loginName, String password, String deviceType, String deviceToken, String version, String device) {

        // The six strings are passed by position to the model, the credentials first and then the
        // device details. Every one is a String, so a swapped argument still compiles; keep the
        // order in line with LoginModel.login.
        compositeDisposable.add(loginModel.login(loginName, password, deviceType, deviceToken, version, device, new BaseDataBridge.LoginDataBridge() {
            @Override
            public void onSuccess(LoginBean loginBean) {

                loginView.onSuccess(loginBean);

            }

            @Override
            public void onError(String msg) {

                loginView.onError(msg);
            }
        }));

    }

    public void getAuthCode(String phone, String captchaType) {

        // Errors here call onAuthCodeError, not onError, so a failed code request reaches only
        // AuthCodeView and never LoginView.
        compositeDisposable.add(authCodeModel.getAuthCode(phone, captchaType, new BaseDataBridge.AuthCodeDataBridge() {
            @Override
            public void onSuccess(AuthCodeBean authCodeBean) {
                authCodeView.onAuthCodeSuccess(authCodeBean);
            }

            @Override
            public void onError(String msg) {
                authCodeView.onAuthCodeError(msg);
            }
        }));

    }

    public void uploadFile(List<File> files, String needCompress) {

        // files and needCompress go to the model unchanged. How an empty list or an unexpected
        // needCompress value is handled is left to the model. Failures go to onUploadFileError.
        compositeDisposable.add(uploadFileModel.upLoadFile(files, needCompress, new BaseDataBridge.UpLoadFileDataBridge() {
            @Override
            public void onSuccess(UpLoadFileBean upLoadFileBean) {
                uploadFileView.onUploadFileSuccess(upLoadFileBean);
            }

            @Override
            public void onError(String msg) {
                uploadFileView.onUploadFileError(msg);
            }
        }));

    }

    /**
     * The last array of missing permissions that was requested; it is overwritten on each request
     * and left unchanged when none are missing.
     */
    private String[] per;

    /**
     * Uses the context argument, which must be an Activity or the cast before the request fails.
     * Example: asking for CAMERA and READ_EXTERNAL_STORAGE with only the second already granted
     * requests just CAMERA.
     */
    public void requestPermission(String[] permissions, Context context) {

        //拒绝权限列表
        List<String> requestFailedPer = new ArrayList<>();
        requestFailedPer.clear();

        //逐个验证是否被允许
        for (int i = 0; i < permissions.length; i++) {
            //如果没权限就添加到请求列表
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                requestFailedPer.add(permissions[i]);
        }

        //不为空就开始请求
        if (!requestFailedPer.isEmpty()) {
            //申请权限
            per = requestFailedPer.toArray(new String[requestFailedPer.size()]);
            // Request code 1 is reported back to the Activity's onRequestPermissionsResult, where
            // it has to be matched.
            ActivityCompat.requestPermissions((Activity) context, per, 1);
        }

    }


}
