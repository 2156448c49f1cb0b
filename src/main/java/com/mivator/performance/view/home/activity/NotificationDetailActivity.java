/*
 * Shows one notification's title, author, time and text, first from the launching intent's extras
 * and then from a server reply. onCreate builds a NotificationDetailPresenter, and initData reads
 * the user id from the "userInfo" preferences, fills the views from the extras and asks the
 * presenter for the record. onGetSuccess replaces the text with the server's values and then sends
 * an update request for the same topic and user. A failed request instead closes the dialog and
 * toasts the message.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.FindNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.UpdateNotificationBean;
import com.mivator.performance.presenter.home.NotificationDetailPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.view.NotificationDetailView;

public class NotificationDetailActivity extends BaseActivity
        implements NotificationDetailView {

    @BindView(R.id.notification_detail_back)
    ImageView notificationDetailBack;
    @BindView(R.id.notification_detail_title)
    TextView notificationDetailTitle;
    @BindView(R.id.notification_detail_name)
    TextView notificationDetailName;
    @BindView(R.id.notification_detail_time)
    TextView notificationDetailTime;
    @BindView(R.id.notification_detail_content)
    TextView notificationDetailContent;

    /**
     * User id from shared preferences; it is an empty string when none is stored and is sent as-is
     * in both requests.
     */
    private String id;
    private String content;
    /**
     * Notification id from the "topicId" extra; it is -1 when the extra is missing, and that value
     * still goes into both requests.
     */
    private int topicId;
    private NotificationDetailPresenter notificationDetailPresenter;

    /**
     * Empty body; the list reply is not used on this screen.
     */
    @Override
    public void onSuccess(NotificationListBean notificationListBean) {

    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detial);
        ButterKnife.bind(this);

        // initData sends its request through this presenter, so the presenter must exist before
        // initData runs.
        notificationDetailPresenter = new NotificationDetailPresenter(this,this);
    }

    @Override
    protected void initEvents() {
        notificationDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        id = preferences.getString("id","");

        Intent intent = getIntent();
        // These extra keys match the ones NotificationListActivity puts, including "CreateTime"
        // with a capital C, so renaming a key on either side blanks the field here.
        content = intent.getStringExtra("ptContent");

        notificationDetailTitle.setText(intent.getStringExtra("ptTitle"));
        notificationDetailName.setText(intent.getStringExtra("createUser"));
        notificationDetailTime.setText(intent.getStringExtra("CreateTime"));
        notificationDetailContent.setText(content);

        // The server is queried by this id together with the stored user id.
        topicId = intent.getIntExtra("topicId",-1);
        FindNotificationBean findNotificationBean = new FindNotificationBean();
        findNotificationBean.setId(topicId);
        findNotificationBean.setUserId(id);
        notificationDetailPresenter.findOne(findNotificationBean);


    }

    @Override
    public void onGetSuccess(HomeNotificationDetailBean homeNotificationDetailBean) {
        // When status is false, the extras already shown stay on screen and only a failure toast
        // appears.
        if (homeNotificationDetailBean.isStatus()){
            notificationDetailTitle.setText(homeNotificationDetailBean.getData().getPtTitle());
            notificationDetailName.setText(homeNotificationDetailBean.getData().getUserName());
            notificationDetailTime.setText(homeNotificationDetailBean.getData().getCreateTime());
            notificationDetailContent.setText(homeNotificationDetailBean.getData().getPtContent());
        }else {
            ToastUtils.showLong(this,"操作失败");
        }

        // This update runs after every onGetSuccess, whether or not status was true, but never
        // after onError.
        UpdateNotificationBean updateNotificationBean = new UpdateNotificationBean();
        updateNotificationBean.setTopicId(topicId);
        updateNotificationBean.setUserId(id);
        notificationDetailPresenter.updateNotification(updateNotificationBean);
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
}
