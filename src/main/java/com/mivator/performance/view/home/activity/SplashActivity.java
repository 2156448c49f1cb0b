/*
 * Launch screen that asks for privacy consent once per app versionName, then checks the app
 * version with the server, then logs in with credentials saved from an earlier session. onCreate
 * builds the presenters and reads the device id, the versionName and the consent flag.
 * onWindowFocusChanged then starts the version check, or, 1.5 s later, shows the consent popup,
 * whose agree button starts the same check. onVersionSuccess either offers an update or calls
 * login(), which after 2 s sends the saved name and password or opens the guide. onSuccess saves
 * the returned profile and opens a home screen chosen by user type bits, and the failure paths in
 * the login and version callbacks open LoginActivity.
 */
package com.mivator.performance.view.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.entity.home.VersionBean;
import com.mivator.performance.presenter.home.LoginPresenter;
import com.mivator.performance.presenter.home.VersionPresenter;
import com.mivator.performance.utils.Data;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.AuthCodeView;
import com.mivator.performance.view.home.view.LoginView;
import com.mivator.performance.view.home.view.UploadFileView;
import com.mivator.performance.view.home.view.VersionView;
import com.mivator.performance.view.mine.activity.XuKeActivity;
import com.mivator.performance.view.widget.CustomPopWindow;

public class SplashActivity extends BaseActivity implements LoginView,AuthCodeView,UploadFileView,VersionView{

