/*
 * Lists the notifications for a creator and user taken from the launching intent, opens one in
 * NotificationDetailActivity when tapped, and deletes one on its delete action. A
 * HomeFragmentPresenter made in onCreate fetches the list in initData, and
 * onHomeNotificationSuccess builds a fresh adapter with two click listeners. A delete goes through
 * NotificationListPresenter, and its success calls initData again, so the list is fetched and
 * rebuilt. Of the HomeFragmentView callbacks, only the notification-list one has a body here.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.DeleteNotificationContentBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.NotificationBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.presenter.home.HomeFragmentPresenter;
import com.mivator.performance.presenter.home.NotificationListPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.adapter.NotificationListAdapter;
import com.mivator.performance.view.home.view.HomeFragmentView;
import com.mivator.performance.view.home.view.NotificationListView;

public class NotificationListActivity extends BaseActivity implements NotificationListView, HomeFragmentView {


    @BindView(R.id.notification_list)
    RecyclerView notificationList;
    @BindView(R.id.notification_list_back)
    ImageView notificationListBack;
    private NotificationListPresenter notificationListPresenter;
    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Creator id from the "createBy" extra; it is sent with the list query and with every delete
     * request.
     */
    private String createBy;
    /**
     * From the "permission" extra, 0 when absent; it is only handed on to the adapter.
     */
    private int permission;
    private String personnel;

    /**
     * Reply to a delete request. On success it reloads through initData, which refetches with the
     * same extras and replaces the adapter.
     */
    @Override
    public void onNotificationListSuccess(NotificationListBean notificationListBean) {
        if (notificationListBean.isStatus()){
            ToastUtils.showShort(getApplicationContext(),"删除成功");
            initData();
        }else {
            ToastUtils.showShort(getApplicationContext(),"操作失败");
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        ToastUtils.showShort(getApplicationContext(),msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        // Only this presenter is made here; the list presenter is created later, in initData.
        homeFragmentPresenter = new HomeFragmentPresenter(this,this);

    }

    @Override
    protected void initEvents() {
        notificationListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A new presenter is made on every initData call, including the reload after each delete.
        // The delete listener reads this field at click time, so it always uses the latest
        // presenter.
        notificationListPresenter = new NotificationListPresenter(this,this);

        Intent intent = getIntent();
        createBy = intent.getStringExtra("createBy");
        personnel = intent.getStringExtra("personnel");
        permission = intent.getIntExtra("permission", 0);
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setCreateBy(createBy);
        // The "personnel" extra is sent as the user id of the query.
        notificationBean.setUserId(personnel);
        homeFragmentPresenter.requestHomeNotification(notificationBean);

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
    public void onHomeNotificationSuccess(final HomeNotificationBean homeNotificationBean) {
        // With status false nothing is shown or toasted, and any adapter from an earlier load
        // stays in place.
        if (homeNotificationBean.isStatus()) {
            notificationList.setLayoutManager(new LinearLayoutManager(this));
            // Each successful reply gets its own adapter, so the listeners set on a previous
            // adapter are dropped along with it.
            NotificationListAdapter notificationListAdapter = new NotificationListAdapter(homeNotificationBean.getData(),this,permission) ;
            notificationList.setAdapter(notificationListAdapter);
            // position indexes into the list of this same reply, which is the list the adapter was
            // built from.
            notificationListAdapter.setOnNotificationDetailClickListener(new NotificationListAdapter.onNotificationDetailListener() {
                @Override
                public void onNotificationDetailClick(int position) {
                    // These extra keys must match what NotificationDetailActivity reads; the item
                    // id is passed as the int "topicId".
                    Intent intent = new Intent(NotificationListActivity.this,NotificationDetailActivity.class);
                    intent.putExtra("ptTitle",homeNotificationBean.getData().get(position).getPtTitle());
                    intent.putExtra("createUser",homeNotificationBean.getData().get(position).getUserName());
                    intent.putExtra("CreateTime",homeNotificationBean.getData().get(position).getCreateTime());
                    intent.putExtra("ptContent",homeNotificationBean.getData().get(position).getPtContent());
                    intent.putExtra("topicId",homeNotificationBean.getData().get(position).getId());
                    startActivity(intent);
                }
            });
            // This listener builds a delete request rather than opening a detail view. The item id
            // is sent as text in ids; for example, id 42 becomes "42".
            notificationListAdapter.setOnDetailClickListener(new NotificationListAdapter.onDetailListener() {
                @Override
                public void onDetailClick(int position) {
                    DeleteNotificationContentBean deleteNotificationContentBean = new DeleteNotificationContentBean();
                    deleteNotificationContentBean.setCreateBy(createBy);
                    deleteNotificationContentBean.setIds(String.valueOf(homeNotificationBean.getData().get(position).getId()));
                    notificationListPresenter.requestNotificationList(deleteNotificationContentBean);

                }
            });

        }
    }

    /**
     * The remaining HomeFragmentView callbacks have empty bodies because this screen only requests
     * the notification list.
     */
    @Override
    public void onBannerSuccess(BannerBean bannerBean) {

    }

    @Override
    public void onAttendancePersonnelThisMonthSuccess(AttendancePersonnelThisMonthBean attendancePersonnelThisMonthBean) {

    }

    @Override
    public void onMonthPerformanceSuccess(MonthPerformanceBean monthPerformanceBean) {

    }

    @Override
    public void onGetUndoBadgeSuccess(GetUndoBadgeBean getUndoBadgeBean) {

    }

    @Override
    public void onAttendanceThisMonthSuccess(AttendanceThisMonthBean attendanceThisMonthBean) {

    }

    @Override
    public void onMonthPublishSuccess(MonthPublishBean monthPublishBean) {

    }

    @Override
    public void onMonthRecordSuccess(MonthRecordBean monthRecordBean) {

    }

    @Override
    public void onQueryPermissionByIdSuccess(QueryPermissionByIdBean queryPermissionByIdBean) {

    }
}
