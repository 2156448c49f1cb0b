/*
 * Shows a paged list of approval records for the current user and lets them act on each row.
 * onCreateView reads the user id and creator id from the "userInfo" preferences and asks the
 * presenter for the attendance setting. initData sends a request for the page in pageNumber, and
 * the presenter answers through the ExamineApproveRecordView callbacks. onSuccess merges each page
 * into examineApproveRecordResult, builds or refreshes the adapter, and wires the row buttons to
 * approval requests or detail screens. Break times from the attendance setting are turned into
 * milliseconds and handed to the adapter and to two of the detail screens.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.RefreshHomeFragmentMessage;
import com.mivator.performance.model.entity.attendance.RefreshTodayCheckInMessageBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.presenter.process.ExamineApproveRecordPrestenter;
import com.mivator.performance.presenter.process.ExamineApproveRecordView;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.MessageEventment;
import com.mivator.performance.view.performance.adapter.ExamineApproveRecordAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamineApproveRecordFragment extends BaseFragment implements ExamineApproveRecordView {

    Unbinder unbinder;
    /**
     * Page index starting at 1 that is sent with each request; load-more moves it ahead, while
     * pull-to-refresh, a successful approval and a new attendance setting reset it to 1.
     */
    private int pageNumber = 1;
    /**
     * User id from preferences, sent as the user id of record queries and as the operator of
     * approvals.
     */
    private String personnel;
    private String createBy;
    private View rootView;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    TextView seekText;
    RelativeLayout recordSearch;
    View approveView;
    /**
     * Break start and end in milliseconds, parsed from HH:mm strings; they stay 0 until a usable
     * attendance setting arrives.
     */
    private long breakStartTimes;
    private long breakEndTimes;
    private String breakStartTime;
    private String breakEndTime;
    /**
     * Rows from every page loaded so far, in load order; it is passed to the adapter's
     * constructor, and the row click handlers read it by position.
     */
    private List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult = new ArrayList<>();
    private ExamineApproveRecordAdapter examineApproveRecordAdapter;

    /**
     * Read from the host activity's intent in initData, defaulting to 0, and passed on to the
     * search screen.
     */
    private int type;

    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later onCreateView on the same instance
        // reuses it instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.examine_approve_record, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // A new presenter is made on each onCreateView call, and it reports back to this fragment
        // through the view interface.
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(mActivity, this);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        personnel = sharedPreferences.getString("id", "");
        createBy = sharedPreferences.getString("createBy", "");
        // The attendance setting request goes out before any record page; its answer comes back in
        // onQueryAttendanceSettingSuccess.
        examineApproveRecordPrestenter.queryAttendanceSetting(createBy);
        // Binding fills listView, refreshLayout, seekText, recordSearch and approveView, and
        // initEvent uses them, so initEvent has to run after this call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        approveView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so that onSuccess clears the old rows before it
                // adds the new ones.
                pageNumber = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number moves ahead before the response arrives. It is moved back if that
                // page comes back empty or the request fails.
                pageNumber++;
                initData();
                // The load-more animation is ended after 1000 ms on a timer, whether or not the
                // response has come back by then.
                refreshLayout.finishLoadmore(1000);
            }
        });
        recordSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ExamineApproveRecordSelectActivity.class);
                // The search screen gets the same type value that initData read from the intent.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        type = getActivity().getIntent().getIntExtra("type", 0);
        ApplyRecordBean applyRecordBean = new ApplyRecordBean();
        applyRecordBean.setUserId(personnel);
        applyRecordBean.setCreateBy(createBy);
        // Each request asks for 20 rows of the page held in pageNumber.
        applyRecordBean.setPageSize(20);
        applyRecordBean.setPageNumber(pageNumber);
        // The presenter answers through onSuccess or onError.
        examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
    }

    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        closeDialog();
        if (examineApproveRecordBean.isStatus()) {
            // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
            // adding to it.
            if (pageNumber == 1) {
                examineApproveRecordResult.clear();
            }
            if (examineApproveRecordBean.getData().size() != 0) {
                for (int i = 0; i < examineApproveRecordBean.getData().size(); i++) {
                    examineApproveRecordResult.add(examineApproveRecordBean.getData().get(i));
                }
                // The adapter is made on the first non-empty page; after that, new pages only call
                // notifyDataSetChanged to redraw.
                if (examineApproveRecordAdapter == null) {
                    examineApproveRecordAdapter = new ExamineApproveRecordAdapter(mActivity, examineApproveRecordResult, breakStartTimes, breakEndTimes);
                    listView.setAdapter(examineApproveRecordAdapter);
                } else {
                    examineApproveRecordAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty page 1 still sets a new adapter over the now-cleared list, so the
                // screen shows no rows instead of rows from an earlier load.
                if (pageNumber == 1) {
                    examineApproveRecordAdapter = new ExamineApproveRecordAdapter(mActivity, examineApproveRecordResult, breakStartTimes, breakEndTimes);
                    listView.setAdapter(examineApproveRecordAdapter);
                }
            }

            // An empty later page undoes the load-more step. For example, after pages 1 and 2 (40
            // rows), load-more asks for page 3 and gets nothing, so pageNumber goes back to 2 and
            // the next load-more asks for page 3 again.
            if (examineApproveRecordBean.getData().size() == 0) {
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
            }
            // The row listeners are set again after every successful page, but only while at least
            // one row is loaded.
            if (examineApproveRecordResult.size() != 0) {
                examineApproveRecordAdapter.setOnSurelClickListener(new ExamineApproveRecordAdapter.onSureListener() {
                    @Override
                    public void onSureClick(int position) {
                        // Sure sends an approval with result 4 for the row's task id and order id,
                        // with blank comments and attachment; the dialog stays up until
                        // onExamineSuccess or onExamineError closes it.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(examineApproveRecordResult.get(position).getTask().getId());
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(4);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments("");
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setOrderId(examineApproveRecordResult.get(position).getTask().getOrderId());
                        showDialog();
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                    }
                });
                examineApproveRecordAdapter.setOnNolClickListener(new ExamineApproveRecordAdapter.onNoListener() {
                    @Override
                    public void onNoClick(int position) {
                        // No sends the same request as sure, except that the result is 8.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(examineApproveRecordResult.get(position).getTask().getId());
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(8);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments("");
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setOrderId(examineApproveRecordResult.get(position).getTask().getOrderId());
                        showDialog();
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                    }
                });
                examineApproveRecordAdapter.setOnOverlClickListener(new ExamineApproveRecordAdapter.onOverListener() {
                    @Override
                    public void onOverClick(int position, List<ExamineApproveRecordBean.DataBean> result) {
                        // The detail screen is picked by the row's detail type: 2, 4, 8, 16 and 32
                        // each open their own activity, and any other type does nothing. Only
                        // types 2 and 32 also pass the break times in milliseconds.
                        if (result.get(position).getDetail().getType() == 2) {
                            String leaveString = "请假申请-" + result.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(mActivity, ExamineApproveDetailActivity.class);
                            intent.putExtra("title", leaveString);
                            intent.putExtra("createUser", result.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", result.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", result.get(position).getTask().getId());
                            intent.putExtra("breakStartTimes", breakStartTimes);
                            intent.putExtra("breakEndTimes", breakEndTimes);
                            startActivity(intent);
                        } else if (result.get(position).getDetail().getType() == 4) {
                            String overTimeString = "加班申请-" + result.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(mActivity, ExamineApproveOverTimeDetailActivity.class);
                            intent.putExtra("title", overTimeString);
                            intent.putExtra("createUser", result.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", result.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", result.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (result.get(position).getDetail().getType() == 8) {
                            String buCardString = "补卡申请-" + result.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(mActivity, ExamineApproveBuKaDetailActivity.class);
                            intent.putExtra("title", buCardString);
                            intent.putExtra("createUser", result.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", result.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", result.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (result.get(position).getDetail().getType() == 16) {
                            String goOutString = "外出申请-" + result.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(mActivity, ExamineApproveGoOutDetailActivity.class);
                            intent.putExtra("title", goOutString);
                            intent.putExtra("createUser", result.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", result.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", result.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (result.get(position).getDetail().getType() == 32) {
                            String evectionString = "出差申请-" + result.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(mActivity, ExamineApproveEvectionDetailActivity.class);
                            intent.putExtra("title", evectionString);
                            intent.putExtra("createUser", result.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", result.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", result.get(position).getTask().getId());
                            intent.putExtra("breakStartTimes", breakStartTimes);
                            intent.putExtra("breakEndTimes", breakEndTimes);
                            startActivity(intent);
                        }
                    }
                });
            }
            closeDialog();
            //当是刷新的时候结束刷新动作
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void onError(String message) {
        closeDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Undoing the load-more step means the next load-more asks for the same page again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ToastUtils.showShort(mActivity, message);
    }

    //更改审批状态
    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        closeDialog();
        // Only a true status counts as approved; otherwise the server's message is shown and the
        // list is left as it is.
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(mActivity, "审批成功");
            // Reloads from page 1, as the approved row has left the list. The events let other
            // screens update their attendance data after an approval.
            pageNumber = 1;
            initData();
            EventBus.getDefault().post(new MessageEventment("UpdateDate"));
            EventBus.getDefault().post(new RefreshTodayCheckInMessageBean());//发送更新考勤中心的今日签到数据
            EventBus.getDefault().post(new RefreshHomeFragmentMessage());//发送刷新首页考勤统计的消息
        } else {
            ToastUtils.showLong(mActivity, processResultBean.getMessage());
        }

    }

    @Override
    public void onExamineError(String message) {
        // A failed approval leaves the list and pageNumber unchanged.
        closeDialog();
        ToastUtils.showShort(mActivity, message);
    }

    //审批完毕
    @Override
    public void onCompleteSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        // Only the dialog is closed here; the list is not reloaded.
        closeDialog();

    }

    @Override
    public void onCompleteError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity, message);
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        if (attendanceSettingBean.isStatus()) {
            // Break times are used only when the begin time is non-empty; otherwise the user gets
            // a toast asking for attendance times to be set.
            if (!"".equals(attendanceSettingBean.getData().getAsBreakBeginTime()) && attendanceSettingBean.getData().getAsBreakBeginTime() != null) {
                breakStartTime = attendanceSettingBean.getData().getAsBreakBeginTime();
                breakEndTime = attendanceSettingBean.getData().getAsBreakEndTime();
                // The HH:mm pattern parses in the default time zone, so getTime gives that clock
                // time on the epoch day in milliseconds; for example, in UTC "12:00" becomes 12 ×
                // 3600 × 1000 = 43,200,000.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date breakStart = null;
                Date breakEnd = null;
                try {
                    breakStart = sdf.parse(breakStartTime);
                } catch (ParseException e) {
                    // If either parse fails, its Date stays null, and both break fields then keep
                    // their earlier values.
                    e.printStackTrace();
                }
                try {
                    breakEnd = sdf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (breakStart != null && breakEnd != null) {
                    breakStartTimes = breakStart.getTime();
                    breakEndTimes = breakEnd.getTime();
                    // When a list is already shown, the adapter is dropped and page 1 is reloaded,
                    // so that onSuccess builds a new adapter with the new break times; the isAdded
                    // check keeps the reload from starting while the fragment is not attached.
                    if (examineApproveRecordAdapter != null && isAdded()) {
                        examineApproveRecordAdapter = null;
                        pageNumber = 1;
                        initData();
                    }
                }
            } else {
                ToastUtils.showLong(mActivity, "请先设置考勤时间");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
