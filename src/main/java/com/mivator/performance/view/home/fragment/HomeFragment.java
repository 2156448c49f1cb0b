/*
 * Builds the home screen: a banner carousel, the first two notifications, this month's attendance
 * list and a swipeable pager of assessment cards whose pages depend on the permission code 0 to 7
 * passed in through newInstance. initData reads the user id and createBy from the "userInfo"
 * preferences and puts one blank placeholder per granted page into views. It then starts a polling
 * thread and asks HomeFragmentPresenter for every piece of data. Each card callback builds its
 * card, writes it into a fixed slot of views and raises viewCount, even when the response failed.
 * The polling thread waits until that count equals the page count, then attaches or refreshes the
 * pager adapter and draws the page dots on the UI thread. initPoint measures the dot spacing into
 * pitch, which the page-scroll listener uses to slide the highlight dot, and a
 * RefreshHomeFragmentMessage from EventBus reruns initData.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.home.AttendanceBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.NotificationBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.presenter.home.HomeFragmentPresenter;
import com.mivator.performance.utils.GlideImageLoader;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.AttendanceManagementActivity;
import com.mivator.performance.view.attendance.activity.MonthlyStatisticsActivity;
import com.mivator.performance.view.home.activity.AnnounceNotificationActivity;
import com.mivator.performance.view.home.activity.BannerDetailActivity;
import com.mivator.performance.view.home.activity.NotificationDetailActivity;
import com.mivator.performance.view.home.activity.NotificationListActivity;
import com.mivator.performance.view.home.adapter.HomeAttendanceAdapter;
import com.mivator.performance.view.home.adapter.HomeFragmentViewPagerAdapter;
import com.mivator.performance.view.home.adapter.HomePersonnelAttendanceAdapter;
import com.mivator.performance.view.home.view.HomeFragmentView;
import com.mivator.performance.view.mine.activity.NewCheckStepActivity;
import com.mivator.performance.view.performance.activity.BeiCheckPersonDetailActivity;
import com.mivator.performance.view.performance.activity.PerformanceActivity;
import com.mivator.performance.view.performance.activity.PersonScoreOnlyActivity;
import com.mivator.performance.view.performance.activity.RenPersonScoreActivity;
import com.mivator.performance.view.widget.NoPreloadViewPager;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.SelfAdaptingViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页
public class HomeFragment extends BaseFragment implements HomeFragmentView {
    /**
     * Carousel at the top of the screen; onBannerSuccess fills and starts it, and skips all of
     * that work when this field is null.
     */
    @BindView(R.id.fragment_home_banner)
    Banner fragmentHomeBanner;
    /**
     * Entry to NewCheckStepActivity; initData shows it only for permissions 1, 3, 5 and 7, the
     * values whose lowest bit is set, and hides it for 0, 2, 4 and 6.
     */
    @BindView(R.id.fragment_home_performance)
    TextView fragmentHomePerformance;
    /**
     * Opens AnnounceNotificationActivity; shown for the same permissions as
     * fragmentHomePerformance (1, 3, 5, 7) and hidden for the rest.
     */
    @BindView(R.id.fragment_home_notification)
    TextView fragmentHomeNotification;
    @BindView(R.id.fragment_home_month_attendance_icon)
    View fragmentHomeMonthAttendanceIcon;
    /**
     * Header link for attendance; its click picks the target activity by the lowest permission
     * bit, exactly as a tap on a list row does.
     */
    @BindView(R.id.fragment_home_all_month_attendance)
    TextView fragmentHomeAllMonthAttendance;
    /**
     * This month's attendance list; its adapter comes from whichever attendance response matches
     * the lowest permission bit, and the home_empty view stands in whenever that adapter has no
     * rows.
     */
    @BindView(R.id.fragment_home_month_listView)
    NoScrollListView fragmentHomeMonthListView;
    @BindView(R.id.fragment_home_notification_icon)
    View fragmentHomeNotificationIcon;
    /**
     * First notification slot on the home card; shows the title of entry 0, or '暂无通知' when the
     * list is empty.
     */
    @BindView(R.id.fragment_home_notification_content_first)
    TextView fragmentHomeNotificationContentFirst;
    @BindView(R.id.fragment_home_all_notification)
    TextView fragmentHomeAllNotification;
    /**
     * Unread marker beside the first notification title, hidden when entry 0 has read status 1.
     */
    @BindView(R.id.yuan_dian_01)
    View yuanDian01;
    @BindView(R.id.fragment_home_notification_content_second)
    TextView fragmentHomeNotificationContentSecond;
    /**
     * Unread marker beside the second notification title, shown only when the list has more than
     * one entry and entry 1 is not read.
     */
    @BindView(R.id.yuan_dian_02)
    View yuanDian02;
    @BindView(R.id.fragment_home_month_performance_icon)
    View fragmentHomeMonthPerformanceIcon;
    @BindView(R.id.fragment_home_all_month_performance)
    TextView fragmentHomeAllMonthPerformance;
    /**
     * Pager of assessment cards backed by the views list; for permission 0 initData sets its
     * adapter directly, otherwise the polling thread does it once every requested card has
     * answered.
     */
    @BindView(R.id.fragment_home_all_month_performance_record_viewPager)
    SelfAdaptingViewPager fragmentHomeAllMonthPerformanceRecordViewPager;
    /**
     * Row of static gray dots, one per page, rebuilt by initPoint on each round and hidden when
     * the role has a single page.
     */
    @BindView(R.id.fragment_home_all_month_performance_record_ll_points)
    LinearLayout fragmentHomeAllMonthPerformanceRecordLlPoints;
    /**
     * Highlight dot drawn over the gray row; onPageScrolled moves it sideways by rewriting its
     * leftMargin.
     */
    @BindView(R.id.fragment_home_all_month_performance_record_point)
    View fragmentHomeAllMonthPerformanceRecordPoint;
    /**
     * Container for both dot layers; initData hides it before the permission switch, cases 0, 1,
     * 2, 3, 5, 6 and 7 show it again and case 4 leaves it hidden.
     */
    @BindView(R.id.fragment_home_all_month_performance_record_points)
    RelativeLayout fragmentHomeAllMonthPerformanceRecordPoints;
    @BindView(R.id.fragment_home_scrollView)
    ScrollView fragmentHomeScrollView;
    /**
     * Inflated once and kept across onCreateView calls, so the same view tree and its children
     * survive the fragment view being recreated.
     */
    private View rootView;
    /**
     * Created anew on every initData call, so a refresh sends all requests through a fresh
     * presenter bound to this fragment as its view.
     */
    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Permission code from the fragment arguments. Judging by the switch in initData, 1 adds the
     * progress page (findMonthPublish), 2 the member page (findMonthRecord) and 4 the
     * my-assessment page (findMonthPerformance); permission 5 therefore means progress plus my
     * assessment. Attendance and the header links test only the lowest bit.
     */
    private int permission;
    /**
     * Read from the 'createBy' preference with '-1' as default; sent with the notification,
     * attendance and progress requests and passed on to the notification list.
     */
    private String createBy;
    /**
     * Current user id from the 'id' preference, '' when missing; used for the user's own
     * attendance, member and performance requests.
     */
    private String personnel;
    /**
     * Most recent progress and member cards, held in fields besides their slot in views.
     */
    private View progressView, memberAssessView;
    /**
     * Background thread created by startThread; each initData replaces this reference with a new
     * thread.
     */
    private Thread requestListenerThread;
    /**
     * Loop flag shared by the UI thread and the polling thread; volatile so a write on one thread
     * is seen by the other. The polling thread sets it once the pager is filled, and onDestroy
     * sets it to end any waiting loop.
     */
    private volatile boolean isStop = false;
    /**
     * Pixel distance between the left edges of two neighbouring gray dots, measured by initPoint
     * after layout; it keeps its previous value, 0 at first, while there is only one page.
     */
    private int pitch;//小点间的距离
    /**
     * Page list handed to the pager adapter. initData fills it with one placeholder per page, and
     * each card callback overwrites its own slot so the order is progress, member, my assessment.
     * The Collections.synchronizedList wrapper makes each single list call lock the list.
     */
    private List<View> views;
    /**
     * Count of page responses that have arrived, whatever their status. The polling thread compares it with
     * the page count expected for the permission.
     */
    private volatile int viewCount;
    /**
     * Created the first time pages are ready and reused afterwards; later rounds only call
     * notifyDataSetChanged, which works because views stays the same list object across refreshes.
     */
    private HomeFragmentViewPagerAdapter adapter;
    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls hand back the same tree with
        // its current contents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        }
        // A reused rootView may still be attached to the container of the previous view; a View
        // can have only one parent, and adding one that still has a parent makes the framework
        // throw, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);//把rootView从父控件中移除
        }
        // Binding runs on every call so the @BindView fields point at the children of rootView
        // again after the view is recreated.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is what lets onRefreshData receive RefreshHomeFragmentMessage; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // The full performance list receives the permission code under the 'userType' extra.
        fragmentHomeAllMonthPerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PerformanceActivity.class);
                intent.putExtra("userType", permission);
                startActivity(intent);
            }
        });
        fragmentHomePerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewCheckStepActivity.class);
                startActivity(intent);
            }
        });
        fragmentHomeAllMonthAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions 1, 3, 5 and 7 open attendance management; 0, 2, 4 and 6 open the
                // monthly statistics.
                if ((permission & 1) == 1) {//进入考勤管理
                    startActivity(new Intent(mActivity, AttendanceManagementActivity.class));
                } else {//进入月度考勤统计
                    startActivity(new Intent(mActivity, MonthlyStatisticsActivity.class));
                }
            }
        });
        fragmentHomeNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AnnounceNotificationActivity.class));
            }
        });

        // Keeps the highlight dot under the page being shown while the user drags between pages.
        fragmentHomeAllMonthPerformanceRecordViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int leftMargin = 0;//记录Viewpager重叠并且自动滚动时，小点的位置应该向右移动多远
                // Whole pages plus the fraction of the current one, each step pitch pixels wide.
                // With pitch 30, position 1 and positionOffset 0.5 the margin is round(15) + 1 *
                // 30 = 45; the modulo keeps the page index within the size of views.
                leftMargin = Math.round(pitch * positionOffset) + position % views.size() * pitch;

                //改变小点位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentHomeAllMonthPerformanceRecordPoint.getLayoutParams();
                // Only leftMargin changes; the dot's size and other layout rules stay as set in
                // the layout file.
                layoutParams.leftMargin = leftMargin;

                //重新给小点设置布局参数
                fragmentHomeAllMonthPerformanceRecordPoint.setLayoutParams(layoutParams);
            }

            // Page selection and scroll-state changes need no handling; the dot position comes
            // from onPageScrolled alone.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Identity is read from the 'userInfo' preferences on every call, so a refresh picks up
        // values written since the last round.
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = preferences.getString("id", "");
        createBy = preferences.getString("createBy", "-1");
        // The list is made once and cleared on later calls, so a refresh starts again with no
        // placeholders and the adapter keeps the same list.
        if (views == null) {
            views = Collections.synchronizedList(new ArrayList<View>());//构建安全的子线程操作的集合
        } else {
            views.clear();
        }
        // home_empty is looked up in rootView instead of being bound, and becomes the list's empty
        // view so it shows while the attendance adapter has no rows.
        View view = rootView.findViewById(R.id.home_empty);
        // 设置ListView没有数据时要显示的视图
        fragmentHomeMonthListView.setEmptyView(view);
        //获取个人权限
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which selects the no-permission layout
        // below.
        permission = arguments.getInt("permission");
        // The counter and stop flag are reset and the polling thread started before any request is
        // sent, so every response of this round is counted from zero.
        startThread();
        homeFragmentPresenter = new HomeFragmentPresenter(mActivity, this);
        //获取轮播图的信息
        homeFragmentPresenter.requestBanner();
        //获取通知信息
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setCreateBy(createBy);
        notificationBean.setUserId(personnel);
        homeFragmentPresenter.requestHomeNotification(notificationBean);
        //默认查看当月的考勤信息
        Calendar calendar = Calendar.getInstance();
        String date = String.valueOf(calendar.get(Calendar.DATE));//日
        int year = calendar.get(Calendar.YEAR);//年
        int month = calendar.get(Calendar.MONTH);//月，从0开始，使用时需+1
        int day = calendar.get(Calendar.DAY_OF_MONTH);//日
        // Administrators (lowest bit set) ask for the attendance of everyone under createBy,
        // others ask for their own by user id. Both ranges run from day 1 to today without zero
        // padding: Calendar.MONTH 2 and day 5 give '<year>-3-1' to '<year>-3-5'.
        if ((permission & 1) == 1) {//管理员
            //获取考勤信息
            AttendancePersonnelBean personnelBean = new AttendancePersonnelBean();
            personnelBean.setCreateBy(createBy);
            personnelBean.setStartDate(year + "-" + (month + 1) + "-1");
            personnelBean.setEndDate(year + "-" + (month + 1) + "-" + day);//截至今天
            homeFragmentPresenter.requestPersonnelAttendanceThisMonth(personnelBean);
        } else {
            //获取考勤信息
            AttendanceBean attendanceBean = new AttendanceBean();
            attendanceBean.setArhMUserId(personnel);
            attendanceBean.setCreateBy(createBy);
            attendanceBean.setStartDate(year + "-" + (month + 1) + "-1");
            attendanceBean.setEndDate(year + "-" + (month + 1) + "-" + day);//截至今天
            homeFragmentPresenter.requestAttendanceThisMonth(attendanceBean);
        }

        // Hidden first; each case below decides whether the dot container is shown for that role.
        fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.GONE);

        // Each case adds one blank placeholder per page the role gets, sets header visibility and
        // fires the requests that will fill those placeholders. The number of requests equals the
        // number of placeholders, which is the count the polling thread waits for: 0 for case 0, 1
        // for cases 1, 2 and 4, 2 for cases 3, 5 and 6, and 3 for case 7.
        switch (permission) {
            case 0://无权限-基层
                //显示空白页
                views.add(new View(mActivity));
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.GONE);
                fragmentHomeNotification.setVisibility(View.GONE);
                View inflate = View.inflate(mActivity, R.layout.home_empty_layout, null);
                views.set(0,inflate);
                if (adapter == null) {
                    adapter = new HomeFragmentViewPagerAdapter(views);
                    fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // A single empty page needs no dots, so both dot layers are hidden.
                fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.GONE);
                fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.GONE);
                break;
            case 1://管理员
                //显示考核进度
                views.add(new View(mActivity));
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.VISIBLE);
                fragmentHomeNotification.setVisibility(View.VISIBLE);
                //获取考核进度信息
                homeFragmentPresenter.findMonthPublish(createBy);
                break;
            case 2://普通员工
                //显示成员考核
                views.add(new View(mActivity));
                fragmentHomeNotification.setVisibility(View.GONE);
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.GONE);
                //获取成员考核信息
                homeFragmentPresenter.findMonthRecord(personnel);
                break;
            case 3://管理员+普通员工
                //显示考核进度/成员考核
                views.add(new View(mActivity));
                views.add(new View(mActivity));
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.VISIBLE);
                fragmentHomeNotification.setVisibility(View.VISIBLE);
                //获取考核进度信息
                homeFragmentPresenter.findMonthPublish(createBy);
                //获取成员考核信息
                homeFragmentPresenter.findMonthRecord(personnel);
                break;
            case 4://绩效人事/基层
                //显示我的考核
                views.add(new View(mActivity));
                fragmentHomeNotification.setVisibility(View.GONE);
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                // The dot container stays hidden for the single my-assessment page.
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.GONE);
                fragmentHomePerformance.setVisibility(View.GONE);
                //获取当月绩效信息
                homeFragmentPresenter.findMonthPerformance(personnel);
                break;
            case 5://管理员+绩效人事/基层
                //显示考核进度/我的考核
                views.add(new View(mActivity));
                views.add(new View(mActivity));
                fragmentHomeNotification.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.VISIBLE);
                //获取考核进度信息
                homeFragmentPresenter.findMonthPublish(createBy);
                //获取当月绩效信息
                homeFragmentPresenter.findMonthPerformance(personnel);
                break;
            case 6://绩效人事+普通员工
                //成员考核/我的考核
                views.add(new View(mActivity));
                views.add(new View(mActivity));
                fragmentHomeNotification.setVisibility(View.GONE);
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.GONE);
                //获取成员考核信息
                homeFragmentPresenter.findMonthRecord(personnel);
                //获取当月绩效信息
                homeFragmentPresenter.findMonthPerformance(personnel);
                break;
            case 7://管理员+绩效人事+普通员工
                //成员考核/我的考核/考核进度
                views.add(new View(mActivity));
                views.add(new View(mActivity));
                views.add(new View(mActivity));
                fragmentHomeNotification.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordViewPager.setVisibility(View.VISIBLE);
                fragmentHomeAllMonthPerformanceRecordPoints.setVisibility(View.VISIBLE);
                fragmentHomePerformance.setVisibility(View.VISIBLE);
                //获取当月绩效信息
                homeFragmentPresenter.findMonthPerformance(personnel);
                //获取成员考核信息
                homeFragmentPresenter.findMonthRecord(personnel);
                //获取考核进度信息
                homeFragmentPresenter.findMonthPublish(createBy);
                break;
        }
    }

    /**
     * Starts a background loop that waits until viewCount reaches the page count of the current
     * permission, then posts the adapter update to the UI thread once and ends. For a permission
     * outside 0 to 7 no case matches, so the loop keeps running until onDestroy sets isStop.
     */
    private void startThread() {
        // Both shared fields are reset before the new thread starts, so this round begins at zero
        // and its loop does not exit at once.
        viewCount = 0;
        isStop = false;
        requestListenerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop) { // 只要获取数据没有结束，就不断的执行
                    // permission is read on each pass, so the target count follows the value
                    // initData set for this round.
                    switch (permission) {
                        case 0://无权限-基层
                            // Nothing is requested for permission 0 and initData has already set
                            // the pager, so the loop ends on its first pass.
                            isStop = true;
                            break;
                        case 1://管理员
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 1) {
                                // Adapter and dot changes touch views, so they are posted to the
                                // UI thread; the loop thread only watches the counter and the stop
                                // flag.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first round creates the adapter over views; later
                                        // rounds reuse it and only announce that the list changed.
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // Dots are rebuilt for the new page count and then hidden,
                                        // because a single page has nothing to switch between.
                                        initPoint(views);

                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.GONE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.GONE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 2://普通员工
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 1) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        initPoint(views);

                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.GONE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.GONE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 3://管理员+普通员工
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 2) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // With two or more pages both the gray row and the
                                        // highlight dot are shown, unlike the single-page cases.
                                        initPoint(views);
                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.VISIBLE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.VISIBLE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 4://绩效人事/基层
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 1) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        initPoint(views);
                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.GONE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.GONE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 5://管理员+绩效人事/基层
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 2) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        initPoint(views);
                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.VISIBLE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.VISIBLE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 6://绩效人事+普通员工
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 2) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        initPoint(views);
                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.VISIBLE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.VISIBLE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                        case 7://管理员+绩效人事+普通员工
                            //监听信号量，查看是否所有数据都请求结束
                            if (viewCount == 3) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            adapter = new HomeFragmentViewPagerAdapter(views);
                                            fragmentHomeAllMonthPerformanceRecordViewPager.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        initPoint(views);
                                        fragmentHomeAllMonthPerformanceRecordLlPoints.setVisibility(View.VISIBLE);
                                        fragmentHomeAllMonthPerformanceRecordPoint.setVisibility(View.VISIBLE);
                                    }
                                });
                                //结束循环
                                isStop = true;
                            }
                            break;
                    }
                }
            }
        });
        requestListenerThread.start();//开启线程
    }

    @Override
    public void onDestroyView() {
        // Only the base class work runs here; rootView stays in its field, so the next
        // onCreateView returns the same tree.
        super.onDestroyView();
    }

    /**
     * Stores the permission code in the arguments, where initData reads it back on every round.
     */
    public static HomeFragment newInstance(int permission) {
        Bundle args = new Bundle();
        args.putInt("permission", permission);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onMonthPublishSuccess(final MonthPublishBean monthPublishBean) {
        // Dismisses the loading dialog shown by a refresh before building the card.
        closeDialog();
        if (monthPublishBean.isStatus()) {
            // Builds the progress card from performance_viewpager_layout with one
            // performance_item_layout row per entry of the response data.
            progressView = View.inflate(mActivity, R.layout.performance_viewpager_layout, null);
            //标题
            TextView title = (TextView) progressView.findViewById(R.id.performance_viewpager_title);
            //考核记录
            final LinearLayout record = (LinearLayout) progressView.findViewById(R.id.performance_viewpager_record);

            title.setText("考核进度");
            for (int i = 0; i < monthPublishBean.getData().size(); i++) {
                final View prrgressItem = View.inflate(mActivity, R.layout.performance_item_layout, null);
                //考核日期
                TextView time = (TextView) prrgressItem.findViewById(R.id.performance_item_time);
                //考核状态
                TextView status = (TextView) prrgressItem.findViewById(R.id.performance_item_status);
                //考核图标
                ImageView icon = (ImageView) prrgressItem.findViewById(R.id.performance_item_icon);

                // These are three separate checks, not a chain, so a later match overwrites the
                // icon and label of an earlier one. Week 2 and month 5 give '<year>-5第2周'; week 0
                // and month 5 give '<year>-5'; month 0 gives the year alone, even when week is
                // non-zero.
                if (monthPublishBean.getData().get(i).getWeek() > 0) {//非0,说明是周考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.week));
                    time.setText(monthPublishBean.getData().get(i).getYear() + "-" + monthPublishBean.getData().get(i).getMonth() + "第" + monthPublishBean.getData().get(i).getWeek() + "周");
                }
                if (monthPublishBean.getData().get(i).getWeek() == 0 && monthPublishBean.getData().get(i).getMonth() > 0) {//周为0且月非0,说明是月考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.month));
                    time.setText(monthPublishBean.getData().get(i).getYear() + "-" + monthPublishBean.getData().get(i).getMonth());
                }
                if (monthPublishBean.getData().get(i).getMonth() == 0) {//月为0,说明是年考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.yearsico));
                    time.setText(String.valueOf(monthPublishBean.getData().get(i).getYear()));
                }
                // Only status 1 counts as in progress; every other value is shown as finished in
                // gray.
                if (monthPublishBean.getData().get(i).getStatus() == 1) {//1进行中
                    status.setText("进行中");
                    status.setTextColor(getResources().getColor(R.color.green_record));
                } else {
                    status.setText("已完成");
                    status.setTextColor(getResources().getColor(R.color.gray_88));
                }
                //当点击时，获取ID,year,month，week，进入打分界面
                record.addView(prrgressItem);
                // i is copied into a final local so each click listener captures its own row index
                // rather than the loop variable.
                final int finalI = i;
                prrgressItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int year = monthPublishBean.getData().get(finalI).getYear();
                        int month = monthPublishBean.getData().get(finalI).getMonth();
                        int week = monthPublishBean.getData().get(finalI).getWeek();
                        // The entry's _id goes to the scoring screen as the 'performance' extra
                        // together with its year, month and week.
                        String performance = monthPublishBean.getData().get(finalI).get_id();

                        Intent intent = new Intent(getActivity(), RenPersonScoreActivity.class);
                        intent.putExtra("performance", performance);
                        intent.putExtra("year", year);
                        intent.putExtra("month", month);
                        intent.putExtra("week", week);
                        startActivity(intent);
                    }
                });
            }
            // An empty data list leaves the card showing the home_empty layout instead of rows.
            if (monthPublishBean.getData().size() <= 0) {
                View visions = View.inflate(mActivity, R.layout.home_empty_layout, null);
                record.addView(visions);
            }
            // With one to three placeholders the progress card always takes slot 0, so it is the
            // first page for every role that requests it; an empty list or a longer one gets it
            // appended instead.
            int size = views.size();
            switch (size) {
                case 1:
                    views.set(0, progressView);
                    break;
                case 2:
                    views.set(0, progressView);
                    break;
                case 3:
                    views.set(0, progressView);
                    break;
                default:
                    views.add(progressView);
                    break;
            }
            // The count is raised only after the card sits in views, so by the time the polling
            // thread sees the total every slot for this round has been written.
            increaseViewCount();
        } else {
            // A failed response still counts, so the polling thread can finish; this card's slot
            // keeps its blank placeholder.
            ToastUtils.showShort(mActivity.getApplicationContext(), "成员考核获取失败");
            increaseViewCount();
        }
    }

    @Override
    public void onMonthRecordSuccess(final MonthRecordBean monthRecordBean) {
        closeDialog();
        if (monthRecordBean.isStatus()) {
            // Builds the member card the same way as the progress card, but reads year, month and
            // week from each entry's _id object.
            memberAssessView = View.inflate(mActivity, R.layout.performance_viewpager_layout, null);
            //标题
            TextView title = (TextView) memberAssessView.findViewById(R.id.performance_viewpager_title);
            //考核记录
            final LinearLayout record = (LinearLayout) memberAssessView.findViewById(R.id.performance_viewpager_record);

            title.setText("成员考核");
            for (int i = 0; i < monthRecordBean.getData().size(); i++) {
                final View prrgressItem = View.inflate(mActivity, R.layout.performance_item_layout, null);
                //考核日期
                TextView time = (TextView) prrgressItem.findViewById(R.id.performance_item_time);
                //考核状态
                TextView status = (TextView) prrgressItem.findViewById(R.id.performance_item_status);
                //考核图标
                ImageView icon = (ImageView) prrgressItem.findViewById(R.id.performance_item_icon);

                // Same three non-chained checks as the progress card: a month of 0 overrides the
                // week label with the year alone.
                if (monthRecordBean.getData().get(i).get_id().getWeek() > 0) {//非0,说明是周考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.week));
                    time.setText(monthRecordBean.getData().get(i).get_id().getYear() + "-" + monthRecordBean.getData().get(i).get_id().getMonth() + "第" + monthRecordBean.getData().get(i).get_id().getWeek() + "周");
                }
                if (monthRecordBean.getData().get(i).get_id().getWeek() == 0 && monthRecordBean.getData().get(i).get_id().getMonth() > 0) {//周为0且月非0,说明是月考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.month));
                    time.setText(monthRecordBean.getData().get(i).get_id().getYear() + "-" + monthRecordBean.getData().get(i).get_id().getMonth());
                }
                if (monthRecordBean.getData().get(i).get_id().getMonth() == 0) {//月为0,说明是年考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.yearsico));
                    time.setText(String.valueOf(monthRecordBean.getData().get(i).get_id().getYear()));
                }
                // Here status is a boolean: false means the assessment is still in progress, true
                // means it is finished.
                if (!monthRecordBean.getData().get(i).isStatus()) {//未结束即进行中
                    status.setText("进行中");
                    status.setTextColor(getResources().getColor(R.color.green_record));
                } else {
                    status.setText("已完成");
                    status.setTextColor(getResources().getColor(R.color.gray_88));
                }
                //当点击时，获取year,month，week，进入打分界面
                record.addView(prrgressItem);
                final int finalI = i;
                prrgressItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user id is read from the preferences again at click time instead of
                        // being taken from the personnel field.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                        String id = sharedPreferences.getString("id", "");

                        int year = monthRecordBean.getData().get(finalI).get_id().getYear();
                        int month = monthRecordBean.getData().get(finalI).get_id().getMonth();
                        int week = monthRecordBean.getData().get(finalI).get_id().getWeek();

                        Intent intent = new Intent(mActivity, PersonScoreOnlyActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("year", year);
                        intent.putExtra("month", month);
                        intent.putExtra("week", week);
                        startActivity(intent);
                    }
                });
            }
            if (monthRecordBean.getData().size() <= 0) {
                View visions = View.inflate(mActivity, R.layout.home_empty_layout, null);
                record.addView(visions);
            }
            // Slot by list size: one page gives 0; two pages give 1 for permission 3, where
            // progress holds 0, and 0 for permission 6, where my assessment holds 1; three pages
            // give 1, between progress and my assessment.
            int size = views.size();
            switch (size) {
                case 1:
                    views.set(0, memberAssessView);
                    break;
                case 2:
                    if (permission == 3) {//第一个显示绩效进度
                        views.set(1, memberAssessView);
                    } else {
                        views.set(0, memberAssessView);
                    }
                    break;
                case 3:
                    views.set(1, memberAssessView);
                    break;
                default:
                    views.add(memberAssessView);
                    break;
            }
            // Raised after the slot is written, as in the progress callback.
            increaseViewCount();
        } else {
            // A failure is counted too, leaving the blank placeholder in this card's slot so the
            // pager still gets its full page count.
            ToastUtils.showShort(mActivity.getApplicationContext(), "成员考核获取失败");
            increaseViewCount();
        }
    }

    @Override
    public void onMonthPerformanceSuccess(final MonthPerformanceBean monthPerformanceBean) {
        closeDialog();
        if (monthPerformanceBean.isStatus()) {
            // Builds the user's own assessment card; finished entries show the grade where the
            // other cards show a status word.
            View myCheckView = View.inflate(mActivity, R.layout.performance_viewpager_layout, null);
            //标题
            TextView title = (TextView) myCheckView.findViewById(R.id.performance_viewpager_title);
            //考核记录
            final LinearLayout record = (LinearLayout) myCheckView.findViewById(R.id.performance_viewpager_record);
            title.setText("我的考核");
            for (int i = 0; i < monthPerformanceBean.getData().size(); i++) {
                final View itemView = View.inflate(mActivity, R.layout.performance_item_layout, null);
                //考核日期
                TextView time = (TextView) itemView.findViewById(R.id.performance_item_time);
                //考核状态
                TextView status = (TextView) itemView.findViewById(R.id.performance_item_status);
                //考核图标
                ImageView icon = (ImageView) itemView.findViewById(R.id.performance_item_icon);

                // Same three non-chained period checks as the other cards, so a month of 0 always
                // ends with the year-only label.
                if (monthPerformanceBean.getData().get(i).getWeek() > 0) {//非0,说明是周考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.week));
                    time.setText(monthPerformanceBean.getData().get(i).getYear() + "-" + monthPerformanceBean.getData().get(i).getMonth() + "第" + monthPerformanceBean.getData().get(i).getWeek() + "周");
                }
                if (monthPerformanceBean.getData().get(i).getWeek() == 0 && monthPerformanceBean.getData().get(i).getMonth() > 0) {//周为0且月非0,说明是月考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.month));
                    time.setText(monthPerformanceBean.getData().get(i).getYear() + "-" + monthPerformanceBean.getData().get(i).getMonth());
                }
                if (monthPerformanceBean.getData().get(i).getMonth() == 0) {//月为0,说明是年考核
                    icon.setBackground(getResources().getDrawable(R.mipmap.yearsico));
                    time.setText(String.valueOf(monthPerformanceBean.getData().get(i).getYear()));
                }
                if (monthPerformanceBean.getData().get(i).getStatus() == 1) {//1进行中
                    status.setText("进行中");
                    status.setTextColor(getResources().getColor(R.color.green_record));
                } else {
                    // The grade is shown with one decimal and a '分' suffix: 92 gives '92.0分',
                    // 85.67 gives '85.7分'.
                    status.setText(doubleToString(monthPerformanceBean.getData().get(i).getGrade()) + "分");
                    status.setTextColor(getResources().getColor(R.color.gray_88));
                }
                //当点击时，进入考核详情界面
                record.addView(itemView);
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BeiCheckPersonDetailActivity.class);
                        // Besides this entry's sheet and id, the detail screen gets those of the
                        // next entry in the list as 'last_check_sheet' and 'last_id'; the final
                        // entry has no next one, so both go out as empty strings.
                        intent.putExtra("check_sheet", monthPerformanceBean.getData().get(finalI).getCheck_performance_sheet());
                        intent.putExtra("id", monthPerformanceBean.getData().get(finalI).get_id());
                        if (finalI == monthPerformanceBean.getData().size() - 1) {
                            intent.putExtra("last_check_sheet", "");
                            intent.putExtra("last_id", "");
                        } else {
                            intent.putExtra("last_check_sheet", monthPerformanceBean.getData().get(finalI + 1).getCheck_performance_sheet());
                            intent.putExtra("last_id", monthPerformanceBean.getData().get(finalI + 1).get_id());
                        }
                        intent.putExtra("jingLi", "2");
                        intent.putExtra("year", monthPerformanceBean.getData().get(finalI).getYear());
                        intent.putExtra("month", monthPerformanceBean.getData().get(finalI).getMonth());
                        intent.putExtra("week", monthPerformanceBean.getData().get(finalI).getWeek());
                        startActivity(intent);
                    }
                });
            }
            if (monthPerformanceBean.getData().size() <= 0) {
                View visions = View.inflate(mActivity, R.layout.home_empty_layout, null);
                record.addView(visions);
            }
            // My assessment always goes into the last placeholder: size 1 gives slot 0, 2 gives 1
            // and 3 gives 2, keeping it after the progress and member cards.
            int size = views.size();
            switch (size) {
                case 1:
                    views.set(0, myCheckView);
                    break;
                case 2:
                    views.set(1, myCheckView);
                    break;
                case 3:
                    views.set(2, myCheckView);
                    break;
                default:
                    views.add(myCheckView);
                    break;
            }
            // Raised after the slot is written, so the polling thread sees the finished list.
            increaseViewCount();
        } else {
            ToastUtils.showShort(mActivity.getApplicationContext(), "当月绩效获取失败");
            // A failed response is counted as well, so the polling thread still reaches its target
            // and the slot keeps its blank placeholder.
            increaseViewCount();
        }
    }

    @Override
    public void onBannerSuccess(final BannerBean bannerBean) {
        // The dialog is closed even when the null checks below skip the carousel setup.
        closeDialog();
        //轮播图
        if (fragmentHomeBanner != null && bannerBean.getData() != null) {
            //设置数据源
            fragmentHomeBanner.setImageLoader(new GlideImageLoader());
            // The list is typed Object so it can hold either the URL strings built here or, when
            // empty, a drawable resource id.
            ArrayList<Object> imagesUrl = new ArrayList<>();
            for (int i = 0; i < bannerBean.getData().size(); i++) {
                imagesUrl.add("http://banner-host.example/java/app/show" + bannerBean.getData().get(i).getTpbImg());
            }
            // An empty response falls back to one local image, so the carousel always has at least
            // one page.
            if (imagesUrl.size() <= 0) {
                imagesUrl.add(R.mipmap.banner1);
            }
            //设置图片url
            fragmentHomeBanner.setImages(imagesUrl);
            //是否自动轮播
            fragmentHomeBanner.isAutoPlay(true);
            //轮播间隔时间
            fragmentHomeBanner.setDelayTime(3000);
            //banner样式：圆点指示器
            fragmentHomeBanner.setBannerStyle(1);
            //设置指示器位置：居中
            fragmentHomeBanner.setIndicatorGravity(6);
            //设置点击监听
            fragmentHomeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes the image list; the size check covers the fallback image,
                    // which has no data entry, and only entries whose tpbIsLink is 1 open the
                    // detail screen with their url and title.
                    if (bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(position).getTpbIsLink() == 1) {//如果可以点击查看详情
                        Intent intent = new Intent(mActivity, BannerDetailActivity.class);
                        intent.putExtra("url", bannerBean.getData().get(position).getTpbUrl());
                        intent.putExtra("title", bannerBean.getData().get(position).getTpbTitle());
                        startActivity(intent);
                    }
                }
            });
            //启动
            fragmentHomeBanner.start();
        }
    }

    @Override
    public void onHomeNotificationSuccess(final HomeNotificationBean homeNotificationBean) {
        closeDialog();
        // When status is false, the texts and click listeners of both notification slots are left
        // as they were.
        if (homeNotificationBean.isStatus()) {
            // Shows at most entries 0 and 1. For each shown entry, read status 1 greys the title
            // and hides its marker, and any other value makes it black and shows the marker.
            if (homeNotificationBean.getData().size() == 0) {
                fragmentHomeNotificationContentFirst.setText("暂无通知");
                fragmentHomeNotificationContentSecond.setVisibility(View.GONE);
            } else if (homeNotificationBean.getData().size() == 1) {
                fragmentHomeNotificationContentFirst.setText(homeNotificationBean.getData().get(0).getPtTitle());
                yuanDian01.setVisibility(View.VISIBLE);
                fragmentHomeNotificationContentSecond.setVisibility(View.GONE);
                if (homeNotificationBean.getData().get(0).getReadStatus() == 1) {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.gray));
                    yuanDian01.setVisibility(View.GONE);
                } else {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.black));
                    yuanDian01.setVisibility(View.VISIBLE);
                }
            } else if (homeNotificationBean.getData().size() > 1) {
                fragmentHomeNotificationContentSecond.setVisibility(View.VISIBLE);
                yuanDian01.setVisibility(View.VISIBLE);
                yuanDian02.setVisibility(View.VISIBLE);
                if (homeNotificationBean.getData().get(0).getReadStatus() == 1) {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.gray));
                    yuanDian01.setVisibility(View.GONE);
                } else {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.black));
                    yuanDian01.setVisibility(View.VISIBLE);
                }
                if (homeNotificationBean.getData().get(1).getReadStatus() == 1) {
                    fragmentHomeNotificationContentSecond.setTextColor(getResources().getColor(R.color.gray));
                    yuanDian02.setVisibility(View.GONE);
                } else {
                    fragmentHomeNotificationContentSecond.setTextColor(getResources().getColor(R.color.black));
                    yuanDian02.setVisibility(View.VISIBLE);
                }
                fragmentHomeNotificationContentFirst.setText(homeNotificationBean.getData().get(0).getPtTitle());
                fragmentHomeNotificationContentSecond.setText(homeNotificationBean.getData().get(1).getPtTitle());
            }
            // Each title opens NotificationDetailActivity with the fields of its entry; the size
            // checks stop a tap on an unused slot from reading past the end of the list.
            fragmentHomeNotificationContentFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeNotificationBean.getData().size() >= 1) {
                        Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
                        intent.putExtra("ptTitle", homeNotificationBean.getData().get(0).getPtTitle());
                        intent.putExtra("createUser", homeNotificationBean.getData().get(0).getUserName());
                        intent.putExtra("CreateTime", homeNotificationBean.getData().get(0).getCreateTime());
                        intent.putExtra("ptContent", homeNotificationBean.getData().get(0).getPtContent());
                        intent.putExtra("topicId", homeNotificationBean.getData().get(0).getId());
                        startActivity(intent);
                    }
                }
            });
            fragmentHomeNotificationContentSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeNotificationBean.getData().size() > 1) {
                        Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
                        intent.putExtra("ptTitle", homeNotificationBean.getData().get(1).getPtTitle());
                        intent.putExtra("createUser", homeNotificationBean.getData().get(1).getUserName());
                        intent.putExtra("CreateTime", homeNotificationBean.getData().get(1).getCreateTime());
                        intent.putExtra("ptContent", homeNotificationBean.getData().get(1).getPtContent());
                        intent.putExtra("topicId", homeNotificationBean.getData().get(1).getId());
                        startActivity(intent);
                    }
                }
            });
        }
        // Wired outside the status check, so the 'all' link is set even for a failed response; it
        // opens the full list only when entries exist and otherwise shows '暂无公告'.
        fragmentHomeAllNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeNotificationBean.getData().size() > 0) {
                    Intent intent = new Intent(mActivity, NotificationListActivity.class);
                    intent.putExtra("createBy", createBy);
                    intent.putExtra("personnel", personnel);
                    intent.putExtra("permission", permission);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mActivity.getApplicationContext(), "暂无公告");
                }
            }
        });
    }

    @Override
    public void onAttendanceThisMonthSuccess(AttendanceThisMonthBean attendanceThisMonthBean) {
        closeDialog();
        if (attendanceThisMonthBean.isStatus()) {
            // Each response gets a new adapter; a tap on any row goes to the same screen as the
            // header link, chosen by the lowest permission bit.
            HomeAttendanceAdapter homeAttendanceAdapter = new HomeAttendanceAdapter(mActivity, attendanceThisMonthBean.getData());
            fragmentHomeMonthListView.setAdapter(homeAttendanceAdapter);
            fragmentHomeMonthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if ((permission & 1) == 1) {//进入考勤管理
                        startActivity(new Intent(mActivity, AttendanceManagementActivity.class));
                    } else {//进入月度考勤统计
                        startActivity(new Intent(mActivity, MonthlyStatisticsActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Required by HomeFragmentView; this screen takes no action on the badge response.
     */
    @Override
    public void onGetUndoBadgeSuccess(GetUndoBadgeBean getUndoBadgeBean) { }

    /**
     * Required by HomeFragmentView; this screen takes no action on the permission query response.
     */
    @Override
    public void onQueryPermissionByIdSuccess(QueryPermissionByIdBean queryPermissionByIdBean) { }

    @Override
    public void onAttendancePersonnelThisMonthSuccess(AttendancePersonnelThisMonthBean attendanceThisMonthBean) {
        closeDialog();
        if (attendanceThisMonthBean.isStatus()) {
            // Same wiring as the personal attendance callback, with the adapter for the attendance
            // of everyone under createBy.
            HomePersonnelAttendanceAdapter homePersonnelAttendanceAdapter = new HomePersonnelAttendanceAdapter(mActivity, attendanceThisMonthBean.getData());
            fragmentHomeMonthListView.setAdapter(homePersonnelAttendanceAdapter);
            fragmentHomeMonthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if ((permission & 1) == 1) {//进入考勤管理
                        startActivity(new Intent(mActivity, AttendanceManagementActivity.class));
                    } else {//进入月度考勤统计
                        startActivity(new Intent(mActivity, MonthlyStatisticsActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors only close the dialog and show the message as a short toast.
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), errorMessage);
    }

    /**
     * 初始化小点
     */
    private void initPoint(List<View> views) {
        // The row is cleared first so a refresh with a different page count does not add dots on
        // top of the old ones.
        fragmentHomeAllMonthPerformanceRecordLlPoints.removeAllViews();
        // getDimension returns pixels for the x15 dimension, used both as the dot size and as the
        // gap between dots.
        int px = (int) getResources().getDimension(R.dimen.x15);//px
        for (int i = 0; i < views.size(); i++) {
            //绘制小点
            View point = new View(mActivity);
            point.setBackground(getResources().getDrawable(R.drawable.graydb_point_background));
            //布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
            //设置小点间的距离
            if (i != 0) {
                // Every dot but the first gets a left gap equal to its size, so with px 15
                // neighbouring left edges lie 30 pixels apart.
                layoutParams.leftMargin = px;
            }
            //设置布局参数
            point.setLayoutParams(layoutParams);
            //添加到对应的线性布局
            fragmentHomeAllMonthPerformanceRecordLlPoints.addView(point);

            //添加第二个小点后才能得到pitch，只执行一次
            if (fragmentHomeAllMonthPerformanceRecordLlPoints.getChildCount() == 2) {
                // Attached once, when the second dot is added; with fewer than two pages no
                // listener is added and pitch keeps its previous value.
                fragmentHomeAllMonthPerformanceRecordLlPoints.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // getLeft is only meaningful after layout, so the measurement happens here,
                    // and the listener removes itself so it runs a single time.
                    @Override
                    public void onGlobalLayout() {
                        //到时layout结束后，可以获得第二个的小点的左边-第一个小点的左边，得到左边距离
                        pitch = fragmentHomeAllMonthPerformanceRecordLlPoints.getChildAt(1).getLeft() - fragmentHomeAllMonthPerformanceRecordLlPoints.getChildAt(0).getLeft();
                        //在第一次layout结束后，移除监听器
                        fragmentHomeAllMonthPerformanceRecordLlPoints.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * 给变量做加一操作
     */
    private synchronized void increaseViewCount() {
        // synchronized makes the read, add and write of ++ one step for concurrent callers, and
        // the volatile field lets the polling thread see each new value.
        viewCount++;
    }

    /**
     * double转String,保留一位小数
     */
    public static String doubleToString(double num) {
        //0.0保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }

    /**
     * 收到刷新软件首页-消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshHomeFragmentMessage message) {
        // Runs on the main thread because of ThreadMode.MAIN; the dialog stays up until a
        // presenter callback calls closeDialog.
        showDialog();
        // initData clears views, restarts the polling thread and reissues every request, so the
        // whole screen is rebuilt.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so no further refresh messages reach this
        // fragment.
        EventBus.getDefault().unregister(this);
        // Ends the polling loop if it is still waiting for responses.
        isStop = true;
    }
}
