/*
 * Builds a home screen: a banner carousel, the first notice returned by the server, and five grids
 * of labelled shortcut tiles that open other screens. Setup runs as a chain. onActivityCreated
 * sets up the grids and calls init, which reads the saved user record and asks for module and
 * sheet permissions. That answer calls setMenu, which fires the banner, notice, approval, date and
 * badge requests and builds every tile list. Each later answer stores its counter in a field,
 * rebuilds the affected adapter with all current counters and attaches a fresh click listener;
 * tiles are told apart only by their label text.
 */
package com.mivator.performance.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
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
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.home.HomeFragmentPresenter;
import com.mivator.performance.presenter.performance.PerformanceFragmentPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.GlideImageLoader;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.attendance.activity.AttendanceActivity;
import com.mivator.performance.view.attendance.activity.AttendanceManagementActivity;
import com.mivator.performance.view.attendance.activity.CheckInCalendarActivity;
import com.mivator.performance.view.attendance.activity.SignInActivity;
import com.mivator.performance.view.home.activity.AnnounceNotificationActivity;
import com.mivator.performance.view.home.activity.BannerDetailActivity;
import com.mivator.performance.view.home.activity.BeiCheckPersonsActivity;
import com.mivator.performance.view.home.activity.NotificationDetailActivity;
import com.mivator.performance.view.home.activity.NotificationListActivity;
import com.mivator.performance.view.home.activity.PerformanceModulePermissionActivity;
import com.mivator.performance.view.home.activity.PerformanceSheetPermissionActivity;
import com.mivator.performance.view.home.adapter.HomeFragmentAttendanceAdapter;
import com.mivator.performance.view.home.adapter.HomeFragmentPersonnelAdapter;
import com.mivator.performance.view.home.adapter.HomeFragmentViewPagerAdapter;
import com.mivator.performance.view.home.view.HomeFragmentView;
import com.mivator.performance.view.journal.activity.JournalListActivity;
import com.mivator.performance.view.journal.activity.JournalManagerActivity;
import com.mivator.performance.view.journal.activity.WriteJournalActivity;
import com.mivator.performance.view.mine.activity.CheckModuleTemplateActivity;
import com.mivator.performance.view.mine.activity.JingLiActivity;
import com.mivator.performance.view.mine.activity.NewCheckStepActivity;
import com.mivator.performance.view.mine.activity.PerformanceManagementActivity;
import com.mivator.performance.view.mine.activity.examineApprove.ExamineApproveActivity;
import com.mivator.performance.view.performance.activity.PerformanceActivity;
import com.mivator.performance.view.performance.activity.PerformanceInterviewListActivity;
import com.mivator.performance.view.performance.activity.PerformanceListActivity;
import com.mivator.performance.view.performance.activity.apply.ApplyMainActivity;
import com.mivator.performance.view.performance.activity.apply.CheckPerformanceActivity;
import com.mivator.performance.view.performance.activity.apply.ExamineApproveMainActivity;
import com.mivator.performance.view.performance.view.PerformanceFragmentView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for three presenters at once, so many callbacks below only close the loading
 * dialog opened by setMenu or onRefreshData.
 */
public class NewHomeFragment extends BaseFragment implements HomeFragmentView, ExamineApproveRecordView, PerformanceFragmentView {

    @BindView(R.id.fragment_home_banner)
    Banner fragmentHomeBanner;
    @BindView(R.id.fragment_home_personnel_rl)
    RelativeLayout fragmentHomePersonnelRl;
    @BindView(R.id.fragment_home_personnel_expand)
    TextView fragmentHomePersonnelExpand;
    @BindView(R.id.fragment_home_personnel_rv)
    RecyclerView fragmentHomePersonnelRv;
    @BindView(R.id.fragment_home_scroll_view)
    NestedScrollView fragmentHomeScrollView;
    @BindView(R.id.fragment_home_notification_content_first)
    TextView fragmentHomeNotificationContentFirst;
    @BindView(R.id.fragment_home_notification_rl)
    RelativeLayout fragmentHomeNotificationRl;
    @BindView(R.id.fragment_home_performance_title)
    TextView fragmentHomePerformanceTitle;
    @BindView(R.id.fragment_home_performance_rv)
    RecyclerView fragmentHomePerformanceRv;
    @BindView(R.id.fragment_home_attendance_title)
    TextView fragmentHomeAttendanceTitle;
    @BindView(R.id.fragment_home_attendance_rv)
    RecyclerView fragmentHomeAttendanceRv;
    @BindView(R.id.fragment_home_performance_rl)
    RelativeLayout fragmentHomePerformanceRl;
    @BindView(R.id.fragment_home_attendance_rl)
    RelativeLayout fragmentHomeAttendanceRl;
    @BindView(R.id.fragment_home_personnel_title)
    TextView fragmentHomePersonnelTitle;
    @BindView(R.id.fragment_home_journal_rl)
    RelativeLayout fragmentHomeJournalRl;
    @BindView(R.id.fragment_home_journal_title)
    TextView fragmentHomeJournalTitle;
    @BindView(R.id.fragment_home_journal_rv)
    RecyclerView fragmentHomeJournalRv;
    @BindView(R.id.fragment_home_work_rl)
    RelativeLayout fragmentHomeWorkRl;
    @BindView(R.id.fragment_home_work_title)
    TextView fragmentHomeWorkTitle;
    @BindView(R.id.fragment_home_work_rv)
    RecyclerView fragmentHomeWorkRv;