    /**
     * The userInfo preferences, holding the saved login fields and one consent boolean per app
     * versionName.
     */
    private SharedPreferences userPreferences;
    private LoginPresenter loginPresenter;
    private String deviceId,deviceType,commonLoginName,commonLoginPassword,version,deviceModel;
    /**
     * Set to false by onRequestPermissionsResult when a denied permission no longer shows a
     * rationale.
     */
    private boolean showReqPermission = true;
    /**
     * Loaded in onCreate from the preference whose key is the versionName, so consent given under
     * one versionName does not carry over to another.
     */
    private boolean isAgreePrivacy = false;
    private VersionPresenter versionPresenter;
    private boolean isHadDialog = false;      //防止弹出两次隐私弹窗
    /**
     * Guards versionChange against repeated focus gains. The update dialog's "是" button resets it,
     * so returning from the download page runs the check again.
     */
    private boolean isVersionChecked = false;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loginPresenter=new LoginPresenter(this,this,this,this);
        loginPresenter.onCreate();
        versionPresenter = new VersionPresenter(this, this);
        // Sent with each login request, together with deviceType "2", version and deviceModel.
        deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        deviceType="2";
        Context context=getApplicationContext();
        userPreferences=getSharedPreferences("userInfo",MODE_PRIVATE);
        try {
            // If the package lookup throws, version stays null and isAgreePrivacy stays false, so
            // the consent popup path is taken.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            isAgreePrivacy = userPreferences.getBoolean(version, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceModel = android.os.Build.MODEL;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, for example after dialogs or on returning from another
        // screen, so each branch is guarded by its own flag to run once.
        if (hasFocus){
            if (isAgreePrivacy){
                if (!isVersionChecked){
                    isVersionChecked = true;
                    versionPresenter.versionChange();
                }
            }else {
                // isHadDialog is set before the delayed post, so focus gains during the 1500 ms
                // wait cannot queue a second popup.
                if (!isHadDialog){
                    isHadDialog = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            promptPrivacyDialog();
                        }
                    }, 1500);
                }
            }
        }
    }

    @Override
    protected void initData() {
        getScreenSize();
        // Runtime permissions requested at startup through the presenter. The grant results are
        // handled in onRequestPermissionsResult.
        String[] permission=new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.CALL_PHONE};
        loginPresenter.requestPermission(permission,this);
    }

    /**
     * Only logs the display size in pixels; nothing in this file reads these values again.
     */
    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LogUtils.e(TAG, "screenWidth:" + screenWidth + " screenHeight:" + screenHeight);
    }


    @Override
    public void onSuccess(LoginBean loginBean) {
        closeDialog();
        if (loginBean.isStatus()){
            // Each profile field is written under its own key, and passWord stores the password
            // this screen just sent, which login() reads back on the next launch. commit writes
            // synchronously, before the next screen is started.
            SharedPreferences.Editor editor=getSharedPreferences("userInfo",MODE_PRIVATE).edit();
            editor.putString("userName",loginBean.getData().getUser_name());
            editor.putString("passWord",commonLoginPassword);
            editor.putInt("userType",loginBean.getData().getUser_type());
            editor.putString("id",loginBean.getData().get_id());
            editor.putString("loginName",loginBean.getData().getLogin_name());
            editor.putString("departMentName",loginBean.getData().getDepartment().getName());
            editor.putString("departMentId",loginBean.getData().getDepartment().get_id());
            editor.putString("superiorUserName",loginBean.getData().getSuperior().getUser_name());
            editor.putString("superiorId",loginBean.getData().getSuperior().get_id());
            editor.putString("createBy",loginBean.getData().getCreate_by());
            editor.putInt("is_executive",loginBean.getData().getIs_executive());
            editor.putString("company",loginBean.getData().getCompany());
            editor.commit();
            Data.userId=loginBean.getData().get_id();
            // Routes by user_type bits, checked in order, so bit 1 wins over bit 2. For example, 3
            // (both bits) opens MainActivity, 2 opens CheckPersonMainActivity, and 0 or 4 opens
            // BeiCheckPersonMainActivity.
            if ((loginBean.getData().getUser_type() & 1) == 1) {//先判断是不是绩效考核人还是被考核人
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            }else if ((loginBean.getData().getUser_type() & 2) == 2){
                Intent intent = new Intent(SplashActivity.this, CheckPersonMainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            }else{
                Intent intent=new Intent(SplashActivity.this,BeiCheckPersonMainActivity.class);
                intent.putExtra("userType", loginBean.getData().getUser_type());
                startActivity(intent);
                finish();
            }
            System.out.println("登录成功！");
        }else {
            // A false status means the saved credentials were rejected, so the user is sent to the
            // manual login screen.
            ToastUtils.showShort(getApplicationContext(),"用户名或密码错误！");
            Log.d(TAG, "密码或名字错误");
            Intent intent=new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAuthCodeSuccess(AuthCodeBean authCodeBean) {

    }

    @Override
    public void onUploadFileSuccess(UpLoadFileBean upLoadFileBean) {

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

    /**
     * Reads the saved login name and password, then after 2000 ms either logs in through the
     * presenter, with the result arriving in onSuccess or onError, or, when either value is empty,
     * opens GuideActivity. In this file it is called only from the version check outcomes in
     * onVersionSuccess.
     */
    public final void  login(){//一键登录逻辑
        SharedPreferences sharedPreferences= getSharedPreferences("userInfo",MODE_PRIVATE);
        commonLoginName=sharedPreferences.getString("loginName","");
        commonLoginPassword=sharedPreferences.getString("passWord","");
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (( !TextUtils.isEmpty(commonLoginName))&&( !TextUtils.isEmpty(commonLoginPassword))){
                    loginPresenter.login(commonLoginName,commonLoginPassword,deviceType, deviceId, version, deviceModel);
                }else {
                    Intent intent=new Intent(SplashActivity.this,GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        },2000);
    }

    @Override
    public void onError(String msg) {
        // Login failure path: shows the presenter's message and falls back to LoginActivity.
        closeDialog();
        ToastUtils.showLong(this,msg);
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @Override
    public void onAuthCodeError(String msg) {

    }

    @Override
    public void onUploadFileError(String msg) {

    }

    @Override
    public void onVersionSuccess(final VersionBean versionBean) {
        // The installed versionName is compared with the server's version string by equality. Any
        // difference, not only a newer server version, therefore leads to the need_update check.
        if (versionBean.isStatus()){
            Context context=getApplicationContext();
            String versionName = "";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!versionName.equals(versionBean.getData().getVersion())) {
                // With need_update false, a differing version still continues straight to login.
                if (versionBean.getData().isNeed_update()){
                    // The server content uses '#' as a line separator; for example "fix A#fix B"
                    // is shown as two lines.
                    String beizhu=versionBean.getData().getContent().replaceAll("#","\n");
                    // The dialog cannot be cancelled, so startup waits until one of the two
                    // buttons is pressed.
                    new AlertDialog.Builder(this)
                            .setTitle("发现新版本" + versionBean.getData().getVersion() + "，是否更新?")
                            .setMessage("更新内容：\n"+beizhu)
                            .setPositiveButton("是",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Resetting the flag lets the next focus gain, after returning
                                    // from the download page, run the version check again. The
                                    // activity is not finished here.
                                    isVersionChecked = false;
                                    Uri uri = Uri.parse(versionBean.getData().getDownload_url());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    login();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }else{
                    login();
                }

            }else {
                login();
            }
            LogUtils.e(TAG, "versionName:" + versionName);
        } else {
            // A false version status abandons startup and opens LoginActivity.
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.showShort(getApplicationContext(), "查询失败，请稍后再试");
            finish();
        }
    }

    @Override
    public void onVersionError(String msg) {
        // Version request failure follows the same fallback as a login error.
        closeDialog();
        ToastUtils.showLong(this,msg);
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1 only. Results are scanned in order, and the scan stops at the
        // first denied permission that still shows a rationale. Denied permissions before it that
        // show no rationale set showReqPermission to false.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        return;
                    } else {
                        showReqPermission = false;
                    }
                }
            }
        }
    }

    /**
     * 隐私政策提示弹窗
     *
     */
    private void promptPrivacyDialog() {
        View dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.prompt_privacy_pop_layout, null);
        // Built with focus and outside touch disabled and a darkened background; each of the two
        // buttons dismisses it.
        final CustomPopWindow promptPrivacyPopWindow = new CustomPopWindow.PopupWindowBuilder(SplashActivity.this).setView(dialogView).setFocusable(false).setOutsideTouchable(false).enableBackgroundDark(true).create().showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final TextView textView = dialogView.findViewById(R.id.prompt_click_string);
        TextView agree = dialogView.findViewById(R.id.prompt_agree);
        TextView notAgree = dialogView.findViewById(R.id.prompt_not_agree);
        setTextViewString(textView);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptPrivacyPopWindow.dissmiss();
                // Consent is stored under the current versionName key and the version check starts
                // directly. The isAgreePrivacy field is left unchanged, and isHadDialog keeps
                // later focus gains from reopening the popup.
                SharedPreferences.Editor edit = userPreferences.edit();
                edit.putBoolean(version, true);
                edit.apply();
                versionPresenter.versionChange();
            }
        });

        notAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores nothing and ends the activity, so the next launch asks again.
                promptPrivacyPopWindow.dissmiss();
                finish();
            }
        });
    }

    /**
     * Builds the consent sentence with two clickable, coloured ranges. Both open XuKeActivity,
     * with "type" extra "2" for the user agreement and "3" for the privacy policy.
     */
    private void setTextViewString(TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("在使用我们的产品和服务前，请您先阅读并了解《用户协议》和《隐私政策》。");

        // Span offsets are character indexes into the sentence: 21 to 27 (end exclusive) covers
        // 《用户协议》 and 28 to 34 covers 《隐私政策》. Any change to the wording means recounting them.
        ClickableSpan serviceClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent in = new Intent(SplashActivity.this, XuKeActivity.class);
                in.putExtra("type", "2");
                startActivity(in);
            }
        };

        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent in = new Intent(SplashActivity.this, XuKeActivity.class);
                in.putExtra("type", "3");
                startActivity(in);
            }
        };

        // 协议
        ssb.setSpan(serviceClickSpan, 21, 27, 33);
        // 隐私政策
        ssb.setSpan(policyClickSpan, 28, 34, 33);
        textView.setText(ssb);

        // The same two ranges are also coloured yellow_10c.
        ForegroundColorSpan servrviceForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow_10c));
        ForegroundColorSpan policyForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow_10c));
        ssb.setSpan(servrviceForegroundColorSpan, 21, 27, 33);
        ssb.setSpan(policyForegroundColorSpan, 28, 34, 33);

        // 使上述部分可被点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the colour spans added after the first setText.
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        textView.setText(ssb);
    }
}
