/*
 * Shows a paged, searchable list of approval records for the signed-in user, and lets the user
 * approve or reject a record or open its detail screen. initData reads the user id and creator
 * from the "userInfo" preferences. initEvents wires pull-to-refresh, load-more and search submit;
 * each builds an ApplyRecordBean from those values, searchText and pageNumber, and hands it to the
 * presenter. The presenter answers through the view callbacks: onSuccess merges a page into the
 * shared result list and adapter, and onExamineSuccess reloads page one after an approve or
 * reject. pageNumber is shared state that requests move forward and failures move back.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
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

/**
 * Serves as the ExamineApproveRecordView for its presenter, so every network result comes back
 * through the overridden callbacks below; the page-scroll callbacks have empty bodies.
 */
public class ExamineApproveRecordSelectActivity extends BaseActivity implements  ExamineApproveRecordView {
    @BindView(R.id.examine_approve_record_listView)
    ListView listView;
    @BindView(R.id.examine_approve_record_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.examine_approve_record_seek_text)
    TextView seekText;
    @BindView(R.id.examine_approve_record_edit)
    SearchView recordEdit;
    @BindView(R.id.examine_approve_record_lin)
    LinearLayout recordLin;
    @BindView(R.id.examine_approve_record_edit_view)
    TextView recordEditView;
    /**
     * Current user id from preferences; it is sent as the query's personnel value and as the
     * operator on approve and reject.
     */
    private String personnel;
    /**
     * Creator value from preferences, sent with both the list query and each approve or reject
     * request.
     */
    private String createBy;
    /**
     * One-based index of the last page requested. Refresh, search submit and a successful approval
     * reset it to 1, load-more increments it, and a failed page steps it back.
     */
    private int pageNumber = 1;
    private ExamineApproveRecordAdapter examineApproveRecordAdapter;
    /**
     * The same list object is given to the adapter, so rows added here appear after
     * notifyDataSetChanged. It is cleared only when page 1 arrives.
     */
    private List<ExamineApproveRecordBean.DataBean> examineApproveRecordResult = new ArrayList<>();
    private final int PAGE_SIZE = 20;
    private ExamineApproveRecordPrestenter examineApproveRecordPrestenter;
    /**
     * Last submitted query, kept so that refresh and load-more repeat the same search; it is empty
     * until the first submit.
     */
    private String searchText = "";
    /**
     * Break start and end as the millisecond values of an HH:mm time of day. They stay 0 until
     * onQueryAttendanceSettingSuccess sets them, and are passed to the adapter and to two of the
     * detail screens.
     */
    private long breakStartTimes;
    private long breakEndTimes;
    private String breakStartTime;
    private String breakEndTime;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_approve_record);
        ButterKnife.bind(this);
        recordLin.setVisibility(View.VISIBLE);
        seekText.setVisibility(View.GONE);
        // The presenter must exist before any listener set in initEvents fires, because each
        // listener calls it.
        examineApproveRecordPrestenter = new ExamineApproveRecordPrestenter(this, this);

    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page one, so onSuccess clears the old rows before adding
                // the new ones.
                pageNumber = 1;
                ApplyRecordBean applyRecordBean = new ApplyRecordBean(personnel, createBy, searchText, PAGE_SIZE, pageNumber);
                examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent. If the page fails, onError or a
                // false status in onSuccess steps it back, so the next load-more retries it: at
                // page 2 a load-more asks for 3, and a failure returns pageNumber to 2.
                pageNumber++;
                ApplyRecordBean applyRecordBean = new ApplyRecordBean(personnel, createBy, searchText, PAGE_SIZE, pageNumber);
                ExamineApproveRecordSelectActivity.this.examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
            }
        });
        recordEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text beside the search box closes the screen.
                ExamineApproveRecordSelectActivity.this.finish();
            }
        });
        recordEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchText = s;
                // a new search starts again from the first page
                pageNumber = 1;
                // The progress dialog shown here is dismissed in onSuccess or onError.
                showDialog();
                ApplyRecordBean applyRecordBean = new ApplyRecordBean(personnel, createBy, searchText, PAGE_SIZE, pageNumber);
                examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone sends no request; only a submitted query triggers a search.
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        // Both values default to an empty string when the preference is missing, and that empty
        // string is then sent in every request.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", this.MODE_PRIVATE);
         personnel = sharedPreferences.getString("id", "");
         createBy = sharedPreferences.getString("createBy", "");
        // Launch type from the intent, 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);
    }


    @Override
    public void onSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        closeDialog();
        // Stops the pull and load indicators as soon as any reply arrives, whatever its status.
        if (refreshLayout != null && refreshLayout.isLoading() || refreshLayout.isRefreshing()) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
        if (examineApproveRecordBean.isStatus()) {
            // Page 1 replaces the list and later pages append to it. After a new search, for
            // example, the first page clears the previous matches.
            if (pageNumber == 1) {
                examineApproveRecordResult.clear();
            }
            if (examineApproveRecordBean.getData().size() != 0) {
                for (int i = 0; i < examineApproveRecordBean.getData().size(); i++) {
                    examineApproveRecordResult.add(examineApproveRecordBean.getData().get(i));
                }
                // The adapter is created on the first non-empty page and reused afterwards; later
                // pages only notify it of the change.
                if (examineApproveRecordAdapter == null) {
                    examineApproveRecordAdapter = new ExamineApproveRecordAdapter(ExamineApproveRecordSelectActivity.this, examineApproveRecordResult, breakStartTimes, breakEndTimes);
                    listView.setAdapter(examineApproveRecordAdapter);
                } else {
                    examineApproveRecordAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty first page still installs a fresh adapter over the cleared list, so
                // rows from an earlier query disappear.
                if (pageNumber == 1) {
                    examineApproveRecordAdapter = new ExamineApproveRecordAdapter(ExamineApproveRecordSelectActivity.this, examineApproveRecordResult, breakStartTimes, breakEndTimes);
                    listView.setAdapter(examineApproveRecordAdapter);
                }
            }
            // Row listeners are set again after every successful response that leaves rows in the
            // list. Positions index examineApproveRecordResult, the list the adapter shows.
            if (examineApproveRecordResult.size() != 0) {
                examineApproveRecordAdapter.setOnSurelClickListener(new ExamineApproveRecordAdapter.onSureListener() {
                    @Override
                    public void onSureClick(int position) {
                        showDialog();
                        // Approve sends the tapped row's task id and order id with result code 4
                        // and an empty comment and attachment. The reply arrives in
                        // onExamineSuccess or onExamineError.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(examineApproveRecordResult.get(position).getTask().getId());
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(4);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments("");
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setOrderId(examineApproveRecordResult.get(position).getTask().getOrderId());
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                    }
                });
                examineApproveRecordAdapter.setOnNolClickListener(new ExamineApproveRecordAdapter.onNoListener() {
                    @Override
                    public void onNoClick(int position) {
                        showDialog();
                        // Reject builds the same request as approve, except that the result code
                        // is 8.
                        ExamineApproveBean examineApproveBean = new ExamineApproveBean();
                        examineApproveBean.setId(examineApproveRecordResult.get(position).getTask().getId());
                        examineApproveBean.setOperator(personnel);
                        examineApproveBean.setResult(8);
                        examineApproveBean.setCreateBy(createBy);
                        examineApproveBean.setComments("");
                        examineApproveBean.setAttachment("");
                        examineApproveBean.setOrderId(examineApproveRecordResult.get(position).getTask().getOrderId());
                        examineApproveRecordPrestenter.examineApprove(examineApproveBean);
                    }
                });
                examineApproveRecordAdapter.setOnOverlClickListener(new ExamineApproveRecordAdapter.onOverListener() {
                    @Override
                    public void onOverClick(int position, List<ExamineApproveRecordBean.DataBean> data) {
                        // Routes on the record's detail type. The values 2, 4, 8, 16 and 32 each
                        // open a different detail activity, titled with a fixed prefix plus the
                        // creator's name; any other type does nothing. Only types 2 and 32 also
                        // receive the break times.
                        if (data.get(position).getDetail().getType() == 2) {
                            String string = "请假申请-" + data.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(ExamineApproveRecordSelectActivity.this, ExamineApproveDetailActivity.class);
                            intent.putExtra("title", string);
                            intent.putExtra("createUser", data.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", data.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", data.get(position).getTask().getId());
                            intent.putExtra("breakStartTimes", breakStartTimes);
                            intent.putExtra("breakEndTimes", breakEndTimes);
                            startActivity(intent);
                        } else if (data.get(position).getDetail().getType() == 4) {
                            String string = "加班申请-" + data.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(ExamineApproveRecordSelectActivity.this, ExamineApproveOverTimeDetailActivity.class);
                            intent.putExtra("title", string);
                            intent.putExtra("createUser", data.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", data.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", data.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (data.get(position).getDetail().getType() == 8) {
                            String string = "补卡申请-" + data.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(ExamineApproveRecordSelectActivity.this, ExamineApproveBuKaDetailActivity.class);
                            intent.putExtra("title", string);
                            intent.putExtra("createUser", data.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", data.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", data.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (data.get(position).getDetail().getType() == 16) {
                            String string = "外出申请-" + data.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(ExamineApproveRecordSelectActivity.this, ExamineApproveGoOutDetailActivity.class);
                            intent.putExtra("title", string);
                            intent.putExtra("createUser", data.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", data.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", data.get(position).getTask().getId());
                            startActivity(intent);
                        } else if (data.get(position).getDetail().getType() == 32) {
                            String string = "出差申请-" + data.get(position).getDetail().getCreate_user();
                            Intent intent = new Intent(ExamineApproveRecordSelectActivity.this, ExamineApproveEvectionDetailActivity.class);
                            intent.putExtra("title", string);
                            intent.putExtra("createUser", data.get(position).getDetail().getCreate_user_id());
                            intent.putExtra("orderId", data.get(position).getTask().getOrderId());
                            intent.putExtra("taskId", data.get(position).getTask().getId());
                            intent.putExtra("breakStartTimes", breakStartTimes);
                            intent.putExtra("breakEndTimes", breakEndTimes);
                            startActivity(intent);
                        }
                    }
                });
            }
            closeDialog();
            // On the success path, finishes any refresh still shown after the adapter work.
            if (refreshLayout != null) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        } else if (pageNumber > 1) {
            // A reply with a false status undoes the load-more increment so the same page is asked
            // for again; page 1 is never reduced.
            pageNumber--;
        }
    }

    @Override
    public void onError(String throwable) {
        closeDialog();
        // Rolls back the page that load-more advanced, never going below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (refreshLayout != null && refreshLayout.isLoading() || refreshLayout.isRefreshing()) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onExamineSuccess(ProcessResultBean processResultBean) {
        closeDialog();
        if (processResultBean.isStatus()) {
            ToastUtils.showLong(this, "审批成功");
            // After an approve or reject succeeds, the list reloads from page one with the current
            // search so the handled task shows its new state.
            pageNumber = 1;
            showDialog();
            ApplyRecordBean applyRecordBean = new ApplyRecordBean(personnel, createBy, searchText, PAGE_SIZE, pageNumber);
            examineApproveRecordPrestenter.examinApproveRecord(applyRecordBean);
            // Lets other EventBus subscribers know that approval data changed.
            EventBus.getDefault().post(new MessageEventment("UpdateDate"));
        } else {
            // On a false status the server's message is shown and the list is left as it is.
            ToastUtils.showLong(this, processResultBean.getMessage());
        }
    }

    @Override
    public void onExamineError(String throwable) {
        closeDialog();
        // Shows the error text that the presenter passed in.
        ToastUtils.showLong(this, throwable);
        if (refreshLayout != null && refreshLayout.isLoading() || refreshLayout.isRefreshing()) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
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
    public void onCompleteSuccess(ExamineApproveRecordBean examineApproveRecordBean) {
        // Only dismisses the progress dialog.
        closeDialog();
    }

    @Override
    public void onCompleteError(String throwable) {
        closeDialog();
        if (refreshLayout != null && refreshLayout.isLoading() || refreshLayout.isRefreshing()) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onQueryAttendanceSettingSuccess(AttendanceSettingBean attendanceSettingBean) {
        closeDialog();
        if ( attendanceSettingBean.isStatus()){
            // Skipped when the begin time is an empty string, which leaves both millisecond values
            // as they were.
            if (!"".equals(attendanceSettingBean.getData().getAsBreakBeginTime())){
                breakStartTime = attendanceSettingBean.getData().getAsBreakBeginTime();
                breakEndTime = attendanceSettingBean.getData().getAsBreakEndTime();
                // HH:mm parses to that time on the epoch's first day in the default time zone, so
                // getTime gives milliseconds from the epoch; in UTC, for example, "12:00" gives
                // 43,200,000.
                SimpleDateFormat sf=new SimpleDateFormat("HH:mm");
                Date date1 = null;
                try {
                    date1 = sf.parse(breakStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date date2 = null;
                try {
                    date2 = sf.parse(breakEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A time that failed to parse leaves its value unchanged instead of throwing.
                if (date1 != null) {
                    breakStartTimes = date1.getTime();
                }
                if (date2 != null) {
                    breakEndTimes = date2.getTime();
                }
            }
        }
    }

    /**
     * Sets a listener that filters the adapter locally as the text changes, replacing the submit
     * listener from initEvents. The adapter must already exist, so a first page or a non-empty
     * page must have arrived.
     */
    private void intiEditView() {
        recordEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                examineApproveRecordAdapter.getFilter().filter(s); // 数据过滤
                listView.setVisibility(View.VISIBLE);
                // Empty text hides the list; INVISIBLE keeps the list's space in the layout.
                if (s.equals("")) {
                    listView.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }
}