    private boolean isStop = false;

    /**
     * Bit flags passed in through newInstance and read back in setMenu; the whole value is
     * forwarded under the "userType" extra to the performance and attendance screens.
     */
    private int permission;
    /**
     * Read from the arguments in setMenu and passed on unchanged to AttendanceActivity.
     */
    private int quantity;
    private List<View> views;
    private HomeFragmentViewPagerAdapter adapter;
    private View memberAssessView;
    private View progressView;
    private int pitch;
    private int viewCount;
    private View rootView;
    Unbinder unbinder;
    private HomeFragmentPresenter homeFragmentPresenter;
    private Thread requestListenerThread;
    private HomeFragmentPersonnelAdapter homeFragmentPersonnelAdapter;
    /**
     * The adapters render these lists; listeners read the fields at tap time, so a tap always sees
     * whichever list the field holds at that moment.
     */
    private ArrayList<String> personnelMenu, performanceMenu, attendanceMenu, journalMenu, workMenu;
    /**
     * Full set of five personnel labels; personnelMenu holds either its first four or all five,
     * depending on isExpand.
     */
    private ArrayList<String> allPersonnelMenu;
    private HomeFragmentAttendanceAdapter homeFragmentPerformanceAdapter, homeFragmentAttendanceAdapter,
            homeFragmentJournalAdapter, homeFragmentWorkAdapter;
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
    /**
     * Size of the approval record list returned for the user, set in
     * onSuccess(ExamineApproveRecordBean) and passed to every tile adapter built afterwards.
     */
    private int number = 0;
    /**
     * Reset to zero at the start of onSuccess(GetDateBean) before it is counted again.
     */
    private int checkNumber = 0;//待考核
    private int issueNumber = 0;//待发布
    private int mineNumber = 0;//待审批

    /**
     * Filled from the permission query; a value above zero adds the 考核模块 tile. It is never reset,
     * so on a refresh a response without a type-0 entry keeps the earlier count.
     */
    private int moduleCount;//打分模块数量
    /**
     * Filled from type-1 entries of the permission query; a value above zero adds 考核表 unless the
     * list already holds it.
     */
    private int sheetCount;//打分表数量
    private PerformanceFragmentPrestenter performanceFragmentPrestenter;

    /**
     * personnel and id both come from the same "id" preference; personnel feeds requests and
     * extras, id goes to the permission and approval record queries.
     */
    private String personnel;
    /**
     * Defaults to "-1" when the preference is absent, and is sent with the notice request and the
     * calendar and notice list extras.
     */
    private String createBy;
    /**
     * Empty when the preference is absent; most tiles then show a toast instead of opening their
     * screen.
     */
    private String company;
    /**
     * Only the value 1 adds the 部门绩效 tile.
     */
    private int is_executive;
    /**
     * Read as bit flags: bit 0 adds the management tiles in every section, and bit 1 adds 成员考核.
     */
    private int userType;
    private String id;
    /**
     * Flipped by the expand button and set back to false whenever the personnel adapter is built
     * again.
     */
    private boolean isExpand = false;//是否展开成员打分等功能

    /**
     * setMenu reads both ints back from the arguments, so the fragment has to be created through
     * this method.
     */
    public static NewHomeFragment newInstance(int permissionArg, int quantityArg) {
        Bundle args = new Bundle();
        args.putInt("permission", permissionArg);
        args.putInt("quantity", quantityArg);
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in a field, so when the view is created again the same view
        // tree is reused rather than inflated anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_home_layout, container, false);
        }
        // A kept root may still be attached to the container from the previous time, and a view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call so the @BindView fields point at the kept root.
        unbinder = ButterKnife.bind(this, rootView);
        // Pairs with unregister in onDestroy; onRefreshData receives messages only while
        // registered.
        EventBus.getDefault().register(this);
        // Both presenters are made here because setMenu, reached later from the permission
        // callback, uses them straight away.
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(mActivity, this);
        performanceFragmentPrestenter = new PerformanceFragmentPrestenter(mActivity, this);

