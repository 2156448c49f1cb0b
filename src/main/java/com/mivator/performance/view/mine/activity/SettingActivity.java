/*
 * Settings screen. initData fills the phone number from the stored loginName and the version name
 * from AppUtils, and initEvents wires each row either to another screen or to an action. Clearing
 * the cache and logging out are static methods that take the activity as a parameter, so they use
 * no state of this screen. Logout blanks the user keys in the shared "userInfo" preferences, the
 * same file other screens read the user's id from, and then hands over to the log-in screen.
 */
package com.mivator.performance.view.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.AppUtils;
import com.mivator.performance.view.home.activity.ChangePasswordActivity;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.home.activity.MessageEventt;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: change password, help, feedback, clear cache, the signed-in phone number and the app
 * version, and log out.
 */
public class SettingActivity extends BaseActivity {
    TitleBarView title;
    TextView banben;
    RelativeLayout password;
    RelativeLayout help;
    RelativeLayout yiJian;
    Button settingBot;
    TextView settingTel;
    RelativeLayout settingClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The default is an empty string, so the row stays blank when no loginName is stored.
        settingTel.setText(userInfo.getString("loginName", ""));
        // The version name is shown with a leading "V".
        banben.setText("V" + AppUtils.getAppVersionName(this));
    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "type" extra: XuKeActivity shows its help page.
                startActivity(new Intent(SettingActivity.this, XuKeActivity.class));
            }
        });
        yiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, IdeaActivity.class));
            }
        });
        settingClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache(SettingActivity.this);
            }
        });
        settingBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only after confirmation. 取消 has no listener and only dismisses the
                // dialog.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("提示")
                        .setMessage("是否确认退出 ?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logOut(SettingActivity.this);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows that the cache is cleared; once confirmed, Glide's disk cache is cleared, off the main
     * thread as Glide requires, and the click returns before that finishes.
     */
    public static void clearCache(final Activity activity) {
        // The success message is shown before anything is cleared, and only 确定 starts the
        // clearing. Glide's memory cache is left as it is.
        new AlertDialog.Builder(activity)
                .setMessage("清理缓存成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(activity).clearDiskCache();
                            }
                        }).start();
                    }
                }).show();
    }

    /**
     * Logs out (点击退出同时清空本地存储用户登录信息): blanks the stored session keys and resets
     * userType to 0 (commit writes at once, so the log-in screen already sees them), starts the
     * log-in screen, posts "finish" for the main screen and closes the activity it is called from.
     */
    public static void logOut(Activity activity) {
        // This is the same "userInfo" file from which PersonalInfoActivity and the member picker
        // read id and createBy.
        SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        editor.putString("userName", "");
        editor.putString("passWord", "");
        editor.putInt("userType", 0);
        editor.putString("id", "");
        editor.putString("loginName", "");
        editor.putString("departMentName", "");
        editor.putString("departMentId", "");
        editor.putString("superiorUserName", "");
        editor.putString("superiorId", "");
        editor.commit();
        // The log-in screen is started before this activity finishes, so the user lands on it and
        // not on whatever was behind.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        EventBus.getDefault().post(new MessageEventt("finish"));
        // Only the activity passed in is finished; the main screen closes on the "finish" event
        // posted just above.
        activity.finish();
    }
}
