/*
 * Renames a department. The department id and current name come from the launching intent, and the
 * current name is prefilled into the edit box. On confirm, the trimmed name must have 1 to 10
 * characters before it goes to ChangeNamePresenter.savePartName. While the request runs, the
 * button stays disabled. On success the screen posts a refresh event and closes. On error it
 * re-enables the button and shows the server message.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.RefreshPersonnelFragmentMessage;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.presenter.personnel.ChangeNamePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.view.ChangeNameView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

public class  ChangeRootNodeNameActivity extends BaseActivity implements ChangeNameView {
    /**
     * 标题栏
     */
    TitleBarView titleBar;
    /**
     * 部门名称
     */
    EditText changeGroupNameEdit;
    /**
     * 确定按钮
     */
    Button changeGroupNameBut;
    /**
     * 部门id
     */
    private String paetmentId;
    /**
     * 部门名称
     */
    private String name;
    /**
     * createBy
     */
    private String personnel;
    /**
     * P层
     */
    private ChangeNamePresenter changeNamePresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_personnel_root_change_group_name);
        // Fills the three view fields through ChangeRootNodeNameActivity_ViewBinding. It must
        // follow setContentView, because the views are looked up in the layout that call inflated.
        ButterKnife.bind(this);
        // The activity is passed both as context and as the ChangeNameView whose onSuccess and
        // onError receive the reply.
        changeNamePresenter = new ChangeNamePresenter(this,this);
        changeNamePresenter.onCreate();
    }

    @Override
    protected void initEvents() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 获取传递过来的值
         */
        Intent intent = getIntent();
        // A missing "id" extra yields null, which is passed unchanged to savePartName.
        paetmentId = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // The box is filled only when a name was passed, so a missing extra leaves it blank for
        // fresh input.
        if (!TextUtils.isEmpty(name)){
            changeGroupNameEdit.setText(name);
        }

        changeGroupNameBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All checks use the trimmed text. For example, "  研发部 " becomes 3 characters and
                // is accepted, while 11 or more characters after trimming are rejected.
                if (changeGroupNameEdit.getText().toString().trim().equals("")){
                    ToastUtils.showLong(ChangeRootNodeNameActivity.this,"部门名称不能为空！");
                }else if(changeGroupNameEdit.getText().toString().trim().length()>10){
                    ToastUtils.showLong(ChangeRootNodeNameActivity.this,"部门名称不能超过10个字！");
                }else if (!changeGroupNameEdit.getText().toString().trim().equals("")&&changeGroupNameEdit.getText().toString().trim().length() < 11){
                    // Disabling stops a second submit while the request is pending. onError turns
                    // the button back on; onSuccess closes the screen instead.
                    changeGroupNameBut.setEnabled(false);
                    changeNamePresenter.savePartName(paetmentId,changeGroupNameEdit.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
        /**
         * 从本地获取createBy
         */
        SharedPreferences user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // An empty string is stored when no "createBy" was ever saved under "userInfo".
        personnel = user.getString("createBy", ""); //第二个参数为缺省值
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
     * The ChangeNameView contract requires this callback, but this screen has nothing to do with
     * it.
     */
    @Override
    public void onPartmentSuccess(PartmentBean partmentBean) {

    }

    @Override
    public void onSuccess(ChangePartmentBean changePartmentBean) {
        // The event is posted before finish() so that subscribers can reload the personnel tree
        // with the new name.
        EventBus.getDefault().post(new RefreshPersonnelFragmentMessage());
        finish();
    }

    @Override
    public void onError(String message) {
        // Re-enabling lets the user correct the name and retry after a failed save.
        changeGroupNameBut.setEnabled(true);
        ToastUtils.showLong(ChangeRootNodeNameActivity.this, message);
    }
}