        return rootView;
    }

    /**
     * Wires the expand toggle and the first set of tile listeners. It is called at the end of
     * setMenu, after every list and adapter exists, since each statement here reaches through an
     * adapter field.
     */
    private void initEvents() {
        fragmentHomePersonnelExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing copies indexes 0 to 3, so allPersonnelMenu must hold at least four
                // labels; it holds five.
                if (isExpand) {//是展开状态
                    isExpand = !isExpand;
                    fragmentHomePersonnelExpand.setText("展开");
                    personnelMenu.clear();
                    for (int i = 0; i < 4; i++) {
                        personnelMenu.add(allPersonnelMenu.get(i));
                    }
                    // The adapter keeps the same list object, so changing it in place and
                    // notifying is enough and no new adapter is needed.
                    homeFragmentPersonnelAdapter.notifyDataSetChanged();

                } else {//未展开状态
                    isExpand = !isExpand;
                    fragmentHomePersonnelExpand.setText("收起");
                    personnelMenu.clear();
                    for (int i = 0; i < allPersonnelMenu.size(); i++) {
                        personnelMenu.add(allPersonnelMenu.get(i));
                    }
                    homeFragmentPersonnelAdapter.notifyDataSetChanged();

                }

            }
        });
        // Dispatch is by label text; a label with no matching case does nothing.
        homeFragmentPersonnelAdapter.setItemClickListener(new HomeFragmentPersonnelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Of these cases, only 发布绩效, 发公告, 审批流程, 考勤管理 and 日志管理 match labels in
                // allPersonnelMenu.
                switch (personnelMenu.get(position)) {
                    case "员工绩效":
                        Intent intent = new Intent(mActivity, PerformanceActivity.class);
                        intent.putExtra("userType", permission);
                        startActivity(intent);
                        break;
                    case "发布绩效":
                        Intent intent1 = new Intent(mActivity, PerformanceActivity.class);
                        intent1.putExtra("userType", permission);
                        startActivity(intent1);
                        break;
                    case "绩效管理":
                        Intent intent2 = new Intent(mActivity, PerformanceManagementActivity.class);
                        startActivity(intent2);
                        break;
                    case "发公告":
                        startActivity(new Intent(mActivity, AnnounceNotificationActivity.class));
                        break;
                    case "审批流程":
                        Intent intent3 = new Intent(mActivity, ExamineApproveActivity.class);
                        startActivity(intent3);
                        break;
                    case "考勤管理":
                        Intent intent5 = new Intent(mActivity, AttendanceManagementActivity.class);
                        startActivity(intent5);
                        break;
                    case "日志管理":
                        Intent intent6 = new Intent(mActivity, JournalManagerActivity.class);
                        startActivity(intent6);
                        break;
                }
            }
        });

        // Two-step dispatch: the label is first mapped to an index, with -1 meaning unknown, and
        // then the index picks the screen. Labels such as 云模板库 and 绩效管理 have no index here and do
        // nothing until onSuccess(GetDateBean) or onGetUndoBadgeSuccess replaces this listener.
        homeFragmentPerformanceAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int posit = -1;
                switch (performanceMenu.get(position)) {
                    case "我的绩效":
                        posit = 0;
                        break;
                    case "成员考核":
                        posit = 1;
                        break;
                    case "部门绩效":
                        posit = 2;
                        break;
                    case "绩效面谈":
                        posit = 3;
                        break;
                    case "考核模块":
                        posit = 4;
                        break;
                    case "考核表":
                        posit = 5;
                        break;
                }
                switch (posit) {

                    case 0:
                        // An empty company means there is no organisation on record, so a toast is
                        // shown and the return skips the launch.
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        Intent intent = new Intent(mActivity, BeiCheckPersonsActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(mActivity, CheckPerformanceActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mActivity, JingLiActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(mActivity, PerformanceInterviewListActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(mActivity, PerformanceModulePermissionActivity.class);
                        startActivity(intent4);
                        break;
                    // With this listener the 考核表 tile opens the sheet permission screen; the
                    // listeners set later in onSuccess(GetDateBean) and onGetUndoBadgeSuccess open
                    // the sheet list instead.
                    case 5:
                        Intent intent5 = new Intent(mActivity, PerformanceSheetPermissionActivity.class);
                        startActivity(intent5);
                        break;
                }
            }
        });

        // Handles only 审批. The 发公告 and 审批管理 tiles added for bit-0 users get their targets once
        // onSuccess(ExamineApproveRecordBean) sets a fuller listener.
        homeFragmentWorkAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (workMenu.get(position)) {
                    case "审批":
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        startActivity(new Intent(mActivity, ExamineApproveMainActivity.class));
                        break;
                }
            }
        });

        homeFragmentAttendanceAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int posit = -1;
                // The indexes do not follow list order: 考勤打卡, first in the list, maps to 2, while
                // 考勤日历 maps to 0.
                switch (attendanceMenu.get(position)) {
                    case "考勤打卡":
                        posit = 2;
                        break;
                    case "签到":
                        posit = 1;
                        break;
                    case "考勤日历":
                        posit = 0;
                        break;
                    case "考勤申请":
                        posit = 3;
                        break;
                    case "考勤管理":
                        posit = 4;
                        break;
                }
                // Every case except 4, the management tile, requires a company first.
                switch (posit) {
                    case 0:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        Intent intent = new Intent(mActivity, CheckInCalendarActivity.class);
                        intent.putExtra("id", personnel);
                        intent.putExtra("createBy", createBy);
                        // A fresh Calendar, which is Serializable, carries the current date and
                        // time to the calendar screen along with the user and creator ids.
                        intent.putExtra("calendar", Calendar.getInstance());
                        startActivity(intent);
                        break;
                    case 1:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        startActivity(new Intent(mActivity, SignInActivity.class));
                        break;
                    case 2:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        // The permission bits travel under the "userType" key, together with
                        // quantity.
                        Intent intent1 = new Intent(mActivity, AttendanceActivity.class);
                        intent1.putExtra("userType", permission);
                        intent1.putExtra("quantity", quantity);
                        startActivity(intent1);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        startActivity(new Intent(mActivity, ApplyMainActivity.class));
                        break;
                    case 4:
                        Intent intent3 = new Intent(mActivity, AttendanceManagementActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });

        homeFragmentJournalAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int posit = -1;
                // 日志管理 appears only for users with bit 0 of userType set, and it skips the company
                // check.
                switch (journalMenu.get(position)) {
                    case "写日志":
                        posit = 0;
                        break;
                    case "看日志":
                        posit = 1;
                        break;
                    case "日志管理":
                        posit = 2;
                        break;
                }
                switch (posit) {
                    case 0:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        startActivity(new Intent(mActivity, WriteJournalActivity.class));
                        break;
                    case 1:
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        startActivity(new Intent(mActivity, JournalListActivity.class));
                        break;
                    case 2:
                        Intent intent3 = new Intent(mActivity, JournalManagerActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each grid is four columns wide, so for example six tiles fill one full row and two tiles
        // of a second row.
        fragmentHomePerformanceRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        fragmentHomeAttendanceRv.setLayoutManager(new GridLayoutManager(mActivity, 4));

        fragmentHomePersonnelRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        fragmentHomeJournalRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        fragmentHomeWorkRv.setLayoutManager(new GridLayoutManager(mActivity, 4));

        // init starts the request chain that ends in setMenu building every adapter.
        init();
    }

    private void init() {
        // Missing keys fall back to the defaults given, so a user with no saved company gets an
        // empty string and an is_executive and userType of 0.
        SharedPreferences preferences = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = preferences.getString("id", "");
        // The fallback here is "-1", not an empty string.
        createBy = preferences.getString("createBy", "-1");
        company = preferences.getString("company", "");
        is_executive = preferences.getInt("is_executive", 0);
        userType = preferences.getInt("userType", 0);
        id = preferences.getString("id", "");

        // A new presenter is made on every call, including each refresh from onRefreshData.
        homeFragmentPresenter = new HomeFragmentPresenter(mActivity, this);
        // Only the permission query starts here. The other requests wait for its answer because
        // the performance tiles depend on moduleCount and sheetCount.
        homeFragmentPresenter.queryPermissionById(id);
    }

    /**
     * Called from the permission callback with the user id. It fires the remaining requests, then
     * builds all tile lists at once from the counters the fields hold at that moment; later
     * callbacks rebuild adapters as their counts arrive.
     */
    private void setMenu(String userId) {
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(userId);
        // Asks for page one with a very large page size, so one response holds the whole record
        // list and its size can serve as the count.
        applyRecordBean.setPageSize(2000000);
        applyRecordBean.setPageNumber(1);
        examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);

        performanceFragmentPrestenter.getDate(personnel);
        homeFragmentPresenter.getUndoBadge(personnel);
        // Opens the loading dialog that the response callbacks close.
        showDialog();

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) fragmentHomeNotificationRl.getLayoutParams();
        // A negative top margin of one y15 dimension pulls the notice row up so it overlaps the
        // view above it.
        linearLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.y15) * -1, 0, 0);

        Bundle bundle = getArguments();
        // Requires arguments set by newInstance.
        permission = bundle.getInt("permission");
        quantity = bundle.getInt("quantity");

        //人员模块
        if ((permission & 1) == 1) {
            fragmentHomePersonnelRl.setVisibility(View.GONE);
        } else {
            fragmentHomePersonnelRl.setVisibility(View.GONE);
        }
        // Master list of five labels; the grid shows a four-item slice of it until the toggle
        // expands it.
        allPersonnelMenu = new ArrayList<>();
        allPersonnelMenu.add("发布绩效");
        allPersonnelMenu.add("发公告");
        allPersonnelMenu.add("审批流程");
        allPersonnelMenu.add("考勤管理");
        allPersonnelMenu.add("日志管理");

        //公告通知
        homeFragmentPresenter.requestBanner();
        // The notice request carries both the creator id and the user id; its answer arrives in
        // onHomeNotificationSuccess, while the banner answer arrives in onBannerSuccess.
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setCreateBy(createBy);
        notificationBean.setUserId(personnel);
        homeFragmentPresenter.requestHomeNotification(notificationBean);

        personnelMenu = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            personnelMenu.add(allPersonnelMenu.get(i));
        }
        // Receives issueNumber as it stands now; onGetUndoBadgeSuccess rebuilds this adapter with
        // the fetched value.
        homeFragmentPersonnelAdapter = new HomeFragmentPersonnelAdapter(personnelMenu, mActivity, issueNumber);
        fragmentHomePersonnelRv.setAdapter(homeFragmentPersonnelAdapter);
        fragmentHomePersonnelExpand.setText("展开");
        isExpand = false;//是否展开成员打分等功能


        //绩效模块
        performanceMenu = new ArrayList<>();
        performanceMenu.add("我的绩效");
        // With bit 0 set, the values 3 and 7, which also carry bit 1, get 成员考核 first, and other
        // bit-0 values skip it. Without bit 0, bit 1 alone adds 成员考核. For example, 2 gives 我的绩效
        // and 成员考核, while 5 gives 我的绩效, 绩效管理, 考核表, 云模板库 and 绩效面谈.
        if ((userType & 1) == 1) {
            if (userType == 3 || userType == 7) {
                performanceMenu.add("成员考核");
                performanceMenu.add("绩效管理");
                performanceMenu.add("考核表");
                performanceMenu.add("云模板库");
                performanceMenu.add("绩效面谈");
            } else {
                performanceMenu.add("绩效管理");
                performanceMenu.add("考核表");
                performanceMenu.add("云模板库");
                performanceMenu.add("绩效面谈");
            }

        } else if ((userType & 2) == 2) {
            performanceMenu.add("成员考核");
        }
        if (is_executive == 1) {
            performanceMenu.add("部门绩效");
        }
        // moduleCount and sheetCount were set by onQueryPermissionByIdSuccess just before setMenu
        // was called.
        if (moduleCount > 0) {
            performanceMenu.add("考核模块");
        }
        // The contains check keeps 考核表 from appearing twice. With sheetCount 2, userType 4 gains
        // the tile here, while userType 5 already has it.
        if (sheetCount > 0 && !performanceMenu.contains("考核表")) {
            performanceMenu.add("考核表");
        }

        // The counters passed now may still be zero; onSuccess(GetDateBean) and
        // onGetUndoBadgeSuccess replace this adapter once their counts arrive.
        homeFragmentPerformanceAdapter = new HomeFragmentAttendanceAdapter(performanceMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
        fragmentHomePerformanceRv.setAdapter(homeFragmentPerformanceAdapter);


        //考勤模块
        attendanceMenu = new ArrayList<>();
        attendanceMenu.add("考勤打卡");
        attendanceMenu.add("考勤申请");
        attendanceMenu.add("签到");
        attendanceMenu.add("考勤日历");
        // Only bit-0 users see the management tile; the four tiles above always appear.
        if ((userType & 1) == 1) {
            attendanceMenu.add("考勤管理");
        }

        // The attendance and journal grids get the same counter set but are not rebuilt by any
        // later callback, so they keep the values current at this point.
        homeFragmentAttendanceAdapter = new HomeFragmentAttendanceAdapter(attendanceMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
        fragmentHomeAttendanceRv.setAdapter(homeFragmentAttendanceAdapter);

        //日志模块
        journalMenu = new ArrayList<>();
        journalMenu.add("写日志");
        journalMenu.add("看日志");
        if ((userType & 1) == 1) {
            journalMenu.add("日志管理");
        }

        homeFragmentJournalAdapter = new HomeFragmentAttendanceAdapter(journalMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
        fragmentHomeJournalRv.setAdapter(homeFragmentJournalAdapter);

        //其他工作
        workMenu = new ArrayList<>();
        workMenu.add("审批");
        if ((userType & 1) == 1) {
            workMenu.add("发公告");
            workMenu.add("审批管理");
        }
        // This work adapter is replaced in onSuccess(ExamineApproveRecordBean) once the record
        // count is known.
        homeFragmentWorkAdapter = new HomeFragmentAttendanceAdapter(workMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
        fragmentHomeWorkRv.setAdapter(homeFragmentWorkAdapter);

        // Listeners are wired last, after every list and adapter exists.
        initEvents();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Callbacks with nothing to display on this screen only close the loading dialog.
     */
    @Override
    public void onMonthPublishSuccess(MonthPublishBean monthPublishBean) {
        closeDialog();
    }

    @Override
    public void onMonthRecordSuccess(MonthRecordBean monthRecordBean) {
        closeDialog();
    }

    @Override
    public void onMonthPerformanceSuccess(MonthPerformanceBean monthPerformanceBean) {
        closeDialog();
    }

    /**
     * Builds image sources for the carousel from the banner list and falls back to a bundled
     * drawable when the list is empty or absent.
     */
    @Override
    public void onBannerSuccess(BannerBean bannerBean) {
        closeDialog();
        Integer defaultImage = R.mipmap.banner1;
        // The else branch also covers a missing banner list, showing only the default image with
        // no click handling.
        if (fragmentHomeBanner != null && bannerBean.getData() != null) {
            fragmentHomeBanner.setImageLoader(new GlideImageLoader());

            ArrayList<Object> images = new ArrayList<>();
            for (int i = 0; i < bannerBean.getData().size(); i++) {
                // Each banner's image path is appended to a fixed server prefix. The list is typed
                // Object so it can also hold the Integer resource id used as the fallback.
                images.add("http://app-server.example/java/app/show" + bannerBean.getData().get(i).getTpbImg());
            }
            // An empty banner list still leaves one image to show.
            if (images.size() <= 0) {
                images.add(defaultImage);
            }
            fragmentHomeBanner.setImages(images);
            fragmentHomeBanner.isAutoPlay(true);
            // Autoplay advances every 3000 ms, which is three seconds.
            fragmentHomeBanner.setDelayTime(3000);
            fragmentHomeBanner.setBannerStyle(1);
            fragmentHomeBanner.setIndicatorGravity(6);
            fragmentHomeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A click on the fallback image finds an empty data list and does nothing.
                    // Only banners whose tpbIsLink is 1 open the detail screen with their url and
                    // title.
                    if (bannerBean.getData() != null) {
                        if (bannerBean.getData().size() > 0) {
                            if (bannerBean.getData().get(position).getTpbIsLink() == 1) {
                                Intent intent = new Intent(mActivity, BannerDetailActivity.class);
                                intent.putExtra("url", bannerBean.getData().get(position).getTpbUrl());
                                intent.putExtra("title", bannerBean.getData().get(position).getTpbTitle());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            fragmentHomeBanner.start();
        } else {
            fragmentHomeBanner.setImageLoader(new GlideImageLoader());
            ArrayList<Object> images = new ArrayList<>();
            if (images.size() <= 0) {
                images.add(defaultImage);
            }
            fragmentHomeBanner.setImages(images);
            fragmentHomeBanner.isAutoPlay(true);
            fragmentHomeBanner.setDelayTime(3000);
            fragmentHomeBanner.setBannerStyle(1);
            fragmentHomeBanner.setIndicatorGravity(6);
            fragmentHomeBanner.start();
        }
    }


    @Override
    public void onAttendanceThisMonthSuccess(AttendanceThisMonthBean attendanceThisMonthBean) {
        closeDialog();
    }

    @Override
    public void onAttendancePersonnelThisMonthSuccess(AttendancePersonnelThisMonthBean attendancePersonnelThisMonthBean) {
        closeDialog();
    }

    /**
     * Reads only the first two entries and needs at least two. Each entry's type picks where its
     * count goes: 0 for modules and 1 for sheets. Other types are ignored, and if both entries
     * share a type the second wins. For example, [{type 1, count 3}, {type 0, count 2}] gives
     * sheetCount 3 and moduleCount 2.
     */
    @Override
    public void onQueryPermissionByIdSuccess(QueryPermissionByIdBean queryPermissionByIdBean) {
        closeDialog();
        if (queryPermissionByIdBean.isStatus()) {
            if (queryPermissionByIdBean.getData() != null && queryPermissionByIdBean.getData().size() > 1) {

                QueryPermissionByIdBean.DataBean dataBean0 = queryPermissionByIdBean.getData().get(0);
                QueryPermissionByIdBean.DataBean dataBean1 = queryPermissionByIdBean.getData().get(1);

                if (dataBean0 != null) {
                    if (dataBean0.getType() == 0) {
                        moduleCount = dataBean0.getCount();
                    } else if (dataBean0.getType() == 1) {
                        sheetCount = dataBean0.getCount();
                    }
                }

                if (dataBean1 != null) {
                    if (dataBean1.getType() == 0) {
                        moduleCount = dataBean1.getCount();
                    } else if (dataBean1.getType() == 1) {
                        sheetCount = dataBean1.getCount();
                    }
                }
                // Only a successful answer with two or more entries continues to setMenu;
                // otherwise a toast is shown and no tiles are built.
                setMenu(id);
            } else {
                ToastUtils.showShort(mActivity.getApplicationContext(), "考核模块考核表权限获取失败");
            }

        } else {
            // A false status shows the server's own message.
            ToastUtils.showShort(mActivity.getApplicationContext(), queryPermissionByIdBean.getMsg());
        }
    }

    /**
     * Shows the title of the first notice, or 暂无通知 when the list is empty, and sets the tap
     * handling for the notice line.
     */
    @Override
    public void onHomeNotificationSuccess(HomeNotificationBean homeNotificationBean) {
        closeDialog();

        if (homeNotificationBean.isStatus()) {
            if (homeNotificationBean.getData().size() != 0) {
                // Only entry 0 of the returned list is shown.
                fragmentHomeNotificationContentFirst.setText(homeNotificationBean.getData().get(0).getPtTitle());
                if (homeNotificationBean.getData().get(0).getReadStatus() == 1) {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.black));
                } else {
                    fragmentHomeNotificationContentFirst.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                fragmentHomeNotificationContentFirst.setText("暂无通知");
            }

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
        }
        // A view keeps only one OnClickListener, so this replaces the one set just above. A tap
        // opens the notice list when there is at least one notice and otherwise shows a toast.
        // This also runs when the status is false; a missing list then counts as no notice.
        fragmentHomeNotificationContentFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeNotificationBean.getData() != null && homeNotificationBean.getData().size() > 0) {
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

    /**
     * Uses the size of the returned record list as number, then rebuilds the work grid so its
     * adapter gets the new count; a false status leaves everything as it was.
     */
    @Override
    public void onSuccess(ExamineApproveRecordBean examineApprovalRecordBean) {
        closeDialog();
        if (examineApprovalRecordBean.isStatus()) {
            number = examineApprovalRecordBean.getData().size();

            // The list is rebuilt with the same rules as in setMenu, and the workMenu field now
            // points at the new list, which the listener below reads at tap time.
            workMenu = new ArrayList<>();
            workMenu.add("审批");
            if ((userType & 1) == 1) {
                workMenu.add("发公告");
                workMenu.add("审批管理");
            }
            homeFragmentWorkAdapter = new HomeFragmentAttendanceAdapter(workMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
            fragmentHomeWorkRv.setAdapter(homeFragmentWorkAdapter);
            // This listener covers all three work labels, so from here on 发公告 and 审批管理 open their
            // screens.
            homeFragmentWorkAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (workMenu.get(position)) {
                        case "审批":
                            if (TextUtils.isEmpty(company)) {
                                ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                                return;
                            }
                            startActivity(new Intent(mActivity, ExamineApproveMainActivity.class));
                            break;
                        case "发公告":
                            startActivity(new Intent(mActivity, AnnounceNotificationActivity.class));
                            break;
                        case "审批管理":
                            Intent intent3 = new Intent(mActivity, ExamineApproveActivity.class);
                            startActivity(intent3);
                            break;
                    }
                }
            });
        }
    }


    /**
     * Counts the entries whose own status is false into checkNumber, so five entries with two
     * false give 2, and then rebuilds the performance grid.
     */
    @Override
    public void onSuccess(GetDateBean getDateBean) {
        closeDialog();
        // Reset first so that a repeat call does not add to an old total. With a false status the
        // count stays 0, but the adapter is not rebuilt, so the grid keeps its previous numbers.
        checkNumber = 0;
        if (getDateBean.isStatus()) {
            for (int i = 0; i < getDateBean.getData().size(); i++) {
                if (!getDateBean.getData().get(i).isStatus()) {
                    checkNumber++;
                }
            }

            // A new adapter carries no listener, so one is set below; that also runs when the
            // status was false, and then it reattaches to the existing adapter.
            homeFragmentPerformanceAdapter = new HomeFragmentAttendanceAdapter(performanceMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
            fragmentHomePerformanceRv.setAdapter(homeFragmentPerformanceAdapter);
        }

        // Unlike the listener from initEvents, this one sends 考核表 to the sheet list and also
        // handles 发布绩效, 绩效管理 and 云模板库.
        homeFragmentPerformanceAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (performanceMenu.get(position)) {
                    case "我的绩效":
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        Intent intent = new Intent(mActivity, BeiCheckPersonsActivity.class);
                        startActivity(intent);
                        break;
                    case "成员考核":
                        Intent intent1 = new Intent(mActivity, CheckPerformanceActivity.class);
                        startActivity(intent1);
                        break;
                    case "部门绩效":
                        Intent intent4 = new Intent(mActivity, JingLiActivity.class);
                        startActivity(intent4);
                        break;
                    case "绩效面谈":
                        Intent intent5 = new Intent(mActivity, PerformanceInterviewListActivity.class);
                        startActivity(intent5);
                        break;
                    case "考核模块":
                        Intent intent6 = new Intent(mActivity, PerformanceModulePermissionActivity.class);
                        startActivity(intent6);
                        break;
                    case "考核表":
                        Intent intent7 = new Intent(mActivity, PerformanceListActivity.class);
                        startActivity(intent7);
                        break;
                    case "发布绩效":
                        Intent intent8 = new Intent(mActivity, NewCheckStepActivity.class);
                        startActivity(intent8);
                        break;
                    // The permission bits travel under the "userType" extra.
                    case "绩效管理":
                        Intent intent10 = new Intent(mActivity, PerformanceActivity.class);
                        intent10.putExtra("userType", permission);
                        startActivity(intent10);
                        break;
                    case "云模板库":
                        Intent intent11 = new Intent(mActivity, CheckModuleTemplateActivity.class);
                        startActivity(intent11);
                        break;

                }
            }
        });
    }

    /**
     * The parameter holds the error text, which is shown as a toast after the dialog closes.
     */
    @Override
    public void onError(String id) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), id);
    }

    /**
     * Stores two pending-work counts from the badge response and rebuilds the performance and
     * personnel grids so they carry them.
     */
    @Override
    public void onGetUndoBadgeSuccess(GetUndoBadgeBean result) {
        closeDialog();
        // Both counts drop to zero before the status check, so a failed response clears them for
        // any later rebuild.
        issueNumber = 0;
        mineNumber = 0;
        if (result.isStatus()) {
            issueNumber = result.getData().getUndoPerformance();
            mineNumber = result.getData().getUndoCheckedPerformace();
            homeFragmentPerformanceAdapter = new HomeFragmentAttendanceAdapter(performanceMenu, mActivity, number, checkNumber, mineNumber, issueNumber);
            fragmentHomePerformanceRv.setAdapter(homeFragmentPerformanceAdapter);

            // Built over the current personnelMenu object, so the expand toggle keeps changing the
            // same list; the toggle label and isExpand go back to the collapsed state.
            homeFragmentPersonnelAdapter = new HomeFragmentPersonnelAdapter(personnelMenu, mActivity, issueNumber);
            fragmentHomePersonnelRv.setAdapter(homeFragmentPersonnelAdapter);
            fragmentHomePersonnelExpand.setText("展开");
            isExpand = false;//是否展开成员打分等功能

        }

        // Set whatever the status; when it was false, the existing adapters simply get their
        // listeners again.
        homeFragmentPerformanceAdapter.setItemClickListener(new HomeFragmentAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (performanceMenu.get(position)) {
                    case "我的绩效":
                        if (TextUtils.isEmpty(company)) {
                            ToastUtils.showShort(mActivity.getApplicationContext(), "请先创建或加入公司组织！");
                            return;
                        }
                        Intent intent = new Intent(mActivity, BeiCheckPersonsActivity.class);
                        startActivity(intent);
                        break;
                    case "成员考核":
                        Intent intent1 = new Intent(mActivity, CheckPerformanceActivity.class);
                        startActivity(intent1);
                        break;
                    case "部门绩效":
                        Intent intent4 = new Intent(mActivity, JingLiActivity.class);
                        startActivity(intent4);
                        break;
                    case "绩效面谈":
                        Intent intent5 = new Intent(mActivity, PerformanceInterviewListActivity.class);
                        startActivity(intent5);
                        break;
                    case "考核模块":
                        Intent intent6 = new Intent(mActivity, PerformanceModulePermissionActivity.class);
                        startActivity(intent6);
                        break;
                    case "考核表":
                        Intent intent7 = new Intent(mActivity, PerformanceListActivity.class);
                        startActivity(intent7);
                        break;
                    case "发布绩效":
                        Intent intent8 = new Intent(mActivity, NewCheckStepActivity.class);
                        startActivity(intent8);
                        break;
                    case "绩效管理":
                        Intent intent10 = new Intent(mActivity, PerformanceActivity.class);
                        intent10.putExtra("userType", permission);
                        startActivity(intent10);
                        break;
                    case "云模板库":
                        Intent intent11 = new Intent(mActivity, CheckModuleTemplateActivity.class);
                        startActivity(intent11);
                        break;

                }
            }
        });

        // Same label dispatch as in initEvents, attached to the newly built personnel adapter.
        homeFragmentPersonnelAdapter.setItemClickListener(new HomeFragmentPersonnelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (personnelMenu.get(position)) {
                    case "员工绩效":
                        Intent intent = new Intent(mActivity, PerformanceActivity.class);
                        intent.putExtra("userType", permission);
                        startActivity(intent);
                        break;
                    case "发布绩效":
                        Intent intent1 = new Intent(mActivity, PerformanceActivity.class);
                        intent1.putExtra("userType", permission);
                        startActivity(intent1);
                        break;
                    case "绩效管理":
                        Intent intent2 = new Intent(mActivity, PerformanceManagementActivity.class);
                        startActivity(intent2);
                        break;
                    case "发公告":
                        startActivity(new Intent(mActivity, AnnounceNotificationActivity.class));
                        break;
                    case "审批流程":
                        Intent intent3 = new Intent(mActivity, ExamineApproveActivity.class);
                        startActivity(intent3);
                        break;
                    case "考勤管理":
                        Intent intent5 = new Intent(mActivity, AttendanceManagementActivity.class);
                        startActivity(intent5);
                        break;
                    case "日志管理":
                        Intent intent6 = new Intent(mActivity, JournalManagerActivity.class);
                        startActivity(intent6);
                        break;
                }
            }
        });
    }

    /**
     * The remaining view callbacks only close the loading dialog.
     */
    @Override
    public void onGetSuccess(PersonScoreBean personScoreBean) {
        closeDialog();
    }

    @Override
    public void onGetError(String errorMsg) {
        closeDialog();
    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        closeDialog();
    }

    @Override
    public void onExamineError(String errorMsg) {
        closeDialog();
    }

    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean examineApprovalRecordBean) {
        closeDialog();
    }

    @Override
    public void onCompleteError(String errorMsg) {
        closeDialog();
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        closeDialog();
    }

    /**
     * 保留1位小数
     */
    public static String doubleToString(double value) {
        // The pattern always gives exactly one decimal place and at least one integer digit,
        // rounding half-even: 3.14159 gives 3.1, 2 gives 2.0 and 0.25 gives 0.2.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(value);
    }

    /**
     * Delivered on the main thread, so it can touch views. It reruns init, which rereads the
     * preferences and repeats the whole request chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshHomeFragmentMessage refreshHomeFragmentMessage) {
        // setMenu opens the dialog again later in the chain.
        showDialog();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty; this fragment does its setup in onActivityCreated and init instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
