/*
 * Shows the current user's attendance messages, loaded 20 at a time through
 * AttendanceMessagePresenter, which replies through onApplyJoinCompanyListSuccess or onError.
 * init() reads the user id and message type, hands the shared dataList to the adapter and requests
 * page 1. Each pull-down then requests the next page until maxPage is reached. Every loaded page
 * is inserted in front of the items already in dataList, so later pages sit above the first one,
 * and the first page is scrolled to its last item. Tapping a message opens CheckInCalendarActivity
 * on the date read from the message's contentId.
 */
package com.mivator.performance.view.message.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.presenter.message.AttendanceMessagePresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.CheckInCalendarActivity;
import com.mivator.performance.view.message.adapter.AttendanceMessageAdapter;
import com.mivator.performance.view.message.view.AttendanceMessageView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 考勤消息
 */
public class AttendanceMessageActivity extends BaseActivity implements AttendanceMessageView {

    /**
     * Assigned by AttendanceMessageActivity_ViewBinding, which writes these fields directly, so
     * they are package-private and not final.
     */
    ImageView attendanceMessageBack;
    SmartRefreshLayout attendanceMessageRefreshLayout;
    RecyclerView attendanceMessageContent;
    /**
     * Page last requested. It starts at 1 and grows as each pull-down asks for the next page; a
     * pull-down whose request fails steps it back.
     */
    private int page = 1;
    private String userId;
    private String createBy;
    private int messageType;
    /**
     * The adapter is given this same list object. Pages are prepended, so index 0 holds the latest
     * page loaded.
     */
    private ArrayList<ApplyJoinCompanyListBean.DataBean.LisBean> dataList;
    private AttendanceMessageAdapter attendanceMessageAdapter;
    private AttendanceMessagePresenter attendanceMessagePresenter;
    /**
     * Page count from the last successful reply; it stays 0 until one arrives.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_message);
        // Binding must come after setContentView, so the three views exist, and before init(),
        // which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        dataList = new ArrayList<>();
        // A missing id leaves userId as the empty string.
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = sp.getString("id", "");
        createBy = sp.getString("createBy", "");
        // Set to -1 when the launching intent has no messageType extra.
        messageType = getIntent().getIntExtra("messageType", -1);

        //初始化考勤消息列表
        attendanceMessageContent.setLayoutManager(new LinearLayoutManager(this));
        attendanceMessageAdapter = new AttendanceMessageAdapter(dataList, this);
        attendanceMessageContent.setAdapter(attendanceMessageAdapter);
        attendanceMessagePresenter = new AttendanceMessagePresenter(this, this);

        // Load-more is turned off, so pull-down refresh is the only way to fetch further pages.
        attendanceMessageRefreshLayout.setEnableLoadmore(false);

        // Whichever of the two callbacks answers this first request closes the dialog.
        showDialog();
        attendanceMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses the adapter and list that init() creates, so init() must have run first.
     */
    @Override
    protected void initEvents() {

        attendanceMessageAdapter.setItemClickListener(new AttendanceMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AttendanceMessageActivity.this, CheckInCalendarActivity.class);
                intent.putExtra("id", dataList.get(position).getReceiveId());
                intent.putExtra("createBy", dataList.get(position).getCreateBy());
                Calendar calendar = Calendar.getInstance();
                String contentId = dataList.get(position).getContentId();
                // An empty contentId leaves the calendar at the current date.
                if (!TextUtils.isEmpty(contentId)) {
                    // contentId is read by position: characters 0-3 give the year, 5-6 the month
                    // and 8-9 the day, and the separators at 4 and 7 are skipped. A string shorter
                    // than 10 characters makes substring throw.
                    String year = contentId.substring(0, 4);
                    String month = contentId.substring(5, 7);
                    String day = contentId.substring(8, 10);
                    // The month is lowered by one because Calendar months start at 0, so month
                    // text 05 becomes 4. The time of day stays at the current time.
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                }
                // Calendar is Serializable, so it is passed as a Serializable extra.
                intent.putExtra("calendar", calendar);
                startActivity(intent);
            }
        });

        attendanceMessageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Once the last page has loaded, a pull-down only closes its spinner. For example,
                // with maxPage 3 and page 3 nothing is sent.
                if (page == maxPage) {
                    attendanceMessageRefreshLayout.finishRefresh();
                } else {
                    page++;
                    attendanceMessagePresenter.applyJoinCompanyList(userId, messageType, page, 20);
                }
            }
        });
        attendanceMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty; these interface callbacks do nothing on this screen.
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

    @Override
    public void onApplyJoinCompanyListSuccess(ApplyJoinCompanyListBean applyJoinCompanyBean) {

        closeDialog();
        //关闭加载更多
        if (attendanceMessageRefreshLayout.isLoading()) {
            attendanceMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        boolean refreshing = attendanceMessageRefreshLayout.isRefreshing();
        // refreshing was read before finishRefresh runs, so the failure branch below still knows
        // whether this reply answers a pull-down.
        if (refreshing) {
            attendanceMessageRefreshLayout.finishRefresh();
        }
        // Only this exact code counts as success; any other code shows the server message,
        // leaves the list as it was and steps a pull-down's page back.
        if ("000000".equals(applyJoinCompanyBean.getCode())) {
            maxPage = applyJoinCompanyBean.getData().getMaxPage();
            // Inserting at 0 places the newly loaded page above the items already shown.
            dataList.addAll(0, applyJoinCompanyBean.getData().getLis());
            attendanceMessageAdapter.setDataList(dataList);
            attendanceMessageAdapter.notifyDataSetChanged();
            if (page == 1) {
                // Only the first page scrolls to its last item; later pages are not scrolled.
                attendanceMessageContent.scrollToPosition((dataList.size()) - 1);
            }
        } else {
            if (refreshing) {
                page--;
            }
            ToastUtils.showShort(this.getApplicationContext(), applyJoinCompanyBean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        closeDialog();
        //关闭加载更多
        if (attendanceMessageRefreshLayout.isLoading()) {
            attendanceMessageRefreshLayout.finishLoadmore();
        }
        //关闭刷新
        if (attendanceMessageRefreshLayout.isRefreshing()) {
            // Only a pull-down moved page forward, so only then is it stepped back; a failed first
            // load keeps page at 1.
            page--;
            attendanceMessageRefreshLayout.finishRefresh();
        }
        ToastUtils.showShort(this.getApplicationContext(), msg);
    }
}
