/*
 * Shows the current user's completed approval records as a paged list, with pull-to-refresh and
 * load-more, and opens a detail screen for the tapped record. onCreateView reads the user id and
 * createBy from the "userInfo" preferences, creates the presenter and asks it for attendance
 * settings. initData sends the request for the current page, and the presenter answers through
 * onCompleteSuccess or onCompleteError. onQueryAttendanceSettingSuccess turns the break times into
 * milliseconds, and may rebuild the adapter so that it uses them. pageNumber, the accumulated
 * record list and the break times are shared by all of these callbacks.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.performance.adapter.ExamineApproveCompleteAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamineApproveCompleteFragment extends BaseFragment implements ExamineApproveRecordView {
    /**
     * Assigned by ButterKnife.bind in onCreateView; null before that call and after unbind.
     */
    ListView listView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout recordSearch;

    //当前页码
    private int pageNumber = 1;
    //当前用户信息
    private String personnel, createBy;
    /**
     * Accumulates records across pages: page 1 replaces the contents and later pages append. The
     * adapter receives this same list object at construction, so later pages reach it through
     * notifyDataSetChanged alone.
     */
    private List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult = new ArrayList<>();
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
    /**
     * Created on the first successful page and then reused. It is set back to null when break
     * times arrive after it exists, so the next load builds a new one with them.
     */
    private ExamineApproveCompleteAdapter examineApproveRecordAdapter;
    Unbinder unbinder;
    /**
     * Read from the hosting activity's intent in initData, 0 when the extra is absent, and
     * forwarded to the search screen.
     */
    private int type;
    private String breakStartTime,breakEndTime;
    /**
     * Break start and end in milliseconds, parsed from "HH:mm". They stay 0 until the attendance
     * settings are parsed, and are passed to the adapter and to two of the detail screens.
     */
    private long breakStartTimes,breakEndTimes ;
    /**
     * Kept across view re-creation so the same inflated hierarchy is reused.
     */
    private View rootView;
    View approveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls reuse the cached hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.examine_approve_record, container, false);
        }
        // A cached view may still be attached to its previous container, and Android throws when a
        // view that has a parent is added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A new presenter is made on every view creation and the settings query starts at once, so
        // its answer may come before or after the first page.
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(mActivity, this);
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        //得到当前用户的id
        personnel = sharedPreferences.getString("id", "");
        // Both values default to an empty string when the preferences lack them; personnel becomes
        // the userId of every page request.
        createBy = sharedPreferences.getString("createBy", "");

        examineApproveRecordPrestenter.queryAttendanceSetting(createBy);

        // listView, refreshLayout, recordSearch and approveView stay null until this call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        approveView.setVisibility(View.GONE);
        // approveView is hidden on this screen; the listeners below are the only things that
        // change pageNumber apart from the rollbacks in the callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, which makes onCompleteSuccess clear the
                // accumulated list before adding.
                pageNumber = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and a failure or unsuccessful result
                // steps it back. For example, a failed load of page 3 leaves pageNumber at 2, so
                // the next load-more asks for page 3 again.
                pageNumber++;
                initData();
            }
        });
        recordSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the type read by the most recent initData call.
                Intent intent = new Intent(mActivity, ExamineApproveCompleteSelectActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        type = getActivity().getIntent().getIntExtra("type",0);
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(personnel);
        applyRecordBean.setCreateBy(createBy);
        // A fixed page size of 20 means page n holds records 20(n-1)+1 through 20n; page 3, for
        // example, holds records 41 to 60.
        applyRecordBean.setPageSize(20);
        applyRecordBean.setPageNumber(pageNumber);
        // The result comes back through onCompleteSuccess or onCompleteError.
        examineApproveRecordPrestenter.completeExaminApprove(applyRecordBean);

    }


    /**
     * Errors other than page loads are only shown as a toast; spinners and pageNumber are left
     * alone.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showShort(mActivity, error);
    }

    @Override
    public void onExamineError(String error) {
        ToastUtils.showShort(mActivity, error);
    }

    @Override
    public void onSuccess(ExamineApproveRecordBean result) {

    }

    @Override
    public void onExamineSuccess(ProcessResultBean result) {

    }

    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean result) {
        // Stops whichever spinner started this request, load-more or refresh, before the result is
        // examined.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (result.isStatus()) {
            // The first page replaces the list so a refresh does not duplicate rows.
            if (pageNumber == 1) {
                examineApproveRecordResult.clear();
            }
            for (int i = 0; i < result.getData().size(); i++) {
                examineApproveRecordResult.add(result.getData().get(i));
            }

            if (examineApproveRecordAdapter == null) {
                // Break times reach the adapter only through this constructor, which is why the
                // settings callback discards the adapter when the times change.
                examineApproveRecordAdapter = new ExamineApproveCompleteAdapter(mActivity, examineApproveRecordResult,breakStartTimes,breakEndTimes);
                listView.setAdapter(examineApproveRecordAdapter);
            } else {
                examineApproveRecordAdapter.notifyDataSetChanged();
            }
            // Set again after every successful page, replacing the previous listener; position
            // indexes the list the adapter passes back.
            examineApproveRecordAdapter.setOnOverlClickListener(new ExamineApproveCompleteAdapter.onOverListener() {
                @Override
                public void onOverClick(int position, List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult) {
                    // Each known type code opens its own detail screen with the title, creator id,
                    // order id and task id; types 2 and 32 also pass the break times, and any
                    // other code does nothing.
                    if (examineApproveRecordResult.get(position).getDetail().getType() == 2) {
                        //请假
                        String title = "请假申请-" + examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(mActivity, ExamineApproveDetailActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("createUser", examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId", examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId", examineApproveRecordResult.get(position).getTask().getId());
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);
                    } else if (examineApproveRecordResult.get(position).getDetail().getType() == 4) {
                        //加班
                        String title = "加班申请-" + examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(mActivity, ExamineApproveOverTimeDetailActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("createUser", examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId", examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId", examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    } else if (examineApproveRecordResult.get(position).getDetail().getType() == 8) {
                        //补卡
                        String title = "补卡申请-" + examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(mActivity, ExamineApproveBuKaDetailActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("createUser", examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId", examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId", examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    } else if (examineApproveRecordResult.get(position).getDetail().getType() == 16) {
                        //外出
                        String title = "外出申请-" + examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(mActivity, ExamineApproveGoOutDetailActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("createUser", examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId", examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId", examineApproveRecordResult.get(position).getTask().getId());
                        startActivity(intent);
                    } else if (examineApproveRecordResult.get(position).getDetail().getType() == 32) {
                        //出差
                        String title = "出差申请-" + examineApproveRecordResult.get(position).getDetail().getCreate_user();
                        Intent intent = new Intent(mActivity, ExamineApproveEvectionDetailActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("createUser", examineApproveRecordResult.get(position).getDetail().getCreate_user_id());
                        intent.putExtra("orderId", examineApproveRecordResult.get(position).getTask().getOrderId());
                        intent.putExtra("taskId", examineApproveRecordResult.get(position).getTask().getId());
                        intent.putExtra("breakStartTimes",breakStartTimes);
                        intent.putExtra("breakEndTimes",breakEndTimes);
                        startActivity(intent);
                    }
                }
            });
            // The dialog is closed only on a successful status.
            closeDialog();

        } else if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void onCompleteError(String error) {
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Same rollback as an unsuccessful status; pageNumber never drops below 1 here.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ToastUtils.showShort(mActivity, error);
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        if (attendanceSettingBean.isStatus()) {
            // An empty or null break start skips parsing and shows a long toast instead, leaving
            // the break times unchanged.
            if(!"".equals(attendanceSettingBean.getData().getAsBreakBeginTime())&&attendanceSettingBean.getData().getAsBreakBeginTime() != null) {
                breakStartTime = attendanceSettingBean.getData().getAsBreakBeginTime();
                breakEndTime = attendanceSettingBean.getData().getAsBreakEndTime();
                // "HH:mm" parses to that time on 1 January 1970 in the default time zone, so
                // getTime is the offset from the epoch; in UTC, for example, "12:00" gives
                // 43,200,000 and "13:30" gives 48,600,000.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date d1 = null;
                Date d2 = null;
                try {
                    // A parse failure is printed and leaves d1 null, which skips the update below.
                    d1 = sdf.parse(breakStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    d2 = breakEndTime == null ? null : sdf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both times must parse; otherwise the previous values, 0 at first, are kept.
                if (d1 != null && d2 != null) {
                    breakStartTimes = d1.getTime() ;
                    breakEndTimes = d2.getTime() ;
                    // If an adapter was already built with the old times, it is dropped and page 1
                    // is reloaded so the new adapter uses these. isAdded prevents a reload when
                    // the fragment is not attached. With no adapter yet, the first page picks the
                    // times up on its own.
                    if (examineApproveRecordAdapter != null && isAdded()) {
                        examineApproveRecordAdapter = null;
                        pageNumber = 1;
                        initData();
                    }
                }
            } else {
                ToastUtils.showLong(mActivity,"请先设置考勤时间");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; rootView stays cached for the next onCreateView.
        super.onDestroyView();
    }

}
