/*
 * Lets the user write an announcement with a title and body and publish it through
 * AnnounceNotificationPresenter. initData reads the author fields from the userInfo preferences
 * and creates the presenter, and initEvents wires the submit and back buttons. The presenter
 * reports back through onIncreaseNotificationSuccess or onError. The submit handler relies on both
 * the presenter and the author values set in initData.
 */
package com.mivator.performance.view.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.AnnounceNotificationBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.presenter.home.AnnounceNotificationPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.AnnounceNotificationView;

public class AnnounceNotificationActivity extends BaseActivity implements AnnounceNotificationView {

    /**
     * Both are read once in initData; if the preference keys are absent they stay empty strings
     * and are still sent with the announcement.
     */
    private String createBy;
    private String userId;

    @BindView(R.id.announce_notification_back)
    ImageView announceNotificationBack;
    @BindView(R.id.announce_notification_submit)
    TextView announceNotificationSubmit;
    @BindView(R.id.announce_notification_title)
    EditText announceNotificationTitle;
    @BindView(R.id.announce_notification_content)
    EditText announceNotificationContent;

    private AnnounceNotificationPresenter announceNotificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        announceNotificationSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is checked before the content, so with both empty only the title
                // message shows. Only the exact empty string is rejected, so a title of spaces
                // passes.
                if(!announceNotificationTitle.getText().toString().equals("")) {
                    if(!announceNotificationContent.getText().toString().equals("")) {
                        // The bean carries the typed text plus the author values from preferences;
                        // the activity stays open until the presenter answers.
                        AnnounceNotificationBean bean = new AnnounceNotificationBean();
                        bean.setTitle(announceNotificationTitle.getText().toString());
                        bean.setContent(announceNotificationContent.getText().toString());
                        bean.setCreateBy(createBy);
                        bean.setCreateUser(userId);
                        announceNotificationPresenter.increaseNotification(bean);
                    }else {
                        ToastUtils.showShort(getApplicationContext(),"内容不能为空");
                    }
                }else {
                    ToastUtils.showShort(getApplicationContext(),"标题不能为空");
                }

            }
        });

        announceNotificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        announceNotificationPresenter = new AnnounceNotificationPresenter(this,this);
        // The userInfo file is private to the app; missing createBy or id keys yield empty strings
        // rather than null.
        SharedPreferences userPreference = getSharedPreferences("userInfo", MODE_PRIVATE);
        createBy = userPreference.getString("createBy", "");
        userId = userPreference.getString("id", "");
    }

    @Override
    public void onIncreaseNotificationSuccess(IncreaseNotificationBean bean) {
        // A false status keeps the screen open with the typed text intact, so the user can submit
        // again; only success closes it.
        if(bean.isStatus()) {
            ToastUtils.showShort(getApplicationContext(),"发布成功");
            finish();
        }else {
            ToastUtils.showShort(getApplicationContext(),"发布失败");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(getApplicationContext(),msg);
    }

    /**
     * These page callbacks are left empty because this screen has no paging behaviour.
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
